/*
 * An AdConfig subtype that adds no members, so it only inherits AdConfig's behavior.
 */
package com.jalvaren;

public class EmptyStub extends AdConfig {
}
