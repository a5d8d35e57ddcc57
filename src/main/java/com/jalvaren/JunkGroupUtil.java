package com.jalvaren;

import java.util.List;

public final class JunkGroupUtil {

    private JunkGroupUtil() {
    }

    /** True when every group of the junk list is checked. */
    public static boolean isAllSelected(List groups) {
        // An empty list counts as all selected. Any element that is not an AppGroup throws
        // ClassCastException.
        for (Object group : groups) {
            if (!((AppGroup) group).isChecked()) {
                return false;
            }
        }
        return true;
    }
}
