/*
 * Hosts one NativeAd's view at full width and the subclass's contentHeight, with a close button
 * laid over its top end corner. bind wires both tap handlers, and they read the listener field
 * only when tapped, so setEventListener may be called before or after bind.
 */
package com.jalvaren;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * Shows a native ad with a close button; a tap on the ad reports a click, the button a close.
 * It takes focus, so key events reach its key listener.
 */
public abstract class NativeAdView extends FrameLayout {

    /**
     * While null, taps on the ad or the close button are ignored.
     */
    private AdEventAdapter listener;
    private NativeAd ad;

    public NativeAdView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** The height of the ad's content in this style. */
    protected abstract int contentHeight();

    /**
     * Fails when NativeAd.destroy has already cleared the view; otherwise replaces whatever this
     * view held before.
     */
    public void bind(AdRequest request, NativeAd nativeAd) throws AdLoadException {
        View content = nativeAd.getView();
        if (content == null) {
            throw new AdLoadException(request.getEntrance(), nativeAd.getNetworkName(), "ad destroyed");
        }
        ad = nativeAd;
        // Clearing first lets the same view be bound again without stacking a second content view
        // or close button.
        removeAllViews();
        // A view can have only one parent, and addView throws IllegalStateException otherwise, so
        // the content is first detached from any earlier host.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight(), Gravity.CENTER));
        // Reports the ad held in the field at tap time, through the listener set at that moment.
        content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(ad);
            }
        });
        TextView close = new TextView(getContext());
        close.setId(R.id.close);
        close.setText("\u2715");
        close.setTextSize(24);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF757575);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClosed(ad);
            }
        });
        // Added after the content, so it is drawn over the ad.
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setEventListener(AdEventAdapter listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Focus is requested on each attach, not only once at construction.
        requestFocus();
    }
}
