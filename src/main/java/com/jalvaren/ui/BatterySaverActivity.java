/*
 * Pairs a BatterySaverScanView page with a BatteryScanPresenter; HostActivity gets them through
 * newPage and newPresenter, which only forward to the two factories.
 */
package com.jalvaren.ui;

import com.jalvaren.BatteryScanPresenter;
import com.jalvaren.BasePage;
import com.jalvaren.BasePresenter;
import com.jalvaren.HostActivity;
import com.jalvaren.BatterySaverScanView;

/**
 * Battery saver scan: the apps that drain the battery.
 */
public class BatterySaverActivity extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    /**
     * The factories return the concrete types, so subclasses can override them with a narrower
     * page or presenter.
     */
    protected BatteryScanPresenter createPresenter() {
        return new BatteryScanPresenter(this);
    }

    protected BatterySaverScanView createPage() {
        return new BatterySaverScanView(this);
    }
}
