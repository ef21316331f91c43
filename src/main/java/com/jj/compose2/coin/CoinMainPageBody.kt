package com.jj.compose2.coin

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.ui.Toolbar
import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.clickableSilently

/**
 * The coin page: the student's total and today's points, the task / exchange tabs and the rules of the tab shown
 * (swipe a rule for edit and delete); "添加" adds a rule of the tab shown, "记录" opens the coin record.
 */
@Composable
internal fun ColumnScope.CoinMainPageBody(
    activity: Activity?,
    coinInfos: CoinBean.WrappedCoinInfo?,
    viewModel: CoinViewModel,
    studentId: String,
    modifier: Modifier,
    openedItemState: MutableState<String>,
    listState: LazyListState
) {
    val infos = coinInfos ?: CoinBean.WrappedCoinInfo()
    Toolbar("积分", { activity?.finish() }) {
        Text("记录", color = Color(0xFF0396FF), fontSize = 14.sp, modifier = Modifier.clickableSilently { viewModel.toRecordPage(studentId) })
        Box(Modifier.padding(start = 16.dp)) { ToolbarAddButton(infos, viewModel)(this) }
    }
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp).background(Color(0xFF0396FF), RoundedCornerShape(12.dp)).padding(20.dp)
    ) {
        Text("总积分", color = Color.White, fontSize = 14.sp)
        VerticalSpace(8)
        Text("${infos.total_coin}", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        VerticalSpace(8)
        Text("今日获得 ${infos.todayConsume} 积分", color = Color.White, fontSize = 14.sp)
    }
    Row(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        Text(
            "任务", fontSize = 16.sp, fontWeight = if (infos.currentIsShowingTask) FontWeight.Bold else FontWeight.Normal,
            color = if (infos.currentIsShowingTask) Color(0xFF242939) else Color(0xFF8E93A3),
            modifier = Modifier.clickableSilently { viewModel.showTaskList() }
        )
        Text(
            "兑换(${infos.availableExchangeCount})", fontSize = 16.sp,
            fontWeight = if (!infos.currentIsShowingTask) FontWeight.Bold else FontWeight.Normal,
            color = if (!infos.currentIsShowingTask) Color(0xFF242939) else Color(0xFF8E93A3),
            modifier = Modifier.clickableSilently { viewModel.showExchangeList() }
        )
    }
    VerticalSpace(12)
    val rules = infos.currentList
    LazyColumn(state = listState, modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        items(rules.size, key = { rules[it].id }) { index ->
            LazyRuleItem(rules, index, openedItemState, viewModel, studentId)
        }
    }
}
