@file:JvmName("DataStateKt")

package com.jj.compose.global

import androidx.compose.runtime.Composable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * This never emits Loading itself; call loading() first if a loading state is wanted. A request that
 * gives no result (the parsed response is null) ends in Error.
 */
suspend fun <T> MutableStateFlow<DataState<T>>.runWith(exec: suspend () -> T?) {
    try {
        value = DataState.Success(exec()!!)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // A null exception message becomes fixed fallback text, so Error always carries a string.
        value = DataState.Error(e.message ?: "UnKnown Error")
    }
}

fun <T> MutableStateFlow<DataState<T>>.loading() {
    value = DataState.Loading
}

@Composable
fun <T> DataState<T>.inLoading(exec: @Composable () -> Unit) {
    if (isLoading) exec()
}

@Composable
fun <T> DataState<T>.isSuccess(exec: @Composable (T) -> Unit) {
    if (this is DataState.Success) exec(data)
}

@Composable
fun <T> DataState<T>.isError(exec: @Composable (String) -> Unit) {
    if (this is DataState.Error) exec(msg)
}
