package com.taltetia.zyjl.compose.global

/**
 * 仅表示网络请求时的数据结构
 */
sealed class DataState<out DATA> {
    /** 正常状态，包含数据 */
    data class Success<out DATA>(val data: DATA) : DataState<DATA>()

    /** 错误状态 */
    data class Error(val msg: String) : DataState<Nothing>()

    /** 加载中状态 */
    data object Loading : DataState<Nothing>()

    /** 检查是否为加载状态 */
    fun isLoading() = this is Loading
}
