/*
 * Presenter for the main screen: it pushes scan results to MainView, polls device stats while the
 * screen is visible, and handles ad, rating, settings and feedback actions. onResume posts six
 * message ids to the host. handleMessage re-posts three of them every 3000 ms to poll storage, CPU
 * temperature and memory, and runs the other three once. Scans report back through onEvent, which
 * forwards successful results to MainView by numeric code or stores summary strings in AppConfig.
 * onPause cancels only the three polling messages.
 */
package com.jalvaren;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.ui.SettingsActivity;

import java.io.File;
import java.util.List;

public class MainPresenter extends BasePresenter<MainView> {

  public MainPresenter(HostActivity host) {
    super(host);
  }

  @Override
  public void onCreate() {
    ReferrerStore.getInstance().init(getActivity());
    if (getActivity().getIntent() != null) {
      // A missing extra defaults to true, so the splash ad is destroyed only when the caller
      // explicitly passes false.
      if (!getActivity().getIntent().getBooleanExtra("With_Interstitial", true)) {
        app.getAdConfig().destroy(ActionType.SPLASH);
      }
    }
  }

  @Override
  public void onResume() {
    getActivity().sendMessage(R.id.i_);
    getActivity().sendMessage(R.id.ia);
    getActivity().sendMessage(R.id.i8);
    getActivity().sendMessage(R.id.i9);
    getActivity().sendMessage(R.id.i7);
    getActivity().sendMessage(R.id.ib);
    // MainView refreshes its state after all six messages are queued.
    mainView.refreshState();
  }

  @Override
  public void onPause() {
    // Only the self-repeating ids are removed; the one-shot ids are not removed here.
    getActivity().removeMessage(R.id.ia);
    getActivity().removeMessage(R.id.i_);
    getActivity().removeMessage(R.id.i8);
    mainView.onHidden();
  }

