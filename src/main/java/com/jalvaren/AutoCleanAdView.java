/*
 * Page that fills its layout with an AUTO_CLEAN ad and a title, inflating the layout into itself.
 * Each refresh moves the ad view from the app's ad config into its holder. AutoCleanPresenter
 * drives it through onEvent, where event 1 appends the passed text to the title. The close control
 * finishes the host activity.
 */
package com.jalvaren;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;
import com.google.android.gms.ads.AdView;

public class AutoCleanAdView extends BasePage<AutoCleanPresenter> implements View.OnClickListener {
    private TextView titleText;
    private ViewGroup adWrapper;
    private ViewGroup adHolder;
    public AutoCleanAdView(Context context) {
        super(context);
    }
    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a4, this);
    }
    @Override
    public void initViews(View view) {
        adWrapper = view.findViewById(R.id.a8);
        adHolder = view.findViewById(R.id.a7);
        titleText = view.findViewById(R.id.bi);
        ((TextView)view.findViewById(R.id.ok)).setText(getString(R.string.bp));
        titleText.setText(getString(R.string.eq));
        view.findViewById(R.id.close).setOnClickListener(this);
    }
    @Override
    public void refresh() {
        super.refresh();
        View adView = app.getAdConfig().getAdView(ActionType.AUTO_CLEAN);
        // Only an AdView gets 9dp of vertical padding on the wrapper; other ad view types keep the
        // wrapper's existing padding.
        if (adView instanceof AdView) {
            adWrapper.setPadding(0, DensityUtil.dpToPx(getActivity(), 9.0F), 0, DensityUtil.dpToPx(getActivity(), 9.0F));
        }
        if (null != adView) {
            adHolder.removeAllViews();
            // A view can have only one parent, so the ad is detached from wherever it was last
            // shown, or addView would throw IllegalStateException. Clearing the holder first keeps
            // one ad in it across repeated refreshes.
            ViewParent parent =  adView.getParent();

            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(adView);
            }
            adHolder.addView(adView);
        }
    }
    @Override
    public void onEvent(int event, Object data) {
        super.onEvent(event, data);
        switch (event) {

            case 1:
                // Event 1 carries the presenter's size text, e.g. "3.5MB", which is appended to
                // the base title string.
                this.titleText.setText(getString(R.string.eq) + data);

            default:

        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
               // The check makes a close press while the activity is already finishing do nothing.
               if ( !getActivity().isFinishing()) {
                   getActivity().finish();

               }
                break;
        }
    }
}
