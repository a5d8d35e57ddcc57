/*
 * Pairs an AudioView page with an AudioPresenter; HostActivity asks for both through newPage and
 * newPresenter, which only forward to the factories.
 */
package com.jalvaren.ui;

import com.jalvaren.AudioPresenter;
import com.jalvaren.AudioView;
import com.jalvaren.BasePage;
import com.jalvaren.BasePresenter;
import com.jalvaren.HostActivity;

/**
 * The audio cleaner screen.
 */
public class StatsView extends HostActivity {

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
    protected AudioPresenter createPresenter() {
        return new AudioPresenter(this);
    }

    protected AudioView createPage() {
        return new AudioView(this);
    }
}
