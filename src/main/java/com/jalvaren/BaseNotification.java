/*
 * Holds the context, id and payload shared by the notification kinds; subclasses read these fields
 * when they build.
 */
package com.jalvaren;

import android.content.Context;

public class BaseNotification {
    protected Context context;
    protected int notificationId;
    protected Object payload;

    public BaseNotification(Context context, int notificationId, Object payload) {
        this.context = context;
        this.notificationId = notificationId;
        this.payload = payload;
    }
}
