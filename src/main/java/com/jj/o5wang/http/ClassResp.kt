package com.jj.o5wang.http

/**
 * Answer of c_home/get_classes: the user's role ("principal", "teacher", "unauth", "authing"),
 * the schools with their classes, and the account flags the start screen checks (has_bind:
 * phone bound; allow_close: the bind dialog may be closed; is_test: demo organization).
 */
data class ClassResp(
    var role: String = "",
    var school: MutableList<School> = mutableListOf(),
    var has_bind: Int = 0,
    var allow_close: Int = 0,
    var is_test: Int = 0,
    var mobile: String = "",
    var teacher_name: String = "",
    var company_name: String = ""
)
