package com.jalvaren;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Whether the device is unlocked (no keyguard showing).
 */
public class LockState {

    public boolean isUnlocked() {
        KeyguardManager keyguard = (KeyguardManager) SdkCore.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        // Only a keyguard currently showing counts as locked; a device with no keyguard set up is
        // unlocked.
        return !keyguard.isKeyguardLocked();
    }
}
