/*
 * Draws one coin rule as a white rounded row: the rule name, its point amount, a gap, and an
 * action button at the end. Which button appears depends on item.isTask() and item.todayCount.
 * Each button gets a small click object that holds the same CoinViewModel, rule and student
 * string, so tapping never reaches the view model without them. The class is a composable function
 * of BoxScope, so an instance can be passed wherever such content is expected.
 */
package com.jj.compose2.coin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jj.compose.ui.HorizontalFill
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.clickableSilently

/**
 * The constructor values are fixed for this instance; a changed rule or todayCount needs a new
 * CoinRuleItem for the button to change.
 */
internal class CoinRuleItem(
    private val item: CoinBean.WrapCoinRule,
    private val model: CoinViewModel,
    private val student: String
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        Row(
            Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(12.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            Text(item.name, color = Color(0xFF242939), fontSize = 16.sp)
            HorizontalSpace(20.dp)
            // Type "1" adds a plus sign, so num 5 gives "+5"; any other type prints num with no
            // sign added.
            Text(
                if (item.type == "1") {
                    "+${item.num}积分"
                } else {
                    "${item.num}积分"
                }, color = Color(0xFF0396FF), fontSize = 14.sp
            )
            HorizontalFill()
            HorizontalSpace(12.dp)
            // Task rules get a 72 dp check-in button; all other rules get the 58 dp redeem button.
            if (item.isTask()) {
                // A todayCount above zero shows the count on a tinted button; zero or below shows
                // the solid first check-in button. Both handlers call changeCoin the same way, so
                // the two differ only in look.
                if (item.todayCount > 0) {
                    Text(
                        "打卡 x${item.todayCount}", Modifier
                            .size(72.dp, 24.dp)
                            .background(Color(0x1A0396FF), RoundedCornerShape(12.dp))
                            .clickableSilently(onClick = RepeatCheckInClick(model, item, student)),
                        color = Color(0xFF0396FF), fontSize = 12.sp, textAlign = TextAlign.Center
                    )
                } else {
                    Text(
                        "打卡", Modifier
                            .size(72.dp, 24.dp)
                            .background(Color(0xFF0396FF), RoundedCornerShape(12.dp))
                            .clickableSilently(onClick = FirstCheckInClick(model, item, student)),
                        color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center
                    )
                }
            } else {
                Text(
                    "兑换", Modifier
                        .size(58.dp, 24.dp)
                        .background(Color(0xFF0396FF), RoundedCornerShape(12.dp))
                        .clickableSilently(onClick = RedeemClick(model, item, student)),
                    color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center
                )
            }
        }
    }
}
