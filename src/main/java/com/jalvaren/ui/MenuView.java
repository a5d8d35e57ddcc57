/*
 * Pairs a BatterySaverSmartView page with a BatterySaverPresenter; HostActivity obtains both
 * through newPage and newPresenter, which only forward to createPage and createPresenter.
 */
package com.jalvaren.ui;

import com.jalvaren.BatterySaverPresenter;
import com.jalvaren.BasePage;
import com.jalvaren.BasePresenter;
import com.jalvaren.HostActivity;
import com.jalvaren.BatterySaverSmartView;

/**
 * Battery saved: stops the chosen apps and shows the result.
 */
public class MenuView extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    /**
     * The factories return the concrete types, so subclasses can override them with another
     * presenter or page.
     */
    protected BatterySaverPresenter createPresenter() {
        return new BatterySaverPresenter(this);
    }

    protected BatterySaverSmartView createPage() {
        return new BatterySaverSmartView(this);
    }
}
