/*
 * Holds a school's id and name plus a list of Clazz entries, which defaults to empty.
 */
package com.jj.o5wang.http

import com.google.gson.annotations.SerializedName

data class School(
    var id: String,
    var name: String,
    @SerializedName("class")
    var clazz: List<Clazz> = mutableListOf()
)
