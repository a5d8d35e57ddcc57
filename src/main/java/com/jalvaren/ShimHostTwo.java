/*
 * Empty subclass; all behaviour comes from ShimHostTwoBase.
 */
package com.jalvaren;

public class ShimHostTwo extends ShimHostTwoBase {
}
