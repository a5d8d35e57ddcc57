/*
 * scan runs walk on a ModelTask worker, which reports in a fixed order: onScanStart, a found call
 * per non-empty first-phase item, onScanGroups, onSysCacheFound per installed app with a non-empty
 * cache, onSysCacheComplete, then onScanComplete. The stopped flag, set by stop and cleared only
 * by reset, is checked between steps, so a stopped walk ends without the later callbacks; reset
 * must precede a rescan. clean copies the checked paths, then deletes them on a worker and counts
 * only bytes whose delete succeeded.
 */
package com.jalvaren;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds junk on the device: folders under Android/data of packages no longer installed (residual
 * over-scan), obsolete .apk files and the Android/data/<pkg>/cache folders of installed packages
 * on external storage, then the cache folders of the installed apps (system cache). Cleaning
 * deletes the files of the checked children. Held by MediaManager.
 */
public class JunkScanner {

    public interface ScanCallback {
        void onScanStart();

        /**
         * Also fires for apk and installed-app cache finds, since all three first-phase lists go
         * through found.
         */
        void onOverScanFound(AppDetail detail);

        /**
         * Not called if stop came during the first phase; these lists are the same objects later
         * wrapped into the result.
         */
        void onScanGroups(ArrayList<AppDetail> overScanData, ArrayList<AppDetail> apkData, ArrayList<AppDetail> thirdCacheData);

        void onSysCacheFound(AppDetail detail);

        void onSysCacheComplete(ArrayList<AppDetail> sysCacheData);

        void onScanComplete(JunkScanResult result);
    }

    private final Context context;
    /**
     * Volatile so a stop from another thread is seen by the walking worker between steps.
     */
    private volatile boolean stopped;

    public JunkScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void reset() {
        stopped = false;
    }

    public void stop() {
        stopped = true;
    }

    /** Walks the device off the main thread; the callback hears each step from that thread. */
    public void scan(final ScanCallback callback) {
        ModelTask.run(null, () -> {
            walk(callback);
            return new Event(0);
        }, null);
    }

    void walk(ScanCallback callback) {
        callback.onScanStart();
        PackageManager pm = context.getPackageManager();
        Map<String, ApplicationInfo> installed = new HashMap<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            installed.put(info.packageName, info);
        }
        File root = Environment.getExternalStorageDirectory();
        ArrayList<AppDetail> overScan = new ArrayList<>();
        ArrayList<AppDetail> apks = new ArrayList<>();
        ArrayList<AppDetail> thirdCache = new ArrayList<>();
        File[] dataDirs = new File(root, "Android/data").listFiles();
        // listFiles gives null for a missing or unreadable folder, which is walked as empty.
        for (File dir : dataDirs == null ? new File[0] : dataDirs) {
            // A folder named after no installed package counts as leftover of an uninstalled app;
            // for an installed one only its cache subfolder is measured.
            ApplicationInfo info = installed.get(dir.getName());
            if (info == null) {
                found(overScan, new AppDetail(dir.getPath(), dir.getName(), dir.getName(), sizeOf(dir)), callback);
            } else {
                File cache = new File(dir, "cache");
                found(thirdCache, new AppDetail(cache.getPath(), pm.getApplicationLabel(info).toString(), info.packageName, sizeOf(cache)), callback);
            }
        }
        findApks(root, new File(root, "Android"), apks, callback);
        // A stop here ends the walk with no onScanGroups or onScanComplete, so listeners must not
        // wait for completion after stop.
        if (stopped) {
            return;
        }
        callback.onScanGroups(overScan, apks, thirdCache);

        ArrayList<AppDetail> sysCache = new ArrayList<>();
        for (ApplicationInfo info : installed.values()) {
            if (stopped) {
                return;
            }
            File cache = new File(String.valueOf(info.dataDir), "cache");
            long size = sizeOf(cache);
            // Empty or unreadable caches measure 0 and are left out, like zero-size finds in
            // found.
            if (size > 0) {
                AppDetail detail = new AppDetail(cache.getPath(), pm.getApplicationLabel(info).toString(), info.packageName, size);
                sysCache.add(detail);
                callback.onSysCacheFound(detail);
            }
        }
        callback.onSysCacheComplete(sysCache);

        // Result slots: system cache, leftovers, installed-app cache, apks; children's first
        // argument is the AppChild type, so both cache kinds share type 0, leftovers get 2 and
        // apks 1.
        callback.onScanComplete(new JunkScanResult(children(0, sysCache), children(2, overScan), children(0, thirdCache), children(1, apks)));
    }

    private void found(ArrayList<AppDetail> list, AppDetail detail, ScanCallback callback) {
        // After stop nothing more is added or reported, though the folder walk itself goes on to
        // its end.
        if (detail.getSize() > 0 && !stopped) {
            list.add(detail);
            callback.onOverScanFound(detail);
        }
    }

    /** .apk files anywhere on external storage except under skip (Android/, already scanned). */
    private void findApks(File dir, File skip, ArrayList<AppDetail> apks, ScanCallback callback) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory() && !file.equals(skip)) {
                findApks(file, skip, apks, callback);
            } else if (file.isFile() && file.getName().toLowerCase().endsWith(".apk")) {
                // The name test ignores case, so .APK also counts; the package name is left empty.
                found(apks, new AppDetail(file.getPath(), file.getName(), "", file.length()), callback);
            }
        }
    }

    private static ArrayList<AppChild> children(int type, ArrayList<AppDetail> details) {
        ArrayList<AppChild> children = new ArrayList<>();
        for (AppDetail detail : details) {
            children.add(new AppChild(type, detail));
        }
        return children;
    }

    /**
     * A missing or unreadable path is neither a file nor listable, so it measures 0.
     */
    static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        for (File child : files == null ? new File[0] : files) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Deletes the files of every checked child off the main thread; the activity gets a JunkEvent
     * with the bytes freed.
     */
    public void clean(HostActivity activity, List<AppGroupBase> groups) {
        // Paths are copied out before the worker starts, so checkbox changes after this call do
        // not alter what is deleted.
        final List<File> files = new ArrayList<>();
        for (AppGroupBase group : groups) {
            for (AppChild child : ((AppGroup) group).getChildren()) {
                if (child.isChecked()) {
                    files.add(new File(child.getDetail().getPath()));
                }
            }
        }
        ModelTask.run(activity, () -> {
            long freed = 0;
            for (File file : files) {
                freed += delete(file);
            }
            return new JunkEvent(freed);
        }, null);
    }

    /**
     * Children go first because File.delete removes only empty folders; e.g. a folder with files
     * of 100 and 50 bytes where the 50-byte delete fails returns 100, and the folder itself stays.
     */
    private static long delete(File file) {
        long freed = 0;
        File[] files = file.listFiles();
        for (File child : files == null ? new File[0] : files) {
            freed += delete(child);
        }
        long length = file.isFile() ? file.length() : 0;
        return file.delete() ? freed + length : freed;
    }
}
