package com.jalvaren;

/**
 * A request target: requests call its methods marked with their @MethodId.
 */
public interface RequestTarget {
}
