/*
 * Drives a full-screen status page inside an activity. onStart wraps an inflated layout in a
 * SlidingLayout, adds a search bar and a progress ring, and wires the click handlers. After that,
 * updateState receives numbered states from the controller that fill in the battery, memory and
 * CPU readings, the background and an ad view. updateState and onClick read the fields that
 * onStart sets, so onStart has to run before any state arrives. The menu button opens a popup
 * whose exit entry leads to a confirmation dialog, and confirming turns the charging setting off
 * and finishes the activity.
 */
package com.jalvaren;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;

import java.util.Calendar;
import java.util.Locale;

public class BoosterScreenView extends BasePage<ChargingScreenController> implements View.OnClickListener, SlidingLayout.OnSlidingFinishListener
{
    private TextView dateText;
    private SearchBar searchBar;
    private RingProgressView progressRing;
    /**
     * Battery percentage, written by state 1.
     */
    private TextView progressLabel;
    /**
     * Memory percentage, written by state 2.
     */
    private TextView percentText;
    private TextView timeText;
    private TextView statusText;
    private TextView titleText;
    private SlidingLayout slidingLayout;
    private ImageView menuButton;
    /**
     * The most recently built menu popup; it is null until the menu is first opened and is
     * dismissed before the exit dialog appears.
     */
    private PopupWindow menuPopup;
    public BoosterScreenView(Context context)
    {
        super(context);
    }

    @Override
    public View createView(Context context)
    {
        // Inflating with this page as the root attaches the layout to the page and returns the
        // page itself, not the inflated layout's root.
        return LayoutInflater.from(context).inflate(R.layout.a7, this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The sliding layout is built on each start and added to R.id.lt, the same frame whose
        // background states 4 and 5 change.
        this.slidingLayout = new SlidingLayout(this.getActivity());
        // 将含有滑动删除的父view添加进Activity布局中成为第一个子view
        FrameLayout frameLayout = findViewById(R.id.lt);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(slidingLayout, params);

        //创建要滑动删除的子view并通过addView添加进父view
        RelativeLayout relativeLayout = ((RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ck,null));
        // The content was inflated with no parent, so it has no layout params of its own; these
        // make it fill the sliding layout.
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        slidingLayout.addView(relativeLayout, relParams);
        slidingLayout.setTouchView(slidingLayout);

        //设置滑动结束事件的监听器，在方法体内实现滑动删除后要实现的操作
        slidingLayout.setOnSlidingFinishListener(this);

        // The search bar is pinned to the bottom of the content and centred, with dp margins
        // converted to pixels for the current screen density.
        searchBar = new SearchBar(getActivity());
        RelativeLayout.LayoutParams searchBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        searchBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        searchBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        searchBarParams.bottomMargin = DensityUtil.dpToPx(getActivity(),30);
        searchBarParams.leftMargin = DensityUtil.dpToPx(getActivity(),10);
        searchBarParams.rightMargin = DensityUtil.dpToPx(getActivity(),10);
        searchBar.setHintText(getString(R.string.bb));
        relativeLayout.addView(searchBar, searchBarParams);

        LinearLayout ringLayout = relativeLayout.findViewById(R.id.bm);
        // The ring is a fixed 70dp square, inserted at index 0 so it comes before the ring
        // layout's other children.
        LinearLayout.LayoutParams ringParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(getActivity(),70), DensityUtil.dpToPx(getActivity(),70));
        progressRing = new RingProgressView(getActivity());
        progressRing.setMax(100);
        // 60 out of 100 is shown until the first state 3 sets the real CPU progress.
        progressRing.setProgress(60);
        progressRing.setTextColor(getActivity().getResources().getColor(R.color.eu));
        progressRing.setTextSize(DensityUtil.sp2px(getActivity(),14));
        progressRing.setFinishedColor(getActivity().getResources().getColor(R.color.at));
        progressRing.setUnfinishedColor(getActivity().getResources().getColor(R.color.av));
        progressRing.setRingColor(getActivity().getResources().getColor(R.color.au));
        progressRing.setRingSize(DensityUtil.dpToPx(getActivity(),2));
        ringLayout.addView(progressRing, 0, ringParams);


        // These lookups search the whole page, which now also contains the sliding content, so ids
        // from either the page layout or the sliding content resolve here.
        timeText = findViewById(R.id.mn);
        dateText = findViewById(R.id.mk);
        percentText = findViewById(R.id.h6);
        progressLabel = findViewById(R.id.n7);
        statusText = findViewById(R.id.n6);
        statusText.setText(getString(R.string.ba));
        titleText = findViewById(R.id.h5);
        titleText.setText(getString(R.string.b_));
        ((TextView) findViewById(R.id.bq)).setText(getString(R.string.b9));
        this.menuButton = findViewById(R.id.oa);
        // Only the menu button and the popup's exit entry have cases in onClick; clicks on the
        // ring layout and the other two views registered here match none.
        menuButton.setOnClickListener(this);
        ringLayout.setOnClickListener(this);
        findViewById(R.id.h4).setOnClickListener(this);
        findViewById(R.id.n5).setOnClickListener(this);
        titleText.setText(getString(R.string.b_));
        statusText.setText(getString(R.string.ba));
        ((TextView) findViewById(R.id.bq)).setText(getString(R.string.b9));
    }


