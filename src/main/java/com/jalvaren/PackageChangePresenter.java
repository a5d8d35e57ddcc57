/*
 * Presenter for UninstallListView. It scans installed apps on create, listens for package added,
 * removed and replaced broadcasts until destroy, and keeps the app manager enabled between
 * onCreate and onDestroy. A finished scan gives the view the app list as event 1, and an i2
 * message passes its payload as event 2. An hp message for INNER_UNINSTALL shows that ad only
 * while the view reports an uninstall in progress.
 */
package com.jalvaren;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;

import com.jalvaren.booster.cleaner.pro.R;

import java.util.List;

public class PackageChangePresenter extends BasePresenter<UninstallListView> {

    private PackageChangeReceiver receiver;

    public PackageChangePresenter(HostActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        app.getAppManager().startScan(this.getContext());
        receiver = new PackageChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a "package:" data URI, so without this scheme none of the three
        // actions would match.
        filter.addDataScheme("package");
        getContext().registerReceiver(receiver, filter);

        app.getAppManager().setEnabled(true);
    }

    @Override
    public void onStart() {
        view.refresh();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, so onDestroy relies on
        // onCreate having run.
        getContext().unregisterReceiver(receiver);

        app.getAppManager().setEnabled(false);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onEvent(Event event, ModelException error, Object data) {
        if (event instanceof AppScanEvent) {
            switch (event.getStatus()) {
                // Status 0 is the only scan status handled; the view receives the manager's list
                // unchanged.
                case 0:
                    List<AppInfo> list = app.getAppManager().getApps();
                    view.onEvent(1, list);
                    break;
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (what == R.id.hp) {
            if (ActionType.INNER_UNINSTALL.getKey().equals(msg.obj)) {
                if (view.isUninstalling()) {
                    app.getAdConfig().getAd(ActionType.INNER_UNINSTALL).show();
                }
            }
        } else if (what == R.id.i2) {
            view.onEvent(2, ((ActionPayload) msg.obj).getData());
            // After the payload is handed on, arg1 is set to ip, as AdvancedCleanPresenter does
            // with messages it handles.
            msg.arg1 = R.id.ip;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
