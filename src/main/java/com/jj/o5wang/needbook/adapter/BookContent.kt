/*
 * One page of book content; Gson fills url from the JSON key img, and valid picks the image
 * source.
 */
package com.jj.o5wang.needbook.adapter

import com.google.gson.annotations.SerializedName

data class BookContent(
    var id: String = "",
    var page: Int = -1,
    var real_page: Int = 0,
    @SerializedName("img")
    var url: String = "",
    var path: String = "",
    var status: Int = -1
) {
    /**
     * Returns the local path when it is set, otherwise falls back to url.
     */
    fun valid(): String {
        if (path.isNotEmpty()) {
            return path
        }
        return url
    }
}
