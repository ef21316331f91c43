/*
 * Runs cancel, awaits sheetState.hide(), then calls onDismissRequest; null callbacks are skipped,
 * and cancellation during hide skips the dismissal.
 */
package com.jj.compose2.coin

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheetThenDismiss(
    cancel: (Function0<Unit>)?,
    sheetState: SheetState,
    onDismissRequest: (Function0<Unit>)?
) {
    cancel?.invoke()
    sheetState.hide()
    onDismissRequest?.invoke()
}
