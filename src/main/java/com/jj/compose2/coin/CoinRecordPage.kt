package com.jj.compose2.coin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jj.compose.global.isSuccess
import com.jj.compose.ui.HorizontalFill
import com.jj.compose.ui.SafeContent
import com.jj.compose.ui.Toolbar
import com.jj.compose.ui.TranslucentBar
import com.jj.compose.ui.VerticalSpace

/**
 * 积分记录 (route_coin_record): the student's coin log, page by page; the next page loads when the end of the list
 * comes into view.
 */
@Composable
fun CoinRecordPage(navController: NavController, innerPadding: PaddingValues, viewModel: CoinViewModel, studentId: String) {
    val records = viewModel.coinRecords.collectAsState().value
    val listState = rememberLazyListState()
    val atEnd = remember {
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 }
    }
    LaunchedEffect(studentId) { viewModel.coinRecord(studentId) }
    LaunchedEffect(atEnd.value) { if (atEnd.value && viewModel.hasMore) viewModel.coinRecord(studentId, refresh = false) }
    TranslucentBar {
        SafeContent(innerPadding, Color(0xFFF4F8FF)) {
            Toolbar("积分记录", { navController.popBackStack() })
            records.isSuccess { list ->
                LazyColumn(state = listState, modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    item { VerticalSpace(0) }
                    items(list, key = { it.id }) { record ->
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                                .background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp)
                        ) {
                            Column {
                                Text(record.name, color = Color(0xFF242939), fontSize = 16.sp)
                                VerticalSpace(4)
                                Text(record.time, color = Color(0xFF8E93A3), fontSize = 12.sp)
                            }
                            HorizontalFill()
                            // a gain (type "1") with "+", a deduction with "-", as CoinRecordAdapter shows them
                            if (record.type == "1") Text("+" + record.num, color = Color(0xFF0396FF), fontSize = 16.sp)
                            else Text("-" + record.num, color = Color(0xFFFF8F1F), fontSize = 16.sp)
                        }
                    }
                }
            }
        }
    }
}
