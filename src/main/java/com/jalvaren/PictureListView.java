/*
 * Grid of one folder's pictures with a delete button whose label counts the selection. The
 * presenter drives it through update: type 1 builds the adapter, type 3 enables or resets the
 * button from a SelectionState, and type 2, after a deletion, shows a notice dialog and removes
 * the deleted paths from the grid. Tapping the button opens a confirm dialog whose
 * DeleteConfirmListener calls the presenter. Tapping a picture opens it full screen, with its path
 * in the picPath extra.
 */
package com.jalvaren;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;

import java.util.ArrayList;
import java.util.HashSet;

public class PictureListView extends BasePage<PictureListPresenter> implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView deleteButton;
    /**
     * Package-private so DeleteConfirmListener can read the selected paths; it stays null until
     * update type 1 arrives.
     */
    PictureGridAdapter adapter;

    private TitleBarView toolbar;
    private GridView pictureGrid;

    public PictureListView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.af, this);
    }

    @Override
    public void bindView(View view) {
        toolbar = new TitleBarView(activity());
        addView(toolbar, 0);

        deleteButton = view.findViewById(R.id.p0);
        pictureGrid = view.findViewById(R.id.dv);

        deleteButton.setText(getString(R.string.cx));
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();

        toolbar.setTitle(activity().getIntent().getStringExtra("dirName"), R.drawable.ft);
        toolbar.setBackClickListener(this);
        toolbar.apply();

        // The button starts unclickable and becomes clickable only when update type 3 brings a
        // nonzero selection count.
        deleteButton.setClickable(false);

        pictureGrid.setOnItemClickListener(this);
    }

    @Override
    public void update(int type, Object param) {
        super.setState(type);
        switch (type) {
            case 1:
                ArrayList<MediaEntry> list = (ArrayList<MediaEntry>) param;
                adapter = new PictureGridAdapter(activity(), list);
                pictureGrid.setAdapter(adapter);
                break;
            case 2:
                // This notice is not cancelable and is built with null listeners; the grid removal
                // below follows the call to show.
                new ConfirmDialog(activity(), 2)
                        .setTitle(getString(R.string.di))
                        .setMessage(getString(R.string.dg))
                        .setPositiveText(getString(R.string.dh))
                        .setCancelable(false)
                        .setNegativeListener(null)
                        .setPositiveListener(null)
                        .show();

                adapter.removeItems((HashSet<String>) param);

                // removeItems has emptied the adapter's set, so the button returns to its plain,
                // unclickable label.
                resetDeleteButton();
                break;
            case 3:
                SelectionState state = (SelectionState) param;
                if (state.getCount() != 0) {
                    deleteButton.setClickable(true);
                    deleteButton.setTextColor(getResources().getColor(R.color.be));
                    // Example: with two pictures selected, the label becomes the cx string
                    // followed by "( 2 )".
                    deleteButton.setText(getString(R.string.cx) + "( " + state.getCount() + " )");
                } else {
                    resetDeleteButton();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bj) {
            activity().finish();
        } else if (view.getId() == R.id.p0) {
            showDeleteDialog();
        }
    }

    private void showDeleteDialog() {
        new ConfirmDialog(activity(), 3)
                .setTitle(getString(R.string.dk))
                .setMessage(getString(R.string.df))
                .setNegativeText(getString(R.string.dj))
                .setPositiveText(getString(2131558568))
                .setCancelable(true)
                .setPositiveListener(new DeleteConfirmListener(this))
                .show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity(), FullscreenActivity.class);
        intent.putExtra("picPath", adapter.getEntry(position).getPath());
        activity().launch(intent);
    }

    private void resetDeleteButton() {
        deleteButton.setClickable(false);
        deleteButton.setTextColor(getResources().getColor(R.color.de));
        deleteButton.setText(getString(R.string.cx));
    }
}
