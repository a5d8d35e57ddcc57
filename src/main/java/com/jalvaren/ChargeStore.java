package com.jalvaren;

/**
 * The last charge state BatteryChangeReceiver stored. A charging state that follows a stored
 * non-charging one is a new connection of the charger.
 */
public class ChargeStore {
    private ChargeState state;
    private boolean connected;

    public void update(ChargeState next) {
        // First update ever gives false; non-charging then charging gives true; charging then
        // charging gives false.
        connected = state != null && !state.isCharging() && next.isCharging();
        state = next;
    }

    public ChargeState get() {
        return state;
    }

    /** Whether the last update was the charger being connected. */
    public boolean isConnected() {
        return connected;
    }
}
