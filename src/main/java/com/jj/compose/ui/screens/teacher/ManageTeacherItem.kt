package com.jj.compose.ui.screens.teacher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.HorizontalFill
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.clickableSilently
import com.jj.compose.ui.colorFF616676
import com.jj.compose.ui.colorFF8E93A3

/**
 * One teacher of the list: name and role (the principal's name in redStyle), the classes taught and, with
 * showActions, "编辑" (route_edit_teacher) and the class-post permission switch.
 */
@Composable
internal fun ManageTeacherItem(
    teachers: List<PrincipalManage.ManageTeacher>,
    index: Int,
    showActions: Boolean,
    viewModel: TeacherViewModel,
    navController: NavController,
    normalStyle: TextStyle,
    redStyle: TextStyle
) {
    val teacher = teachers[index]
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            .background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(teacher.name, style = if (teacher.role_id == "3") redStyle else normalStyle)
            HorizontalSpace(8)
            Text(teacher.role_name, color = colorFF8E93A3, fontSize = 14.sp)
            HorizontalFill()
            if (showActions) {
                Text("编辑", color = Color(0xFF0396FF), fontSize = 14.sp, modifier = Modifier.clickableSilently {
                    viewModel.pendingChangeTeacher(teacher)
                    navController.navigate("route_edit_teacher?teacherId=${teacher.uid}")
                })
            }
        }
        if (teacher.teach_classes.isNotEmpty()) {
            VerticalSpace(8)
            Text(teacher.teach_classes, color = colorFF616676, fontSize = 14.sp)
        }
        if (showActions) {
            VerticalSpace(8)
            Text(
                if (teacher.class_circle_status == "1") "班级圈发帖: 允许" else "班级圈发帖: 不允许",
                color = colorFF616676, fontSize = 14.sp,
                modifier = Modifier.clickableSilently { viewModel.changeClassPostPermission(teacher) }
            )
        }
    }
}
