/*
 * Builds a clean notification through NotificationBuilder, with large icon hc and summary, detail
 * and footer taken from string resources.
 */
package com.jalvaren;

import android.app.Notification;
import android.content.Context;

import com.jalvaren.booster.cleaner.pro.R;

public class CleanNotification extends BaseNotification {
    public CleanNotification(Context context, int notificationId, DeviceStatus payload) {
        super(context, notificationId, payload);
    }

    public Notification build() {
        NotificationBuilder.NotificationContent contentData = new NotificationBuilder.NotificationContent();
        // The id doubles as the type; getTargetActivity maps it to the activity opened on tap.
        contentData.type = notificationId;
        contentData.largeIcon = R.drawable.hc;
        contentData.summary = ResourceUtils.getString(context, R.string.m);
        contentData.detail = ResourceUtils.getString(context, R.string.l);
        contentData.footer = ResourceUtils.getString(context, R.string.e5);

        return new NotificationBuilder(context, contentData).build();
    }
}
