/*
 * Builds and drives the app's home screen: a side drawer of feature toggles and links, a two-page
 * pager whose first page holds RAM, CPU and ROM meters and whose second hosts a content view, and
 * entries that start feature activities. bindViews fills labels, caches views and registers this
 * page as click and drawer listener. setupViews then builds the pager, meters and smart-clean
 * switch and reads fields that bindViews assigned, so bindViews has to have run first.
 * handleMessage takes numbered messages whose payloads update the meters, swap the hosted content,
 * move the pager or flip the swipe setting, while toggle state lives in the app state manager's
 * settings and is copied back into the views by the drawer callbacks and refreshState.
 */
package com.jalvaren;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.ui.CleanerDetailView;
import com.jalvaren.ui.SettingsActivity;
import com.jalvaren.ui.HistoryView;
import com.jalvaren.ui.AdvancedCleanerActivity;
import com.jalvaren.ui.StatsView;
import com.jalvaren.ui.BatterySaverActivity;
import com.jalvaren.ui.CpuCoolerActivity;
import com.jalvaren.ui.MenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener object serves every click, touch and drawer callback, so onClick and onTouch
 * dispatch on the view id.
 */
public class MainView extends BasePage<MainPresenter> implements DrawerLayout.DrawerListener, View.OnClickListener, View.OnTouchListener {

    /**
     * The drawer panel; every open, close and isDrawerOpen check passes this view.
     */
    private ViewGroup navView;
    private DrawerLayout drawerLayout;
    private ViewGroup chargingContainer;
    private ViewGroup swipeContainer;
    /**
     * The three drawer toggles show on or off through their selected state, which is copied from
     * settings rather than kept as separate state.
     */
    private ImageView smartCleanToggle;
    private ImageView chargingToggle;
    private ImageView swipeToggle;
    private ViewPager viewPager;
    /**
     * Created in code in setupViews rather than inflated, then added to switchContainer.
     */
    private SwitchButton smartCleanSwitch;
    private ImageView smartCleanIcon;
    private TextView smartCleanLabel;
    /**
     * Lives on the pager's second page; handleMessage case 6 replaces whatever it holds.
     */
    private ViewGroup contentContainer;
    private ViewGroup romContainer;
    /**
     * Meters are created in setupViews and inserted into their containers; handleMessage feeds
     * them progress fractions and titles.
     */
    private MeterView romItem;
    private ViewGroup ramContainer;
    private MeterView ramItem;
    private ViewGroup cpuContainer;
    private MeterView cpuItem;
    private ViewGroup switchContainer;

