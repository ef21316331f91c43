package com.jj.compose.ui.screens.clazz

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jj.compose.global.inLoading
import com.jj.compose.global.isSuccess
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.LoadingDialog
import com.jj.compose.ui.SafeContent
import com.jj.compose.ui.Toolbar
import com.jj.compose.ui.TranslucentBar
import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.clickableSilently

/**
 * 添加学生 (route_add_student_to_class): the organization's students that are not in the class yet, several can be
 * picked; "确认" hands them to the class being edited (onStudentAdded), which then sends this screen back.
 */
@Composable
fun ChooseStudent(navController: NavController, innerPadding: PaddingValues, viewModel: ClassViewModel) {
    val students = viewModel.students.collectAsState().value
    val editState = viewModel.editClassState.collectAsState().value
    val selected = remember { mutableStateListOf<PrincipalManage.Student>() }

    LaunchedEffect(Unit) {
        viewModel.studentList()
    }
    LaunchedEffect(Unit) {
        viewModel.events.collect { if (it == "ChooseStudent") navController.popBackStack() }
    }

    TranslucentBar {
        SafeContent(innerPadding, Color.White) {
            Toolbar("添加学生", { navController.popBackStack() })
            Box(modifier = Modifier.weight(1f)) {
                students.isSuccess { all ->
                    val inClass = editState.currentStudents.map { it.id }
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        items(all.filter { it.id !in inClass }, key = { it.id }) { student ->
                            val isSelected = selected.contains(student)
                            Text(
                                student.name,
                                modifier = Modifier.fillMaxWidth()
                                    .background(if (isSelected) Color(0xFF0396FF) else Color(0xFFF4F5FA), RoundedCornerShape(4.dp))
                                    .padding(vertical = 4.dp)
                                    .clickableSilently { if (isSelected) selected.remove(student) else selected.add(student) },
                                textAlign = TextAlign.Center,
                                color = if (isSelected) Color.White else Color(0xFF616676),
                                fontSize = 14.sp
                            )
                        }
                    }
                }
                students.inLoading {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            VerticalSpace(16)
            Text(
                "确认",
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    .background(Color(0xFF0396FF), RoundedCornerShape(40.dp))
                    .padding(vertical = 12.dp)
                    .clickableSilently { viewModel.onStudentAdded(selected.toList()) },
                color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
            )
        }
    }
    LoadingDialog(viewModel.showLoading.collectAsState().value, "处理中...", false) {}
}
