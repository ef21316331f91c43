/*
 * Helpers that accept a possibly null Activity. loading() and toLoginPage() first check through
 * destroyed() that the activity exists and is not destroyed, and only then show a dialog or open a
 * screen.
 */
package com.jj.common.utils

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.login.LoginActivity
import com.fenledex.jj.app.MyApp

fun Activity?.destroyed(): Boolean {
    return this == null || this.isDestroyed
}

/**
 * Returns null instead of a dialog when the activity is null or destroyed, so callers must handle
 * a missing dialog.
 */
fun Activity?.loading(msg: String): AlertDialog? {
    if (destroyed()) {
        return null
    }
    return DialogFactory.loading2()
        .message(msg)
        .show(this)
}

fun Activity.toLoginPage() {
    if (destroyed()) {
        return
    }
    // The login screen opens only when MyApp reports no login; otherwise the call does nothing.
    if (MyApp.hasLogin.not()) {
        Intent(this, LoginActivity::class.java).let {
            startActivity(it)
        }
    }
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("destroyedOf")
fun destroyed(receiver: Activity?): Boolean = receiver.destroyed()
