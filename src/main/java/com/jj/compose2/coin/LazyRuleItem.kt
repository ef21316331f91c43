/*
 * Renders one swipeable rule row from items[index], which counts as open only when the shared
 * openedItemState holds that rule's id.
 */
package com.jj.compose2.coin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jj.common.utils.Logger
import com.jj.compose2.widget.SimpleSwipeItemFinal

@Composable
internal fun LazyItemScope.LazyRuleItem(
    items: List<Any>,
    index: Int,
    openedItemState: MutableState<String>,
    viewModel: CoinViewModel,
    studentId: String,
) {
    // Any element that is not a WrapCoinRule throws ClassCastException here.
    val item = items[index] as CoinBean.WrapCoinRule
    Logger.d("LazyColumn.item" + item.id + " ReCompose")
    // Both callbacks are remembered per state and item, so every recomposition passes the same
    // instances; reading openedItemState.value here makes the row recompose when the opened id
    // changes.
    SimpleSwipeItemFinal(
        { CoinRuleItem(item, viewModel, studentId)(this) },
        { RowActionsContent(viewModel, item) },
        100.dp,
        openedItemState.value == item.id,
        remember(openedItemState, item) { OpenedItemToggle(item, openedItemState) },
        remember(openedItemState, item) { CloseOpenedItem(item, openedItemState) },
        Modifier.fillMaxWidth().padding(horizontal = 16.dp)
    )
}
