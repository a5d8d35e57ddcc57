/*
 * Shows an installed app's name, icon and a size-dependent message above an ad slot, and closes
 * the host activity when the close view is tapped. bindAppInfo reads the package from the host
 * intent's "package_name" extra and picks a title, description, inline icon and text colour from
 * three size bands. attachInstallAd puts the APP_INSTALL ad view into adContainer at start-up. It
 * runs again whenever onRefresh receives 1, which InstallPresenter sends once the ad is ready.
 */
package com.jalvaren;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;

public class InstallAdPage extends BasePage<InstallPresenter> implements View.OnClickListener{

    /**
     * Holds only the current ad view, because attachInstallAd clears it before each add.
     */
    ViewGroup adContainer;
    TextView titleText;
    TextView descText;
    ImageView appIcon;
    TextView appName;
    TextView sizeText;

    public InstallAdPage(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        // Inflating with this page as root attaches the layout to the page, so the returned view
        // is the page itself.
        return LayoutInflater.from(context)
                .inflate(R.layout.ac,this);
    }

    @Override
    public void bindViews(View self) {
        adContainer = self.findViewById(R.id.a7);
        appIcon = self.findViewById(R.id.ek);
        appName = self.findViewById(R.id.ej);
        descText = self.findViewById(R.id.ba);
        titleText = self.findViewById(R.id.b9);
        sizeText = self.findViewById(R.id.b_);

        // Only the close view gets a listener, and onClick handles no other id.
        self.findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void initContent() {
        super.initContent();

        bindAppInfo();
        attachInstallAd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:{
                // A second tap while the activity is already finishing does nothing.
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

        // Any other refresh code reaches only the base class.
        if (msg == 1){
            attachInstallAd();
        }
    }

    private void attachInstallAd(){
        View view = app.getAdConfig().getAdView(ActionType.APP_INSTALL);
        // With no ad view ready, the container keeps what it held, and a later onRefresh(1) tries
        // again.
        if (view != null){
            adContainer.removeAllViews();

            // A view can have only one parent, and addView throws if the ad view is still attached
            // elsewhere, so it is detached first.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup){
                ((ViewGroup) parent).removeView(view);
            }

            adContainer.addView(view);
        }
    }

    private void bindAppInfo(){
        AppInfo appInfo = app.getAppManager().getInstalledApp(host.getIntent().getStringExtra("package_name"));
        // Without a matching installed app, every view keeps its inflated contents.
        if (appInfo == null) return;

        //应用图标
        appIcon.setImageDrawable(appInfo.getIcon());
        //应用名称
        appName.setText(appInfo.getLabel());

        String title = "";
        String desc = "";
        int color = 0;
        Drawable icon = new BitmapDrawable(getResources());
        // The bands in bytes are 20,971,520 for 20 MB and 8,388,608 for 8 MB. A 10 MB app
        // (10,485,760 bytes) fails this test and lands in the middle band. A negative size reaches
        // the last branch.
        if (appInfo.getSize() >= 1024 * 1024 * 20 || appInfo.getSize() == 0) {
            //不小于20M,或者为0
            title = getString(R.string.be);
            desc = getString(R.string.bd);
            icon = getResources().getDrawable(R.drawable.gg);
            color = getResources().getColor(R.color.e4);
        } else if (appInfo.getSize() < 1024 * 1024 * 20 && appInfo.getSize() >= 1024 * 1024 * 8) {
            title = getString(R.string.bj);
            desc = getString(R.string.bi);
            icon = getResources().getDrawable(R.drawable.gi);
            color = getResources().getColor(R.color.e6);
        } else if (appInfo.getSize() < 1024 * 1024 * 8) {
            title = getString(R.string.bh);
            desc = getString(R.string.bg);
            icon = getResources().getDrawable(R.drawable.gh);
            color = getResources().getColor(R.color.e5);
        }

        //根据大小设置对应文本
        if (appInfo.getSize() > 0){
            sizeText.setVisibility(View.VISIBLE);
            // Formatter.formatFileSize turns the byte count into a localized size string, which
            // fills string bf.
            sizeText.setText(getString(R.string.bf, Formatter.formatFileSize(getActivity(), appInfo.getSize())));
        }else{
            // A zero size still takes the first band's texts above, but the size line is hidden.
            sizeText.setVisibility(View.GONE);
        }

        titleText.setText(title);
        try {
            Spannable spannable = new SpannableString(desc);
            // An ImageSpan draws its drawable at the drawable's bounds, so the icon is sized here
            // to 18 dp square.
            icon.setBounds(0, 0, DensityUtil.dpToPx(host, 18), DensityUtil.dpToPx(host, 18));
            // The icon is drawn in place of the last seven characters of desc. If desc is shorter
            // than seven characters, the start index is negative, setSpan throws, and the catch
            // below shows plain text.
            spannable.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), desc.length() - 7, desc.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            descText.setText(spannable);
        } catch (Exception e) {
            e.printStackTrace();
            descText.setText(desc);
        }
        // The band colour applies to the whole description, with or without the span.
        descText.setTextColor(color);
    }
}
