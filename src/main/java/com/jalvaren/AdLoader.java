package com.jalvaren;

import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.jalvaren.booster.cleaner.pro.R;

/**
 * Loads and keeps the ad of one placement from the network. After a load it posts the ready
 * message (hk or hp, obj = the entrance key) to the live activities, ho when the load failed and
 * hn when the shown ad was closed.
 */
public abstract class AdLoader implements Ad {

    protected final AdPlacement placement;
    private final AdRequest request;
    private NativeAd ad;
    /**
     * The view still loading; its listener acts only while it is still this field, so a dropped
     * load is ignored.
     */
    private AdView pending;
    /**
     * Set by trigger() when a show was asked for before the ad was ready.
     */
    private boolean showWhenLoaded;

    AdLoader(AdPlacement placement, boolean large) {
        this.placement = placement;
        this.request = new AdRequest(placement.getEntrance(), large);
    }

    /** R.id.hk for view places, R.id.hp for full-screen places. */
    protected abstract int readyMessage();

    public AdRequest getRequest() {
        return request;
    }

    /** The loaded ad, or null. */
    public Ad getAd() {
        return ad;
    }

    public boolean isLoaded() {
        return ad != null;
    }

    public View getAdView() {
        return ad == null ? null : ad.getView();
    }

    /** Loads unless an ad is loading; an ad already held is announced again. */
    public void preload() {
        // A held ad is announced again rather than reloaded, so a page registered late still gets
        // the ready message.
        if (ad != null) {
            post(readyMessage());
        } else if (pending == null) {
            load();
        }
    }

    /** Drops the held ad and loads a new one; nothing loads while the ad module is off. */
    public void load() {
        // With the module off, the held ad and any pending load stay as they are.
        if (!SdkCore.getInstance().getAdConfig().isEnabled()) {
            return;
        }
        // Clears pending, so a listener of an earlier load sees it no longer matches.
        destroy();
        final AdView view = new AdView(SdkCore.getInstance());
        pending = view;
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // A load replaced or destroyed meanwhile is ignored and its view is not kept.
                if (pending != view) {
                    return;
                }
                pending = null;
                ad = new NativeAd(request, view);
                post(readyMessage());
                // Cleared before show, so one request shows at most once.
                if (showWhenLoaded) {
                    showWhenLoaded = false;
                    show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only the current load reports ho; clearing pending lets the next preload start a
                // new load.
                if (pending == view) {
                    pending = null;
                    post(R.id.ho);
                }
            }
        });
        view.loadAd();
    }

    public void destroy() {
        // Clearing pending turns the callbacks of the load in flight into no-ops.
        pending = null;
        showWhenLoaded = false;
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    /** Shows the loaded ad full screen; does nothing when none is loaded. */
    @Override
    public void show() {
        if (ad != null) {
            ad.show();
        }
    }

    /**
     * Shows the ad now, or loads one and shows it once loaded; with preloadOnly it only makes
     * sure an ad is held.
     */
    public void trigger(boolean preloadOnly) {
        if (ad != null) {
            if (!preloadOnly) {
                show();
            }
            return;
        }
        preload();
        // Set only when a load is running; with the module off none starts, so nothing shows
        // later.
        showWhenLoaded = !preloadOnly && pending != null;
    }

    /** The shown ad was closed: it is used up, and hn tells the pages. */
    public void onClosed() {
        // Destroyed before hn is posted, so a page that preloads on hn starts a fresh load.
        destroy();
        post(R.id.hn);
    }

    public void onClicked() {
        SdkCore.getInstance().logEvent("ad", "click", placement.getEntrance());
    }

    private void post(int what) {
        Message message = Message.obtain();
        message.what = what;
        // The entrance key, the same string ActionType.getKey() gives for that place.
        message.obj = placement.getEntrance();
        SdkCore.getInstance().postMessage(message);
    }
}
