package com.jalvaren;

import android.view.View;

/**
 * Click listener that reloads the current page in the interstitial's WebView.
 */
class WebRefreshClickListener implements View.OnClickListener {

    final WebInterstitialActivity activity;

    WebRefreshClickListener(WebInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.webView.reload();
    }

}
