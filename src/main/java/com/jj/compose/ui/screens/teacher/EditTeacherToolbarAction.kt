package com.jj.compose.ui.screens.teacher

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.ui.clickableSilently
import com.fenledex.jj.R

@Composable
internal fun BoxScope.EditTeacherToolbarAction(isEditTeacher: Boolean, viewModel: TeacherViewModel) {
    // -- ToolBar工具按钮
    if (isEditTeacher)
        // The icon, 删除 beside it, appears only when editing. A tap calls deleteTeacher; the actual
        // removal by teacherId happens in confirmDelete from the dialog.
        Row(
            modifier = Modifier
                .clickableSilently {
                    // 删除老师
                    viewModel.deleteTeacher()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.drawable.o5wang_icon_delete_black_24), "", modifier = Modifier.size(24.dp, 24.dp))
            Text("删除", color = Color(0xFF242939), fontSize = 14.sp)
        }
}
