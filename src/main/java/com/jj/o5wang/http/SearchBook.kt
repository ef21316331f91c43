/*
 * Holds one book from a search result, filled by Gson from JSON. Every field has a default, so
 * Kotlin emits a no-argument constructor and missing keys keep empty strings or zero.
 */
package com.jj.o5wang.http

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "id" fills bookid, while onlyid matches by its own name.
 */
data class SearchBook(
    var onlyid: String = "",
    @SerializedName("id")
    var bookid: String = "",

    var bookname: String = "",
    var cover: String = "",

    var sort_id: String = "",
    var grade_id: String = "",
    var grade_name: String = "",
    var subject_id: String = "",
    var subject_name: String = "",
    var volumes_id: String = "",
    var volumes_name: String = "",
    var version_id: String = "",
    var version_name: String = "",

    /**
     * 评分
     */
    var rating: Long = 0,
    var city_name: String = ""

)
