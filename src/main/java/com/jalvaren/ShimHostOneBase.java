/*
 * Pairs a BoosterScreenView page with a ChargingScreenController presenter for HostActivity, and
 * answers true to needsLock().
 */
package com.jalvaren;

/**
 * Host of the charging screen; it shows over the lock screen.
 */
public abstract class ShimHostOneBase extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    /**
     * Subclasses can override these factories to use another presenter or page; newPage and
     * newPresenter only forward to them.
     */
    protected ChargingScreenController createPresenter() {
        return new ChargingScreenController(this);
    }

    protected BoosterScreenView createPage() {
        return new BoosterScreenView(this);
    }

    @Override
    protected boolean needsLock() {
        return true;
    }
}
