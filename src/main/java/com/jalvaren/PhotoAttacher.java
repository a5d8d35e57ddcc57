package com.jalvaren;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Takes an image view's touches: a pinch scales it between 1x and 3x around the fingers (when
 * zoomable), a single tap goes to the tap listener with its position.
 */
public class PhotoAttacher extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    private static final float MAX_SCALE = 3f;

    private final View view;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;
    private boolean zoomable;
    private TapListener tapListener;

    public PhotoAttacher(View view) {
        this.view = view;
        tapDetector = new GestureDetector(view.getContext(), this);
        scaleDetector = new ScaleGestureDetector(view.getContext(), this);
        view.setOnTouchListener(this);
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void setTapListener(TapListener listener) {
        tapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (zoomable) {
            scaleDetector.onTouchEvent(event);
        }
        tapDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (tapListener != null) {
            tapListener.onViewTap(view, e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = Math.max(1f, Math.min(MAX_SCALE, view.getScaleX() * detector.getScaleFactor()));
        view.setPivotX(detector.getFocusX());
        view.setPivotY(detector.getFocusY());
        view.setScaleX(scale);
        view.setScaleY(scale);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    public interface TapListener {
        void onViewTap(View view, float x, float y);
    }
}
