package com.jalvaren;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the screen bound to an ActionType (app.getNavigator()).
 */
public class Navigator {

    private final Context context;

    public Navigator(Context context) {
        this.context = context;
    }

    /**
     * The charging screen and the trigger page start their hosts; the left swipe web place shows
     * its ad (loading it first when needed); MAIN and BACK_MAIN get their ads ready for the home.
     */
    public void navigate(ActionType type) {
        switch (type) {
            case CHARGING_SCREEN:
                start(ShimHostOne.class);
                break;
            case TRIGGER:
                start(ContainerActivity.class);
                break;
            case LEFT_SWIPE_WEB:
                type.getLoader().trigger(false);
                break;
            default:
                // Every other type, MAIN and BACK_MAIN included, only gets its ads ready; no
                // screen opens.
                SdkCore.getInstance().getAdConfig().preload(type);
                break;
        }
    }

    private void start(Class<?> screen) {
        // NEW_TASK is required because context is not necessarily an activity.
        context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
