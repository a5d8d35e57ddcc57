package com.jalvaren;

/**
 * The charging screen's battery percent was read; it is in DataModule.getResult().
 */
public class BatteryPercentEvent extends Event {

    public BatteryPercentEvent(int status) {
        // DataModule.start makes it with 0 after storing the percent.
        super(status);
    }
}
