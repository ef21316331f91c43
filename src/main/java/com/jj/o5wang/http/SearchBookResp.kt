/*
 * Carries one search response: a mutable book list plus integer next and show_need values.
 */
package com.jj.o5wang.http

data class SearchBookResp(
    var lists: MutableList<SearchBook> = mutableListOf(),
    var next: Int = 0,
    var show_need: Int = 0
)
