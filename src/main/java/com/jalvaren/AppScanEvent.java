package com.jalvaren;

/**
 * The installed apps scan finished; AppManager.getApps() holds its list.
 */
public class AppScanEvent extends Event {
    /**
     * AppManager sends status 0 after every scan.
     */
    public AppScanEvent(int status) {
        super(status);
    }
}
