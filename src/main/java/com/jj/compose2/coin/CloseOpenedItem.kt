/*
 * Clears the shared opened-row id unless it equals this item's id, so with state "7" and item "3"
 * it becomes "".
 */
package com.jj.compose2.coin

import androidx.compose.runtime.MutableState

/** 当前展开项不是此项时，清空展开项。 */
internal class CloseOpenedItem(
    private val item: CoinBean.WrapCoinRule,
    private val openedItemState: MutableState<String>,
) : Function0<Unit> {

    override fun invoke() {
        if (openedItemState.value != item.id) {
            openedItemState.value = ""
        }
    }
}
