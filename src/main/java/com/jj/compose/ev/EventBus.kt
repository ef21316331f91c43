/*
 * Holds one app-wide SharedFlow of Event: producers call emit, collectors read events, and late
 * subscribers get no earlier events.
 */
package com.jj.compose.ev

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class EventBus @Inject constructor() {
    // 核心：Shared Flow，无回放，背压安全
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 64)
    val events: SharedFlow<Event> = _events.asSharedFlow()

    /**
     * With no subscribers the event is dropped; otherwise emit suspends only after 64 events are
     * already buffered.
     */
    suspend fun emit(ev: Event) {
        _events.emit(ev)
    }
}
