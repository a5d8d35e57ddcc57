/*
 * Finishes the preview's activity on any tap on the photo, whatever the tap coordinates.
 */
package com.jalvaren;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class TapToFinishListener implements PhotoViewAttacher.OnViewTapListener {
    final ImagePreviewView imagePreviewView;

    TapToFinishListener(ImagePreviewView imagePreviewView) {
        this.imagePreviewView = imagePreviewView;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        imagePreviewView.activity().finish();
    }
}
