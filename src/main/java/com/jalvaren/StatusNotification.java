/*
 * Builds a status notification with large icon hg and summary, detail and footer taken from string
 * resources.
 */
package com.jalvaren;

import android.app.Notification;
import android.content.Context;

import com.jalvaren.booster.cleaner.pro.R;

public class StatusNotification extends BaseNotification {
    public StatusNotification(Context context, int notificationId, String payload) {
        super(context, notificationId, payload);
    }

    public Notification build() {
        NotificationBuilder.NotificationContent contentData = new NotificationBuilder.NotificationContent();
        contentData.type = notificationId;
        contentData.largeIcon = R.drawable.hg;
        contentData.summary = ResourceUtils.getString(context, R.string.u);
        contentData.detail = ResourceUtils.getString(context, R.string.t);
        // The footer uses e6, while the other notification kinds use e5.
        contentData.footer = ResourceUtils.getString(context, R.string.e6);

        return new NotificationBuilder(context, contentData).build();
    }
}
