package com.jalvaren;

import android.os.Message;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * Test action that posts a made-up ChargeState of 30.0 degrees, 40 percent, charging, type 1 on
 * the app message channel under what R.id.hg.
 */
class ChargeStateSenderTwo implements TestChannelActivity.ItemAction {

    final TestChannelActivity activity;

    ChargeStateSenderTwo(TestChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = R.id.hg;
        // arg2 2 sets this sender apart from the senders posting 3 and 4 under the same what.
        msg.arg2 = 2;
        msg.obj = new ChargeState(30.0f, 40, true, 1);
        activity.app.postMessage(msg);
    }

}
