package com.jalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;
import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.pro.AdHostActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TriggerSplashTest {

    @After
    public void reset() {
        AdView.noFill = false;
        AppConfig.getInstance().putBoolean(AdConfig.KEY_ENABLED, true);
        // The loader belongs to the TRIGGER action type rather than to one activity, so it is
        // destroyed to drop whatever the previous test loaded.
        ActionType.TRIGGER.getLoader().destroy();
    }

    @Test
    public void triggerPageShowsLoadedAdAndCloses() {
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // With an ad loaded, the page finishes itself and starts AdHostActivity with the entrance
        // type "trigger".
        assertTrue(page.isFinishing());
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdHostActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("trigger", shown.getStringExtra("entranceType"));
    }

    @Test
    public void triggerPageReachesStateTwoAfterEightSecondsWithoutAd() {
        AppConfig.getInstance().putBoolean(AdConfig.KEY_ENABLED, false);
        // The start time is taken before setup, so the idle below lands 7.9 s after the page was
        // created, whatever time setup itself took on the clock.
        long start = SystemClock.uptimeMillis();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        View back = page.findViewById(R.id.f3);
        // Idling to 100 ms before the 8 s mark leaves the back control hidden; the 200 ms after
        // that pass the mark and show it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 7900 - SystemClock.uptimeMillis()));
        assertEquals(View.GONE, back.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, back.getVisibility());
        // Reaching state two shows the back control but does not close the page; only a click on
        // it does.
        assertFalse(page.isFinishing());
        back.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void failedTriggerLoadGivesStateTwo() {
        AdView.noFill = true;
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.f3).getVisibility());
    }

    @Test
    public void lockSplashDismissesKeyguardIgnoresTouchesAndClosesAfter500ms() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD) != 0);
        // A false return means the splash consumes no touch while it is shown.
        assertFalse(splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));

        // 450 ms and then 60 more straddle the 500 ms close: the splash is still open at 450 ms
        // and finishing by 510 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lockSplashClosesSoonAfterPause() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // After a pause, 110 ms are enough for the splash to finish, well under the 500 ms it
        // waits when not paused.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(110));
        assertTrue(controller.get().isFinishing());
    }
}
