/*
 * Grid adapter for one folder's pictures with per-item selection. createItemView builds each cell
 * in code, and cells are recycled through a ViewHolder tag. getView loads the thumbnail and draws
 * the selected look from the MediaEntry. Selection is tracked twice: in each entry's flag and in
 * selectedPaths, which SelectClickListener updates before calling toggleSelection. toggleSelection
 * posts a SelectionState message to the host activity, and removeItems drops deleted paths and
 * clears the set.
 */
package com.jalvaren;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ALIGN_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.ALIGN_RIGHT;
import static android.widget.RelativeLayout.ALIGN_TOP;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvaren.booster.cleaner.pro.R;

import java.util.HashSet;
import java.util.List;

public class PictureGridAdapter extends BaseAdapter {

    private List<MediaEntry> items;
    private HostActivity activity;

    /**
     * Package-private so SelectClickListener can add and remove paths directly; as a set of paths
     * it counts each picture at most once.
     */
    HashSet<String> selectedPaths;

    @Override
    public int getCount() {
        return items.size();
    }

    public MediaEntry getEntry(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly created cell looks up its four children; a recycled cell reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = createItemView();
            holder = new ViewHolder();

            holder.thumbnail = convertView.findViewById(R.id.kl);
            holder.selectedBorder = convertView.findViewById(R.id.km);
            holder.checkIcon = convertView.findViewById(R.id.kn);
            holder.selectButton = convertView.findViewById(R.id.ko);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MediaEntry entry = getEntry(position);

        ImageLoader.with(activity)
                .load("file://" + entry.getPath())
                .strategy(CacheStrategy.NONE)
                .asBitmap()
                .placeholder(R.drawable.g4)
                .error(R.drawable.g4)
                .into(holder.thumbnail);

        // Both views are set on every bind, so a recycled cell never keeps the previous entry's
        // selected look.
        holder.selectedBorder.setSelected(entry.isSelected());
        holder.checkIcon.setVisibility(entry.isSelected() ? View.VISIBLE : View.GONE);

        // A fresh listener is attached on each bind so a click acts on the entry now shown in this
        // cell, not the one the recycled view held before.
        holder.selectButton.setOnClickListener(new SelectClickListener(this, entry));

        return convertView;
    }

    class ViewHolder {
        ImageView thumbnail;
        ImageView selectedBorder;
        ImageView checkIcon;
        ImageView selectButton;

        private ViewHolder() {}
    }

    private View createItemView() {
        ItemLayout view = new ItemLayout(activity);
        view.setBackgroundColor(activity.getResources().getColor(R.color.de));

        ImageView imagePrev = new ImageView(activity);
        imagePrev.setId(R.id.kl);
        imagePrev.setImageResource(R.drawable.g4);
        view.addView(imagePrev, new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));

        // The overlay is aligned to all four edges of the thumbnail so it covers exactly the
        // picture; it starts GONE and getView shows it for selected entries.
        ImageView checkIcon = new ImageView(activity);
        checkIcon.setId(R.id.kn);
        checkIcon.setBackgroundColor(activity.getResources().getColor(R.color.dg));
        checkIcon.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.addRule(ALIGN_LEFT, R.id.kl);
        params.addRule(ALIGN_TOP, R.id.kl);
        params.addRule(ALIGN_RIGHT, R.id.kl);
        params.addRule(ALIGN_BOTTOM, R.id.kl);
        view.addView(checkIcon, params);

        // This view has id km, which getView stores as selectedBorder and toggles through
        // setSelected.
        ImageView checkBox = new ImageView(activity);
        checkBox.setId(R.id.km);
        checkBox.setImageResource(R.drawable.at);
        int padding = DensityUtil.dpToPx(activity, 10);
        checkBox.setPadding(padding, padding, padding, padding);
        params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        view.addView(checkBox, params);

        // The 50dp select button is added last over the bottom-right corner, so it sits on top of
        // the km view and takes the tap that SelectClickListener handles.
        ImageView selectButton = new ImageView(activity);
        selectButton.setId(R.id.ko);
        int size = DensityUtil.dpToPx(activity, 50);
        params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        view.addView(selectButton, params);

        return view;
    }

    public PictureGridAdapter(HostActivity activity, List<MediaEntry> items) {
        this.activity = activity;
        this.items = items;

        selectedPaths = new HashSet<>();
    }

    public void toggleSelection(MediaEntry entry) {
        entry.setSelected(!entry.isSelected());

        // The SelectionState is built from the negated new flag and the set's current size, which
        // the caller has already updated; selecting a third picture gives a count of 3.
        // PictureListPresenter relays it to the page as update type 3.
        Message message = Message.obtain();
        message.what = R.id.ic;
        message.obj = new SelectionState(!entry.isSelected(), selectedPaths.size());

        activity.sendMessage(message);

        notifyDataSetChanged();
    }

    public HashSet<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void removeItems(HashSet<String> paths) {
        for (String path : paths) {
            for (int i = 0; i < items.size(); ++i) {
                if (items.get(i).getPath().equals(path)) {
                    items.remove(i);
                }
            }
        }

        // The set is emptied no matter which paths were passed, so nothing stays counted as
        // selected after a delete.
        selectedPaths.clear();

        notifyDataSetChanged();
    }
}
