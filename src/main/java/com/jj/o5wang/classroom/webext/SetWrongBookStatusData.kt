/*
 * Pairs an id with its status_know string; both default empty.
 */
package com.jj.o5wang.classroom.webext

data class SetWrongBookStatusData(
    var status_know: String = "",
    var id: String = ""
)
