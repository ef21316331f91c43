/*
 * Shows the coin rule page for one student, plus the bottom sheet used to add or edit a rule.
 * CoinMainPage asks the view model to load the student's coin infos and renders the collected
 * state. The loading, delete and edit dialogs are shown or hidden by flags in that state. The id
 * of the swiped-open row is local state: scrolling, dismissing a dialog and saving all reset it to
 * an empty string. The list scroll position is restored from the loaded infos and written back
 * through saveScrollPosition when the page is destroyed. EditRuleDialog keeps its own field state,
 * rebuilt whenever show changes, and drives the sheet from that flag.
 */
package com.jj.compose2.coin

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.jj.common.utils.Logger
import com.jj.compose.global.OnDestroy
import com.jj.compose.ui.DeleteDialog
import com.jj.compose.ui.LoadingDialog
import com.jj.compose.ui.TranslucentBar
import kotlinx.coroutines.delay
import kotlin.math.abs

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoinMainPage(
    navController: NavController, innerPadding: PaddingValues,
    viewModel: CoinViewModel,
    studentId: String = "",
    modifier: Modifier = Modifier
) {
    // Keyed on studentId, so switching to another student reloads the infos, while plain
    // recompositions with the same id do not.
    LaunchedEffect(studentId) {
        viewModel.coinInfos(studentId)
    }
    LaunchedEffect(Unit) {
        // Only the coin record route event leads to navigation; any other event from the flow is
        // ignored here.
        viewModel.events.collect { if (it == Routes.ROUTE_COIN_RECORD) navController.navigate(Routes.ROUTE_COIN_RECORD) }
    }

    val coinInfosState = viewModel.coinInfos.collectAsState()
    val coinInfos = coinInfosState.value

    val currentIsShowingTask = coinInfos.currentIsShowingTask
    // An empty string means no row is open; keying on currentIsShowingTask drops any open row when
    // the shown task changes.
    val openedItemId =
        remember(currentIsShowingTask) { mutableStateOf("") }

    // 记录状态
    val listState =
        rememberLazyListState(
            initialFirstVisibleItemIndex = coinInfos.scrollPosition(),
            initialFirstVisibleItemScrollOffset = coinInfos.scrollOffset()
        )

    // 监听滑动状态，如果开始滑动且有打开的项目，则关闭它
    val isScrolling = listState.isScrollInProgress
    // The effect restarts whenever scrolling starts or stops; the 50 ms re-check means a scroll
    // that ends within that window leaves the open row alone.
    LaunchedEffect(isScrolling) {
        if (listState.isScrollInProgress && openedItemId.value.isNotEmpty()) {
            // 添加延迟确保只有真正的滑动才会关闭
            delay(50)
            if (listState.isScrollInProgress) {
                openedItemId.value = ""
            }
        }
    }

    // 监听滚动位置变化
    val lastFirstVisibleItem = remember { mutableStateOf(0) }
    LaunchedEffect(listState.firstVisibleItemIndex) {
        val currentFirstVisibleItem = listState.firstVisibleItemIndex
        // Any change of the first visible index closes the open row, for example moving from index
        // 3 to 4; the stored index is updated on every run.
        if (abs(currentFirstVisibleItem - lastFirstVisibleItem.value) > 0 && openedItemId.value.isNotEmpty()) {
            openedItemId.value = ""
        }
        lastFirstVisibleItem.value = currentFirstVisibleItem
    }

    // The saved index and offset are what scrollPosition and scrollOffset feed back into
    // rememberLazyListState on the next visit.
    OnDestroy(end = { viewModel.saveScrollPosition(listState.firstVisibleItemIndex,listState.firstVisibleItemScrollOffset) })

    // 添加返回键拦截
    val showEditDialogState = remember { mutableStateOf(false) }
    // Mirrored from the view model on every recomposition, so the sheet follows the state flow
    // rather than local changes.
    showEditDialogState.value = coinInfos.showEditDialog

    // 使用 remember 缓存 BackHandler 的 lambda
    val onBackPressed = remember(viewModel) {
        { viewModel.hideEditRuleDialog() }
    }

    // Back is intercepted only while the edit dialog is shown, so it closes the dialog instead of
    // leaving the page.
    BackHandler(coinInfos.showEditDialog, onBack = onBackPressed)

    val context = LocalContext.current
    // Null when the context is not an Activity; the content receives it as nullable.
    val activity = context as? Activity
    TranslucentBar {
        CoinMainPageContent(
            innerPadding,
            activity,
            coinInfos,
            viewModel,
            studentId,
            modifier,
            openedItemId,
            listState,
        )
    }

    val showLoading = viewModel.showLoading.collectAsState().value
    LoadingDialog(showLoading, "处理中...", false, {})

    // 确认删除规则对话框
    val onDeleteDismiss = remember(viewModel, openedItemId) {
        {
            viewModel.hideDeleteRuleDialog()
            openedItemId.value = ""
        }
    }
    val onDeleteConfirm = remember(viewModel) {
        { viewModel.deleteCoinRule() }
    }
    DeleteDialog(coinInfos.showDeleteDialog, "确认移除?",
        onDismiss = onDeleteDismiss,
        onConfirm = onDeleteConfirm
    )
    // 编辑规则对话框
    val onEditDismiss = remember(viewModel, openedItemId) {
        {
            viewModel.hideEditRuleDialog()
            openedItemId.value = ""
        }
    }
    val onEditCancel = remember(openedItemId) {
        { openedItemId.value = "" }
    }
    val onEditSave = remember(viewModel, openedItemId) {
        { id: String, type: String, name: String, num: String ->
            val com = num.toIntOrNull() ?: 0
            openedItemId.value = ""
            viewModel.editCoinRule(id, name, type, com)
        }
    }
    // With no rule selected, a default WrapCoinRule is passed; its empty id opens the sheet in add
    // mode.
    EditRuleDialog(showEditDialogState.value, coinInfos.currentEditCoinRule ?: CoinBean.WrapCoinRule(),
        onDismissRequest = onEditDismiss,
        onCancel = onEditCancel,
        onSave = onEditSave
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditRuleDialog(
    show: Boolean = true,
    coinRule: CoinBean.WrapCoinRule = CoinBean.WrapCoinRule(),
    onDismissRequest: () -> Unit,
    onCancel: (() -> Unit)? = null,
    onSave: ((id: String, type: String, name: String, point: String) -> Unit)? = null
) {
    // 用于标记模式，如果id不为空，则是编辑模式
    val isEdit = coinRule.id.isNotEmpty()

    // 奖惩
    val coinRuleJudge = remember(show) {
        // In edit mode the stored type is kept as is, even if empty; in add mode an empty type
        // defaults to "1".
        mutableStateOf(
            if (isEdit) coinRule.type else {
                if (coinRule.type.isEmpty()) {
                    "1"
                } else coinRule.type
            }
        )
    }

    // 积分名称
    val coinRuleName = remember(show) {
        mutableStateOf(
            coinRule.name
        )
    }
    // 积分数
    val coinRulePoint = remember(show) {
        // A zero or negative num shows an empty field; for example, 5 shows "5" and 0 shows "".
        mutableStateOf(
            if (coinRule.num > 0) coinRule.num.toString() else ""
        )
    }

    // 配置 confirmValueChange 以防止处于 PartiallyExpanded 状态
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { state ->
            Logger.d("confirmValueChange:" + state.name)
            state != SheetValue.PartiallyExpanded
        }
    )
    // When show turns false, the sheet is hidden first and onDismissRequest is called afterwards.
    // This also happens once on first composition with show false.
    LaunchedEffect(show) {
        if (show) sheetState.show() else {
            sheetState.hide()
            onDismissRequest()
        }
    }

    val coroutineScope = rememberCoroutineScope()

    // The sheet is composed only while show is true.
    if (show) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            scrimColor = Color(0x99000000)
        ) {
            EditRuleSheetContent(
                isEdit,
                coinRuleJudge,
                coinRuleName,
                coinRulePoint,
                coroutineScope,
                onCancel,
                sheetState,
                onDismissRequest,
                onSave,
                coinRule
            )
        }
    }
}


@Preview
@Composable
fun CoinMainPagePreview() {
    // Previews the page for student "3" with a Hilt-provided view model.
    CoinMainPage(rememberNavController(), PaddingValues(0.dp), hiltViewModel(), "3")
}
