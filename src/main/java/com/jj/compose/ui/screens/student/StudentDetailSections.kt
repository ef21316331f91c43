/*
 * Renders the editable part of a student detail screen as up to three stacked sections: a grade
 * picker, a school picker and a class picker. Each section is a bold title with a grey hint above
 * a three-column grid. All lists come from the shared StudentEditState, and that state and the
 * StudentViewModel are passed on to every chip. The class section depends on the school section:
 * it appears only once a school id is selected, and it lists that school's classes.
 */
package com.jj.compose.ui.screens.student

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jj.common.utils.Logger
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.VerticalSpace

/**
 * Holds no state of its own. Callers build it with the edit state and view model and call it like
 * a composable function, so each composition reads the current lists from editStudentState.
 */
class StudentDetailSections(
    private val editStudentState: StudentEditState,
    private val viewModel: StudentViewModel,
) {
    /**
     * 学生详情
     */
    @Composable
    operator fun invoke(studentInfo: PrincipalManage.StudentDetail) {
        // Logs a fixed message on each composition; no value from studentInfo is logged.
        Logger.d("studentInfo.isSuccess")
        // Both lists are read once per composition. An empty list hides its whole section, title
        // included.
        val allGrades = editStudentState.allGrades
        val allSchools = editStudentState.allSchools

        // 选择年级
        if (allGrades.isNotEmpty()) {
            // Each section starts with a 24 dp gap, so the gap appears only when that section is
            // shown.
            VerticalSpace(24)
            Column(
                modifier = Modifier.Companion
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 标题 - 选择年级
                Row(
                    modifier = Modifier.Companion.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = "选择年级",
                        color = Color(0xFF242939),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // 4 dp separates title from hint. The Row centers them vertically because they
                    // use different font sizes, 16 sp and 14 sp.
                    HorizontalSpace(4)
                    Text(
                        text = "(必填)",
                        color = Color(0xFF8E93A3),
                        fontSize = 14.sp,
                    )
                }

                // Puts 12 dp between the title row and the grid. Both use 16 dp horizontal
                // padding, so the chips line up with the title's left edge.
                VerticalSpace(12)
                //allGrades 年级列表
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Items are addressed by index and keyed by grade name. Compose requires keys
                    // to be unique within a grid, so grade names must not repeat. With three fixed
                    // columns, seven grades lay out as rows of 3, 3 and 1.
                    items(allGrades.size, key = { allGrades[it].name }) { index ->
                        with(GradeChipItem(allGrades, editStudentState, viewModel)) { invoke(index) }
                    }
                }
            }
        }

        // 所属校区
        if (allSchools.isNotEmpty()) {
            // Uses the same gap and layout as the grade section, shown only when at least one
            // school exists.
            VerticalSpace(24)
            Column(
                modifier = Modifier.Companion
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 标题 - 所属校区
                Row(
                    modifier = Modifier.Companion.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = "所属校区",
                        color = Color(0xFF242939),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    HorizontalSpace(4)
                    Text(
                        text = "(选择校区后展示班级)",
                        color = Color(0xFF8E93A3),
                        fontSize = 14.sp,
                    )
                }

                VerticalSpace(12)
                //allSchools 校区列表
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Schools are keyed by id, so ids must be unique across allSchools. Each
                    // SchoolItem gets the shared state and view model to render and handle its own
                    // chip.
                    items(allSchools, key = { it.id }) { school ->
                        SchoolItem(
                            school = school,
                            editStudentState = editStudentState,
                            viewModel = viewModel
                        )
                    }
                }
            }
        }

        // 选择班级
        if (editStudentState.selectedSchoolId.isNotEmpty()) {
            // Gated on a non-empty selected school id. Until one is set, no class grid is built,
            // even when schools exist.
            VerticalSpace(24)
            Column(
                modifier = Modifier.Companion
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 标题 - 选择班级
                Row(
                    modifier = Modifier.Companion.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = "选择班级",
                        color = Color(0xFF242939),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    HorizontalSpace(4)
                    Text(
                        text = "(可多选)",
                        color = Color(0xFF8E93A3),
                        fontSize = 14.sp,
                    )
                }

                VerticalSpace(12)
                // Spacing matches the other grids: 12 dp between rows and 16 dp between the three
                // columns.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // 所选校区的班级列表
                    val classes = editStudentState.selectedSchool.classes
                    // The class list is read from selectedSchool rather than looked up by
                    // selectedSchoolId, so the grid shows whatever selectedSchool holds once the
                    // id check passes. Classes are keyed by id, which must therefore be unique
                    // within that school.
                    items(classes, key = { it.id }) { clazz ->
                        ClassItem(
                            clazz = clazz,
                            editStudentState = editStudentState,
                            viewModel = viewModel
                        )
                    }
                }
            }
        }
    }
}
