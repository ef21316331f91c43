/*
 * Holds immutable data classes that pair entered names and selected ids with lists of
 * PrincipalManage options, every field defaulting to empty or zero so each can be built with no
 * arguments.
 */
package com.jj.compose2.fun_guide

import com.jj.compose.network.PrincipalManage

object FunGuide
{



    data class School(
        val name:String = "",
        val availableTeachers: List<PrincipalManage.ManageTeacher> = emptyList(),
        val selectedPrincipalId:String = "",
    )


    data class Class(
        val name:String = "",
        val availableTeachers: List<PrincipalManage.Teacher> = emptyList(),
        val availableSchools: List<PrincipalManage.School> = emptyList(),
        val selectedSchoolId:String = "",
        val selectedTeacherIds:List<String> = emptyList(),
    )

    // The grade selection is an Int defaulting to 0, unlike the string ids beside it.
    data class Student(
        val name:String = "",
        val selectedGradeId:Int = 0,
        val selectedSchoolId:String = "",
        val selectedClassIds:List<String> = emptyList(),
        val availableGrades: List<PrincipalManage.Grade> = emptyList(),
        val availableSchools: List<PrincipalManage.School2> = emptyList(),
    )



    // Carries only invite details, with no PrincipalManage option lists.
    data class Teacher(
        val invite_code:String="",//字符串
        val expired_date:String="",//字符串
        val download_url:String="",
    )

}
