/*
 * Animation that animates the two bars of a SuccessTickView, setting their widths through the
 * view's static accessors as interpolated time advances. Nothing changes up to 0.54. After that,
 * three time ranges each set the widths and then invalidate the view so it redraws.
 */
package com.jalvaren;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SuccessTickAnimation extends Animation {
    private final SuccessTickView tickView;

    public SuccessTickAnimation(SuccessTickView tickView) {
        this.tickView = tickView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Lets the base Animation apply its own transformation before the view's bar widths are
        // set.
        super.applyTransformation(interpolatedTime, transformation);

        // Range (0.54, 0.7]: the left bar grows from zero over a span of 0.16. For example, at
        // t=0.62 its width is half of the maximum.
        if (0.54 < interpolatedTime && 0.7 >= interpolatedTime) {
            SuccessTickView.setLeftRectGrowMode(this.tickView, true);
            SuccessTickView.setLeftRectWidth(this.tickView, SuccessTickView.getMaxLeftRectWidth(this.tickView) * ((interpolatedTime - 0.54f) / 0.16f));
            if (0.65 < interpolatedTime) {
                // The right bar starts after 0.65 and grows over a span of 0.19, so it reaches its
                // maximum at 0.84. At t=0.7 it is about 0.26 of its maximum.
                SuccessTickView.setRightRectWidth(this.tickView, SuccessTickView.getMaxRightRectWidth(this.tickView) * ((interpolatedTime - 0.65f) / 0.19f));
            }
            this.tickView.invalidate();
        } else if (0.7 < interpolatedTime && 0.84 >= interpolatedTime) {
            SuccessTickView.setLeftRectGrowMode(this.tickView, false);
            // Range (0.7, 0.84]: the left bar shrinks from its maximum over a span of 0.14,
            // reaching half at t=0.77. The next line keeps it from dropping below the minimum.
            SuccessTickView.setLeftRectWidth(this.tickView, SuccessTickView.getMaxLeftRectWidth(this.tickView) * (1 - ((interpolatedTime - 0.7f) / 0.14f)));
            SuccessTickView.setLeftRectWidth(this.tickView, SuccessTickView.getLeftRectWidth(this.tickView) < SuccessTickView.getMinLeftRectWidth(this.tickView) ? SuccessTickView.getMinLeftRectWidth(this.tickView) : SuccessTickView.getLeftRectWidth(this.tickView));
            // Uses the same right-bar formula as the first range, so the growth carries on
            // smoothly up to the maximum at 0.84.
            SuccessTickView.setRightRectWidth(this.tickView, SuccessTickView.getMaxRightRectWidth(this.tickView) * ((interpolatedTime - 0.65f) / 0.19f));
            this.tickView.invalidate();
        } else if (0.84 < interpolatedTime && 1 >= interpolatedTime) {
            SuccessTickView.setLeftRectGrowMode(this.tickView, false);
            // Range (0.84, 1]: the left bar grows from its minimum to its constant width, and the
            // right bar shrinks from its maximum to its constant width. At t=0.92 each bar is
            // halfway between its two widths.
            SuccessTickView.setLeftRectWidth(this.tickView, SuccessTickView.getMinLeftRectWidth(this.tickView) + (SuccessTickView.getConstLeftRectWidth(this.tickView) - SuccessTickView.getMinLeftRectWidth(this.tickView)) * ((interpolatedTime - 0.84f) / 0.16f));
            SuccessTickView.setRightRectWidth(this.tickView, SuccessTickView.getConstRightRectWidth(this.tickView) + (SuccessTickView.getMaxRightRectWidth(this.tickView) - SuccessTickView.getConstRightRectWidth(this.tickView)) * (1 - ((interpolatedTime - 0.84f) / 0.16f)));
            this.tickView.invalidate();
        }
    }
}
