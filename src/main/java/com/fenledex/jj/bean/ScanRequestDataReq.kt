/*
 * One request entry: its url, header strings and a JSON body, all empty by default.
 */
package com.fenledex.jj.bean

import com.google.gson.JsonObject

data class ScanRequestDataReq(
    val body: JsonObject = JsonObject(),
    val headers: List<String> = listOf(),
    val url: String = ""
)
