/*
 * Provides a Compose screen for creating a campus or editing an existing one, and a principal can
 * be chosen for it from a grid of teachers. The screen reads two flows from SchoolViewModel: the
 * teacher-list result, which gates the principal grid, and an edit state holding the name, teacher
 * list, selected teacher id and school id. Typing, clearing, picking a teacher and confirming all
 * go back to the view model, and the screen redraws from the edit state it emits. Loading and
 * delete dialogs follow the view model's showLoading and showDelete flows. A collected "AddSchool"
 * event closes the screen, by finishing the Activity or popping the back stack.
 */
package com.jj.compose.ui.screens.school

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.jj.common.utils.Logger
import com.jj.common.utils.toastCError
import com.jj.compose.global.inLoading
import com.jj.compose.global.isSuccess
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.LoadingDialog
import com.jj.compose.ui.DeleteDialog
import com.jj.compose.ui.EditText
import com.jj.compose.ui.SafeContent
import com.jj.compose.ui.TranslucentBar
import com.jj.compose.ui.Toolbar
import com.jj.compose.ui.VerticalFill
import com.jj.compose.ui.clickableSilently
import com.fenledex.jj.R
import kotlinx.coroutines.launch

/**
 * Calls AddSchool with an empty schoolId, so the screen opens in add mode with a fresh
 * NavController and a Hilt-provided view model.
 */
@ExperimentalMaterial3Api
@ExperimentalGlideComposeApi
@Composable
fun AddSchoolPreview() {
    val navController: NavController = rememberNavController()
    AddSchool(navController, PaddingValues(0.dp), "", hiltViewModel())
}


/**
 * The mode comes only from schoolId: empty means add, anything else means edit.
 * finishAfterBackPress picks how the screen closes, for both the toolbar back action and the
 * "AddSchool" event: finish the hosting Activity, or pop navController.
 */
