package com.jalvaren;

/**
 * One measured value, such as the CPU temperature in degrees Celsius.
 */
public class SizeInfo {
    private final double value;

    public SizeInfo(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
