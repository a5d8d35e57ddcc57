/*
 * Runs the battery-saver scan screen: it plays a Lottie scan animation, fills a list of running
 * apps from the scan result, and leads to the app selection page. Playing the animation triggers
 * the presenter refresh in onAnimationStart, and presenter events arrive through onEvent, where
 * code 6 stores the scan result and code 5 shows or hides the clean button. When the animation
 * ends, a ScanResultRunnable is posted 200 ms later to build the result screen from the stored
 * result. onShow creates the list, adapter and fade animations, so setAdapterProcessInfo and
 * setShowButtonView need onShow to have run first.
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
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.ui.MenuView;

import java.util.ArrayList;
import java.util.List;

public class BatterySaverScanView extends BasePage<BatteryScanPresenter>
        implements Animator.AnimatorListener, View.OnClickListener {

    /**
     * The fields without private are read directly by ScanResultRunnable when it builds the result
     * screen.
     */
    TextView statusText;
    ViewGroup bottomLayout;
    /**
     * Set only by event code 6; if the animation ends before that event, it is still null and
     * ScanResultRunnable opens the selection page straight away.
     */
    MemoryScanResult scanResult;
    private TextView cleanButton;
    LinearLayout resultLayout;
    private TitleBarView toolbar;
    private RecyclerView processList;
    private RunningAppsAdapter processAdapter;
    /**
     * Created in onShow and given to the adapter; setAdapterProcessInfo clears and refills this
     * same instance rather than assigning a new list.
     */
    private List<RunningAppInfo> processInfos;
    LottieAnimationView animationView;
    TextView resultCountText;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    LinearLayout scanLayout;

    public BatterySaverScanView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a5, this);
    }

    @Override
    public void bindViews(View view) {
        // The toolbar is built in code and added into the header container here; its title and
        // back listener are set later in onShow.
        toolbar = new TitleBarView(getActivity());
        ViewGroup headerView = view.findViewById(R.id.o5);
        headerView.addView(toolbar);

        resultCountText = view.findViewById(R.id.ou);
        processList = view.findViewById(R.id.gs);
        cleanButton = view.findViewById(R.id.bn);
        animationView = view.findViewById(R.id.gp);
        statusText = view.findViewById(R.id.bp);
        resultLayout = view.findViewById(R.id.g3);
        bottomLayout = view.findViewById(R.id.n4);
        scanLayout = view.findViewById(R.id.b1);
        ((TextView) view.findViewById(R.id.bo)).setText(getString(R.string.bv));
        ((TextView) view.findViewById(R.id.bp)).setText(getString(R.string.bw));
        ((TextView) view.findViewById(R.id.bn)).setText(getString(R.string.bu));
        ((TextView) view.findViewById(R.id.om)).setText(getString(R.string.hd));
        // Only the clean button gets the click listener here; the R.id.bj back case in onClick
        // depends on the toolbar receiving this listener in onShow.
        view.findViewById(R.id.bn).setOnClickListener(this);
    }

    @Override
    public void onShow() {
        super.onShow();
        toolbar.setTitle(getString(R.string.br), R.drawable.ft);
        toolbar.setBackClickListener(this);
        toolbar.apply();
        // These animations are loaded only here, so showing or hiding the clean button before
        // onShow would start a null animation.
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.q);
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.r);
        animationView.setAnimation("power_scan/data.json");
        animationView.setImageAssetsFolder("power_scan/images/");
        // The listener is added before playAnimation so that onAnimationStart fires for this run
        // and starts the presenter refresh.
        animationView.addAnimatorListener(BatterySaverScanView.this);
        animationView.playAnimation();
        processList.setLayoutManager(new LinearLayoutManager(getActivity()));
        processList.setNestedScrollingEnabled(false);
        processInfos = new ArrayList<>();
        processAdapter = new RunningAppsAdapter(getActivity(), processInfos, getString(R.string.bq));
        processList.setAdapter(processAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bj:
                // The animation is cancelled before finishing so it does not keep running while
                // the activity closes.
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                getActivity().finish();
                break;
            case R.id.bn:
                // Taps are ignored while the button is GONE; it becomes visible only through
                // setAdapterProcessInfo or setShowButtonView.
                if (cleanButton.getVisibility() == View.GONE) {
                    return;
                }
                openSelectionPage();
                app.logEvent("fun", "click", "battery_saver_button");
                break;
        }
    }

    @Override
    public void onEvent(int code, Object message) {
        super.onEvent(code, message);

        switch (code) {
            // Code 2 stops a running scan animation; code 3 passes a view to ViewAnimator.show
            // with scanLayout as the container.
            case 2:
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                break;
            case 3:
                ViewAnimator.show(scanLayout, (View) message);
                break;
            case 6:
                scanResult = (MemoryScanResult) message;
                app.logEvent("fun", "complete", "battery_saver_scaned");
                break;
            case 5:
                setShowButtonView((ButtonState) message);
                break;
        }
    }

    /**
     * Sends the adapter's selected keys to MenuView under the "selectmemorychooseset" extra, then
     * finishes this activity so back navigation does not return to the scan.
     */
    final void openSelectionPage() {

        Intent intent = new Intent(getActivity(), MenuView.class);
        intent.putExtra("selectmemorychooseset", processAdapter.getSelectedKeys());
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    public void setAdapterProcessInfo(List<RunningAppInfo> result) {
        processInfos.clear();
        processInfos.addAll(result);
        // Runs after the new items are in the shared list, so toggleAll acts on the refilled data.
        processAdapter.toggleAll();
        //animate list item
        startListAnimation();

        // Unlike setShowButtonView, this shows the button and plays the fade-in without checking
        // its current visibility.
        cleanButton.setVisibility(VISIBLE);
        cleanButton.startAnimation(fadeInAnimation);
    }

    private void startListAnimation() {
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.p);
        processList.setLayoutAnimation(animationController);
        processList.scheduleLayoutAnimation();
    }

    public void setShowButtonView(ButtonState buttonState) {
        // Changes are made only when the requested state differs from the current visibility, so
        // repeating the same ButtonState does not replay the fade animation.
        if (buttonState.isShown() && cleanButton.getVisibility() == GONE) {
            cleanButton.setVisibility(VISIBLE);
            cleanButton.startAnimation(fadeInAnimation);
        } else if (!buttonState.isShown() && cleanButton.getVisibility() == VISIBLE) {
            cleanButton.setVisibility(GONE);
            cleanButton.startAnimation(fadeOutAnimation);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        getPresenter().refresh();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The 200 ms delay runs ScanResultRunnable on the UI handler after the last animation
        // frame, not inside the end callback.
        UiHandler.postDelayed(new ScanResultRunnable(this), 200);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
