/*
 * Builds a RAM usage notification whose summary puts the given percent into a format string and
 * appends "%".
 */
package com.jalvaren;

import android.app.Notification;
import android.content.Context;

import com.jalvaren.booster.cleaner.pro.R;

public class RamUsageNotification extends BaseNotification {
    /**
     * Kept as an int because the base class stores the payload only as an Object.
     */
    private int percent;

    public RamUsageNotification(Context context, int notificationId, int payload) {
        super(context, notificationId, payload);
        percent = payload;
    }

    public Notification build() {
        NotificationBuilder.NotificationContent contentData = new NotificationBuilder.NotificationContent();
        contentData.type = notificationId;
        contentData.largeIcon = R.drawable.hf;
        // For example, a payload of 75 fills "75" into the s format and then adds "%".
        contentData.summary = ResourceUtils.formatString(context, R.string.s, String.valueOf(percent)) + "%";
        contentData.detail = ResourceUtils.getString(context, R.string.r);
        contentData.footer = ResourceUtils.getString(context, R.string.e5);

        return new NotificationBuilder(context, contentData).build();
    }
}
