/*
 * Looks up the row's child views by id on every call, and each setter returns the holder so calls
 * can be chained.
 */
package com.jalvaren;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row holder that sets its views by id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    /**
     * The id must name an ImageView here, or a TextView below; otherwise the cast throws
     * ClassCastException, and an id that is not found throws NullPointerException.
     */
    public RecyclerViewHolder set(int id, Drawable drawable) {
        ((ImageView) getView(id)).setImageDrawable(drawable);
        return this;
    }

    public RecyclerViewHolder set(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }
}
