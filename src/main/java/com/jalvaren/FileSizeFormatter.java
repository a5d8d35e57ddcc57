package com.jalvaren;

import java.util.Locale;

/**
 * Sizes as the pages show them: whole bytes below 1 KB ("0B"), else two decimals and the unit.
 */
public final class FileSizeFormatter {

    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    private FileSizeFormatter() {
    }

    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double value = bytes;
        // Starts at -1 since the loop runs at least once for 1024 and up.
        int unit = -1;
        // Stops at TB: 1536 gives "1.50KB", 2^50 bytes gives "1024.00TB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
    }
}
