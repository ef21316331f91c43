/*
 * Holds one danmu's id, text and count, all mutable with defaults.
 */
package com.taltetia.zyjl.kotlin.feedback

data class Danmu(
    var id: Int = 0,
    var content: String = "",
    var count: Int = 0
)
