package com.jalvaren;

import android.view.View;

/**
 * Any tap on the image closes the preview activity.
 */
class TapToFinishListener implements PhotoAttacher.TapListener {
    final ImagePreviewView imagePreviewView;

    TapToFinishListener(ImagePreviewView imagePreviewView) {
        this.imagePreviewView = imagePreviewView;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        imagePreviewView.activity().finish();
    }
}
