/*
 * Acts as a launch target with no layout of its own: it reads the "adid" extra as a decimal
 * number, triggers the matching swipe-web placement's loader with false and finishes within
 * onCreate.
 */
package com.jalvaren;

import android.app.Activity;
import android.os.Bundle;

/*
 * 接收到 adid 后，调用对应 SWIPE_WEB 广告位的 getLoader().trigger(false)，随后关闭
 * */
public class AdTriggerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String adid = getIntent().getStringExtra("adid");
        int id = Integer.parseInt(adid);
        // Ids other than 700008 and 700009 match no case, so nothing is triggered before
        // finishing.
        switch (id) {
            case 700008:
                AdPlacement.SWIPE_WEB1.getLoader().trigger(false);
                break;
            case 700009:
                AdPlacement.SWIPE_WEB2.getLoader().trigger(false);
                break;
        }
        finish();
    }
}
