/*
 * Routes a nullable throwable to callbacks. A null receiver does nothing. An UnLoginError goes to
 * ErrorHandler, or to the separate callback in the two-callback overload. Every other throwable
 * passes its message, or an empty string when there is none, to block.
 */
package com.jj.o5wang.http

import com.jj.o5wang.http.error.UnLoginError

fun Throwable?.process(block: (msg: String) -> Unit) {
    if (this == null) {
        return
    }
    if (this is UnLoginError) {
        ErrorHandler.processUnLoginError()
    } else {
        block(message ?: "")
    }
}

/**
 * Unlike process, block still runs after the UnLoginError hook, so every non-null receiver reaches
 * block.
 */
fun Throwable?.processSequential(block: (msg: String) -> Unit) {
    if (this == null) {
        return
    }
    if (this is UnLoginError) {
        ErrorHandler.processUnLoginError()
    }
    block(message ?: "")
}

/**
 * ErrorHandler is not called here; UnLoginError goes to unLogin instead.
 */
fun Throwable?.process(block: (msg: String) -> Unit, unLogin: (msg: String) -> Unit) {
    if (this == null) {
        return
    }
    if (this is UnLoginError) {
        unLogin(message ?: "")
    } else {
        block(message ?: "")
    }
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("processSequentialOf")
fun processSequential(receiver: Throwable?, block: (msg: String) -> Unit): Unit = receiver.processSequential(block)
