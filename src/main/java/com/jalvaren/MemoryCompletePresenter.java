/*
 * Runs the page shown after memory is freed. On creation it passes the package set from the
 * launching intent to the data module's killApps, keeps the size string for display, sets the
 * memoryBoosterInterval flag, and posts a delayed message with that key. Model events and ad
 * messages become numbered MemoryCompleteView updates: 2 on back, 3 for an ad view, and 4 for the
 * freed size.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.jalvaren.booster.cleaner.pro.R;

import java.util.HashSet;

public class MemoryCompletePresenter extends BasePresenter<MemoryCompleteView> {

    private String selectedSize;

    public MemoryCompletePresenter(HostActivity host) {
        super(host);
    }

    @Override
    public void onCreate() {
        app.getAdConfig().register(ActionType.MEMORY_COMPLETED);
        app.getAdConfig().register(ActionType.MEMORY_COMPLETED_INTERSTITIAL);
        // These are the same extra keys that MemoryScanView.openSelectPage writes. If the extra is
        // absent, the cast yields null.
        HashSet selectedSet = (HashSet) getActivity().getIntent().getSerializableExtra("selectmemorychooseset");

        app.getDataModule().killApps(getActivity(), selectedSet);  //设置所选APP的集合

        // Kept until a MemoryCompleteEvent with status 0 arrives; onEvent then shows it.
        selectedSize = getActivity().getIntent().getStringExtra("selectmemorysize");
        AppConfig.getInstance().putBoolean("memoryBoosterInterval", true);

        scheduleTimeout("memoryBoosterInterval");

    }

    @Override
    public void onDestroy() {
        app.getAdConfig().unregister(ActionType.MEMORY_COMPLETED);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.hk && ActionType.MEMORY_COMPLETED.getKey().equals(message.obj)) {
            View view = app.getAdConfig().getAdView(ActionType.MEMORY_COMPLETED);
            if (view != null) {
                page.onUpdate(3, view);
            }
            // arg1 is set whenever the ad key matches, whether or not a view came back.
            message.arg1 = R.id.ip;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {
        // Update 2 makes the view cancel a running animation before the activity finishes.
        page.onUpdate(2, null);
        getActivity().finish();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(Event event, ModelException error, Object param) {
        if (event instanceof MemoryCompleteEvent) {
            if (event.getStatus() == 0) {
                page.onUpdate(4, selectedSize);    //调用MemoryCompleteView的onUpdate
            }
        }
    }

    @Override
    public void onStop() {

    }

    public void scheduleTimeout(String action) {
        Message message = Message.obtain();
        message.what = R.id.i6;
        // obj carries the key passed in, which onCreate also sets true in AppConfig. 300000 ms is
        // five minutes.
        message.obj = action;
        // 300 秒后发送该消息
        app.sendMessageDelayed(message, 300000L);
    }
}
