/*
 * Draws one school label as a lazy vertical grid cell. It finds the item by index in a shared
 * untyped list and colors it by whether the school's id is in the edit state's selectedSchoolIds.
 * A tap passes that id to the view model. This class only reads TeacherEditState and never changes
 * it. Content must be called with a LazyGridItemScope receiver.
 */
package com.jj.compose.ui.screens.teacher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.clickableSilently

/**
 * 【设计】 捕获3，LazyVerticalGrid 列表项(学校标签)
 */
internal class GridSchoolItem(
    private val items: List<Any>,
    private val editTeacherState: TeacherEditState,
    private val viewModel: TeacherViewModel,
) {
    /**
     * 【设计】 学校标签按选中状态着色，点击交给 viewModel 处理
     */
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // items[index] throws if the index is out of range, and the cast throws if that item is
        // not a School2, so the grid must pass indices into this same list.
        val school = items[index] as PrincipalManage.School2
        // This one flag picks both the background and the text color below, so a school is
        // highlighted only while its id is in the set.
        val selected = school.id in editTeacherState.selectedSchoolIds
        val bgColor = if (selected) Color(0xFF0396FF) else Color(0xFFF4F5FA)
        val textColor = if (selected) Color.White else Color(0xFF616676)
        // The background comes before the padding in the modifier chain, so the rounded fill also
        // covers the 4 dp vertical padding.
        Text(
            text = school.name,
            color = textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = bgColor,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 0.dp, vertical = 4.dp)
                .clickableSilently {
                    // Only the id goes to the view model, which decides what the tap does to the
                    // selection.
                    viewModel.onSchoolClicked(school.id)
                }
        )
    }
}
