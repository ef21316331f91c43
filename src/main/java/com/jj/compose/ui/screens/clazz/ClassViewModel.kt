/*
 * Holds the state behind class management screens: the class list, student and school/teacher
 * lists, a per-class edit form, and flags for a loading overlay and a delete dialog. Most of these
 * are read-only StateFlows over a private or internal MutableStateFlow. List loaders put their
 * flow into loading and pass the API call to runWith, and some also copy the result into
 * realClasses or editClassState. Open, close, delete, add and edit wrap a runCatching call in
 * showLoading, show a toast, then patch or refetch class data, often emit a string on events, and
 * send ManagePageStateChanged. The edit form is filled by classSchoolAndTeacherList, changed by
 * the on-handlers, and read back to call editClass.
 */
package com.jj.compose.ui.screens.clazz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.compose.global.DataState
import com.jj.compose.global.loading
import com.jj.compose.global.runWith
import com.jj.compose.network.PrincipalManage.ClassDetail
import com.jj.compose.network.PrincipalManage.ClassResp
import com.jj.compose.network.PrincipalManage.Clazz
import com.jj.compose.network.PrincipalManage.School
import com.jj.compose.network.PrincipalManage.Student
import com.jj.compose.network.PrincipalManage.Teacher
import com.jj.o5wang.ev.ManagePageStateChanged
import com.jj.o5wang.http.ApiService
import com.jj.o5wang.http.parse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList

