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
     * The presenter here is an InstallPresenter and the page an InstallAdPage.
     */
    protected InstallPresenter createPresenter() {
        return new InstallPresenter(this);
    }

    protected InstallAdPage createPage() {
        return new InstallAdPage(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The cast holds only while createPresenter returns an InstallPresenter.
        super.onNewIntent(intent);
        ((InstallPresenter) presenter).sendIntent(intent);
    }

    @Override
    protected boolean needsLock() {
        return false;
    }

}
