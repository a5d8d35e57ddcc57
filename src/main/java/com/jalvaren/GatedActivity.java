package com.jalvaren;

/**
 * Host screen for MemoryCompletePresenter and MemoryCompleteView that asks for the lock only while
 * the shared lock state reports it is not unlocked.
 */
public class GatedActivity extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected MemoryCompletePresenter createPresenter() {
        return new MemoryCompletePresenter(this);
    }

    protected MemoryCompleteView createPage() {
        return new MemoryCompleteView(this);
    }

    @Override
    protected boolean needsLock() {
        // The lock state is read again on every call, not cached here.
        return !AppModules.getLockState().isUnlocked();
    }

}
