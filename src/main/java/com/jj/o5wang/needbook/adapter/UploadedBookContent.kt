/*
 * Holds one uploaded book's fields, each with a default for values that are absent.
 */
package com.jj.o5wang.needbook.adapter

data class UploadedBookContent(
    var id: String = "",
    var bookname: String = "",
    var cover: String = "",
    var select_page: Int = -1,
    var addtime: String = "",
    var status: Int = 0,
    var status_name: String = ""
)
