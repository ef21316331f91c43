/*
 * Student and subject ids with three page counts and two status integers, all zero by default.
 */
package com.jj.o5wang.http

data class ClassStudentPigaiState(
    var name:String="",
    var student_id:Int=0,
    var subject_id:Int=0,
    var page_count:Int=0,
    var page_count_pigai:Int=0,
    var page_count_return:Int=0,
    var status_pigai:Int=0,
    var status_incorrect:Int=0
)
