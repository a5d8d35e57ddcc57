/*
 * Shows the scanned running apps as one group with a header and a footer, tracks which apps are
 * ticked, and reports totals to the host activity. Selection is kept in two places that change
 * together: the selected flag on each RunningAppInfo and the selectedPackages set of package
 * names. toggleItem and toggleSelectAll update both and then call notifyDataChanged, which rebinds
 * the header. Each header bind recounts the ticked apps, sets the select-all box, and sends the
 * ticked size in MB to the activity as an R.id.ie message. Clicks post R.id.id messages through
 * ListUtils.
 */
package com.jalvaren;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.jalvaren.booster.cleaner.pro.R;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;

public class MemoryAppAdapter extends GroupedRecyclerViewAdapter {
    /**
     * The list is stored by reference, not copied, so a caller that refills it changes the rows
     * shown here.
     */
    private List<RunningAppInfo> appList;
    private final int groupCount = 1;
    private HostActivity activity;
    /**
     * Flipped by toggleSelectAll and starts false, so the first call selects every app.
     */
    private boolean allSelected;
    private HashSet<String> selectedPackages;
    public MemoryAppAdapter(HostActivity context, List<RunningAppInfo> appList) {
        super(context);
        activity = context;
        this.appList = appList;
        selectedPackages = new HashSet<>();
    }

    @Override
    public int getGroupCount() {
        return groupCount;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return appList.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.ca;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.bm;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.cb;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        int counts = 0;
        long totalAppSize = 0;
        for (int i = 0; i < appList.size(); i++) {
            if (appList.get(i).isSelected()) {
                // 累计所选应用的大小和数量
                totalAppSize += appList.get(i).getSize();
                counts++;
            }
        }
        // 根据所选数量设置全选框的状态
        ImageView selectAllBox = holder.get(R.id.ew);

        // The box is selected but disabled only when every app is ticked. With some ticked it is
        // unselected and enabled. With none ticked, or an empty list, it is unselected and
        // disabled.
        if (appList.size() == counts && counts != 0) {
            selectAllBox.setSelected(true);
            selectAllBox.setEnabled(false);
        } else if (counts != appList.size() && counts != 0) {
            selectAllBox.setSelected(false);
            selectAllBox.setEnabled(true);
            // Some unticked: the next select-all press selects all.
            allSelected = false;
        } else {
            selectAllBox.setSelected(false);
            selectAllBox.setEnabled(false);
        }

        /* 计算所需释放内存 */
        double totalSize = new BigDecimal((double) totalAppSize / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The header is rebound after every notifyDataChanged, so this message goes out again on
        // each toggle. MemoryScanPresenter turns R.id.ie into page update 3, which shows the
        // figure followed by "MB".
        Message message = Message.obtain();
        message.what = R.id.ie;
        message.obj = new SizeMessage(totalSize);
        activity.sendMessage(message);

        holder.setText(R.id.pc, ResourceUtils.getString(mContext, R.string.es));
        holder.setText(R.id.pb, "" + counts);
        holder.get(R.id.fj).setOnClickListener((v) -> onSelectAllClicked(v));
    }

    private void onSelectAllClicked(View v) {
        // With no apps the click is ignored and allSelected is not flipped.
        if (ListUtils.isNotEmpty(appList)) {
            toggleSelectAll();
            // allSelected is read after the toggle, so the message carries the new state.
            ListUtils.postMessage(activity, R.id.id, allSelected);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // childPosition indexes appList directly because there is only one group.
        RunningAppInfo app = appList.get(childPosition);

        /* 获取应用单独所占内存 */
        double size = new BigDecimal((double) app.getSize() / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        holder.get(R.id.fb).setSelected(app.isSelected());       //单个App的选择框是否选中的状态
        holder.setText(R.id.pb, size + "MB");          //单个App的内存大小
        holder.setText(R.id.p8, app.getName());        //单个App的名字
        holder.setText(R.id.pa, app.getPackageName());   //单个App的包路径名
        holder.setImageDrawable(R.id.f_, app.getIcon());//单个App图标的确定

        // The lambda captures this row's app, so a recycled holder gets a listener for its new app
        // on the next bind.
        holder.get(R.id.ln).setOnClickListener((v) -> onItemClicked(app, v));

    }

    private void onItemClicked(RunningAppInfo app, View v) {
        toggleItem(app);
        ListUtils.postMessage(activity, R.id.id, selectedPackages, appList);
    }

    public void toggleItem(RunningAppInfo app) {
        app.setSelected(!app.isSelected());
        // Adding a package that is already present does nothing, so two rows with the same package
        // share one entry, and unticking either row removes it.
        if (app.isSelected()) selectedPackages.add(app.getPackageName()); else selectedPackages.remove(app.getPackageName());
        notifyDataChanged();
    }

    public void toggleSelectAll() {
        // The set is rebuilt from scratch, so entries from earlier single toggles never survive a
        // select-all or deselect-all.
        selectedPackages.clear();
        allSelected = !allSelected;
        if (allSelected) {
            for (int i = 0; i < appList.size(); i++) {
                appList.get(i).setSelected(true);
                selectedPackages.add(appList.get(i).getPackageName());
            }
        } else {
            for (int i = 0; i < appList.size(); i++) {
                appList.get(i).setSelected(false);
            }
        }

        notifyDataChanged();
    }

    /**
     * The packages of the ticked apps: every package after a select-all, none after a deselect-all,
     * and single-item toggles add or remove their own.
     */
    public HashSet<String> getSelectedPackages() {
        return selectedPackages;
    }
}
