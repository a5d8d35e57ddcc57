/*
 * Key listener on the native ad view that closes its NativeInterstitialActivity.
 */
package com.jalvaren;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    final NativeInterstitialActivity activity;

    BackKeyListener(NativeInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Runs for every key code and for both down and up actions, not only Back; returning true
        // consumes the event.
        activity.close();
        return true;
    }

}
