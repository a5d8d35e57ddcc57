package com.jalvaren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * Maps package added, replaced and removed broadcasts to a PackageChange of kind "add", "replace"
 * or "remove" and posts it on the app message channel under R.id.i2. A removal that is not part of
 * an update also opens IntentRouterActivity unless the app manager is enabled. A fresh install
 * opens RouteActivity with the package name. Updates arrive as REMOVED and ADDED with REPLACING
 * set, then REPLACED, so they are reported once, as "replace".
 */
public class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String dataString;
        boolean replacing;
        String action = intent.getAction();
        JalvaRenApplication application = JalvaRenApplication.getInstance();
        // One pooled message serves whichever branch posts; for other actions it is left unused.
        Message msg = Message.obtain();
        // -1 stands for an unrelated action and matches no case in the second switch, so nothing
        // is done.
        int change = -1;
        // The hash only narrows the case; equals confirms the action, so a colliding string still
        // leaves change at -1.
        switch (action.hashCode()) {
            case -810471698:
                if (action.equals("android.intent.action.PACKAGE_REPLACED")) {
                    change = 1;
                    break;
                }
                break;
            case 525384130:
                if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
                    change = 0;
                    break;
                }
                break;
            case 1544582882:
                if (action.equals("android.intent.action.PACKAGE_ADDED")) {
                    change = 2;
                    break;
                }
                break;
        }
        switch (change) {
            case 0:
                // The data string is the package URI, so PackageChange gets e.g.
                // "package:com.demo.app" rather than the bare name.
                dataString = intent.getDataString();
                replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                // REPLACING true marks this removal as part of an update, reported later as a
                // replace.
                if (!TextUtils.isEmpty(dataString) && !replacing) {
                    msg.what = R.id.i2;
                    msg.obj = new PackageChange(dataString, "remove");
                    application.postMessage(msg);
                    // While the installed apps screen monitors packages it shows the removal itself.
                    if (!application.getAppManager().isEnabled()) {
                        // NEW_TASK is required to start an activity from a receiver context.
                        context.startActivity(new Intent(context, IntentRouterActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
                break;
            case 1:
                dataString = intent.getDataString();
                replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                // Only replacements flagged REPLACING are reported.
                if (!TextUtils.isEmpty(dataString) && replacing) {
                    msg.what = R.id.i2;
                    msg.obj = new PackageChange(dataString, "replace");
                    application.postMessage(msg);
                }
                break;
            case 2:
                dataString = intent.getDataString();
                replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                // REPLACING true marks this add as part of an update, so no install screen opens
                // for it.
                if (!TextUtils.isEmpty(dataString) && !replacing) {
                    msg.what = R.id.i2;
                    msg.obj = new PackageChange(dataString, "add");
                    application.postMessage(msg);
                    // getSchemeSpecificPart drops the "package:" scheme, giving the bare name such
                    // as com.demo.app.
                    context.startActivity(new Intent(context, RouteActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("package_name", intent.getData().getSchemeSpecificPart()));
                }
                break;
        }
    }
}
