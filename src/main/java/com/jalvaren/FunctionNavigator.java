/*
 * Maps a function id to the activity it opens and logs a click event for each launch. openFunction
 * switches on four resource ids and does nothing for any other id. Each helper launches its
 * activity through the host and then logs a "fun"/"click" event whose label names the function.
 */
package com.jalvaren;

import android.content.Intent;

import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.ui.HistoryView;
import com.jalvaren.ui.StatsView;

public class FunctionNavigator {

    /**
     * Turns smart clean on in the settings.
     */
    public static void enableSmartClean(JalvaRenApplication app) {
        // Both flags are written, enabled true and disabled false, so the two settings never
        // disagree after this call.
        app.getStateManager().getSettings().setSmartCleanEnabled(true);
        app.getStateManager().getSettings().setSmartCleanDisabled(false);
    }

    public static void openFunction(HostActivity activity, int funcId) {
        switch (funcId) {
            case R.id.jh:
                openAudio(activity);
                break;
            case R.id.jk:
                openPicture(activity);
                break;
            case R.id.jm:
                openVideo(activity);
                break;
            case R.id.po:
                openInstalledApps(activity);
                break;
        }
    }

    /**
     * The launch comes before logging, so the event is recorded only if launch returns without
     * throwing.
     */
    private static void openPicture(HostActivity activity) {
        activity.launch(new Intent(activity, StorageGrantActivity.class));

        JalvaRenApplication.getInstance().logEvent("fun", "click", "func_picture");
    }

    private static void openVideo(HostActivity activity) {
        activity.launch(new Intent(activity, StoragePermissionPromptActivity.class));

        JalvaRenApplication.getInstance().logEvent("fun", "click", "func_video");
    }

    private static void openAudio(HostActivity activity) {
        // The audio entry launches StatsView, and the installed-apps entry launches HistoryView.
        activity.launch(new Intent(activity, StatsView.class));
        JalvaRenApplication.getInstance().logEvent("fun", "click", "func_audio");
    }

    private static void openInstalledApps(HostActivity activity) {
        activity.launch(new Intent(activity, HistoryView.class));

        JalvaRenApplication.getInstance().logEvent("fun", "click", "func_installed_apps");
    }
}
