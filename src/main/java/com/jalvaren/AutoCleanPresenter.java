/*
 * Presenter for the auto-clean page. Loading starts a memory scan and an AUTO_CLEAN ad load. A
 * successful scan event totals the scanned apps' sizes into sizeText and asks the data module to
 * kill every scanned package. A successful completion event then hands sizeText to the page as
 * event 1. When its ad is ready, the page refreshes to pick it up. On stop that ad is destroyed
 * and AUTO_CLEAN_DEFER is loaded.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;

import com.jalvaren.booster.cleaner.pro.R;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;

public class AutoCleanPresenter extends BasePresenter<AutoCleanAdView> {

    /**
     * Formatted megabyte total from the latest successful scan, passed on by the completion event;
     * null until a scan succeeds.
     */
    private String sizeText;

    public AutoCleanPresenter(HostActivity activity) {
        super(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void loadData() {
        app.getDataModule().startScan(getActivity());
        app.getAdConfig().load(ActionType.AUTO_CLEAN);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        app.getAdConfig().destroy(ActionType.AUTO_CLEAN);
        app.getAdConfig().load(ActionType.AUTO_CLEAN_DEFER);
    }

    @Override
    public void onBack() {
    }

    @Override
    public void handleMessage(Message message) {
        // Messages with R.id.hk for other ad keys are left untouched.
        if (message.what == R.id.hk && ActionType.AUTO_CLEAN.getKey().equals(message.obj)) {
            page.refresh();
            message.arg1 = R.id.ip;
        }
    }
    @Override
    public void onTaskResult(Event event, ModelException error, Object extra) {
        if (event instanceof MemoryScanEvent) {
            if (event.getStatus() == 0) {
                MemoryScanResult result = app.getDataModule().getScanner().getScanResult();
                List<RunningAppInfo> list = result.getAppList();
                long totalSize = 0;
                for (RunningAppInfo appInfo : list) {
                    totalSize += appInfo.getSize();
                }
                // Sizes are divided by 1024 twice, then rounded half-up to two decimals. E.g.
                // 3,670,016 → 3584 → 3.5 → "3.5MB". doubleValue drops trailing zeros, so the text
                // reads "3.5MB" rather than "3.50MB", and an empty list gives "0.0MB".
                double kilobytes = totalSize / 1024.0d;
                sizeText = new StringBuilder()
                        .append(new BigDecimal(kilobytes / 1024.0d)
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue())
                        .append("MB")
                        .toString();
                // Every app in the scan result is passed to killApps.
                app.getDataModule().killApps(this.getActivity(), collectPackageNames(result));
                return;
            }
        }

        if (event instanceof MemoryCompleteEvent) {
            if (event.getStatus() == 0) {
                page.onEvent(1, sizeText);
            }
        }

    }
    @NonNull
    private HashSet<String> collectPackageNames(MemoryScanResult result) {
        // Package names go into a set, so two entries sharing a package yield one entry for
        // killApps.
        List<RunningAppInfo> list = result.getAppList();
        HashSet<String> shouldKillSet = new HashSet<>();
        for (RunningAppInfo appInfo : list) {
            shouldKillSet.add(appInfo.getPackageName());
        }
        return shouldKillSet;
    }
}
