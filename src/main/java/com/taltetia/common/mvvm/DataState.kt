/*
 * Sealed state for async data: loading, success carrying the data, or error with a message.
 */
package com.taltetia.common.mvvm

// 定义一个密封类，用于表示不同的状态
sealed class DataState<out T> {
    object Loading : DataState<Nothing>()
    data class Success<T>(val data: T) : DataState<T>()
    data class Error(val msg: String) : DataState<Nothing>()

    fun isLoading(): Boolean {
        return this is Loading
    }
}
