/*
 * Forwards register, unregister and post to the default EventBus and skips null arguments.
 * runCatching swallows every exception, so a failure such as registering the same object twice
 * passes silently.
 */
package com.jj.common.utils

import org.greenrobot.eventbus.EventBus

object EventBusHelper {
    fun register(subscriber: Any?) {
        runCatching {
            if (subscriber != null) {
                EventBus.getDefault().register(subscriber)
            }
        }
    }

    fun unregister(subscriber: Any?) {
        runCatching {
            if (subscriber != null) {
                EventBus.getDefault().unregister(subscriber)
            }
        }
    }

    fun send(event: Any?) {
        runCatching {
            if (event != null) {
                EventBus.getDefault().post(event)
            }
        }
    }
}
