/*
 * Shows the result page after a memory boost. A Lottie animation plays first, and only when it
 * ends are the result and interstitial containers revealed and animated in, the interstitial ad
 * shown, and the completion logged. The presenter pushes numbered updates through onUpdate: 2
 * cancels a running animation, 3 places an ad view in the bottom container, and 4 shows the freed
 * size. onClick handles back and the smart-clean button, and it also passes every clicked id to
 * FunctionNavigator.openFunction.
 */
package com.jalvaren;

import android.animation.Animator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvaren.booster.cleaner.pro.R;

public class MemoryCompleteView extends BasePage<MemoryCompletePresenter> implements Animator.AnimatorListener, View.OnClickListener {

    private LottieAnimationView animationView;
    private NestedScrollView scrollView;
    private ViewGroup bottomContainer;
    private ViewGroup completeContainer;
    private ViewGroup interstitialContainer;
    private TitleBarView titleBar;
    private TextView sizeText;
    private ViewGroup sizeContainer;
    private ViewGroup smartCleanContainer;
    private ImageView iconView;

    public MemoryCompleteView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        // Passing this page as root attaches the layout to it, so the later findViewById calls on
        // this page find the layout's views.
        return LayoutInflater.from(context).inflate(R.layout.ai, this);
    }

    @Override
    public void initView(View view) {
        // The title bar is built in code and added to its container here; its title and back
        // listener are set later in onShow.
        titleBar = new TitleBarView(getActivity());
        ViewGroup titleBarContainer = view.findViewById(R.id.o5);
        titleBarContainer.addView(titleBar);

        animationView = findViewById(R.id.gp);
        sizeText = findViewById(R.id.pe);
        completeContainer = findViewById(R.id.gd);
        interstitialContainer = findViewById(R.id.gi);
        sizeContainer = findViewById(R.id.gh);
        iconView = findViewById(R.id.f0);

        // The inflated layout must contain a view with the id scrollView.
        scrollView = findViewById(R.id.scrollView);
        bottomContainer = findViewById(R.id.b1);

        smartCleanContainer = view.findViewById(R.id.es);
        view.findViewById(R.id.on).setOnClickListener(this);

        ((TextView) view.findViewById(R.id.l3)).setText(getString(R.string.eq));
        ((TextView) view.findViewById(R.id.l2)).setText(getString(R.string.er));
        ((TextView) view.findViewById(R.id.op)).setText(getString(R.string.bp));
        ((TextView) view.findViewById(R.id.oo)).setText(getString(R.string.bn));
        ((TextView) view.findViewById(R.id.on)).setText(getString(R.string.bm));
        ((TextView) view.findViewById(R.id.jj)).setText(getString(R.string.du));
        ((TextView) view.findViewById(R.id.jl)).setText(getString(R.string.dv));
        ((TextView) view.findViewById(R.id.jn)).setText(getString(R.string.dw));
        ((TextView) view.findViewById(R.id.ji)).setText(getString(R.string.dt));
        ((TextView) view.findViewById(R.id.pr)).setText(getString(R.string.hc));
        // These entries have no case in onClick's switch; their only effect is
        // FunctionNavigator.openFunction with their id.
        view.findViewById(R.id.jk).setOnClickListener(this);
        view.findViewById(R.id.jm).setOnClickListener(this);
        view.findViewById(R.id.jh).setOnClickListener(this);
        view.findViewById(R.id.po).setOnClickListener(this);

    }

    @Override
    public void onShow() {
        super.onShow();

        // The smart-clean prompt is hidden when smart clean is already on and shown otherwise,
        // checked again on each show.
        smartCleanContainer.setVisibility(app.getStateManager().getSettings().isSmartCleanEnabled() ? GONE : VISIBLE);
        titleBar.setTitle(getString(R.string.ep), R.drawable.ft);
        titleBar.setBackClickListener(this);
        titleBar.apply();

        animationView.setAnimation("ram_clean_over/data.json");
        animationView.setImageAssetsFolder("ram_clean_over/images/");
        // The page is registered as listener before play starts, so onAnimationStart hides the
        // containers for the whole run.
        animationView.addAnimatorListener(this);
        animationView.playAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bj:
                /* 处理动画过程中退出的情况 */
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                getActivity().finish();
                break;
            case R.id.on:
                FunctionNavigator.enableSmartClean(app);
                // After smart clean is turned on, the prompt container is handed to CleanTracker,
                // a toast confirms the change, and the click is logged.
                CleanTracker.transition(null, smartCleanContainer);
                ToastUtil.show(getString(R.string.bo));
                app.logEvent("fun", "click", "memory_booster_smart_clean_enable");
                break;
        }
        // Runs after the switch for every click, including back and smart clean.
        FunctionNavigator.openFunction(getActivity(), v.getId());
    }

    @Override
    public void onUpdate(int actionType, Object object) {
        super.onUpdate(actionType, object);

        switch (actionType) {
            case 2:
                if (animationView.isAnimating()) {          // 处理动画过程中退出的情况
                    animationView.cancelAnimation();
                }
                break;

            case 3:
                // object must be the ad View that the presenter got for MEMORY_COMPLETED.
                ViewAnimator.show(bottomContainer, (View) object);
                break;

            case 4:
                // object must be a String, which is the size extra the presenter read from the
                // intent.
                setReleaseMemorySize((String) object);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
         /* 设置动画未执行完成时不显示 */
        completeContainer.setVisibility(GONE);
        interstitialContainer.setVisibility(GONE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Null only if initView has not run; in that case the end of the animation changes
        // nothing.
        if (completeContainer != null) {
            completeContainer.setVisibility(VISIBLE);

            completeContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.q));

            findViewById(R.id.scrollView).setVisibility(VISIBLE);

            interstitialContainer.setVisibility(VISIBLE);

            interstitialContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.s));

            // The interstitial is shown only here, after the result views are visible.
            app.getAdConfig().getAd(ActionType.MEMORY_COMPLETED_INTERSTITIAL).show();

            app.logEvent("fun", "complete", "memory_booster_completed");
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    public void setReleaseMemorySize(String size) {
        // The size block becomes visible only when update 4 arrives; until then it stays as the
        // layout defines it.
        sizeContainer.setVisibility(View.VISIBLE);      // 显示释放的内存大小布局
        sizeText.setText(size);
    }

}
