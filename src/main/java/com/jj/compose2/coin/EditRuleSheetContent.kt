package com.jj.compose2.coin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.ui.EditText
import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.clickableSilently
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The rule form of the bottom sheet: task (奖励积分) or exchange (消耗积分) for a new rule, the name and the points;
 * "取消" and "保存" hide the sheet, "保存" first hands the form to onSave.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EditRuleSheetContent(
    isEdit: Boolean,
    coinRuleJudge: MutableState<String>,
    coinRuleName: MutableState<String>,
    coinRulePoint: MutableState<String>,
    coroutineScope: CoroutineScope,
    onCancel: (() -> Unit)?,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    onSave: ((id: String, type: String, name: String, point: String) -> Unit)?,
    coinRule: CoinBean.WrapCoinRule
) {
    Column(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 24.dp)) {
        Text(
            if (isEdit) "编辑规则" else "添加规则", color = Color(0xFF242939), fontSize = 18.sp,
            fontWeight = FontWeight.Bold, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center
        )
        if (!isEdit) {
            VerticalSpace(20)
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                listOf("1" to "奖励积分", "2" to "消耗积分").forEach { (type, label) ->
                    val selected = coinRuleJudge.value == type
                    Text(
                        label, fontSize = 14.sp, textAlign = TextAlign.Center,
                        color = if (selected) Color.White else Color(0xFF616676),
                        modifier = Modifier.weight(1f)
                            .background(if (selected) Color(0xFF0396FF) else Color(0xFFF4F5FA), RoundedCornerShape(4.dp))
                            .padding(vertical = 6.dp).clickableSilently { coinRuleJudge.value = type }
                    )
                }
            }
        }
        VerticalSpace(20)
        Box(modifier = Modifier.fillMaxWidth().background(Color(0xFFF4F5FA), RoundedCornerShape(8.dp)).padding(12.dp)) {
            EditText(coinRuleName, 1, modifier = Modifier.fillMaxWidth().height(24.dp), hint = { EditRuleHint(coinRuleJudge) }) {}
        }
        VerticalSpace(12)
        Box(modifier = Modifier.fillMaxWidth().background(Color(0xFFF4F5FA), RoundedCornerShape(8.dp)).padding(12.dp)) {
            EditText(
                coinRulePoint, 1, modifier = Modifier.fillMaxWidth().height(24.dp),
                hint = { Text("请输入积分数", color = Color(0xFF8E93A3), fontSize = 16.sp) }
            ) {}
        }
        VerticalSpace(24)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "取消", color = Color(0xFF0396FF), fontSize = 16.sp, textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f).background(Color(0x1A0396FF), RoundedCornerShape(40.dp)).padding(vertical = 12.dp)
                    .clickableSilently { coroutineScope.launch { hideSheetThenDismiss(onCancel, sheetState, onDismissRequest) } }
            )
            Text(
                "保存", color = Color.White, fontSize = 16.sp, textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f).background(Color(0xFF0396FF), RoundedCornerShape(40.dp)).padding(vertical = 12.dp)
                    .clickableSilently {
                        coroutineScope.launch {
                            hideEditRuleSheet(onSave, coinRule, coinRuleName, coinRulePoint, sheetState, onDismissRequest, coinRuleJudge)
                        }
                    }
            )
        }
    }
}
