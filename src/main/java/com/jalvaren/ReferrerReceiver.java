/*
 * Handles the install-referrer broadcast. It reads the "referrer" extra and chooses a media source
 * from that query, looking for the key named by the ad config's default source, or "cpro" when no
 * config is available. It stores the chosen source and the raw referrer in ReferrerStore. It then
 * passes the same intent to the other receivers for that action declared in this package, skipping
 * itself and skipping any receiver whose class name contains one excluded substring.
 */
package com.jalvaren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ReferrerReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

    //InstallReferrer
    if (intent != null) {
      String receivedReferrer = intent.getStringExtra("referrer");
      if (!TextUtils.isEmpty(receivedReferrer)) {

        //try to get predefine media source
        String defaultSourceKey = "cpro";
        String ms;
        SdkCore sdkCore = SdkCore.getInstance();
        AdConfig adConfig = sdkCore != null ? sdkCore.getAdConfig() : null;
        if (sdkCore == null || adConfig == null) {
          ms = defaultSourceKey;
        } else {
          ms = adConfig.getDefaultSource();
        }

        String media = ReferrerStore.getInstance().getSource();
        // The query is lowercased before parsing. For example, "utm_source=x&cpro=FB" gives
        // {utm_source=x, cpro=fb}, so the source becomes "fb" when the key is "cpro".
        Map<String, String> params = parseQuery(receivedReferrer.toLowerCase());

        if (params.containsKey(ms)) {
          String newSource = params.get(ms);
          ReferrerStore.getInstance().setSource(newSource);
        } else {
          // Without the key, the stored source is only overwritten when it is currently "organic"
          // or "other". It becomes "organic" if the text contains "utm_medium=organic", and
          // "other" otherwise. Any other stored source is kept.
          if (media.equals("organic") || media.equals("other")) {
            if (receivedReferrer.toLowerCase().contains("utm_medium=organic")) {
              ReferrerStore.getInstance().setSource("organic");
            } else {
              ReferrerStore.getInstance().setSource("other");
            }
          }
        }
      }

      // Runs for every non-null intent and stores the referrer as received, including an empty or
      // absent value.
      ReferrerStore.getInstance().setReferrer(receivedReferrer);

      // forward to the other receivers of this package listening for the same action
      PackageManager pm = context.getPackageManager();
      Intent broadcastIntent = new Intent("com.android.vending.INSTALL_REFERRER");
      for (ResolveInfo next : pm.queryBroadcastReceivers(broadcastIntent, 0)) {
        String pName = context.getPackageName();
        String intentAction = intent.getAction();
        String receiverPackageName = next.activityInfo.packageName;
        // The action check does not depend on the loop entry, so nothing is forwarded unless the
        // incoming intent carried the install-referrer action.
        if (receiverPackageName.equals(pName) && "com.android.vending.INSTALL_REFERRER".equals(intentAction)) {
          // DO NOT trigger itself again.
          if (!getClass().getName().equals(next.activityInfo.name)) {
            if (!next.activityInfo.name.contains("appsflyer")) {
              try {
                // Builds each receiver with its no-argument constructor and calls onReceive
                // directly with the same context and intent. Any failure is swallowed, so one
                // broken receiver does not stop the rest of the loop.
                Class<?> clazz = Class.forName(next.activityInfo.name);
                BroadcastReceiver receiver = (BroadcastReceiver) clazz.newInstance();
                receiver.onReceive(context, intent);
              } catch (Throwable ignored) {
              }
            }
          }
        }
      }
    }
  }

  /**
   * extract query params from a URL
   *
   * @param query query params in the form of a String
   * @return map contains query params
   */
  private Map<String, String> parseQuery(String query) {
    // Uses the text after the first "?" and keeps only pieces that split into exactly two parts on
    // "=". For example, "a=1&b&c=2=3&d=" gives {a=1}, because split drops the trailing empty
    // string in "d=".
    Map<String, String> result = new HashMap<>();
    String search;
    if (query.contains("?")) {
      search = query.substring(query.indexOf("?") + 1);
    } else {
      search = query;
    }
    String[] params = search.split("&");
    if (params.length > 0) {
      for (String next : params) {
        String[] tokens = next.split("=");
        if (tokens.length == 2) {
          result.put(tokens[0].toLowerCase(), tokens[1].toLowerCase());
        }
      }
    }
    return result;
  }
}
