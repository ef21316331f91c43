/*
 * Holds an untyped item list and a nextpage number, default zero.
 */
package com.jj.o5wang.classroom.webext

data class WrongBookData(
    var items: List<Any> = emptyList(),
    var nextpage: Int = 0
)
