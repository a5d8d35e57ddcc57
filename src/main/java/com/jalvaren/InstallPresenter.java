/*
 * Backs InstallAdPage. When listeners are registered, it registers the APP_INSTALL ad and loads
 * the APP_INSTALL_DEFER one. A message with what R.id.hk carrying the APP_INSTALL key makes it ask
 * the page to refresh with code 1, which reattaches the ad. Intents are forwarded to the page as
 * event 1, and onEvent and the lifecycle hooks do nothing.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;

import com.jalvaren.booster.cleaner.pro.R;

public class InstallPresenter extends BasePresenter<InstallAdPage> {
    public InstallPresenter(HostActivity hostActivity) {
        super(hostActivity);
    }

    @Override
    public void onRegisterListeners() {
        app.getAdConfig().register(ActionType.APP_INSTALL);
        app.getAdConfig().load(ActionType.APP_INSTALL_DEFER);
    }

    @Override
    public void onEvent(Event event, ModelException error, Object object) {

    }

    public void sendIntent(Intent intent) {
        this.page.onEvent(1,intent);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onMessage(Message msg) {
        // The ad became ready after the page was built: the page attaches it again.
        if (msg.what == R.id.hk && ActionType.APP_INSTALL.getKey().equals(msg.obj)) {
            // 1 is the only code InstallAdPage.onRefresh acts on.
            page.onRefresh(1);
        }
    }
}
