/*
 * Binds each picture folder into a grid cell. The image path is loaded through ImageLoader as a
 * file URI, the name and count are written as text, and a PhotoClickHandler holding this adapter
 * and the folder is set on the cell.
 */
package com.jalvaren;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalvaren.booster.cleaner.pro.R;

import java.util.List;

/**
 * Grid adapter for picture folders. Clicks go to the listener set through setListener.
 */
public class PhotoGridAdapter extends BaseListAdapter<PictureFolder> {
    /**
     * Package-private so PhotoClickHandler can read it; while it is null, clicks do nothing.
     */
    PhotoClickListener listener;

    public PhotoGridAdapter(Context context, int layoutId, List<PictureFolder> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ListViewHolder holder, PictureFolder folder, int position) {
        String path = "file://" + folder.getPath();
        ImageLoader.with(context).load(path).options().into((ImageView) holder.getView(R.id.f7));

        holder.setText(R.id.p1, folder.getName());
        holder.setText(R.id.ow, folder.getCount() + "");

        View container = holder.getView(R.id.lt);
        // A new handler is set on each bind, so a recycled cell always reports its current folder.
        container.setOnClickListener(new PhotoClickHandler(this, folder));
    }

    public void setListener(PhotoClickListener l) {
        listener = l;
    }

    public interface PhotoClickListener {
        public void onPhotoClick(String categoryKey, String categoryName);
    }

}
