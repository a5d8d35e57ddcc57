/*
 * Caches a row's child views by id so findViewById runs once per id; setText reads through that
 * cache.
 */
package com.jalvaren;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A row of a BaseListAdapter with its child views looked up once.
 */
public class ListViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ListViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        // A stored null reads back like a miss, so an absent id is looked up again each time.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }
}
