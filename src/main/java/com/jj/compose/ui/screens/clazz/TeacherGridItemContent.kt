/*
 * Renders one cell of a lazy grid of teachers, looking the teacher up by index in items. Whether
 * the cell shows as selected comes from state.selectedTeacherIds. Taps go to a TeacherClickAction
 * built from viewModel and that teacher.
 */
package com.jj.compose.ui.screens.clazz

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.clickableSilently

internal class TeacherGridItemContent(
    private val items: List<PrincipalManage.Teacher>,
    private val state: ClassEditState,
    private val viewModel: ClassViewModel,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val teacher = items[index]
        // Selection is matched by teacher uid, so the cell follows state and keeps no selected
        // flag of its own.
        val isSelected = state.selectedTeacherIds.contains(teacher.uid)
        val bgColor = if (isSelected) Color(0xFF0396FF) else Color(0xFFF4F5FA)
        val textColor = if (isSelected) Color.White else Color(0xFF616676)

        Text(
            text = teacher.name,
            fontSize = 14.sp,
            color = textColor,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(bgColor, RoundedCornerShape(4.dp))
                .padding(vertical = 4.dp, horizontal = 0.dp)
                .clickableSilently(remember(viewModel, teacher) { TeacherClickAction(viewModel, teacher) })
        )
    }
}
