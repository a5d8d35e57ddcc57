package com.jalvaren;

import android.os.Message;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * Test action posting the fixed package name "com.demo.app" under what R.id.hg with arg2 4; the
 * charge-state senders use the same what with other arg2 values and ChargeState payloads.
 */
class PackageNameSender implements TestChannelActivity.ItemAction {

    final TestChannelActivity activity;

    PackageNameSender(TestChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = R.id.hg;
        msg.arg2 = 4;
        msg.obj = "com.demo.app";
        activity.app.postMessage(msg);
    }

}
