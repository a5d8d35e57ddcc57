package com.jalvaren;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Two phases: a successful scan sums memory and kills every scanned app, then the completion event
 * shows the total.
 */
public class AutoCleanPresenter extends BasePresenter<AutoCleanAdView> {

    private String sizeText;

    public AutoCleanPresenter(HostActivity activity) {
        super(activity);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {

    }

    @Override
    public void loadData() {
        host.getMemoryManager().startScan(getActivity());
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        // Drops the AUTO_CLEAN ad and preloads the deferred one for a later show.
        this.host.getAppManager().getAdManager().destroy(ActionType.AUTO_CLEAN);
        this.host.getAppManager().getAdManager().load(ActionType.AUTO_CLEAN_DEFER);
    }

    @Override
    public void onBack() {
    }

    @Override
    public void handleMessage(Message message) {

    }
    @Override
    public void onTaskResult(Event event, EventSource source, Object extra) {
        if (event instanceof MemoryScanEvent) {
            if (event.getResultCode() == 0) {
                MemoryScanResult result = this.host.getMemoryManager().getScanner().getScanResult();
                List<AppInfo2> list = result.getApps();
                long j = 0;
                for (AppInfo2 basicAppInfo : list) {
                    j += basicAppInfo.getMemorySize();
                }
                // The sum is divided by 1024 twice and rounded to 2 places with mode 4
                // (ROUND_HALF_UP). For example, 3670016 gives "3.5MB". doubleValue drops trailing
                // zeros, so 5242880 gives "5.0MB".
                double size = (double) j;
                Double.isNaN(size);
                double size2 = size / 1024.0d;
                sizeText = new StringBuilder()
                        .append(new BigDecimal(size2 / 1024.0d)
                        .setScale(2, 4)
                        .doubleValue())
                        .append("MB")
                        .toString();
                // Every app in the scan result is passed to killApps. The activity must implement
                // RequestParams.
                this.host.getMemoryManager().killApps((RequestParams) this.getActivity(), (Set) collectPackageNames(result));
                // Returning here keeps a scan event from also being treated as completion.
                return;
            }
        }

        if (event instanceof MemoryCompleteEvent) {
            if (event.getResultCode() == 0) {
                // sizeText is still null if completion arrives without a prior successful scan.
                page.onEvent(1, sizeText);
            }
        }

    }
    @NonNull
    private HashSet<String> collectPackageNames(MemoryScanResult result) {
        List<AppInfo2> list = result.getApps();
        HashSet<String> shouldKillSet = new HashSet<>();
        for (AppInfo2 basicAppInfo : list) {
            shouldKillSet.add(basicAppInfo.getPackageName());
        }
        return shouldKillSet;
    }
}
