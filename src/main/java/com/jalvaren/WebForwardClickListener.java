package com.jalvaren;

import android.view.View;

/**
 * Click listener that moves the interstitial's WebView one page forward in its history.
 */
class WebForwardClickListener implements View.OnClickListener {

    final WebInterstitialActivity activity;

    WebForwardClickListener(WebInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.webView.goForward();
    }

}
