package com.jj.compose2.fun_guide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.compose.network.PrincipalManage
import com.jj.o5wang.ev.ManagePageStateChanged
import com.jj.o5wang.http.ApiService
import com.jj.o5wang.http.parse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The guide's steps: add a school, a class, a student, then invite a teacher. Each dialog's choices are fetched the
 * first time it opens; a successful add moves the guide on to the next step.
 */
@HiltViewModel
class AppFunctionGuideViewModel @Inject constructor(private val apiService: ApiService) : ViewModel() {

    private val _showLoading = MutableStateFlow(false)
    val showLoading: StateFlow<Boolean> = _showLoading.asStateFlow()

    private val _appFunctionGuideInfo = MutableStateFlow(AppFunctionGuideInfo())
    val appFunctionGuideInfo: StateFlow<AppFunctionGuideInfo> = _appFunctionGuideInfo.asStateFlow()

    private fun update(block: AppFunctionGuideInfo.() -> AppFunctionGuideInfo) {
        _appFunctionGuideInfo.value = _appFunctionGuideInfo.value.block()
    }

    /** Runs a request with the loading dialog up; a failure is toasted with failMsg. */
    private suspend fun <T> request(failMsg: String, block: suspend () -> T): Result<T> {
        _showLoading.value = true
        val result = runCatching { block() }
        _showLoading.value = false
        result.exceptionOrNull()?.let { toastCError("$failMsg:${it.message}") }
        return result
    }

    /** The step after the one just done, up to maxStep. */
    private fun stepDone(doneStep: Int) {
        update { copy(step = maxOf(step, doneStep + 1).coerceAtMost(maxStep)) }
    }

    fun needShowAddSchoolNoticeDialog(need: Boolean) = update { copy(showAddSchoolNoticeDialog = need) }

    fun hideAddSchoolNoticeDialog() = update { copy(showAddSchoolNoticeDialog = false) }

    fun hideTopNotice() = update { copy(showTopNotice = false) }

    fun showAddSchoolDialog() {
        if (_appFunctionGuideInfo.value.ifTeachersFetchedWhenAddSchool()) {
            update { copy(showAddSchoolDialog = true) }
            return
        }
        viewModelScope.launch {
            request("获取老师失败") { apiService.manageTeacherList().parse()?.teachers ?: emptyList() }.onSuccess {
                update { copy(showAddSchoolDialog = true, pendingAddSchool = pendingAddSchool.copy(availableTeachers = it)) }
            }
        }
    }

    fun hideAddSchoolDialog() = update { copy(showAddSchoolDialog = false) }

    fun addSchool(name: String, teacherId: String) {
        val params = mutableMapOf("name" to name)
        if (teacherId.isNotEmpty()) params["principal_uid"] = teacherId
        viewModelScope.launch {
            request("添加失败") { apiService.editSchool(params).parse() }.onSuccess {
                toastCSuccess("添加成功")
                // The class and student dialogs list the schools: fetch them again.
                update {
                    copy(showAddSchoolDialog = false, pendingAddSchool = FunGuide.School(),
                        pendingAddClass = FunGuide.Class(), pendingAddStudent = FunGuide.Student())
                }
                stepDone(1)
                EventBusHelper.send(ManagePageStateChanged())
            }
        }
    }

    fun showAddClassDialog() {
        if (_appFunctionGuideInfo.value.ifTeachersAndSchoolsFetchedWhenAddClass()) {
            update { copy(showAddClassDialog = true) }
            return
        }
        viewModelScope.launch {
            request("获取校区失败") { apiService.allSchoolAndTeacher().parse() ?: PrincipalManage.ClassDetail() }.onSuccess {
                val schools = it.schools.toList()
                update {
                    copy(showAddClassDialog = true, pendingAddClass = pendingAddClass.copy(
                        availableSchools = schools, availableTeachers = it.all_teachers.toList(),
                        // With a single school it is chosen already.
                        selectedSchoolId = if (schools.size == 1) schools.first().id else pendingAddClass.selectedSchoolId))
                }
            }
        }
    }

    fun hideAddClassDialog() = update { copy(showAddClassDialog = false) }

    fun addClass(className: String, schoolId: String, teacherIds: List<String>) {
        val params = mutableMapOf("class_name" to className, "school_id" to schoolId)
        if (teacherIds.isNotEmpty()) params["teacher_uids"] = teacherIds.joinToString(",")
        viewModelScope.launch {
            request("添加失败") { apiService.editClass(params).parse() }.onSuccess {
                toastCSuccess("添加成功")
                update { copy(showAddClassDialog = false, pendingAddClass = FunGuide.Class(), pendingAddStudent = FunGuide.Student()) }
                stepDone(2)
                EventBusHelper.send(ManagePageStateChanged())
            }
        }
    }

    fun showAddStudentDialog() {
        if (_appFunctionGuideInfo.value.ifGradesAndSchoolsFetchedWhenAddStudent()) {
            update { copy(showAddStudentDialog = true) }
            return
        }
        viewModelScope.launch {
            request("获取班级失败") { apiService.studentInfo(emptyMap()).parse() ?: PrincipalManage.StudentDetail() }.onSuccess {
                val schools = it.schools.toList()
                val school = schools.singleOrNull()
                update {
                    copy(showAddStudentDialog = true, pendingAddStudent = pendingAddStudent.copy(
                        availableGrades = it.grades.toList(), availableSchools = schools,
                        // A single school, and its single class, are chosen already.
                        selectedSchoolId = school?.id ?: pendingAddStudent.selectedSchoolId,
                        selectedClassIds = school?.classes?.singleOrNull()?.let { c -> listOf(c.id) } ?: pendingAddStudent.selectedClassIds))
                }
            }
        }
    }

    fun hideAddStudentDialog() = update { copy(showAddStudentDialog = false) }

    fun addStudent(name: String, gradeId: Int, classIds: List<String>) {
        val params = mapOf("name" to name, "grade_id" to gradeId.toString(), "class_ids" to classIds.joinToString(","))
        viewModelScope.launch {
            request("添加失败") { apiService.editStudent(params).parse() }.onSuccess {
                toastCSuccess("添加成功")
                update { copy(showAddStudentDialog = false, pendingAddStudent = FunGuide.Student()) }
                stepDone(3)
                EventBusHelper.send(ManagePageStateChanged())
            }
        }
    }

    fun showAddTeacherDialog() {
        if (_appFunctionGuideInfo.value.ifTeacherInviteCodeFetchedWhenAddTeacher()) {
            update { copy(showAddTeacherDialog = true) }
            return
        }
        viewModelScope.launch {
            request("获取邀请码失败") { apiService.inviteCode(emptyMap()).parse() ?: PrincipalManage.InviteCodeInfo() }.onSuccess {
                update {
                    copy(showAddTeacherDialog = true,
                        pendingAddTeacher = FunGuide.Teacher(it.invite_code, it.expired_date, it.download_url))
                }
            }
        }
    }

    fun hideAddTeacherDialog() = update { copy(showAddTeacherDialog = false) }
}
