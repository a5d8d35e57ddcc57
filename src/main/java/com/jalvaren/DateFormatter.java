package com.jalvaren;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /** A time in milliseconds as a date, e.g. 2024-03-01. */
    public static String format(long time) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the default time
        // zone applies.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
