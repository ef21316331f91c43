/*
 * Holds JiexiPage entries and need_pages; default_image is read from the JSON key "default".
 */
package com.jj.o5wang.bookinfo

import com.google.gson.annotations.SerializedName

data class JiexiPages(
    @SerializedName("default")
    var default_image: String = "",
    var pages: List<JiexiPage> = ArrayList(),
    var need_pages: List<Int> = ArrayList()
)
