/*
 * A horizontal bar with a 48 dp square back image followed by a title that fills the rest.
 * setTitle, setBackClickListener and setTitleBarBackgroundColor only store values. Nothing shows
 * until apply() copies them into the child views, so apply must run after the setters and again
 * after any later change.
 */
package com.jalvaren;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * The title bar that pages add at index 0: a back image and a title. The setters keep their
 * values and apply() shows them.
 */
public class TitleBarView extends LinearLayout {

    private final ImageView backImage;
    private final TextView titleView;
    private String title;
    private int backIcon;
    private View.OnClickListener backListener;
    /**
     * The bar colour that apply uses when setTitleBarBackgroundColor was never called.
     */
    private int backgroundColor = Color.rgb(25, 118, 210);

    public TitleBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = DensityUtil.dpToPx(context, 48);
        backImage = new ImageView(context);
        // The pages tell the back click apart by this id.
        backImage.setId(R.id.bj);
        addView(backImage, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        // Width 0 with weight 1 gives the title all the width left after the back image.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setMinimumHeight(size);
    }

    public void setTitle(String title, int backIcon) {
        this.title = title;
        this.backIcon = backIcon;
    }

    public void setBackClickListener(View.OnClickListener listener) {
        this.backListener = listener;
    }

    public void setTitleBarBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /**
     * The stored values are copied into the views only here.
     */
    public void apply() {
        titleView.setText(title);
        backImage.setImageResource(backIcon);
        backImage.setOnClickListener(backListener);
        setBackgroundColor(backgroundColor);
    }
}
