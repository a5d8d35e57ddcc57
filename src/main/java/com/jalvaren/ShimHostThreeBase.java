package com.jalvaren;

import android.app.Activity;

/**
 * Base of ShimHostThree; it adds nothing to Activity.
 */
public abstract class ShimHostThreeBase extends Activity {
}
