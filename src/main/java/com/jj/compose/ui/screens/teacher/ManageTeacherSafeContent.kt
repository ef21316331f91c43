/*
 * Renders the teacher-management screen body: a toolbar whose back action finishes the activity,
 * then content chosen by the state of teacherList. While the state is loading, a spinner is shown.
 * On success, it shows either a lazy list of teacher rows or an empty placeholder whose action
 * asks the view model to invite a teacher. The view model is shared by the toolbar actions, each
 * row and the placeholder, and the nav controller goes only to the rows.
 */
package com.jj.compose.ui.screens.teacher

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jj.common.utils.json
import com.jj.compose.global.DataState
import com.jj.compose.global.inLoading
import com.jj.compose.global.isSuccess
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.EmptyContent
import com.jj.compose.ui.Toolbar

/**
 * 老师管理页面内容：工具栏、加载状态与老师列表
 */
internal class ManageTeacherSafeContent(private val activity: Activity?, private val teacherList: DataState<List<PrincipalManage.ManageTeacher>>, private val viewModel: TeacherViewModel, private val navController: NavController){
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // activity is nullable, so the back click does nothing when no activity was given.
        Toolbar(
            title = "老师管理",
            backClick = { activity?.finish() }
        ) {
            Box { ManageTeacherToolbar(teacherList, viewModel) }
        }

        teacherList.inLoading {
            CircularProgressIndicator()
        }

        teacherList.isSuccess { teachers ->
            val adminManageTeacher = teachers ?: arrayListOf()
            if (adminManageTeacher.isNotEmpty()) {
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(12.dp),  // 列表元素间距
                ) {
                    // Each row is keyed by its teacher's JSON string, so a row gets a new key
                    // whenever any serialized field changes.
                    items(adminManageTeacher.size, key = { adminManageTeacher[it].json() }) { index ->
                        ManageTeacherItem(
                            teachers = adminManageTeacher,
                            index = index,
                            showActions = true,
                            viewModel = viewModel,
                            navController = navController,
                            normalStyle = TextStyle(Color(0xFF242939), fontSize = 16.sp),
                            redStyle = TextStyle(Color(0xFF242939), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        )
                    }
                }
            } else {
                EmptyContent("暂无老师") {
                    viewModel.inviteTeacher()
                }
            }
        }
    }
}
