/*
 * Runs a callback only when the Activity is non-null and not destroyed.
 */
package com.taltetia.zyjl.kotlin.utils

import android.app.Activity

fun Activity?.runSafely(callback: () -> Unit) {
    if (this == null || this.isDestroyed) {
        return
    }
    callback()
}
