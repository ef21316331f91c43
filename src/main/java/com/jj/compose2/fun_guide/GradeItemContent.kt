/*
 * Renders one grade cell of a lazy grid as a rounded, centered text label. The cell is blue with
 * white text when its id equals the shared selected grade id, and light gray otherwise. A click
 * runs a remembered GradeClickAction built from the grade and the same MutableIntState, so
 * selecting and highlighting read one shared value.
 */
package com.jj.compose2.fun_guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.clickableSilently

// 替换 items(itemContent) lambda
internal class GradeItemContent(
    private val items: List<PrincipalManage.Grade>,
    private val selectedGradeId: MutableIntState,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int) {
        val grade = items[i]
        // Reading intValue during composition subscribes this cell, so it recomposes whenever the
        // selected grade id changes.
        val isSelected = grade.id == selectedGradeId.intValue
        // Keyed on the state and the grade, so the click action is reused across recompositions
        // and rebuilt only when one of them changes.
        val onClick = remember(selectedGradeId, grade) {
            GradeClickAction(grade, selectedGradeId)
        }
        Text(
            text = grade.name,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (isSelected) Color(0xFF0396FF) else Color(0xFFF4F5FA),
                    RoundedCornerShape(4.dp)
                )
                .padding(vertical = 4.dp)
                .clickableSilently(onClick),
            color = if (isSelected) Color.White else Color(0xFF616676),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
