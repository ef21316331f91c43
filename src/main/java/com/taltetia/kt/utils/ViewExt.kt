/*
 * Null-safe View extensions that set visibility; each one ignores a null receiver and skips the
 * assignment when the view already has that state.
 */
package com.taltetia.kt.utils

import android.view.View

fun View?.visible() {
    if(this == null) return
    if(this.visibility == View.VISIBLE) return
    this.visibility = View.VISIBLE
}

fun View?.invisible() {
    if(this == null) return
    if(this.visibility == View.INVISIBLE) return
    this.visibility = View.INVISIBLE
}

fun View?.gone() {
    if(this == null) return
    if(this.visibility == View.GONE) return
    this.visibility = View.GONE
}
