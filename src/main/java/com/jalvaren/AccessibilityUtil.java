/*
 * Reports whether any enabled accessibility service with generic feedback has an id containing the
 * given name, using the application instance's AccessibilityManager.
 */
package com.jalvaren;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

public class AccessibilityUtil {
    public static boolean isServiceEnabled(String name) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) JalvaRenApplication.getInstance().getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> accessibilityServices =
                accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
        for (AccessibilityServiceInfo service : accessibilityServices) {
            // This is a substring test, not equality, so a partial name also matches; an empty
            // list falls through to false.
            if (service.getId().contains(name)) {
                return true;
            }
        }
        return false;
    }
}
