/*
 * Draws one grade chip as a cell of a lazy grid. The grade comes from the list by index, and the
 * chip is shown as selected when its id equals the selected grade id in the edit state. A tap runs
 * a GradeClickAction built from the view model and that grade.
 */
package com.jj.compose.ui.screens.student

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

internal class GradeChipItem(
    private val items: List<PrincipalManage.Grade>,
    private val editStudentState: StudentEditState,
    private val viewModel: StudentViewModel,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val item = items[index]
        val isSelected = item.id == editStudentState.selectedGradeId

        val bgColor = if (isSelected) Color(0xFF0396FF) else Color(0xFFF4F5FA)
        val textColor = if (isSelected) Color.White else Color(0xFF616676)

        val name = item.name
        val modifier = Modifier
            .fillMaxWidth()
            .background(bgColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 0.dp, vertical = 4.dp)
        // Keying remember on viewModel and item keeps the same action object across recompositions
        // and creates a new one only when either key changes.
        val action = remember(viewModel, item) { GradeClickAction(viewModel, item) }
        Text(
            text = name,
            modifier = modifier.clickableSilently(action),
            color = textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
