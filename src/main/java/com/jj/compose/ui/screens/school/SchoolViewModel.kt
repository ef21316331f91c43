/*
 * Backs the school management screens. It loads the school list and the teacher list into
 * DataState flows, keeps the draft of the school being added or edited in schoolEditState, and
 * sends add, edit and delete requests through ApiService. When an existing school is opened,
 * pendingChangeSchool should be set before teacherList runs, because teacherList copies that
 * school into the draft once the teachers arrive. After each successful write the school list is
 * fetched again, "AddSchool" is emitted on events and a ManagePageStateChanged event is posted.
 * showLoading and showDelete drive the progress and delete-confirmation UI.
 */
package com.jj.compose.ui.screens.school

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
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
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

data class SchoolEditState(
    val schoolId: String = "",
    val schoolName: String = "",
    val teacherId: String = "",
    val teachers: List<PrincipalManage.ManageTeacher> = listOf()
) {
    //选中的老师
    val selectTeacher: PrincipalManage.ManageTeacher?
        get() {
            // Returns null while teacherId is empty or matches no loaded teacher, for example when
            // the reloaded list no longer contains the chosen uid.
            return teachers.firstOrNull { teacher ->
                teacher.uid == teacherId
            }
        }
}

@HiltViewModel
class SchoolViewModel @Inject constructor(private val apiService: ApiService) : ViewModel() {
    // 校园切换提交的时候记录一下，方便添加教职时，默认选中
    var pendingChangeSchool: PrincipalManage.School? = null
        private set

    /**
     * Passing null makes the next teacherList clear the draft for a new school instead of filling
     * it from an existing one.
     */
    fun pendingChangeSchool(school: PrincipalManage.School?) {
        pendingChangeSchool = school
    }

    /**
     * With no replay, events emitted while nobody collects are lost. The 64-slot buffer keeps emit
     * from suspending on a slow collector until the buffer fills.
     */
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val events: SharedFlow<Any> = _events.asSharedFlow()

    private val _showLoading = MutableStateFlow(false)
    val showLoading: StateFlow<Boolean> = _showLoading.asStateFlow()

    private val schools =
        MutableStateFlow<DataState<PrincipalManage.SchoolResp>>(DataState.Loading)
    val _schools = schools.asStateFlow()
    fun schoolList(forceRequest: Boolean = false) {
        // Skips the request when a list is already loaded. Any state other than success starts a
        // new request, and write operations pass true to force a refetch.
        if (!forceRequest && schools.value.isSuccess) return
        viewModelScope.launch {
            schools.value = DataState.Loading
            schools.runWith {
                apiService.schoolList().parse()
            }
        }
    }

    private val teachers =
        MutableStateFlow<DataState<List<PrincipalManage.ManageTeacher>>>(DataState.Loading)
    val _teachers = teachers.asStateFlow()

    fun teacherList() {
        Logger.d("teacherList")
        viewModelScope.launch {
            teachers.value = DataState.Loading
            teachers.runWith {
                val target = apiService.manageTeacherList().parse<PrincipalManage.ManageTeacherResp?>()
                // A null body becomes an empty list, so the draft is still rebuilt.
                val targetTeachers = target?.teachers ?: ArrayList()
                // The draft is rebuilt only after the teachers arrive, so selectTeacher resolves
                // teacherId against this same list. For example, a pending school with
                // principal_uid "u1" sets teacherId to "u1", and selectTeacher then returns the
                // loaded teacher whose uid is "u1", if one exists.
                if (pendingChangeSchool == null) {
                    _schoolEditState.value = _schoolEditState.value.copy(
                        schoolId = "",
                        schoolName = "",
                        teacherId = "",
                        teachers = targetTeachers.toList()
                    )
                } else {
                    // 点击校园进来的时候，记录进入的schoolId，用于展示选中的老师
                    _schoolEditState.value = _schoolEditState.value.copy(
                        schoolId = pendingChangeSchool!!.id,
                        schoolName = pendingChangeSchool!!.name,
                        teacherId = pendingChangeSchool!!.principal_uid,
                        teachers = targetTeachers.toList()
                    )
                }
                // The fetched list is the block's result, which is handed to runWith.
                targetTeachers
            }
        }
    }

