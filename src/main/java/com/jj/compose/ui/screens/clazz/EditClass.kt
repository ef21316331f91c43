package com.jj.compose.ui.screens.clazz

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.jj.compose.ui.DeleteDialog
import com.jj.compose.ui.LoadingDialog
import com.jj.compose.ui.SafeContent
import com.jj.compose.ui.TranslucentBar
import com.jj.compose.ui.clickableSilently
import com.fenledex.jj.R

import kotlinx.coroutines.launch

/**
 * Builds the class-edit screen from view-model flows for the school/teacher data, the edit state
 * and the dialog flags, and wires up the loading and delete dialogs; classId picks the class that
 * is loaded and deleted.
 */
@Composable
fun EditClass(
    navController: NavController,
    innerPadding: PaddingValues,
    viewModel: ClassViewModel,
    classId: String = "",
    modifier: Modifier = Modifier
) {
    // Collected as State, so the screen recomposes each time the view model emits a new load
    // result.
    val schoolAndTeachers = viewModel.classSchoolAndTeacher.collectAsState().value

    val editState = viewModel.editClassState.collectAsState().value

    // Keyed on classId, so the load request runs on entry and again only when a different classId
    // is passed; the default empty string is passed through unchanged.
    LaunchedEffect(classId) {
        viewModel.classSchoolAndTeacherList(classId)
    }
    // 定义文本状态
    var inputText = remember {
        mutableStateOf("")
    }
    val finalInputText = remember {
        mutableStateOf("")
    }

    // This check runs during composition, not inside an effect, so on every recomposition while
    // the load reports success, both text states are set again from editState.className.
    if (schoolAndTeachers.isSuccess) {
        // 初始化文本状态
        inputText.value = editState.className
        // Both states get the same name here and are then passed separately to the form content
        // below.
        finalInputText.value = editState.className
    }

    TranslucentBar {
        SafeContent(innerPadding, Color.White) {

            // The edit form (name, school, teachers, students, confirm) is EditClassColumnContent.
            with(
                EditClassColumnContent(
                    navController, editState, classId, viewModel, inputText, finalInputText, schoolAndTeachers
                )
            ) { Content() }
        }

    }

    val showLoading = viewModel.showLoading.collectAsState().value
    // The third and fourth arguments are passed by position, and only showLoading decides whether
    // the dialog is visible.
    LoadingDialog(show = showLoading, text = "处理中...", false, {})

    // 删除班级弹窗
    val showDelete = viewModel.showDelete.collectAsState().value
    // Dismissing calls cancelDelete, and confirming passes this screen's classId to confirmDelete.
    DeleteDialog(
        showDelete = showDelete,
        "确认移除该班级?",
        onDismiss = { viewModel.cancelDelete() },
        onConfirm = { viewModel.confirmDelete(classId) },
    )

    val coroutineScope = rememberCoroutineScope() // 获取协程作用域
    // Keyed on Unit, so the action handler starts once each time the screen enters composition; it
    // runs in the remembered scope, which is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            editClassActions(
                viewModel = viewModel,
                navController = navController
            )
        }
    }

}
