/*
 * Backs the student management screens: it loads the student list, filters it locally by name,
 * loads one student's details into an edit form, and sends add, edit and delete requests.
 * studentList fills the _allStudents cache, and onInputChanged filters that cache into
 * _currentStudents without a new request. studentInfo seeds _editStudentState from the server
 * response; when adding, it uses the ids stored by defaultSelectSchoolAndClass, so that call must
 * come first. A successful edit or delete sets _currentStudents back to Loading, which makes the
 * next studentList call fetch again, and it notifies listeners through events and EventBusHelper.
 */
package com.jj.compose.ui.screens.student

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.compose.global.DataState
import com.jj.compose.global.loading
import com.jj.compose.global.runWith
import com.jj.compose.network.PrincipalManage
import com.jj.o5wang.ev.ManagePageStateChanged
import com.jj.o5wang.http.ApiService
import com.jj.o5wang.http.parse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.pellazo.base.utils.msg
import okhttp3.internal.toImmutableList

@HiltViewModel
class StudentViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    private val _showLoading = MutableStateFlow<Boolean>(false)
    val showLoading = _showLoading.asStateFlow()
    /**
     * With no replay, events emitted while nobody collects are lost; the 64-slot buffer only lets
     * emit return without suspending while existing collectors lag.
     */
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val events = _events.asSharedFlow()

    private val _studentSize = MutableStateFlow(0)
    val studentSize = _studentSize.asStateFlow()
    /**
     * Unfiltered copy of the last fetched list, used as the source for name filtering; it is
     * emptied only when studentList actually refetches.
     */
    private val _allStudents = mutableListOf<PrincipalManage.Student>()
    private val _currentStudents =
        MutableStateFlow<DataState<List<PrincipalManage.Student>>>(DataState.Loading)
    val currentStudents = _currentStudents.asStateFlow()

    private val _studentInfo =
        MutableStateFlow<DataState<PrincipalManage.StudentDetail>>(DataState.Loading)
    val studentInfo = _studentInfo.asStateFlow()

    private val _editStudentState = MutableStateFlow(StudentEditState())
    val editStudentState = _editStudentState.asStateFlow()
    /**
     * Read only when studentInfo runs in adding mode, and never cleared afterwards, so a later add
     * reuses them unless they are set again.
     */
    private var pendingSelectedSchoolId = ""
    private var pendingSelectedClassId = ""

    private val _showDelete = MutableStateFlow(false)
    val showDelete = _showDelete.asStateFlow()

    fun studentList(forceRequest: Boolean = false) {
        // An existing Success is reused unless forced; after an edit or delete the state is
        // Loading, so the next call goes to the server.
        if (forceRequest.not() && _currentStudents.value.isSuccess)
        //已经有数据
            return
        //清空
        _allStudents.clear()
        viewModelScope.launch {
            _currentStudents.loading()
            _currentStudents.runWith {
                val list = parse(apiService.studentList())
                _allStudents.addAll(list ?: emptyList())
                // Counts the cache, not the filtered list, so filtering never changes the size
                // shown; a null list adds nothing and gives 0.
                _studentSize.value = _allStudents.size
                list
            }
        }
    }

    /**
     * Matching is a case-sensitive substring test, so "Li" matches "Lily" but not "lily"; empty
     * input restores the whole cache.
     */
    fun onInputChanged(content: String) {
        viewModelScope.launch {
            _currentStudents.value = DataState.Success(
                if (content.isNotEmpty()) _allStudents.filter { it.name.contains(content) }
                else _allStudents.toImmutableList()
            )
        }
    }

    fun studentInfo(studentId: String = "") {
        val params = mutableMapOf<String, String>()
        if (studentId.isNotEmpty())
            params["student_id"] = studentId
        // An empty id means a new student, and the request is sent without student_id.
        val isAddingStudent = studentId.isEmpty()

        viewModelScope.launch {
            _studentInfo.loading()
            _studentInfo.runWith {
                parse(apiService.studentInfo(params))?.apply {
                    if (isAddingStudent) {
                        // Example: schools [A] selects A whatever the pending id is; [A, B] with
                        // pending "B" selects B; if the pending id matches none, the id is kept
                        // but the school is an empty School2.
                        val selectedSchoolId =
                            if (schools.size == 1) schools.first().id else pendingSelectedSchoolId
                        val school =
                            (if (schools.size == 1) schools.first() else schools.find { it.id == pendingSelectedSchoolId })
                                ?: PrincipalManage.School2()
                        _editStudentState.value = _editStudentState.value.copy(
                            selectedSchoolId = selectedSchoolId,
                            selectedSchool = school,
                            selectedClassIds = if (pendingSelectedClassId.isNotEmpty())
                                listOf(pendingSelectedClassId) else emptyList(),
                            allGrades = grades.toList(),
                            allSchools = schools.toList()
                        )
                        Logger.d("_editStudentState:${_editStudentState.json()}")
                    } else {
                        //找到包含该学生班级的学校(多个时取最后一个)
                        var findSchool = PrincipalManage.School2()
                        // A later match overwrites an earlier one, so the last school owning any
                        // of the student's classes wins; with no match the empty School2 stays.
                        schools.forEach {
                            if (it.classes.any { clazz -> class_ids.contains(clazz.id) }) {
                                findSchool = it
                            }
                        }
                        _editStudentState.value = _editStudentState.value.copy(
                            studentId = studentId,
                            studentName = name,
                            selectedGradeId = grade_id,
                            selectedSchoolId = findSchool.id,
                            selectedSchool = findSchool,
                            selectedClassIds = class_ids.toList(),
                            allGrades = grades.toList(),
                            allSchools = schools.toList()
                        )
                    }
                }
            }
        }
    }

    fun defaultSelectSchoolAndClass(schoolId: String, classId: String) {
        pendingSelectedClassId = classId
        pendingSelectedSchoolId = schoolId
    }

    fun resetEditInfo() {
        // Skipped while details are already loading; otherwise it clears the form and marks
        // details as Loading until the next studentInfo call finishes.
        if (_studentInfo.value.isLoading) return
        viewModelScope.launch {
            _editStudentState.value = StudentEditState()
            _studentInfo.loading()
        }
    }

    fun onStudentNameChanged(content: String) {
        _editStudentState.value = _editStudentState.value.copy(studentName = content)
    }

    fun onGradeClicked(gradeId: Int) {
        _editStudentState.value = _editStudentState.value.copy(selectedGradeId = gradeId)
    }

    fun onSchoolClicked(school: PrincipalManage.School2) {
        // Clicking the selected school again keeps its class choices; switching clears them unless
        // the new school has at most one class, which is then preselected.
        if (_editStudentState.value.selectedSchoolId != school.id) {
            _editStudentState.value = _editStudentState.value.copy(
                selectedSchoolId = school.id,
                selectedSchool = school,
                selectedClassIds = if (school.classes.size > 1) emptyList()
                else school.classes.map { it.id }
            )
        }
    }

    fun onClassClicked(classId: String) {
        // Toggles membership on a copy of the list, so clicking the same class twice restores the
        // original selection.
        val selectedClass = mutableListOf<String>().apply {
            addAll(_editStudentState.value.selectedClassIds)

            if (contains(classId)) {
                remove(classId)
            } else {
                add(classId)
            }
        }
        _editStudentState.value = _editStudentState.value.copy(
            selectedClassIds = selectedClass
        )
    }

    //修改/添加学生
    fun editStudent(
        studentId: String = "", name: String, gradeId: Int, classIds: List<String>
    ) {
        val params = mutableMapOf<String, String>()
        if (studentId.isNotEmpty())
            params["student_id"] = studentId
        params["name"] = name
        params["grade_id"] = gradeId.toString()
        // Example: ["c1", "c2"] becomes "c1,c2"; an empty list sends an empty string.
        params["class_ids"] = classIds.joinToString(",")
        viewModelScope.launch {
            _showLoading.value = true
            // runCatching turns any thrown failure from the call or parsing into the failure
            // branch, so the spinner is always hidden before the toast.
            val result = runCatching { parse<String>(apiService.editStudent(params)) }
            _showLoading.value = false
            result
                .onSuccess {
                    toastCSuccess("修改成功")
                    // Dropping the cached Success makes the next studentList call refetch the
                    // edited list.
                    _currentStudents.value = DataState.Loading
                    _events.emit("EditStudent")
                    EventBusHelper.send(ManagePageStateChanged())
                }
                .onFailure {
                    toastCError("修改失败:${it.message}")
                }
        }
    }

    /**
     * Only opens the confirmation dialog; nothing is deleted until confirmDelete.
     */
    fun deleteStudent() {
        viewModelScope.launch {
            _showDelete.value = true
        }
    }

    fun cancelDelete() {
        viewModelScope.launch {
            _showDelete.value = false
        }
    }

    fun confirmDelete(studentId: String) {
        viewModelScope.launch {
            _showDelete.value = false
            // The dialog is hidden first; the private overload then starts its own coroutine for
            // the request.
            deleteStudent(studentId)
        }
    }

    private fun deleteStudent(studentId: String) {
        viewModelScope.launch {
            _showLoading.value = true
            val result = runCatching { parse(apiService.deleteStudent(studentId)) }
            _showLoading.value = false
            result
                .onSuccess {
                    toastCSuccess("删除成功")
                    // Same refresh steps as a successful edit, so listeners on "EditStudent"
                    // handle both cases alike.
                    _currentStudents.value = DataState.Loading
                    _events.emit("EditStudent")
                    EventBusHelper.send(ManagePageStateChanged())
                }
                .onFailure {
                    toastCError("删除失败:${it.msg()}")
                }
        }
    }
}
