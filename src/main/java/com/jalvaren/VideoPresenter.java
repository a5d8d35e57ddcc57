package com.jalvaren;

import android.content.Intent;
import android.os.Message;

import com.jalvaren.booster.cleaner.pro.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;

public class VideoPresenter extends BasePresenter<VideoView> {

    public VideoPresenter(HostActivity activity) {
        super(activity);
    }

    /**
     * Maps model events to view states: a loaded video list goes to state 1, and the
     * files-deleted event goes to state 3 with the deleted paths.
     */
    @Override
    public void onResult(Event event, ModelException error, Object param) {
        // a status of 0 marks a successful event
        if (event instanceof VideoLoadedEvent && event.getStatus() == 0) {
            List<VideoFile> items = app.getMediaManager().getVideoFiles();
            view.onDataUpdate(1, items);
        } else if (event instanceof FilesDeletedEvent && event.getStatus() == 0) {
            HashSet<String> paths = app.getMediaManager().getDeletedPaths();
            view.onDataUpdate(3, paths);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.hx:
                view.onDataUpdate(2, msg.obj);
                break;
            case R.id.hp:
                // Only the video delete key runs the action here; other keys leave the message
                // unchanged.
                if (ActionType.VIDEO_DELETE.getKey().equals(msg.obj)) {
                    app.getAdConfig().getAd(ActionType.VIDEO_DELETE).show();
                    msg.arg1 = R.id.ip;
                }
                break;
        }
    }


    /**
     * Deletes one file right away; the page asks first and drops its row.
     */
    public void deleteFile(String path) {
        FileDeleter.delete(getContext(), new File(path));
    }


    @Override
    public void loadData() {
        app.getMediaManager().scanVideos(activity());
    }

    /**
     * Bulk delete goes through the model, which reports back through onResult.
     */
    public void deleteFiles(HashSet<String> paths) {
        app.getMediaManager().delete(activity(), paths);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
    public void onDestroy() {
    }
}
