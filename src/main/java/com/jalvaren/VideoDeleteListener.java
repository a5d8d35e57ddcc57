package com.jalvaren;

class VideoDeleteListener implements ConfirmDialog.ConfirmDialogListener {
    final VideoView view;

    VideoDeleteListener(VideoView videoView) {
        this.view = videoView;
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        // The action runs first, then the dialog closes, then the adapter's ticked paths are
        // deleted.
        view.app.getAdConfig().preload(ActionType.VIDEO_DELETE);
        confirmDialog.dismiss();
        view.presenter.deleteFiles(view.adapter.getSelectedPaths());
    }
}
