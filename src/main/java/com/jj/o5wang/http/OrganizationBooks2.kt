/*
 * Holds organization books plus a collected count and its limit, read from the has_collect and
 * max_collect JSON keys.
 */
package com.jj.o5wang.http

import com.google.gson.annotations.SerializedName

data class OrganizationBooks2(
    var books: MutableList<OrganizationBook2> = mutableListOf(),
    @SerializedName("has_collect")
    var bookCount: Int = 0,
    @SerializedName("max_collect")
    var bookCountLimit: Int = 0
)
