package com.jalvaren;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The app's accessibility service. While the junk page's deep clean runs (cleaning set), it
 * presses the clear-cache control of each app details page that page opened, then goes back to
 * the next one.
 */
public class CacheCleanService extends AccessibilityService {

    static volatile boolean cleaning;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (!cleaning || root == null) {
            return;
        }
        for (AccessibilityNodeInfo node : root.findAccessibilityNodeInfosByText("Clear cache")) {
            if (node.isEnabled() && node.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                performGlobalAction(GLOBAL_ACTION_BACK);
                return;
            }
        }
    }

    @Override
    public void onInterrupt() {
    }
}
