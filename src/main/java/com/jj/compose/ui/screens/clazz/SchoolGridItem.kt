/*
 * Draws one school as a tappable grid cell. The cell is blue with white text when the school's id
 * equals the shared selected-school state, and grey otherwise. That state holds a single id, so at
 * most one school's cell matches it. The state is read during composition, so changing it
 * recomposes the cells. A tap goes to a SchoolSelectAction built from the school and that same
 * state.
 */
package com.jj.compose.ui.screens.clazz

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.clickableSilently

internal class SchoolGridItem(
    private val items: List<PrincipalManage.School>,
    private val selectedSchoolId: MutableState<String>
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // The index must lie within items, or the list lookup throws.
        val item = items[index]
        val isSelected = item.id == selectedSchoolId.value
        // Because remember is keyed on the item, one action object is reused across
        // recompositions. A new one is built only when this cell shows a different school.
        val onClick = remember(item) { SchoolSelectAction(item, selectedSchoolId) }
        Text(
            text = item.name,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (isSelected) Color(0xFF0396FF) else Color(0xFFF4F5FA),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(vertical = 4.dp)
                .clickableSilently(onClick),
            textAlign = TextAlign.Center,
            color = if (isSelected) Color.White else Color(0xFF616676),
            fontSize = 14.sp
        )
    }
}
