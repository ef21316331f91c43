/*
 * Holds the feedback screen's danmu list and a set of toggled ids, exposing both as read-only
 * StateFlows. Creating the view model immediately fills the list with twelve generated entries.
 * The screen flips ids in and out of the set through toggleDanmuSelection.
 */
package com.taltetia.zyjl.kotlin.feedback

import androidx.lifecycle.ViewModel

import com.taltetia.common.mvvm.DataState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FeedbackViewModel : ViewModel() {

    // 筛选出来的弹幕（DataState 包装）
    private val _danmus = MutableStateFlow<DataState<List<Danmu>>>(DataState.Loading)
    val danmus: StateFlow<DataState<List<Danmu>>> = _danmus.asStateFlow()

    // 已选中的用户 ID 列表
    private val _selectedUserIds = MutableStateFlow<Set<Int>>(emptySet())
    val selectedUserIds: StateFlow<Set<Int>> = _selectedUserIds.asStateFlow()

    init {
        // 初始化时加载弹幕
        fetchDanmus()
    }

    /**
     * 切换弹幕选中状态
     */
    fun toggleDanmuSelection(danmuId: Int) {
        // update applies the change atomically and builds a new immutable set, so the StateFlow
        // emits; for example, {3} toggled with 3 gives {} and with 5 gives {3, 5}.
        _selectedUserIds.update { currentIds ->
            if (currentIds.contains(danmuId)) {
                currentIds - danmuId
            } else {
                currentIds + danmuId
            }
        }
    }

    private fun fetchDanmus() {

        _danmus.update { DataState.Loading }

        // 模拟加载
        val mockDanmus = mutableListOf<Danmu>()
        for (i in 1..12) { // 模拟应该是12个
            val danmu = Danmu()
            danmu.id = i
            danmu.content = "我是弹幕[$i]"
            // Counts fall in 1..100: Math.random() is in [0,1), so the value lies in [1,101)
            // before truncation.
            danmu.count = (Math.random() * 100 + 1).toInt()
            mockDanmus.add(danmu)
        }
        // Loading and then Success are set back to back on the same thread, so a collector may see
        // only Success.
        _danmus.update { DataState.Success(mockDanmus) } //这是个转换的函数，相当于赋值
    }
}
