/*
 * Backs the teacher management screens: it loads the teacher list, one teacher's detail, and
 * invite codes from ApiService into StateFlows of DataState, and it also holds edit-form state
 * plus dialog and loading flags for the UI to collect. teacherInfo fills editTeacherState from the
 * loaded detail. The on…Clicked and onInputTextChanged handlers then change that state, and the UI
 * passes its values to editTeacher. After a successful edit or delete, the list is reset to
 * Loading, "EditTeacher" is emitted on events, and ManagePageStateChanged is posted on the
 * EventBus so other pages can refresh.
 */
package com.jj.compose.ui.screens.teacher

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
import com.jj.o5wang.http.result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TeacherViewModel @Inject constructor(
    private val apiService: ApiService,
) : ViewModel() {

    private var pendingChangeTeacher:PrincipalManage.ManageTeacher ?= null

    fun pendingChangeTeacher(teacher: PrincipalManage.ManageTeacher){
        pendingChangeTeacher = teacher
    }

    /**
     * There is no replay, so only collectors that are active at emit time get an event. The
     * 64-slot buffer lets emit return without waiting for slow collectors until that many events
     * are queued.
     */
    private val _events = MutableSharedFlow<Any>(
        extraBufferCapacity = 64
    )

    val events :SharedFlow<Any> = _events.asSharedFlow()

    // Loading 状态
    private val _showLoading = MutableStateFlow(false)
    val showLoading: StateFlow<Boolean> = _showLoading.asStateFlow()

    // 删除确认对话框状态
    private val _showDelete = MutableStateFlow(false)
    val showDelete: StateFlow<Boolean> = _showDelete.asStateFlow()

    // 老师列表
    private val _teacherList = MutableStateFlow<DataState<List<PrincipalManage.ManageTeacher>>>(DataState.Loading)
    val teacherList:StateFlow<DataState<List<PrincipalManage.ManageTeacher>>> = _teacherList.asStateFlow()

    // 特定老师信息
    private val _specialTeacherInfo = MutableStateFlow<DataState<PrincipalManage.TeacherDetail>>(DataState.Loading)
    val specialTeacherInfo = _specialTeacherInfo.asStateFlow()

    // 邀请老师事件
    private val _inviteTeacherEvent = MutableSharedFlow<Unit>()
    val inviteTeacherEvent:SharedFlow<Unit> = _inviteTeacherEvent

    // 编辑老师状态
    private val _editTeacherState = MutableStateFlow(TeacherEditState())
    val editTeacherState = _editTeacherState.asStateFlow()

    /**
     * Paired with a Success detail state, this lets teacherInfo skip a request for the same
     * teacher.
     */
    private var currentTeacherId = ""
    //邀请码信息
    private val _inviteCodeInfo = MutableStateFlow<DataState<PrincipalManage.InviteCodeInfo>>(DataState.Loading)
    val inviteCodeInfo:StateFlow<DataState<PrincipalManage.InviteCodeInfo>> = _inviteCodeInfo.asStateFlow()


    fun inviteTeacher(){
        viewModelScope.launch {
            _inviteTeacherEvent.emit(Unit)
        }
    }

    /**
     * 老师列表
     */
    fun teacherList(forceRequest:Boolean = false){
        //不是强制请求，并且已经请求成功了
        if (!forceRequest && _teacherList.value.isSuccess){
            return
        }
        Logger.d("teacherList,force:$forceRequest")
        viewModelScope.launch {
            // When the response has no teachers, the list becomes an empty list rather than null.
            _teacherList.loading()
            _teacherList.runWith {
                parse(apiService.manageTeacherList())?.teachers?: arrayListOf()
            }
        }
    }


    /**
     * 改变班级发帖权限
     */
    fun changeClassPostPermission(teacher: PrincipalManage.ManageTeacher){
        // This toggles the status: "1" becomes "0", and any other value, including "0", becomes
        // "1".
        val classCircleStatus = if (teacher.class_circle_status == "1") "0" else "1"
        viewModelScope.launch{
            val result = runCatching {
                parse(apiService.setClassCircleStatus(teacher.uid,classCircleStatus))
            }
            if (result.isSuccess){
                toastCSuccess("修改成功")
                // If the list is already loaded, only the matching uid gets a copy with the new
                // status, so no refetch is needed. If it is not loaded yet, a forced reload runs
                // instead.
                val lastList = (_teacherList.value as? DataState.Success)?.data
                if (lastList != null){
                    val newList =  lastList.map { item->
                        var newTeacher = item
                        if (item.uid == teacher.uid){
                            newTeacher = item.copy(
                                class_circle_status = classCircleStatus
                            )
                        }
                        newTeacher
                    }
                    _teacherList.value = DataState.Success(newList)
                }else{
                    teacherList(true)
                }

                EventBusHelper.send(ManagePageStateChanged())
            }else{
                toastCError(result.exceptionOrNull()?.message?:"UnKnown Error")
            }
        }
    }

    fun resetEditInfo(){
        // Clearing the form and setting the detail to Loading means the next teacherInfo call
        // fails the isSuccess check and requests the detail again. This step is skipped when the
        // detail is already Loading.
        if (_specialTeacherInfo.value.isLoading){
            return
        }
        viewModelScope.launch{
            _editTeacherState.value = TeacherEditState()
            _specialTeacherInfo.loading()
        }
    }

    fun resetInviteCodeInfo(){
        viewModelScope.launch{
            _inviteCodeInfo.value = DataState.Loading
        }
    }

    /**
     * An empty classId sends a body without class_id.
     */
    fun inviteCodeInfo( classId:String = ""){
        viewModelScope.launch{
            //获取邀请码
            val requestBody = mutableMapOf<String, String>().apply {
                if (classId.isNotEmpty()) {
                    put("class_id", classId)
                }
            }
            _inviteCodeInfo.loading()
            _inviteCodeInfo.runWith {
                parse(apiService.inviteCode(requestBody))
            }
        }
    }



    /**
     * 处理用户事件
     */
    fun onInputTextChanged(content:String){
        _editTeacherState.value = _editTeacherState.value.copy(
            teacherName = content
        )
    }

    fun onRoleClicked(roleId:String){
        _editTeacherState.value = _editTeacherState.value.copy(
            selectedRole = roleId
        )
    }

    fun onSchoolClicked(schoolId:String){
        // A fresh list is built rather than changing the current one, so the state in the flow is
        // never modified in place. For example, selected ["a","b"] clicked on "b" gives ["a"], and
        // clicked on "c" gives ["a","b","c"].
        val result = arrayListOf<String>()
        result.addAll(_editTeacherState.value.selectedSchoolIds)
        if (result.contains(schoolId)){
            result.remove(schoolId)
        }else{
            result.add(schoolId)
        }
        _editTeacherState.value = _editTeacherState.value.copy(
            selectedSchoolIds = result
        )
    }

    fun onClassClicked(classId:String){
        val result = arrayListOf<String>()
        result.addAll(_editTeacherState.value.selectedClassIds)
        if (result.contains(classId)){
            result.remove(classId)
        }else{
            result.add(classId)
        }
        _editTeacherState.value = _editTeacherState.value.copy(
            selectedClassIds = result
        )
    }


    /**
     * 特定老师信息
     */
    fun teacherInfo(teacherId:String){
        // The same id with a Success detail returns early. A different id, or a Loading or failed
        // state, triggers a new request.
        if (currentTeacherId == teacherId && _specialTeacherInfo.value.isSuccess){
            Logger.d("已经请求过了，不用再次请求")
            return
        }
        // This is set before the request starts, so a second call for this id while it is still
        // loading will not pass the isSuccess check and will request again.
        currentTeacherId = teacherId
        viewModelScope.launch {
            _specialTeacherInfo.loading()
            _specialTeacherInfo.runWith {
                val detail = parse(apiService.teacherDetail(teacherId))
                if (detail != null){
                    _editTeacherState.value = _editTeacherState.value.copy(
                        teacherId = teacherId,
                        teacherName = detail.name,
                        selectedRole = detail.role_id,
                        isCreater = detail.roles.isNotEmpty(),
                        selectedSchoolIds = detail.school_ids.toList(),
                        selectedClassIds = detail.class_ids.toList(),
                        originSchoolIds = detail.schools.filter { school->
                            //班级有一个是教授的班级即可
                            val classIds = school.classes.map { it.id }
                            detail.class_ids.any { available->
                                classIds.contains(available)
                            }
                        }.map { it.id }.distinct(),
                        selectedClassSchools = detail.schools.toList()
                    )

                }
                // The detail is returned as runWith's result, so it may be null when parse yields
                // nothing.
                detail
            }
        }
    }

    /**
     * This only opens the confirmation dialog. The private overload that takes an id performs the
     * actual request.
     */
    fun deleteTeacher(){
        viewModelScope.launch {
            _showDelete.value = true
        }
    }

    fun cancelDelete(){
        viewModelScope.launch {
            _showDelete.value =  false
        }
    }

    fun confirmDelete(teacherId: String){
        viewModelScope.launch {
            // The dialog closes before the request starts, and a progress indicator is shown
            // during the call.
            _showDelete.value = false
            deleteTeacher(teacherId)
        }
    }

    //删除老师
    private fun deleteTeacher(teacherId:String){
        viewModelScope.launch{
            _showLoading.value = true
            val resp = runCatching {
                parse(apiService.deleteTeacher(teacherId))
            }
            _showLoading.value = false
            if (resp.isSuccess){
                toastCSuccess("删除成功")
                //删除成功后将列表置为加载状态
                _teacherList.value = DataState.Loading
                _events.emit("EditTeacher")
                EventBusHelper.send(ManagePageStateChanged())

            } else{
                toastCError("删除失败:${resp.exceptionOrNull()?.message}")
            }
        }
    }


    //编辑老师
    fun editTeacher(
        isCreator:Boolean,
        teacherId:String,
        teacherName:String,
        roleId:String,
        selectedSchoolIds:List<String>,
        selectedClassIds:List<String>,
        originSchoolIds:List<String>,
        schools:List<PrincipalManage.School2>
    ){
        val params = mutableMapOf<String,String>("teacher_uid" to teacherId)
        params["name"] = teacherName
        // role_id is sent only when isCreator is true. Otherwise the server receives just the uid,
        // the name, and teach_info.
        if (isCreator){
            params["role_id"] = roleId
        }
        // For role "3", teach_info is the selected school ids joined by "|".
        if (roleId == "3"){
            params["teach_info"] = selectedSchoolIds.joinToString("|")
        }else{
            /**
             * 1. 自身的学校列表切换到了
             * 2. 自身的班级列表切换到了
             */
            val oldSchoolIds = originSchoolIds.toMutableList()
            // This maps each selected class id to the school listing it. If a class id appears
            // under several schools, the last school iterated wins.
            val newSchoolClasses = mutableMapOf<String, String>()
            schools.forEach { school->
                val classes = school.classes.filter {
                    selectedClassIds.contains(it.id)
                }
                classes.forEach { iClass->
                    newSchoolClasses[iClass.id] = school.id
                }
            }
            // Class ids are grouped per school id.
            val newMap = mutableMapOf<String, MutableSet<String>>()
            newSchoolClasses.forEach {
                newMap.getOrPut(it.value){ mutableSetOf() }.add(it.key)
            }
            newMap.forEach { (t, u) ->
                u.removeIf {
                    !selectedClassIds.contains(it)
                }
            }

            val result = arrayListOf<String>()
            // Each school becomes "schoolId_class1_class2". Original schools that have no selected
            // classes are appended as bare ids. For example, with selections c1 in S1 and c3 in
            // S2, and origin [S1, S4], the result is "S1_c1|S2_c3|S4".
            newMap.forEach { (t, u) ->
                result.add(t+"_"+u.joinToString("_"))
                if (oldSchoolIds.contains(t)){
                    oldSchoolIds.remove(t)
                }
            }
            result.addAll(oldSchoolIds)
            params["teach_info"] = result.joinToString("|")
        }
        viewModelScope.launch {
            _showLoading.value = true
            val resp = runCatching {
                // This call uses result() instead of parse. On success it follows the same path as
                // a delete: the list resets to Loading, the event is emitted, and the EventBus
                // notice is sent.
                result(apiService.editTeacher(params))
            }
            _showLoading.value = false
            if (resp.isSuccess){
                toastCSuccess("修改成功")
                _teacherList.value = DataState.Loading
                _events.emit("EditTeacher")
                EventBusHelper.send(ManagePageStateChanged())

            } else{
                toastCError("修改失败:${resp.exceptionOrNull()?.message}")
            }
        }

    }
}
