/*
 * Carries a mutable list of id strings, which is empty by default.
 */
package com.jj.o5wang.classroom.webext

data class DelWrongBookData(
    var ids: MutableList<String> = mutableListOf(),

    )
