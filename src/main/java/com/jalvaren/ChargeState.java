package com.jalvaren;

/**
 * What one battery broadcast says: temperature in degrees, level in percent, whether it is
 * charging (or full) and the charge type (1 USB, 2 AC, 3 other).
 */
public class ChargeState {
    private final float temperature;
    private final int percent;
    private final boolean charging;
    private final int chargeType;

    /**
     * Values are kept as given, without range checks; a full battery is reported as charging.
     */
    public ChargeState(float temperature, int percent, boolean charging, int chargeType) {
        this.temperature = temperature;
        this.percent = percent;
        this.charging = charging;
        this.chargeType = chargeType;
    }

    public float getTemperature() {
        return temperature;
    }

    public int getPercent() {
        return percent;
    }

    public boolean isCharging() {
        return charging;
    }

    public int getChargeType() {
        return chargeType;
    }
}
