/*
 * Drives the junk-cleaning screen. It builds the list and labels, shows the scan progress that
 * callers report, lets the user clean, then plays a Lottie completion animation that reveals the
 * result and recommendation cards. Scan callbacks (onScanProgress, setJunkSize,
 * setCurrentOverScanJunk, onScanComplete) and the onMessage codes feed the UI state. The
 * JunkExpandAdapter created by message 1 holds the groups, and most adapter calls here assume that
 * message has already arrived. A persisted "junksaverinterval" flag, set when every group was
 * selected at completion, makes a later onShow skip straight to the completion animation, and a
 * message carrying that key is posted five minutes later.
 */
package com.jalvaren;

import android.animation.Animator;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvaren.booster.cleaner.pro.R;

import java.util.ArrayList;

/**
 * Serves as its own Lottie animator listener and as the click listener for every button it wires
 * up, so both kinds of callback go through the methods below.
 */
public class JunkCleanView extends BasePage<JunkCleanPresenter>
        implements Animator.AnimatorListener, View.OnClickListener {
  private ExpandableListView junkList;
  private TextView totalJunkText;
  private TextView cleanButton;
  private TextView scanSizeText;
  private TextView junkSizeText;
  private ViewGroup totalJunkLayout;
  private ViewGroup sysCacheCard;
  private ViewGroup overScanCard;
  private ViewGroup smartCleanLayout;
  /**
   * Package-private, like resultLayout, so JunkViewRevealTask can change their visibility from a
   * posted task.
   */
  ViewGroup scanningLayout;
  private LottieAnimationView completeAnimation;
  private ViewGroup animationLayout;
  private ViewGroup completeLayout;
  private ViewGroup smartCleanTip;
  private TitleBarView titleBar;
  private TextView completeText;
  ViewGroup resultLayout;

  /**
   * Created only when message 1 delivers the group list and null before that, yet the clean,
   * select-all and scan callbacks dereference it.
   */
  private JunkExpandAdapter junkAdapter;

  public JunkCleanView(Context context) {
    super(context);
  }

  @Override
  public View createView(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    return inflater.inflate(R.layout.aa, this);
  }

  @Override
  public void initViews(View view) {
    // The title bar and the list view are built in code and added to placeholder containers in the
    // inflated layout.
    titleBar = new TitleBarView(getActivity());
    ViewGroup barLayout = view.findViewById(R.id.o5);
    barLayout.addView(titleBar);

    junkList = new JunkListView(getActivity());
    junkList.setDivider(null);
    // Dividers are removed, but a 5dp gap is kept between groups.
    junkList.setDividerHeight(DensityUtil.dpToPx(getActivity(), 5.0f));

    // Fills the container while leaving margins of 4dp on the left, 5dp on the right and 75dp at
    // the bottom.
    RelativeLayout.LayoutParams lp =
            new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    lp.leftMargin = DensityUtil.dpToPx(getActivity(), 4.0f);
    lp.rightMargin = DensityUtil.dpToPx(getActivity(), 5.0f);
    lp.bottomMargin = DensityUtil.dpToPx(getActivity(), 75.0f);

    ViewGroup junkListContainer = view.findViewById(R.id.fs);
    junkListContainer.addView(junkList, lp);
    totalJunkText = findViewById(R.id.lx);
    cleanButton = findViewById(R.id.p_);
    scanSizeText = findViewById(R.id.pf);
    junkSizeText = findViewById(R.id.ph);
    scanningLayout = findViewById(R.id.gm);
    completeAnimation = findViewById(R.id.gp);
    animationLayout = findViewById(R.id.lj);
    completeLayout = findViewById(R.id.gb);
    smartCleanLayout = findViewById(R.id.gi);
    completeText = findViewById(R.id.os);
    resultLayout = findViewById(R.id.gk);
    totalJunkLayout = findViewById(R.id.gl);
    sysCacheCard = findViewById(R.id.b1);
    overScanCard = findViewById(R.id.b2);
    smartCleanTip = view.findViewById(R.id.es);

    cleanButton.setText(getString(R.string.e8));
    junkSizeText.setText(getString(R.string.dc));
    TextView selectedLabelText = view.findViewById(R.id.fg);
    selectedLabelText.setText(getString(R.string.hf));
    TextView junkFilesLabelText = view.findViewById(R.id.fe);
    junkFilesLabelText.setText(getString(R.string.fb));
    TextView sizeLabelText = view.findViewById(R.id.ff);
    sizeLabelText.setText(getString(R.string.fg));

    TextView titleText = view.findViewById(R.id.p5);
    titleText.setText(getString(R.string.d_));
    TextView descText = view.findViewById(R.id.p4);
    descText.setText(getString(R.string.da));

    // This is the same view as cleanButton; the four ids below and the two further down also go to
    // onClick, which passes each id on to FunctionNavigator.
    view.findViewById(R.id.p_).setOnClickListener(this);

    TextView txtRecommendTitle = view.findViewById(R.id.jj);
    txtRecommendTitle.setText(getString(R.string.du));

    TextView txtRecommendPicture = view.findViewById(R.id.jl);
    txtRecommendPicture.setText(getString(R.string.dv));

    TextView txtRecommendVideo = view.findViewById(R.id.jn);
    txtRecommendVideo.setText(getString(R.string.dw));

    TextView txtRecommendAudio = view.findViewById(R.id.ji);
    txtRecommendAudio.setText(getString(R.string.dt));

    TextView txtRecommendApps = view.findViewById(R.id.pr);
    txtRecommendApps.setText(getString(R.string.hc));

    view.findViewById(R.id.jk).setOnClickListener(this);
    view.findViewById(R.id.jm).setOnClickListener(this);
    view.findViewById(R.id.jh).setOnClickListener(this);
    view.findViewById(R.id.po).setOnClickListener(this);

    TextView recMsgText = view.findViewById(R.id.op);
    recMsgText.setText(getString(R.string.bp));

    TextView smartCleanText = view.findViewById(R.id.oo);
    smartCleanText.setText(getString(R.string.bn));

    TextView enableText = view.findViewById(R.id.on);
    enableText.setText(getString(R.string.bm));

    TextView rateUsText = view.findViewById(R.id.l7);
    rateUsText.setText(getString(R.string.dd));

    view.findViewById(R.id.on).setOnClickListener(this);
    view.findViewById(R.id.l6).setOnClickListener(this);
  }

  @Override
  public void onShow() {
    super.onShow();
    titleBar.setTitle(getString(R.string.db), R.drawable.ft);
    titleBar.setBackClickListener(this);
    titleBar.apply();
    // The enable-smart-clean tip is shown only while smart clean is off, and the setting is
    // checked again on each show.
    smartCleanTip.setVisibility(
            app.getStateManager().getSettings().isSmartCleanEnabled() ? View.GONE : View.VISIBLE);
    // A flag left by an earlier run in which every group was selected makes this visit jump
    // directly to the completion screen.
    if (AppConfig.getInstance().getBoolean("junksaverinterval")) {
      startCompleteAnimation();
    }
  }

  @Override
  public void onMessage(int what, Object data) {
    super.onRefresh(what);
    // Codes 3 and 2 animate the system-cache card and the over-scan card in with the supplied
    // view; code 1 receives the group list and builds the adapter; other codes are ignored.
    switch (what) {
      case 3:
        ViewAnimator.show(sysCacheCard, (View) data);
        break;
      case 2:
        ViewAnimator.show(overScanCard, (View) data);
        break;
      case 1:
        ArrayList groups = (ArrayList) data;
        // A new adapter replaces any earlier one, so earlier selection state is discarded.
        junkAdapter = new JunkExpandAdapter(getActivity(), groups);
        junkList.setGroupIndicator(null);
        junkList.setChildIndicator(null);
        junkList.setAdapter(junkAdapter);
        startListAnimation();
        break;
      default:
        break;
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bj:
        getActivity().finish();
        break;
      case R.id.l6:
        presenter.rateApp();
        app.logEvent("fun", "click", "junk_cleaner_like_us");
        break;
      case R.id.on:
        FunctionNavigator.enableSmartClean(app);
        CleanTracker.transition(smartCleanLayout, smartCleanTip);
        ToastUtil.show(getString(R.string.bo));
        app.logEvent("fun", "click", "junk_cleaner_smart_clean_enable");
        break;
      case R.id.p_:
        startCompleteAnimation();
        // The animation starts before the presenter cleans; onAnimationEnd later fills the result
        // text from the adapter's selection.
        presenter.clean(junkAdapter.getGroups());
        app.logEvent("fun", "click", "junk_cleaner_button");
        break;
      default:
        break;
    }
    // Runs after the switch for every click, back and clean included, so FunctionNavigator sees
    // each id, even the ones already handled above.
    FunctionNavigator.openFunction(getActivity(), view.getId());
  }

  private void startListAnimation() {
    LayoutAnimationController controller =
            AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.p);
    // Each child starts half an animation duration after the previous one, which staggers the
    // entrance.
    controller.setDelay(0.5f);
    junkList.setLayoutAnimation(controller);
    junkList.scheduleLayoutAnimation();
  }

  /**
   * expanded is the group's current state, so a collapsed group is expanded and an expanded one is
   * collapsed.
   */
  public void setGroupExpanded(boolean expanded, int position) {
    if (!expanded) {
      junkList.expandGroup(position);
    } else {
      junkList.collapseGroup(position);
    }
  }

  public void refreshAdapter() {
    // Marks every entry as selected through the adapter.
    junkAdapter.selectAll();
  }

  /**
   * Called for each group as it finishes scanning; a null scanningLayout means initViews has not
   * run yet, so nothing is touched.
   */
  public void onScanProgress(int groupPos) {
    if (null == scanningLayout) {
      return;
    }
    if (groupPos == 0) {
      // Group 0 schedules the scanning layout to reappear after 50 ms and shows the clean button
      // if a non-zero size is already displayed.
      UiHandler.postDelayed(new JunkViewRevealTask(this), 50);
      if (!TextUtils.isEmpty(junkSizeText.getText().toString())) {
        // Text equal to "OB" or "0B" after trimming counts as nothing to clean.
        if (!junkSizeText.getText().toString().trim().equals("OB") &&
                !junkSizeText.getText().toString().trim().equals("0B")) {
          if (cleanButton.getVisibility() == View.GONE) {
            cleanButton.setVisibility(View.VISIBLE);
            cleanButton.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.q));
          }
        }
      }
    }
    junkAdapter.finishGroupLoading(groupPos);
  }

  public void setItemTotalJunk(String totalSize) {
    // The total row is made visible on the first update and stays visible.
    totalJunkLayout.setVisibility(View.VISIBLE);
    totalJunkText.setText(totalSize);
  }

  public void setCurrentOverScanJunk(AppDetail appDetail) {
    // Over-scan progress hides the scanning layout and shows the path; system-cache progress below
    // shows the app name and leaves the scanning layout as it is.
    scanningLayout.setVisibility(View.GONE);
    resultLayout.setVisibility(View.VISIBLE);
    scanSizeText.setText(appDetail.getPath());
  }

  public void setCurrentSysCacheScanJunk(AppDetail appDetail) {
    resultLayout.setVisibility(View.VISIBLE);
    scanSizeText.setText(appDetail.getName());
  }

  public void updateJunkItem(int position, String junkInfo) {
    junkAdapter.setGroupSizeText(position, junkInfo);
  }

  public void onScanComplete(JunkScanResult result) {
    // If nothing was found, the code goes straight to the completion animation; otherwise the
    // adapter takes the result.
    if (result.getTotalSize() == 0) {
      startCompleteAnimation();
    } else {
      junkAdapter.applyScanResult(result);
    }
    app.logEvent("fun", "complete", "junk_cleaner_scaned");
  }

  public void setJunkSize(String junkSize, long size) {
    junkSizeText.setText(junkSize);
    // For a long, this range matches only 0, so the button hides when the size is 0 and the button
    // was visible.
    if (size < 0.000001 && size > -0.000001 && cleanButton.getVisibility() == View.VISIBLE) {
      cleanButton.setVisibility(View.GONE);
      cleanButton.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.r));
    } else if (size > 0
            && cleanButton.getVisibility() == View.GONE
            && scanningLayout.getVisibility() == View.VISIBLE) {
      cleanButton.setVisibility(View.VISIBLE);
      cleanButton.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.q));
    }
  }

  @Override
  public void onAnimationStart(Animator animator) {
    // The Lottie view replaces the placeholder animation area as soon as playback begins.
    completeAnimation.setVisibility(VISIBLE);
    animationLayout.setVisibility(GONE);
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // Without the flag, the text reports either that nothing was selected or the prefix plus the
    // displayed junk size; with the flag, the text is hidden and another view is shown instead.
    if (!AppConfig.getInstance().getBoolean("junksaverinterval")) {
      if (junkAdapter.getSelectedSize() == 0) {
        completeText.setText(getString(R.string.d8));
      } else {
        completeText.setText(
                getString(R.string.d9) + junkSizeText.getText().toString());
      }
    } else {
      completeText.setVisibility(GONE);
      findViewById(R.id.g5).setVisibility(VISIBLE);
    }

    completeLayout.setVisibility(VISIBLE);
    completeLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.q));

    findViewById(R.id.scrollView).setVisibility(VISIBLE);
    smartCleanLayout.setVisibility(VISIBLE);
    smartCleanLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.s));

    // Shows the interstitial that startCompleteAnimation preloaded.
    app.getAdConfig().getAd(ActionType.JUNK_COMPLETED_INTERSTITIAL).show();

    app.logEvent("fun", "complete", "junk_cleaner_completed");
    if (junkAdapter != null) {
      // Only a run with every group selected sets the flag and schedules the delayed message
      // carrying its key.
      if (JunkGroupUtil.isAllSelected(junkAdapter.getGroups())) {
        AppConfig.getInstance().putBoolean("junksaverinterval", true);
        sendDelayedMessage("junksaverinterval");
      }
    }
  }

  @Override
  public void onAnimationCancel(Animator animator) {
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
  }

  /**
   * Preloads both completion ads so they can be ready when onAnimationEnd asks for one, then plays
   * the asset animation with this class as the listener.
   */
  private void startCompleteAnimation() {
    app.getAdConfig().preload(ActionType.JUNK_COMPLETED_INTERSTITIAL);
    app.getAdConfig().preload(ActionType.JUNK_COMPLETED);
    completeAnimation.setAnimation("junk_file_over/data.json");
    completeAnimation.setImageAssetsFolder("junk_file_over/images/");
    completeAnimation.addAnimatorListener(this);
    completeAnimation.playAnimation();
  }

  public void onRelease() {
  }

  /**
   * Returns null until message 1 has arrived.
   */
  public JunkExpandAdapter getJunkAdapter() {
    return junkAdapter;
  }

  public void sendDelayedMessage(String key) {
    Message message = Message.obtain();
    message.what = R.id.i6;
    message.obj = key;
    // Delivered through the application after 5 * 60 * 1000 = 300000 ms, which is five minutes.
    app.sendMessageDelayed(message, 5 * 60 * 1000);
  }
}
