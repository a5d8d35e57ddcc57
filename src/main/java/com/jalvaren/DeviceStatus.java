package com.jalvaren;

/**
 * What a device notification reports: the temperature in degrees Celsius.
 */
public class DeviceStatus {
    private final int temperature;

    /**
     * Whole degrees Celsius, kept as given without a range check.
     */
    public DeviceStatus(int temperature) {
        this.temperature = temperature;
    }

    public int getTemperature() {
        return temperature;
    }
}
