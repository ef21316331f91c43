/*
 * Pairs an id with its use_text string; both default empty.
 */
package com.jj.o5wang.classroom.webext

data class SetWrongBookUseTextData(
    var use_text: String = "",
    var id: String = ""
)
