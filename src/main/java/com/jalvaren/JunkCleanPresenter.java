/*
 * Drives the junk-clean screen: on start it shows four placeholder groups, checks storage
 * permission and starts the scanner with a JunkScanCallback. That callback posts R.id.i5 messages
 * through the host activity, and handleMessage routes them to dispatchResult, which updates the
 * view according to the payload type. The callback writes totalBytes, currentBytes and
 * overScanDone, and currentBytes is read here when the final result is shown. onStop removes
 * pending R.id.i5 messages, stops the scanner and destroys both ad slots.
 */
package com.jalvaren;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.jalvaren.booster.cleaner.pro.R;

import java.util.ArrayList;
import java.util.List;

public class JunkCleanPresenter extends BasePresenter<JunkCleanView> {
    /**
     * Running byte totals for the current scan, cleared in JunkScanCallback.onScanStart and raised
     * by each over-scan or system cache item found.
     */
    long totalBytes;
    long currentBytes;
    /**
     * Set once the over-scan groups are reported; before that, system cache finds add to the
     * totals but are not shown one by one.
     */
    boolean overScanDone;

    /**
     * Sums item sizes into a local total, leaving the field of the same name untouched, and
     * formats it; an empty list gives the formatted form of 0.
     */
    String formatTotalSize(ArrayList<AppDetail> items) {
        long totalBytes = 0;

        for (AppDetail item : items) {
            totalBytes += item.getSize();
        }

        return FileSizeFormatter.format(totalBytes);
    }

    public JunkCleanPresenter(HostActivity hostActivity) {
        super(hostActivity);
    }

