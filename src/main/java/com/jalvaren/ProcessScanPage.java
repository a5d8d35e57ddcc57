/*
 * Runs a scan behind a Lottie animation, then shows a selectable list of running apps with a clean
 * button. The animation's start calls the presenter's startScan. Results return through
 * updateState event ids: 2 cancels the animation, 3 shows a view in the bottom layout, 4 shows a
 * temperature, 5 shows or hides the clean button, and 6 stores the scan result. When the animation
 * ends, ScanEndRunnable runs 200 ms later and either fills the list from the stored result or goes
 * straight to CleanerDetailView, which gets the selected keys while this page finishes.
 */
package com.jalvaren;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.ui.CleanerDetailView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProcessScanPage extends BasePage<CpuScanPresenter> implements Animator.AnimatorListener,View.OnClickListener{

    /**
     * The package-private fields here and below are read or changed by ScanEndRunnable.
     */
    LottieAnimationView scanAnimation;
    TextView hintText;
    LinearLayout resultLayout;
    private TextView totalSizeText;
    private RecyclerView processList;
    private TextView cleanButton;
    LinearLayout bottomLayout;
    ViewGroup footerLayout;
    private Animation showAnim;
    private Animation hideAnim;
    private ItemSelectAdapter processAdapter;
    /**
     * Created once in initContent and later refilled in place rather than replaced, since the same
     * list is given to processAdapter.
     */
    private List<RunningAppInfo> processes;
    /**
     * Null until event 6 arrives; ScanEndRunnable treats null the same as an empty result.
     */
    MemoryScanResult scanResult;
    private TitleBarView titleBar;

    public ProcessScanPage(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context)
                .inflate(R.layout.a8,this);
    }

    @Override
    public void bindViews(View self) {
        // The title bar is built in code and added to the o5 container.
        titleBar = new TitleBarView(getActivity());
        ((ViewGroup)self.findViewById(R.id.o5)).addView(titleBar);

        totalSizeText = self.findViewById(R.id.ou);
        processList = self.findViewById(R.id.gs);
        cleanButton = self.findViewById(R.id.ci);
        scanAnimation = self.findViewById(R.id.gp);
        hintText = self.findViewById(R.id.ck);
        resultLayout = self.findViewById(R.id.g6);
        footerLayout = self.findViewById(R.id.n4);
        bottomLayout = self.findViewById(R.id.b1);

        // Temperatures at or above 40 pick string ct, and lower values pick cs.
        double cpuTemperature = app.getDataModule().getCpuTemperature();
        int resId = cpuTemperature >= 40 ? R.string.ct : R.string.cs;
        ((TextView)self.findViewById(R.id.cj)).setText(getString(resId));

        ((TextView)self.findViewById(R.id.ck)).setText(getString(R.string.cu));
        ((TextView)self.findViewById(R.id.ci)).setText(getString(R.string.cr));
        ((TextView)self.findViewById(R.id.ov)).setText(getString(R.string.he));

        // This id is cleanButton, so its clicks reach onClick.
        self.findViewById(R.id.ci).setOnClickListener(this);
    }

    @Override
    public void initContent() {
        super.initContent();
        titleBar.setTitle(getString(R.string.cn),R.drawable.ft);
        titleBar.setBackClickListener(this);
        titleBar.apply();

        showAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.q);
        hideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.r);

        scanAnimation.setAnimation("cool_scan/data.json");
        scanAnimation.setImageAssetsFolder("cool_scan/images/");
        // The listener must be added before playAnimation so that onAnimationStart fires and
        // starts the scan; adding it later would miss that callback.
        scanAnimation.addAnimatorListener(this);

        scanAnimation.playAnimation();

        processList.setLayoutManager(new LinearLayoutManager(getActivity()));
        processList.setNestedScrollingEnabled(false);

        processes = new ArrayList<>();
        processAdapter = new ItemSelectAdapter(getActivity(),processes,
                getString(R.string.co));
        processList.setAdapter(processAdapter);

    }

    @Override
    public void onAnimationStart(Animator animation) {
        getPresenter().startScan();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view swap is deferred by 200 ms on the UI handler, and the runnable changes views
        // only if hintText is bound.
        UiHandler.postDelayed(new ScanEndRunnable(ProcessScanPage.this),200);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ci:{
                // A hidden button ignores clicks.
                if (cleanButton.getVisibility() == View.GONE) return;
                openCleanSelect();
                app.logEvent("fun","click",
                        "cpu_cooler_button");
                break;
            }
            // bj is the title bar's back image, set through setBackClickListener. It stops
            // a running scan animation, then closes the page.
            case R.id.bj:{
                if (scanAnimation.isAnimating()){
                    scanAnimation.cancelAnimation();
                }
                getActivity().finish();
                break;
            }
        }
    }

    @Override
    public void updateState(int eventId, Object object) {
        super.updateState(eventId, object);
        switch (eventId){
            case 2:{
                if (scanAnimation.isAnimating()){
                    scanAnimation.cancelAnimation();
                }
                break;
            }
            case 3:{
                // For event 3, object must be a View, which is shown inside bottomLayout.
                ViewAnimator.show(bottomLayout, (View) object);
                break;
            }
            case 4:{
                BigDecimal decimal = new BigDecimal(((TemperatureInfo)object).getValue());
                // Rounds half up to one decimal place: a value of 42.25 shows as 42.3, and 42.24
                // shows as 42.2.
                totalSizeText.setText(String.valueOf(decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                break;
            }
            case 5:{
                // For event 5, object must be a ButtonState.
                setShowButtonView((ButtonState) object);
                break;
            }
            case 6:{
                // The result is only stored here and is used when ScanEndRunnable runs after the
                // animation ends.
                this.scanResult = (MemoryScanResult)object;
                app.logEvent("fun","complete",
                        "cpu_cooler_scaned");
                break;
            }
        }
    }

    /**
     * 打开清理页面
     */
    final void openCleanSelect() {
        Intent intent = new Intent(getActivity(), CleanerDetailView.class);
        // The selected keys go under "selectmemorychooseset", and this class's name goes under
        // "fromPage".
        intent.putExtra("selectmemorychooseset", this.processAdapter.getSelectedKeys());
        intent.putExtra("fromPage", ProcessScanPage.class.getName());
        getActivity().launch(intent);
        // Finishing right after the launch removes this page from the back stack.
        getActivity().finish();
    }


    public void setAdapterProcessInfo(List<RunningAppInfo> processesResult) {
        // The list is refilled before toggleSelectAll, so the toggle applies to the new entries.
        this.processes.clear();
        this.processes.addAll(processesResult);
        this.processAdapter.toggleSelectAll();
        playResultAnimation();
        // The button is shown even if it is already visible, which replays the show animation.
        cleanButton.setVisibility(View.VISIBLE);
        cleanButton.startAnimation(showAnim);
    }

    private void playResultAnimation() {
        // The layout animation runs on the list's children at its next layout pass.
        processList.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.p));
        processList.scheduleLayoutAnimation();
    }

    public void setShowButtonView(ButtonState buttonState) {
        // Acts only when visibility actually changes, so repeating a state does not replay an
        // animation.
        if (buttonState.isShown() && cleanButton.getVisibility() == View.GONE) {
            cleanButton.setVisibility(View.VISIBLE);
            cleanButton.startAnimation(showAnim);
        } else if (!buttonState.isShown() && cleanButton.getVisibility() ==
                View.VISIBLE) {
            cleanButton.startAnimation(hideAnim);
            cleanButton.setVisibility(View.GONE);
        }
    }
}
