/*
 * Holds the state of a student's coin screen and changes it from the UI, with every network call
 * routed through the injected ApiService. The raw server response is cached in originCoinInfos,
 * and a wrapped copy is published through coinInfos, which also carries the task/exchange tab
 * choice, scroll positions and dialog flags. After a successful edit, delete or redeem, both the
 * raw cache and the wrapped lists are patched locally instead of refetched. Coin records use a
 * separate paging state, and one-off navigation requests go out through events. coinInfos must
 * load before edits can patch the raw cache, and showDeleteDialog must come before deleteCoinRule.
 */
package com.jj.compose2.coin

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jj.common.utils.Logger
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.compose.global.DataState
import com.jj.compose.global.loading
import com.jj.o5wang.http.ApiService
import com.jj.o5wang.http.parse
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList
import javax.inject.Inject

@HiltViewModel
class CoinViewModel @Inject constructor(private val apiService: ApiService) : ViewModel() {

    /**
     * Raw server result; null means not loaded yet, which lets coinInfos skip repeat requests. Its
     * rules and today_coin_log lists are changed in place by the edit, delete and redeem methods.
     */
    private var originCoinInfos: CoinBean.CoinInfo? = null

    //一次性事件
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    val events = _events.asSharedFlow()

    private val _showLoading = MutableStateFlow(false)

    val showLoading = _showLoading.asStateFlow()

    private val _coinInfos = MutableStateFlow(CoinBean.WrappedCoinInfo())

    val coinInfos = _coinInfos.asStateFlow()

    /**
     * Requests only when forced or nothing is cached yet. Any failure is swallowed by runCatching:
     * state stays as it was and only the loading flag is reset afterwards.
     */
    fun coinInfos(studentId: String, forceUpdate: Boolean = false) {
        if (forceUpdate || originCoinInfos == null)
            viewModelScope.launch {
                _showLoading.value = true
                runCatching {
                    // If parse yields null, the cache is cleared, the published state is left
                    // unchanged and the next call requests again.
                    originCoinInfos =
                        apiService.studentCoinInfos(studentId).parse<CoinBean.CoinInfo>()
                    originCoinInfos?.let { _coinInfos.value = it.wrap() }
                }
                _showLoading.value = false
            }
    }

    fun showTaskList() {
        // Already on the task tab, so nothing is rebuilt; currentList gets its own copy of
        // taskList.
        if (_coinInfos.value.currentIsShowingTask) return
        viewModelScope.launch {
            _coinInfos.value = _coinInfos.value.copy(
                currentIsShowingTask = true, currentList = _coinInfos.value.taskList.toImmutableList()
            )
        }
    }

    fun showExchangeList() {
        // Mirror of showTaskList: returns early when the exchange tab is already showing.
        if (!_coinInfos.value.currentIsShowingTask) return
        viewModelScope.launch {
            _coinInfos.value = _coinInfos.value.copy(
                currentIsShowingTask = false,
                currentList = _coinInfos.value.exchangeList.toImmutableList()
            )
        }
    }

    /**
     * Stores the position in the slot of whichever tab is showing, so each tab keeps its own index
     * and offset across switches.
     */
    fun saveScrollPosition(index: Int, offset: Int) {
        viewModelScope.launch {
            if (_coinInfos.value.currentIsShowingTask)
                _coinInfos.value =
                    _coinInfos.value.copy(taskFirstVisibleItemScrollOffset = offset, taskFirstVisibleItemIndex = index)
            else _coinInfos.value =
                _coinInfos.value.copy(exchangeFirstVisibleItemScrollOffset = offset, exchangeFirstVisibleItemIndex = index)
        }
    }

    /**
     * A null rule opens the dialog for a new rule; otherwise a copy is shown so edits in the
     * dialog do not touch the item in the list.
     */
    fun showEditRuleDialog(coinRule: CoinBean.WrapCoinRule?) {
        viewModelScope.launch {
            _coinInfos.value = _coinInfos.value.copy(
                showEditDialog = true,
                currentEditCoinRule = coinRule?.copy(),
            )
        }
    }

