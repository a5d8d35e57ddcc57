/*
 * Pairs the advanced cleaner's CleanResultView page with an AdvancedCleanPresenter; HostActivity
 * asks for them through newPage and newPresenter, which forward to createPage and createPresenter.
 */
package com.jalvaren.ui;

import com.jalvaren.AdvancedCleanPresenter;
import com.jalvaren.BasePage;
import com.jalvaren.BasePresenter;
import com.jalvaren.CleanResultView;
import com.jalvaren.HostActivity;

/**
 * The advanced cleaner screen.
 */
public class AdvancedCleanerActivity extends HostActivity {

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
    protected AdvancedCleanPresenter createPresenter() {
        return new AdvancedCleanPresenter(this);
    }

    protected CleanResultView createPage() {
        return new CleanResultView(this);
    }
}
