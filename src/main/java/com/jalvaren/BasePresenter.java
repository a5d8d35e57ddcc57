/*
 * Base of the presenters that drive a page inside a HostActivity. setPage stores the page under
 * three field names. create, dispatchMessage and dispatchEvent each call a fixed series of empty
 * hooks, so a subclass overrides whichever name it uses and the hooks run in the listed order. The
 * lifecycle hooks, such as onResume and onBackPressed, are empty defaults as well.
 */
package com.jalvaren;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * Presenter of one page. The host forwards the lifecycle, messages and model events here; the
 * hooks that subclasses write under several names are each called at their moment.
 */
public abstract class BasePresenter<P extends BasePage> {

    protected final HostActivity host;
    protected final HostActivity hostActivity;
    protected final JalvaRenApplication app;
    protected P page;
    /**
     * setPage assigns page, view and mainView together, so they refer to the same page unless a
     * subclass reassigns one.
     */
    protected P view;
    protected P mainView;

    public BasePresenter(HostActivity host) {
        this.host = host;
        this.hostActivity = host;
        this.app = JalvaRenApplication.getInstance();
    }

    void setPage(P page) {
        this.page = page;
        this.view = page;
        this.mainView = page;
    }

    /**
     * A presenter marks a message handled by putting R.id.ip in what or arg1.
     */
    static boolean isConsumed(Message message) {
        // For example, a presenter that sets message.arg1 = R.id.ip after handling a message makes
        // this return true whatever what holds.
        return message.what == R.id.ip || message.arg1 == R.id.ip;
    }

    final void create() {
        // onRegisterListeners runs after onCreate and before init and loadData, so listeners are
        // in place before any loading starts.
        onCreate();
        onRegisterListeners();
        init();
        loadData();
        logNavState();
    }

    final void dispatchMessage(Message message) {
        // All three hooks receive every message. Marking it consumed with R.id.ip does not stop
        // the later hooks, so they must test isConsumed themselves.
        handleMessage(message);
        onMessage(message);
        onHandleMessage(message);
    }

    final void dispatchEvent(Event event, ModelException error, Object param) {
        // The same event, error and param reach all three hooks in turn, with no filtering between
        // them.
        onEvent(event, error, param);
        onTaskResult(event, error, param);
        onResult(event, error, param);
    }

    public HostActivity getActivity() {
        return host;
    }

    public HostActivity activity() {
        return host;
    }

    public HostActivity getHandler() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public void onCreate() {
    }

    public void onRegisterListeners() {
    }

    public void init() {
    }

    public void loadData() {
    }

    public void logNavState() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onShow() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onFinish() {
    }

    public void onBackPressed() {
    }

    public void onBack() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handleMessage(Message message) {
    }

    public void onMessage(Message message) {
    }

    public void onHandleMessage(Message message) {
    }

    public void onEvent(Event event, ModelException error, Object param) {
    }

    public void onTaskResult(Event event, ModelException error, Object param) {
    }

    public void onResult(Event event, ModelException error, Object param) {
    }
}
