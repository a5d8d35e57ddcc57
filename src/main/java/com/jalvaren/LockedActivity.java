package com.jalvaren;

/**
 * Host screen for MemoryScanPresenter and MemoryScanView that asks for the lock only while the
 * shared lock state reports it is not unlocked.
 */
public class LockedActivity extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected MemoryScanPresenter createPresenter() {
        return new MemoryScanPresenter(this);
    }

    protected MemoryScanView createPage() {
        return new MemoryScanView(this);
    }

    @Override
    protected boolean needsLock() {
        // The lock state is read again on every call, not cached here.
        return !AppModules.getLockState().isUnlocked();
    }

}
