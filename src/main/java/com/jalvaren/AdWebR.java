package com.jalvaren;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * The web ad screen's ids, which are the app's own resources.
 */
public final class AdWebR {

    public static final class id {
        public static final int ad_web = R.id.ad_web;
    }
}
