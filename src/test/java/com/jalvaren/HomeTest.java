/*
 * Tests the home screen: its three meters for memory, temperature and storage, the drawer toggles,
 * a shortcut launch, the drawer rows, and back handling. setUp fixes the device readings through
 * Robolectric shadows and turns off the AppConfig flags, since that singleton keeps them between
 * tests. Each test builds the home with With_Interstitial set to false and idles the main looper
 * before checking it.
 */
package com.jalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set by startHome; each test calls it before touching the home.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        // AppConfig outlives a test: its flags start off.
        for (String key : new String[]{"memoryBoosterInterval", "cpuCoolerIntercal", "smartClean", "charging", "swipe"}) {
            AppConfig.getInstance().putBoolean(key, false);
        }
        // 62 % of the memory used, 55 % of the storage, battery at 59.6 degrees.
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Used memory is (1000 - 380) / 1000, so the RAM meter should read 62 %.
        memory.totalMem = 1000;
        memory.availMem = 380;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 100 blocks with 45 free and 45 available leave 55 used, so the ROM meter should read 55
        // %.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory().getPath(), 100, 45, 45);
        // 596 tenths of a degree is 59.6; the meter is expected to show 59, dropping the fraction.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 596));
    }

    private void startHome() {
        home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("With_Interstitial", false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String meter(int tile) {
        // Each tile's first child holds the meter text, value and label split by a newline.
        return ((TextView) ((ViewGroup) home.findViewById(tile)).getChildAt(0)).getText().toString();
    }

    private void waitForMeters() {
        // The meters fill in after start, so the test waits until all three carry their unit sign.
        TestSupport.idleUntil(() -> meter(R.id.gg).contains("%") && meter(R.id.g7).contains("℃") && meter(R.id.gj).contains("%"));
    }

    @Test
    public void metersShowMemoryStorageAndTemperature() {
        startHome();
        waitForMeters();
        assertEquals("62%\nRAM", meter(R.id.gg));
        assertEquals("59℃\nCPU", meter(R.id.g7));
        assertEquals("55%\nROM", meter(R.id.gj));
    }

    @Test
    public void metersAreLoweredWhileTheIntervalsRun() {
        AppConfig.getInstance().putBoolean("memoryBoosterInterval", true);
        AppConfig.getInstance().putBoolean("cpuCoolerIntercal", true);
        startHome();
        waitForMeters();
        // With both intervals on, RAM reads 5 points lower (62 to 57) and CPU 3 degrees lower (59
        // to 56); ROM is not affected.
        assertEquals("57%\nRAM", meter(R.id.gg));
        assertEquals("56℃\nCPU", meter(R.id.g7));
    }

    @Test
    public void drawerTogglesFlipAndStoreTheirSettings() {
        startHome();
        FeatureSettings settings = home.app.getStateManager().getSettings();
        home.findViewById(R.id.ey).performClick();
        assertTrue(settings.isSmartCleanEnabled());
        assertTrue(home.findViewById(R.id.ey).isSelected());
        home.findViewById(R.id.f1).performClick();
        assertTrue(settings.isChargingEnabled());

        // The swipe toggle flips only while the drawer is open, and closes it.
        home.findViewById(R.id.fc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isSwipeEnabled());
        DrawerLayout drawer = home.findViewById(R.id.d4);
        // Opened without animation, since Robolectric draws no frames to run one.
        drawer.openDrawer(home.findViewById(R.id.jz), false);
        home.findViewById(R.id.fc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isSwipeEnabled());
        assertTrue(home.findViewById(R.id.fc).isSelected());
    }

    @Test
    public void shortcutOpensItsScreenAndItsResultShowsPageOne() {
        startHome();
        home.findViewById(R.id.gc).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LockedActivity.class.getName(), started.intent.getComponent().getClassName());
        // The later result is delivered against this request.
        assertEquals(1000, started.requestCode);

        // With the memory booster interval on, the same shortcut opens GatedActivity instead,
        // without a request code.
        AppConfig.getInstance().putBoolean("memoryBoosterInterval", true);
        home.findViewById(R.id.gc).performClick();
        assertEquals(GatedActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // RESULT_OK for the first request moves the pager to item 1.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.px)).getCurrentItem());
    }

    @Test
    public void drawerRowsSendFeedbackAndOpenAbout() {
        startHome();
        // The feedback row opens a SENDTO intent with a mailto address.
        home.findViewById(R.id.di).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        home.findViewById(R.id.g).performClick();
        assertEquals(com.jalvaren.ui.SettingsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheOpenDrawerBeforeTheHome() {
        startHome();
        DrawerLayout drawer = home.findViewById(R.id.d4);
        View nav = home.findViewById(R.id.jz);
        drawer.openDrawer(nav, false);
        // The first back only closes the drawer; the home stays open.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // Robolectric draws no frames, so the closing slide is finished by hand.
        drawer.closeDrawer(nav, false);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
