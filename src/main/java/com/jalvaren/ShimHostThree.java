/*
 * Empty subclass; all behaviour comes from ShimHostThreeBase.
 */
package com.jalvaren;

public class ShimHostThree extends ShimHostThreeBase {
}
