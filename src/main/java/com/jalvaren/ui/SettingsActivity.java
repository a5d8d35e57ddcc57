/*
 * Pairs an AboutView page with a DevUnlockPresenter; HostActivity gets them through newPage and
 * newPresenter, which forward to createPage and createPresenter.
 */
package com.jalvaren.ui;

import com.jalvaren.AboutView;
import com.jalvaren.BasePage;
import com.jalvaren.BasePresenter;
import com.jalvaren.DevUnlockPresenter;
import com.jalvaren.HostActivity;

/**
 * The about screen, opened from the home drawer.
 */
public class SettingsActivity extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    /**
     * Subclasses can override these factories to use another presenter or page.
     */
    protected DevUnlockPresenter createPresenter() {
        return new DevUnlockPresenter(this);
    }

    protected AboutView createPage() {
        return new AboutView(this);
    }
}
