/*
 * Holds integer page, pageSize and reqId fields, which default to 0, 10 and 0.
 */
package com.jj.o5wang.classroom.webext

data class GetWrongBookData(
    var page: Int = 0,
    var pageSize: Int = 10,
    var reqId: Int = 0
)
