/*
 * Launches a coroutine in the caller's scope that waits two seconds, then passes both state
 * holders to TestComposeActivity with year 2025 and month 12.
 */
package com.jj.compose2.test

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchCalendarSelection(
    currentSelectedYear: MutableIntState,
    currentSelectedMonth: MutableIntState
) {
    launch {
        // 延迟 2 秒后更新选中的年月
        delay(2000)
        TestComposeActivity.setCurrentSelectedYear(currentSelectedYear, 2025)
        TestComposeActivity.setCurrentSelectedMonth(currentSelectedMonth, 12)

    }
}
