/*
 * Draws one selectable role cell in a lazy grid, where the first value of each pair is compared
 * with editTeacherState.selectedRole and the second is the label shown. A selected cell is blue
 * with white text, and any other cell is light grey with grey text. A tap runs a RoleClickAction
 * built from the view model and the pair.
 */
package com.jj.compose.ui.screens.teacher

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

class EditTeacherGridItem(
    private val items: List<Pair<String, String>>,
    private val editTeacherState: TeacherEditState,
    private val viewModel: TeacherViewModel
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val item = items[index]
        // Matching is by equality on the first value, so every pair sharing the selected value
        // shows as selected.
        val isSelected = item.first == editTeacherState.selectedRole
        val backgroundColor = if (isSelected) Color(0xFF0396FF) else Color(0xFFF4F5FA)
        val textColor = if (isSelected) Color.White else Color(0xFF616676)
        // Keyed on the view model and item, so the same action instance is reused across
        // recompositions.
        val onClick = remember(viewModel, item) { RoleClickAction(viewModel, item) }
        // The click modifier comes after the padding, so the 4dp coloured strips above and below
        // the text do not respond to taps.
        Text(
            text = item.second,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = backgroundColor, shape = RoundedCornerShape(4.dp))
                .padding(vertical = 4.dp)
                .clickableSilently(
                    onClick
                ),
            color = textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
