/*
 * Grouped list adapter with a single group: a header with title, item count and select-all icon,
 * one child row per running app, and an empty footer. Selection is kept in two places, as the
 * selected flag on each RunningAppInfo and as package names in selectedKeys. toggleItem and
 * toggleAll update both and redraw. Row clicks post R.id.hy with the key set and list, and header
 * clicks post it with the allSelected flag.
 */
package com.jalvaren;

import android.view.View;
import android.widget.ImageView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.jalvaren.booster.cleaner.pro.R;

import java.util.HashSet;
import java.util.List;

public class RunningAppsAdapter extends GroupedRecyclerViewAdapter {
    private final int groupType = 1;
    private List<RunningAppInfo> items;
    private HostActivity activity;
    private String title;
    /**
     * Package names of items selected through this adapter. getSelectedKeys hands out this same
     * set, so later toggles change what callers hold.
     */
    private HashSet<String> selectedKeys;

    /**
     * Direction of the next toggleAll: it is flipped before use, so false means the next call
     * selects everything.
     */
    private boolean allSelected;

    public RunningAppsAdapter(HostActivity hostActivity, List<RunningAppInfo> items, String title) {
        super(hostActivity);
        activity = hostActivity;
        this.title = title;
        this.items = items;

        selectedKeys = new HashSet<>();
    }
    @Override
    public int getGroupCount() {
        return 1;
    }
    @Override
    public int getChildrenCount(int group) {
        return items.size();
    }
    @Override
    public boolean hasHeader(int group) {
        return true;
    }
    @Override
    public boolean hasFooter(int group) {
        return true;
    }
    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.bt;
    }
    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.bm;
    }
    @Override
    public int getChildLayout(int viewType) {
        return R.layout.bv;
    }
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int group) {
        // Selection is counted from the item flags, not selectedKeys, so items already flagged
        // when handed to the adapter count too.
        int selectedCount = 0;
        for(int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                selectedCount++;
            }
        }
        ImageView imageView = holder.get(R.id.ew);
        // There are three states. All of a non-empty list selected → icon selected. None selected,
        // including an empty list, where 0 == 0 fails the first test → unselected. Anything else
        // is partial, e.g. 2 of 5 selected.
        if (items.size() == selectedCount && selectedCount != 0) {
            imageView.setSelected(true);
            imageView.setEnabled(false);
        } else if (selectedCount == items.size() || selectedCount == 0) {
            imageView.setSelected(false);
            imageView.setEnabled(false);
        } else {
            // Partial selection is the only state in which the header icon is enabled, and its
            // next press selects all.
            imageView.setSelected(false);
            imageView.setEnabled(true);
            allSelected = false;
        }
        holder.setText(R.id.p3, title);
        holder.setText(R.id.p6, String.valueOf(items.size()));
        // The click target is R.id.fj, a different view from the icon whose enabled state is set
        // above.
        holder.get(R.id.fj).setOnClickListener(v -> onHeaderClick(v));
    }
    private void onHeaderClick(View view) {
        // An empty list ignores header presses: allSelected keeps its value and nothing is posted.
        if (ListUtils.isNotEmpty(items)) {
            this.toggleAll();
            ListUtils.postMessage(activity, R.id.hy, allSelected);
        }
    }
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int group) {

    }
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int group, int child) {
        RunningAppInfo info = items.get(child);
        holder.get(R.id.fb).setSelected(info.isSelected());
        holder.setText(R.id.p8, info.getName());
        holder.setImageDrawable(R.id.f9, info.getIcon());
        // The lambda captures the info bound to this position, so a recycled holder gets a fresh
        // listener on each bind.
        holder.get(R.id.li).setOnClickListener(view -> this.onItemClick(info, view));
    }
    private void onItemClick(RunningAppInfo info, View view) {
        this.toggleItem(info);
        ListUtils.postMessage(activity, R.id.hy, selectedKeys, items);
    }
    public void toggleItem(RunningAppInfo memoryInfo) {
        memoryInfo.setSelected(!memoryInfo.isSelected());
        // Keys are package names, so two rows with the same package share one key.
        if (memoryInfo.isSelected()) selectedKeys.add(memoryInfo.getPackageName()); else selectedKeys.remove(memoryInfo.getPackageName());
        this.notifyDataChanged();
    }
    public void toggleAll() {
        // Clearing first means select-all rebuilds the set from the list and deselect-all leaves
        // it empty. E.g. with 3 items and allSelected false, this call sets it true, flags all 3
        // and ends with 3 names; the next call flags none and leaves the set empty.
        selectedKeys.clear();
        allSelected = !allSelected;
        int index;
        if (allSelected) {
            for(index = 0; index < items.size(); ++index) {
                items.get(index).setSelected(true);
                selectedKeys.add(items.get(index).getPackageName());
            }
        } else {
            for(index = 0; index < items.size(); ++index) {
                items.get(index).setSelected(false);
            }
        }
        this.notifyDataChanged();
    }
    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }
}
