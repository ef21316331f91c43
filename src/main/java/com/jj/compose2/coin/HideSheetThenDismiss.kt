package com.jj.compose2.coin

import androidx.compose.material3.SheetState

internal suspend fun hideSheetThenDismiss(
    cancel: (Function0<Unit>)?,
    sheetState: SheetState,
    onDismissRequest: (Function0<Unit>)?
) {
    cancel?.invoke()
    sheetState.hide()
    // Runs only after hide() returns; if hide() is cancelled, it never runs.
    onDismissRequest?.invoke()
}
