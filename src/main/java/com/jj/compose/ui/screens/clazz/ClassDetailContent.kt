/*
 * Shows a class's campus and tutor pickers as two three-column grids, each drawn only when its
 * list has entries. The caller owns both selection holders: `selectedSchoolId` for a single campus
 * and `selectedTeacherIds` for any number of tutors. Each cell is drawn by `SchoolGridItem` or
 * `TeacherGridItem` from the list, the holder and the cell index. A null `detail` gives empty
 * lists, so neither section appears.
 */
package com.jj.compose.ui.screens.clazz

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.VerticalSpace

import kotlin.jvm.internal.Ref

/**
 * 班级详情 - 内容
 */
@Composable
fun ClassDetailContent(
    detail: PrincipalManage.ClassDetail?,
    selectedSchoolId: MutableState<String>,
    selectedTeacherIds: SnapshotStateList<String>
) {
    // `orEmpty` turns a null detail or a null list into an empty list, so the section is skipped
    // instead of failing.
    val schools = detail?.schools.orEmpty()
    val allTeachers = detail?.all_teachers.orEmpty()

    // 1. 所属校区展示 (固定为 3 列网格)
    if (schools.isNotEmpty()) {
        // With exactly one campus, its id is written into the selection on every recomposition, so
        // that campus is always selected. With two or more campuses, the value is left to the
        // user.
        if (schools.size == 1) {
            selectedSchoolId.value = schools.first().id
        }
        VerticalSpace(24)
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The grey suffix beside this title marks the campus choice as required, in
                // contrast to the optional multi-select tutor section below.
                Text(
                    "所属校区",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF242939)

                )
                HorizontalSpace(4)
                Text(
                    "(必填)",
                    fontSize = 14.sp,
                    color = Color(0xFF8E93A3)
                )

            }

            VerticalSpace(12)

            // `GridCells.Fixed(3)` fills rows left to right; for example, 7 campuses give rows of
            // 3, 3 and 1.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Cells are keyed by campus id so that each keeps its identity when the list
                // changes. Ids must be unique within the list, because the lazy grid rejects
                // duplicate keys.
                items(
                    count = schools.size,
                    key = { schools[it].id }
                ) { index ->
                    with(SchoolGridItem(schools, selectedSchoolId)) { invoke(index) }
                }
            }

        }
    }

    // 2. 辅导老师展示 (固定为 3 列网格)
    if (allTeachers.isNotEmpty()) {
        // Like the campus section, the tutor block is preceded by 24 dp of space, so the gap stays
        // the same whether or not campuses are shown.
        VerticalSpace(24)
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    "辅导老师",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF242939)
                )
                HorizontalSpace(4)
                Text(
                    "(可多选)",
                    fontSize = 14.sp,
                    color = Color(0xFF8E93A3)
                )

            }
            VerticalSpace(12)
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Tutor cells are keyed by `uid`, so each `uid` must be unique within
                // `allTeachers`, as with the campus ids.
                items(
                    count = allTeachers.size,
                    key = { allTeachers[it].uid }
                ) { index ->
                    with(TeacherGridItem(allTeachers, selectedTeacherIds)) { invoke(index) }
                }
            }

        }
    }
}
