/*
 * Pairs a list of ClassStudentPigaiState entries with a list of strings, both empty by default.
 */
package com.jj.o5wang.http

data class ClassStudentPigaiStateResp(
    var process:MutableList<ClassStudentPigaiState> = mutableListOf(),
    var student_has_update:MutableList<String> = mutableListOf()
)
