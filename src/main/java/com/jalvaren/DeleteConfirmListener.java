/*
 * Positive-button handler for the picture delete dialog. It preloads PICTURE_DELETE through the ad
 * config, dismisses the dialog, then passes the adapter's selected paths to the presenter.
 */
package com.jalvaren;

class DeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final PictureListView listView;

    DeleteConfirmListener(PictureListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        listView.app.getAdConfig().preload(ActionType.PICTURE_DELETE);
        dialog.dismiss();
        listView.presenter.deleteSelected(listView.adapter.getSelectedPaths());
    }
}
