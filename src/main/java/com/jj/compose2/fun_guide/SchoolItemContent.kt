/*
 * Renders one school cell of a lazy grid as a centered, rounded label, highlighted blue with white
 * text when its id matches the selected school id. A click runs SchoolSelectAction, which can
 * empty the shared class-id list and then record the new school. This links the grid, the school
 * state and the class selection.
 */
package com.jj.compose2.fun_guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.clickableSilently

import kotlin.jvm.internal.Ref

// 替换 items(itemContent) lambda
internal class SchoolItemContent(
    private val items: List<PrincipalManage.School2>,
    private val selectedSchoolId: MutableState<String>,
    private val selectedClassIds: Ref.ObjectRef<SnapshotStateList<String>>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int) {
        val school = items[i]
        // Reading value during composition subscribes every cell, so all cells recompose when the
        // selected school changes.
        val isSelected = school.id == selectedSchoolId.value
        Text(
            text = school.name,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (isSelected) Color(0xFF0396FF) else Color(0xFFF4F5FA),
                    RoundedCornerShape(4.dp)
                )
                .padding(vertical = 4.dp)
                .clickableSilently(SchoolSelectAction(school, selectedClassIds, selectedSchoolId)),
            color = if (isSelected) Color.White else Color(0xFF616676),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
