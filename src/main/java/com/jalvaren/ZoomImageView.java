package com.jalvaren;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers and reports taps, through its PhotoAttacher.
 */
public class ZoomImageView extends ImageView {

    private final PhotoAttacher attacher;

    public ZoomImageView(Context context) {
        super(context);
        attacher = new PhotoAttacher(this);
    }

    public void setZoomable(boolean zoomable) {
        attacher.setZoomable(zoomable);
    }

    public void setOnViewTapListener(PhotoAttacher.TapListener listener) {
        attacher.setTapListener(listener);
    }
}
