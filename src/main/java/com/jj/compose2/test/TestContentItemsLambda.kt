/*
 * Renders a lazy list of swipeable rows where at most one row is open at a time. The shared
 * openedItemId state holds the open row's id. Each row compares its own id with it to get
 * isOpened, and writes to it through its callbacks. So when one row opens, the row that was open
 * before closes on the next recomposition.
 */
package com.jj.compose2.test

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jj.compose2.widget.SimpleSwipeItemFinal
import com.jj.compose2.widget.SwipeListItem

/**
 * "一次只展开一个"的可滑动列表:
 * 只有 id 与 openedItemId 相同的列表项处于展开状态,其余项保持收起。
 */
@Composable
fun TestContentItemsLambda(
    items: List<SwipeListItem>,
    openedItemId: MutableState<String?>
) {
    ListContentItems(items, openedItemId)
}

@Composable
private fun ListContentItems(items: List<SwipeListItem>, openedItemId: MutableState<String?>){
    LazyColumn (){
        items(items) { item ->
            /**
             * 当前项是否处于"展开"状态:由父级单一 source of truth 的 openedItemId 派生
             */
            val isOpened = openedItemId.value == item.id
            /** 打开回调:按 item 缓存,记录当前项并置开,其余项自动收起 */
            val openClose = remember(item) {
                { opened: Boolean -> openedItemId.value = if (opened) item.id else null }
            }
            /** 关闭回调:按 item 缓存,收起当前项 */
            val onClose = remember(item) {
                { if (openedItemId.value == item.id) openedItemId.value = null }
            }

            // For example, if "a" is open and row "b" calls openClose(true), the value becomes "b"
            // and row "a" recomposes closed. openClose(false) clears the state no matter which row
            // is open. onResetClose clears it only when this row is the open one, so a reset from
            // a row that is no longer open leaves the other row open.
            SimpleSwipeItemFinal(
                content = {
                    BasicText(text = item.title)
                },
                button = {},
                offsetRight = 100.dp,
                isOpened = isOpened,
                openClose = openClose,
                onResetClose = onClose,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            )
        }
    }
}
