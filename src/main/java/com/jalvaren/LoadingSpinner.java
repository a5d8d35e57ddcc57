package com.jalvaren;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The small spinner a junk group shows in place of its checkbox while it is loading.
 */
public class LoadingSpinner extends ProgressBar {

    public LoadingSpinner(Context context) {
        super(context);
        // Indeterminate: it spins without a progress value, since the loading time is unknown.
        setIndeterminate(true);
    }
}
