package com.jalvaren;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The lock splash's page: a plain black screen shown over the keyguard.
 */
public class LaunchPage extends BasePage<LaunchPresenter> {

    public LaunchPage(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        setBackgroundColor(Color.BLACK);
        // The page is its own view; nothing is inflated, and the black background is all it shows.
        return this;
    }
}
