/*
 * Renders the add/edit student form as column content: a toolbar whose back action either finishes
 * the activity or pops the navigation stack, a single-line name field with a clear button, the
 * detail sections once the student detail has loaded, and a confirm button. The name is held in
 * two places that must stay in step. inputText backs the text field, while the clear button and
 * the submit checks read editStudentState.studentName, so every edit goes through
 * viewModel.onStudentNameChanged. Confirm checks editStudentState in a fixed order and calls
 * viewModel.editStudent only when every check passes.
 */
package com.jj.compose.ui.screens.student

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jj.common.utils.Logger
import com.jj.common.utils.toastCError
import com.jj.compose.global.DataState
import com.jj.compose.global.inLoading
import com.jj.compose.global.isSuccess
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.EditText
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.Toolbar
import com.jj.compose.ui.VerticalFill
import com.jj.compose.ui.clickableSilently
import com.fenledex.jj.R
import kotlin.jvm.internal.Ref
import okhttp3.internal.toImmutableList

/**
 * Implements the composable function type that takes a ColumnScope, so an instance can be passed
 * wherever column content is expected. addStudent picks the title and is also handed to
 * StudentDeleteAction.
 */
class EditStudentContent(
    private val addStudent: Boolean,
    private val finishAfterBackPress: Boolean,
    private val activity: Activity?,
    private val navController: NavController,
    private val editStudentState: StudentEditState,
    private val viewModel: StudentViewModel,
    private val studentId: String,
    private val inputText: MutableState<String>,
    private val studentInfo: DataState<PrincipalManage.StudentDetail>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        columnScope: ColumnScope,
    ) {
        val title = if (addStudent) "添加学生" else "编辑学生"
        // Remembered with its three inputs as keys, so the same lambda is reused across
        // recompositions. When finishAfterBackPress is true the whole activity is closed, and
        // nothing happens if activity is null; otherwise the top navigation destination is popped.
        val onBack: () -> Unit = remember(finishAfterBackPress, activity, navController) {
            {
                if (finishAfterBackPress) {
                    activity?.finish()
                } else {
                    navController.popBackStack()
                }
            }
        }

        Toolbar(title = title, backClick = onBack, content = {
            // The delete icon appears only when editing a student.
            Box { with(StudentDeleteAction(addStudent, viewModel)) { invoke() } }
        })

        // 标题行：标题和必填文字
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp, end = 16.dp)
        ) {
            Text(
                "学生姓名",
                color = Color(0xFF242939),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp
            )
            HorizontalSpace(4)
            Text("(必填)", color = Color(0xFF8E93A3), fontSize = 14.sp)
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .background(Color(0xFFF4F5FA), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            EditText(
                text = inputText,
                maxLines = 1,
                fontSize = 16.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .height(24.dp),
                hint = { },
                onTextChanged = remember(viewModel) {
                    { text ->
                        Logger.d("EditText.onTextChanged:$text")
                        // Every change is logged and forwarded to the view model. The callback is
                        // remembered per viewModel, so EditText does not get a new lambda on each
                        // recomposition.
                        viewModel.onStudentNameChanged(text)
                    }
                }
            )
            // 只有在有内容时才显示清除按钮
            if (editStudentState.studentName.isNotEmpty()) {
                // Aligned to the Box's end edge, so it sits over the right side of the field
                // rather than below it.
                Row(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .align(Alignment.CenterEnd)
                        .clickableSilently {
                            // Both copies of the name are reset, because the field shows inputText
                            // while validation and this button's visibility read
                            // editStudentState.studentName.
                            inputText.value = ""
                            viewModel.onStudentNameChanged("") // 同步清除 ViewModel 的值
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painterResource(R.drawable.o5wang_icon_delete_grey_20), "", modifier = Modifier.size(20.dp))
                    Text("清除", color = Color(0xFF8E93A3), fontSize = 14.sp)
                }
            }
        }

        Column {
            studentInfo.isSuccess {
                // The loaded detail is passed to a new StudentDetailSections instance, which is
                // invoked directly as a composable. While loading, the branch below draws nothing.
                StudentDetailSections(editStudentState = editStudentState, viewModel = viewModel)(it)
            }
            studentInfo.inLoading {

            }
        }
        // VerticalFill is called on the ColumnScope received as this class's argument, because
        // invoke does not run with a column receiver of its own.
        with(columnScope) { VerticalFill() }

        // 提交逻辑提取
        val onConfirm: () -> Unit = remember(editStudentState, viewModel, studentId) {
            {
                // Checks run in order and stop at the first failure, so only one toast is shown.
                // For example, an empty name with grade id 0 shows only the name message. A grade
                // id of zero or below counts as not chosen.
                if (editStudentState.studentName.isEmpty()) {
                    toastCError("请输入学生名称!")
                } else if (editStudentState.selectedGradeId <= 0) {
                    toastCError("请选择年级!")
                } else if (editStudentState.selectedSchoolId.isEmpty()) {
                    toastCError("请选择校区!")
                } else if (editStudentState.selectedClassIds.isEmpty()) {
                    toastCError("请选择班级!")
                } else {
                    // 所有校验通过，构造提交数据
                    Logger.d("EditStudent.commit")
                    Logger.d("studentId=${editStudentState.studentId}")
                    Logger.d("finalInputText=${editStudentState.studentName}")
                    Logger.d("selectedGradeId=${editStudentState.selectedGradeId}")
                    Logger.d("selectedSchoolId=${editStudentState.selectedSchoolId}")
                    Logger.d("selectedClassIds=${editStudentState.selectedClassIds.joinToString(",")}")

                    // callvm
                    viewModel.editStudent(
                        studentId,
                        editStudentState.studentName,
                        editStudentState.selectedGradeId,
                        editStudentState.selectedClassIds.toImmutableList()
                    )
                }
            }
        }

        // 确认按钮
        Text(
            text = "确认",
            color = Color.White,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                .background(Color(0xFF0396FF), RoundedCornerShape(40.dp))
                .padding(vertical = 12.dp)
                .clickableSilently(onClick = onConfirm)
        )
    }
}
