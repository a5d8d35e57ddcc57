package com.jalvaren;

/**
 * One measured value, such as the CPU temperature in degrees Celsius.
 */
public class TemperatureInfo {
    private final double value;

    /**
     * Keeps the value as given, with no unit conversion or range check.
     */
    public TemperatureInfo(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
