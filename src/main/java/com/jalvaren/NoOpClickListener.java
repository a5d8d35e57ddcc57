package com.jalvaren;

import android.view.View;

/**
 * Click listener that does nothing; the adapter reference is never read.
 */
class NoOpClickListener implements View.OnClickListener {
    
    final JunkExpandAdapter host;

    NoOpClickListener(JunkExpandAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public void onClick(View v) {
        // No operation
    }
}
