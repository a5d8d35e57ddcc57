package com.jalvaren;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one content view that follows a drag to the right. Released past half the width, the
 * content slides out and the listener is told; released earlier, it springs back.
 */
public class SlidingLayout extends FrameLayout implements View.OnTouchListener {

    public interface OnSlidingFinishListener {
        void closeIfNotFinishing();
    }

    private OnSlidingFinishListener listener;
    private float downX;

    public SlidingLayout(Context context) {
        super(context);
    }

    /** The view whose drags move the content. */
    public void setTouchView(View view) {
        view.setOnTouchListener(this);
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the first child moves, so it must be added before any touch arrives.
        View content = getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen X, so the content's own translation does not skew the offset.
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0, so a drag to the left never moves the content past its start.
                content.setTranslationX(Math.max(0, event.getRawX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // For example, with a width of 1080, release beyond 540 px slides out and anything
                // less springs back.
                if (content.getTranslationX() > getWidth() / 2f) {
                    // The listener must be set before a slide-out finishes.
                    content.animate().translationX(getWidth()).withEndAction(() -> listener.closeIfNotFinishing());
                } else {
                    content.animate().translationX(0);
                }
                return true;
            default:
                return false;
        }
    }
}
