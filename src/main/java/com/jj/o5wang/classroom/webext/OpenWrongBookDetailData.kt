/*
 * Mutable wrapper around one id string, empty when not given.
 */
package com.jj.o5wang.classroom.webext

data class OpenWrongBookDetailData(
    var id: String = "",
)
