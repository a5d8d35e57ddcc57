package com.jalvaren;

import android.content.Intent;

public class RouteActivity extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    /**
     * The presenter here is an InstallPage and the page an InstallAdPage.
     */
    protected InstallPage createPresenter() {
        return new InstallPage(this);
    }

    protected InstallAdPage createPage() {
        return new InstallAdPage(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The cast holds only while createPresenter returns an InstallPage.
        super.onNewIntent(intent);
        ((InstallPage) presenter).sendIntent(intent);
    }

    @Override
    protected boolean needsLock() {
        return false;
    }

}
