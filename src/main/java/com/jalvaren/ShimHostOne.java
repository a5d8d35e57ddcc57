/*
 * Empty subclass; all behaviour comes from ShimHostOneBase.
 */
package com.jalvaren;

public class ShimHostOne extends ShimHostOneBase {
}
