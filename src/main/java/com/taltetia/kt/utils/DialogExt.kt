/*
 * Null-tolerant extensions for showing, updating and closing dialogs.
 */
package com.taltetia.kt.utils

import android.app.Activity
import android.app.Dialog
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.fenledex.jj.R
import com.fenledex.jj.newutils.dialog.DialogFactory
import com.fenledex.jj.util.Logger

/**
 * Returns null and shows nothing when the activity is null or already destroyed.
 */
fun Activity?.loading(msg: String): AlertDialog? = if (this == null || isDestroyed) null else {
    Logger.d("[DialogExt.kt] Activity.loading triggered")
    DialogFactory
        .loading2()
        .message(msg)
        .show(this)
}

fun AlertDialog?.changeMsg(msg: String) {
    // Changes text only if the dialog has a TextView with this id; otherwise it does nothing.
    this?.findViewById<TextView>(R.id.dialogfactory_loading_tv_message)?.text = msg
}

fun Dialog?.showChecked() {
    if (this != null && !isShowing) show()
}

/**
 * Unlike dismissSafely, this calls dismiss without checking isShowing.
 */
fun Dialog?.dismissChecked() {
    this?.dismiss()
}

fun Dialog?.dismissSafely() {
    if (this?.isShowing == true) {
        Logger.d("[DialogExt.kt] Dialog.dismissSafely triggered")
        dismiss()
    }
}
