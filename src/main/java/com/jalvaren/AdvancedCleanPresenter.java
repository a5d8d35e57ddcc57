/*
 * Presenter for a CleanResultView. It registers the ADVANCED_CLEAN ad slot on create and
 * unregisters it on destroy, and starts an app scan each time it starts. A finished scan becomes a
 * count-and-size summary for the view. A handler message with what hk carrying the ADVANCED_CLEAN
 * key gives the view an ad view when one is available.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.jalvaren.booster.cleaner.pro.R;

import java.util.List;

public class AdvancedCleanPresenter extends BasePresenter<CleanResultView> {
    public AdvancedCleanPresenter(HostActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        app.getAdConfig().register(ActionType.ADVANCED_CLEAN);
    }

    @Override
    public void onStart() {
        app.getAppManager().startScan(this.getContext());
        view.refresh();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        app.getAdConfig().unregister(ActionType.ADVANCED_CLEAN);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onEvent(Event event, ModelException error, Object data) {
        if (event instanceof AppScanEvent) {
            switch (event.getStatus()) {
                // Status 0 is the only scan status handled; all others are ignored.
                case 0:
                    List<AppInfo> list = app.getAppManager().getApps();
                    long size = 0;
                    for (int i = 0; i < list.size(); ++i) {
                        size += list.get(i).getSize();
                    }
                    // summary[0] holds the app count and summary[1] the formatted total size; for
                    // example, two apps of 1000 and 2000 give "2" and the formatted form of 3000.
                    String[] summary = new String[2];
                    summary[0] = String.valueOf(list.size());
                    summary[1] = FileSizeFormatter.format(size).toString();
                    view.onEvent(1, summary);
                    break;
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.hk) {
            if (ActionType.ADVANCED_CLEAN.getKey().equals(msg.obj)) {
                View tip = app.getAdConfig().getAdView(ActionType.ADVANCED_CLEAN);
                if (tip != null) {
                    view.onEvent(2, tip);
                }
                // Once the key matches, arg1 is set to ip whether or not an ad view was returned.
                msg.arg1 = R.id.ip;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
