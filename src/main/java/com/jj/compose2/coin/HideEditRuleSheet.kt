/*
 * Passes the edited rule values to the optional confirm callback, then suspends until the sheet
 * has hidden before calling the optional dismiss callback.
 */
package com.jj.compose2.coin

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideEditRuleSheet(
    confirm: ((id: String, type: String, name: String, coin: String) -> Unit)?,
    editCoinInfo: CoinBean.WrapCoinRule,
    name: MutableState<String>,
    coinCount: MutableState<String>,
    sheetState: SheetState,
    onDismissRequest: (() -> Unit)?,
    it: MutableState<String>
) {
    confirm?.invoke(
        editCoinInfo.id,
        it.value,
        name.value,
        coinCount.value
    )
    sheetState.hide()
    // Runs only after hide() returns, so a cancellation while hiding skips it.
    onDismissRequest?.invoke()
}