    fun hideEditRuleDialog() {
        viewModelScope.launch {
            _coinInfos.value = _coinInfos.value.copy(showEditDialog = false)
        }
    }

    /**
     * An empty ruleId creates a rule: id is left out of the request and the parsed result is taken
     * as the new id. Type "1" rules belong to taskList and all other types to exchangeList.
     */
    fun editCoinRule(ruleId: String, name: String, type: String, num: Int) {
        viewModelScope.launch {
            _showLoading.value = true
            val map = mutableMapOf<String, String>()
            if (ruleId.isNotEmpty()) map["id"] = ruleId
            map["type"] = type
            map["name"] = name
            map["num"] = num.toString()
            // Logs each field of the request for debugging.
            Logger.d("id:${ruleId}")
            Logger.d("type:${type}")
            Logger.d("name:${name}")
            Logger.d("num:${num}")
            val result =
                runCatching { apiService.editCoinRule(map).parse() }
            _showLoading.value = false
            if (result.isSuccess) {
                val newId = result.getOrNull() ?: ""
                if (ruleId.isEmpty()) {
                    val rule = CoinBean.CoinRule(newId, type, name, num)
                    originCoinInfos?.rules?.add(rule)
                    // currentList is pointed at the list just changed, whichever tab is showing at
                    // the time.
                    if (type == "1") {
                        val tmp = ArrayList<CoinBean.WrapCoinRule>()
                        tmp.addAll(_coinInfos.value.taskList)
                        tmp.add(rule.wrap())
                        _coinInfos.value =
                            _coinInfos.value.copy(taskList = tmp, currentList = tmp)

                    } else {
                        val tmp = ArrayList<CoinBean.WrapCoinRule>()
                        tmp.addAll(_coinInfos.value.exchangeList)
                        tmp.add(rule.wrap())
                        // availableExchangeCount is kept equal to the number of exchange rules, so
                        // adding one raises it by one.
                        _coinInfos.value =
                            _coinInfos.value.copy(
                                exchangeList = tmp,
                                currentList = tmp,
                                availableExchangeCount = tmp.size
                            )
                    }
                } else if (originCoinInfos != null) {
                    // The loop has no break, so if ids repeat, the last match is the one replaced.
                    var index = -1
                    originCoinInfos?.rules?.forEachIndexed { i, r ->
                        if (r.id == ruleId) {
                            index = i
                        }
                    }
                    if (index >= 0) {
                        var rule = originCoinInfos?.rules?.removeAt(index)
                        if (rule != null) {
                            // Only num and name change; the stored type is kept, so an edit cannot
                            // move a rule between lists.
                            rule = rule.copy(num = num, name = name)
                            originCoinInfos?.rules?.add(index, rule)
                            // Reset so the same variable can hold the position of the rule in the
                            // wrapped list.
                            index = -1
                            if (type == "1") {
                                val tmp = ArrayList<CoinBean.WrapCoinRule>()
                                tmp.addAll(_coinInfos.value.taskList)
                                tmp.forEachIndexed { i, r ->
                                    if (r.id == ruleId) {
                                        index = i
                                    }
                                }
                                // A rule missing from the wrapped list leaves the published lists
                                // untouched, though the raw cache was already updated.
                                if (index >= 0) {
                                    var tmpRule = tmp.removeAt(index)
                                    tmpRule = tmpRule.copy(num = num, name = name)
                                    tmp.add(index, tmpRule)
                                    _coinInfos.value =
                                        _coinInfos.value.copy(taskList = tmp, currentList = tmp)
                                }
                            } else {
                                val tmp = ArrayList<CoinBean.WrapCoinRule>()
                                tmp.addAll(_coinInfos.value.exchangeList)
                                tmp.forEachIndexed { i, r ->
                                    if (r.id == ruleId) {
                                        index = i
                                    }
                                }
                                if (index >= 0) {
                                    var tmpRule = tmp.removeAt(index)
                                    tmpRule = tmpRule.copy(num = num, name = name)
                                    tmp.add(index, tmpRule)
                                    _coinInfos.value =
                                        _coinInfos.value.copy(exchangeList = tmp, currentList = tmp)
                                }
                            }
                        }
                    }
                }
                // The dialog closes only on success; on failure it stays open, and the toast shows
                // the exception message.
                _coinInfos.value =
                    _coinInfos.value.copy(showEditDialog = false, currentEditCoinRule = null)
                toastCSuccess("成功")

            } else {
                toastCError("失败:${result.exceptionOrNull()?.message}")
            }
        }
    }

