package com.jalvaren;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * The ad screens' ids and layouts, which are the app's own resources.
 */
public final class AdR {

    public static final class id {
        public static final int ad_native_container = R.id.ad_native_container;
        public static final int adv_web_close_btn = R.id.adv_web_close_btn;
        public static final int adv_web_back_btn = R.id.adv_web_back_btn;
        public static final int adv_web_forward_btn = R.id.adv_web_forward_btn;
        public static final int adv_web_refresh_btn = R.id.adv_web_refresh_btn;
        public static final int msg_ad_com_interstitial_closed = R.id.msg_ad_com_interstitial_closed;
    }

    public static final class layout {
        public static final int adv_native_to_interstitial = R.layout.adv_native_to_interstitial;
        public static final int adv_web_to_interstitial = R.layout.adv_web_to_interstitial;
    }
}
