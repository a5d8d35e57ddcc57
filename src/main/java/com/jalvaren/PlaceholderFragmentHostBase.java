package com.jalvaren;

import android.support.v4.app.FragmentActivity;

/**
 * Base of PlaceholderFragmentHost; it adds nothing to FragmentActivity.
 */
public class PlaceholderFragmentHostBase extends FragmentActivity {
}
