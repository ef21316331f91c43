/*
 * Keeps the chosen school and class plus a cached school list, and loads class and student data
 * with coroutine requests. getOrganizationInfo fetches the class response, replaces the cached
 * schools with it and passes it to the caller. getStudents fills a class's student list only when
 * it is empty, then reuses it. Results go to the success callback and failures to the error
 * callback as a message.
 */
package com.jj.o5wang.manage

import com.jj.common.utils.Coroutines
import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.School
import com.jj.o5wang.http.StudentInfo
import com.jj.o5wang.http.parse
import kotlinx.coroutines.CoroutineScope
import net.pellazo.base.utils.msg

object OrganizationManager {
    // 当前选择的班级
    private var currentClass: Clazz? = null
    // 当前选择的学校
    private var currentSchool: School? = null
    // 所有的学校列表
    private val allSchools = mutableListOf<School>()

    fun onCurrentSchoolChanged(newSchool: School?) {
        this.currentSchool = newSchool
    }

    fun onCurrentClassChanged(newClass: Clazz?) {
        this.currentClass = newClass
    }

    fun getOrganizationInfo(
        scope: CoroutineScope,
        success: (ClassResp) -> Unit,
        error: (String) -> Unit
    ) {
        Coroutines.async(scope, block = {
            HttpManager.instance.apiService()
                .getClasses().parse()
        }).onSuccess {
            if (it != null) {
                // Clearing first makes the cache hold only the latest response instead of piling
                // up schools from earlier calls.
                allSchools.clear()
                allSchools.addAll(it.school)
                success.invoke(it)
            } else {
                // A null parsed body is reported as the error text "NULL", not as success.
                error.invoke("NULL")
            }
        }.onError {
            error.invoke(it.msg())
        }.start()
    }

    fun School.firstClass(): Clazz? = this.clazz.firstOrNull()


    fun Clazz.getStudents(
        scope: CoroutineScope,
        success: (Clazz) -> Unit,
        error: (String) -> Unit
    ) {
        // A class whose request returned no students stays empty, so each later call requests
        // again.
        if (this.students.isNotEmpty()) {
            success(this)
        }else {
            Coroutines.async(scope, block = {
                HttpManager.instance.apiService()
                    .getStudentStates(this@getStudents.id).parse()
            }).onSuccess {
                // A null response counts as no students, and success is still called with the
                // unchanged class.
                val students = it?.students ?: arrayListOf()
                this@getStudents.students.addAll(students)
                success(this@getStudents)
            }.onError {
                error.invoke(it.msg())
            }.start()
        }
    }


    fun Clazz.firstStudent(): StudentInfo? = this.students.firstOrNull()
}
