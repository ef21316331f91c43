/*
 * Mutable holder that pairs a task_id with its urls, both empty by default.
 */
package com.taltetia.kt.utils

data class PendingVerifyData(
    var task_id: String = "",
    var urls: List<String> = emptyList()
)
