/*
 * Adapts a list to a ListView or GridView. getView inflates the row layout only for a view that is
 * not being recycled and stores a ListViewHolder in its tag. It then passes the holder, the item
 * and the position to convert.
 */
package com.jalvaren;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list/grid adapter over items that all use one row layout; subclasses fill a row in convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context context;
    private final int layoutId;
    /**
     * The list is kept by reference, not copied, so changes the caller makes appear once the
     * adapter is refreshed.
     */
    private final List<T> datas;

    public BaseListAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    protected abstract void convert(ListViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps its old holder and old contents, so convert must set every part of
        // the row it uses.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            convertView.setTag(new ListViewHolder(convertView));
        }
        convert((ListViewHolder) convertView.getTag(), getItem(position), position);
        return convertView;
    }
}
