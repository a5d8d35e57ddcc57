package com.jalvaren;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.pro.AdHostActivity;

/**
 * Shows one placement's loaded native ad full screen. start launches AdHostActivity with the
 * entrance type. onCreate and onNewIntent both resolve that entrance to a placement and pick a
 * large or small ad view by the ad's style. They bind it and set it as the only child of the
 * container. A null intent, an ad that is not native, or a failed bind closes the screen.
 */
public class NativeInterstitialActivity extends AdBaseActivity {

    public static void start(Context context, String entranceType) {
        // NEW_TASK lets this be called from a non-activity context such as a receiver or the
        // application.
        Intent hostIntent = new Intent(context, AdHostActivity.class);
        // NEW_TASK is needed when context is not an Activity.
        hostIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        hostIntent.putExtra("entranceType", entranceType);
        context.startActivity(hostIntent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adv_native_to_interstitial);
        initWindow();
        // Runs after setContentView and initWindow so the ad container already exists.
        handleIntent(getIntent());
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance reads the placement again from the new intent and replaces the ad on
        // screen.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            close();
            return;
        }
        // Kept in the inherited placement field; an unknown entrance is handled by fromEntrance.
        placement = AdPlacement.fromEntrance(intent.getStringExtra("entranceType"));
        AdRequest request = placement.getLoader().getRequest();
        Ad ad = placement.getLoader().getAd();
        if (ad instanceof NativeAd) {
            NativeAdView adView;
            NativeAd nativeAd = (NativeAd) ad;
            if (NativeAdStyles.isLarge(nativeAd)) {
                adView = new LargeNativeAdView(this);
            } else {
                adView = new SmallNativeAdView(this);
            }

            try {
                // A bind failure closes the screen rather than show an empty ad.
                adView.bind(request, nativeAd);
            } catch (AdLoadException e) {
                e.printStackTrace();
                close();
                return;
            }

            // The listener gets the placement's loader so close and click callbacks reach it.
            adView.setEventListener(new NativeAdEventListener(this, placement.getLoader()));
            // Any key event on the ad view closes the screen.
            adView.setOnKeyListener(new BackKeyListener(this));
            try {
                ViewGroup viewGroup = findViewById(R.id.ad_native_container);
                // Clearing the container keeps only one ad on screen when a new intent arrives.
                if (viewGroup.getChildCount() > 0) {
                    viewGroup.removeAllViews();
                }
                ViewParent parent = adView.getParent();
                // A view can have only one parent; it is detached first because addView would
                // throw IllegalStateException otherwise.
                if (parent != null && (parent instanceof ViewGroup)) {
                    ((ViewGroup) parent).removeView(adView);
                }
                viewGroup.addView(adView);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            close();
        }
    }

    /**
     * Single exit used by the key listener, the ad event listener and every failure path in
     * handleIntent.
     */
    public void close() {
        finish();
    }

    protected void onDestroy() {
        super.onDestroy();
    }
}
