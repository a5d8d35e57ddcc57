/*
 * Result page driven by AdvancedCleanPresenter. It inflates its layout into itself, puts a
 * TitleBarView in front of it, sets the labels of several text views and routes their clicks to
 * FunctionNavigator. On refresh the ad container is hidden whenever smart clean is enabled in
 * settings. Enabling smart clean from here also hands that container to CleanTracker.transition
 * and shows a toast. The presenter's event 2 passes a view that goes, with contentLayout, to
 * ViewAnimator.show.
 */
package com.jalvaren;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;

public class CleanResultView extends BasePage<AdvancedCleanPresenter> implements View.OnClickListener {
    private LinearLayout contentLayout;
    private TitleBarView toolbar;
    private ViewGroup adContainer;

    public CleanResultView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a1, this);
    }
    @Override
    public void initViews(View view) {
        toolbar = new TitleBarView(getActivity());
        // Index 0 puts the toolbar before the inflated layout among this page's children.
        addView(toolbar, 0);

        contentLayout = view.findViewById(R.id.b1);
        adContainer = view.findViewById(R.id.es);

        ((TextView)view.findViewById(R.id.op)).setText(getString(R.string.bp));
        ((TextView)view.findViewById(R.id.oo)).setText(getString(R.string.bn));
        ((TextView)view.findViewById(R.id.on)).setText(getString(R.string.bm));
        view.findViewById(R.id.on).setOnClickListener(this);

        ((TextView)view.findViewById(R.id.jj)).setText(getString(R.string.du));
        ((TextView)view.findViewById(R.id.jl)).setText(getString(R.string.dv));
        ((TextView)view.findViewById(R.id.jn)).setText(getString(R.string.dw));
        ((TextView)view.findViewById(R.id.ji)).setText(getString(R.string.dt));
        ((TextView)view.findViewById(R.id.pr)).setText(getString(R.string.hc));
        view.findViewById(R.id.jk).setOnClickListener(this);
        view.findViewById(R.id.jm).setOnClickListener(this);
        view.findViewById(R.id.jh).setOnClickListener(this);
        view.findViewById(R.id.po).setOnClickListener(this);
    }
    @Override
    public void refresh() {
        super.refresh();
        toolbar.setTitle(getString(R.string.at), R.drawable.ft);
        // The toolbar's back click is handled by this page's onClick.
        toolbar.setBackClickListener(this);
        toolbar.apply();

        boolean smartCleanEnabled = app.getStateManager().getSettings().isSmartCleanEnabled();
        // Smart clean on → container GONE, off → VISIBLE, so after R.id.on turns it on, later
        // refreshes keep the container hidden.
        adContainer.setVisibility( smartCleanEnabled ? GONE:VISIBLE);
    }

    public void onDetached() {

    }
    @Override
    public void onEvent(int event, Object data) {
        super.onEvent(event, data);
        switch (event) {
            case 2:
                ViewAnimator.show(contentLayout, (View)data);
                break;
            default:

        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bj:
                getActivity().finish();
                break;
            case R.id.on:
                FunctionNavigator.enableSmartClean(app);
                CleanTracker.transition(null, adContainer);
                ToastUtil.show(getString(R.string.bo));
                break;
            default:
        }
        // This runs after the switch for every click, R.id.bj and R.id.on included, so each
        // clicked id also goes through FunctionNavigator.openFunction.
        FunctionNavigator.openFunction(getActivity(), view.getId());
    }
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {

            default:
        }
    }
}
