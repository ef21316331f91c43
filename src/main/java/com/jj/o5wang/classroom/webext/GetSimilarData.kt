/*
 * Holds mutable action, id and reqId strings, each empty by default.
 */
package com.jj.o5wang.classroom.webext

data class GetSimilarData(
    var action: String = "",
    var id: String = "",
    var reqId: String = ""
)
