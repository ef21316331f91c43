/*
 * Holds a list of PrintWrongBookItem entries, empty by default rather than null.
 */
package com.jj.o5wang.classroom.webext

data class PrintWrongBookData(
    var items: List<com.jj.o5wang.classroom.webext.PrintWrongBookItem> = emptyList()
)
