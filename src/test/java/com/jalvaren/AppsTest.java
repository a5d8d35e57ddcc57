/*
 * Tests the installed-apps list, the package change receiver, the advanced cleaner summary, and
 * the install and uninstall pages. The install helper adds fake packages to Robolectric's package
 * manager; their APK is a file of a chosen length in the cache directory, so size readings come
 * from real file lengths. Adapters are driven directly by creating and binding holders, and the
 * main looper is idled, sometimes for a set span of simulated time, to let delayed work run. Probe
 * subclasses replace the presenter or page to capture what the code under test hands over.
 */
package com.jalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.ui.AdvancedCleanerActivity;
import com.jalvaren.ui.HistoryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    /**
     * One mebibyte in bytes; 1024 * 1024 is computed in int and fits easily, and the products
     * below such as 25 * MIB are long arithmetic.
     */
    private static final long MIB = 1024 * 1024;
    private final Application context = RuntimeEnvironment.getApplication();

    /** Installs a package whose APK is a file of the given size (no file for size 0). */
    private void install(String name, String label, long size, long installTime) throws IOException {
        // sourceDir is set to this path even when no file is made, so size 0 gives a package whose
        // APK file does not exist.
        File apk = new File(context.getCacheDir(), name + ".apk");
        if (size > 0) {
            try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
                // Extends the file to exactly size bytes without writing content.
                file.setLength(size);
            }
        }
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        // ApplicationInfo.loadLabel returns nonLocalizedLabel when it is set, so lists show this
        // text.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Binds every position into a fresh holder and returns the text of the view id in the first
     * row whose R.id.ok text equals label, or null if no row matches. View type 0 is used for
     * every row.
     */
    private static String rowText(RecyclerView list, String label, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            if (label.equals(((TextView) holder.itemView.findViewById(R.id.ok)).getText().toString())) {
                return ((TextView) holder.itemView.findViewById(id)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void installedAppsAreListedAndARemovalDropsItsRowAfterFourSeconds() throws IOException {
        install("com.example.alpha", "Alpha", 3 * MIB, 1577966400000L);
        install("com.example.beta", "Beta", MIB, 1577966400000L);
        HistoryView activity = Robolectric.buildActivity(HistoryView.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.la);
        // The list's adapter is attached after the app scan completes, so the test idles until it
        // exists.
        TestSupport.idleUntil(() -> list.getAdapter() != null);

        assertEquals(FileSizeFormatter.format(3 * MIB), rowText(list, "Alpha", R.id.ol));
        // The install time is expected to render as a year-month-day string in this exact form.
        assertEquals("2020-01-02", rowText(list, "Alpha", R.id.oj));
        assertEquals("Beta", rowText(list, "Beta", R.id.ok));

        // After a removal broadcast the row is still present at 3 simulated seconds and gone after
        // the fourth, which pins the delay to between 3 and 4 seconds.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.alpha")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Alpha", rowText(list, "Alpha", R.id.ok));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // null here means no row labelled Alpha remains, not an empty size column.
        assertNull(rowText(list, "Alpha", R.id.ol));
        assertEquals("Beta", rowText(list, "Beta", R.id.ok));
    }

    /** A HostActivity that records the actions of the i2 messages the application posts. */
    public static class Probe extends HostActivity {
        final List<String> actions = new ArrayList<>();

        @Override
        protected BasePresenter newPresenter() {
            // Every message except R.id.i2 is ignored; for i2 the obj is a PackageChange and only
            // its action is recorded.
            return new BasePresenter<BasePage>(this) {
                @Override
                public void handleMessage(Message message) {
                    if (message.what == R.id.i2) {
                        actions.add(((PackageChange) message.obj).getAction());
                    }
                }
            };
        }

        @Override
        protected BasePage newPage() {
            return new BasePage<BasePresenter>(this) {
                @Override
                public View createView(android.content.Context context) {
                    // Returning null is enough because only the presenter is exercised.
                    return null;
                }
            };
        }
    }

    private static Intent packageIntent(String action, boolean replacing) {
        // EXTRA_REPLACING marks the broadcast as part of an update rather than a fresh install or
        // removal.
        return new Intent(action, Uri.parse("package:com.example.gamma")).putExtra(Intent.EXTRA_REPLACING, replacing);
    }

    @Test
    public void receiverPostsAddRemoveReplaceAndOpensTheInstallAndUninstallPages() {
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        PackageChangeReceiver receiver = new PackageChangeReceiver();
        // Each action is sent twice, plain and replacing: six broadcasts in all.
        for (String action : new String[]{Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REPLACED}) {
            receiver.onReceive(context, packageIntent(action, false));
            receiver.onReceive(context, packageIntent(action, true));
        }
        shadowOf(Looper.getMainLooper()).idle();

        // Only three messages arrive, one per action, so for each action the receiver posts for
        // just one of the two replacing values.
        assertEquals(List.of("remove", "add", "replace"), probe.actions);
        List<String> started = new ArrayList<>();
        // Drains every started activity in start order.
        for (Intent next; (next = shadowOf(context).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getShortClassName() + " " + next.getStringExtra("package_name"));
        }
        // Six broadcasts open only two pages: RouteActivity with the package name, and
        // IntentRouterActivity with no package_name extra.
        assertEquals(List.of("com.jalvaren.RouteActivity com.example.gamma", "com.jalvaren.IntentRouterActivity null"), started);
    }

    /** Records the {count, total size} the presenter hands to the page. */
    public static class RecordingCleaner extends AdvancedCleanerActivity {
        /**
         * Holds {count, formatted total size} once event 1 arrives; it stays null until then,
         * which the test waits on.
         */
        String[] summary;

        @Override
        protected CleanResultView createPage() {
            return new CleanResultView(this) {
                @Override
                public void onEvent(int event, Object data) {
                    // The normal page handling still runs, so the views are filled as in the real
                    // screen.
                    super.onEvent(event, data);
                    if (event == 1) {
                        summary = (String[]) data;
                    }
                }
            };
        }
    }

    @Test
    public void advancedCleanerCountsTheAppsAndSumsTheirSizes() throws IOException {
        install("com.example.alpha", "Alpha", 10 * MIB, 0);
        install("com.example.beta", "Beta", 20 * MIB, 0);
        // The expected values come from the package manager itself: every non-system package is
        // counted and its APK length summed. Packages Robolectric installs on its own are
        // included, so no count is hard-coded.
        long others = 0;
        int count = 0;
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                count++;
                // File.length() is 0 for a missing file, so packages without an APK add nothing to
                // the sum.
                others += new File(info.applicationInfo.sourceDir).length();
            }
        }
        RecordingCleaner activity = Robolectric.buildActivity(RecordingCleaner.class).setup().get();
        TestSupport.idleUntil(() -> activity.summary != null);

        assertEquals(String.valueOf(count), activity.summary[0]);
        // The sum covers at least the two APKs installed above, 10 + 20 MiB.
        assertTrue(others >= 30 * MIB);
        assertEquals(FileSizeFormatter.format(others), activity.summary[1]);

        activity.findViewById(R.id.po).performClick();
        assertEquals(HistoryView.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void installAndUninstallPagesShowTheSizeTierAndTheAdOnceReady() throws IOException {
        // No ad is held when the pages are built: each loads its own and shows it once ready.
        JalvaRenApplication.getInstance().getAdConfig().destroy(ActionType.APP_INSTALL);
        JalvaRenApplication.getInstance().getAdConfig().destroy(ActionType.APP_UNINSTALL);
        // The uninstall page is built with no package; once idle its ad slot should hold exactly
        // one child.
        Activity uninstall = Robolectric.buildActivity(IntentRouterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) uninstall.findViewById(R.id.a7)).getChildCount());
        // Four cases, the last with size 0 and so no APK file. The expected title and color for
        // size 0 repeat those of the 25 MiB case, and its size row is hidden.
        long[] sizes = {25 * MIB, 10 * MIB, 2 * MIB, 0};
        int[] titles = {R.string.be, R.string.bj, R.string.bh, R.string.be};
        int[] colors = {R.color.e4, R.color.e6, R.color.e5, R.color.e4};
        for (int i = 0; i < sizes.length; i++) {
            install("com.example.app" + i, "App " + i, sizes[i], 0);
            Intent intent = new Intent(context, RouteActivity.class).putExtra("package_name", "com.example.app" + i);
            RouteActivity activity = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The page loads its own ad and places it in the slot, checked after idling.
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.a7)).getChildCount());

            assertEquals("App " + i, ((TextView) activity.findViewById(R.id.ej)).getText().toString());
            assertEquals(context.getString(titles[i]), ((TextView) activity.findViewById(R.id.b9)).getText().toString());
            assertEquals(context.getResources().getColor(colors[i]), ((TextView) activity.findViewById(R.id.ba)).getCurrentTextColor());
            // The size row shows only when the app has a non-zero size.
            assertEquals(sizes[i] > 0 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.b_).getVisibility());
        }
    }
}
