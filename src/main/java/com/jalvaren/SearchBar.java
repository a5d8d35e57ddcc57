/*
 * A translucent white bar holding one single-line text field. It starts at zero horizontal scale,
 * so it is invisible until expand() animates it to full width over 300 ms; collapse() animates it
 * back to zero.
 */
package com.jalvaren;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A search field that grows open from its centre and shrinks closed again.
 */
public class SearchBar extends LinearLayout {

    private final EditText input;

    public SearchBar(Context context) {
        super(context);
        setBackgroundColor(Color.argb(60, 255, 255, 255));
        // Scale 0 hides the bar but keeps its place in layout; scaling runs around the pivot,
        // which by default is the view's centre.
        setScaleX(0f);
        input = new EditText(context);
        input.setSingleLine(true);
        // Without a background of its own, the field shows the bar's translucent colour.
        input.setBackground(null);
        input.setTextColor(Color.WHITE);
        input.setHintTextColor(Color.argb(170, 255, 255, 255));
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHintText(String hint) {
        input.setHint(hint);
    }

    public void expand() {
        animate().scaleX(1f).setDuration(300);
    }

    public void collapse() {
        animate().scaleX(0f).setDuration(300);
    }

    public void clear() {
        input.setText("");
    }
}
