/*
 * Kotlin extensions and Java-callable wrappers for View visibility and trimmed EditText content;
 * each setter leaves visibility untouched when it already holds the target state.
 */
package net.pellazo.base.utils

import android.view.View
import android.widget.EditText

fun View.gone() {
    if (visibility == View.GONE) return
    visibility = View.GONE
}

fun View.invisible() {
    if (visibility == View.INVISIBLE) return
    visibility = View.INVISIBLE
}

fun View.visible() {
    if (visibility == View.VISIBLE) return
    visibility = View.VISIBLE
}

fun View.changeVisible(show: Boolean) {
    // false hides with GONE, so the view also gives up its layout space, unlike invisible.
    if (show) visible() else gone()
}

fun EditText.isEmpty(): Boolean {
    // Trims first, so text of only spaces counts as empty.
    return text.toString().trim().isEmpty()
}

fun EditText.isNotEmpty(): Boolean {
    return text.toString().trim().isNotEmpty()
}

/**
 * Returns the trimmed text, matching what isEmpty and isNotEmpty test.
 */
fun EditText.content(): String {
    return text.toString().trim()
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.isInvisible(): Boolean {
    return visibility == View.INVISIBLE
}

fun View.isGone(): Boolean {
    return visibility == View.GONE
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("visibleOf")
fun visible(receiver: View): Unit = receiver.visible()

@JvmName("invisibleOf")
fun invisible(receiver: View): Unit = receiver.invisible()

@JvmName("goneOf")
fun gone(receiver: View): Unit = receiver.gone()

@JvmName("changeVisibleOf")
fun changeVisible(receiver: View, show: Boolean): Unit = receiver.changeVisible(show)
