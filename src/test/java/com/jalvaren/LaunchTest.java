/*
 * Robolectric tests of the launch path that TestSupport.launch runs, checking the classes of the
 * activities it reports in order. The static AdView.noFill flag decides whether the splash finds
 * an ad. The @After method resets that flag and destroys the splash ad in the app's AdConfig, so
 * no test inherits the ad or the no-fill state.
 */
package com.jalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.pro.AdHostActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void dropTheSplashAd() {
        // noFill is static, so resetting it here keeps the default filled-ad path for the next
        // test.
        AdView.noFill = false;
        JalvaRenApplication.getInstance().getAdConfig().destroy(ActionType.SPLASH);
    }

    /**
     * Turns the started activities into their classes, keeping order, so a whole launch sequence
     * can be compared with one assertEquals.
     */
    private static List<Class<?>> classes(List<Activity> activities) {
        List<Class<?>> classes = new ArrayList<>();
        for (Activity activity : activities) {
            classes.add(activity.getClass());
        }
        return classes;
    }

    @Test
    public void launcherEndsOnTheHomePage() {
        // No splash ad to be had: the splash goes on to Home without one.
        AdView.noFill = true;
        List<Activity> started = TestSupport.launch();
        assertEquals(Arrays.asList(NoBackActivity.class, HomeActivity.class), classes(started));
        // The default passed is true, so a false result means Home was started with the extra
        // explicitly set to false.
        assertFalse(started.get(1).getIntent().getBooleanExtra("With_Interstitial", true));
        assertTrue(((HomeActivity) started.get(1)).page instanceof MainView);

        // With the ad module off, the splash goes on to Home too.
        AppConfig.getInstance().putBoolean(AdConfig.KEY_ENABLED, false);
        // The ad module is turned off through the AdConfig key in AppConfig, and launch runs again
        // in the same test.
        assertEquals(Arrays.asList(NoBackActivity.class, HomeActivity.class), classes(TestSupport.launch()));
    }

    @Test
    public void theStartLoadsTheSplashAdAndItShowsOverHome() {
        List<Activity> started = TestSupport.launch();
        // The splash starts Home, then the ad; Robolectric hands the later one back first.
        assertEquals(Arrays.asList(NoBackActivity.class, AdHostActivity.class, HomeActivity.class), classes(started));
        // Here the default is false, so the assert proves Home got the extra set to true.
        assertTrue(started.get(2).getIntent().getBooleanExtra("With_Interstitial", false));
        // The ad host is second in the list and holds a NativeAdView as the first child of its
        // ad_native_container.
        assertTrue(((ViewGroup) started.get(1).findViewById(R.id.ad_native_container)).getChildAt(0) instanceof NativeAdView);
    }
}
