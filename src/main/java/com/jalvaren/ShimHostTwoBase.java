/*
 * Binds the auto clean page, an AutoCleanAdView, to an AutoCleanPresenter; HostActivity gets both
 * through newPage and newPresenter, which forward to overridable factories.
 */
package com.jalvaren;

/**
 * Host of auto clean.
 */
public abstract class ShimHostTwoBase extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected AutoCleanPresenter createPresenter() {
        return new AutoCleanPresenter(this);
    }

    protected AutoCleanAdView createPage() {
        return new AutoCleanAdView(this);
    }
}
