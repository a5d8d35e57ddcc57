/*
 * Host screen pairing a TriggerPresenter with a RotatingIconView, with the lock requirement
 * switched off.
 */
package com.jalvaren;

public class ContainerActivity extends HostActivity {

    /**
     * The base hooks delegate to the typed create methods, which give the concrete presenter and
     * page types.
     */
    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected TriggerPresenter createPresenter() {
        return new TriggerPresenter(this);
    }

    protected RotatingIconView createPage() {
        return new RotatingIconView(this);
    }

    @Override
    protected boolean needsLock() {
        return false;
    }

}
