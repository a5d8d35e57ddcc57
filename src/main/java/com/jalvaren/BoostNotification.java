/*
 * Builds a boost notification through NotificationBuilder. The id becomes the type that picks the
 * tap target, and summary, detail and footer come from string resources.
 */
package com.jalvaren;

import android.app.Notification;
import android.content.Context;

import com.jalvaren.booster.cleaner.pro.R;

public class BoostNotification extends BaseNotification {
    public BoostNotification(Context context, int notificationId, DeviceStatus payload) {
        super(context, notificationId, payload);
    }

    public Notification build() {
        NotificationBuilder.NotificationContent contentData = new NotificationBuilder.NotificationContent();
        contentData.type = notificationId;
        contentData.largeIcon = R.drawable.hb;
        // The summary is a resource string followed by a fixed "30%" suffix.
        contentData.summary = ResourceUtils.getString(context, R.string.e3) + "30%";
        contentData.detail = ResourceUtils.getString(context, R.string.e2);
        contentData.footer = ResourceUtils.getString(context, R.string.e5);

        return new NotificationBuilder(context, contentData).build();
    }
}
