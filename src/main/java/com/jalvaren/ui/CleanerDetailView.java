/*
 * Pairs a CpuCooledView page with a CpuCooledPresenter; HostActivity obtains both through newPage
 * and newPresenter, which only forward to the overridable factories.
 */
package com.jalvaren.ui;

import com.jalvaren.CpuCooledPresenter;
import com.jalvaren.BasePage;
import com.jalvaren.BasePresenter;
import com.jalvaren.HostActivity;
import com.jalvaren.CpuCooledView;

/**
 * CPU cooled: stops the chosen processes and shows the result.
 */
public class CleanerDetailView extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    /**
     * Override these factories in a subclass to swap the presenter or page.
     */
    protected CpuCooledPresenter createPresenter() {
        return new CpuCooledPresenter(this);
    }

    protected CpuCooledView createPage() {
        return new CpuCooledView(this);
    }
}
