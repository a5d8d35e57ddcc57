/*
 * Turns a NotificationContent into a Notification with a custom RemoteViews layout, a tap intent
 * chosen by type, and a delete broadcast. On Android O and later it first creates a low-importance
 * channel named after the package, then builds through NotificationCompat. Before O it fills the
 * fields of a plain Notification directly, with defaults, sound and vibration cleared. Both paths
 * share createContentIntent, createDeleteIntent and createRemoteViews, so the tap target and
 * layout are the same on every version.
 */
package com.jalvaren;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.ui.CpuCoolerActivity;

public class NotificationBuilder {
    private Context context;
    private NotificationContent data;

    /**
     * Values left at 0 or empty are skipped by createRemoteViews, so the layout's own defaults
     * show; icon and largeIcon start as the logo.
     */
    public static class NotificationContent {
        public int type;
        public int icon = R.mipmap.logo;
        public int largeIcon = R.mipmap.logo;
        public CharSequence title;
        public CharSequence text;
        public CharSequence summary;
        public CharSequence detail;
        public CharSequence footer;
        public int textColor;
        public int summaryColor;
        public int detailColor;
        public int footerColor;
    }

    public NotificationBuilder(Context context, NotificationContent data) {
        this.context = context;
        this.data = data;
    }

    public Notification build() {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the package name with a fixed suffix appended directly; for
            // example, "a.b" gives "a.bnotification_channel".
            String channelId = context.getPackageName() + "notification_channel";
            String channelName = context.getPackageName();
            // IMPORTANCE_LOW lets the notification show without making a sound.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            //注册通道
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Creating a channel whose id already exists does not add a second one, so this
                // can run on every build.
                manager.createNotificationChannel(channel);
            }

            PendingIntent contentIntent = createContentIntent();
            NotificationCompat.Builder nb = new NotificationCompat.Builder(context, channelId);
            nb.setAutoCancel(true);
            nb.setSmallIcon(data.icon);
            nb.setContentIntent(contentIntent);
            nb.setDeleteIntent(createDeleteIntent());
            nb.setContent(createRemoteViews());
            notification = nb.build();
        } else {
            notification = new Notification();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.icon = data.icon;
            notification.tickerText = getTickerText();
            // Clearing defaults, sound and vibration keeps pre-O notifications silent, in line
            // with the low-importance channel used on newer versions.
            notification.defaults = 0;
            notification.sound = null;
            notification.vibrate = null;
            notification.contentIntent = createContentIntent();
            notification.deleteIntent = createDeleteIntent();
            notification.contentView = createRemoteViews();
        }
        return notification;
    }

    private CharSequence getTickerText() {
        // On the pre-O path the ticker falls back to the summary when the title is null or empty.
        if (TextUtils.isEmpty(data.title)) {
            return data.summary;
        }
        return data.title;
    }

    private PendingIntent createContentIntent() {
        Intent intent = new Intent(context, getTargetActivity(data.type));
        // A time-based action gives each content intent a distinct identity; otherwise intents
        // with the same request code 0 would be treated as equal.
        intent.setAction(String.valueOf(System.currentTimeMillis()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The opened activity reads notification_type to learn which kind of notification was
        // tapped.
        intent.putExtra("notification_type", data.type);

        // FLAG_CANCEL_CURRENT cancels any matching pending intent before creating a new one, so
        // its extras are always those of this build.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createDeleteIntent() {
        // The delete action is fixed and the request code is 0, so each build cancels and replaces
        // the previous delete intent.
        Intent intent = new Intent("ACTION_CLEAN_NOTIFICATION_DELETE");

        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private RemoteViews createRemoteViews() {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.dm);
        // Each slot is written only when its value is set: a color of 0 or an empty text leaves
        // what the layout already defines.
        if (data.largeIcon != 0) {
            views.setImageViewResource(R.id.k7, data.largeIcon);
        }
        if (!TextUtils.isEmpty(data.text)) {
            views.setTextViewText(R.id.k8, data.text);
        }
        if (data.textColor != 0) {
            views.setTextColor(R.id.k8, data.textColor);
        }
        if (!TextUtils.isEmpty(data.summary)) {
            views.setTextViewText(R.id.ka, data.summary);
        }
        if (data.summaryColor != 0) {
            views.setTextColor(R.id.ka, data.summaryColor);
        }
        if (!TextUtils.isEmpty(data.detail)) {
            views.setTextViewText(R.id.k6, data.detail);
        }
        if (data.detailColor != 0) {
            views.setTextColor(R.id.k6, data.detailColor);
        }
        if (!TextUtils.isEmpty(data.footer)) {
            views.setTextViewText(R.id.k5, data.footer);
        }
        if (data.footerColor != 0) {
            views.setTextColor(R.id.k5, data.footerColor);
        }

        return views;
    }

    /**
     * Types 4, 0 and any value not listed go to HomeActivity. The type is the
     * notificationId given by each notification kind.
     */
    private Class getTargetActivity(int type) {
        switch (type) {
            case 1:
            case 2:
            case 3:
                return LockedActivity.class;
            case 5:
            case 7:
                return StoragePermissionActivity.class;
            case 6:
                return CpuCoolerActivity.class;
            default:
                return HomeActivity.class;
        }

    }

}
