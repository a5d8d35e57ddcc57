/*
 * Backs the video list with selection. The page hands in the loaded VideoFile list. A row's check
 * control toggles that item, and the header's select-all control toggles all of them. Each toggle
 * updates the item flags and selectedPaths, redraws through notifyDataChanged, and posts R.id.hx
 * to the host, which the presenter forwards to the page as state 2. Unlike the stored item data,
 * sizes here are read from the files on disk with File.length. Paths deleted by the page come back
 * through removeItems.
 */
package com.jalvaren;

import android.view.View;
import android.widget.ImageView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.jalvaren.booster.cleaner.pro.R;

import java.io.File;
import java.text.DateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Adapter with a single group: a header with the selected total and a select-all control, one
 * child row per video file, and an empty footer. Per-row selection lives on each VideoFile's flag,
 * and selectedPaths holds the paths of the ticked rows.
 */
public class VideoListAdapter extends GroupedRecyclerViewAdapter {

    /**
     * One group only, so child positions map straight onto items.
     */
    private final int groupCount = 1;
    /**
     * The page's list, held by reference: flags are set on these objects, and removeItems shrinks
     * the same list.
     */
    private List<VideoFile> items;
    private HashSet<String> selectedPaths;
    /**
     * Direction of the next select-all press; header binding resets it to false unless every row
     * is ticked.
     */
    private boolean allSelected = false;
    /**
     * Receives the R.id.hx message posted after each toggle.
     */
    private HostActivity host;

    public VideoListAdapter(HostActivity context, List<VideoFile> items) {
        super(context);
        this.host = context;
        this.items = items;
        selectedPaths = new HashSet<>();
    }

    public List<VideoFile> getItems() {
        return items;
    }

    @Override
    public int getGroupCount() {
        return groupCount;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.size();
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
        return R.layout.ce;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.bm;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.cf;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        long selectSize = 0;
        int selectedCount = 0;
        for (int i = 0; i < items.size(); i++) {

            if (items.get(i).isSelected()) {
                // Each ticked row's size is read from disk on every header bind; File.length gives
                // 0 for a missing file. For example, ticked files of 4096 and 1024 bytes give
                // selectSize 5120 and selectedCount 2.
                File file = new File(items.get(i).getPath());
                selectSize += file.length();
                selectedCount++;
            }
        }

        ImageView checkbox = holder.get(R.id.ew);

        // Every row is ticked: the control shows as selected but disabled, and allSelected is left
        // as it was. The selectedCount != 0 check stops an empty list from matching, since 0
        // equals its size.
        if (items.size() == selectedCount && selectedCount != 0) {
            checkbox.setSelected(true);
            checkbox.setEnabled(false);
            String size = FileSizeFormatter.format(selectSize).toString();
            holder.setText(R.id.pm, size);
        } else if (selectedCount != items.size() && selectedCount != 0) {
            checkbox.setSelected(false);
            checkbox.setEnabled(true);
            // Some unticked: the next select-all press selects all.
            allSelected = false;
            String size = FileSizeFormatter.format(selectSize).toString();
            holder.setText(R.id.pm, size);
        } else {
            checkbox.setSelected(false);
            checkbox.setEnabled(false);
            holder.setText(R.id.pm, "");
            allSelected = false;
        }
        holder.setText(R.id.pj, ResourceUtils.getString(mContext, R.string.ey));
        // Set again on each header bind and always routed to the same method.
        holder.get(R.id.lr).setOnClickListener(this::onSelectAllClicked);
    }


    private void onSelectAllClicked(View view) {
        // An empty list ignores the press and posts nothing.
        if (ListUtils.isNotEmpty(items)) {
            toggleSelectAll();
            ListUtils.postMessage(host, R.id.hx, allSelected);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        final VideoFile file = items.get(childPosition);
        File videoFile = new File(file.getPath());
        ImageView icon = holder.get(R.id.e6);
        // The thumbnail source is the video file itself, center-cropped into the row icon.
        ImageLoader.with(mContext)
                .load(videoFile)
                .centerCrop()
                .into(icon);
        // Shows the file name taken from the path, so a path ending in clip.mp4 shows clip.mp4.
        holder.setText(R.id.p8, videoFile.getName());
        String date = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                DateFormat.SHORT, Locale.getDefault())
                .format(videoFile.lastModified());
        holder.setText(R.id.oz, date);
        // The size is read from disk, the same source the header sums.
        String size = FileSizeFormatter.format(videoFile.length()).toString();
        holder.setText(R.id.pi, size);

        View checkbox = holder.get(R.id.fb);
        checkbox.setSelected(file.isSelected());
        // The lambda captures this row's VideoFile, so a recycled holder gets a listener for its
        // new item.
        holder.get(R.id.fb).setOnClickListener(view -> onItemCheckClicked(file, view));
    }

    private void onItemCheckClicked(VideoFile item, View view) {
        toggleItem(item);
        // Posted after the toggle, so the message reflects the new selection.
        ListUtils.postMessage(host, R.id.hx, selectedPaths, items);
    }

    private void toggleItem(VideoFile item) {
        item.setSelected(!item.isSelected());
        // A tick adds the path to the set and an untick removes it, keeping the set in step with
        // the flags.
        if (item.isSelected()) selectedPaths.add(item.getPath()); else selectedPaths.remove(item.getPath());
        notifyDataChanged();
    }


    private void toggleSelectAll() {
        // Clearing first means a deselect-all leaves the set empty and a select-all leaves it
        // holding exactly the current list's paths. With three items and allSelected false, one
        // press ticks all three and stores three paths; the next press unticks them and leaves the
        // set empty.
        selectedPaths.clear();
        allSelected = !allSelected;
        if (allSelected) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(true);
                selectedPaths.add(items.get(i).getPath());
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(false);
            }
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set, not a copy; VideoDeleteListener passes it straight to deleteFiles.
     */
    public HashSet<String> getSelectedPaths() {
        return selectedPaths;
    }

    /**
     * Drops list entries whose path equals one in paths, by exact string match. Those paths then
     * leave the selection set.
     */
    public void removeItems(HashSet<String> paths) {
        for (String path : paths) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getPath().equals(path)) {
                    items.remove(i);
                }
            }
        }
        // Clears the deleted paths from the selection as well, so they are not sent again on a
        // later delete.
        selectedPaths.removeAll(paths);
        notifyDataChanged();
    }

}
