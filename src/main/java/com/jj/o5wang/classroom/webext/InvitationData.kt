/*
 * Mutable holder of six strings defaulting to empty plus a view_type integer defaulting to zero.
 */
package com.jj.o5wang.classroom.webext

data class InvitationData(
    var studentId: String = "",
    var classesId: String = "",
    var studentName: String = "",

    var source_id: String = "",
    var path: String = "",
    var view_type: Int = 0,
    var title: String = "",
)
