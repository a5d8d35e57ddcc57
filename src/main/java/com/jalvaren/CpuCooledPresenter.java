/*
 * Runs the completion step of CPU cooling. onStart registers two ad actions, kills the apps whose
 * keys arrive in the intent, sets the cpuCoolerIntercal flag and queues a message carrying that
 * key for five minutes later. When the completed-ad message arrives, onHandleMessage hands the ad
 * view to the page as state 3. onFinish sends state 2 so the page stops its animation, then closes
 * the activity.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.jalvaren.booster.cleaner.pro.R;

import java.util.HashSet;

public class CpuCooledPresenter extends BasePresenter<CpuCooledView>
{
    public CpuCooledPresenter(HostActivity activity)
    {
        super(activity);
    }

    @Override
    public void onStart()
    {
        app.getAdConfig().register(ActionType.CPU_COMPLETED_INTERSTITIAL);
        app.getAdConfig().register(ActionType.CPU_COMPLETED);
        // getSerializableExtra returns null when the extra is absent, and that null is passed on
        // unchanged.
        HashSet<String> keys = (HashSet<String>) getActivity().getIntent().getSerializableExtra("selectmemorychooseset");
        app.getDataModule().killApps(getActivity(), keys);
        AppConfig.getInstance().setBoolean("cpuCoolerIntercal", true);
        sendDelayedMessage("cpuCoolerIntercal");
    }

    @Override
    public void onStop()
    {
        app.getAdConfig().unregister(ActionType.CPU_COMPLETED);
    }

    @Override
    public void onHandleMessage(Message message)
    {
        // Both the message id and the ad key must match, so ad-ready messages for other actions
        // are left alone.
        if (message.what == R.id.hk && ActionType.CPU_COMPLETED.getKey().equals(message.obj))
        {
            View adView = app.getAdConfig().getAdView(ActionType.CPU_COMPLETED);
            if (adView != null)
            {
                view.updateState(0x3, adView);
            }

            // arg1 is set to R.id.ip whether or not an ad view was returned.
            message.arg1 = R.id.ip;
        }
    }

    @Override
    public void onFinish()
    {
        // State 2 reaches the page before finishing, so a running animation is cancelled first.
        view.updateState(0x2, null);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }

    @Override
    public void onEvent(Event event, ModelException error, Object params)
    {
        if (event instanceof MemoryCompleteEvent)
        {
            event.getStatus();
        }
    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {

    }

    public void sendDelayedMessage(String key)
    {
        Message message = Message.obtain();
        // The message has R.id.i6 as its what and the key as its obj, and it is posted through the
        // application rather than through this activity.
        message.what = R.id.i6;
        message.obj = key;
        // five minutes
        app.sendMessageDelayed(message, 300000L);
    }
}
