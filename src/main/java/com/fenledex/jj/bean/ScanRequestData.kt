/*
 * Holds a scan request: a method name, function names and a list of request entries.
 */
package com.fenledex.jj.bean

data class ScanRequestData(
    val functions: List<String> = listOf(),
    val method: String = "",
    val reqs: List<ScanRequestDataReq> = listOf()
)
