/*
 * Builds the scan result screen after the scan animation ends, by working directly on
 * BatterySaverScanView's package-private fields: it hides the status text and animation and shows
 * the result, scan and bottom layouts.
 */
package com.jalvaren;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.jalvaren.booster.cleaner.pro.R;

class ScanResultRunnable implements Runnable {
    final BatterySaverScanView scanView;

    ScanResultRunnable(BatterySaverScanView scanView) {
        this.scanView = scanView;
    }

    @Override
    public void run() {
        // A null statusText means the views were never bound, so nothing is changed.
        if (scanView.statusText != null) {
            scanView.statusText.setVisibility(View.GONE);
            scanView.animationView.setVisibility(View.GONE);
            scanView.resultLayout.setVisibility(View.VISIBLE);
            scanView.resultLayout.startAnimation(AnimationUtils.loadAnimation(scanView.getActivity(), R.anim.q));

            scanView.findViewById(R.id.scrollView)
                    .setBackgroundColor(scanView.getActivity().
                            getResources().getColor(R.color.ci));
            scanView.scanLayout.setVisibility(View.VISIBLE);
            scanView.bottomLayout.setVisibility(View.VISIBLE);

            // With a non-empty app list, the list is filled and its size is shown as the count;
            // with a null result or an empty list, the user goes straight to the selection page.
            if (scanView.scanResult != null && scanView.scanResult.getAppList().size() != 0) {
                scanView.setAdapterProcessInfo(scanView.scanResult.getAppList());
                scanView.resultCountText.setText(String.valueOf(scanView.scanResult.getAppList().size()));
            } else {
                scanView.openSelectionPage();
            }
        }
    }
}
