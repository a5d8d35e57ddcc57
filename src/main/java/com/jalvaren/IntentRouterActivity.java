package com.jalvaren;

import android.content.Intent;

public class IntentRouterActivity extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    /**
     * The presenter here is an UninstallPage and the page an UninstallAdPage.
     */
    protected UninstallPage createPresenter() {
        return new UninstallPage(this);
    }

    protected UninstallAdPage createPage() {
        return new UninstallAdPage(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((UninstallPage) presenter).sendIntent(intent);
    }

    @Override
    protected boolean needsLock() {
        return false;
    }

}
