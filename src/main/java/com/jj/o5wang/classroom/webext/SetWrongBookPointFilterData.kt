/*
 * Wraps a list of WrongBookPointFilter entries, empty by default.
 */
package com.jj.o5wang.classroom.webext

data class SetWrongBookPointFilterData(
    var points: List<WrongBookPointFilter> = emptyList()
)
