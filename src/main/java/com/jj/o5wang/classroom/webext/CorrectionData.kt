package com.jj.o5wang.classroom.webext

data class CorrectionData(
        var classesId: String = "",
        var id: String = "",
        var todoInfo: Long = -1,
        var subjectId: String = ""
)
