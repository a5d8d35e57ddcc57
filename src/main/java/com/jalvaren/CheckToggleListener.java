/*
 * Flips one child's checked flag on click, shows the new value as the row checkbox's selected
 * state, then has the adapter post the selected size again.
 */
package com.jalvaren;

import android.view.View;

class CheckToggleListener implements View.OnClickListener {
    
    final JunkExpandAdapter adapter;
    final AppChild child;
    final JunkExpandAdapter.ChildViewHolder holder;

    CheckToggleListener(JunkExpandAdapter adapter, AppChild child, JunkExpandAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.child = child;
        this.holder = holder;
    }

    @Override
    public void onClick(View v){
        child.setChecked(!child.isChecked());
        holder.checkBox.setSelected(child.isChecked());
        // Runs after the flip, so the posted size already counts this change.
        this.adapter.postSelectedSize();
    }
}
