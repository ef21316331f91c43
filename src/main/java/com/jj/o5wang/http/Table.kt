/*
 * Holds a titled table as rows of string cells, empty by default.
 */
package com.jj.o5wang.http

data class Table(
        var title: String = "",
        var items: List<List<String>> = ArrayList()
)
