package com.jalvaren;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {

    final WebInterstitialActivity activity;

    WebCloseClickListener(WebInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Calls finish directly, so the closed message that close sends is skipped.
        this.activity.finish();
    }

}
