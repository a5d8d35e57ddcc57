/*
 * Builds a storage usage notification whose summary puts the given usage into a format string and
 * appends "%".
 */
package com.jalvaren;

import android.app.Notification;
import android.content.Context;

import com.jalvaren.booster.cleaner.pro.R;

public class StorageUsageNotification extends BaseNotification {
    private int usage;

    public StorageUsageNotification(Context context, int notificationId, int payload) {
        super(context, notificationId, payload);
        usage = payload;
    }

    public Notification build() {
        NotificationBuilder.NotificationContent contentData = new NotificationBuilder.NotificationContent();
        contentData.type = notificationId;
        contentData.largeIcon = R.drawable.hh;
        // For example, a payload of 90 fills "90" into the w format and then adds "%".
        contentData.summary = ResourceUtils.formatString(context, R.string.w, String.valueOf(usage)) + "%";
        contentData.detail = ResourceUtils.getString(context, R.string.v);
        contentData.footer = ResourceUtils.getString(context, R.string.e5);

        return new NotificationBuilder(context, contentData).build();
    }
}
