/*
 * Turns scanner callbacks into R.id.i5 messages sent through the presenter's activity, each
 * carrying one payload type that dispatchResult applies to the view. It keeps the presenter's byte
 * counters and overScanDone flag: onScanStart clears them, each found item adds its size, and
 * onScanGroups sets the flag. Group indices follow buildJunkItems order: 0 for sysCacheData, 1 for
 * overScanData, 2 for thirdCacheData and 3 for apkData.
 */
package com.jalvaren;

import android.os.Message;

import com.jalvaren.booster.cleaner.pro.R;

import java.math.BigDecimal;
import java.util.ArrayList;

class JunkScanCallback implements JunkScanner.ScanCallback {
    final JunkCleanPresenter host;

    JunkScanCallback(JunkCleanPresenter presenter) {
        this.host = presenter;
    }

    @Override
    public void onScanStart(){
        Message msg = Message.obtain();
        msg.what = R.id.i5;
        msg.obj = new ScanStartMessage();
        this.host.getActivity().sendMessage(msg);
        // Counters and flag are cleared here, so every scan, a rescan included, counts from zero.
        this.host.totalBytes = 0;
        this.host.currentBytes = 0;
        this.host.overScanDone = false;
    }

    @Override
    public void onScanComplete(JunkScanResult result){
        Message msg = Message.obtain();
        msg.what = R.id.i5;
        msg.obj = new ScanResultMessage(result);
        this.host.getActivity().sendMessage(msg);
    }

    @Override
    public void onOverScanFound(AppDetail detail){
        // Both counters grow by the same size; currentBytes feeds the megabyte text and the final
        // result, and totalBytes the formatted total.
        this.host.currentBytes += detail.getSize();
        this.host.totalBytes += detail.getSize();

        // Bytes become megabytes rounded half up to two places: 1,000,000 bytes is 0.9537 MB, sent
        // as the text 0.95.
        double sizeMB = new BigDecimal(this.host.currentBytes / 1024.0 / 1024.0).
                setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Message msg = Message.obtain();
        msg.what = R.id.i5;
        msg.obj = new TotalSizeMessage(FileSizeFormatter.format(this.host.totalBytes), this.host.totalBytes);
        this.host.getActivity().sendMessage(msg);

        Message msg1 = Message.obtain();
        msg1.what = R.id.i5;
        msg1.obj = new TotalJunkMessage("" + sizeMB);
        this.host.getActivity().sendMessage(msg1);

        Message msg2 = Message.obtain();
        msg2.what = R.id.i5;
        // Type 1 makes dispatchResult show this item as the current over-scan find.
        msg2.obj = new JunkItemMessage(1, detail);
        this.host.getActivity().sendMessage(msg2);
    }

    @Override
    public void onSysCacheFound(AppDetail detail){
        // Single system cache finds are shown only after onScanGroups has set overScanDone, but
        // their sizes are added either way.
        if(this.host.overScanDone) {
            Message msg = Message.obtain();
            msg.what = R.id.i5;
            msg.obj = new JunkItemMessage(0, detail);
            this.host.getActivity().sendMessage(msg);
        }

        this.host.currentBytes += detail.getSize();
        this.host.totalBytes += detail.getSize();

        double sizeMB = new BigDecimal(this.host.currentBytes / 1024.0 / 1024.0).
                setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        Message msg = Message.obtain();
        msg.what = R.id.i5;
        msg.obj = new TotalSizeMessage(FileSizeFormatter.format(this.host.totalBytes), this.host.totalBytes);
        this.host.getActivity().sendMessage(msg);

        Message msg2 = Message.obtain();
        msg2.what = R.id.i5;
        msg2.obj = new TotalJunkMessage("" + sizeMB);
        this.host.getActivity().sendMessage(msg2);
    }

    /**
     * Marks groups 1, 3 and 2 as scanned, sends each one's summed size in the same order, and only
     * then raises overScanDone.
     */
    @Override
    public void onScanGroups(ArrayList<AppDetail> overScanData, ArrayList<AppDetail> apkData, ArrayList<AppDetail> thirdCacheData){
        Message msg1 = Message.obtain();
        msg1.what = R.id.i5;
        msg1.obj = new GroupScannedMessage(1);
        this.host.getActivity().sendMessage(msg1);
        
        Message msg2 = Message.obtain();
        msg2.what = R.id.i5;
        msg2.obj = new GroupScannedMessage(3);
        this.host.getActivity().sendMessage(msg2);
        
        Message msg3 = Message.obtain();
        msg3.what = R.id.i5;
        msg3.obj = new GroupScannedMessage(2);
        this.host.getActivity().sendMessage(msg3);
        
        Message msg4 = Message.obtain();
        msg4.what = R.id.i5;
        msg4.obj = new GroupSizeMessage(1, this.host.formatTotalSize(overScanData));
        this.host.getActivity().sendMessage(msg4);
        
        Message msg5 = Message.obtain();
        msg5.what = R.id.i5;
        msg5.obj = new GroupSizeMessage(3, this.host.formatTotalSize(apkData));
        this.host.getActivity().sendMessage(msg5);
        
        Message msg6 = Message.obtain();
        msg6.what = R.id.i5;
        msg6.obj = new GroupSizeMessage(2, this.host.formatTotalSize(thirdCacheData));
        this.host.getActivity().sendMessage(msg6);

        this.host.overScanDone = true;
    }

    /**
     * Finishes group 0 the same way: the scanned marker first, then its summed size text.
     */
    @Override
    public void onSysCacheComplete(ArrayList<AppDetail> sysCacheData){
        Message msg1 = Message.obtain();
        msg1.what = R.id.i5;
        msg1.obj = new GroupScannedMessage(0);
        this.host.getActivity().sendMessage(msg1);
        
        Message msg2 = Message.obtain();
        msg2.what = R.id.i5;
        msg2.obj = new GroupSizeMessage(0, this.host.formatTotalSize(sysCacheData));
        this.host.getActivity().sendMessage(msg2);

    }
}
