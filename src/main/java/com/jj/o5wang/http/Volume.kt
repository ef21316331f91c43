/*
 * Groups the SimpleVersionBook entries of one year, with an empty mutable list by default.
 */
package com.jj.o5wang.http

data class Volume(
        var year: Int = 0,
        var volumes: MutableList<com.jj.o5wang.http.SimpleVersionBook> = ArrayList()
)
