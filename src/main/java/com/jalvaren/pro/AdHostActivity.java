package com.jalvaren.pro;

import com.jalvaren.NativeInterstitialActivity;

/**
 * The activity NativeInterstitialActivity.start opens.
 */
public class AdHostActivity extends NativeInterstitialActivity {
}
