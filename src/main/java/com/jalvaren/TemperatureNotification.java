/*
 * Builds a temperature notification that reads the value from a DeviceStatus, formats it into the
 * summary and adds the "℃" sign.
 */
package com.jalvaren;

import android.app.Notification;
import android.content.Context;

import com.jalvaren.booster.cleaner.pro.R;

public class TemperatureNotification extends BaseNotification {
    private DeviceStatus provider;

    public TemperatureNotification(Context context, int notificationId, DeviceStatus payload) {
        super(context, notificationId, payload);
        // Only the reference is stored; the temperature is read later, when build runs.
        provider = payload;
    }

    public Notification build() {
        NotificationBuilder.NotificationContent contentData = new NotificationBuilder.NotificationContent();
        contentData.type = notificationId;
        contentData.largeIcon = R.drawable.hd;
        // A null payload fails here rather than in the constructor; a reading of 42 fills "42"
        // into the o format and then adds "℃".
        contentData.summary = ResourceUtils.formatString(context, R.string.o, String.valueOf(provider.getTemperature())) + "℃";
        contentData.detail = ResourceUtils.getString(context, R.string.n);
        contentData.footer = ResourceUtils.getString(context, R.string.e5);

        return new NotificationBuilder(context, contentData).build();
    }
}
