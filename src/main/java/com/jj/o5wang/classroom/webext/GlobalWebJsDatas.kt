/*
 * Keeps process-wide mutable references to the current class response, class, school and student,
 * and exposes their ids and names as non-null strings. Each getter returns an empty string when
 * its source object is null or yields null, so an unset value and a blank value look the same to
 * callers.
 */
package com.jj.o5wang.classroom.webext

import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.School
import com.jj.o5wang.http.StudentInfo

object GlobalWebJsDatas {
    var classResp: ClassResp? = null
    var currentClazz: Clazz? = null
    var currentSchool: School? = null
    var currentStudent: StudentInfo? = null

    fun currentStudentId(): String {
        return currentStudent?.id ?: ""
    }

    fun currentStudentName(): String {
        return currentStudent?.name ?: ""
    }

    /**
     * Teacher and organization names are read from classResp, not from currentClazz.
     */
    fun currentTeacherName() : String {
        return classResp?.teacher_name ?: ""
    }

    fun currentOrganizationName() : String {
        return classResp?.company_name ?: ""
    }

    fun currentSchoolId(): String {
        return currentSchool?.id ?: ""
    }

    fun currentSchoolName(): String {
        return currentSchool?.name ?: ""
    }

    fun currentClassId(): String {
        return currentClazz?.id ?: ""
    }

    fun currentClassName(): String {
        return currentClazz?.name ?: ""
    }
}
