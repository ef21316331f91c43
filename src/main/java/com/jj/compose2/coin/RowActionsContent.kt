/*
 * Lays out the edit and delete actions inside the caller's Row, each as a clickable column with an
 * icon over a label, separated by fixed spacers.
 */
package com.jj.compose2.coin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.clickableSilently
import com.fenledex.jj.R

/**
 * 划出操作区：编辑 / 删除。
 */
@Composable
internal fun RowScope.RowActionsContent(
    viewModel: CoinViewModel,
    item: CoinBean.WrapCoinRule,
) {
    HorizontalSpace(16.dp)
    // The edit handler is remembered with viewModel and item as keys, so the same EditRuleClick is
    // reused across recompositions and is rebuilt only when either key changes.
    Column(
        modifier = Modifier.clickableSilently(
            remember(viewModel, item) { EditRuleClick(viewModel, item) }
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(id = R.drawable.o5wang_icon_edit_black_24), contentDescription = "", modifier = Modifier.size(24.dp))
        Text("编辑", color = Color(0xFF242939), fontSize = 12.sp)
    }
    // The 20dp gap between edit and delete is wider than the 16dp outer margins; changing any
    // spacer or icon size changes the total width the swipe row expects.
    HorizontalSpace(20.dp)
    // Delete gets its own remembered DeleteRuleClick under the same keys, so a tap on either
    // column calls only that column's handler.
    Column(
        modifier = Modifier.clickableSilently(
            remember(viewModel, item) { DeleteRuleClick(viewModel, item) }
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(id = R.drawable.o5wang_icon_delete_red_24_v2), contentDescription = "", modifier = Modifier.size(24.dp))
        Text("删除", color = Color(0xFFFE5656), fontSize = 12.sp)
    }
    // Each picture, its word under it, is 24dp wide; with spacing 16+20+16 they total 100dp, the
    // same width LazyRuleItem passes to SimpleSwipeItemFinal.
    HorizontalSpace(16.dp)
}
