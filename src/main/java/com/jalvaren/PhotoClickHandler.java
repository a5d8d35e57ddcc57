/*
 * Click listener for one picture folder cell: it reads the grid adapter's listener at click time
 * and, if one is set, passes it the folder's id and name.
 */
package com.jalvaren;

import android.view.View;

class PhotoClickHandler implements View.OnClickListener {
    final PhotoGridAdapter owner;
    final PictureFolder folder;

    PhotoClickHandler(PhotoGridAdapter owner, PictureFolder folder) {
        this.owner = owner;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onPhotoClick(folder.getId(), folder.getName());
        }
    }
}
