package com.fenledex.jj.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Message dialogs: CreateDialog returns a builder holding the message; the caller adds buttons
 * and shows it.
 */
public class DialogUtil {
    private static final DialogUtil INSTANCE = new DialogUtil();

    public static DialogUtil getInstance() {
        return INSTANCE;
    }

    public AlertDialog.Builder CreateDialog(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message);
    }
}
