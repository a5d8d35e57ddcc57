/*
 * Pairs an UninstallListView page with a PackageChangePresenter; HostActivity obtains them through
 * newPage and newPresenter, which forward to the two factories.
 */
package com.jalvaren.ui;

import com.jalvaren.BasePage;
import com.jalvaren.BasePresenter;
import com.jalvaren.HostActivity;
import com.jalvaren.PackageChangePresenter;
import com.jalvaren.UninstallListView;

/**
 * The installed apps screen.
 */
public class HistoryView extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    /**
     * Subclasses override these factories to supply another presenter or page.
     */
    protected PackageChangePresenter createPresenter() {
        return new PackageChangePresenter(this);
    }

    protected UninstallListView createPage() {
        return new UninstallListView(this);
    }
}
