package com.jalvaren;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Base of the full-screen ad screens: back closes them through close().
 */
public abstract class AdBaseActivity extends Activity {

    /** The placement whose ad is shown. */
    protected AdPlacement placement;

    protected void initWindow() {
        // Hides the status bar over this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void close() {
        // Back ends here too, so an override covers both ways out.
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }
}
