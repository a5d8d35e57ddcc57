/*
 * Backs a one-group list of running apps. The header holds a select-all check, the title and the
 * item count; there is one child row per app, and the footer's binding does nothing. toggleItem
 * and toggleSelectAll change each item's selected flag and the selectedKeys set of package names
 * together, and every change rebinds the list. After each user tap the adapter posts an R.id.i1
 * message to the activity, carrying allSelected for the header or the key set and the list for a
 * row.
 */
package com.jalvaren;

import android.view.View;
import android.widget.ImageView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.jalvaren.booster.cleaner.pro.R;

import java.util.HashSet;
import java.util.List;

public class ItemSelectAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Direction of the next select-all tap: it is flipped before use, and the header binding
     * clears it when the selection is partial.
     */
    private boolean allSelected;
    private List<RunningAppInfo> items;
    /**
     * The packages of the ticked items: toggleSelectAll fills or empties it, toggleItem adds or
     * removes its own.
     */
    private HashSet<String> selectedKeys;
    private HostActivity activity;
    private String title;
    private final int viewType = 1;

    public ItemSelectAdapter(HostActivity activity, List<RunningAppInfo> list, String title) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.items = list;
        // Starts empty even when the supplied items already have selected flags set; only the
        // toggles add keys.
        selectedKeys = new HashSet<>();
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder baseViewHolder, int groupPosition) {
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With a single group the position is ignored and every item is a child.
        return items.size();
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder baseViewHolder, int groupPosition) {
        // The header state is recomputed from the items' flags on every bind.
        int selects = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                selects++;
            }
        }
        ImageView ivCheck = baseViewHolder.get(R.id.ew);
        // With 4 items, 4 selected ticks the check and 0 selected leaves it unticked, both
        // disabled, while 1 to 3 leaves it unticked but enabled; an empty list takes the second
        // branch.
        if (items.size() == selects && selects != 0) {
            ivCheck.setSelected(true);
            ivCheck.setEnabled(false);
        } else if (selects == items.size() || selects == 0) {
            ivCheck.setSelected(false);
            ivCheck.setEnabled(false);
        } else {
            ivCheck.setSelected(false);
            ivCheck.setEnabled(true);
            // Some unticked: the next select-all press selects all.
            allSelected = false;
        }
        baseViewHolder.setText(R.id.p3, title);
        baseViewHolder.setText(R.id.p6, String.valueOf(items.size()));
        baseViewHolder.get(R.id.fj).setOnClickListener((view) -> onSelectAllClick(view));
    }

    private void onSelectAllClick(View view) {
        // A tap on an empty list neither toggles nor posts.
        if (!ListUtils.isNotEmpty(items)) {
            return;
        }

        toggleSelectAll();
        // The posted value is allSelected after the flip, so true means every item was just
        // ticked.
        ListUtils.postMessage(activity, R.id.i1, allSelected);
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder baseViewHolder, int groupPosition, int childPosition) {
        RunningAppInfo appInfo = items.get(childPosition);
        // Row state comes from the item's flag, and the listener captures this row's item, so a
        // tap toggles that object.
        baseViewHolder.get(R.id.fb).setSelected(appInfo.isSelected());
        baseViewHolder.setText(R.id.p8, appInfo.getName());
        baseViewHolder.setImageDrawable(R.id.f9, appInfo.getIcon());
        baseViewHolder.get(R.id.li).setOnClickListener((view) -> onChildClick(appInfo, view));

    }

    private void onChildClick(RunningAppInfo item, View view) {
        toggleItem(item);
        // Row taps post the adapter's own key set together with the list.
        ListUtils.postMessage(activity, R.id.i1, selectedKeys, items);
    }

    @Override
    public int getGroupCount() {
        return 1;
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

    public void toggleItem(RunningAppInfo item) {
        item.setSelected(!item.isSelected());
        // Keys are package names, and add or remove follows the item's new flag.
        if (item.isSelected()) selectedKeys.add(item.getPackageName()); else selectedKeys.remove(item.getPackageName());
        // notifyDataChanged rebinds the header too, so its check matches the new count.
        notifyDataChanged();
    }

    /**
     * Flips based on allSelected's last value, which a partial selection resets, so after select-all
     * and then one item toggled off, the next tap selects all again. The set is rebuilt from empty
     * each time.
     */
    public void toggleSelectAll() {
        selectedKeys.clear();
        allSelected = !allSelected;
        if (allSelected) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(true);
                selectedKeys.add(items.get(i).getPackageName());
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(false);
            }
        }

        notifyDataChanged();
    }

    public HashSet<String> getSelectedKeys() {
        // Returns the adapter's own set, so later toggles show through to any caller that holds
        // it.
        return selectedKeys;
    }
}
