package com.jalvaren;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

/**
 * Supplies the components to register.
 */
@KeepForSdk
public interface ComponentProvider {
    /**
     * Kept for SDK use like its interface; returns the components to register.
     */
    @KeepForSdk
    List<SdkComponent<?>> getComponents();
}