    /**
     * These wrappers let the controller drive the search bar, and they need onStart to have
     * created it first.
     */
    public void expandSearchBar(){
        searchBar.expand();
    }

    public void collapseSearchBar(){
        searchBar.collapse();
    }

    public void clearSearchBar(){
        searchBar.clear();
    }

    public void clearContainer()
    {
        // R.id.a7 is the frame that state 6 fills with an ad view; the null check lets this run
        // when that frame is not in the current layout.
        FrameLayout container = this.findViewById(R.id.a7);
        if (container != null)
        {
            container.removeAllViews();
        }
    }

    private String getWeekDayMonth()
    {
        // Both strings come from the same timestamp, so the weekday and the date cannot disagree
        // across midnight.
        long millis = System.currentTimeMillis();
        // date with abbreviated month name
        String date = DateUtils.formatDateTime(this.app, millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        String day = DateUtils.formatDateTime(this.app, millis, DateUtils.FORMAT_SHOW_WEEKDAY);
        return (day + ", " + date);
    }

    private String getCurrentTime() {
        Calendar c = Calendar.getInstance();
        // Uses a 24-hour clock with two-digit fields, so 9:05 in the evening prints as 21:05; the
        // English locale keeps the digits ASCII whatever the device locale.
        return String.format(Locale.ENGLISH, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }


    @Override
    public void updateState(int state, Object object)
    {
        // The base class handles the state first; the switch then updates only this page's views,
        // and codes outside 1 to 6 change nothing here.
        super.updateState(state,object);
        switch (state)
        {
            case 0x1:
                PercentInfo battery = (PercentInfo) object;
                // State 1 carries a battery PercentInfo whose value is shown with a percent sign,
                // so 85 becomes 85%.
                this.progressLabel.setText(battery.getPercent() + "%");
                statusText.setTextColor(Color.WHITE);
                progressLabel.setTextColor(Color.WHITE);
                break;
            case 0x2:
                PercentInfo memory = (PercentInfo) object;
                int percent = memory.getPercent();
                // When the memoryBoosterInterval flag is set, the displayed figure is lowered by
                // 5, so a reading of 72 shows as 67%.
                if (AppConfig.getInstance().getBoolean("memoryBoosterInterval"))
                {
                    percent -= 5;
                }

                this.percentText.setText(percent + "%");
                percentText.setTextColor(Color.WHITE);
                titleText.setTextColor(Color.WHITE);
                // The clock and date are refreshed only on memory updates, so they keep their last
                // values between those updates.
                timeText.setText(getCurrentTime());
                dateText.setText(getWeekDayMonth());
                break;
            case 0x3:
                ProgressInfo cpuProgress = (ProgressInfo) object;
                // State 3 moves the ring to the CPU progress, on the 0 to 100 scale set in
                // onStart.
                this.progressRing.setProgress(cpuProgress.getProgress());
                progressRing.setTextColor(Color.WHITE);
                break;
            case 4:
                BitmapDrawable bgDrawable1 = (BitmapDrawable) object;
                // States 4 and 5 both restyle the R.id.lt frame that hosts the sliding layout, one
                // with a bitmap and the other with a color int.
                findViewById(R.id.lt).setBackground(bgDrawable1);
                break;
            case 5:
                int bgColor = (int) object;
                findViewById(R.id.lt).setBackgroundColor(bgColor);
                break;
            case 6:
                // State 6 ignores the passed object and asks the ad config for the charging-screen
                // ad view.
                View adView = app.getAdConfig().getAdView(ActionType.CHARGING_SCREEN);
                FrameLayout container = this.findViewById(R.id.a7);
                try
                {
                    if (container.getChildCount() > 0)
                    {
                        container.removeAllViews();
                    }

                    // A view can have only one parent and addView throws if it already has one, so
                    // the ad view is detached from any earlier parent first.
                    ViewParent parent = adView.getParent();
                    if (parent instanceof ViewGroup)
                    {
                        ((ViewGroup) parent).removeView(adView);
                    }

                    container.addView(adView);
                }
                catch (Exception e)
                {
                    // Any exception during the swap is printed and not rethrown, leaving the
                    // container in whatever state it had reached.
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void closeIfNotFinishing()
    {
        // Finishing is skipped when the activity is already finishing, so repeated closes call
        // finish only once.
        Activity activity = this.getActivity();
        if (!activity.isFinishing())
        {
            activity.finish();
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The popup's exit entry shares this listener, and the popup is dismissed first so it
            // does not stay over the dialog.
            case R.id.h7:
                if (menuPopup != null)
                {
                    menuPopup.dismiss();
                }

                showExitDialog();
                break;
            case R.id.oa:
                showMenu(menuButton);
                break;
        }
    }

    @Override
    public void initViews(View view){}

    /**
     * Each call builds a new PopupWindow and replaces the field. The popup opens 40dp left of and
     * 4dp below the anchor.
     */
    private void showMenu(View parent)
    {
        View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.bk, null);
        TextView exitButton = menuView.findViewById(R.id.h7);
        exitButton.setText(getString(R.string.b8));
        exitButton.setOnClickListener(this);
        menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, together with a background drawable, lets a tap
        // outside or the back key dismiss the popup.
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setBackgroundDrawable(new BitmapDrawable(this.getResources()));
        menuPopup.showAsDropDown(parent, -DensityUtil.dpToPx(app, 40), DensityUtil.dpToPx(app, 4));
    }

    private void showExitDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.b7));
        builder.setMessage(getString(R.string.b5));
        // The negative button is the one that disables charging and exits; the positive one only
        // closes the dialog.
        builder.setNegativeButton(getString(R.string.b6), (dialog, which) -> onConfirmExit(dialog, which));
        builder.setPositiveButton(getString(R.string.b4), (dialog, which) -> onDismissDialog(dialog, which));
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton is called after show because the dialog's buttons are not created before then.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.eh));
    }

    private void onConfirmExit(DialogInterface dialog, int which)
    {
        // Confirming disables the charging setting in the state manager's settings, then closes
        // the activity.
        app.getStateManager().getSettings().setChargingEnabled(false);
        getActivity().finish();
    }

    /**
     * Does nothing here; AlertDialog dismisses itself after a button click.
     */
    private static void onDismissDialog(DialogInterface dialog, int which)
    {

    }
}
