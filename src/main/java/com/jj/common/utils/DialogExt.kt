/*
 * Null-tolerant helpers that show, dismiss and resize dialogs, callable on a nullable receiver.
 */
package com.jj.common.utils

import android.app.Dialog
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.fenledex.jj.R

fun Dialog?.dismissSafely() {
    if (this?.isShowing == true) {
        Logger.d("[DialogExt.kt] Dialog.dismissSafely triggered")
        this.dismiss()
    }
}

fun AlertDialog?.changeMsg(msg: String) {
    // Does nothing if the dialog is null or if its layout has no view with this id.
    this?.findViewById<TextView>(R.id.dialogfactory_loading_tv_message)?.text = msg
}

fun Dialog?.showChecked() {
    if (this?.isShowing == false) {
        this.show()
    }
}

fun Dialog?.dismissChecked() {
    // Unlike dismissSafely, this calls dismiss whether or not the dialog is showing.
    this?.dismiss()
}

fun AlertDialog?.updateWidth(newWidth: Int) {
    if (this == null) {
        return
    }
    // The width is in pixels. Writing the attributes back is what makes the window apply the
    // width, and nothing happens when there is no window.
    this.window?.attributes?.let {
        it.width = newWidth
        this.window?.attributes = it
    }
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("showCheckedOf")
fun showChecked(receiver: Dialog?): Unit = receiver.showChecked()

@JvmName("dismissCheckedOf")
fun dismissChecked(receiver: Dialog?): Unit = receiver.dismissChecked()

@JvmName("changeMsgOf")
fun changeMsg(receiver: AlertDialog?, msg: String): Unit = receiver.changeMsg(msg)
