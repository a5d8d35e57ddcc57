/*
 * Empty subclass; all behaviour comes from PlaceholderFragmentHostBase.
 */
package com.jalvaren;

public class PlaceholderFragmentHost extends PlaceholderFragmentHostBase {
}
