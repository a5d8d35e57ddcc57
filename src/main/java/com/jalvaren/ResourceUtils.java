/*
 * Static pass-throughs to Context.getString; formatString fills the string's format placeholders
 * from args.
 */
package com.jalvaren;

import android.content.Context;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static String formatString(Context context, int id, Object... args) {
        return context.getString(id, args);
    }
}
