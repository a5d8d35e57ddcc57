/*
 * Shows picture folders in a grid under a title bar and opens a folder's pictures when one is
 * tapped. bindView creates the toolbar in code and inserts it, and init configures it. The grid
 * adapter is built only when the presenter calls update with type 1. A folder tap sends its path
 * and name as the dirPath and dirName extras, the keys that PictureListPresenter and
 * PictureListView read.
 */
package com.jalvaren;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.jalvaren.booster.cleaner.pro.R;

import java.util.ArrayList;

public class FolderListView extends BasePage<FolderListPresenter> implements View.OnClickListener, PhotoGridAdapter.PhotoClickListener {

    private TitleBarView toolbar;
    private GridView folderGrid;

    public FolderListView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ag, this);
    }

    @Override
    public void bindView(View view) {
        toolbar = new TitleBarView(activity());
        // Index 0 places the title bar before the inflated layout's children.
        addView(toolbar, 0);

        folderGrid = view.findViewById(R.id.ee);
    }

    @Override
    public void init() {
        super.init();

        toolbar.setTitle(getString(R.string.dv), R.drawable.ft);
        toolbar.setBackClickListener(this);
        toolbar.apply();
    }

    @Override
    public void update(int type, Object param) {
        super.setState(type);
        if (type == 1) {
            // The cast is unchecked, so param must be the ArrayList of PictureFolder that
            // FolderListPresenter passes.
            ArrayList<PictureFolder> list = (ArrayList<PictureFolder>) param;
            PhotoGridAdapter adapter = new PhotoGridAdapter(activity(), R.layout.d_, list);
            adapter.setListener(this);
            folderGrid.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bj) {
            activity().finish();
        }
    }

    @Override
    public void onPhotoClick(String dirPath, String dirName) {
        Intent intent = new Intent(activity(), PlainPresenterActivity.class);
        intent.putExtra("dirPath", dirPath);
        intent.putExtra("dirName", dirName);
        activity().launch(intent);
    }
}
