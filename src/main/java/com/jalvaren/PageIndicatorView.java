/*
 * Builds one round dot view per adapter page, marks the pager's current page, then keeps that mark
 * in step through a page-change listener.
 */
package com.jalvaren;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot per pager page; the dot of the current page is opaque.
 */
public class PageIndicatorView extends LinearLayout {

    public PageIndicatorView(Context context) {
        super(context);
    }

    public void setUpWithViewPager(ViewPager pager) {
        int size = DensityUtil.dpToPx(getContext(), 6);
        // The pager must already have an adapter. The dot count is fixed at this call, so pages
        // added later get no dot, and a second call appends another full set.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFFFFFF);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot of margin on each side leaves one dot's width between neighbours, so 6 dp
            // dots sit 6 dp apart.
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
        select(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * A position with no matching dot leaves every dot at 0.4 alpha.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
