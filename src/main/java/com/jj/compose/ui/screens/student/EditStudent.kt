/*
 * Shows the screen for adding or editing one student, chosen by whether studentId is empty. It
 * asks the view model to load the student and reads its state flows as Compose state. It builds
 * the page body from those values and overlays a loading dialog and a delete confirmation. It also
 * collects one-off edit events, which may close the activity or navigate back.
 */
package com.jj.compose.ui.screens.student

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.jj.common.utils.Logger
import com.jj.compose.ui.DeleteDialog
import com.jj.compose.ui.LoadingDialog
import com.jj.compose.ui.SafeContent
import com.jj.compose.ui.TranslucentBar
import kotlinx.coroutines.launch

@Composable
fun EditStudent(
    navController: NavController,
    innerPadding: PaddingValues,
    viewModel: StudentViewModel,
    studentId: String = "",
    finishAfterBackPress: Boolean = false,
    name: String = "",
    code: String = "",
    modifier: Modifier = Modifier
) {
    // An empty studentId means a new student is being added, so no existing record is edited.
    val addStudent = studentId.isEmpty()
    val inputText = remember { mutableStateOf("") }
    val studentInfo = viewModel.studentInfo.collectAsState().value
    val editStudentState = viewModel.editStudentState.collectAsState().value
    // This is null when the composition's context is not an Activity.
    val activity = LocalContext.current as? Activity
    // Keyed on studentId, so the load runs again whenever the id changes, including the empty id
    // in add mode.
    LaunchedEffect(studentId) {
        viewModel.studentInfo(studentId)
    }
    // While the loaded info reports success, each recomposition copies the name from
    // editStudentState into the input field.
    studentInfo.apply {
        if (isSuccess) {
            Logger.d("[0]studentInfo.isSuccess")
            inputText.value = editStudentState.studentName
        }
    }
    TranslucentBar {
        SafeContent(innerPadding, Color.White) {
            // EditStudentContent is built from these values and then invoked on the SafeContent
            // receiver scope.
            EditStudentContent(
                addStudent, finishAfterBackPress, activity,
                navController, editStudentState, viewModel, studentId, inputText, studentInfo
            )(this)
        }
    }
    LoadingDialog(show = viewModel.showLoading.collectAsState().value, "处理中...", false) {}
    // Dismissing only cancels the delete, while confirming passes this screen's studentId to the
    // view model.
    DeleteDialog(
        viewModel.showDelete.collectAsState().value,
        "确认移除该学生?",
        onDismiss = { viewModel.cancelDelete() },
        onConfirm = {
            viewModel.confirmDelete(studentId)
        }
    )
    val scope = rememberCoroutineScope()
    // The Unit key starts this once per entry into composition. The collection runs in the
    // remembered scope, so it lasts until the screen leaves composition.
    LaunchedEffect(Unit) {
        scope.launch {
            collectEditStudentEvents(viewModel, finishAfterBackPress, activity, navController)
        }
    }
}
