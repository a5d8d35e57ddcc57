package com.jalvaren;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A grid cell as tall as it is wide.
 */
public class ItemLayout extends RelativeLayout {

    public ItemLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for the height too, so the height always equals the measured
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
