/*
 * onShow builds a fresh list and MemoryAppAdapter, then asks the presenter to scan. Results come
 * back as update 1 and are copied into the same list object the adapter holds. Adapter messages
 * return as update 2, which shows or hides the clean button, and update 3, which writes the ticked
 * size. Pressing the clean button, or an empty result, passes the selected package set and the
 * shown size to the next page and finishes this one.
 */
package com.jalvaren;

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

import com.jalvaren.booster.cleaner.pro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan page. It starts the scan on show and lists the found apps, all preselected. If nothing is
 * found it goes straight to the GatedActivity page.
 */
public class MemoryScanView extends BasePage<MemoryScanPresenter> implements View.OnClickListener {

    /**
     * The same instance is given to the adapter, so filling it in showScanResult fills the rows
     * shown.
     */
    private ArrayList<RunningAppInfo> appList;
    private RecyclerView recyclerView;
    private TextView sizeText;
    private TextView totalSizeText;
    private LinearLayout resultBar;
    private TextView cleanButton;
    private LinearLayout resultContainer;
    private MemoryAppAdapter adapter;
    private Animation showAnimation;
    private Animation hideAnimation;
    private TitleBarView titleBar;

    public MemoryScanView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ah, this);
    }

    @Override
    public void initView(View view) {
        titleBar = new TitleBarView(getActivity());
        ViewGroup titleBarContainer = view.findViewById(R.id.o5);
        titleBarContainer.addView(titleBar);
        recyclerView = findViewById(R.id.gs);
        sizeText = findViewById(R.id.p7);
        totalSizeText = findViewById(R.id.pg);
        resultBar = findViewById(R.id.ge);
        cleanButton = findViewById(R.id.bu);
        resultContainer = findViewById(R.id.b1);

        ((TextView) view.findViewById(R.id.pl)).setText(getString(R.string.hf));
        ((TextView) view.findViewById(R.id.l4)).setText(getString(R.string.et));
        ((TextView) view.findViewById(R.id.bu)).setText(getString(R.string.eo));
        // cleanButton is the same view as R.id.bu, so the text above and this listener go on one
        // button.
        cleanButton.setOnClickListener((v) -> onCleanClicked(v));
    }

    private void onCleanClicked(View v) {
        cleanOrSelect();
        app.logEvent("fun", "click", "memory_booster_button");
    }

    @Override
    public void onShow() {
        super.onShow();

        titleBar.setTitle(getString(R.string.ep), R.drawable.ft);
        titleBar.setBackClickListener(this);
        titleBar.apply();

        // These animations are loaded here, so setShowButtonView does nothing until onShow has
        // run.
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.q);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.r);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        // A new list and adapter are made on each show, which drops any earlier selection.
        appList = new ArrayList<>();
        adapter = new MemoryAppAdapter(getActivity(), appList);
        recyclerView.setAdapter(adapter);

        getPresenter().startScan();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bj) {
            getActivity().finish();
        }
    }

    @Override
    public void onUpdate(int actionType, Object object) {
        super.onUpdate(actionType, object);

        switch (actionType) {
            case 1:     //MemoryScanPresenter通过这里的onUpdate把appList传过来的
                MemoryScanResult result = (MemoryScanResult) object;
                List<RunningAppInfo> foundApps = result.getAppList();
                // With nothing found, no list is shown; the next page gets an empty package set
                // and whatever size text is on screen.
                if (foundApps.size() == 0) {
                    openSelectPage();
                } else {
                    showScanResult(foundApps, result.getTotalSize());
                    animateResultBar();
                }
                app.logEvent("fun", "complete", "memory_booster_scaned");
                break;

            case 2:     //MemoryAppAdapter的选择事件
                setShowButtonView((ButtonState) object);
                break;

            case 3:     //MemoryAppAdapter的onBindHeaderViewHolder()
                SizeMessage sizeMessage = (SizeMessage) object;
                totalSizeText.setText(sizeMessage.getSize() + "MB");
                break;
            case 4:
                ViewAnimator.show(resultContainer, (View) object);
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////
    private void openSelectPage() {
        Intent intent = new Intent(getActivity(), GatedActivity.class);
        intent.putExtra("selectmemorychooseset", adapter.getSelectedPackages());
        // The size is read back from the text view, so it is the last value that update 3 wrote,
        // for example "2.86MB".
        intent.putExtra("selectmemorysize", totalSizeText.getText().toString());
        getActivity().startPage(intent);
        getActivity().finish();
    }

    private void cleanOrSelect() {
        // Clicks are ignored while the button is hidden.
        if (cleanButton.getVisibility() == View.GONE) {
            return;
        }
        openSelectPage();
    }

    /**
     * 结果栏动画
     */
    private void animateResultBar() {
        resultBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.v));
    }

    ///////////////////////////////////////////////////////////////////////////
    // FUNCTION
    ///////////////////////////////////////////////////////////////////////////
    public void showScanResult(List<RunningAppInfo> foundApps, double totalSize) {
        appList.clear();
        appList.addAll(foundApps);

        // The new adapter starts with allSelected false, so this call ticks every row, fills the
        // package set, and triggers the header bind that reports the size.
        adapter.toggleSelectAll();
        runListAnimation();
        // sizeText shows the scan total as given, with no unit; totalSizeText shows the ticked
        // total.
        sizeText.setText(String.valueOf(totalSize));
        cleanButton.setVisibility(View.VISIBLE);
        cleanButton.startAnimation(showAnimation);

    }

    private void runListAnimation() {
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.p));
        recyclerView.scheduleLayoutAnimation();
    }

    public void setShowButtonView(ButtonState state) {
        if (showAnimation == null) {
            return;
        }

        // Each branch runs only when visibility actually changes, so a repeated state does not
        // restart the animation.
        if (state.isShown() && cleanButton.getVisibility() == View.GONE) {
            cleanButton.setVisibility(View.VISIBLE);
            cleanButton.startAnimation(showAnimation);
        } else if (!state.isShown() && cleanButton.getVisibility() == View.VISIBLE) {
            cleanButton.startAnimation(hideAnimation);
            cleanButton.setVisibility(View.GONE);
        }
    }

}
