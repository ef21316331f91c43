/*
 * Builds the add-or-edit teacher screen as a Compose column, with a toolbar, a required name
 * field, a permissions area and a confirm button. The caller supplies the text states, the edit
 * state, the loaded teacher details and the view model, and this class only reads or writes them.
 * Each keystroke is copied into finalInputText and forwarded to the view model. The confirm button
 * validates finalInputText and the selections in editTeacherState before handing everything to
 * viewModel.editTeacher.
 */
package com.jj.compose.ui.screens.teacher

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
import androidx.compose.material3.CircularProgressIndicator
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
import com.jj.compose.ui.Toolbar
import com.jj.compose.ui.EditText
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.clickableSilently
import com.fenledex.jj.R

import okhttp3.internal.toImmutableList

/**
 * Holds no state of its own: everything the screen renders or mutates is passed in, so the caller
 * owns the MutableState values and the view model. Content must be called from inside a
 * ColumnScope because it relies on weight.
 */
internal class EditTeacherColumnContent(
    private val isEditTeacher: Boolean,
    private val navController: NavController,
    private val editTeacherState: TeacherEditState,
    private val teacherId: String,
    private val viewModel: TeacherViewModel,
    private val inputText: MutableState<String>,
    private val finalInputText: MutableState<String>,
    private val teacherInfo: DataState<PrincipalManage.TeacherDetail>,
    private val classItemWidth: Double
) {

    @Composable
    fun ColumnScope.Content(){
        // The title switches on isEditTeacher, and the back action pops the navigation stack. The
        // toolbar actions get the same mode flag and view model.
        Toolbar(if (isEditTeacher) "编辑老师" else "添加老师", {navController.popBackStack()}) { Box { EditTeacherToolbarAction(isEditTeacher, viewModel) } }
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            Text("老师姓名", fontSize = 16.sp, color = Color(0xFF242939), fontWeight = FontWeight.Bold)
            HorizontalSpace(4)
            Text("(必填)", fontSize = 14.sp, color = Color(0xFF8E93A3))
        }

        Box(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .background(Color(0xFFF4F5FA), RoundedCornerShape(8.dp)), contentAlignment = Alignment.TopStart){
            // inputText backs what the field displays, while finalInputText is the value that the
            // clear button and commitEditTeacher read. Keeping both in sync is what lets the clear
            // button appear and validation pass.
            EditText(
                inputText,
                maxLines = 1,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp).height(24.dp),
                fontSize = 16.sp,
                hint = {
                    Text("请输入老师姓名", fontSize = 16.sp, color = Color(0xFF8E93A3))
                },
                onTextChanged = {
                    Logger.d("EditText.onTextChanged:$it")
                    finalInputText.value = it
                    viewModel.onInputTextChanged(it)
                }
            )
            // The clear button exists only while finalInputText is non-empty. Tapping it blanks
            // both states, which hides the button again and makes a later commit fail the
            // empty-name check.
            if (finalInputText.value.isNotEmpty()){
                Row(Modifier.padding(end = 16.dp).align(Alignment.CenterEnd).clickableSilently {
                        inputText.value = ""
                        finalInputText.value = ""
                    }, verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(R.drawable.o5wang_icon_delete_grey_20), "", Modifier.size(20.dp))
                    Text("清除", fontSize = 14.sp, color = Color(0xFF8E93A3))
                }
            }
        }

        //老师管理权限区域
        Column(modifier = Modifier.weight(1F), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            // The enclosing column takes weight(1F), so it absorbs the leftover height and keeps
            // the confirm button pinned to the bottom. Details render after a successful load, and
            // a spinner shows while loading.
            teacherInfo.isSuccess { TeacherDetailContent(it, editTeacherState, viewModel, classItemWidth) }
            teacherInfo.inLoading {
                CircularProgressIndicator()
            }
        }

        //底部确定按钮
        Text(
            "确认",
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                .background(Color(0xFF0396FF), RoundedCornerShape(40.dp))
                .padding(vertical = 12.dp)
                .clickableSilently {
                    // The current values are read only at tap time, so whatever the user last
                    // typed or selected is what gets validated and sent.
                    commitEditTeacher(editTeacherState, teacherId, viewModel, finalInputText)
                },
            Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }

    /**
     * The checks run in order and stop at the first failure with a toast, so only one message is
     * shown. For example, role "3" with no schools selected toasts about schools even if classes
     * are chosen. Any other role requires at least one class id.
     */
    private fun commitEditTeacher(editTeacherState: TeacherEditState, teacherId: String, viewModel: TeacherViewModel, finalInputText: MutableState<String>) {
        if (finalInputText.value.isEmpty()) {
            toastCError("请输入班级名称!")
            return
        }
        if (editTeacherState.selectedRole == "3" && editTeacherState.selectedSchoolIds.isEmpty()) {
            toastCError("请选择要管理的校区!")
            return
        }
        if (editTeacherState.selectedRole != "3" && editTeacherState.selectedClassIds.isEmpty()) {
            toastCError("请选择班级!")
            return
        }
        Logger.d("EditTeacher.commit")
        Logger.d("teacherId=$teacherId")
        Logger.d("finalInputText=${finalInputText.value}")
        Logger.d("selectedClassIds=${editTeacherState.selectedClassIds.joinToString()}")
        // The class ids and origin school ids are converted with toImmutableList before being
        // passed, while selectedSchoolIds and selectedClassSchools are passed as they stand.
        viewModel.editTeacher(editTeacherState.isCreater, teacherId, finalInputText.value, editTeacherState.selectedRole, editTeacherState.selectedSchoolIds, editTeacherState.selectedClassIds.toImmutableList(), editTeacherState.originSchoolIds.toImmutableList(), editTeacherState.selectedClassSchools)
    }
}
