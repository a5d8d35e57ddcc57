package com.jalvaren;

/**
 * The CPU temperature was read; it is in DataModule.getScanner().getTemperatureInfo().
 */
public class CpuTemperatureEvent extends Event {

    public CpuTemperatureEvent(int status) {
        // scanCpuTemperature makes it with 0 after storing the reading.
        super(status);
    }
}
