/*
 * Runs the memory scan page. It registers the scanned-page ad, routes the launching intent through
 * ScanRouter, and starts the scan when the view asks. Adapter messages are relayed to
 * MemoryScanView as update 2 (selection) and update 3 (ticked size), and an ad-ready message for
 * MEMORY_SCANNED becomes update 4. When a MemoryScanEvent ends with status 0, the result is read
 * from the data module's scanner, adjusted, and sent as update 1.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.jalvaren.booster.cleaner.pro.R;

import java.math.BigDecimal;
import java.util.Iterator;

public class MemoryScanPresenter extends BasePresenter<MemoryScanView> {

    public MemoryScanPresenter(HostActivity host) {
        super(host);
    }

    @Override
    public void onCreate() {
        app.getAdConfig().register(ActionType.MEMORY_SCANNED);
        ScanRouter.route(host, getActivity().getIntent());
    }

    @Override
    public void onDestroy() {
        app.getAdConfig().unregister(ActionType.MEMORY_SCANNED);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.hk && ActionType.CPU_SCANNED.getKey().equals(message.obj)) {

        } else if (message.what == R.id.id) {
            page.onUpdate(2, message.obj);      //调用MemoryScanView的onUpdate()
        } else if (message.what == R.id.ie) {
            page.onUpdate(3, message.obj);      //调用MemoryScanView的onUpdate()
        } else if (message.what == R.id.hk && ActionType.MEMORY_SCANNED.getKey().equals(message.obj)) {
            View view = app.getAdConfig().getAdView(ActionType.MEMORY_SCANNED);
            if (view != null) {
                page.onUpdate(4, view);
            }
            // arg1 is set whenever the key matches, whether or not a view came back.
            message.arg1 = R.id.ip;
        }
    }

    @Override
    public void onEvent(Event event, ModelException error, Object param) {
        if (event instanceof MemoryScanEvent) {
            if (event.getStatus() == 0) {
                MemoryScanResult result = app.getDataModule().getScanner().getScanResult();
                // Only while ads are enabled, one hard-coded package is dropped from the list and
                // its size is taken off the total.
                if (app.getAdConfig().isEnabled()) {
                    Iterator<RunningAppInfo> iterator = result.getAppList().iterator();
                    while (iterator.hasNext()) {
                        RunningAppInfo info = iterator.next();
                        if ("com.facebook.katana".equals(info.getPackageName())) {
                            // Removing through the iterator keeps the loop valid while the list
                            // shrinks.
                            iterator.remove();
                            // Example: a 52,428,800-byte app is 50.00; a total of 320.75 minus
                            // 50.0 gives 270.75 after rounding half up to two places.
                            double size = new BigDecimal((double) info.getSize() / 1024 / 1024).setScale(
                                    2, BigDecimal.ROUND_HALF_UP).doubleValue(); // 保留两位小数
                            double totalSize = result.getTotalSize() - size;
                            result.setTotalSize(new BigDecimal(totalSize).setScale(
                                    2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        }
                    }
                }
                // Sent even when the list ends up empty; the view then moves straight on.
                page.onUpdate(1, result);       //调用MemoryScanView的onUpdate()
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void startScan() {
        app.getDataModule().startScan(getActivity());
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