@HiltViewModel
class ClassViewModel @Inject constructor(
    internal val apiService: ApiService,
) : ViewModel() {

    private val _classes = MutableStateFlow<DataState<ClassResp>>(DataState.Loading)
    val classes: StateFlow<DataState<ClassResp>> = _classes.asStateFlow()
    /**
     * A nullable copy of the last parsed class list, set inside classList. openClass and
     * closeClass patch this copy in place rather than refetching, so it can differ from the
     * DataState held in classes.
     */
    internal val _realClasses = MutableStateFlow<ClassResp?>(null)
    val realClasses: StateFlow<ClassResp?> = _realClasses.asStateFlow()
    private var pendingChangeClass: Clazz? = null

    private val _students = MutableStateFlow<DataState<List<Student>>>(DataState.Loading)
    val students: StateFlow<DataState<List<Student>>> = _students.asStateFlow()
    private val _schoolAndTeachers = MutableStateFlow<DataState<ClassDetail>>(DataState.Loading)
    val schoolAndTeacher: StateFlow<DataState<ClassDetail>> = _schoolAndTeachers.asStateFlow()

    private val _classSchoolAndTeachers = MutableStateFlow<DataState<ClassDetail>>(DataState.Loading)
    val classSchoolAndTeacher: StateFlow<DataState<ClassDetail>> = _classSchoolAndTeachers.asStateFlow()
    private val _showLoading = MutableStateFlow(false)
    val showLoading: StateFlow<Boolean> = _showLoading.asStateFlow()
    /**
     * Has no replay, so only collectors already subscribed get an event; the 64-slot buffer lets
     * emit return without waiting while there is room.
     */
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val events: SharedFlow<Any> = _events.asSharedFlow()
    private var currentClassId = ""

    fun pendingChangeClass(clazz: Clazz?) {
        pendingChangeClass = clazz
    }

    /**
     * Skips the request when classes is already a success, unless forced. deleteClass resets
     * classes to loading, so a later unforced call fetches again.
     */
    fun classList(forceRequest: Boolean = false) {
        if (!forceRequest && _classes.value.isSuccess) {
            return
        }
        viewModelScope.launch {
            _classes.loading()
            _classes.runWith {
                parse(apiService.classList()).apply {
                    _realClasses.value = this
                }
            }
        }
    }

    fun studentList() {
        Logger.d("ChooseStudent.studentList")
        viewModelScope.launch {
            _students.value = DataState.Loading
            _students.runWith {
                parse(
                    apiService.studentList(
                    )
                ).apply {
                    // Only a non-null result is copied into allStudents of the edit state, as a
                    // fresh ArrayList.
                    this?.let {
                        _editClassState.value = _editClassState.value.copy(
                            allStudents = ArrayList<Student>().apply { addAll(it) }
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads schools and teachers through allSchoolAndTeacher, with no class id, into
     * schoolAndTeacher. classSchoolAndTeacherList fills a separate flow with one class's details.
     */
    fun schoolAndTeacherList() {
        viewModelScope.launch {
            _schoolAndTeachers.loading()
            _schoolAndTeachers.runWith {
                parse(apiService.allSchoolAndTeacher())
            }
        }
    }

    /**
     * Drives the delete confirmation dialog: deleteClass shows it, cancelDelete and confirmDelete
     * hide it.
     */
    private val _showDelete = MutableStateFlow(false)
    val showDelete: StateFlow<Boolean> = _showDelete.asStateFlow()

    fun deleteClass() {
        viewModelScope.launch {
            _showDelete.value = true
        }
    }

    fun cancelDelete() {
        viewModelScope.launch {
            _showDelete.value = false
        }
    }

    /**
     * Asks the server to set status 1 on the class. On success only the matching class in
     * realClasses changes; classes is not touched.
     */
    fun openClass(classId: String) {
        viewModelScope.launch {
            _showLoading.value = true
            val result =
                runCatching { parse(apiService.changeClassState(classId, 1)) }
            _showLoading.value = false
            if (result.isSuccess) {
                toastCSuccess("开课成功")
                // 需要更新页面外数据
                var update = false
                // update becomes true whenever realClasses is non-null, even if no class has this
                // id. A refetch happens only when no list has been parsed yet. Example: classes
                // A(status 0) and B with id A give A(status 1) and B unchanged.
                _realClasses.value?.let {
                    val newClasses = it.classes.map { clazz ->
                        if (clazz.class_id == classId) {
                            clazz.copy(status = 1)
                        } else {
                            clazz
                        }
                    }
                    update = true
                    _realClasses.value = it.copy(classes = newClasses)
                }
                if (!update) {
                    classList(true)
                }
                EventBusHelper.send(ManagePageStateChanged())
            } else {
                toastCError(result.exceptionOrNull()?.message ?: "UnKnown Error")
            }
        }
    }

    /**
     * Same flow as openClass, but status 0 is sent and written into the matching class.
     */
    fun closeClass(classId: String) {
        viewModelScope.launch {
            _showLoading.value = true
            val result =
                runCatching { parse(apiService.changeClassState(classId, 0)) }
            _showLoading.value = false
            if (result.isSuccess) {
                toastCSuccess("停课成功")
                // 需要更新页面外数据
                var update = false
                _realClasses.value?.let {
                    val newClasses = it.classes.map { clazz ->
                        if (clazz.class_id == classId) {
                            clazz.copy(status = 0)
                        } else {
                            clazz
                        }
                    }
                    update = true
                    _realClasses.value = it.copy(classes = newClasses)
                }
                if (!update) {
                    classList(true)
                }
                EventBusHelper.send(ManagePageStateChanged())
            } else {
                toastCError(result.exceptionOrNull()?.message ?: "UnKnown Error")
            }
        }
    }

    /**
     * Hides the dialog first, then starts the request, which runs in its own coroutine.
     */
    fun confirmDelete(classId: String) {
        viewModelScope.launch {
            _showDelete.value = false
            deleteClass(classId)
        }
    }

    private fun deleteClass(classId: String) {
        viewModelScope.launch {
            _showLoading.value = true
            val result =
                runCatching { parse(apiService.deleteClass(classId)) }
            _showLoading.value = false
            if (result.isSuccess) {
                toastCSuccess("删除成功")
                // Putting classes back into loading makes the next classList call fetch again even
                // without force. The event string posted is EditClass.
                _classes.loading()
                _events.emit("EditClass")
                EventBusHelper.send(ManagePageStateChanged())
            } else {
                toastCError(result.exceptionOrNull()?.message ?: "UnKnown Error")
            }
        }
    }

    internal val _editClassState = MutableStateFlow(ClassEditState())
    val editClassState: StateFlow<ClassEditState> = _editClassState.asStateFlow()

    /**
     * Does nothing while class details are loading. Otherwise it clears the form and marks the
     * details as loading, so the next classSchoolAndTeacherList call for the same id fetches
     * again.
     */
    fun resetEditInfo() {
        if (_classSchoolAndTeachers.value.isLoading) {
            return
        }
        viewModelScope.launch {
            _editClassState.value = ClassEditState()
            _classSchoolAndTeachers.loading()
        }
    }

    fun classSchoolAndTeacherList(classId: String) {
        // Cached per class: the same id with a successful result returns early. Any other id
        // clears the form and requests classDetail.
        if (currentClassId == classId && _classSchoolAndTeachers.value.isSuccess) {
            Logger.d("已经请求过了，不用再次请求")
            return
        }
        currentClassId = classId
        viewModelScope.launch {
            _editClassState.value = ClassEditState()
            _classSchoolAndTeachers.loading()
            _classSchoolAndTeachers.runWith {
                parse(apiService.classDetail(classId)).apply {
                    this?.let {
                        // selectedStudents and currentStudents start as separate mutable copies of
                        // the same class students. Later edits to one do not change the other.
                        _editClassState.value = _editClassState.value.copy(
                            classId = classId,
                            className = it.class_name,
                            selectedSchoolId = it.class_school_id,
                            schools = it.schools.toImmutableList(),
                            teachers = it.all_teachers.toImmutableList(),
                            selectedTeacherIds = it.class_teacher_uids.toMutableList(),
                            selectedStudentIds = it.class_students.map { student -> student.id }
                                .toMutableList(),
                            selectedStudents = it.class_students.toMutableList(),
                            currentStudents = it.class_students.toMutableList()
                        )
                    }
                }
            }
        }
    }

    fun onClassNameChanged(name: String) {
        _editClassState.value = _editClassState.value.copy(className = name)
    }

    fun onSchoolClicked(school: School) {
        _editClassState.value = _editClassState.value.copy(selectedSchoolId = school.id)
    }

    fun onTeacherClicked(teacher: Teacher) {
        // Toggles the uid in a fresh copy of the list, so the new state holds a different list
        // than the old one. Example: [u1] and a click on u1 give [], a click on u2 gives [u1, u2].
        val currentList = ArrayList<String>().apply { addAll(_editClassState.value.selectedTeacherIds) }
        if (currentList.contains(teacher.uid)) {
            currentList.remove(teacher.uid)
        } else {
            currentList.add(teacher.uid)
        }
        _editClassState.value = _editClassState.value.copy(selectedTeacherIds = currentList)
    }

    fun onStudentClicked(student: Student) {
        // The ids are toggled in a copy. The Student itself is added to or removed from the
        // selectedStudents list held by the current state, changing it in place, and only
        // selectedStudentIds is replaced in the new state.
        val currentStudentList = ArrayList<String>().apply { addAll(_editClassState.value.selectedStudentIds) }
        val currentSelectedList = ArrayList<Student>()
        if (currentStudentList.contains(student.id)) {
            currentStudentList.remove(student.id)
            _editClassState.value.selectedStudents.remove(student)
        } else {
            currentStudentList.add(student.id)
            _editClassState.value.selectedStudents.add(student)
        }
        _editClassState.value = _editClassState.value.copy(
            selectedStudentIds = currentStudentList,
        )
    }

    /**
     * teacher_uids is sent only when the list is not empty; no class_id is sent. On success the
     * class list is forced to reload and AddClass is emitted.
     */
    fun addClass(className: String, schoolId: String, teacherIds: List<String>) {
        viewModelScope.launch {
            _showLoading.value = true
            val result = runCatching {
                val paramsEdit = mutableMapOf<String, String>()
                paramsEdit["class_name"] = className
                paramsEdit["school_id"] = schoolId

                if (teacherIds.isNotEmpty()) {
                    paramsEdit["teacher_uids"] = specialString(teacherIds)
                }
                parse(apiService.editClass(paramsEdit))
            }
            _showLoading.value = false

            if (result.isSuccess) {
                toastCSuccess("添加成功")
                classList(forceRequest = true)
                _events.emit("AddClass")
                EventBusHelper.send(ManagePageStateChanged())
            } else {
                toastCError(result.exceptionOrNull()?.message ?: "UnKnown Error")
            }
        }
    }

    /**
     * Sends class_id with the form fields. teacher_uids and student_ids are left out when their
     * lists are empty. Example: teachers [t1, t2] and no students send teacher_uids "t1,t2" and no
     * student_ids key.
     */
    fun editClass(
        classId: String,
        className: String,
        schoolId: String,
        teacherIds: List<String>,
        studentIds: List<String>
    ) {
        viewModelScope.launch {
            _showLoading.value = true
            val result = runCatching {
                val paramsEdit = mutableMapOf<String, String>()
                paramsEdit["class_id"] = classId
                paramsEdit["class_name"] = className
                paramsEdit["school_id"] = schoolId

                if (teacherIds.isNotEmpty()) {
                    paramsEdit["teacher_uids"] = specialString(teacherIds)
                }

                if (studentIds.isNotEmpty()) {
                    paramsEdit["student_ids"] = specialString(studentIds)
                }
                parse(apiService.editClass(paramsEdit))
            }
            _showLoading.value = false

            if (result.isSuccess) {
                toastCSuccess("修改成功")
                classList(forceRequest = true)
                _events.emit("EditClass")
                EventBusHelper.send(ManagePageStateChanged())
            } else {
                toastCError(result.exceptionOrNull()?.message ?: "UnKnown Error")
            }
        }
    }

    /**
     * currentStudents gets every given student, with no duplicate check. Ids and selectedStudents
     * get only students whose id is not selected yet. Example: selected [s1] and added [s1, s2]
     * give ids [s1, s2], one new selected student s2, and both appended to currentStudents.
     */
    fun onStudentAdded(students: List<Student>) {
        viewModelScope.launch {

            val newAllStudent = ArrayList<Student>().apply {
                addAll(_editClassState.value.currentStudents)
                addAll(students)
            }

            val newSelectStudents = ArrayList<Student>().apply {
                addAll(_editClassState.value.selectedStudents)
            }

            val newStudentIds = ArrayList<String>().apply {
                addAll(_editClassState.value.selectedStudentIds)
            }

            students.forEach { st ->
                if (!newStudentIds.contains(st.id)) {
                    newStudentIds.add(st.id)
                    newSelectStudents.add(st)
                }
            }

            _editClassState.value = _editClassState.value.copy(
                selectedStudentIds = newStudentIds,
                selectedStudents = newSelectStudents,
                currentStudents = newAllStudent
            )
            // Clears the overlay and emits ChooseStudent after the new state is set.
            _showLoading.value = false
            _events.emit("ChooseStudent")
        }
    }


    // Joins the ids with commas; a single id is returned as is.
    private fun specialString(list: List<String>): String {
        if (list.isEmpty()) return ""
        if (list.size == 1) return list.first()
        val sb = StringBuffer()
        list.forEach {
            sb.append(it).append(",")
        }
        // Drops the comma added after the last id, so [a, b, c] becomes a,b,c.
        sb.setLength(sb.length - 1)
        return sb.toString()
    }
}
