/*
 * Renders the school, teacher and student pickers of the class-edit screen from the lists held in
 * editClassState, each as a titled three-column grid. The school and teacher sections appear only
 * when their lists are non-empty, while the student section is always drawn, with either a grid or
 * an empty-state box. Each grid cell is drawn by a per-item content object built from the whole
 * list, the shared state and the view model, then invoked with the grid item scope and the cell
 * index. The add-student link leaves this screen through the navController.
 */
package com.jj.compose.ui.screens.clazz

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.jj.common.utils.Logger
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.HorizontalFill
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.clickableSilently
import com.fenledex.jj.R

/**
 * 班级编辑 — 学校/老师/学生 选择
 */
internal class EditClassDetailContent(
    private val editClassState: ClassEditState,
    private val viewModel: ClassViewModel,
    private val navController: NavController
) {
    /**
     * Reads everything it draws from editClassState rather than from its argument, so a
     * recomposition after the state's lists change redraws the sections. The three sections are
     * emitted in a fixed order: school, then teacher, then student, each preceded by 24 dp of
     * space.
     */
    @Composable
    operator fun invoke(schoolAndTeachers: PrincipalManage.ClassDetail) {
        Logger.d("schoolAndTeachers.isSuccess")


        // Snapshots the three lists once per composition, so the size checks, grid item counts and
        // key lambdas below all index into the same list instances.
        val schools = editClassState.schools
        val teachers = editClassState.teachers
        val students = editClassState.currentStudents

        // With an empty school list, this section and its leading 24 dp spacer are left out
        // entirely; nothing stands in for them.
        if (schools.isNotEmpty()) {
            VerticalSpace(24)
            Column(
                Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "所属校区",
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
                VerticalSpace(12)
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3), // 三列
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Keys each cell by school id, so Compose keeps a cell's state attached to the
                    // same school when the list reorders. Ids must be unique within the list,
                    // because a lazy grid rejects duplicate keys. With seven schools, the three
                    // fixed columns lay out rows of 3, 3 and 1.
                    items(schools.size, key = { schools[it].id }) { index ->
                        SchoolItemContent(schools, editClassState, viewModel)(this, index)
                    }
                }
            }
        }
        // Mirrors the school section. The teacher section is skipped when the list is empty, and
        // its subtitle marks the choice as multi-select rather than required.
        if (teachers.isNotEmpty()) {
            VerticalSpace(24)
            Column(
                Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "辅导老师",
                        color = Color(0xFF242939),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    HorizontalSpace(4)
                    Text(
                        text = "(可多选)",
                        color = Color(0xFF8E93A3),
                        fontSize = 14.sp
                    )
                }
                VerticalSpace(12)
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3), // 三列
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Teachers are keyed by uid, not id, so uids must be unique across the list
                    // for the grid to accept them.
                    items(teachers.size, key = { teachers[it].uid }) { index ->
                        TeacherGridItemContent(teachers, editClassState, viewModel)(this, index)
                    }
                }
            }
        }
        Logger.d("students.isNotEmpty()")
        // Unlike the two sections above, the student section is drawn even when there are no
        // students, so the add link is always reachable.
        VerticalSpace(24)
        Column(
            Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "学生管理",
                    color = Color(0xFF242939),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                HorizontalSpace(4)
                // The count comes from selectedStudentIds, not from the students list. With 5
                // selected ids out of 8 shown students the header reads "(5)", so the number
                // tracks the selection set, not the grid's length.
                Text(
                    text = "(${editClassState.selectedStudentIds.size})",
                    color = Color(0xFF8E93A3),
                    fontSize = 14.sp
                )
                HorizontalFill()
                // The whole text-and-icon row is one tap target. Tapping it navigates to the
                // add-student route instead of changing state here.
                Row(
                    Modifier.clickableSilently { navController.navigate("route_add_student_to_class") },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "添加学生",
                        color = Color(0xFF0396FF),
                        fontSize = 14.sp
                    )
                    HorizontalSpace(4)
                    Image(
                        painter = painterResource(R.drawable.o5wang_icon_add_filled_blue_20),
                        contentDescription = "添加学生",
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
            VerticalSpace(12)
            // An empty student list swaps the grid for a fixed 64 dp rounded placeholder, keeping
            // the 12 dp gap below the header in both cases.
            if (students.isNotEmpty()) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3), // 三列
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Students are keyed by id, with the same uniqueness requirement as the other
                    // grids. Each cell gets the full list plus its index, so the item content
                    // object looks up its own student.
                    items(students.size, key = { students[it].id }) { index ->
                        StudentGridItemContent(students, editClassState, viewModel)(this, index)
                    }
                }
            } else {
                // The background is applied after the horizontal padding, so the grey box is inset
                // 16 dp on each side to line up with the grids above.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(
                            color = Color(0xFFF4F5FA),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .height(64.dp),
                    contentAlignment = Alignment.Center

                ) {
                    // The placeholder text reads "No students yet, please add students first!",
                    // pointing the user to the add link in the header.
                    Text(
                        text = "暂无学生，请先添加学生!",
                        color = Color(0xFF8E93A3),
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}
