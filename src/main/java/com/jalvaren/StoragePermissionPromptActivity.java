package com.jalvaren;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Host for VideoPresenter and VideoView with a two-step permission check: storage first with
 * request code 0, then access once read is granted.
 */
public class StoragePermissionPromptActivity extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected VideoPresenter createPresenter() {
        return new VideoPresenter(this);
    }

    protected VideoView createPage() {
        return new VideoView(this);
    }

    @Override
    public void checkPermissions() {
        // While storage is missing the access check is left for a later call.
        if (!PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
            PermissionHelper.request(this, null, 0, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        } else if (!AccessChecker.hasAccess(this)) {
            requestAccess(new AccessRequest());
        }
    }

}
