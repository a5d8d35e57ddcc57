package com.jalvaren;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The memory scanner and charge store ("data_module", app.getDataModule()). Scans run through
 * ModelTask and hand their event to the requester; the results stay here to be read:
 * startScan -> MemoryScanEvent, getScanner().getScanResult(); scanCpuTemperature ->
 * CpuTemperatureEvent, getScanner().getTemperatureInfo() (CPU temperature); killApps -> MemoryCompleteEvent;
 * start/stop -> BatteryPercentEvent and ScanCompleteEvent, getResult() (charging screen).
 */
public class DataModule {

    /**
     * Millidegrees Celsius, e.g. 45000 for 45.0; read only when no battery broadcast is sticky.
     */
    private static final String THERMAL_FILE = "/sys/class/thermal/thermal_zone0/temp";

    private final Context context;
    private final ActivityManager activityManager;
    private final Scanner scanner = new Scanner();
    private final ChargingReadings result = new ChargingReadings();
    private final ChargeStore chargeStore = new ChargeStore();
    private final ChargeNotifier chargeNotifier = new ChargeNotifier();
    /**
     * Weak keys: a receiver no longer referenced drops out even without stop.
     */
    private final Set<ModelResultReceiver> taskReceivers = Collections.newSetFromMap(new WeakHashMap<>());

    public DataModule(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** The last results of startScan and scanCpuTemperature. */
    public static class Scanner {
        private MemoryScanResult scanResult;
        private TemperatureInfo temperatureInfo;

        public MemoryScanResult getScanResult() {
            return scanResult;
        }

        public TemperatureInfo getTemperatureInfo() {
            return temperatureInfo;
        }
    }

    /** The charging screen's last readings. */
    public static class ChargingReadings {
        private PercentInfo batteryPercent;
        private PercentInfo memoryPercent;
        private ProgressInfo cpuTemperature;

        /** Battery percent. */
        public PercentInfo getBatteryPercentInfo() {
            return batteryPercent;
        }

        /** Memory in use, percent. */
        public PercentInfo getMemoryPercentInfo() {
            return memoryPercent;
        }

        /** The CPU ring: temperature in whole degrees. */
        public ProgressInfo getCpuTemperatureInfo() {
            return cpuTemperature;
        }
    }

    public Scanner getScanner() {
        return scanner;
    }

    public ChargingReadings getResult() {
        return result;
    }

    public ChargeStore getChargeStore() {
        return chargeStore;
    }

    public ChargeNotifier getChargeNotifier() {
        return chargeNotifier;
    }

    /**
     * Scans the running apps (other than this one): each package of a running process with its
     * label, icon and the memory (PSS) of its processes.
     */
    public void startScan(ModelResultReceiver receiver) {
        ModelTask.run(receiver, () -> {
            // The result is stored before the event is made.
            scanner.scanResult = scanApps();
            return new MemoryScanEvent(0);
        }, null);
    }

    /** Reads the CPU temperature for the receiver. */
    public void scanCpuTemperature(ModelResultReceiver receiver) {
        ModelTask.run(receiver, () -> {
            scanner.temperatureInfo = new TemperatureInfo(getCpuTemperature());
            return new CpuTemperatureEvent(0);
        }, null);
    }

    public void killApps(ModelResultReceiver receiver, Set<String> packages) {
        ModelTask.run(receiver, () -> {
            // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and leaves
            // foreground apps running.
            for (String packageName : packages) {
                activityManager.killBackgroundProcesses(packageName);
            }
            return new MemoryCompleteEvent(0);
        }, packages);
    }

    /** Memory in use, percent of the total. */
    public int getMemoryPercent() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        // E.g. 4096 MB total and 1024 MB free give 75; the cast truncates.
        return (int) ((info.totalMem - info.availMem) * 100.0 / info.totalMem);
    }

    /**
     * Degrees Celsius: the battery temperature of the sticky battery broadcast, or the thermal
     * zone where there is none and it is readable, else 0.
     */
    public double getCpuTemperature() {
        // A null receiver only returns the sticky battery intent; nothing is registered.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            // The extra is in tenths of a degree: 325 becomes 32.5.
            return battery.getIntExtra("temperature", 0) / 10.0;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(THERMAL_FILE))) {
            // A missing file, an empty file or a non-number all end in 0.
            return Integer.parseInt(reader.readLine().trim()) / 1000.0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The charging screen's readings, handed to the receiver until stop is called for it.
     */
    public void start(ModelResultReceiver receiver) {
        taskReceivers.add(receiver);
        // Results arriving after stop for this receiver are dropped here.
        ModelResultReceiver running = (event, error, param) -> {
            if (taskReceivers.contains(receiver)) {
                receiver.onModelResult(event, error, param);
            }
        };
        // Two separate tasks, so the receiver gets two events, in an order this method does not
        // fix.
        ModelTask.run(running, () -> {
            // Takes the percent last stored in the charge store, not a fresh reading.
            result.batteryPercent = new PercentInfo(chargeStore.get().getPercent());
            return new BatteryPercentEvent(0);
        }, null);
        ModelTask.run(running, () -> {
            result.memoryPercent = new PercentInfo(getMemoryPercent());
            // Truncated to whole degrees: 32.5 shows as 32.
            result.cpuTemperature = new ProgressInfo((int) getCpuTemperature());
            return new ScanCompleteEvent(0);
        }, null);
    }

    public void stop(ModelResultReceiver receiver) {
        taskReceivers.remove(receiver);
    }

    private MemoryScanResult scanApps() {
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // pids[i] lines up with processes.get(i) and memory[i].
        int[] pids = new int[processes.size()];
        for (int i = 0; i < pids.length; i++) {
            pids[i] = processes.get(i).pid;
        }
        Debug.MemoryInfo[] memory = activityManager.getProcessMemoryInfo(pids);
        // A package's size is the memory of all its processes, in bytes.
        Map<String, Long> sizes = new LinkedHashMap<>();
        for (int i = 0; i < pids.length; i++) {
            for (String packageName : processes.get(i).pkgList) {
                if (!packageName.equals(context.getPackageName())) {
                    // PSS is in kilobytes; merge sums a package across processes, e.g. 20000 KB
                    // and 10000 KB give 30720000 bytes. A process shared by several packages
                    // counts in each.
                    sizes.merge(packageName, memory[i].getTotalPss() * 1024L, Long::sum);
                }
            }
        }
        PackageManager pm = context.getPackageManager();
        List<RunningAppInfo> apps = new ArrayList<>();
        long total = 0;
        // Apps keep the order their packages were first seen in the process list.
        for (Map.Entry<String, Long> entry : sizes.entrySet()) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(entry.getKey(), 0);
                apps.add(new RunningAppInfo(entry.getKey(), info.loadLabel(pm).toString(), info.loadIcon(pm), entry.getValue()));
                // Added only after the lookup succeeds, so the total matches the listed apps.
                total += entry.getValue();
            } catch (PackageManager.NameNotFoundException e) {
                // A process without an installed package (a system process) is not listed.
            }
        }
        // Bytes to megabytes, rounded half up to two places: 31457280 bytes gives 30.0.
        double totalMb = new BigDecimal(total / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return new MemoryScanResult(apps, totalMb);
    }
}
