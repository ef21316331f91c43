package com.jj.compose.ui.screens.school

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jj.compose.global.inLoading
import com.jj.compose.global.isError
import com.jj.compose.global.isSuccess
import com.jj.compose.ui.LoadingDialog
import com.jj.compose.ui.SafeContent
import com.jj.compose.ui.Toolbar
import com.jj.compose.ui.TranslucentBar
import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.clickableSilently
import com.jj.compose.ui.colorFF616676
import com.jj.compose.ui.mainTextColor

/**
 * 校区管理: the schools of the organization with their class, teacher and student counts. When the list is
 * editable, "添加" opens route_add_school and a tap on a school opens it for editing.
 */
@Composable
fun ManageSchool(navController: NavController, innerPadding: PaddingValues, viewModel: SchoolViewModel) {
    val activity = LocalContext.current as? Activity
    val schools = viewModel._schools.collectAsState().value

    LaunchedEffect(Unit) {
        viewModel.schoolList()
        viewModel.resetEditInfo()
    }

    TranslucentBar {
        SafeContent(innerPadding, Color(0xFFF4F8FF)) {
            Toolbar("校区管理", { activity?.finish() }) {
                schools.isSuccess { resp ->
                    if (resp.editable > 0) {
                        Text("添加", fontSize = 14.sp, color = Color(0xFF0396FF), modifier = Modifier.clickableSilently {
                            viewModel.pendingChangeSchool(null)
                            navController.navigate("route_add_school")
                        })
                    }
                }
            }
            schools.isSuccess { resp ->
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    item { VerticalSpace(4) }
                    items(resp.schools, key = { it.id }) { school ->
                        Column(
                            modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp))
                                .clickableSilently {
                                    if (resp.editable > 0) {
                                        viewModel.pendingChangeSchool(school)
                                        navController.navigate("route_add_school?schoolId=${school.id}")
                                    }
                                }
                                .padding(16.dp)
                        ) {
                            Text(school.name, color = mainTextColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                            VerticalSpace(8)
                            Text(
                                "班级 ${school.total_class}  |  老师 ${school.total_teacher}  |  学生 ${school.total_student}",
                                color = colorFF616676, fontSize = 14.sp
                            )
                        }
                    }
                }
            }
            schools.inLoading {
                CircularProgressIndicator(modifier = Modifier.padding(top = 120.dp).align(androidx.compose.ui.Alignment.CenterHorizontally))
            }
            schools.isError { msg ->
                Text(msg, color = colorFF616676, fontSize = 14.sp, modifier = Modifier.padding(top = 120.dp).align(androidx.compose.ui.Alignment.CenterHorizontally))
            }
        }
    }
    LoadingDialog(viewModel.showLoading.collectAsState().value, "处理中...", false) {}
}
