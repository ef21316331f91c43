/*
 * Renders the function-guide screen: a themed scaffold holding the main content, a loading dialog
 * and five add-item dialogs, all fed by one Hilt view model. Each dialog's visibility flag is read
 * from the view model's collected guide-info state, and its callbacks call back into view-model
 * methods, so the view model owns every show and hide transition. A shared mutable boolean box
 * from the activity keys an effect that reruns when its value differs at a recomposition. Back
 * presses finish the activity only while none of the four add dialogs is open.
 */
package com.jj.compose2.fun_guide

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel

import com.jj.common.utils.toastCSuccess
import com.jj.compose.ui.LoadingDialog
import com.jj.compose.ui.TranslucentBar
import com.jj.compose.ui.theme.TutoringComposeDemoTheme

import kotlin.jvm.internal.Ref

/**
 * Holds the shared boolean box and the activity so the composable body can reach both without
 * extra parameters.
 */
class AppFunctionGuideActivityContent(
    val haveSchool: Ref.BooleanRef,
    val activity: AppFunctionGuideActivity,
) {

    /**
     * Declared as an operator so an instance can be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        TutoringComposeDemoTheme {
            Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
                val viewModel: AppFunctionGuideViewModel = hiltViewModel()
                TranslucentBar {
                    OnCreateTranslucentBarContent(
                        innerPadding,
                        activity,
                        viewModel
                    )
                }

                // Collecting as state makes the loading dialog recompose whenever the view model's
                // loading flag changes.
                val showLoadingDialog by viewModel.showLoading.collectAsState()
                LoadingDialog(showLoadingDialog, "处理中...", false) {}

                val uiState by viewModel.appFunctionGuideInfo.collectAsState()
                // The effect restarts only when the box's value differs at a recomposition;
                // writing to the box alone does not trigger one.
                LaunchedEffect(haveSchool.element) {
                    OnCreateHaveSchoolEffect(viewModel, haveSchool)
                }

                // Runs the dialog calls with the activity as receiver so they can use its members.
                activity.apply {
                    AddSchoolNoticeDialog(
                        showDialog = uiState.showAddSchoolNoticeDialog,
                        onDismissRequest = { viewModel.hideAddSchoolNoticeDialog() },
                        onConfirm = {
                            viewModel.hideAddSchoolNoticeDialog()
                            viewModel.showAddSchoolDialog()
                        }
                    )

                    AddSchoolDialog(
                        showDialog = uiState.showAddSchoolDialog,
                        pendingAddSchool = uiState.pendingAddSchool,
                        onDismissRequest = { viewModel.hideAddSchoolDialog() },
                        onConfirm = { name, teacherId -> viewModel.addSchool(name, teacherId) }
                    )

                    AddClassDialog(
                        showDialog = uiState.showAddClassDialog,
                        pendingAddClass = uiState.pendingAddClass,
                        onDismissRequest = { viewModel.hideAddClassDialog() },
                        onConfirm = { className, schoolId, teacherIds ->
                            viewModel.addClass(className, schoolId, teacherIds)
                        }
                    )

                    AddStudentDialog(
                        showDialog = uiState.showAddStudentDialog,
                        pendingAddStudent = uiState.pendingAddStudent,
                        onDismissRequest = { viewModel.hideAddStudentDialog() },
                        onConfirm = { studentName, phone, schoolId, studentClassIds ->
                            viewModel.addStudent(studentName, phone, studentClassIds)
                        }
                    )

                    // Read here in composition because composition locals cannot be read inside
                    // the non-composable confirm lambda below.
                    val clipboardManager = LocalClipboardManager.current
                    AddTeacherDialog(
                        showDialog = uiState.showAddTeacherDialog,
                        pendingAddTeacher = uiState.pendingAddTeacher,
                        onDismissRequest = { viewModel.hideAddTeacherDialog() },
                        onConfirm = { copyContent ->
                            clipboardManager.setText(AnnotatedString(copyContent))
                            toastCSuccess("已复制!")
                            viewModel.hideAddTeacherDialog()
                        }
                    )
                }

                // While any of these four dialogs is shown, this handler is disabled, so a back
                // press is not taken here and the activity stays open.
                val backHandlerEnable =
                    // 上面四个弹窗都不显示
                    uiState.showAddSchoolDialog.not()
                        && uiState.showAddClassDialog.not()
                        && uiState.showAddStudentDialog.not()
                        && uiState.showAddTeacherDialog.not()
                BackHandler(enabled = backHandlerEnable,) {
                    activity.finish()
                }
            }
        }
    }
}
