/*
 * Presenter for the battery-saver completion page. On load it requests both completion ads and
 * kills the packages named in the launching intent's "selectmemorychooseset" extra. It then stores
 * the "batterysaverinterval" flag as true and schedules a delayed app message carrying that key.
 * When the BATTERY_COMPLETED ad is ready, its view goes to the page as event 3. Back sends event 2
 * to the page before finishing.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.jalvaren.booster.cleaner.pro.R;

import java.util.HashSet;

public class BatterySaverPresenter extends BasePresenter<BatterySaverSmartView> {

    public BatterySaverPresenter(HostActivity activity) {
        super(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void loadData() {
        app.getAdConfig().load(ActionType.BATTERY_COMPLETED_INTERSTITIAL);
        app.getAdConfig().load(ActionType.BATTERY_COMPLETED);

        // The launching intent must carry this extra as a serialized HashSet of package names; the
        // cast assumes that type.
        HashSet<String> shouldKillSet = (HashSet<String>) getActivity().getIntent().getSerializableExtra("selectmemorychooseset");
        app.getDataModule().killApps(this.getActivity(), shouldKillSet);
        AppConfig.getInstance().putBoolean("batterysaverinterval", true);
        scheduleTimeout("batterysaverinterval");
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
    @Override
    public void onStop() {
        app.getAdConfig().destroy(ActionType.BATTERY_COMPLETED);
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
                if ((ActionType.BATTERY_COMPLETED.getKey()).equals(message.obj)) {
                    View view = app.getAdConfig().getAdView(ActionType.BATTERY_COMPLETED);
                    if (null != view) {

                        page.onEvent(3, view);
                    }
                    message.arg1 = R.id.ip;
                }
                break;
            default:
        }
    }

    @Override
    public void onTaskResult(Event event, ModelException error, Object extra) {
        if (event instanceof MemoryCompleteEvent) {
            event.getStatus();
        }
    }

    public void scheduleTimeout(String obj) {
        Message message = Message.obtain();
        message.what = R.id.i6;
        message.obj = obj;
        // 1000 * 5 * 60 = 300,000 ms, so the R.id.i6 message with the key as obj is delivered five
        // minutes later through app.sendMessageDelayed.
        app.sendMessageDelayed(message, 1000 * 5 * 60);
    }

}
