/*
 * Holds one homework entry shown in a subject row's image strip.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

data class StudentHomework(
    var id: String = "",
    var img: String = "",
    var day: String = "",
    var task_type: Int = 0,
    var status: Int = -1,
    var status_name: String = "",


    var hid: Long = 0
)
