/*
 * Renders one school entry of a lazy list for the teacher edit screen: a bold header with the
 * school's name, a 12dp gap, then a wrapping row filled by SchoolClassChips. The item is looked up
 * by index in the captured list, and the shared edit state and view model are passed through to
 * the chips.
 */
package com.jj.compose.ui.screens.teacher

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.VerticalSpace

/**
 * The list given here must be the one the lazy list's item count came from, since invoke indexes
 * it directly and an out-of-range index throws.
 */
class EditTeacherClassItem(
    private val items: List<PrincipalManage.School2>,
    private val editTeacherState: TeacherEditState,
    private val classItemWidth: Double,
    private val viewModel: TeacherViewModel
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.name,
                modifier = Modifier.padding(start = 16.dp),
                color = Color(0xFF242939),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            VerticalSpace(12.dp)
            // At most three children fit per row; after 32dp of side padding and two 16dp gaps,
            // each of three fits only if it is at most (width − 64dp)/3 wide, for example about
            // 98.7dp on a 360dp screen.
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                maxItemsInEachRow = 3,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Content runs inside the FlowRow scope, so the children it emits become the
                // flow's items.
                with(SchoolClassChips(
                    item,
                    editTeacherState,
                    classItemWidth,
                    viewModel
                )) { Content() }
            }
        }
    }
}
