/*
 * Checks the app's status-bar notifications under Robolectric. Each kind's custom content view is
 * inflated into a throwaway FrameLayout to read its summary, and the pending content intent is
 * unwrapped through its shadow to find the activity it opens. Building one notification is also
 * expected to register the app's low-importance channel.
 */
package com.jalvaren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.ui.CpuCoolerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private String summaryOf(Notification notification) {
        // RemoteViews.apply inflates the notification's custom layout under a new parent, and
        // R.id.ka is the text view holding the summary; a layout without that id makes getText
        // throw a NullPointerException.
        return ((TextView) notification.contentView.apply(context, new FrameLayout(context)).findViewById(R.id.ka)).getText().toString();
    }

    private String landingOf(int id) {
        // Only the type id varies between calls and the text is left empty; getSavedIntent gives
        // back the Intent wrapped inside the PendingIntent.
        return shadowOf(new StatusNotification(context, id, "").build().contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void eachKindShowsItsSummary() {
        assertEquals(context.getString(R.string.m), summaryOf(new CleanNotification(context, 1, null).build()));
        // The boost summary is compared with a literal rather than a resource, so changing its
        // wording breaks this line.
        assertEquals("Speed up your phone by 30%", summaryOf(new BoostNotification(context, 3, null).build()));
        // The percentage is formatted into the resource as a string, and the percent sign is
        // appended outside it.
        assertEquals(context.getString(R.string.s, "50") + "%", summaryOf(new RamUsageNotification(context, 1, 50).build()));
        assertEquals(context.getString(R.string.w, "70") + "%", summaryOf(new StorageUsageNotification(context, 1, 70).build()));
        // 41.9 must show as "41", so the fraction is dropped rather than rounded before the value
        // fills the resource.
        assertEquals(context.getString(R.string.q, "41") + "℃", summaryOf(new TemperatureValueNotification(context, 6, 41.9).build()));
    }

    @Test
    public void contentIntentOpensTheLandingScreenOfTheType() {
        assertEquals(LockedActivity.class.getName(), landingOf(2));
        assertEquals(StoragePermissionActivity.class.getName(), landingOf(5));
        assertEquals(CpuCoolerActivity.class.getName(), landingOf(6));
        assertEquals(HomeActivity.class.getName(), landingOf(0));
    }

    @Test
    public void buildCreatesTheLowImportanceChannel() {
        new BoostNotification(context, 3, null).build();
        NotificationChannel channel = context.getSystemService(NotificationManager.class)
                .getNotificationChannel(context.getPackageName() + "notification_channel");
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
    }
}
