package com.jalvaren;

/**
 * Web event callback whose onPageFinished does nothing; it keeps the interstitial but never uses
 * it.
 */
class WebAdEmptyCallback implements WebEventCallback {

    final WebInterstitialActivity activity;

    WebAdEmptyCallback(WebInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished() {
    }

}
