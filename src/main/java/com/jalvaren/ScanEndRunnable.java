/*
 * Switches ProcessScanPage from its scanning state to its result state, and is posted by the page
 * when the scan animation ends. It hides the hint and the animation, shows the result, bottom and
 * footer layouts, and recolours the scroll view. With no stored scan result, or one with no apps,
 * it opens the clean screen directly. Otherwise it gives the app list to the page.
 */
package com.jalvaren;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.jalvaren.booster.cleaner.pro.R;

 class ScanEndRunnable implements Runnable {
    final ProcessScanPage page;

    ScanEndRunnable(ProcessScanPage processScanPage) {
        this.page = processScanPage;

    }

    public void run() {
        // Nothing happens if hintText was never bound.
        if (this.page.hintText != null) {
            this.page.hintText.setVisibility(View.GONE);
            this.page.scanAnimation.setVisibility(View.GONE);
            this.page.resultLayout.setVisibility(View.VISIBLE);
            this.page.resultLayout.startAnimation(AnimationUtils.loadAnimation(
                    this.page.getActivity(), R.anim.q));
            this.page.findViewById(R.id.scrollView).setBackgroundColor
                    (this.page.getActivity().getResources().getColor(R.color.ci));
            this.page.bottomLayout.setVisibility(View.VISIBLE);
            this.page.footerLayout.setVisibility(View.VISIBLE);
            // A null result, meaning event 6 never arrived, is treated the same as an empty app
            // list.
            if (this.page.scanResult == null || (this.page.scanResult.getAppList().size() ==
                    0)) {
                this.page.openCleanSelect();
            } else {
                this.page.setAdapterProcessInfo(this.page.scanResult.getAppList());
            }
        }
    }
}
