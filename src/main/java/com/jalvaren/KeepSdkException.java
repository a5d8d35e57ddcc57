/*
 * An SdkExceptionBase with a single message constructor; the class and the constructor are both
 * annotated KeepForSdk.
 */
package com.jalvaren;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class KeepSdkException extends SdkExceptionBase {
    @KeepForSdk
    public KeepSdkException(String message) {
        super(message);
    }
}
