/*
 * Stand-in for play-services-ads' AdView (not served): the stand-in ad network. Every load is
 * filled with a placeholder ad, this view itself: a solid block with the word "Ad". noFill makes
 * loads fail instead (error 3, no fill).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public static final int ERROR_CODE_NO_FILL = 3;

    /** While true the network has no ads to give. */
    public static boolean noFill;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setTextSize(32);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF3F51B5);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers on the main thread, as the network would. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            } else {
                adListener.onAdLoaded();
            }
        });
    }
}
