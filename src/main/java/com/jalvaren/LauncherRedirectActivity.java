package com.jalvaren;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;


/*
 *重定向控制器
 * */
public class LauncherRedirectActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash ad loads from the start, so the splash can show it once it is ready.
        JalvaRenApplication.getInstance().getAdConfig().preload(ActionType.SPLASH);
        startActivity(new Intent(this, NoBackActivity.class));
        // Finishes at once so this redirect never stays on the back stack.
        finish();
    }
}
