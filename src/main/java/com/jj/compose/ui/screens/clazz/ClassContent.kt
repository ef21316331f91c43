package com.jj.compose.ui.screens.clazz

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jj.compose.global.DataState
import com.jj.compose.global.inLoading
import com.jj.compose.global.isError
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.EmptyContent
import com.jj.compose.ui.HorizontalFill
import com.jj.compose.ui.Toolbar
import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.clickableSilently
import com.jj.compose.ui.colorFF616676
import com.jj.compose.ui.colorFF8E93A3
import com.jj.compose.ui.mainTextColor

/**
 * 班级管理: the classes with their school, students and teachers. A tap opens the class for editing; "停课"/"开课"
 * closes or opens it.
 */
@Composable
internal fun ClassContent(
    activity: Activity?,
    realClasses: PrincipalManage.ClassResp?,
    viewModel: ClassViewModel,
    navController: NavController,
    classResp: DataState<PrincipalManage.ClassResp>
) {
    Toolbar("班级管理", { activity?.finish() }) {
        Box { ManageClassToolbar(classResp, navController) }
    }
    classResp.inLoading {
        Box(modifier = Modifier.fillMaxWidth().padding(top = 120.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
    classResp.isError { msg ->
        Text(msg, color = colorFF616676, fontSize = 14.sp, modifier = Modifier.padding(32.dp))
    }
    val classes = realClasses?.classes ?: return
    if (classes.isEmpty()) {
        EmptyContent("暂无班级") { navController.navigate("route_add_class") }
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item { VerticalSpace(4) }
        items(classes, key = { it.class_id }) { clazz ->
            Column(
                modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp))
                    .clickableSilently {
                        viewModel.pendingChangeClass(clazz)
                        navController.navigate("route_edit_class?classId=${clazz.class_id}")
                    }
                    .padding(16.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(clazz.class_name, color = mainTextColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    HorizontalFill()
                    val open = clazz.status == 1
                    Text(
                        if (open) "停课" else "开课", fontSize = 14.sp,
                        color = if (open) colorFF8E93A3 else Color(0xFF0396FF),
                        modifier = Modifier.clickableSilently {
                            if (open) viewModel.closeClass(clazz.class_id) else viewModel.openClass(clazz.class_id)
                        }
                    )
                }
                VerticalSpace(8)
                Text("${clazz.school_name}  |  学生 ${clazz.student_num}人", color = colorFF616676, fontSize = 14.sp)
                if (clazz.teachers.isNotEmpty()) {
                    VerticalSpace(4)
                    Text("老师: " + clazz.teachers.joinToString("、") { it.name }, color = colorFF8E93A3, fontSize = 14.sp)
                }
            }
        }
    }
}