    /**
     * Records the target that deleteCoinRule will read, so this must be called first.
     */
    fun showDeleteDialog(coinRule: CoinBean.WrapCoinRule) {
        viewModelScope.launch {
            _coinInfos.value = _coinInfos.value.copy(
                showDeleteDialog = true,
                currentDeleteCoinRule = coinRule,
            )
        }
    }

    fun hideDeleteRuleDialog() {
        viewModelScope.launch {
            _coinInfos.value =
                _coinInfos.value.copy(showDeleteDialog = false, currentDeleteCoinRule = null)
        }
    }


    fun deleteCoinRule() {
        viewModelScope.launch {
            // With no target or an empty id or type, the dialog is closed and no request is sent.
            val id = _coinInfos.value.currentDeleteCoinRule?.id ?: ""
            val type = _coinInfos.value.currentDeleteCoinRule?.type ?: ""
            if (id.isEmpty() || type.isEmpty()) {
                _coinInfos.value =
                    _coinInfos.value.copy(showDeleteDialog = false, currentDeleteCoinRule = null)
                toastCError("数据异常!请重试")
                return@launch
            }

            _showLoading.value = true
            val result = runCatching { apiService.deleteCoinRule(id).parse() }
            _showLoading.value = false
            if (result.isSuccess) {
                // Keeps the raw cache in step with the published lists.
                originCoinInfos?.rules?.removeIf { it.id == id }
                if (type == "1") {
                    val tmp = ArrayList<CoinBean.WrapCoinRule>()
                    tmp.addAll(_coinInfos.value.taskList)
                    tmp.removeIf { it.id == id }
                    _coinInfos.value =
                        _coinInfos.value.copy(taskList = tmp, currentList = tmp)

                } else {
                    val tmp = ArrayList<CoinBean.WrapCoinRule>()
                    tmp.addAll(_coinInfos.value.exchangeList)
                    tmp.removeIf { it.id == id }
                    // Deleting an exchange rule lowers availableExchangeCount to the new list
                    // size.
                    _coinInfos.value =
                        _coinInfos.value.copy(
                            exchangeList = tmp,
                            currentList = tmp,
                            availableExchangeCount = tmp.size
                        )
                }
                toastCSuccess("成功")
                _coinInfos.value =
                    _coinInfos.value.copy(showDeleteDialog = false, currentDeleteCoinRule = null)
            } else {
                toastCError("失败:${result.exceptionOrNull()?.message}")
            }
        }

    }

    /**
     * Type "2" spends coins, so it is checked against the balance before any request: with
     * total_coin 30 and num 50, only the toast appears.
     */
    fun changeCoin(rule: CoinBean.WrapCoinRule, studentId: String) {
        if (rule.type == "2" && rule.num > _coinInfos.value.total_coin) {
            toastCError("积分不够哦，先完成任务赚取积分吧!")
            return
        }
        viewModelScope.launch {
            _showLoading.value = true
            val result =
                runCatching { apiService.changeCoin(rule.id, studentId).parse() }
            _showLoading.value = false
            if (result.isSuccess) {
                // Logged locally so the cached day log matches the server without a refetch.
                originCoinInfos?.today_coin_log?.add(
                    CoinBean.CoinLog(
                        rule.id, rule.type, rule.num
                    )
                )
                if (rule.type == "1") {
                    val tmp = ArrayList<CoinBean.WrapCoinRule>()
                    tmp.addAll(_coinInfos.value.taskList)
                    // The new list holds the same rule objects as before, so this increment also
                    // shows through the previous state's list.
                    tmp.firstOrNull { it.id == rule.id }?.let { it.todayCount++ }
                    // Completing a task adds its num to both counters: total 100 and num 5 give
                    // 105, and todayConsume rises by 5.
                    val total = _coinInfos.value.total_coin + rule.num
                    val today = _coinInfos.value.todayConsume + rule.num
                    _coinInfos.value =
                        _coinInfos.value.copy(
                            taskList = tmp,
                            currentList = tmp,
                            total_coin = total,
                            todayConsume = today
                        )
                } else {
                    val tmp = ArrayList<CoinBean.WrapCoinRule>()
                    tmp.addAll(_coinInfos.value.exchangeList)
                    // Redeeming subtracts from the balance; the list is copied unchanged so that
                    // currentList and exchangeList get a fresh reference.
                    val total = _coinInfos.value.total_coin - rule.num
                    _coinInfos.value =
                        _coinInfos.value.copy(exchangeList = tmp, currentList = tmp, total_coin = total)
                }
                toastCSuccess("成功!")
            } else {
                toastCError("失败:${result.exceptionOrNull()?.message}")
            }
        }
    }

