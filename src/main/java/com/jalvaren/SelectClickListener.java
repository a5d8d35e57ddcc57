/*
 * Click handler for one grid cell's select button. Based on the entry's flag before toggling, it
 * adds or removes the entry's path in the adapter's selectedPaths, then calls toggleSelection to
 * flip the flag.
 */
package com.jalvaren;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
    final PictureGridAdapter adapter;
    final MediaEntry entry;

    SelectClickListener(PictureGridAdapter adapter, MediaEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        if (!entry.isSelected()) {
            adapter.selectedPaths.add(entry.getPath());
        } else {
            adapter.selectedPaths.remove(entry.getPath());
        }

        adapter.toggleSelection(entry);
    }
}
