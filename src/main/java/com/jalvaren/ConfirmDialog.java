package com.jalvaren;

import android.content.Context;

import cn.pedant.SweetAlert.ProgressHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The app's dialog, shown by the served SweetAlertDialog. Types: 2 success, 3 warning, 5 progress.
 * The setters chain; a button without a listener closes the dialog.
 */
public class ConfirmDialog {

    private final SweetAlertDialog dialog;

    public ConfirmDialog(Context context, int type) {
        // type goes straight to SweetAlertDialog, so it must be one of its alert types.
        dialog = new SweetAlertDialog(context, type);
    }

    public ConfirmDialog setTitle(String title) {
        dialog.setTitleText(title);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        dialog.setContentText(message);
        return this;
    }

    public ConfirmDialog setPositiveText(String text) {
        dialog.setConfirmText(text);
        return this;
    }

    /** Also shows the negative button. */
    public ConfirmDialog setNegativeText(String text) {
        dialog.setCancelText(text);
        return this;
    }

    public ConfirmDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ConfirmDialog setPositiveListener(ConfirmDialogListener listener) {
        // Listeners get this wrapper, not the SweetAlertDialog, so they can use its setters or
        // dismiss; null keeps the default close.
        dialog.setConfirmClickListener(listener == null ? null : d -> listener.onClick(this));
        return this;
    }

    public ConfirmDialog setNegativeListener(ConfirmDialogListener listener) {
        dialog.setCancelClickListener(listener == null ? null : d -> listener.onClick(this));
        return this;
    }

    /**
     * Drives the spinner of a progress (type 5) dialog.
     */
    public ProgressHelper getProgressHelper() {
        return dialog.getProgressHelper();
    }

    /** Switches a shown dialog to another type, e.g. progress to success. */
    public void changeAlertType(int type) {
        dialog.changeAlertType(type);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** What a button of the dialog does when pressed. */
    public interface ConfirmDialogListener {
        void onClick(ConfirmDialog dialog);
    }
}