    fun resetEditInfo() {
        // Leaves a running load alone so the draft is not cleared while that load fills it.
        if (teachers.value.isLoading) return
        viewModelScope.launch {
            _schoolEditState.value = SchoolEditState()
            teachers.loading()
        }
    }

    /**
     * Although it is declared below teacherList, it is initialized during construction, before any
     * method or coroutine can use it.
     */
    private val _schoolEditState = MutableStateFlow(SchoolEditState())
    val schoolEditState: StateFlow<SchoolEditState> = _schoolEditState.asStateFlow()

    fun onSchoolNameChanged(content: String) {
        _schoolEditState.value = _schoolEditState.value.copy(schoolName = content)
    }

    fun onTeacherClicked(teacherId: String) {
        _schoolEditState.value = _schoolEditState.value.copy(teacherId = teacherId)
    }

    fun addSchool(name: String, pId: String = "") {
        viewModelScope.launch {
            _showLoading.value = true
            val result = runCatching {
                val map = mutableMapOf<String, String>(
                    "name" to name,
                )
                // principal_uid is sent only when a teacher was chosen. An empty pId leaves the
                // field out.
                if (pId.isNotEmpty()) {
                    map["principal_uid"] = pId
                }
                apiService.editSchool(map).parse<String>()
            }
            _showLoading.value = false
            if (result.isFailure) {
                result.exceptionOrNull().let {
                    toastCError("添加失败:${it?.message}")
                }
                return@launch
            }
            toastCSuccess("添加成功")
            schoolList(true)
            // Emitted right after the refresh is launched, not after it finishes, so collectors
            // may still see the old list.
            _events.emit("AddSchool")
            // 添加或编辑了校园-方便处理刷新概览页面
            EventBusHelper.send(ManagePageStateChanged())
        }
    }

    /**
     * @param id 学校id
     * @param pId 新的负责人uid
     */
    fun editSchool(id: String, name: String, pId: String = ""){
        // When the id, name and principal all equal the recorded pending school, no request is
        // sent, and "AddSchool" is still emitted as if the save succeeded. With no pending school
        // this check never matches, so a request is always sent.
        if (pendingChangeSchool?.id == id && pendingChangeSchool?.name == name
            && pendingChangeSchool?.principal_uid == pId){
            // 信息未修改
            viewModelScope.launch {
                _events.emit("AddSchool")
            }
            return
        }
        viewModelScope.launch {
            _showLoading.value = true
            val result = runCatching {
                // Same body as addSchool plus the id, which points the request at an existing
                // school.
                val map = mutableMapOf<String, String>(
                    "id" to id,
                    "name" to name,
                )
                if (pId.isNotEmpty()) {
                    map["principal_uid"] = pId
                }
                apiService.editSchool(map).parse<String>()
            }
            _showLoading.value = false
            if (result.isFailure) {
                result.exceptionOrNull().let {
                    toastCError("修改失败:${it?.message}")
                }
                return@launch
            }
            toastCSuccess("修改成功")
            schoolList(true)
            _events.emit("AddSchool")
            EventBusHelper.send(ManagePageStateChanged())
        }
    }

    private val _showDelete = MutableStateFlow(false)
    val showDelete: StateFlow<Boolean> = _showDelete.asStateFlow()

    /**
     * Only opens the confirmation. The request itself starts from confirmDelete.
     */
    fun deleteSchool(){
        viewModelScope.launch {
            _showDelete.value = true
        }
    }

    fun cancelDelete() {
        viewModelScope.launch {
            _showDelete.value = false
        }
    }

    fun confirmDelete(schoolId: String){
        viewModelScope.launch {
            // Hides the dialog before the request starts.
            _showDelete.value = false
            deleteSchool(schoolId)
        }
    }

    /**
     * Private overload selected by its parameter. The public deleteSchool() with no arguments only
     * shows the dialog.
     */
    private fun deleteSchool(schoolId: String){
        viewModelScope.launch {
            _showLoading.value = true
            val result = runCatching {
                apiService.deleteSchool(schoolId).parse()
            }
            _showLoading.value = false
            if (result.isFailure) {
                result.exceptionOrNull().let {
                    toastCError("删除失败:${it?.message}")
                }
                return@launch
            }
            toastCSuccess("删除成功")
            schoolList(true)
            _events.emit("AddSchool")
            EventBusHelper.send(ManagePageStateChanged())
        }
    }
}
