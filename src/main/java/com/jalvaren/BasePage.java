/*
 * Base of the pages a HostActivity shows. attach stores the presenter. create builds the view with
 * createView and passes it through a fixed chain of empty hooks, so a subclass overrides whichever
 * names it uses and they run in the listed order. The constructor casts its context, so a page can
 * only live in a HostActivity; host, hostActivity and activity are the same object.
 */
package com.jalvaren;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A page: a vertical LinearLayout that inflates its layout into itself, so toolbars added at
 * index 0 sit above it. The hooks that subclasses write under several names are each called at
 * their moment.
 */
public abstract class BasePage<P extends BasePresenter> extends LinearLayout {

    protected P presenter;
    protected HostActivity host;
    protected HostActivity hostActivity;
    protected HostActivity activity;
    protected JalvaRenApplication app;

    public BasePage(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Building a page with any other Context throws ClassCastException here.
        host = (HostActivity) context;
        hostActivity = host;
        activity = host;
        app = JalvaRenApplication.getInstance();
    }

    void attach(P presenter) {
        this.presenter = presenter;
    }

    /**
     * The hooks run in this order, so a later hook can rely on state set by an earlier one; for
     * example, loadData runs after initContent.
     */
    final void create() {
        View view = createView(getContext());
        bindView(view);
        bindViews(view);
        initViews(view);
        initView(view);
        setupViews();
        init();
        onInit();
        initContent();
        loadData();
    }

    public abstract View createView(Context context);

    public P getPresenter() {
        return presenter;
    }

    public HostActivity getActivity() {
        return host;
    }

    public HostActivity activity() {
        return host;
    }

    public HostActivity getBaseActivity() {
        return host;
    }

    public String getString(int id, Object... args) {
        // With no args it uses the plain getString, so a literal % in the string is left alone.
        // With args, getString(id, 3) formats the resource with 3.
        return args.length == 0 ? getContext().getString(id) : getContext().getString(id, args);
    }

    public String formatString(int id, Object... args) {
        return getString(id, args);
    }

    public void bindView(View view) {
    }

    public void bindViews(View view) {
    }

    public void initViews(View view) {
    }

    public void initView(View view) {
    }

    public void setupViews() {
    }

    public void init() {
    }

    public void onInit() {
    }

    public void initContent() {
    }

    public void loadData() {
    }

    public void onStart() {
    }

    public void onShow() {
    }

    public void refresh() {
    }

    public void onRefresh(int message) {
    }

    public void setState(int state) {
    }

    /**
     * Finishes the host only if it is not already finishing, so a second call does nothing.
     */
    public void closeIfNotFinishing() {
        if (!host.isFinishing()) {
            host.finish();
        }
    }

    /**
     * Messages the presenter left unhandled.
     */
    public void handleMessage(Message message) {
    }

    /**
     * Like the update and event hooks below, this is an empty default, and nothing in this class
     * calls it.
     */
    public void handleMessage(int what, Object data) {
    }

    public void update(int type, Object data) {
    }

    public void onUpdate(int type, Object data) {
    }

    public void updateState(int state, Object data) {
    }

    public void onEvent(int event, Object data) {
    }

    public void onMessage(int code, Object data) {
    }

    public void onDataUpdate(int state, Object data) {
    }
}
