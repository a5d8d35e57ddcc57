package com.jalvaren;

import android.os.Message;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * Test action that posts a made-up ChargeState of 40.0 degrees, 50 percent, charging, type 1 on
 * the app message channel under what R.id.hg.
 */
class ChargeStateSenderThree implements TestChannelActivity.ItemAction {

    final TestChannelActivity activity;

    ChargeStateSenderThree(TestChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = R.id.hg;
        // arg2 3 sets this sender apart from the senders posting 2 and 4 under the same what.
        msg.arg2 = 3;
        msg.obj = new ChargeState(40.0f, 50, true, 1);
        activity.app.postMessage(msg);
    }

}
