/*
 * Empty subclass; all behaviour comes from ShimHostFourBase.
 */
package com.jalvaren;

public class ShimHostFour extends ShimHostFourBase {
}
