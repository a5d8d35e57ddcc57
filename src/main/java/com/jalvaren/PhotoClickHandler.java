package com.jalvaren;

import android.view.View;

class PhotoClickHandler implements View.OnClickListener {
    final PhotoGridAdapter owner;
    final PictureFolder photo;

    PhotoClickHandler(PhotoGridAdapter owner, PictureFolder photo) {
        this.owner = owner;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives clicks. With
        // no listener the click is ignored.
        if (owner.listener != null) {
            owner.listener.onPhotoClick(photo.getId(), photo.getName());
        }
    }
}
