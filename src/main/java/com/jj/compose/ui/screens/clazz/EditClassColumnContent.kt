/*
 * Builds the class editing screen: a toolbar with back and delete actions, a required class-name
 * field, a campus and teacher area driven by a loading state, and a confirm button. The field
 * copies each edit into two caller-owned MutableState holders and reports it to ClassViewModel.
 * Confirm reads the name from finalInputText and the campus, teacher and student choices from
 * ClassEditState, checks them in order, then calls ClassViewModel.editClass.
 */
package com.jj.compose.ui.screens.clazz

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
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.EditText
import com.jj.compose.ui.Toolbar
import com.jj.compose.ui.VerticalFill
import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.clickableSilently
import com.fenledex.jj.R
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.foundation.layout.fillMaxSize
import okhttp3.internal.toImmutableList

/**
 * inputText is what the field displays; finalInputText is the name that confirm submits and the
 * clear control watches.
 */
class EditClassColumnContent(
    private val navController: NavController,
    private val editClassState: ClassEditState,
    private val classId: String,
    private val viewModel: ClassViewModel,
    private val inputText: MutableState<String>,
    private val finalInputText: MutableState<String>,
    private val schoolAndTeachers: DataState<PrincipalManage.ClassDetail>
) {
    /**
     * Declared on ColumnScope so the middle area can use Modifier.weight(1f) to take the height
     * left over, which keeps the confirm button at the bottom; call it inside a Column.
     */
    @Composable
    fun ColumnScope.Content() {
        // Toolbar
        Toolbar("编辑班级", backClick = { navController.popBackStack() }) {
            EditClassToolbarContent(viewModel)
        }

        // 班级名称标签
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "班级名称",
                color = Color(0xFF242939),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            HorizontalSpace(4)
            Text(
                text = "(必填)",
                color = Color(0xFF8E93A3),
                fontSize = 14.sp
            )
        }
        // 编辑班级名称框
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp)
                .background(Color(0xFFF4F5FA), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The field reads inputText, and every edit is copied into finalInputText and
            // forwarded to onClassNameChanged, so confirm always sees the latest typed name.
            EditText(
                text = inputText,
                maxLines = 1,
                fontSize = 16.sp,
                hint = { Text("请输入班级名称") },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
                    .height(24.dp),
                onTextChanged = { content ->
                    Logger.d("EditText.onTextChanged:${content}")
                    finalInputText.value = content
                    viewModel.onClassNameChanged(content)
                }
            )
            // The clear control shows only while finalInputText holds text: after typing "3班" it
            // appears, and after a clear it is gone on the next recomposition.
            if (finalInputText.value.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                        .align(alignment = Alignment.CenterEnd)
                        .clickableSilently {
                            // Both holders are reset because the field shows inputText while the
                            // clear control and confirm read finalInputText; resetting one alone
                            // would leave them out of step.
                            inputText.value = ""
                            finalInputText.value = ""
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.o5wang_icon_delete_grey_20),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp)
                    )
                    Text("清除", color = Color(0xFF8E93A3), fontSize = 14.sp)
                }
            }
        }

        // 校区与老师
        Column(modifier = Modifier.weight(1f)) {
            // On success the detail area is built from editClassState, viewModel and
            // navController, then invoked with the loaded state; while loading, the spinner is
            // shown instead.
            schoolAndTeachers.isSuccess { state -> EditClassDetailContent(editClassState, viewModel, navController)(state) }
            schoolAndTeachers.inLoading { LoadingOverFillState() }
            VerticalFill()
        }
        // 确认按钮
        VerticalSpace(16.dp)
        // Modifiers apply in order, so the first padding leaves a 16dp side margin and a 24dp
        // bottom gap outside the blue pill, and the 12dp vertical padding sits inside it.
        Text(
            "确认",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp)
                .background(Color(0xFF0396FF), RoundedCornerShape(40.dp))
                .padding(horizontal = 0.dp, vertical = 12.dp)
                .clickableSilently {
                    confirm(editClassState, classId, viewModel, finalInputText)
                },
            color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }

    /**
     * The name is checked before the campus, and each failure toasts and returns. With an empty
     * name and no campus, only "请输入班级名称!" appears. A name of only spaces is not empty and passes.
     */
    private fun confirm(editClassState: ClassEditState, classId: String, viewModel: ClassViewModel, finalInputText: MutableState<String>) {
        val finalInputText1 = finalInputText.value
        if (finalInputText1.isEmpty()) {
            toastCError("请输入班级名称!")
            return
        }
        // An empty selectedSchoolId counts as no campus chosen and blocks submission.
        val schoolId = editClassState.selectedSchoolId
        if (schoolId.isEmpty()) {
            toastCError("请选择校区!")
            return
        }
        Logger.d("EditClass.commit")
        Logger.d("classId=${classId}")
        Logger.d("finalInputText=${finalInputText.value}")
        Logger.d("selectedSchoolId=${editClassState.selectedSchoolId}")
        Logger.d("selectedTeacherIds=${editClassState.selectedTeacherIds.joinToString()}")
        Logger.d("selectedStudentIds=${editClassState.selectedStudentIds.joinToString()}")
        // The name and school id are read again from the states. The selected teacher and student
        // ids are passed as lists built with toImmutableList.
        viewModel.editClass(
            classId,
            finalInputText.value,
            editClassState.selectedSchoolId,
            editClassState.selectedTeacherIds.toImmutableList(),
            editClassState.selectedStudentIds.toImmutableList()
        )
    }
}

/** The delete icon of the edit toolbar, 删除 beside it: asks to remove the class. */
@Composable
private fun EditClassToolbarContent(viewModel: ClassViewModel) {
    // The whole row, icon and label, is the tap target, and a tap calls deleteClass directly.
    Row(Modifier.clickableSilently { viewModel.deleteClass() }, verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(R.drawable.o5wang_icon_delete_black_24),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
        Text("删除", color = Color(0xFF242939), fontSize = 14.sp)
    }
}

/** A spinner in the middle of the space left while the class detail loads. */
@Composable
private fun LoadingOverFillState() {
    // fillMaxSize within the weighted column centres the spinner in the space between the name
    // field and the confirm button.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
