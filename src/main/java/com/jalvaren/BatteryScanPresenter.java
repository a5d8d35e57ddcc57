/*
 * Presenter for the battery scan page. Loading requests the BATTERY_SCANNED ad and lets ScanRouter
 * act on the host and launching intent. refresh starts a memory scan, and a successful result
 * reaches the page as event 6. Messages are forwarded to the page: a ready ad view as event 3 and
 * an R.id.hy message's obj as event 5.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.jalvaren.booster.cleaner.pro.R;

public class BatteryScanPresenter extends BasePresenter<BatterySaverScanView> {

    public BatteryScanPresenter(HostActivity activity) {
        super(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void loadData() {
        app.getAdConfig().load(ActionType.BATTERY_SCANNED);
        ScanRouter.route(this.host, getActivity().getIntent());
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }
    @Override
    public void onStop() {
        app.getAdConfig().destroy(ActionType.BATTERY_SCANNED);
    }
    @Override
    public void onBack() {
        page.onEvent(2, null);
        getActivity().finish();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.hk:
                // Ad messages for other keys return early, leaving arg1 unchanged.
                if (!(ActionType.BATTERY_SCANNED.getKey()).equals(message.obj)) {
                    return;
                }
                View view = app.getAdConfig().getAdView(ActionType.BATTERY_SCANNED);
                if (null != view) {

                    page.onEvent(3, view);
                }
                message.arg1 = R.id.ip;
                return;
            // RunningAppsAdapter posts with R.id.hy when selections change; the obj is passed to
            // the page unchanged.
            case R.id.hy:
                page.onEvent(5, message.obj);
                return;
            default:
                return;
        }
    }

    @Override
    public void onTaskResult(Event event, ModelException error, Object extra) {
        if (event instanceof MemoryScanEvent) {
            if (event.getStatus() == 0) {
                MemoryScanResult result = app.getDataModule().getScanner().getScanResult();
                page.onEvent(6, result);
            }
        }
    }

    /**
     * The scan result arrives later through onTaskResult, not from this call.
     */
    public void refresh() {
        app.getDataModule().startScan(getActivity());
    }
}