  @Override
  public void logNavState() {
    app.getAdConfig().register(ActionType.MAIN);

    boolean isSmartClean = app.getStateManager().getSettings().isSmartCleanEnabled();
    boolean isSmartCharge = app.getStateManager().getSettings().isChargingEnabled();
    boolean isEasySwipe = app.getStateManager().getSettings().isSwipeEnabled();

    app.logEvent("fun", isSmartClean ? "open" : "close", "main_nav_smart_clean");
    app.logEvent("fun", isSmartCharge ? "open" : "close", "main_nav_smart_charge");
    app.logEvent("fun", isEasySwipe ? "open" : "close", "main_nav_easy_swipe");
    app.logEvent("fun", AlertWindowUtil.hasPermission(host) ? "open" : "close", "main_alert_window");
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case R.id.hk:
        // Only the main-screen ad key is handled; a non-null ad view goes to MainView as code 6,
        // and the message's arg1 is set to R.id.ip.
        if (ActionType.MAIN.getKey().equals(message.obj)) {
          View view = app.getAdConfig().getAdView(ActionType.MAIN);
          if (view != null) {
            mainView.handleMessage(6, view);
          }
          message.arg1 = R.id.ip;
        }
        break;
      case R.id.i_:
        // Re-posting before the scan keeps a 3-second poll running until onPause removes the id;
        // i8 and ia below repeat the same way.
        getActivity().sendMessageDelayed(R.id.i_, 3000);
        app.getMediaManager().scanStorageUsage(getActivity());
        break;
      case R.id.i8:
        getActivity().sendMessageDelayed(R.id.i8, 3000);
        app.getDataModule().scanCpuTemperature(getActivity());
        break;
      case R.id.i9:
        app.getMediaManager().loadFolders(getActivity());
        break;
      case R.id.i7:
        app.getMediaManager().scanAudio(getActivity());
        break;
      case R.id.ia:
        getActivity().sendMessageDelayed(R.id.ia, 3000);
        app.getMediaManager().scanMemoryUsage(getActivity());
        break;
      case R.id.ib:
        app.getMediaManager().scanVideos(getActivity());
        break;
      case R.id.hn:
        // When the splash key matches, the splash ad is destroyed and the message's what is
        // rewritten to R.id.ip.
        if (ActionType.SPLASH.getKey().equals(message.obj)) {
          app.getAdConfig().destroy(ActionType.SPLASH);
          message.what = R.id.ip;
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onEvent(Event event, ModelException error, Object params) {
    // Each branch requires status 0; any other status, and any other event type, is ignored.
    if ((event instanceof StorageUsageEvent) && (event.getStatus() == 0)) {
      mainView.handleMessage(1, app.getMediaManager().getStorageUsageResult());
    } else if ((event instanceof MemoryUsageEvent) && (event.getStatus() == 0)) {
      mainView.handleMessage(2, app.getMediaManager().getMemoryUsageResult());
    } else if ((event instanceof CpuTemperatureEvent) && (event.getStatus() == 0)) {
      mainView.handleMessage(3, app.getDataModule().getScanner().getTemperatureInfo());
    } else if ((event instanceof FoldersLoadedEvent) && (event.getStatus() == 0)) {
      List groups = app.getMediaManager().getFolders();
      // Stored as the count followed by a space; for example, 12 folders gives "12 ".
      AppConfig.getInstance().putString("imageFolders", groups.size() + " ");
    } else if ((event instanceof AudioLoadedEvent) && (event.getStatus() == 0)) {
      List<AudioFile> audioFiles = app.getMediaManager().getAudioFiles();
      long totalSize = 0;
      for (int i = 0; i < audioFiles.size(); i++) {
        // Audio sizes come from the stored metadata, while video sizes below are read from the
        // files on disk.
        totalSize += audioFiles.get(i).getSize();
      }
      AppConfig.getInstance().putString("audioSize", FileSizeFormatter.format(totalSize).toString() + " ");
    } else if ((event instanceof VideoLoadedEvent) && (event.getStatus() == 0)) {
      List<VideoFile> videoFiles = app.getMediaManager().getVideoFiles();
      long totalSize = 0;
      for (int i = 0; i < videoFiles.size(); i++) {
        VideoFile file = videoFiles.get(i);
        // A path that no longer exists adds 0, because File.length returns 0 for it.
        File videoFile = new File(file.getPath());
        totalSize += videoFile.length();
      }
      AppConfig.getInstance().putString("videoSize", FileSizeFormatter.format(totalSize).toString() + " ");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 1000 sends code 7 to MainView and shows the back-to-main ad; other results are
    // ignored.
    if (1000 == requestCode) {
      mainView.handleMessage(7, null);
      app.getAdConfig().getAd(ActionType.BACK_MAIN).show();
    }
  }

  @Override
  public void onBackPressed() {
    mainView.handleBackPressed();
  }

  public void openSettings() {
    getActivity().launch(new Intent(getActivity(), SettingsActivity.class));
  }

  public void onSmartCleanDone() {
    mainView.closeMenu();
    mainView.handleMessage(8, null);
  }

  public void showFeedback() {
    mainView.closeMenu();
  }

  public void rateApp() {
    // Any exception while building or launching the intent ends the method silently.
    try {
      Uri uri = Uri.parse("http://market.android.com/details?id=" + host.getPackageName());
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // If the store app is installed, the intent is pinned to it; otherwise the method goes on
      // only if some activity can open a web link, and returns silently if none can.
      if (PackageUtil.isInstalled("com.android.vending")) {
        intent.setPackage("com.android.vending");
      } else {
        Intent checkIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.google.com"));
        ResolveInfo info = host.getPackageManager()
                .resolveActivity(checkIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null) {
          return;
        }
      }
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getActivity().startActivity(intent);
    } catch (Exception e) {
      return;
    }
  }

  public void sendFeedbackEmail() {
    // SENDTO with a mailto URI targets mail apps; if no app handles it, the exception is only
    // printed.
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setData(Uri.parse("mailto:feedback@mail.example"));
    intent.putExtra(Intent.EXTRA_SUBJECT, ResourceUtils.getString(getActivity(), R.string.dz));
    try {
      getActivity().startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
