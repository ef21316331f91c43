/*
 * Models a load result as Loading, Success with data, or Error with a message, plus a boolean
 * check for each.
 */
package com.jj.compose.global

sealed class DataState<out T> {
    object Loading : DataState<Nothing>()
    data class Success<out T>(val data: T) : DataState<T>()
    data class Error(val msg: String) : DataState<Nothing>()

    val isLoading: Boolean get() = this is Loading
    val isSuccess: Boolean get() = this is Success
    val isError: Boolean get() = this is Error
}
