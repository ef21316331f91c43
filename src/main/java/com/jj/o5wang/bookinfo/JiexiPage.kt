/*
 * Describes one page; state is read from the JSON key "status" and defaults to -1.
 */
package com.jj.o5wang.bookinfo

import com.google.gson.annotations.SerializedName

data class JiexiPage(
    var page: Int = 0,
    var k: String = "",
    @SerializedName("status")
    var state: Int = -1
)
