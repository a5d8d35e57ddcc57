package com.jalvaren;

import android.os.Message;
import android.view.View;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * Sends a GroupExpandMessage under R.id.i4 through the adapter's host instead of changing any state
 * here. The expanded state and group position are fixed when the listener is built.
 */
class ItemActionListener implements View.OnClickListener {

    final JunkExpandAdapter adapter;
    final boolean isExpanded;
    final int groupPosition;

    ItemActionListener(JunkExpandAdapter adapter, boolean isExpanded, int groupPosition) {
        this.adapter = adapter;
        this.isExpanded = isExpanded;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = R.id.i4;
        msg.obj = new GroupExpandMessage(isExpanded, groupPosition);
        this.adapter.host.sendMessage(msg);
    }
}
