package com.jalvaren;

import android.view.View;

/**
 * Click listener for the close button that goes through WebInterstitialActivity.close instead of
 * calling finish directly.
 */
class WebCloseClickListener implements View.OnClickListener {

    final WebInterstitialActivity activity;

    WebCloseClickListener(WebInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // close finishes and posts the closed message.
        this.activity.close();
    }

}
