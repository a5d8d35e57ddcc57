/*
 * Robolectric tests of the junk-clean page that StoragePermissionActivity shows. Each test writes
 * zero-filled files into the emulated external storage and builds the activity. It then idles the
 * main looper until the scan settles and checks the group sizes, the selected total, what Clean
 * deletes and the "junksaverinterval" flag in the AppConfig singleton. The group order the asserts
 * expect is: 0 the app's own cache, 1 data left by a package that is not installed, 2 an installed
 * package's cache, 3 APK files. Other tests cover the storage-permission request and the
 * deep-clean accessibility path.
 */
package com.jalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Resolves the path against external storage and creates any missing parent folders. It then
     * writes that many zero bytes, so the file's length equals the size the scan should report.
     */
    private static File file(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * The page is the first child of the content frame. A different root view there fails here
     * with a ClassCastException, not with an assert.
     */
    private static JunkCleanView page(Activity activity) {
        return (JunkCleanView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static AppGroup group(Activity activity, int index) {
        return page(activity).getJunkAdapter().getGroupItem(index);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The completion animation runs to its end, which shows the completion layout. */
    private static void playCompletion(Activity activity) {
        // The wait only ends once view gb is visible. A test that never reaches completion stalls
        // in idleUntil and fails there.
        TestSupport.idleUntil(() -> activity.findViewById(R.id.gb).getVisibility() == View.VISIBLE);
    }

    private static Activity scanned() {
        // Storage is granted before the activity is built so that the scan starts during setup
        // rather than waiting for a grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        Activity activity = Robolectric.buildActivity(StoragePermissionActivity.class).setup().get();
        // Group 0 leaves its loading state first. After that the test waits for one of two
        // outcomes: a selection above zero bytes, or view gp becoming visible, which is the
        // empty-scan case the nothing-found test relies on.
        TestSupport.idleUntil(() -> !group(activity, 0).isLoading());
        TestSupport.idleUntil(() -> page(activity).getJunkAdapter().getSelectedSize() > 0
                || activity.findViewById(R.id.gp).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void scanFillsGroupsAndCleanDeletesOnlySelectedFiles() throws IOException {
        // An installed package whose folder under Android/data is treated as cache. A package that
        // is not installed, like com.gone.app below, lands in the residual group instead.
        PackageInfo cached = new PackageInfo();
        cached.packageName = "com.example.cached";
        cached.applicationInfo = new ApplicationInfo();
        cached.applicationInfo.packageName = cached.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(cached);
        File residual = file("Android/data/com.gone.app/files/x.dat", 1024);
        File cache = file("Android/data/com.example.cached/cache/c.bin", 2048);
        File apk = file("Download/old.apk", 3000);
        // 500 bytes in the app's own cache dir, which is the only entry group 0 should hold.
        File own = new File(RuntimeEnvironment.getApplication().getCacheDir(), "own.tmp");
        try (FileOutputStream out = new FileOutputStream(own)) {
            out.write(new byte[500]);
        }

        Activity activity = scanned();
        assertEquals("500B", group(activity, 0).getSizeText());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                group(activity, 0).getChild(0).getDetail().getPackageName());
        assertEquals("1.00KB", group(activity, 1).getSizeText());
        // The residual entry is the package folder two levels above the file,
        // Android/data/com.gone.app, not the file itself.
        assertEquals(residual.getParentFile().getParent(), group(activity, 1).getChild(0).getDetail().getPath());
        assertEquals("2.00KB", group(activity, 2).getSizeText());
        assertEquals("com.example.cached", group(activity, 2).getChild(0).getDetail().getPackageName());
        // 3000 bytes / 1024 = 2.9297, shown with two decimals as "2.93KB".
        assertEquals("2.93KB", group(activity, 3).getSizeText());
        assertEquals(apk.getPath(), group(activity, 3).getChild(0).getDetail().getPath());
        // Every group starts selected: 500 + 1024 + 2048 + 3000 = 6572 bytes.
        assertEquals(6572, page(activity).getJunkAdapter().getSelectedSize());
        assertEquals(FileSizeFormatter.format(6572), text(activity, R.id.ph));

        // Unchecking the APK group leaves its file; the size shown follows the selection.
        JunkExpandAdapter adapter = page(activity).getJunkAdapter();
        // Builds group 3's header view with the list fs as parent and clicks its lq box, which
        // unticks the whole APK group. The new total is 6572 - 3000 = 3572.
        adapter.getGroupView(3, false, null, (ViewGroup) activity.findViewById(R.id.fs)).findViewById(R.id.lq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FileSizeFormatter.format(3572), text(activity, R.id.ph));
        // p_ starts the clean. The completion screen then reports the size that was selected at
        // that moment.
        activity.findViewById(R.id.p_).performClick();
        playCompletion(activity);
        // Deletion finishes outside the test thread, so the test waits on the residual file rather
        // than asserting at once.
        TestSupport.idleUntil(() -> !residual.exists());
        assertFalse(cache.exists() || own.exists());
        assertTrue(apk.exists());
        assertEquals("Cleaned " + FileSizeFormatter.format(3572), text(activity, R.id.os));
        // A clean that found junk leaves the interval flag unset.
        assertFalse(AppConfig.getInstance().getBoolean("junksaverinterval"));
    }

    @Test
    public void nothingFoundShowsD8AndSetsTheIntervalForFiveMinutes() {
        // No files are written here, so the scan ends with view gp visible instead of a selection.
        Activity activity = scanned();
        playCompletion(activity);
        assertEquals(activity.getString(R.string.d8), text(activity, R.id.os));
        assertTrue(AppConfig.getInstance().getBoolean("junksaverinterval"));

        // i6 clears the flag after five minutes; while it is set, the page goes straight to completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertFalse(AppConfig.getInstance().getBoolean("junksaverinterval"));
        AppConfig.getInstance().putBoolean("junksaverinterval", true);
        // With the flag set by hand, the page skips the scan. No adapter is ever created and view
        // g5 shows.
        Activity again = Robolectric.buildActivity(StoragePermissionActivity.class).setup().get();
        playCompletion(again);
        assertEquals(View.VISIBLE, again.findViewById(R.id.g5).getVisibility());
        assertNull(page(again).getJunkAdapter());
    }

    @Test
    public void withoutStoragePermissionTheScanWaitsForTheGrant() throws Exception {
        // Only READ is denied. The page still asks for both permissions, as the assert on the
        // requested list shows.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ);
        File apk = file("Download/old.apk", 3000);
        Activity activity = Robolectric.buildActivity(StoragePermissionActivity.class).setup().get();
        // The real-time pause gives work on other threads a chance to run before the looper is
        // drained, so the assert proves the scan truly waits.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(READ, WRITE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // All four groups are built before the grant and stay in their loading state with no
        // children.
        assertEquals(4, page(activity).getJunkAdapter().getGroupCount());
        assertTrue(group(activity, 3).isLoading());
        assertTrue(group(activity, 3).getChildren().isEmpty());

        // The grant comes back to the page: the scan starts and the groups fill.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        // Request code 0 with both results 0, the value of PERMISSION_GRANTED, passed to the
        // activity as a grant callback.
        activity.onRequestPermissionsResult(0, new String[]{READ, WRITE}, new int[]{0, 0});
        TestSupport.idleUntil(() -> !group(activity, 3).isLoading());
        assertEquals(apk.getPath(), group(activity, 3).getChild(0).getDetail().getPath());
    }

    @Test
    public void deepCleanOpensTheAppPagesOnlyWhileTheServiceIsOn() throws IOException {
        // A 500-byte file in the app's cache makes the selection non-zero, so scanned() returns on
        // its first condition.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "own.tmp"))) {
            out.write(new byte[500]);
        }
        Activity activity = scanned();
        CacheCleanService service = Robolectric.setupService(CacheCleanService.class);
        // The service is connected while it is not in the enabled list, so no app page is opened.
        service.onServiceConnected();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // setComponentName is not public on AccessibilityServiceInfo, so it is called through
        // reflection to make the info name CacheCleanService.
        ReflectionHelpers.callInstanceMethod(info, "setComponentName",
                ReflectionHelpers.ClassParameter.from(ComponentName.class, new ComponentName(activity, CacheCleanService.class)));
        shadowOf((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(Collections.singletonList(info));
        service.onServiceConnected();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the service is listed as enabled, connecting opens the system app-details screen.
        // Its data is a package: URI whose scheme-specific part is the app's package name.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getData().getSchemeSpecificPart());
    }
}
