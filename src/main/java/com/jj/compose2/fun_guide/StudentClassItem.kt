/*
 * Draws one selectable class cell in a lazy grid. The cell looks up the item at the index and
 * checks its id against the shared selected-id list. That check picks the colors and the click
 * handler, and the list sits in an ObjectRef that each call reads afresh.
 */
package com.jj.compose2.fun_guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.clickableSilently

import kotlin.jvm.internal.Ref

class StudentClassItem(
    private val items: List<PrincipalManage.Clazz2>,
    private val selectedClassIds: Ref.ObjectRef<SnapshotStateList<String>>
) {

    @Composable
    operator fun invoke(
        scope: LazyGridItemScope, index: Int
    ) {

        val item = items[index]
        // Reading the SnapshotStateList during composition makes the cell recompose when the
        // selection changes.
        val isSelected = selectedClassIds.element.contains(item.id)
        val backgroundColor = if (isSelected) {
            Color(0xFF0396FF)
        } else {
            Color(0xFFF4F5FA)
        }

        val textColor = if (isSelected) {
            Color.White
        } else {
            Color(0xFF616676)
        }

        Text(
            text = item.name,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    backgroundColor, RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 0.dp, vertical = 4.dp)
                .clickableSilently(
                    ClassSelectClick(isSelected, selectedClassIds, item)
                ),
            color = textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
