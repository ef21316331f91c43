/*
 * Builds the edit-teacher screen. It asks TeacherViewModel to load the teacher for teacherId and
 * copies the loaded name into two local text states. It then passes those states, the view model
 * and a width for class items to EditTeacherColumnContent, which draws the body. The showLoading
 * and showDelete flows drive the loading and delete dialogs, and confirming a delete passes
 * teacherId to confirmDelete. Navigation comes from viewModel.events, collected into
 * EditTeacherFlowCollector.
 */
package com.jj.compose.ui.screens.teacher

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.NavController
import com.jj.compose.ui.DeleteDialog
import com.jj.compose.ui.LoadingDialog
import com.jj.compose.ui.SafeContent
import com.jj.compose.ui.TranslucentBar
import kotlinx.coroutines.launch

@Composable
fun EditTeacher(
    navController: NavController,
    innerPadding: PaddingValues,
    viewModel: TeacherViewModel,
    teacherId: String = "",
    modifier: Modifier = Modifier,
) {
    val isEditTeacher = true

    // ---------------------------- 数据获取|监听
    // 老师信息 or 新增老师所需列表数据
    val specialTeacherInfo by viewModel.specialTeacherInfo.collectAsState()
    val editTeacherState by viewModel.editTeacherState.collectAsState()
    // -- 输入框文本(老师名字)
    val inputText = remember { mutableStateOf("") }
    val finalInputText = remember { mutableStateOf("") }
    // Keyed on teacherId, so the teacher is reloaded only when the id changes, not on every
    // recomposition.
    LaunchedEffect(teacherId) {
        viewModel.teacherInfo(teacherId)
    }

    // -- 老师信息初始化成功后初始化老师姓名
    if (specialTeacherInfo.isSuccess) {
        inputText.value = editTeacherState.teacherName
        finalInputText.value = editTeacherState.teacherName
    }

    // -- 动态计算班级项宽度，响应屏幕变化
    val configuration = LocalConfiguration.current
    // Takes 64dp off the screen width and splits the rest into three columns; a 360dp screen gives
    // (360 - 64) / 3.0 ≈ 98.7dp per item.
    val classItemWidth = (configuration.screenWidthDp - 64) / 3.0

    // ---------------------------- UI
    // -- 基础布局
    TranslucentBar {
        SafeContent(innerPadding = innerPadding, backgroundColor = Color.White) {
            with(EditTeacherColumnContent(
                isEditTeacher,
                navController,
                editTeacherState,
                teacherId,
                viewModel,
                inputText,
                finalInputText,
                specialTeacherInfo,
                classItemWidth
            )) { Content() }
        }
    }

    // -- Loading Dialog
    val showLoading by viewModel.showLoading.collectAsState()
    LoadingDialog(showLoading, "处理中...", false) {}
    val showDelete by viewModel.showDelete.collectAsState()
    DeleteDialog(showDelete, "确认移除该老师?",
        onDismiss = {
            viewModel.cancelDelete()
        },
        onConfirm = {
            viewModel.confirmDelete(teacherId)
        })

    // 处理页面导航事件
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so the events collector starts only once and stops when the screen leaves the
    // composition.
    LaunchedEffect(Unit) {
        scope.launch {
            viewModel.events.collect(EditTeacherFlowCollector(navController))
        }
    }
}
