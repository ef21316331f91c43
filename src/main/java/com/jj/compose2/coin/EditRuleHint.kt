/*
 * Shows a one-line grey hint inside a Box: the task-name prompt only when typeState holds "1", and
 * the reward-name prompt for any other value, including "".
 */
package com.jj.compose2.coin

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
internal fun BoxScope.EditRuleHint(
    typeState: MutableState<String>
) {
    Text(
        text = if (typeState.value == "1") "请输入任务名称"
        else "请输入奖励名称",
        color = Color(0xFF8E93A3),
        fontSize = 16.sp,
        maxLines = 1
    )
}
