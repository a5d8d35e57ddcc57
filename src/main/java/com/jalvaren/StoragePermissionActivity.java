package com.jalvaren;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Host for JunkCleanPresenter and JunkCleanView. Its permission check never requests storage
 * itself and asks for access only once read storage is already granted. A result for request code
 * 0 with storage granted makes the presenter rescan. Page shown and hidden events reach the
 * presenter's onShow and onPause.
 */
public class StoragePermissionActivity extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected JunkCleanPresenter createPresenter() {
        return new JunkCleanPresenter(this);
    }

    protected JunkCleanView createPage() {
        return new JunkCleanView(this);
    }

    @Override
    public void checkPermissions() {
        // With read storage missing nothing is requested here.
        if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE") && !AccessChecker.hasAccess(this)) {
            requestAccess(new AccessRequest());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The presenter asks for storage with request code 0 and waits for the grant to scan.
        if (requestCode == 0 && PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
            ((JunkCleanPresenter) this.presenter).rescan();
        }
    }

    @Override
    protected void onPageShown() {
        // The base hook runs first; the cast holds while createPresenter returns a
        // JunkCleanPresenter.
        super.onPageShown();
        ((JunkCleanPresenter) this.presenter).onShow();
    }

    @Override
    protected void onPageHidden() {
        // Hiding the page pauses the presenter after the base hook.
        super.onPageHidden();
        ((JunkCleanPresenter) this.presenter).onPause();
    }

}