    public MainView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        // Inflating with this page as root attaches the layout's children to the page and returns
        // the page itself.
        return LayoutInflater.from(context).inflate(R.layout.ab, this);
    }

    /**
     * Each id given this page as click listener below has a matching case in onClick, where the
     * tap is actually handled.
     */
    @Override
    public void bindViews(View view) {
        ((TextView) view.findViewById(R.id.pj)).setText(getBaseActivity().getString(R.string.app_name));
        ((TextView) view.findViewById(R.id.jt)).setText(getBaseActivity().getString(R.string.app_name));
        ((TextView) view.findViewById(R.id.ju)).setText(formatString(R.string.bp));
        ((TextView) view.findViewById(R.id.jv)).setText(formatString(R.string.dy));
        ((TextView) view.findViewById(R.id.jy)).setText(formatString(R.string.e1));
        ((TextView) view.findViewById(R.id.jx)).setText(formatString(R.string.e0));
        ((TextView) view.findViewById(R.id.jw)).setText(formatString(R.string.dz));
        ((TextView) view.findViewById(R.id.js)).setText(formatString(R.string.dx));
        ((TextView) view.findViewById(R.id.gv)).setText(formatString(R.string.ep));
        ((TextView) view.findViewById(R.id.gx)).setText(formatString(R.string.db));
        ((TextView) view.findViewById(R.id.gt)).setText(formatString(R.string.at));
        ((TextView) view.findViewById(R.id.gu)).setText(formatString(R.string.br));
        ((TextView) view.findViewById(R.id.gw)).setText(formatString(R.string.cn));
        ((TextView) view.findViewById(R.id.jl)).setText(formatString(R.string.dv));
        ((TextView) view.findViewById(R.id.jn)).setText(formatString(R.string.dw));
        ((TextView) view.findViewById(R.id.ji)).setText(formatString(R.string.dt));
        ((TextView) view.findViewById(R.id.pr)).setText(formatString(R.string.hc));

        // Cached because the drawer callbacks, onClick, handleMessage and refreshState read or
        // change these views later.
        navView = view.findViewById(R.id.jz);
        drawerLayout = view.findViewById(R.id.d4);
        chargingContainer = view.findViewById(R.id.c3);
        swipeContainer = view.findViewById(R.id.nk);
        smartCleanToggle = view.findViewById(R.id.ey);
        chargingToggle = view.findViewById(R.id.f1);
        swipeToggle = view.findViewById(R.id.fc);
        smartCleanIcon = view.findViewById(R.id.e4);
        smartCleanLabel = view.findViewById(R.id.bg);

        // Sliding scales the content, opening copies settings into the toggles and closing redraws
        // the smart-clean views.
        drawerLayout.addDrawerListener(this);

        // The views cached as smartCleanToggle, chargingToggle and swipeToggle are also registered
        // here, so their taps arrive in onClick.
        view.findViewById(R.id.bj).setOnClickListener(this);
        view.findViewById(R.id.o6).setOnClickListener(this);
        view.findViewById(R.id.o_).setOnClickListener(this);
        view.findViewById(R.id.ey).setOnClickListener(this);
        view.findViewById(R.id.f1).setOnClickListener(this);
        view.findViewById(R.id.fc).setOnClickListener(this);
        view.findViewById(R.id.l6).setOnClickListener(this);
        view.findViewById(R.id.di).setOnClickListener(this);
        view.findViewById(R.id.g).setOnClickListener(this);
        view.findViewById(R.id.gc).setOnClickListener(this);
        view.findViewById(R.id.ga).setOnClickListener(this);
        view.findViewById(R.id.fz).setOnClickListener(this);
        view.findViewById(R.id.g2).setOnClickListener(this);
        view.findViewById(R.id.g8).setOnClickListener(this);
        view.findViewById(R.id.jk).setOnClickListener(this);
        view.findViewById(R.id.po).setOnClickListener(this);
        view.findViewById(R.id.jm).setOnClickListener(this);
        view.findViewById(R.id.jh).setOnClickListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setupViews() {
        super.setupViews();

        // Inflated with no parent so the pager adapter can attach them; with a null root the
        // layout_ attributes on each layout's root element are not applied.
        View leftView = activity.getLayoutInflater().inflate(R.layout.c6, null);
        View centerView = activity.getLayoutInflater().inflate(R.layout.c1, null);

        // List order fixes the page indices: leftView is page 0 and centerView page 1, the page
        // handleMessage case 7 scrolls to.
        List<View> viewList = new ArrayList<>();
        viewList.add(leftView);
        viewList.add(centerView);

        RelativeLayout tabContainer = findViewById(R.id.ls);
        // Full width, wrap height, 10dp above the bottom edge of the tab container, with the dots
        // centered.
        RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabParams.bottomMargin = DensityUtil.dpToPx(activity, 10.0F);
        tabParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        PageIndicatorView pageIndicatorView = new PageIndicatorView(activity);
        pageIndicatorView.setGravity(Gravity.CENTER);
        tabContainer.addView(pageIndicatorView, tabParams);

        viewPager = findViewById(R.id.px);
        viewPager.setAdapter(new ViewPagerAdapter(viewList));
        pageIndicatorView.setUpWithViewPager(viewPager);

        // The hosted content sits on the center page, while the three meter containers are on the
        // left page.
        contentContainer = centerView.findViewById(R.id.b1);
        ramContainer = leftView.findViewById(R.id.gg);
        // Each meter gets its own type and label, then is added at index 0 so it comes before any
        // children the layout already gives its container.
        ramItem = new MeterView(activity);
        ramItem.setType(1);
        ramItem.setDesc("RAM");

        cpuContainer = leftView.findViewById(R.id.g7);
        cpuItem = new MeterView(activity);
        cpuItem.setType(2);
        cpuItem.setDesc("CPU");

        romContainer = leftView.findViewById(R.id.gj);
        romItem = new MeterView(activity);
        romItem.setType(3);
        romItem.setDesc("ROM");

        // One LayoutParams instance is passed to all three addView calls, giving every meter full
        // width and wrapped height.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ramContainer.addView(ramItem, 0, itemParams);
        cpuContainer.addView(cpuItem, 0, itemParams);
        romContainer.addView(romItem, 0, itemParams);

        // Touch listeners rather than click listeners: onTouch plays the press animation and opens
        // the matching feature on release.
        ramContainer.setOnTouchListener(this);
        cpuContainer.setOnTouchListener(this);
        romContainer.setOnTouchListener(this);

        switchContainer = findViewById(R.id.g0);
        RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switchParams.addRule(RelativeLayout.CENTER_VERTICAL);
        switchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        smartCleanSwitch = new SwitchButton(activity);
        // Taps on the switch go through toggleSmartClean, which checks whether switching is
        // allowed before changing settings.
        smartCleanSwitch.setOnClickListener(this::onSmartCleanClick);
        switchContainer.addView(smartCleanSwitch, switchParams);
        // The switch row shows only while smart clean is off.
        switchContainer.setVisibility(app.getStateManager().getSettings().isSmartCleanEnabled() ? View.GONE : View.VISIBLE);

        // For both the charging and swipe rows a missing config leaves the row visible; only a
        // config that is present and marked disabled hides it.
        final FunctionConfig chargingState = ActionType.FUNCTION_CHARGING.getPlacement().getConfig();
        if (chargingState != null && chargingState.isDisabled()) {
            chargingContainer.setVisibility(View.GONE);
        }

        final FunctionConfig swipeState = ActionType.FUNCTION_SWIPE.getPlacement().getConfig();
        if (swipeState != null && swipeState.isDisabled()) {
            swipeContainer.setVisibility(View.GONE);
        }
    }

    private void onSmartCleanClick(View v) {
        toggleSmartClean();
    }

    /**
     * The base class sees every message first; codes handled here are 1 storage, 2 memory, 3 CPU
     * temperature, 6 a view to host, 7 scroll to the center page and 8 flip the swipe setting, and
     * any other code is ignored here.
     */
    @Override
    public void handleMessage(int what, Object obj) {
        super.handleMessage(what, obj);
        switch (what) {
            case 1:
                // The percent maps to a 0..1 fraction, e.g. 63 gives progress 0.63 and title
                // "63%".
                final StorageUsageResult storageInfo = (StorageUsageResult) obj;
                final int storeProgress = storageInfo.getPercent();
                romItem.setCurrentProgress(storageInfo.getPercent() / 100.0f);
                romItem.setTitle(storeProgress + "%");
                break;
            case 2:
                final MemoryUsageResult ramUsageInfo = (MemoryUsageResult) obj;
                int ramProgress;
                // While this interval is active the shown value is five points lower: a reported
                // 72 gives progress 0.67 and title "67%".
                if (AppConfig.getInstance().isIntervalActive("memoryBoosterInterval")) {
                    ramProgress = ramUsageInfo.getPercent() - 5;
                } else {
                    ramProgress = ramUsageInfo.getPercent();
                }
                ramItem.setCurrentProgress(ramProgress / 100.0f);
                ramItem.setTitle(ramProgress + "%");
                break;
            case 3:
                final TemperatureInfo cpuTemp = (TemperatureInfo) obj;
                double cpuProgress;
                // Temperature is scaled against 70 and truncated for the title: 52.6 with the
                // interval inactive gives progress about 0.751 and "52℃"; with it active, 55.0
                // becomes 52.0 and about 0.743.
                if (AppConfig.getInstance().isIntervalActive("cpuCoolerIntercal")) {
                    cpuProgress = cpuTemp.getValue() - 3.0;
                } else {
                    cpuProgress = cpuTemp.getValue();
                }
                cpuItem.setCurrentProgress((float) (cpuProgress / 70.0));
                cpuItem.setTitle((int) cpuProgress + "℃");
                break;
            case 6:
                // Clearing first keeps at most one hosted view in the container.
                if (contentContainer.getChildCount() > 0) {
                    contentContainer.removeAllViews();
                }
                View contentView = (View) obj;
                // A view may have only one parent and addView throws IllegalStateException if it
                // still has one, so it is detached from any previous parent first.
                final ViewParent parent = contentView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(contentView);
                }
                contentContainer.addView(contentView);
                break;
            case 7:
                // Smooth scroll to index 1, the center page holding the hosted content.
                viewPager.setCurrentItem(1, true);
                break;
            case 8:
                // Ignored unless the drawer is open; the new value is the inverse of the stored
                // setting, and it is broadcast, saved and shown on the toggle.
                if (drawerLayout.isDrawerOpen(navView)) {
                    final boolean swipeEnabled = !this.app.getStateManager().getSettings().isSwipeEnabled();
                    SwipeStateNotifier.getInstance().notifyChanged(swipeEnabled);
                    this.app.getStateManager().getSettings().setSwipeEnabled(swipeEnabled);
                    swipeToggle.setSelected(swipeEnabled);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.g:
                openSettings();
                break;
            case R.id.bj:
                drawerLayout.openDrawer(navView);
                app.logEvent("fun", "click", "main_nav");
                break;
            case R.id.di:
                openFeedback();
                app.logEvent("fun", "click", "main_nav_feedback");
                break;
            case R.id.ey:
                // Enabled becomes the inverse and disabled takes the old value, so the two stored
                // flags stay opposite; e.g. enabled true becomes enabled false with disabled true.
                final boolean smartCleanEnabled = app.getStateManager().getSettings().isSmartCleanEnabled();
                app.getStateManager().getSettings().setSmartCleanEnabled(!smartCleanEnabled);
                app.getStateManager().getSettings().setSmartCleanDisabled(smartCleanEnabled);
                smartCleanToggle.setSelected(!smartCleanEnabled);
                break;
            case R.id.f1:
                final boolean chargingEnabled = app.getStateManager().getSettings().isChargingEnabled();
                app.getStateManager().getSettings().setChargingEnabled(!chargingEnabled);
                chargingToggle.setSelected(!chargingEnabled);
                break;
            case R.id.fc:
                // The swipe toggle is not flipped here; the swipe setting changes only in
                // handleMessage case 8, and only while the drawer is open.
                presenter.onSmartCleanDone();
                break;
            case R.id.fz:
                openAdvancedCleaner();
                navigateToMain();
                app.logEvent("fun", "click", "main_advanced_cleaner");
                break;
            case R.id.g2:
                openBatterySaver();
                navigateToMain();
                app.logEvent("fun", "click", "main_battery_saver");
                break;
            case R.id.g8:
                openCpuCooler();
                navigateToMain();
                app.logEvent("fun", "click", "main_cpu_cooler");
                break;
            case R.id.ga:
                openJunkCleaner();
                navigateToMain();
                app.logEvent("fun", "click", "main_junk_cleaner");
                break;
            case R.id.gc:
                openMemoryBooster();
                navigateToMain();
                app.logEvent("fun", "click", "main_memory_booster");
                break;
            case R.id.jh:
                openAudioCleaner();
                navigateToMain();
                app.logEvent("fun", "click", "main_audio");
                break;
            case R.id.jk:
                openPictureCleaner();
                navigateToMain();
                app.logEvent("fun", "click", "main_picture");
                break;
            case R.id.jm:
                openVideoCleaner();
                navigateToMain();
                app.logEvent("fun", "click", "main_video");
                break;
            case R.id.l6:
                rateApp();
                app.logEvent("fun", "click", "main_nav_rate");
                break;
            case R.id.o6:
                openTrigger();
                app.logEvent("fun", "click", "main_trigger");
                break;
            case R.id.o_:
                openLeftSwipeWeb();
                app.logEvent("fun", "click", "main_weather");
                break;
            case R.id.po:
                openInstalledApps();
                navigateToMain();
                app.logEvent("fun", "click", "main_installed_apps");
                break;
        }
    }

    private void updateTriggerIcon() {
        // Chooses the icon from the type of the first trigger item.
        final ImageView imageView = findViewById(R.id.o6);
        final FunctionConfig triggerState = ActionType.TRIGGER.getPlacement().getConfig();
        // A null config, null item list or empty list throws inside the try and falls back to the
        // same icon as a non-active first item.
        try {
            if (triggerState.getItems().get(0) instanceof ActiveTrigger) {
                imageView.setImageResource(R.drawable.g7);
            } else {
                imageView.setImageResource(R.drawable.g8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            imageView.setImageResource(R.drawable.g8);
        }
    }

    private void navigateToMain() {
        // Sends MAIN and then BACK_MAIN to the navigator, in that order, after each feature
        // activity has been started.
        app.getNavigator().navigate(ActionType.MAIN);
        app.getNavigator().navigate(ActionType.BACK_MAIN);
    }

    private void rateApp() {
        presenter.rateApp();
    }

    private void openFeedback() {
        presenter.sendFeedbackEmail();
    }

    private void toggleSmartClean() {
        // When switching is not allowed, the switch is forced on and a toast shown instead of
        // toggling.
        if (this.app.getStateManager().isSmartCleanSwitchable()) {
            smartCleanSwitch.toggleState();
        } else {
            smartCleanSwitch.setChecked(true);
            ToastUtil.show(formatString(R.string.bo));
        }
        // Settings take the switch's resulting state, with the disabled flag as its opposite, and
        // updateSmartCleanState then redraws every smart-clean view from those settings.
        this.app.getStateManager().getSettings().setSmartCleanEnabled(smartCleanSwitch.isOn());
        this.app.getStateManager().getSettings().setSmartCleanDisabled(!smartCleanSwitch.isOn());
        updateSmartCleanState();
        app.logEvent("fun", "click", "main_smart_clean");
    }

    private void openLeftSwipeWeb() {
        this.app.getNavigator().navigate(ActionType.LEFT_SWIPE_WEB);
    }

    private void openTrigger() {
        // Every feature launch in this group uses request code 1000 through launchForResult, so
        // all their results come back under the same code; openSettings alone uses launch.
        Intent intent = new Intent(getBaseActivity(), ContainerActivity.class);
        getBaseActivity().launchForResult(intent, 1000);
    }

    private void openMemoryBooster() {
        // The activity started depends on whether this interval is active; openCpuCooler and
        // openBatterySaver choose between two activities the same way.
        if (!AppConfig.getInstance().isIntervalActive("memoryBoosterInterval")) {
            Intent intent = new Intent(getBaseActivity(), LockedActivity.class);
            getBaseActivity().launchForResult(intent, 1000);
        } else {
            Intent intent = new Intent(getBaseActivity(), GatedActivity.class);
            getBaseActivity().launchForResult(intent, 1000);
        }
    }

    private void openJunkCleaner() {
        Intent intent = new Intent(getBaseActivity(), StoragePermissionActivity.class);
        getBaseActivity().launchForResult(intent, 1000);
    }

    private void openCpuCooler() {
        if (!AppConfig.getInstance().isIntervalActive("cpuCoolerIntercal")) {
            Intent intent = new Intent(getBaseActivity(), CpuCoolerActivity.class);
            getBaseActivity().launchForResult(intent, 1000);
        } else {
            Intent intent = new Intent(getBaseActivity(), CleanerDetailView.class);
            getBaseActivity().launchForResult(intent, 1000);
        }
    }

    private void openBatterySaver() {
        if (!AppConfig.getInstance().isIntervalActive("batterysaverinterval")) {
            Intent intent = new Intent(getBaseActivity(), BatterySaverActivity.class);
            getBaseActivity().launchForResult(intent, 1000);
        } else {
            Intent intent = new Intent(getBaseActivity(), MenuView.class);
            getBaseActivity().launchForResult(intent, 1000);
        }
    }

    private void openAdvancedCleaner() {
        Intent intent = new Intent(getBaseActivity(), AdvancedCleanerActivity.class);
        getBaseActivity().launchForResult(intent, 1000);
    }

    private void openPictureCleaner() {
        Intent intent = new Intent(getBaseActivity(), StorageGrantActivity.class);
        getBaseActivity().launchForResult(intent, 1000);
    }

    private void openInstalledApps() {
        Intent intent = new Intent(getBaseActivity(), HistoryView.class);
        getBaseActivity().launchForResult(intent, 1000);
    }

    private void openVideoCleaner() {
        Intent intent = new Intent(getBaseActivity(), StoragePermissionPromptActivity.class);
        getBaseActivity().launchForResult(intent, 1000);
    }

    private void openAudioCleaner() {
        Intent intent = new Intent(getBaseActivity(), StatsView.class);
        getBaseActivity().launchForResult(intent, 1000);
    }

    private void openSettings() {
        Intent intent = new Intent(getBaseActivity(), SettingsActivity.class);
        getBaseActivity().launch(intent);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.g7:
                // Down starts one animation; every other action, including each move and the final
                // up or cancel, starts the other.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cpuContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.t));
                } else {
                    cpuContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.u));
                }
                // The feature opens only on ACTION_UP, so a cancelled gesture plays the release
                // animation but opens nothing.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openCpuCooler();
                    navigateToMain();
                    app.logEvent("fun", "click", "main_cpu");
                }
                return true;
            case R.id.gg:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ramContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.t));
                } else {
                    ramContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.u));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openMemoryBooster();
                    navigateToMain();
                    app.logEvent("fun", "click", "main_ram");
                }
                return true;
            case R.id.gj:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    romContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.t));
                } else {
                    romContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.u));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openJunkCleaner();
                    navigateToMain();
                    app.logEvent("fun", "click", "main_rom");
                }
                return true;
        }
        // Ids without a case still report the event as handled.
        return true;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        // Called repeatedly while dragging, with the offset running from 0 when closed to 1 when
        // open.
        scaleContent(drawerView, slideOffset);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Only visible rows are synced; rows hidden in setupViews are skipped.
        if (chargingContainer.getVisibility() != View.GONE) {
            chargingToggle.setSelected(app.getStateManager().getSettings().isChargingEnabled());
        }
        if (swipeContainer.getVisibility() != View.GONE) {
            swipeToggle.setSelected(app.getStateManager().getSettings().isSwipeEnabled());
        }
        smartCleanToggle.setSelected(app.getStateManager().getSettings().isSmartCleanEnabled());
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        // Redraws the switch, icon and label so they pick up a change made with the drawer's
        // smart-clean toggle.
        updateSmartCleanState();
    }

    // Shrinks the main content from 100% to 90% as the drawer opens
    private void scaleContent(@NonNull View drawerView, float slideOffset) {
        // Relies on the drawer layout's first child being the main content.
        final View content = drawerLayout.getChildAt(0);
        // Example: slideOffset 0.5 gives scale 0.5, offset 0.05 and a content scale of 0.95; fully
        // open gives 0.9 and closed gives 1.0.
        final float scale = 1 - slideOffset;
        final float offset = scale * 0.1f;
        content.invalidate();
        content.setScaleX(offset + 0.9f);
        content.setScaleY(offset + 0.9f);
    }

    public void onHidden() {
    }

    public void closeMenu() {
        drawerLayout.closeDrawer(navView);
    }

    /** Back closes the open drawer, otherwise the home. */
    public void handleBackPressed() {
        if (drawerLayout.isDrawerOpen(navView)) {
            closeMenu();
        } else {
            activity.finish();
        }
    }

    /**
     * Copies settings into the drawer toggles as onDrawerOpened does, then also redraws the
     * smart-clean views and the trigger icon.
     */
    public void refreshState() {
        if (chargingContainer.getVisibility() != View.GONE) {
            chargingToggle.setSelected(app.getStateManager().getSettings().isChargingEnabled());
        }
        if (swipeContainer.getVisibility() != View.GONE) {
            swipeToggle.setSelected(app.getStateManager().getSettings().isSwipeEnabled());
        }
        smartCleanToggle.setSelected(app.getStateManager().getSettings().isSmartCleanEnabled());
        updateSmartCleanState();
        updateTriggerIcon();
    }

    private void updateSmartCleanState() {
        // One read of the setting drives the switch, icon, label color and label text, so these
        // four views always agree with each other.
        final boolean smartCleanEnabled = app.getStateManager().getSettings().isSmartCleanEnabled();
        smartCleanSwitch.setChecked(smartCleanEnabled);
        smartCleanIcon.setImageResource(smartCleanEnabled ? R.drawable.gz : R.drawable.h0);
        smartCleanLabel.setTextColor(smartCleanEnabled ? this.activity.getResources().getColor(R.color.c5) :
                this.activity.getResources().getColor(R.color.cn));
        smartCleanLabel.setText(formatString(smartCleanEnabled ? R.string.bo : R.string.bn));
    }
}
