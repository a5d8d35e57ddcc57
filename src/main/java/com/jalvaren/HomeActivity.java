package com.jalvaren;

import android.os.Bundle;

/**
 * Main host screen pairing MainPresenter with MainView. After the base onCreate it attaches itself
 * to the referrer store and records a home open. Page start and stop and back presses are
 * forwarded to the presenter. The permission check runs onAccessReady directly once access is
 * held.
 */
public class HomeActivity extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        ReferrerStore.getInstance().attach(this);
        AppModules.getLaunchRecorder().recordHomeOpen();
    }

    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    protected MainView createPage() {
        return new MainView(this);
    }

    @Override
    public void checkPermissions() {
        // Without access an AccessRequest is started; only when access is already held does
        // onAccessReady run from here.
        if (!AccessChecker.hasAccess(this)) {
            requestAccess(new AccessRequest());
        } else {
            onAccessReady();
        }
    }

    @Override
    protected void onPageStarted() {
        // The base hook runs first, then the presenter gets its start.
        super.onPageStarted();
        presenter.onStart();
    }

    @Override
    protected void onPageStopped() {
        super.onPageStopped();
        presenter.onStop();
    }

    @Override
    public void onBackPressed() {
        // The presenter decides whether back closes the drawer or the home.
        presenter.onBackPressed();
    }

    /**
     * Returns false, so the home screen is never gated by the lock state.
     */
    public boolean needsLock() {
        return false;
    }

}
