/*
 * Builds the about screen by inflating layout a0 into this view and putting a TitleBarView in
 * front of it. It then fills in the app name, the version text and two underlined policy links,
 * and sends clicks on four views to its own onClick. onInit needs initViews to have run first,
 * because it sets up the toolbar created there. A click does one of three things: it opens
 * HtmlViewerActivity with a page address and title, passes a tap to DevUnlockPresenter.countTap,
 * or opens TestChannelActivity once the "dev" flag in AppConfig is set.
 */
package com.jalvaren;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;

public class AboutView extends BasePage<DevUnlockPresenter> implements View.OnClickListener {

    TitleBarView toolbar;
    TextView versionView;

    public AboutView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a0, this);
    }

    @Override
    public void initViews(View root) {
        toolbar = new TitleBarView(getActivity());
        // Index 0 places the title bar ahead of the children that the inflate call attached to
        // this view.
        addView(toolbar, 0);

        versionView = root.findViewById(R.id.i);
        ((TextView) root.findViewById(R.id.h)).setText(getActivity().getString(R.string.app_name));

        ((TextView) root.findViewById(R.id.i)).setText(getString(R.string.ap) + AppUtils.getVersionName());
        //隐私政策和用户协议;
        TextView textPolicy = root.findViewById(R.id.nn);
        // setFlags replaces the whole flag set with UNDERLINE_TEXT_FLAG alone.
        textPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) root.findViewById(R.id.nn)).setText(getString(R.string.h1));
        TextView textProtocol = root.findViewById(R.id.privacy);
        textProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) root.findViewById(R.id.privacy)).setText(getString(R.string.em));

        // All four registrations go to onClick below, which picks a branch by view id.
        root.findViewById(R.id.nn).setOnClickListener(this);
        root.findViewById(R.id.privacy).setOnClickListener(this);

        root.findViewById(R.id.dy).setOnClickListener(this);
        root.findViewById(R.id.i).setOnClickListener(this);
    }


    @Override
    public void onInit() {
        super.onInit();
        toolbar.setTitle(getString(R.string.dx), R.drawable.ft);
        toolbar.setBackClickListener(new AboutCloseListener(this));
        toolbar.apply();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the version text does something only when "dev" is stored as true, which
        // countTap writes after enough taps on dy.
        if (id == R.id.i) {
            if (AppConfig.getInstance().getBoolean("dev", false)) {
                getActivity().startActivity(new Intent(getActivity(), TestChannelActivity.class));
            }
        } else if (id == R.id.dy) {
            // The tap is counted in the presenter, which sets the flag checked in the branch
            // above.
            getPresenter().countTap();
        } else if (id == R.id.privacy) {
            // Both policy pages open in HtmlViewerActivity with html_url and html_title extras. The
            // title reuses the link's own label string.
            Intent intent = new Intent();
            intent.putExtra("html_url", "https://docs.example/privacy/home");
            intent.putExtra("html_title", getString(R.string.em));
            intent.setClass(getActivity(), HtmlViewerActivity.class);
            getActivity().startActivity(intent);
        } else if (id == R.id.nn) {
            // The terms branch builds the same kind of intent as the privacy branch, with its own
            // page address and label.
            Intent intent = new Intent();
            intent.putExtra("html_url", "https://docs.example/terms/home");
            intent.putExtra("html_title", getString(R.string.h1));
            intent.setClass(getActivity(), HtmlViewerActivity.class);
            getActivity().startActivity(intent);
        }

    }
}
