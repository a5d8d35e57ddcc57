package com.jalvaren;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Host screen for ImagePreviewPresenter and ImagePreviewView that runs without a title bar and in
 * fullscreen; the lock requirement is left to the base.
 */
public class FullscreenActivity extends HostActivity {
    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before content is added, so both window calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    protected ImagePreviewPresenter createPresenter() {
        return new ImagePreviewPresenter(this);
    }

    protected ImagePreviewView createPage() {
        return new ImagePreviewView(this);
    }
}
