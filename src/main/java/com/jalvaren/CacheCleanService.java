package com.jalvaren;

import android.accessibilityservice.AccessibilityService;
import android.os.Message;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * The app's accessibility service. While the junk page's deep clean runs (cleaning set), it
 * presses the clear-cache control of each app details page that page opened, then goes back to
 * the next one.
 */
public class CacheCleanService extends AccessibilityService {

    /**
     * Volatile so a change made on another thread is seen by the next event.
     */
    static volatile boolean cleaning;

    /**
     * Once the service is on, the open junk page runs its deep clean (R.id.hw).
     */
    @Override
    protected void onServiceConnected() {
        SdkCore.getInstance().postMessage(Message.obtain(null, R.id.hw));
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (!cleaning || root == null) {
            return;
        }
        // Matches on visible text, so only a control whose label contains "Clear cache" is found.
        for (AccessibilityNodeInfo node : root.findAccessibilityNodeInfosByText("Clear cache")) {
            // A disabled control is skipped, and then no back is sent.
            if (node.isEnabled() && node.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                performGlobalAction(GLOBAL_ACTION_BACK);
                // One press and one back per event.
                return;
            }
        }
    }

    @Override
    public void onInterrupt() {
    }
}
