/*
 * Groups request items with function names, a nullable method and a cache_time that defaults to 0.
 */
package com.taltetia.kt.utils

data class RequestJson(
    val functions: List<String> = emptyList(),
    val method: String?,
    val reqs: List<RequestItem> = emptyList(),
    val cache_time: Long = 0
)
