/*
 * Tests the CPU cooler and battery saver flows under a shadow that supplies process memory sizes
 * and records killed packages. Each test installs two packages with running processes and posts a
 * sticky battery broadcast. It then lets simulated time run in steps until a view state or the
 * kill set matches. The scan screens list the processes and hand the selected package set to the
 * next screen as an extra; the cooled page kills that set and a five-minute cooldown flag is held
 * in AppConfig.
 */
package com.jalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvaren.MemoryChargeTest.MemoryShadow;
import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.ui.BatterySaverActivity;
import com.jalvaren.ui.CleanerDetailView;
import com.jalvaren.ui.CpuCoolerActivity;
import com.jalvaren.ui.MenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
/** MemoryShadow (memory booster test): process memory sizes, which Robolectric lacks, and the kills. */
@Config(shadows = MemoryShadow.class)
public class CpuBatteryTest {

    /**
     * The two packages device() installs, used as the expected hand-on and kill set.
     */
    private static final Set<String> BOTH = new HashSet<>(Arrays.asList("com.example.one", "com.example.two"));
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * One fake process per installed package; a test publishes them through running only when it
     * wants them seen.
     */
    private final List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();

    @Before
    public void device() {
        // killed is static on MemoryShadow and outlives a test, so it is emptied first.
        MemoryShadow.killed.clear();
        // Lottie times its frames by the real clock: unpaused frames would run the simulated one minutes ahead.
        ShadowChoreographer.setPaused(true);
        // pids start at 100 and rise per package; each process lists its own package name.
        int pid = 100;
        for (String label : new String[]{"One", "Two"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example." + label.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = label;
            shadowOf(context.getPackageManager()).installPackage(info);
            processes.add(new ActivityManager.RunningAppProcessInfo(info.packageName, pid++, new String[]{info.packageName}));
        }
        // The battery temperature extra is in tenths of a degree, so 452 is expected to show as
        // 45.2.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 452));
    }

    private void running(List<ActivityManager.RunningAppProcessInfo> list) {
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(list);
    }

    /** Lets the clock run (animations, delays) until the condition holds. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 400 steps of 50 ms of simulated time, about 20 simulated seconds. The short real
        // sleep lets real time pass too, for work that reads the real clock. The final assert
        // fails the test if the condition never holds.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row labels, and the header holder (position 0) for clicks. */
    private static List<String> rows(RecyclerView list, View[] header) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (i == 0) {
                header[0] = holder.itemView;
            } else if (holder.itemView.findViewById(R.id.p8) != null) {
                names.add(text(holder.itemView, R.id.p8));
            }
        }
        return names;
    }

    @Test
    public void cpuScanListsTheProcessesWithTheTemperatureAndCoolHandsThemOn() throws Exception {
        running(processes);
        CpuCoolerActivity scan = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        View cool = scan.findViewById(R.id.ci);
        // The cool button appears only after the scan and its animations end, so simulated time is
        // run until then.
        runUntil(() -> cool.getVisibility() == View.VISIBLE);

        assertEquals("45.2", text(scan.findViewById(android.R.id.content), R.id.ou));
        assertEquals(context.getString(R.string.ct), text(scan.findViewById(android.R.id.content), R.id.cj));
        assertEquals(Arrays.asList("One", "Two"), rows(scan.findViewById(R.id.gs), new View[1]));
        cool.performClick();
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(CleanerDetailView.class.getName(), next.getComponent().getClassName());
        // Both listed packages are handed on, so every process starts selected.
        assertEquals(BOTH, next.getSerializableExtra("selectmemorychooseset"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void emptyCpuScanGoesStraightToTheCooledPage() throws Exception {
        // With no running processes the scan skips its list and finishes on its own.
        running(new ArrayList<>());
        CpuCoolerActivity scan = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        runUntil(scan::isFinishing);

        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(CleanerDetailView.class.getName(), next.getComponent().getClassName());
        assertTrue(((Set<?>) next.getSerializableExtra("selectmemorychooseset")).isEmpty());
        // fromPage carries the scan page's class name to the cooled page.
        assertEquals(ProcessScanPage.class.getName(), next.getStringExtra("fromPage"));
    }

    @Test
    public void cooledPageKillsTheHandedSetAndHoldsItsIntervalForFiveMinutes() throws Exception {
        Intent intent = new Intent(context, CleanerDetailView.class)
                .putExtra("selectmemorychooseset", new HashSet<>(Arrays.asList("com.example.two")));
        Robolectric.buildActivity(CleanerDetailView.class, intent).setup();
        // The kill happens after the page's delays and animations, so time is run until one is
        // recorded.
        runUntil(() -> !MemoryShadow.killed.isEmpty());

        // Only the handed package is killed, although both are installed.
        assertEquals(new HashSet<>(Arrays.asList("com.example.two")), new HashSet<>(MemoryShadow.killed));
        assertTrue(AppConfig.getInstance().getBoolean("cpuCoolerIntercal"));
        // Still set after 4 simulated minutes and cleared by the fifth.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertTrue(AppConfig.getInstance().getBoolean("cpuCoolerIntercal"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(AppConfig.getInstance().getBoolean("cpuCoolerIntercal"));
    }

    @Test
    public void batteryScanListsTheAppsAndSaveKillsTheSelectedOnes() throws Exception {
        running(processes);
        BatterySaverActivity scan = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        View save = scan.findViewById(R.id.bn);
        runUntil(() -> save.getVisibility() == View.VISIBLE);
        // The count shown is the number of listed apps, 2.
        assertEquals("2", text(scan.findViewById(android.R.id.content), R.id.ou));
        View[] header = new View[1];
        assertEquals(Arrays.asList("One", "Two"), rows(scan.findViewById(R.id.gs), header));

        // Select none: the button hides and a tap on it opens nothing; select all shows it again.
        header[0].performClick();
        // With nothing selected, the save button hides.
        runUntil(() -> save.getVisibility() == View.GONE);
        save.performClick();
        assertNull(shadowOf(scan).getNextStartedActivity());
        header[0].performClick();
        runUntil(() -> save.getVisibility() == View.VISIBLE);
        save.performClick();

        // TestSupport.startNext builds the next started activity; saving opens the menu screen
        // before the kills run.
        assertTrue(TestSupport.startNext() instanceof MenuView);
        // Both selected packages are killed after the menu opens, so time is run until both are
        // recorded.
        runUntil(() -> MemoryShadow.killed.size() == 2);
        assertEquals(BOTH, new HashSet<>(MemoryShadow.killed));
        assertTrue(AppConfig.getInstance().getBoolean("batterysaverinterval"));
        // The battery saver flag is cleared after five simulated minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertFalse(AppConfig.getInstance().getBoolean("batterysaverinterval"));
    }
}
