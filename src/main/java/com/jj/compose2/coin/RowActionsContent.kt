package com.jj.compose2.coin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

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
    // Both click handlers are remembered per viewModel and item, so recomposition reuses them and
    // a different item gets fresh ones.
    Image(
        painterResource(id = R.drawable.o5wang_icon_edit_black_24),
        contentDescription = "",
        modifier = Modifier.size(24.dp).clickableSilently(
            remember(viewModel, item) { EditRuleClick(viewModel, item) }
        )
    )
    HorizontalSpace(20.dp)
    Image(
        painterResource(id = R.drawable.o5wang_icon_delete_red_24_v2),
        contentDescription = "",
        modifier = Modifier.size(24.dp).clickableSilently(
            remember(viewModel, item) { DeleteRuleClick(viewModel, item) }
        )
    )
    // Icons 24+24 plus spacing 16+20+16 total 100dp, the same width LazyRuleItem passes to
    // SimpleSwipeItemFinal.
    HorizontalSpace(16.dp)
}
