/*
 * Holds a mutable id and name, both empty strings by default.
 */
package com.jj.o5wang.classroom.webext

data class WrongBookPointFilter(
    var id: String = "",
    var name: String = ""
)
