/*
 * Loads picture folders every time the screen starts and hands them to the folder grid. onStart
 * asks the media manager to load, and the FoldersLoadedEvent arriving in onEvent reads the folders
 * back from that same manager and passes them on as update type 1.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;

public class FolderListPresenter extends BasePresenter<FolderListView> {

    public FolderListPresenter(HostActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
    }

    @Override
    public void onStart() {
        app.getMediaManager().loadFolders(activity());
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

    @Override
    public void onMessage(Message message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onEvent(Event event, ModelException error, Object param) {
        if (event instanceof FoldersLoadedEvent) {
            // A nonzero status is ignored, so the grid keeps whatever it last showed.
            if (event.getStatus() == 0) {
                page.update(1, app.getMediaManager().getFolders());
            }
        }
    }
}
