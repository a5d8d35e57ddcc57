package com.jalvaren;

/**
 * Splash host pairing SplashPresenter with SplashView, started by LauncherRedirectActivity; it is
 * not gated by the lock and ignores Back.
 */
public class NoBackActivity extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    protected SplashView createPage() {
        return new SplashView(this);
    }

    @Override
    public boolean needsLock() {
        return false;
    }

    /**
     * Empty override without super, so Back neither finishes the splash nor reaches the presenter.
     */
    @Override
    public void onBackPressed() {
    }
}