@ExperimentalMaterial3Api
@ExperimentalGlideComposeApi
@Composable
fun AddSchool(
    navController: NavController,
    innerPadding: PaddingValues,
    schoolId: String = "", // be empty means is add school
    viewModel: SchoolViewModel,
    finishAfterBackPress: Boolean = false, // 是否在Activity里使用
    modifier: Modifier = Modifier
) {
    val isAddSchool = schoolId.isEmpty()

    val teachers = viewModel._teachers.collectAsState().value

    val teacherEditState = viewModel.schoolEditState.collectAsState().value

    // This is null when the composition's context is not an Activity, and then both finish() calls
    // below do nothing.
    val activity = LocalContext.current as? Activity

    val schoolName = remember { mutableStateOf("") }

    // Keyed on schoolId, so the teacher list is requested again whenever a different school id is
    // passed in, not on every recomposition.
    LaunchedEffect(schoolId) {
        viewModel.teacherList()
    }

    // On every recomposition in which the teacher result is successful, the local field text is
    // overwritten with the edit state's name. While that holds, the view model's name decides what
    // the field shows, so each edit must also reach onSchoolNameChanged or it is replaced on the
    // next pass.
    if (teachers.isSuccess) {
        schoolName.value = teacherEditState.schoolName
    }

    TranslucentBar {
        SafeContent(innerPadding, Color.White) {
            val title = if (isAddSchool) {
                "添加校区"
            } else {
                "编辑校区"
            }
            // The back action uses the same finish-or-pop choice as the event collector at the
            // end, so both exits leave the screen the same way.
            Toolbar(title, {
                if (finishAfterBackPress) {
                    activity?.finish()
                } else {
                    navController.popBackStack()
                }
            }) {
                // The delete icon, 删除 beside it, appears only in edit mode. Confirming in DeleteDialog below
                // passes the schoolId parameter to confirmDelete.
                if (!isAddSchool) {
                    Row(
                        modifier = Modifier.clickableSilently {
                            // The click only notifies the view model. Whether the confirmation
                            // dialog appears is decided by the showDelete flow collected further
                            // down.
                            viewModel.deleteSchool()
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(painterResource(R.drawable.o5wang_icon_delete_black_24), "", modifier = Modifier.size(24.dp))
                        Text(text = "删除", color = Color(0xFF242939), fontSize = 14.sp)
                    }
                }
            }
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "校区名称",
                    color = Color(0xFF242939),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                HorizontalSpace(4)
                Text(
                    text = "(必填)",
                    color = Color(0xFF8E93A3),
                    fontSize = 14.sp
                )
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp)
                    .background(Color(0xFFF4F5FA), RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // The local state drives the text shown, and onTextChanged copies each edit into
                // the view model, which the name sync above and the confirm check both read.
                EditText(
                    schoolName, 1,
                    fontSize = 16.sp,
                    hint = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .height(24.dp),
                    onTextChanged = { content ->
                        viewModel.onSchoolNameChanged(content)
                    }
                )
                // This row is aligned to the end of the same Box as the text field, so it overlays
                // the field's right side.
                Row(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .align(Alignment.CenterEnd)
                        .clickableSilently {
                            // Both values are cleared. Resetting only the local state would be
                            // undone when the edit state's old name is copied back on the next
                            // successful recomposition.
                            schoolName.value = ""
                            viewModel.onSchoolNameChanged("")
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painterResource(R.drawable.o5wang_icon_delete_grey_20), "", modifier = Modifier.size(20.dp))
                    Text(text = "清除", color = Color(0xFF8E93A3), fontSize = 14.sp)
                }
            }
            Box(contentAlignment = Alignment.TopStart) {
                // The lambda's result list is not what the grid shows. The grid uses
                // teacherEditState.teachers, and the whole "选择校长" section is skipped when that
                // list is empty.
                teachers.isSuccess { result: List<PrincipalManage.ManageTeacher> ->
                    Logger.d("teachers.isSuccess")
                    if (teacherEditState.teachers.isNotEmpty()) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Row(
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp, top = 20.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "选择校长",
                                    color = Color(0xFF242939),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                            // Three fixed columns, so for example seven teachers fill three rows:
                            // 3, 3 and 1.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(3),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                                horizontalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                // Items are keyed by uid, so two teachers sharing a uid would
                                // clash as keys. A teacher is highlighted when its uid equals the
                                // edit state's teacherId, so at most one uid is shown as selected.
                                items(teacherEditState.teachers, key = { it.uid }) { teacher ->
                                    val isSelected = teacher.uid == teacherEditState.teacherId
                                    val textBgColor = if (isSelected) Color(0xFF0396FF) else Color(0xFFF4F5FA)
                                    val textColor = if (isSelected) Color.White else Color(0xFF616676)
                                    Text(
                                        text = teacher.name,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(color = textBgColor, RoundedCornerShape(4.dp))
                                            .padding(vertical = 4.dp)
                                            .clickableSilently {
                                                // Selection is passed to the view model only. The
                                                // highlight changes when the edit state comes back
                                                // with a new teacherId.
                                                viewModel.onTeacherClicked(teacher.uid)
                                            },
                                        color = textColor,
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }
                        }
                    }
                }
                teachers.inLoading {
                }
            }
            VerticalFill()
            Text(
                text = "确认",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    .background(Color(0xFF0396FF), RoundedCornerShape(40.dp))
                    .padding(vertical = 12.dp)
                    .clickableSilently {
                        // The check reads the view model's name, not the local field, so the text
                        // must have passed through onSchoolNameChanged to count. An empty name
                        // shows a toast and nothing is sent.
                        if (teacherEditState.schoolName.isEmpty()) {
                            toastCError("请输入校区名称!")
                            return@clickableSilently
                        }
                        // Add sends the name and selected teacherId. Edit also sends the school
                        // id, taken from the edit state rather than the schoolId parameter, unlike
                        // delete, which uses the parameter.
                        if (isAddSchool) {
                            // add school
                            viewModel.addSchool(teacherEditState.schoolName, teacherEditState.teacherId)
                        } else {
                            // edit school
                            viewModel.editSchool(
                                teacherEditState.schoolId, teacherEditState.schoolName,
                                teacherEditState.teacherId
                            )
                        }
                    },
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }

    // Show loading dialog
    val showLoading by viewModel.showLoading.collectAsState()
    // The dialog is visible whenever showLoading is true and redraws as that flow changes.
    LoadingDialog(
        showLoading,
        "处理中...",
        false
    ) {
        // User cannot cancel the loading
    }

    // Show delete dialog when requested
    val isDeleting by viewModel.showDelete.collectAsState()
    // Dismissing reports cancelDelete and confirming reports confirmDelete. The dialog's
    // visibility comes only from showDelete, so it stays on screen until the view model changes
    // that flow.
    DeleteDialog(
        showDelete = isDeleting,
        title = "确认移除该校区?",
        onDismiss = {
            viewModel.cancelDelete()
        },
        onConfirm = { 
            viewModel.confirmDelete(schoolId)
        }
    )

    // The collection below runs in this remembered scope, so it is cancelled when AddSchool leaves
    // the composition.
    val coroutineScope = rememberCoroutineScope()

    // Collect event from SchoolViewModel
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            viewModel.events.collect { event ->
                if (event == "AddSchool") {
                    if (finishAfterBackPress) {
                        activity?.finish()
                    } else {
                        navController.popBackStack()
                    }
                }
            }
        }
    }
}
