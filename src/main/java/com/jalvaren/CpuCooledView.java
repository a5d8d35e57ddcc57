/*
 * Shows the result page after CPU cooling. initViews creates the title bar, looks up the
 * containers, and sets texts and click listeners. onStart then applies the title, decides whether
 * the smart-clean button is shown, and plays a Lottie animation from the cool_over assets. When
 * that animation ends, the completed and result sections appear with their own animations, the
 * completion interstitial is shown and an event is logged. The presenter drives the page through
 * updateState: state 2 stops the animation and state 3 places an ad view in the card container.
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

public class CpuCooledView extends BasePage<CpuCooledPresenter> implements Animator.AnimatorListener, View.OnClickListener
{
    /**
     * Holds the smart-clean button; onStart hides it when smart clean is already on, and it is
     * passed to CleanTracker when smart clean is enabled from this page.
     */
    private ViewGroup cleanButtonContainer;
    private ViewGroup cardContainer;
    private ViewGroup completedContainer;
    private ViewGroup resultContainer;
    private LottieAnimationView animationView;
    private TitleBarView headerView;
    public CpuCooledView(Context context)
    {
        super(context);
    }


    @Override
    public View createView(Context context)
    {
        return LayoutInflater.from(context).inflate(R.layout.a9, this);
    }

    @Override
    public void initViews(View view)
    {
        // The title bar is created here but set up in onStart, so initViews must run first.
        headerView = new TitleBarView(getActivity());
        ((ViewGroup)view.findViewById(R.id.o5)).addView(headerView);


        // onStart, onAnimationEnd and onClick read these fields, so none of them may run before
        // initViews.
        this.animationView = view.findViewById(R.id.gp);
        this.resultContainer = view.findViewById(R.id.gi);
        this.completedContainer = view.findViewById(R.id.g9);
        this.cardContainer = view.findViewById(R.id.b1);
        this.cleanButtonContainer = view.findViewById(R.id.es);

        // R.id.on gets its text below and is handled in onClick as the smart-clean switch.
        view.findViewById(R.id.on).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.oy)).setText(getString(R.string.cq));
        ((TextView) view.findViewById(R.id.ox)).setText(getString(R.string.cp));
        ((TextView) view.findViewById(R.id.op)).setText(getString(R.string.bp));
        ((TextView) view.findViewById(R.id.oo)).setText(getString(R.string.bn));
        ((TextView) view.findViewById(R.id.on)).setText(getString(R.string.bm));
        ((TextView) view.findViewById(R.id.jj)).setText(getString(R.string.du));
        ((TextView) view.findViewById(R.id.jl)).setText(getString(R.string.dv));
        ((TextView) view.findViewById(R.id.jn)).setText(getString(R.string.dw));
        ((TextView) view.findViewById(R.id.ji)).setText(getString(R.string.dt));
        ((TextView) view.findViewById(R.id.pr)).setText(getString(R.string.hc));

        // These views have no case in onClick; their ids reach only
        // FunctionNavigator.openFunction.
        view.findViewById(R.id.jk).setOnClickListener(this);
        view.findViewById(R.id.jm).setOnClickListener(this);
        view.findViewById(R.id.jh).setOnClickListener(this);
        view.findViewById(R.id.po).setOnClickListener(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The smart-clean button is hidden while smart clean is on and shown while it is off.
        cleanButtonContainer.setVisibility(app.getStateManager().getSettings().isSmartCleanEnabled() ? View.GONE : View.VISIBLE);


        this.headerView.setTitle(getString(R.string.cn), R.drawable.ft);
        headerView.setBackClickListener(this);
        headerView.apply();

        // The animation JSON and its images are loaded from the assets folder by path, and the
        // listener is attached before playAnimation so it receives the end callback.
        this.animationView.setAnimation("cool_over/data.json");
        this.animationView.setImageAssetsFolder("cool_over/images/");
        this.animationView.addAnimatorListener(this);
        this.animationView.playAnimation();
    }

    @Override
    public void onAnimationStart(Animator animation)
    {

    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Lottie's cancelAnimation reports only onAnimationCancel, so a cancel from the back button
        // or state 2 does not reach this block.
        if (completedContainer != null)
        {
            // The completed panel, the scroll view and the result panel are revealed together, and
            // the two panels each get their own entry animation.
            completedContainer.setVisibility(View.VISIBLE);
            completedContainer.startAnimation(AnimationUtils.loadAnimation(this.getActivity(), R.anim.q));

            findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.VISIBLE);

            resultContainer.startAnimation(AnimationUtils.loadAnimation(this.getActivity(), R.anim.s));
            // Showing the interstitial and logging the completion come after the result is on
            // screen.
            JalvaRenApplication.getInstance().getAdConfig().getAd(ActionType.CPU_COMPLETED_INTERSTITIAL).show();
            app.logEvent("fun", "complete", "cpu_cooler_completed");
        }
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {

    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {

    }

    @Override
    public void onClick(View view)
    {
        // After this switch, every click, whether handled or not, also goes to
        // FunctionNavigator.openFunction with the view's id.
        switch (view.getId())
        {
            case R.id.bj:
                // Cancelling first stops playback before the activity finishes.
                if (animationView.isAnimating())
                {
                    animationView.cancelAnimation();
                }

                this.getActivity().finish();
                break;
            // 被选中智能清理，点击打开功能
            case R.id.on:
                FunctionNavigator.enableSmartClean(app);
                CleanTracker.transition(resultContainer, cleanButtonContainer);
                ToastUtil.show(getString(R.string.bo));
                app.logEvent("fun", "click", "cpu_cooler_smart_clean_enable");
                break;
        }
        FunctionNavigator.openFunction(this.getActivity(), view.getId());
    }

    @Override
    public void updateState(int state, Object object)
    {
        super.updateState(state,object);
        switch (state)
        {
            case 0x2:
                // State 2 comes from the presenter's onFinish; cancel is called only while the
                // animation is playing.
                if (this.animationView.isAnimating())
                {
                    this.animationView.cancelAnimation();
                }

                break;
            case 0x3:
                // State 3 carries the ad view, which ViewAnimator places into the card container.
                ViewAnimator.show(this.cardContainer, (View) object);
                break;
        }

    }
}
