package com.jalvaren;

import android.app.Activity;

/**
 * Base of ShimHostFour; it adds nothing to Activity.
 */
public abstract class ShimHostFourBase extends Activity {
}
