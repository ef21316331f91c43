/*
 * Renders one school card inside a lazy grid, since the class itself is the composable
 * item-content function that takes the grid scope and an item index. It looks up the school at
 * that index and highlights it when its id equals the selected school id held in the edit state.
 * Clicks are passed to the view model, which decides the selection.
 */
package com.jj.compose.ui.screens.clazz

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

/** 学校选择器卡片：显示学校名称。 */
internal class SchoolItemContent(
    private val items: List<Any?>,
    private val editClassState: ClassEditState,
    private val viewModel: ClassViewModel
) : @Composable (LazyGridItemScope, Int) -> Unit {

    /** 渲染一张学校卡片，点击时选择该学校。 */
    @Composable
    override operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Every entry reached by index must be a PrincipalManage.School, or the cast throws.
        val school = items[index] as PrincipalManage.School
        // 选中态：蓝底白字；未选中：浅灰底灰字
        val selected = school.id == editClassState.selectedSchoolId
        // With duplicate school ids, every card sharing the selected id is highlighted.
        val bg = if (selected) Color(0xFF0396FF) else Color(0xFFF4F5FA)
        val tc = if (selected) Color.White else Color(0xFF616676)
        // The background comes before the padding, so the rounded colour fills the padded area,
        // and the full-width click target spans the whole card.
        Text(
            school.name,
            modifier = Modifier.fillMaxWidth()
                .background(bg, shape = RoundedCornerShape(4.dp))
                .padding(vertical = 4.dp)
                .clickableSilently { viewModel.onSchoolClicked(school) },
            color = tc, fontSize = 14.sp, textAlign = TextAlign.Center
        )
    }
}
