/*
 * Immutable description of one request: a Gson JsonObject body, its header strings and its url.
 */
package com.taltetia.kt.utils

import com.google.gson.JsonObject

data class RequestItem(
        val body: JsonObject = JsonObject(),
        val headers: List<String> = emptyList(),
        val url: String = ""
)
