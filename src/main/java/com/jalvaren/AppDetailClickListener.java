/*
 * Click handler for one row's detail button that opens the system details page for that row's
 * package.
 */
package com.jalvaren;

import android.view.View;

class AppDetailClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final AppInfo appInfo;

    AppDetailClickListener(AppListAdapter appListAdapter, AppInfo info) {
        adapter = appListAdapter;
        appInfo = info;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openAppDetails(appInfo.getPackageName());
    }
}
