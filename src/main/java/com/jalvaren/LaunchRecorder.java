package com.jalvaren;

/**
 * Keeps when the home screen was last opened, in AppConfig.
 */
public class LaunchRecorder {

    public void recordHomeOpen() {
        // Kept as text: the epoch milliseconds in decimal, read back as a string from AppConfig.
        AppConfig.getInstance().putString("lastHomeOpen", String.valueOf(System.currentTimeMillis()));
    }
}
