package com.jalvaren;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * Host for LaunchPresenter and LaunchPage that goes fullscreen, asks to dismiss the keyguard,
 * drops every touch and finishes itself shortly after. A delayed R.id.ii message is queued 500 ms
 * after creation and 100 ms after a pause or user-leave hint. The first one handled while not
 * finishing removes the rest and finishes.
 */
public class SplashActivity extends HostActivity {
    @Override
    protected BasePresenter newPresenter() {
        return new LaunchPresenter(this);
    }

    @Override
    protected BasePage newPage() {
        return new LaunchPage(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags can be added once content exists, so unlike requestWindowFeature these
        // follow super.onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        sendEmptyMessageDelayed(R.id.ii, 500);
    }

    public void handleMessage(Message msg) {
        // The isFinishing check and removeMessages keep a second queued message from calling
        // finish again.
        if (msg.what == R.id.ii && !isFinishing()) {
            removeMessages(R.id.ii);
            finish();
        }
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
        // A pause queues a 100 ms message while the 500 ms one may still be pending; whichever
        // fires first removes the other.
        sendEmptyMessageDelayed(R.id.ii, 100);
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving by Home queues the same short finish as a pause.
        sendEmptyMessageDelayed(R.id.ii, 100);
    }

    protected boolean needsLock() {
        return false;
    }

    /**
     * Returning false without calling super drops every touch before any view sees it.
     */
    public boolean dispatchTouchEvent(MotionEvent e) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
