package com.jalvaren;

import android.content.Intent;

/**
 * Host screen for the uninstall presenter and page, which PackageChangeReceiver opens on package
 * removals; each later intent delivered to the running instance is handed to the presenter.
 */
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
     * The presenter here is an UninstallPresenter and the page an UninstallAdPage.
     */
    protected UninstallPresenter createPresenter() {
        return new UninstallPresenter(this);
    }

    protected UninstallAdPage createPage() {
        return new UninstallAdPage(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // super runs first, then the cast relies on createPresenter returning an
        // UninstallPresenter.
        super.onNewIntent(intent);
        ((UninstallPresenter) presenter).sendIntent(intent);
    }

    @Override
    protected boolean needsLock() {
        return false;
    }

}
