/*
 * Click listener that keeps the adapter but does nothing when clicked.
 */
package com.jalvaren;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    
    final JunkExpandAdapter adapter;

    NoOpClickListener(JunkExpandAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // No operation
    }
}
