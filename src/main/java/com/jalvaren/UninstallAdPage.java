/*
 * Shows the APP_UNINSTALL ad under a fixed message and closes the host activity when the close
 * view is tapped. attachUninstallAd places the ad view in adContainer at start-up, and again on
 * onRefresh(1), which UninstallPresenter sends once the ad is ready. When the ad is a Google
 * Mobile Ads AdView, the surrounding container gets 9 dp of top and bottom padding.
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

public class UninstallAdPage extends BasePage<UninstallPresenter> implements View.OnClickListener{

    ViewGroup adContainer;
    /**
     * Gets vertical padding only when the ad is an AdView.
     */
    ViewGroup adPaddingContainer;

    public UninstallAdPage(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context)
                .inflate(R.layout.ad,this);
    }

    @Override
    public void bindViews(View root) {
        adPaddingContainer = root.findViewById(R.id.a8);
        adContainer = root.findViewById(R.id.a7);

        ((TextView)root.findViewById(R.id.pp)).setText(getString(R.string.bk));

        root.findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void initContent() {
        super.initContent();

        attachUninstallAd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:{
                if (!getActivity().isFinishing()){
                    getActivity().finish();
                }
                break;
            }
        }
    }

    @Override
    public void onRefresh(int msg) {
        super.onRefresh(msg);

        if (msg == 1){
            attachUninstallAd();
        }
    }

    private void attachUninstallAd(){
        View view = app.getAdConfig().getAdView(ActionType.APP_UNINSTALL);

        // The padding is set before the null check and never cleared, so it stays if a later
        // refresh attaches a different kind of view.
        if (view instanceof AdView) {
            adPaddingContainer.setPadding(0,
                    DensityUtil.dpToPx(getActivity(), 9),0,
                    DensityUtil.dpToPx(getActivity(), 9));
        }
        if (view != null){
            adContainer.removeAllViews();

            // The ad view may still sit in another parent, and addView throws for a view that
            // already has one, so it is detached first.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup){
                ((ViewGroup) parent).removeView(view);
            }

            adContainer.addView(view);
        }
    }
}
