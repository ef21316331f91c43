/*
 * Gives a throwable's message, or defaultMsg (empty unless given) when it has none.
 */
package net.pellazo.base.utils

fun Throwable.msg(defaultMsg: String = ""): String {
    return this.message ?: defaultMsg
}
