/*
 * Shows a page that lists audio files and lets the user delete them one at a time or as a batch.
 * The presenter drives it through onDataUpdate: state 1 builds the adapter from the loaded list,
 * state 2 shows or hides the delete button after a selection change, and state 3 reports a
 * finished batch delete and drops those rows. The delete button opens a confirm dialog whose
 * AudioDeleteListener sends the adapter's selected paths to the presenter. Tapping a row opens the
 * same dialog for that one file.
 */
package com.jalvaren;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.jalvaren.booster.cleaner.pro.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class AudioView extends BasePage<AudioPresenter> implements View.OnClickListener, GroupedRecyclerViewAdapter.OnChildClickListener {
    private TitleBarView toolbar;
    private RecyclerView recyclerView;
    private TextView deleteButton;
    /**
     * Package-private so AudioDeleteListener can read the selected paths. It stays null until
     * state 1 arrives, and both state 3 and row taps depend on it.
     */
    AudioListAdapter adapter;
    /**
     * Loaded in loadData and used by state 2 to animate the delete button in and out.
     */
    private Animation showAnimation, hideAnimation;

    public AudioView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a3, this);
    }

    @Override
    public void initViews(View root) {
        // The title bar is built in code and added into the R.id.o5 container of the inflated
        // layout.
        toolbar = new TitleBarView(getActivity());
        ((ViewGroup) root.findViewById(R.id.o5)).addView(toolbar);
        recyclerView = root.findViewById(R.id.gs);
        deleteButton = root.findViewById(R.id.cs);
        deleteButton.setText(getString(R.string.cx));
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The base class's loadData runs first; the toolbar title, back listener and button
        // animations are then set up here.
        super.loadData();
        toolbar.setTitle(getString(R.string.dt), R.drawable.ft);
        toolbar.setBackClickListener(this);
        toolbar.apply();
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.q);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.r);
    }

    @Override
    public void onDataUpdate(int state, Object result) {
        super.setState(state);
        switch (state) {
            // file list loaded
            case 1:
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // A new adapter is built on every state 1, so any earlier selection is dropped
                // along with the old adapter.
                adapter = new AudioListAdapter(getActivity(), (List<AudioFile>) result);
                adapter.setOnChildClickListener(this);
                recyclerView.setAdapter(adapter);
                playLayoutAnimation();
                break;
            // selection changed, show or hide the delete button
            case 2:
                ButtonState buttonState = (ButtonState) result;
                // The visibility checks turn a repeated show or hide into a no-op, so the
                // animation does not replay. On hide, the animation starts before the button is
                // set to GONE.
                if (buttonState.isShown() && deleteButton.getVisibility() == View.GONE) {
                    deleteButton.setVisibility(View.VISIBLE);
                    deleteButton.startAnimation(showAnimation);
                } else if (!buttonState.isShown() && deleteButton.getVisibility() == View.VISIBLE) {
                    deleteButton.startAnimation(hideAnimation);
                    deleteButton.setVisibility(View.GONE);
                }
                break;
            // files deleted
            case 3:
                // This notice has no button listeners and cannot be cancelled; the rows are
                // removed right after show, without waiting for it to close.
                new ConfirmDialog(getContext(), 2)
                        .setTitle(getString(R.string.di))
                        .setMessage(getString(R.string.dg))
                        .setPositiveText(getString(R.string.dh))
                        .setCancelable(false)
                        .setNegativeListener(null)
                        .setPositiveListener(null)
                        .show();
                adapter.removeItems((HashSet<String>) result);
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // R.id.bj closes the activity; R.id.cs is the delete button wired in initViews.
        if (view.getId() == R.id.bj) {
            getActivity().finish();
        } else if (view.getId() == R.id.cs) {
            showDeleteDialog(new AudioDeleteListener(this));
        }
    }


    private void showDeleteDialog(ConfirmDialog.ConfirmDialogListener listener) {
        // Cancelable so the user can back out; only the positive action has a listener, and that
        // listener decides what gets deleted.
        new ConfirmDialog(getContext(), 3)
                .setTitle(getString(R.string.dk))
                .setMessage(getString(R.string.df))
                .setNegativeText(getString(R.string.dj))
                .setPositiveText(getString(2131558568))
                .setCancelable(true)
                .setPositiveListener(listener)
                .show();
    }


    @Override
    public void onChildClick(GroupedRecyclerViewAdapter groupedRecyclerViewAdapter, BaseViewHolder baseViewHolder, int groupPosition, int childPosition) {
        // A row tap asks first, then deletes that file and takes its row off the list.
        String path = adapter.getItems().get(childPosition).getPath();
        // The path is read before the dialog opens, so the lambda acts on that file even if the
        // list changes meanwhile. This single delete goes straight through presenter.deleteFile
        // and removes the row here, not through the state 3 event.
        showDeleteDialog(dialog -> {
            dialog.dismiss();
            presenter.deleteFile(path);
            adapter.removeItems(new HashSet<>(Collections.singleton(path)));
        });
    }


    private void playLayoutAnimation() {
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(getContext(), R.anim.p);
        // scheduleLayoutAnimation makes the rows animate in on the next layout pass.
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }

}