    /**
     * Coin records use their own state, separate from coinInfos.
     */
    private val _coinRecords =
        MutableStateFlow<DataState<List<CoinBean.CoinRecord>>>(DataState.Loading)

    val coinRecords = _coinRecords.asStateFlow()

    private val originCoinRecords: MutableList<CoinBean.CoinRecord> = mutableListOf()

    /**
     * Page number the next load-more call will request.
     */
    private var currentPage = 1
    /**
     * Compose state, so composables that read these getters recompose when the flags change.
     */
    private val _isLoading = mutableStateOf(false)
    val isLoading: Boolean
        get() = _isLoading.value

    private val _isLoadingMore = mutableStateOf(false)
    val isLoadingMore: Boolean
        get() = _isLoadingMore.value

    private val _hasMore = mutableStateOf(true)
    val hasMore: Boolean
        get() = _hasMore.value

    fun coinRecord(
        studentId: String, refresh: Boolean = true, after: () -> Unit = {}
    ) {
        // Drops the call while a request is running.
        if (isLoading) return
        // Refresh starts again from page 1 and replaces the list once that page arrives; loading
        // more stops once no pages remain.
        if (!refresh && !hasMore) return
        // Refresh always asks for page 1; load-more asks for the stored next page.
        val page = if (refresh) 1 else currentPage

        viewModelScope.launch {
            _isLoading.value = true
            _coinRecords.loading()
            val result = runCatching {
                apiService.coinLog(studentId, page).parse()
            }
            if (result.isSuccess) {
                val info = result.getOrNull()
                // Cleared only after the refresh succeeds, so a failed refresh keeps the old
                // records.
                if (refresh) originCoinRecords.clear()
                currentPage = page
                // A positive nextPage means more pages: after page 2 with nextPage 3, hasMore is
                // true and currentPage becomes 3; with nextPage 0 or null, hasMore is false and
                // currentPage stays 2.
                _hasMore.value = (info?.nextPage ?: 0) > 0
                if (hasMore) currentPage++
                originCoinRecords.addAll(info?.items ?: emptyList())
                // genId runs on every stored record, earlier pages included, each time a page
                // arrives.
                originCoinRecords.forEach { it.genId() }
                // Publishes a snapshot copy so later changes to the backing list do not change
                // what was emitted.
                _coinRecords.value = DataState.Success(originCoinRecords.toImmutableList())
            } else {
                // On failure the records already held are published again as success, so the
                // screen keeps its earlier data.
                _coinRecords.value = DataState.Success(originCoinRecords.toImmutableList())
                toastCError("失败:${result.exceptionOrNull()?.message}")
            }
            _isLoading.value = false
            // Runs after the flags are reset, on success and failure alike, such as to end a
            // pull-to-refresh indicator.
            after()
        }
    }

    fun toRecordPage(studentId: String) {
        // The route is sent as a one-off event; a collector of events is expected to navigate.
        viewModelScope.launch { _events.emit(Routes.ROUTE_COIN_RECORD) }
    }

}
