/*
 * Runs the CPU scan page. onStart registers the scanned-screen ad, starts a CPU temperature scan
 * and routes the launching intent. Results come back to the page as numbered states through
 * onEvent and onHandleMessage. A successful memory scan gives state 6 with the scan result, and a
 * successful temperature read gives state 4. A ready ad gives state 3, and an R.id.i1 message
 * gives state 5 with that message's object.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.jalvaren.booster.cleaner.pro.R;

public class CpuScanPresenter extends BasePresenter<ProcessScanPage>
{
    public CpuScanPresenter(HostActivity activity)
    {
        super(activity);
    }

    @Override
    public void onStart()
    {
        app.getAdConfig().register(ActionType.CPU_SCANNED);
        // The CPU temperature is read for this activity before the intent is routed.
        app.getDataModule().scanCpuTemperature(getActivity());
        ScanRouter.route(app, getActivity().getIntent());
    }

    @Override
    public void onStop()
    {
        app.getAdConfig().unregister(ActionType.CPU_SCANNED);
    }

    @Override
    public void onHandleMessage(Message message)
    {
        // Both the message id and the CPU_SCANNED key must match, and arg1 is set to R.id.ip
        // whether or not an ad view came back.
        if (message.what == R.id.hk && ActionType.CPU_SCANNED.getKey().equals(message.obj))
        {
            View adView = app.getAdConfig().getAdView(ActionType.CPU_SCANNED);
            if (adView != null)
            {
                view.updateState(0x3, adView);
            }

            message.arg1 = R.id.ip;
        }
        else if(message.what == R.id.i1){
            // R.id.i1 is the same id that ItemSelectAdapter passes to ListUtils.postMessage on
            // selection changes.
            view.updateState(0x5, message.obj);
        }
    }

    @Override
    public void onFinish()
    {
        // State 2 goes to the page before the activity finishes.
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
        // Only status 0 is acted on; events with any other status are ignored.
        if (event instanceof MemoryScanEvent && event.getStatus() == 0)
        {
            view.updateState(0x6, app.getDataModule().getScanner().getScanResult());
        }
        else if (event instanceof CpuTemperatureEvent && event.getStatus() == 0)
        {
            view.updateState(0x4, app.getDataModule().getScanner().getTemperatureInfo());
        }
    }

    public void startScan()
    {
        app.getDataModule().startScan(getActivity());
    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {

    }
}
