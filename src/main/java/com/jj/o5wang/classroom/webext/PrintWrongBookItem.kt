/*
 * Pairs an id with a list of similarIds strings, both empty by default.
 */
package com.jj.o5wang.classroom.webext

data class PrintWrongBookItem(
    var id: String = "",
    var similarIds: List<String> = emptyList()
)
