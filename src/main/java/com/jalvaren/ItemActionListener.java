package com.jalvaren;

import android.os.Message;
import android.view.View;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * Sends a GroupCheckMessage under R.id.i4 through the adapter's host instead of changing any state
 * here. The check state and group position are fixed when the listener is built.
 */
class ItemActionListener implements View.OnClickListener {

    final ProcessExpandAdapter host;
    final boolean isChecked;
    final int groupPosition;

    ItemActionListener(ProcessExpandAdapter adapter, boolean isChecked, int groupPosition) {
        this.host = adapter;
        this.isChecked = isChecked;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = R.id.i4;
        msg.obj = new GroupCheckMessage(isChecked, groupPosition);
        this.host.host.sendMessage(msg);
    }
}
