package com.jalvaren;

import android.view.View;

/**
 * Swaps the smart clean button of a result page for what shows once it is enabled.
 */
public final class CleanTracker {

    private CleanTracker() {
    }

    /**
     * Either view may be null; only the given one changes.
     */
    public static void transition(View shown, View hidden) {
        if (shown != null) {
            shown.setVisibility(View.VISIBLE);
        }
        if (hidden != null) {
            hidden.setVisibility(View.GONE);
        }
    }
}
