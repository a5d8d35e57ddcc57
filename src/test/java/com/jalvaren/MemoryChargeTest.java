/*
 * Robolectric tests of the memory booster and charging features. Two shadows replace parts of the
 * system: MemoryShadow reports each process's memory as its pid and records kill calls in a static
 * list cleared before each test, and NoWallpaper returns no drawable. run() installs a package and
 * adds its process to the list given to ActivityManager. battery() sends a sticky battery
 * broadcast and drains the main looper. The tests cover the scan and selection, the kill and
 * interval flag, the auto clean, how broadcasts map into ChargeStore, launches caused by the
 * charger and app messages, the charging screen's percentages and turning that screen off.
 */
package com.jalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MemoryChargeTest.MemoryShadow.class, MemoryChargeTest.NoWallpaper.class})
public class MemoryChargeTest {

    /** Gives each process a memory size of its pid in KB and records the kills. */
    @Implements(ActivityManager.class)
    public static class MemoryShadow extends ShadowActivityManager {
        /**
         * Static, so it is shared by every test and every ActivityManager. reset() empties it
         * first.
         */
        static final List<String> killed = new ArrayList<>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            // Only otherPss is set, to the pid, so a total PSS summed from these infos equals the
            // pid in KB.
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].otherPss = pids[i];
            }
            return infos;
        }

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
        }
    }

    /** Robolectric's own wallpaper shadow needs a class SDK 35 lacks: no wallpaper here. */
    @Implements(WallpaperManager.class)
    public static class NoWallpaper {
        /**
         * A null drawable stands for "no wallpaper" to any code that asks the WallpaperManager.
         */
        @Implementation
        protected Drawable getDrawable() {
            return null;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    // Grows with each run() call in one test. The whole list is handed to the shadow each time, so
    // every earlier process stays running.
    private final List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();

    @Before
    public void reset() {
        MemoryShadow.killed.clear();
    }

    /** An installed app running in one process of sizeKb. */
    private void run(String name, int sizeKb) {
        // The process pid is sizeKb, which MemoryShadow turns into that many KB. For example, 1536
        // shows as 1.5MB.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = name + " label";
        shadowOf(app.getPackageManager()).installPackage(info);
        processes.add(new ActivityManager.RunningAppProcessInfo(name, sizeKb, new String[]{name}));
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The scale is 100, so level is a percent, and the temperature is in tenths: 325 means 32.5.
    // The test status and plug values follow BatteryManager: status 2 charging, 3 discharging, 5
    // full; plug 1 AC, 2 USB, 4 wireless.
    private void battery(int level, int status, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
                .putExtra("scale", 100).putExtra("temperature", 325).putExtra("status", status).putExtra("plugged", plugged));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanListsAppsPreselectedWithoutFacebookAndBoostPassesTheTickedOnes() {
        run("com.a", 1536);
        run("com.b", 3072);
        run("com.facebook.katana", 1024);
        Activity scan = Robolectric.buildActivity(LockedActivity.class).setup().get();
        // In KB: 1536 + 3072 + 1024 = 5632, less 1024 = 4608, shown as 4.5MB. Two apps are ticked.
        TestSupport.idleUntil(() -> "4.5MB".equals(text(scan, R.id.pg)));
        // 5.5 MB scanned, facebook's 1 MB taken off in select mode (ads on).
        assertEquals("4.5", text(scan, R.id.p7));
        assertEquals("2", text(scan, R.id.pb));

        // Unticking com.a leaves it out of what Boost kills.
        RecyclerView list = TestSupport.laidOutList(scan);
        // Only rows that are laid out are searched, which is enough for three apps.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView packageName = list.getChildAt(i).findViewById(R.id.pa);
            if (packageName != null && "com.a".equals(packageName.getText().toString())) {
                list.getChildAt(i).findViewById(R.id.ln).performClick();
            }
        }
        // 4608 - 1536 = 3072 KB, shown as 3.0MB.
        TestSupport.idleUntil(() -> "3.0MB".equals(text(scan, R.id.pg)));

        // Boost (bu) passes the ticked package set and the size text to GatedActivity.
        scan.findViewById(R.id.bu).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GatedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList("com.b")), next.getSerializableExtra("selectmemorychooseset"));
        assertEquals("3.0MB", next.getStringExtra("selectmemorysize"));
    }

    @Test
    public void completeKillsTheChosenAppsShowsTheSizeAndTimesTheInterval() {
        // Lottie times its frames by the real clock: unpaused frames would run the simulated one minutes ahead.
        ShadowChoreographer.setPaused(true);
        // The page kills only the packages in the set and shows the size text passed with it.
        Intent intent = new Intent(app, GatedActivity.class)
                .putExtra("selectmemorychooseset", new HashSet<>(Arrays.asList("com.a")))
                .putExtra("selectmemorysize", "1.5MB");
        ActivityController<GatedActivity> page = Robolectric.buildActivity(GatedActivity.class, intent).setup();
        TestSupport.idleUntil(() -> "1.5MB".equals(text(page.get(), R.id.pe)));
        // Only com.a is in the set, so it is the only kill. No run() call is needed for that.
        assertEquals(Arrays.asList("com.a"), MemoryShadow.killed);
        assertTrue(AppConfig.getInstance().getBoolean("memoryBoosterInterval"));
        // The flag outlives the page: the app clears it.
        page.pause().stop().destroy();
        // Five minutes on the main looper clock pass after the page is destroyed, and the flag is
        // cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertFalse(AppConfig.getInstance().getBoolean("memoryBoosterInterval"));
    }

    @Test
    public void autoCleanKillsAllScannedAppsAndShowsTheSum() {
        run("com.a", 1536);
        run("com.b", 3072);
        // Every scanned process is killed, and view bi shows string eq followed by the sum, 1536 +
        // 3072 KB = 4.5MB.
        Activity clean = Robolectric.buildActivity(ShimHostTwo.class).setup().get();
        TestSupport.idleUntil(() -> text(clean, R.id.bi).endsWith("4.5MB"));
        assertEquals(app.getString(R.string.eq) + "4.5MB", text(clean, R.id.bi));
        assertEquals(new HashSet<>(Arrays.asList("com.a", "com.b")), new HashSet<>(MemoryShadow.killed));
    }

    @Test
    public void receiverMapsTheBroadcastIntoTheChargeStore() {
        ChargeStore store = JalvaRenApplication.getInstance().getDataModule().getChargeStore();
        // Status 5 (full) still counts as charging. USB (2) maps to charge type 1, AC (1) to 2 and
        // wireless (4) to 3.
        battery(45, 5, 2);
        assertEquals(45, store.get().getPercent());
        assertEquals(32.5f, store.get().getTemperature(), 0.001f);
        assertTrue(store.get().isCharging());
        assertEquals(1, store.get().getChargeType());
        battery(50, 3, 1);
        assertFalse(store.get().isCharging());
        assertEquals(2, store.get().getChargeType());
        battery(50, 2, 4);
        assertTrue(store.get().isCharging());
        assertEquals(3, store.get().getChargeType());
    }

    @Test
    public void chargerConnectOpensTheChargingScreenAndDeveloperMessagesGoTheSameWay() {
        JalvaRenApplication.getInstance().getStateManager().getSettings().setChargingEnabled(true);
        // Plug 0 means unplugged, so nothing starts.
        battery(40, 3, 0);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Plugging in opens ShimHostOne and stores the level as a fraction: 40 / 100 = 0.4.
        battery(40, 2, 1);
        assertEquals(ShimHostOne.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0.4f, ReferrerStore.getInstance().getInfo(ActionType.CHARGING_SCREEN.getKey()).getLevel(), 0.001f);
        // A level change while still plugged in does not start the screen again.
        battery(41, 2, 1);
        assertNull(shadowOf(app).getNextStartedActivity());

        JalvaRenApplication.getInstance().getStateManager().getSettings().setSmartCleanEnabled(true);
        // Two messages with what hg: arg2 3 carries a ChargeState and leads to ShimHostTwo, while
        // arg2 4 carries a package name and leads to RouteActivity with it as package_name.
        Message clean = Message.obtain();
        clean.what = R.id.hg;
        clean.arg2 = 3;
        clean.obj = new ChargeState(40.0f, 50, true, 1);
        JalvaRenApplication.getInstance().postMessage(clean);
        Message install = Message.obtain();
        install.what = R.id.hg;
        install.arg2 = 4;
        install.obj = "com.demo.app";
        JalvaRenApplication.getInstance().postMessage(install);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity hands back the later start first, so the route from the second
        // message comes before the clean.
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("com.demo.app", route.getStringExtra("package_name"));
        assertEquals(ShimHostTwo.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chargingScreenShowsBatteryAndMemoryPercent() {
        // 1000 - 280 = 720 used out of 1000, which the screen shows as 72%.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 1000;
        memory.availMem = 280;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        battery(45, 2, 2);
        Activity screen = Robolectric.buildActivity(ShimHostOne.class).setup().get();
        // The first start is stopped at once; the next comes 5 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.idleUntil(() -> "72%".equals(text(screen, R.id.h6)) && "45%".equals(text(screen, R.id.n7)));
    }

    @Test
    public void exitConfirmTurnsTheChargingScreenOff() {
        JalvaRenApplication.getInstance().getStateManager().getSettings().setChargingEnabled(true);
        Activity screen = Robolectric.buildActivity(ShimHostOne.class).setup().get();
        // oa opens a popup menu. Its h7 item opens a dialog, and its negative button turns the
        // charging screen off and finishes the activity.
        screen.findViewById(R.id.oa).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.h7).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(JalvaRenApplication.getInstance().getStateManager().getSettings().isChargingEnabled());
        assertTrue(screen.isFinishing());
    }
}
