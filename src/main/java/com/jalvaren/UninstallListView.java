/*
 * Page listing apps for uninstall. Event 1 builds the RecyclerView with an AppListAdapter over the
 * passed list. Event 2 records a package, loads the INNER_UNINSTALL ad and shows a non-cancelable
 * progress dialog. After a fixed four-second delay the host delivers R.id.ih, which changes the
 * dialog's title, message and alert type, removes that package from the adapter and replays the
 * list animation. Events 1 and 2 must both come before R.id.ih, since they create the adapter and
 * the dialog it uses.
 */
package com.jalvaren;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.jalvaren.booster.cleaner.pro.R;

import java.util.List;

public class UninstallListView extends BasePage<PackageChangePresenter> implements View.OnClickListener {
    private TitleBarView toolbar;
    private RecyclerView recyclerView;
    private AppListAdapter adapter;
    private ConfirmDialog progressDialog;
    private String pendingPackage;
    /**
     * True from event 2 until R.id.ih is handled; read through isUninstalling.
     */
    private boolean uninstalling;

    public UninstallListView(Context context) {
        super(context);
    }
    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a2, this);
    }
    @Override
    public void initViews(View view) {
        toolbar = new TitleBarView(getActivity());
        addView(toolbar, 0);
        recyclerView = view.findViewById(R.id.la);
    }
    @Override
    public void refresh() {
        super.refresh();
        toolbar.setTitle(getString(R.string.hc), R.drawable.ft);
        toolbar.setBackClickListener(this);
        toolbar.apply();
    }
    @Override
    public void onEvent(int event, Object data) {
        super.onEvent(event, data);
        switch (event) {

            case 1:
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setHasFixedSize(true);
                // Each event 1 replaces any earlier adapter with a new one over the passed list.
                adapter = new AppListAdapter(getActivity(), R.layout.by, (List) data);
                recyclerView.setAdapter(adapter);
                runListAnimation();
                break;
            case 2:
                this.pendingPackage = (String) data;
                app.getAdConfig().load(ActionType.INNER_UNINSTALL);
                uninstalling = true;
                // 1000 * 4 = 4000 ms until R.id.ih reaches handleMessage below, which clears
                // uninstalling and updates this dialog.
                host.sendDelayed(R.id.ih, 1000 * 4);
                progressDialog = new ConfirmDialog(getActivity(), 5);
                progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.dq));
                progressDialog.setTitle(getString(R.string.dn));
                // Not cancelable, so the dialog stays up until handleMessage changes it.
                progressDialog.setCancelable(false);
                progressDialog.show();
                break;
            default:

        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bj:
                getActivity().finish();
                break;

        }
    }
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case R.id.ih:
                uninstalling = false;
                // This needs progressDialog and pendingPackage from event 2 and adapter from event
                // 1.
                progressDialog.setTitle(getString(R.string.dm)).setMessage(getString(R.string.dl)).changeAlertType(2);
                adapter.removePackage(pendingPackage);
                runListAnimation();
                break;
            default:
        }
    }
    private void runListAnimation() {
        // setLayoutAnimation alone does not replay anything; scheduleLayoutAnimation runs it on
        // the next layout pass, so the rows animate again after a removal.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.p);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }

    public boolean isUninstalling() {
        return this.uninstalling;
    }
}
