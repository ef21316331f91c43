package com.fenledex.jj.newutils.dialog;

import android.app.Dialog;

/**
 * Entry to the dialog builders of this package: each call gives a fresh builder.
 */
public class DialogFactory {

    public static CustomDialogBuilder custom() {
        return new CustomDialogBuilder();
    }

    public static NoticeDialogBuilder notice() {
        return new NoticeDialogBuilder();
    }

    public static MessageDialogBuilder message() {
        return new MessageDialogBuilder();
    }

    public static LoadingDialiogBuilder loading() {
        return new LoadingDialiogBuilder();
    }

    public static LoadingDialiog2Builder loading2() {
        return new LoadingDialiog2Builder();
    }

    public static RemedialSpecialDialogBuilder remedialSpecil() {
        return new RemedialSpecialDialogBuilder();
    }

    public static Remedial2SpecialDialogBuilder remedialSpecil2() {
        return new Remedial2SpecialDialogBuilder();
    }

    /**
     * Dismisses a showing dialog; null, hidden dialogs and a window already gone are ignored.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