    @Override
    public void onStart() {
        // The whole start sequence is skipped while AppConfig reports the junksaverinterval window
        // as still open.
        if (!AppConfig.getInstance().isInInterval("junksaverinterval")) {
            app.getAdConfig().preload(ActionType.JUNK_SCANNED);
            // Built before the permission check, so the four placeholder groups reach the view
            // even when the method returns early to request permission.
            buildJunkItems();
            // Only read access is tested but both read and write are requested; while it is
            // missing, the scan is not started from here.
            if (!PermissionUtils.isGranted(new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
                String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                PermissionHelper.request(getActivity(), null, 0, permissions);
                return;
            }
            startScan();
        }
    }

    @Override
    public void onActivityResult(
        int requestCode,
        int resultCode,
        Intent data) {

    }

    @Override
    public void onResume() {
        view.refresh();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Goes through startScan, so the scanner is reset before scanning again.
     */
    public void rescan() {
        startScan();
    }

    public void closeScreen() {
        getActivity().finish();
    }

    private void startScan() {
        // Reset is called before every scan, and each scan gets a new callback bound to this
        // presenter.
        app.getMediaManager().getJunkScanner().reset();
        app.getMediaManager().getJunkScanner().scan(new JunkScanCallback(this));
    }

    @Override
    public void onStop() {
        // Pending R.id.i5 scan messages are removed before the scanner is stopped, so results
        // already queued are not dispatched to the view.
        getActivity().removeMessages(R.id.i5);
        app.getMediaManager().getJunkScanner().stop();
        // Clears the flag that openAppSettings raises.
        CacheCleanService.cleaning = false;
        app.getAdConfig().destroy(ActionType.JUNK_SCANNED);
        app.getAdConfig().destroy(ActionType.JUNK_COMPLETED);
    }

    @Override
    public void onEvent(Event event, ModelException error, Object param) {
        // Only JunkEvent instances are acted on, and they handle themselves; error and param are
        // not used.
        if (event instanceof JunkEvent) {
            ((JunkEvent) event).handle();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        TotalSizeMessage sizeMsg = null;

        switch (msg.what) {
            // msg.obj carries an ad key; a ready ad view goes to the view with code 2 for the
            // scanned slot or 3 for the completed one, and arg1 is set to R.id.ip for either known
            // key even when no ad view is ready.
            case R.id.hk: {
                if (ActionType.JUNK_SCANNED.getKey().equals(msg.obj)) {
                    View adView = app.getAdConfig().getAdView(ActionType.JUNK_SCANNED);
                    if (adView != null) {
                        view.onMessage(2, adView);
                    }
                    msg.arg1 = R.id.ip;
                } else if (ActionType.JUNK_COMPLETED.getKey().equals(msg.obj)) {
                    View adView = app.getAdConfig().getAdView(ActionType.JUNK_COMPLETED);
                    if (adView != null) {
                        view.onMessage(3, adView);
                    }
                    msg.arg1 = R.id.ip;
                }

                break;
            }

            case R.id.i3: {
                if (view != null && msg.obj instanceof TotalSizeMessage) {
                    sizeMsg = (TotalSizeMessage) msg.obj;
                    view.setJunkSize(sizeMsg.getSizeText(), sizeMsg.getSizeBytes());
                }
                break;
            }

            case R.id.i4: {
                if (view != null && msg.obj instanceof GroupExpandMessage) {
                    GroupExpandMessage expandMessage = (GroupExpandMessage) msg.obj;
                    view.setGroupExpanded(expandMessage.isExpanded(), expandMessage.getGroupPosition());
                }
                break;
            }

            // Every scan callback message arrives under this id; the payload type in msg.obj
            // decides what dispatchResult does.
            case R.id.i5: {
                dispatchResult(msg.obj);
                break;
            }

            // Settings pages are opened only while CacheCleanService is an enabled accessibility
            // service.
            case R.id.hw: {
                if (AccessibilityUtil.isServiceEnabled(CacheCleanService.class.getName())) {
                    openAppSettings();
                }
                break;
            }
        }

    }

    /**
     * Applies the one branch that matches the payload's type and returns; a null view or an
     * unknown type changes nothing.
     */
    private void dispatchResult(Object obj) {
        if (view == null) {
            return;
        }

        if (obj instanceof GroupExpandMessage) {
            GroupExpandMessage event = (GroupExpandMessage) obj;
            view.setGroupExpanded(event.isExpanded(), event.getGroupPosition());
            return;
        }

        if (obj instanceof ScanStartMessage) {
            view.refreshAdapter();
            return;
        }

        if (obj instanceof GroupScannedMessage) {
            GroupScannedMessage event = (GroupScannedMessage) obj;
            view.onScanProgress(event.getGroupIndex());
            return;
        }

        if (obj instanceof GroupSizeMessage) {
            GroupSizeMessage event = (GroupSizeMessage) obj;
            view.updateJunkItem(event.getGroupIndex(), event.getSizeText());
            return;
        }

        if (obj instanceof ScanResultMessage) {
            JunkScanResult result = ((ScanResultMessage) obj).getResult();
            // The result's total is overwritten with currentBytes, the sum of every over-scan and
            // system cache item counted since onScanStart.
            result.setTotalSize(currentBytes);
            view.onScanComplete(result);
            return;
        }

        if (obj instanceof TotalJunkMessage) {
            TotalJunkMessage event = (TotalJunkMessage) obj;
            view.setItemTotalJunk(event.getSizeText());
            return;
        }

        if (obj instanceof TotalSizeMessage) {
            TotalSizeMessage event = (TotalSizeMessage) obj;
            view.setJunkSize(event.getSizeText(), event.getSizeBytes());
            return;
        }

        if (obj instanceof JunkItemMessage) {
            JunkItemMessage event = (JunkItemMessage) obj;
            // Type 1 comes from an over-scan find and type 0 from a system cache find, as sent by
            // JunkScanCallback.
            if (event.getType() == 1 && view != null) {
                view.setCurrentOverScanJunk(event.getDetail());
            } else if (event.getType() == 0 && view != null) {
                view.setCurrentSysCacheScanJunk(event.getDetail());
            }
        }
    }

    /**
     * Creates one AppGroup per entry of the parallel title and icon arrays, which must have the
     * same length; list order gives the group indices 0 to 3 that scan messages refer to.
     */
    private void buildJunkItems() {
        IconLoader iconLoader = new IconLoader(getActivity());
        ArrayList<AppGroupBase> items = new ArrayList<>();
        int[] titleRes = {
                R.string.c0,
                R.string.hg,
                R.string.h0,
                R.string.de};
        int[] iconRes = {
                R.drawable.gq,
                R.drawable.gp,
                R.drawable.gr,
                R.drawable.go};

        for (int i = 0; i < titleRes.length; i++) {
            AppGroup item = new AppGroup();
            // Each group starts checked and loading, with empty size text, until its
            // GroupSizeMessage arrives.
            item.setTitle(ResourceUtils.getString(hostActivity, titleRes[i]))
                .setChecked(true)
                .setSizeText("")
                .setLoading(true)
                .setIconRes(iconRes[i]);
            items.add(item);
        }

        view.onMessage(1, items);
    }

    // Opens the system details page of every app in the first group
    private void openAppSettings() {
        // Raised before any page opens, and cleared again in onStop.
        CacheCleanService.cleaning = true;
        // Group 0 must be an AppGroup or the cast throws; one details activity is started per
        // child, in list order.
        List<AppChild> children = ((AppGroup) view.getJunkAdapter().getGroups().get(0)).getChildren();
        for (AppChild child : children) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", child.getDetail().getPackageName(), null));
            getActivity().startActivity(intent);
        }
    }

    public void clean(List<AppGroupBase> groups) {
        app.getMediaManager().getJunkScanner().clean(getActivity(), groups);
    }

    /**
     * Builds a market link for this app's package; with the Play Store installed the intent is
     * pinned to it, otherwise it is started only if some activity resolves a web VIEW intent, and
     * any exception while starting is caught and ignored.
     */
    public void rateApp() {
        try {
            Uri marketUri = Uri.parse("http://market.android.com/details?id=" + hostActivity.getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", marketUri);

            if (PackageUtil.isInstalled("com.android.vending")) {
                intent.setPackage("com.android.vending");
            } else {
                Intent resolveIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.google.com"));

                if (hostActivity.getPackageManager().resolveActivity(resolveIntent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                    return;
                }
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {

        }

    }
}
