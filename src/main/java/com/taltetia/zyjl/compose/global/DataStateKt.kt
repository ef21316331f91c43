@file:JvmName("DataStateKt")

package com.taltetia.zyjl.compose.global

import androidx.compose.runtime.Composable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 执行网络请求并更新状态的工具函数
 * 自动处理成功和错误状态
 */
suspend fun <T> MutableStateFlow<DataState<T>>.runWith(exec: suspend () -> T) = try {
    // The previous value, such as Loading, stays until exec finishes; only then is it replaced.
    value = DataState.Success(exec.invoke())
} catch (e: CancellationException) {
    throw e
} catch (t: Throwable) {
    // Any other failure becomes Error; a null message falls back to fixed text, so msg is never null.
    value = DataState.Error(t.message ?: "Known Error")
}

/**
 * 加载状态处理扩展函数
 * 仅在数据处于加载状态时执行给定代码
 */
@Composable fun <T> DataState<T>.inLoading(exec: @Composable () -> Unit) {
    if (isLoading()) exec()
}

/**
 * 成功状态处理扩展函数
 * 仅在数据处于成功状态时执行给定代码
 */
@Composable fun <T> DataState<T>.isSuccess(exec: @Composable (T) -> Unit) {
    when (this) {
        is DataState.Success -> exec(data)
        else -> {}
    }
}

/**
 * 错误状态处理扩展函数
 * 仅在数据处于错误状态时执行给定代码
 */
@Composable fun <T> DataState<T>.isError(exec: @Composable (String) -> Unit) {
    when (this) {
        is DataState.Error -> exec(msg)
        else -> {}
    }
}
