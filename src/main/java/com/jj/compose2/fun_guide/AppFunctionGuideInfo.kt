/*
 * Holds immutable UI state for a guide of up to four steps. The state tracks the current step,
 * whether the top notice shows, which add dialog is open, and the pending school, class, student
 * or teacher that dialog edits. Helper methods report whether a dialog's option lists or invite
 * code have been loaded. Defaults start at step 1 with every dialog closed.
 */
package com.jj.compose2.fun_guide

data class AppFunctionGuideInfo(
    val step: Int = 1, // 功能指引步骤
    val maxStep: Int = 4, // 最大步骤
    val showAddSchoolDialog: Boolean = false,
    val pendingAddSchool: FunGuide.School = FunGuide.School(),
    val showAddClassDialog: Boolean = false,
    val pendingAddClass: FunGuide.Class = FunGuide.Class(),
    val showAddStudentDialog: Boolean = false,
    val pendingAddStudent: FunGuide.Student = FunGuide.Student(),
    val showAddTeacherDialog: Boolean = false,
    val pendingAddTeacher: FunGuide.Teacher = FunGuide.Teacher(),
    val showTopNotice: Boolean = true, // 是否显示顶部注意事项
    val showAddSchoolNoticeDialog: Boolean = false,
){


    /**
     * True once the pending school has at least one available teacher.
     */
    fun ifTeachersFetchedWhenAddSchool(): Boolean {
        return pendingAddSchool.availableTeachers.isNotEmpty()
    }

    /**
     * Uses ||, so one non-empty list (schools or teachers) is enough to return true.
     */
    fun ifTeachersAndSchoolsFetchedWhenAddClass(): Boolean {
        return pendingAddClass.availableSchools.isNotEmpty() || pendingAddClass.availableTeachers.isNotEmpty()
    }

    /**
     * Uses ||, so either grades or schools being non-empty returns true.
     */
    fun ifGradesAndSchoolsFetchedWhenAddStudent(): Boolean {
        return pendingAddStudent.availableGrades.isNotEmpty() || pendingAddStudent.availableSchools.isNotEmpty()
    }

    /**
     * True once the pending teacher's invite_code string is non-empty.
     */
    fun ifTeacherInviteCodeFetchedWhenAddTeacher(): Boolean {
        return pendingAddTeacher.invite_code.isNotEmpty()
    }


}
