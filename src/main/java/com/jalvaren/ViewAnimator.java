package com.jalvaren;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

/**
 * Puts a view (an ad or a tip) into a container and fades it in.
 */
public final class ViewAnimator {

    private ViewAnimator() {
    }

    public static void show(View container, View child) {
        // If either view is missing, nothing happens.
        if (container == null || child == null) {
            return;
        }
        // The container must be a ViewGroup, or this cast throws.
        ViewGroup group = (ViewGroup) container;
        // A view can have only one parent and addView throws otherwise, so the child is detached
        // first.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        // Afterwards the container holds only this child.
        group.removeAllViews();
        group.addView(child);
        group.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        group.startAnimation(fadeIn);
    }
}
