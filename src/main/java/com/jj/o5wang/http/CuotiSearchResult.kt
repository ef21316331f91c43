/*
 * Holds untyped items and a next-page number, which defaults to zero.
 */
package com.jj.o5wang.http

data class CuotiSearchResult(
    var items: List<Any> = mutableListOf(),
    var nextpage: Int = 0
)
