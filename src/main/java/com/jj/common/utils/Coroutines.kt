/*
 * Runs a block in a lazily started coroutine, with optional start, success and error callbacks
 * that can each run in their own context. The fluent setters only store callbacks in fields, and
 * the launched body reads those fields when it runs, so callbacks should be set before start().
 * Nothing runs until start() is called. Companion factories choose the scope, which defaults to a
 * shared MainScope, and the block's context, which defaults to Dispatchers.IO.
 */
package com.jj.common.utils

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Coroutines<T>(
    val scope: CoroutineScope,
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> T
) {

    private var onStart: VoidCallback? = null

    private var onError: Callback<Throwable>? = null

    private var onSuccess: Callback<T>? = null

    /**
     * Built while every callback is still null, but the LAZY start means the body reads the fields
     * only once start() runs it.
     */
    private val job = launchInner(scope, context, block)

    private fun launchInner(
        scope: CoroutineScope,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> T
    ): Job {
        return scope.launch(context = context, start = CoroutineStart.LAZY) {
            try {

                ensureActive()
                // When the callback has a context, withContext runs it there, and `also` returns
                // that non-null context so the elvis branch is skipped. Otherwise it runs in the
                // launch context.
                onStart?.let { start ->
                    start.context?.also { withContext(it) { start.block(this) } } ?: start.block(this)
                }

                // These checks stop the remaining steps once the job is cancelled. For example,
                // cancel() during onStart means block never runs.
                ensureActive()
                val result = block()

                ensureActive()
                onSuccess?.let { success ->
                    success.context?.also { withContext(it) { success.block(this, result) } }
                        ?: success.block(this, result)
                }
            } catch (e: Throwable) {
                // Cancellation is kept out of onError, so cancel() stays silent. Any other
                // throwable, including one thrown by onStart or onSuccess, reaches onError.
                if (e !is CancellationException){
                    onError?.let { error ->
                        error.context?.also { withContext(it) { error.block(this, e) } }
                            ?: error.block(this, e)
                    }
                }
            }
        }
    }

    fun onStart(context: CoroutineContext? = null, block: suspend CoroutineScope.() -> Unit): Coroutines<T> {
        this.onStart = VoidCallback(context, block)
        return this
    }

    /**
     * The shorthand overloads default to Dispatchers.Main. To run a callback in the launch context
     * instead, pass null to the two-argument form.
     */
    fun onStart(block: suspend CoroutineScope.() -> Unit): Coroutines<T> = onStart(Dispatchers.Main, block)

    fun onError(context: CoroutineContext? = null, block: suspend CoroutineScope.(Throwable) -> Unit): Coroutines<T> {
        this.onError = Callback(context, block)
        return this
    }

    fun onError(block: suspend CoroutineScope.(Throwable) -> Unit): Coroutines<T> = onError(Dispatchers.Main, block)

    fun onSuccess(context: CoroutineContext? = null, block: suspend CoroutineScope.(T) -> Unit): Coroutines<T> {
        this.onSuccess = Callback(context, block)
        return this
    }

    fun onSuccess(block: suspend CoroutineScope.(T) -> Unit): Coroutines<T> = onSuccess(Dispatchers.Main, block)


    fun cancel() {
        // Cancelling before start() means the lazy body never runs and no callback fires.
        if (!job.isCancelled) job.cancel()
    }

    fun start() {
        job.start()
    }

    inner class VoidCallback(val context: CoroutineContext?, val block: suspend CoroutineScope.() -> Unit)
    inner class Callback<V>(val context: CoroutineContext?, val block: suspend CoroutineScope.(V) -> Unit)

    companion object {

        /**
         * One scope is shared by every instance made without an explicit scope, and nothing here
         * cancels it.
         */
        private val DEFAULT: CoroutineScope = MainScope()

        fun <T> async(
            scope: CoroutineScope = DEFAULT,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): Coroutines<T> = Coroutines(scope, context, block)

        fun <T> async(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Coroutines<T> =
            Coroutines(scope, Dispatchers.IO, block)

        fun <T> async(block: suspend CoroutineScope.() -> T): Coroutines<T> = Coroutines(DEFAULT, Dispatchers.IO, block)

        /**
         * Runs [work] in a coroutine on the main thread, so it may update views; its suspending calls
         * (the requests) do their I/O off that thread. Then [then] runs there with its result.
         */
        fun <T> ioThenMain(work: suspend CoroutineScope.() -> T, then: (T) -> Unit): Job =
            DEFAULT.launch { then(work()) }

        /**
         * Uses the receiver as the scope, so the job is cancelled along with that scope.
         */
        fun <T> CoroutineScope.asyncDefault(
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): Coroutines<T> = Coroutines(this, context, block)
    }
}
