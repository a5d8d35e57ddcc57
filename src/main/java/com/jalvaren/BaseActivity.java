package com.jalvaren;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of every host activity: models hand their results to it.
 */
public abstract class BaseActivity extends AppCompatActivity implements ModelResultReceiver {
}
