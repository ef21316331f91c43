/*
 * Passes every argument unchanged to CoinMainPageBody, nested inside SafeContent along with the
 * scaffold's innerPadding and a fixed ARGB color.
 */
package com.jj.compose2.coin

import android.app.Activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.jj.compose.ui.SafeContent

@Composable
internal fun CoinMainPageContent(
    innerPadding: PaddingValues,
    activity: Activity?,
    coinInfos: CoinBean.WrappedCoinInfo?,
    viewModel: CoinViewModel,
    studentId: String,
    modifier: Modifier,
    openedItemState: MutableState<String>,
    listState: LazyListState
) {
    // openedItemState and listState are passed in rather than created here, so the body shares the
    // caller's opened-row id and scroll position.
    SafeContent(innerPadding, Color(0xFFF4F8FF)) {
        CoinMainPageBody(
            activity,
            coinInfos,
            viewModel,
            studentId,
            modifier,
            openedItemState,
            listState
        )
    }
}
