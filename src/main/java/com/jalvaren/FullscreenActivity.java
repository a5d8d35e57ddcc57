package com.jalvaren;

import android.os.Bundle;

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
        // Must come before super.onCreate; window features cannot be requested once content is
        // added.
        requestWindowFeature(1);
        // 1024 is FLAG_FULLSCREEN.
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
    }

    protected ImagePreviewPresenter createPresenter() {
        return new ImagePreviewPresenter(this);
    }

    protected ImagePreviewView createPage() {
        return new ImagePreviewView(this);
    }
}
