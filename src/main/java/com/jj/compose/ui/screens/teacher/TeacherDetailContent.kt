/*
 * Draws the editable part of a teacher's detail: an optional role picker, then either a school
 * picker or a class picker grouped by school. Both parts take what to list from the fetched
 * TeacherDetail and what is chosen from TeacherEditState. Each item composable gets the same list,
 * the state and the model, and looks up its entry by index. The role grid appears only for a
 * creator, and only when the detail has both a role id and a role map. state.selectedRole alone
 * decides which lower part shows, so anything that updates it switches between schools and classes
 * on the next recomposition.
 */
package com.jj.compose.ui.screens.teacher

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jj.common.utils.json
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.VerticalSpace


/**
 * A null detail gives an empty layout: the role map and the school list fall back to empty
 * collections, and each part is drawn only when its list is non-empty. classItemWidth is used only
 * by the class rows.
 */
@Composable
fun TeacherDetailContent(
    detail: PrincipalManage.TeacherDetail?,
    state: TeacherEditState,
    model: TeacherViewModel,
    classItemWidth: Double
) {
    // 身份列表
    if (state.isCreater) {
        val rolesMap = detail?.roles ?: mapOf()
        val selectedRole = detail?.role_id ?: ""
        // The detail's role_id only decides whether the picker is shown. The role that counts as
        // chosen is state.selectedRole.
        if (selectedRole.isNotEmpty() && rolesMap.isNotEmpty()) {
            // Map entries become (key, value) pairs in the map's iteration order.
            // EditTeacherGridItem receives this same list, so index n here is index n there.
            val roles = rolesMap.entries.map {
                it.key to it.value
            }
            VerticalSpace(24)
            Column(Modifier.fillMaxWidth()) {
                Row(
                    Modifier.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "选择身份",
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
                // The grid has three fixed columns: six roles fill two rows, and seven roles add a
                // third row with one item.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Each role pair's JSON text is its item key, so Compose ties item state to
                    // the role and not to its position.
                    items(roles.size, key = { index -> roles[index].json() }) { index ->
                        val role = roles[index]
                        val selected = state.selectedRole == role.first
                        with(EditTeacherGridItem(roles, state, model)) { invoke(index) }
                    }
                }
            }
        }
    }
    // 学校/班级列表
    val schools = detail?.schools ?: listOf()
    Box(contentAlignment = Alignment.TopStart) {
        if (schools.isNotEmpty()) {
            // Role "3" shows the school grid instead of the class list. Any other value, including
            // an empty one, shows classes.
            val classesVisible = state.selectedRole != "3"
            // 学校列表
            if (!classesVisible) {
                Column(Modifier.fillMaxWidth()) {
                    VerticalSpace(24)
                    Row(
                        Modifier.padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "管理校区",
                            color = Color(0xFF242939),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        HorizontalSpace(4)
                    }
                    VerticalSpace(8)
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Schools are keyed by id, so two schools with the same id would break the
                        // lazy grid's rule that keys are unique.
                        items(schools.size, key = { index -> schools[index].id }) { index ->
                            val school = schools[index]
                            with(GridSchoolItem(schools, state, model)) { Content(index) }
                        }
                    }
                }
            } else {
                // 班级列表
                Column(Modifier.fillMaxWidth()) {
                    VerticalSpace(24)
                    Row(
                        Modifier.padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "辅导班级",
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
                    VerticalSpace(8)
                    // weight(1f) gives the list a bounded height equal to the space left in the
                    // Column, which keeps the 16 dp spacer below it.
                    LazyColumn(
                        Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                    ) {
                        // Schools without classes are dropped, and the row composable is passed
                        // this filtered list rather than schools, so its indices match the keys
                        // here. For example, with school A (no classes) and school B, index 0 is
                        // B.
                        val list = schools.filter { it.classes.isNotEmpty() }
                        items(list.size, key = { index ->
                            list[index].id
                        }) { index ->
                            val school = list[index]
                            with(EditTeacherClassItem(list, state, classItemWidth, model)) { invoke(index) }
                        }
                    }
                    VerticalSpace(16.dp)
                }
            }
        }
    }
}
