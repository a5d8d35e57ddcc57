package com.jalvaren;

import android.app.Activity;
import android.os.Build;

import com.jalvaren.booster.cleaner.pro.R;

public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /** Colours the status bar like the title bars (Android 5 and later). */
    public static void apply(Activity activity) {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.c2));
        }
    }
}
