package com.jalvaren;

import android.view.View;

/**
 * Click listener that moves the interstitial's WebView one page back in its history.
 */
class WebBackClickListener implements View.OnClickListener {

    final WebInterstitialActivity activity;

    WebBackClickListener(WebInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.webView.goBack();
    }

}
