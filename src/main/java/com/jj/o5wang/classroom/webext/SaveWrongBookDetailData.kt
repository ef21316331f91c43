/*
 * Holds id and reqId strings plus nullable question, answer and wrong_reason.
 */
package com.jj.o5wang.classroom.webext

data class SaveWrongBookDetailData(
    val id: String = "",
    val reqId :String = "",
    val question :String? = null,
    val answer :String? = null,
    val wrong_reason :String? = null
)
