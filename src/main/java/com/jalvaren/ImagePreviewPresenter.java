/*
 * Reads the picture path from the launching intent's picPath extra and hands it to the preview
 * page as update type 1. Every lifecycle and message callback here is empty.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

public class ImagePreviewPresenter extends BasePresenter<ImagePreviewView> {

    public ImagePreviewPresenter(HostActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        String picPath = activity().getIntent().getStringExtra("picPath");
        // A missing or empty extra skips the update, which leaves the page showing only its black
        // background.
        if (!TextUtils.isEmpty(picPath)) {
            page.update(1, picPath);
        }
    }

    @Override
    public void onMessage(Message message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onEvent(Event event, ModelException error, Object param) {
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
