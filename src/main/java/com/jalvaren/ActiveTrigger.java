package com.jalvaren;

/**
 * A FunctionConfig item: the place has an ad ready to show.
 */
public class ActiveTrigger {
}
