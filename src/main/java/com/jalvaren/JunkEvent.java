package com.jalvaren;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * The end of a junk clean: the bytes it really freed.
 */
public class JunkEvent extends Event {
    private final long freedBytes;

    public JunkEvent(long freedBytes) {
        // This is event code 0, the same code that JunkScanner's scan task returns.
        super(0);
        this.freedBytes = freedBytes;
    }

    /** Tells the user how much the clean freed. */
    public void handle() {
        // The size is appended right after string d9, with no separator.
        ToastUtil.show(SdkCore.getInstance().getString(R.string.d9) + FileSizeFormatter.format(freedBytes));
    }
}
