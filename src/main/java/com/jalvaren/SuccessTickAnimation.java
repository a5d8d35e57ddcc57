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
        super.applyTransformation(interpolatedTime, transformation);

        // Three windows: (0.54, 0.7], (0.7, 0.84] and (0.84, 1]. Before 0.54 the view is left
        // untouched. Each progress term maps its window onto 0..1, e.g. at 0.62, (0.62 - 0.54) /
        // 0.16 = 0.5.
        if (0.54 < interpolatedTime && 0.7 >= interpolatedTime) {
            SuccessTickView.a(this.tickView, true);
            SuccessTickView.a(this.tickView, SuccessTickView.a(this.tickView) * ((interpolatedTime - 0.54f) / 0.16f));
            if (0.65 < interpolatedTime) {
                // This factor starts at 0.65, inside the first window, and reaches 1 at 0.65 +
                // 0.19 = 0.84, the end of the second window.
                SuccessTickView.b(this.tickView, SuccessTickView.b(this.tickView) * ((interpolatedTime - 0.65f) / 0.19f));
            }
            this.tickView.invalidate();
        } else if (0.7 < interpolatedTime && 0.84 >= interpolatedTime) {
            SuccessTickView.a(this.tickView, false);
            SuccessTickView.a(this.tickView, SuccessTickView.a(this.tickView) * (1 - ((interpolatedTime - 0.7f) / 0.14f)));
            SuccessTickView.a(this.tickView, SuccessTickView.c(this.tickView) < SuccessTickView.d(this.tickView) ? SuccessTickView.d(this.tickView) : SuccessTickView.c(this.tickView));
            SuccessTickView.b(this.tickView, SuccessTickView.b(this.tickView) * ((interpolatedTime - 0.65f) / 0.19f));
            this.tickView.invalidate();
        } else if (0.84 < interpolatedTime && 1 >= interpolatedTime) {
            SuccessTickView.a(this.tickView, false);
            // Final window: 0.84 + 0.16 = 1, so progress reaches exactly 1 at the end.
            SuccessTickView.a(this.tickView, SuccessTickView.d(this.tickView) + (SuccessTickView.e(this.tickView) - SuccessTickView.d(this.tickView)) * ((interpolatedTime - 0.84f) / 0.16f));
            SuccessTickView.b(this.tickView, SuccessTickView.f(this.tickView) + (SuccessTickView.b(this.tickView) - SuccessTickView.f(this.tickView)) * (1 - ((interpolatedTime - 0.84f) / 0.16f)));
            this.tickView.invalidate();
        }
    }
}
