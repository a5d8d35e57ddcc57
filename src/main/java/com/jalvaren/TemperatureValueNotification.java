/*
 * Builds a temperature notification from a plain double, formats it as a whole number into the
 * summary and adds the "℃" sign.
 */
package com.jalvaren;

import android.app.Notification;
import android.content.Context;

import com.jalvaren.booster.cleaner.pro.R;

public class TemperatureValueNotification extends BaseNotification {
    private int temperature;

    public TemperatureValueNotification(Context context, int notificationId, double payload) {
        super(context, notificationId, payload);
        // The cast truncates toward zero, so 38.9 becomes 38 and -0.5 becomes 0; the base class
        // keeps the double itself.
        temperature = (int) payload;
    }

    public Notification build() {
        NotificationBuilder.NotificationContent contentData = new NotificationBuilder.NotificationContent();
        contentData.type = notificationId;
        contentData.largeIcon = R.drawable.he;
        contentData.summary = ResourceUtils.formatString(context, R.string.q, String.valueOf(temperature)) + "℃";
        contentData.detail = ResourceUtils.getString(context, R.string.p);
        contentData.footer = ResourceUtils.getString(context, R.string.e5);

        return new NotificationBuilder(context, contentData).build();
    }
}
