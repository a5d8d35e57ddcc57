/*
 * Shows the battery-saver finish screen: it plays a Lottie "power_over" animation and, when it
 * ends, reveals the done and content layouts, shows the completion interstitial ad and logs
 * completion. In onShow, the action container is shown only while the lock state is unlocked.
 * Clicks handle back and enabling smart clean, and every click id is then passed on to
 * FunctionNavigator.openFunction. Presenter events can cancel the animation or show a view inside
 * the card container.
 */
package com.jalvaren;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvaren.booster.cleaner.pro.R;

public class BatterySaverSmartView extends BasePage<BatterySaverPresenter>
        implements Animator.AnimatorListener, View.OnClickListener {

    private LottieAnimationView animationView;
    private ViewGroup contentLayout;
    private ViewGroup doneLayout;
    private TitleBarView toolbar;
    private ViewGroup cardContainer;
    private ViewGroup actionContainer;

    public BatterySaverSmartView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a6, this);
    }

    @Override
    public void bindViews(View view) {

        // header
        toolbar = new TitleBarView(getActivity());
        ViewGroup headerView = view.findViewById(R.id.o5);
        headerView.addView(toolbar);

        animationView = view.findViewById(R.id.gp);
        contentLayout = view.findViewById(R.id.gi);
        doneLayout = view.findViewById(R.id.g1);
        cardContainer = view.findViewById(R.id.b1);
        actionContainer = view.findViewById(R.id.es);

        // R.id.on is the smart-clean enable button handled in onClick; R.id.jk, jm, jh and po have
        // no case of their own and are handled only by FunctionNavigator.openFunction.
        view.findViewById(R.id.on).setOnClickListener(this);

        ((TextView) view.findViewById(R.id.or)).setText(getString(R.string.bt));
        ((TextView) view.findViewById(R.id.oq)).setText(getString(R.string.bs));
        ((TextView) view.findViewById(R.id.op)).setText(getString(R.string.bp));
        ((TextView) view.findViewById(R.id.oo)).setText(getString(R.string.bn));
        ((TextView) view.findViewById(R.id.on)).setText(getString(R.string.bm));

        ((TextView) view.findViewById(R.id.jj)).setText(getString(R.string.du));
        ((TextView) view.findViewById(R.id.jl)).setText(getString(R.string.dv));
        ((TextView) view.findViewById(R.id.jn)).setText(getString(R.string.dw));
        ((TextView) view.findViewById(R.id.ji)).setText(getString(R.string.dt));

        ((TextView) view.findViewById(R.id.pr)).setText(getString(R.string.hc));
        view.findViewById(R.id.jk).setOnClickListener(this);
        view.findViewById(R.id.jm).setOnClickListener(this);
        view.findViewById(R.id.jh).setOnClickListener(this);
        view.findViewById(R.id.po).setOnClickListener(this);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Evaluated on every onShow, so a change in lock state takes effect the next time the page
        // is shown.
        actionContainer.setVisibility(AppModules.getLockState().isUnlocked()
                ? View.VISIBLE : View.GONE);

        toolbar.setTitle(getString(R.string.br), R.drawable.ft);
        toolbar.setBackClickListener(this);
        toolbar.apply();

        animationView.setAnimation("power_over/data.json");
        animationView.setImageAssetsFolder("power_over/images/");
        // This page is its listener, so onAnimationEnd drives the reveal of the finished state.
        animationView.addAnimatorListener(this);
        animationView.playAnimation();

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bj:
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                getActivity().finish();
                break;
            case R.id.on:
                // Enables smart clean first, then moves contentLayout and actionContainer with
                // CleanTracker.transition and confirms with a toast.
                FunctionNavigator.enableSmartClean(app);
                CleanTracker.transition(contentLayout, actionContainer);
                ToastUtil.show(getString(R.string.bo));
                app.logEvent("fun", "click", "battery_saver_smart_clean_enable");
                break;
        }
        // Runs after the switch for every clicked id, including back and smart-clean enable, so
        // FunctionNavigator decides which ids open a function.
        FunctionNavigator.openFunction(getActivity(), view.getId());
    }

    @Override
    public void onEvent(int code, Object message) {
        super.onEvent(code, message);

        switch (code) {
            case 3:
                ViewAnimator.show(cardContainer, (View) message);
                break;

            // Code 2 cancels the animation only if it is still playing; a finished animation has
            // already triggered onAnimationEnd.
            case 2:
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // doneLayout is set in bindViews; the null check skips the whole reveal, including the ad
        // and log, if views were not bound.
        if (doneLayout != null) {
            doneLayout.setVisibility(VISIBLE);
            doneLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.q));

            findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            // contentLayout uses R.anim.s while doneLayout uses R.anim.q, so the two parts animate
            // in differently.
            contentLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.s));
            app.getAdConfig().getAd(ActionType.BATTERY_COMPLETED_INTERSTITIAL).show();
            app.logEvent("fun", "complete", "battery_saver_completed");
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
