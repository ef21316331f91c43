/*
 * Stores this item's id in the shared opened-row state when opened is true, and otherwise resets
 * it to "".
 */
package com.jj.compose2.coin

import androidx.compose.runtime.MutableState

internal class OpenedItemToggle(
    private val item: CoinBean.WrapCoinRule,
    private val openedItemState: MutableState<String>,
) : Function1<Boolean, Unit> {

    override fun invoke(opened: Boolean) {
        openedItemState.value = if (opened) item.id else ""
    }

}
