/*
 * Pairs a ProcessScanPage page with a CpuScanPresenter; HostActivity gets both through newPage and
 * newPresenter, which just forward to createPage and createPresenter.
 */
package com.jalvaren.ui;

import com.jalvaren.CpuScanPresenter;
import com.jalvaren.BasePage;
import com.jalvaren.BasePresenter;
import com.jalvaren.HostActivity;
import com.jalvaren.ProcessScanPage;

/**
 * CPU cooler scan: the running processes and the CPU temperature.
 */
public class CpuCoolerActivity extends HostActivity {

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
    protected CpuScanPresenter createPresenter() {
        return new CpuScanPresenter(this);
    }

    protected ProcessScanPage createPage() {
        return new ProcessScanPage(this);
    }
}
