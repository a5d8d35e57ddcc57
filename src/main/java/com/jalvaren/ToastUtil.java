/*
 * Shows a short toast using the application instance as its Context.
 */
package com.jalvaren;

import android.widget.Toast;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String text) {
        Toast.makeText(SdkCore.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
