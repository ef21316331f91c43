/*
 * Holds read-only id and reqId strings, both empty by default.
 */
package com.jj.o5wang.classroom.webext

data class GetWrongBookDetailData(
    val id: String = "",
    val reqId: String = ""
)
