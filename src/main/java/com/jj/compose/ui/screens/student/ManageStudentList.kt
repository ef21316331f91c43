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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.fenledex.jj.R
import com.jj.compose.global.DataState
import com.jj.compose.global.inLoading
import com.jj.compose.global.isSuccess
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.EditText
import com.jj.compose.ui.HorizontalFill
import com.jj.compose.ui.Toolbar
import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.clickableSilently

/**
 * 学生管理: the search field (by name, through onInputChanged), the student count and the students; the pen opens
 * route_add_student with the student's id, "添加" opens it empty.
 */
@Composable
internal fun ColumnScope.ManageStudentList(
    activity: Activity?,
    navController: NavController,
    keyword: MutableState<String>,
    viewModel: StudentViewModel,
    searchKeyword: MutableState<String>,
    studentList: State<DataState<List<PrincipalManage.Student>>>,
    studentsSize: State<Int>
) {
    Toolbar("学生管理", { activity?.finish() }) {
        Text("添加", color = Color(0xFF0396FF), fontSize = 14.sp, modifier = Modifier.clickableSilently {
            navController.navigate("route_add_student")
        })
    }
    Box(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .background(Color.White, RoundedCornerShape(20.dp)).padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        EditText(
            keyword, 1, modifier = Modifier.fillMaxWidth().height(24.dp), fontSize = 14.sp,
            hint = { Text("搜索学生姓名", color = Color(0xFF8E93A3), fontSize = 14.sp) }
        ) {
            searchKeyword.value = it
            viewModel.onInputChanged(it)
        }
    }
    Text(
        "共${studentsSize.value}名学生", color = Color(0xFF8E93A3), fontSize = 14.sp,
        modifier = Modifier.padding(start = 16.dp, top = 12.dp)
    )
    val students = studentList.value
    students.inLoading {
        Box(modifier = Modifier.fillMaxWidth().padding(top = 120.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
    students.isSuccess { list ->
        LazyColumn(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item { VerticalSpace(0) }
            items(list, key = { it.id }) { student ->
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                        .background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            student.name, color = Color(0xFF242939), fontWeight = FontWeight.Bold, fontSize = 18.sp,
                            modifier = Modifier.weight(1f)
                        )
                        Row(
                            modifier = Modifier.clickableSilently {
                                navController.navigate("route_add_student?studentId=${student.id}")
                            },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(painterResource(R.drawable.o5wang_icon_edit_blue_20), "", modifier = Modifier.size(20.dp))
                            Text("编辑", color = Color(0xFF0396FF), fontSize = 14.sp)
                        }
                    }
                    VerticalSpace(12)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(student.des, color = Color(0xFF242939), fontSize = 16.sp)
                        HorizontalFill()
                        Text(
                            if (student.has_bind == 1) "已绑定" else "未绑定", fontSize = 16.sp,
                            color = if (student.has_bind == 1) Color(0xFF8E93A3) else Color(0xFFFE5656)
                        )
                    }
                }
            }
        }
    }
}
