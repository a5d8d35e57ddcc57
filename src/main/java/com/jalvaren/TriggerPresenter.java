/*
 * Preloads the TRIGGER action and waits for an answer, with an hu fallback after 8000 ms. An hp
 * message for TRIGGER shows TRIGGER's loader, stops the page's animation and finishes the
 * activity. An ho message for TRIGGER, or the hu timeout, switches the page to state 2, which
 * stops the animation and shows the back icon.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;

import com.jalvaren.booster.cleaner.pro.R;

public class TriggerPresenter extends BasePresenter<RotatingIconView> {

    public TriggerPresenter(HostActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        app.getAdConfig().preload(ActionType.TRIGGER);
        activity().scheduleMessage(R.id.hu, 8000);
    }

    @Override
    public void onMessage(Message message) {
        if (message.what == R.id.hp && ActionType.TRIGGER.getCode().equals(message.obj)) {
            ActionType.TRIGGER.getLoader().show();
            page.setState(1);
            activity().finish();
        } else if (message.what == R.id.ho && ActionType.TRIGGER.getCode().equals(message.obj)) {
            page.setState(2);
        } else if (message.what == R.id.hu) {
            page.setState(2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onEvent(Event event, ModelException error, Object param) {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }
}
