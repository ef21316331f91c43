/*
 * Draws a toolbar text action that opens the rule editor with a fresh WrapCoinRule. It uses the
 * same showEditRuleDialog path that EditRuleClick uses for existing rules.
 */
package com.jj.compose2.coin

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.jj.compose.ui.clickableSilently

internal class ToolbarAddButton(
    private val operator: CoinBean.WrappedCoinInfo,
    private val model: CoinViewModel
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        Text(
            "添加", color = Color(0xFF0396FF), fontSize = 14.sp,
            modifier = Modifier.clickableSilently {
                // New rule of the kind currently shown: "1" for tasks, "2" otherwise
                model.showEditRuleDialog(
                    CoinBean.WrapCoinRule(
                        type = if (operator.currentIsShowingTask) "1" else "2"
                    )
                )
            })
    }
}
