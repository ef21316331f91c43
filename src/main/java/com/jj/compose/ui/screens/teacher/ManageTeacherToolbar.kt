/*
 * Adds an "添加" action to the toolbar box, shown only when the teacher list has loaded
 * successfully. Tapping it sends the invite request to the view model.
 */
package com.jj.compose.ui.screens.teacher

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.jj.compose.global.DataState
import com.jj.compose.global.isSuccess
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.clickableSilently

@Composable
internal fun BoxScope.ManageTeacherToolbar(
    teacherList: DataState<List<PrincipalManage.ManageTeacher>>,
    viewModel: TeacherViewModel
) {
    // Nothing is drawn while loading or on failure; an empty successful list still shows the
    // action.
    teacherList.isSuccess { _ ->
        Text("添加", color = Color(0xFF0396FF), fontSize = 14.sp, modifier = Modifier.clickableSilently {
            viewModel.inviteTeacher()
        })
    }
}
