/*
 * Treats scanned content as a web-login code when it starts with "login:".
 */
package com.taltetia.extra

fun isWebLoginQr(content: String): Boolean {
    return content.startsWith("login:")
}
