/*
 * Runs one screen as a presenter and page pair. onCreate builds both, links them each way and
 * makes the page the content view. Later callbacks reach the presenter, and for start and show the
 * page, then a subclass hook. Messages go through a main-thread handler to the presenter and then
 * the page. Model results go only to the presenter, and only while the activity is alive.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.WindowManager;

/**
 * Builds its presenter and page, shows the page and forwards the lifecycle, results, back,
 * messages (R.id values in what) and model events to both.
 */
public abstract class HostActivity extends BaseActivity {

    /**
     * Matched in onRequestPermissionsResult, so only requests made through requestAccess can lead
     * to onAccessReady.
     */
    private static final int ACCESS_REQUEST_CODE = 4001;

    public JalvaRenApplication app;
    protected BasePresenter presenter;
    protected BasePage page;
    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        handleMessage(message);
        return true;
    });

    protected abstract BasePresenter newPresenter();

    protected abstract BasePage newPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = JalvaRenApplication.getInstance();
        // Released again with detach in onDestroy.
        app.attach(this);
        if (needsLock()) {
            // Lets a subclass whose needsLock returns true show over the lock screen.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        presenter = newPresenter();
        page = newPage();
        // Linked both ways before setContentView and the two create calls, with the page created
        // before the presenter.
        presenter.setPage(page);
        page.attach(presenter);
        setContentView(page);
        page.create();
        presenter.create();
        checkPermissions();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The page first: the charging screen's page builds the views its presenter's start uses.
        page.onStart();
        presenter.onStart();
        onPageStarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume, then show, on the presenter before the page; pause and stop reach only the
        // presenter and the hooks.
        presenter.onResume();
        presenter.onShow();
        page.onShow();
        onPageShown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
        onPageHidden();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
        onPageStopped();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped first, so none reaches the presenter or page once they are
        // torn down.
        handler.removeCallbacksAndMessages(null);
        app.detach(this);
        presenter.onDestroy();
        presenter.onFinish();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Both back callbacks run, and the default back handling runs only if neither finished the
        // activity.
        presenter.onBackPressed();
        presenter.onBack();
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    protected void onPageStarted() {
    }

    protected void onPageStopped() {
    }

    protected void onPageShown() {
    }

    protected void onPageHidden() {
    }

    protected boolean needsLock() {
        return false;
    }

    /**
     * Asks for what the page needs once it is built; nothing by default.
     */
    public void checkPermissions() {
    }

    public void requestAccess(AccessRequest request) {
        ActivityCompat.requestPermissions(this, request.getPermissions(), ACCESS_REQUEST_CODE);
    }

    /**
     * Runs once access is held.
     */
    public void onAccessReady() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read; onAccessReady runs only when AccessChecker reports access
        // held.
        if (requestCode == ACCESS_REQUEST_CODE && AccessChecker.hasAccess(this)) {
            onAccessReady();
        }
    }

    @Override
    public void onModelResult(Event event, ModelException error, Object param) {
        // Results that arrive after finish or destroy are dropped, so a torn-down presenter is
        // never called.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        presenter.dispatchEvent(event, error, param);
    }

    // Messages: what is an R.id value.

    /**
     * Hands the message to the presenter, then to the page unless the presenter marked it
     * handled (R.id.ip in what or arg1).
     */
    public void handleMessage(Message message) {
        presenter.dispatchMessage(message);
        if (!BasePresenter.isConsumed(message)) {
            page.handleMessage(message);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void sendMessage(Message message) {
        // Every send variant ends in this handler, so removeMessage clears pending messages of a
        // given what, whether immediate or delayed.
        handler.sendMessage(message);
    }

    public void sendMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendMessageDelayed(Message message, long delayMillis) {
        handler.sendMessageDelayed(message, delayMillis);
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessage(int what) {
        handler.removeMessages(what);
    }

    /**
     * post, cancel, cancelMessage, removeMessages, scheduleMessage, sendEmptyMessageDelayed and
     * sendDelayed just forward to the send and remove methods above.
     */
    public void post(int what) {
        sendMessage(what);
    }

    public void cancel(int what) {
        removeMessage(what);
    }

    public void cancelMessage(int what) {
        removeMessage(what);
    }

    public void removeMessages(int what) {
        removeMessage(what);
    }

    public void scheduleMessage(int what, long delayMillis) {
        sendMessageDelayed(what, delayMillis);
    }

    public void sendEmptyMessageDelayed(int what, long delayMillis) {
        sendMessageDelayed(what, delayMillis);
    }

    public void sendDelayed(int what, long delayMillis) {
        sendMessageDelayed(what, delayMillis);
    }

    public void sendDelayed(Message message, long delayMillis) {
        sendMessageDelayed(message, delayMillis);
    }

    // Navigation.

    public void launch(Intent intent) {
        startActivity(intent);
    }

    public void startPage(Intent intent) {
        launch(intent);
    }

    /**
     * The result comes back through onActivityResult, which passes it on to the presenter.
     */
    public void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void close() {
        finish();
    }
}
