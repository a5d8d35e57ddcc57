package com.jalvaren;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Host for FolderListPresenter and FolderListView whose permission check first requests read and
 * write external storage with request code 0. Only once read is granted does it ask for access
 * through an AccessRequest.
 */
public class StorageGrantActivity extends HostActivity {
    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected FolderListPresenter createPresenter() {
        return new FolderListPresenter(this);
    }

    protected FolderListView createPage() {
        return new FolderListView(this);
    }

    @Override
    public void checkPermissions() {
        // Only the read permission is tested, yet both storage permissions are requested together;
        // access already held means nothing is asked.
        if (!PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
            PermissionHelper.request(this, null, 0, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        } else if (!AccessChecker.hasAccess(this)) {
            requestAccess(new AccessRequest());
        }
    }
}
