/*
 * Loads the pictures of the folder given in the dirPath extra and drives the picture list page.
 * init starts the load. onEvent passes loaded pictures as update type 1, and after a successful
 * delete it passes the deleted paths as type 2. deleteSelected hands the chosen paths to the media
 * manager, whose FilesDeletedEvent then completes the cycle.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;

import com.jalvaren.booster.cleaner.pro.R;

import java.util.HashSet;

public class PictureListPresenter extends BasePresenter<PictureListView> {

    public PictureListPresenter(HostActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        String path = activity().getIntent().getStringExtra("dirPath");

        app.getMediaManager().loadPictures(activity(), path);
    }

    @Override
    public void onEvent(Event event, ModelException error, Object param) {
        if (event instanceof PicturesLoadedEvent && event.getStatus() == 0) {
            page.update(1, app.getMediaManager().getPictures());
        } else if (event instanceof FilesDeletedEvent && event.getStatus() == 0) {
            // After deletion the deleted paths go to the page, which removes them from the grid.
            page.update(2, app.getMediaManager().getDeletedPaths());
        }
    }

    public void deleteSelected(HashSet<String> selectedPaths) {
        app.getMediaManager().delete(activity(), selectedPaths);
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case R.id.hp:
                // Only an hp message carrying the PICTURE_DELETE code is handled; any other code
                // leaves the message untouched.
                if (ActionType.PICTURE_DELETE.getCode().equals(message.obj)) {
                    app.getAdConfig().getAd(ActionType.PICTURE_DELETE).show();
                    message.arg1 = R.id.ip;
                }
                break;
            case R.id.ic:
                // message.obj is the SelectionState posted by PictureGridAdapter.toggleSelection,
                // which the page uses to update the delete button.
                page.update(3, message.obj);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }
}
