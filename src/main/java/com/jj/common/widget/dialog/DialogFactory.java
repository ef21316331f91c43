package com.jj.common.widget.dialog;

import android.app.Dialog;

/**
 * Entry point of the dialog builders of this package: each call starts a new builder.
 */
public class DialogFactory {

    public static CustomDialogBuilder custom() {
        return new CustomDialogBuilder();
    }

    public static Custom2DialogBuilder custom2() {
        return new Custom2DialogBuilder();
    }

    public static NoticeDialogBuilder notice() {
        return new NoticeDialogBuilder();
    }

    public static LoadingDialiog2Builder loading2() {
        return new LoadingDialiog2Builder();
    }

    public static Remedial2SpecialDialogBuilder remedialSpecil2() {
        return new Remedial2SpecialDialogBuilder();
    }

    /**
     * Closes the dialog if it is showing; a null dialog is ignored.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                // the window may already be gone with its activity
            }
        }
    }
}
