/*
 * Passes on only events whose exact runtime class equals the sample's; subclasses don't match.
 */
@file:JvmName("EventBusKt")

package com.jj.compose.ev

suspend fun EventBus.register(evType: Event, action: (Event) -> Unit) {
    this.events.collect { ev ->
        if (ev::class.java == evType::class.java) action(ev)
    }
}
