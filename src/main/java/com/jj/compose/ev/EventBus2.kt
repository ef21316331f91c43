/*
 * A bus like EventBus, but it carries any object and register picks out events by type.
 */
package com.jj.compose.ev

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class EventBus2 @Inject constructor() {
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val events: SharedFlow<Any> = _events.asSharedFlow()

    suspend fun emit(ev: Any) {
        _events.emit(ev)
    }

    // 泛型注册方法
    suspend inline fun <reified T> register(evType: Class<T>, noinline action: (T) -> Unit) {
        // Collecting a SharedFlow never completes, so register suspends until its coroutine is
        // cancelled; only instances of the reified T reach action.
        events.collect { ev ->
            if (ev is T) action(ev)
        }
    }
}
