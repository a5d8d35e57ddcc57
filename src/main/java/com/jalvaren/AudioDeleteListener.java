package com.jalvaren;

class AudioDeleteListener implements ConfirmDialog.ConfirmDialogListener {
    final AudioView view;

    AudioDeleteListener(AudioView audioView) {
        this.view = audioView;
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        // The action runs first, then the dialog closes, then the adapter's ticked paths are
        // deleted.
        view.app.getAdConfig().preload(ActionType.AUDIO_DELETE);
        confirmDialog.dismiss();
        view.presenter.deleteFiles(view.adapter.getSelectedPaths());
    }
}
