/*
 * Loads URLs one at a time in a single reused WebView placed in the caller's container, and hands
 * back each page's rendered outerHTML through a Result callback. startCheck moves to the main
 * looper and queues a LoadTask; processNext takes the head, attaches or creates the WebView,
 * installs clients bound to that task, arms a timeout and loads the URL. onPageFinished, or
 * progress reaching 100, schedules a delayed JavaScript extraction. Success, error, timeout,
 * render crash and release all end a queued task in tryFinish, which completes a task at most
 * once, cancels its pending runnables, invokes the callback and posts the next task. release fails
 * the running and queued tasks, then destroys the WebView.
 */
package com.taltetia.kt.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import java.lang.ref.WeakReference
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONTokener

/**
 * 页面内容抓取：
 * - 串行队列处理
 * - 统一主线程调度，完善生命周期与内存释放
 * - 超时与渲染延迟双机制
 * - 可靠的错误回调与资源清理
 *
 * 使用说明：
 * - 创建一次实例，后续重复调用 startCheck(url, ...)
 * - 调用 release() 清理（建议在宿主生命周期 onDestroy 或 Activity 退出时调用）
 */
class EnhancedSecurityChecker(
    activity: Activity,
    container: ViewGroup
) {

    companion object {
        private const val TAG = "EnhancedSecurityChecker"
        /**
         * Per-task default; when it fires before extraction finishes, the task fails with a
         * TimeoutException.
         */
        private const val DEFAULT_TIMEOUT_MS = 30_000L
        /**
         * Wait after the page reports finished before reading the DOM, so scripts have time to
         * render.
         */
        private const val DEFAULT_RENDER_DELAY_MS = 800L
        /**
         * The WebView is laid out at 360x640 dp, converted to pixels by dpToPx each time it is
         * attached or measured.
         */
        private const val WEB_WIDTH_DP = 360
        private const val WEB_HEIGHT_DP = 640
    }

    /**
     * Weak references keep the checker from holding the Activity or container alive; processNext
     * re-reads them for every task and fails the task if either is gone.
     */
    private val activityRef = WeakReference(activity)
    private val containerRef = WeakReference(container)

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * pendingQueue, currentTask and webView are touched only on the main looper; a non-null
     * currentTask means a load is in flight.
     */
    private val pendingQueue: ArrayDeque<LoadTask> = ArrayDeque()
    private var currentTask: LoadTask? = null

    /**
     * One WebView is shared by all tasks; destroyWebView nulls it and obtainWebView creates a new
     * one on the next task.
     */
    private var webView: WebView? = null

    // 释放标记
    @Volatile
    private var released: Boolean = false

    /**
     * Per-load state; the WebView clients and runnables capture the task, so they can tell whether
     * they still belong to the current load.
     */
    private class LoadTask(
        val url: String,
        val timeoutMs: Long,
        val renderDelayMs: Long,
        val onFinished: (Result<String>) -> Unit
    ) {
        /**
         * Flipped by compareAndSet in tryFinish, so the callback runs once even if timeout, error
         * and extraction race.
         */
        val done = AtomicBoolean(false)
        var timeoutRunnable: Runnable? = null
        var extractRunnable: Runnable? = null
        /**
         * Set by onPageFinished; while false, progress reaching 100 schedules a fallback
         * extraction.
         */
        var sawPageFinished = false
    }

    /**
     * 发起页面内容抓取任务（串行执行）。
     */
    fun startCheck(
        url: String,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS,
        renderDelayMs: Long = DEFAULT_RENDER_DELAY_MS,
        onFinished: (Result<String>) -> Unit
    ) {
        // Re-posts to the main looper, so the queue and WebView are only used from one thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { startCheck(url, timeoutMs, renderDelayMs, onFinished) }
            return
        }
        // Released or blank-URL requests fail at once through the callback and are never queued.
        if (released) {
            safeCallback(onFinished, Result.failure(IllegalStateException("Loader released")))
            return
        }
        if (url.isBlank()) {
            safeCallback(onFinished, Result.failure(IllegalArgumentException("url is blank")))
            return
        }
        val task = LoadTask(url, timeoutMs, renderDelayMs, onFinished)
        pendingQueue.addLast(task)
        // If a load is running, this task waits until tryFinish posts processNext.
        if (currentTask == null) {
            processNext()
        }
    }

    /**
     * 简化调用，仅成功返回 HTML。
     */
    fun loadUrlSimple(
        url: String,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit = {}
    ) {
        // Only one of onSuccess or onError fires, because a Result is either a success or a
        // failure.
        startCheck(url) { result ->
            result.onSuccess { onSuccess(it) }
            result.exceptionOrNull()?.let { onError(it) }
        }
    }

    /**
     * 释放资源，建议在宿主销毁时调用。
     */
    fun release() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            releaseInternal()
        } else {
            mainHandler.post { releaseInternal() }
        }
    }

    private fun releaseInternal() {
        if (released) return
        // Set before failing tasks, so tryFinish does not post processNext for the remaining
        // queue.
        released = true
        // 完成当前任务
        currentTask?.let { task ->
            currentTask = null
            tryFinish(task, Result.failure(IllegalStateException("Loader released")))
        }
        // 清空队列
        while (pendingQueue.isNotEmpty()) {
            val task = pendingQueue.removeFirst()
            tryFinish(task, Result.failure(IllegalStateException("Loader released")))
        }
        destroyWebView()
    }

    private fun processNext() {
        if (released) return
        if (currentTask != null) return
        // Takes the head; an empty queue simply leaves currentTask null.
        val task = pendingQueue.removeFirstOrNull() ?: return
        currentTask = task
        val activity = activityRef.get()
        // currentTask is already set, so tryFinish clears it and, if more tasks are queued, posts
        // the next one.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            tryFinish(task, Result.failure(IllegalStateException("Activity unavailable")))
            return
        }
        val container = containerRef.get()
        if (container == null) {
            tryFinish(task, Result.failure(IllegalStateException("Container unavailable")))
            return
        }
        val wv = obtainWebView(activity, container)
        if (wv == null) {
            tryFinish(task, Result.failure(IllegalStateException("Failed to create WebView")))
            return
        }

        // New clients are installed for every task, and each one ignores events once currentTask
        // is no longer its task.
        setupClientForTask(wv, task)

        // 测量
        safeMeasureLayout(wv, dpToPx(activity, WEB_WIDTH_DP), dpToPx(activity, WEB_HEIGHT_DP))

        // 设置超时
        val timeoutRunnable = Runnable {
            // Fires only if this task is still current and unfinished; tryFinish otherwise removes
            // it.
            if (currentTask == task && !task.done.get()) {
                tryFinish(task, Result.failure(TimeoutException("Load timeout: ${task.url}")))
            }
        }
        task.timeoutRunnable = timeoutRunnable
        mainHandler.postDelayed(timeoutRunnable, task.timeoutMs)

        // 加载
        try {
            // Stops whatever the previous task left loading before starting this URL.
            wv.stopLoading()
            wv.loadUrl(task.url)
        } catch (t: Throwable) {
            tryFinish(task, Result.failure(t))
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun obtainWebView(activity: Activity, container: ViewGroup): WebView? {
        // Reuse path: if the WebView sits under a different parent, it is moved into this
        // container at the fixed size.
        webView?.also { existing ->
            // 若已附着其他父容器，先分离
            if (existing.parent != container) {
                try { (existing.parent as? ViewGroup)?.removeView(existing) } catch (_: Throwable) {}
                try {
                    container.addView(existing, ViewGroup.LayoutParams(
                        dpToPx(activity, WEB_WIDTH_DP), dpToPx(activity, WEB_HEIGHT_DP)
                    ))
                } catch (t: Throwable) {
                    Log.e(TAG, "re-attach WebView failed", t)
                    return null
                }
            }
            return existing
        }
        return try {
            val wv = WebView(activity)
            configureWebView(wv, activity)
            val w = dpToPx(activity, WEB_WIDTH_DP)
            val h = dpToPx(activity, WEB_HEIGHT_DP)
            container.addView(wv, ViewGroup.LayoutParams(w, h))
            // Sized right away so the page has real dimensions even before the container runs a
            // layout pass.
            safeMeasureLayout(wv, w, h)
            webView = wv
            wv
        } catch (t: Throwable) {
            Log.e(TAG, "create WebView failed", t)
            null
        }
    }

    private fun setupClientForTask(wv: WebView, task: LoadTask) {
        wv.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (currentTask != task || task.done.get()) return
                // Ignores onPageFinished for a URL that differs from the view's current one, e.g.
                // an intermediate page during a redirect.
                if (url != null && view?.url != null && url != view.url) return
                task.sawPageFinished = true
                // 稍等渲染
                scheduleExtract(wv, task, task.renderDelayMs)
            }
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (currentTask != task || task.done.get()) return
                // Only main-frame errors fail the task; failed images or scripts are ignored.
                if (request?.isForMainFrame == true) {
                    tryFinish(task, Result.failure(RuntimeException("WebView error: ${error?.description}")))
                }
            }
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                if (currentTask == task && !task.done.get()) {
                    tryFinish(task, Result.failure(RuntimeException("WebView render process gone")))
                }
                // 进程挂掉后，尝试复位 WebView
                if (webView === wv) destroyWebView()
                // Returning true reports the crash as handled, so the system does not end the app
                // process.
                return true
            }
        }

        wv.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (currentTask != task || task.done.get()) return
                // Fallback for when progress reaches 100 before onPageFinished; with defaults it
                // waits 1800 ms, and a later onPageFinished replaces it with the 800 ms run.
                if (newProgress >= 100 && !task.sawPageFinished) {
                    // 某些页面 progress 触发早于 onPageFinished
                    scheduleExtract(wv, task, task.renderDelayMs + 1000L)
                }
            }
        }
    }

    private fun scheduleExtract(wv: WebView, task: LoadTask, delay: Long) {
        // 只有最后一次 scheduled 的 extract 生效
        task.extractRunnable?.let { mainHandler.removeCallbacks(it) }
        val r = Runnable {
            if (currentTask == task && !task.done.get()) {
                extractContentAndVerify(wv, task)
            }
        }
        task.extractRunnable = r
        mainHandler.postDelayed(r, delay)
    }


    private fun extractContentAndVerify(wv: WebView, task: LoadTask) {
        try {
            // Returns the whole document HTML, or a string starting with "ERR:" if reading it
            // throws.
            val js = "(function(){try{return document.documentElement.outerHTML;}catch(e){return 'ERR:'+(e&&e.message);}})()"
            wv.evaluateJavascript(js) { value ->
                if (currentTask != task || task.done.get()) return@evaluateJavascript
                val html = try {
                    if (value == null || value == "null") null else {
                        // evaluateJavascript delivers a JSON-encoded value; the tokener removes
                        // the quotes and escapes, and a non-string result becomes null.
                        val parsed = JSONTokener(value).nextValue()
                        parsed as? String
                    }
                } catch (t: Throwable) {
                    Log.e(TAG, "parse js result failed", t)
                    null
                }
                when {
                    html == null -> tryFinish(task, Result.failure(RuntimeException("Failed to extract HTML")))
                    // A page whose HTML itself begins with "ERR:" is also reported as a JS error.
                    html.startsWith("ERR:") -> tryFinish(task, Result.failure(RuntimeException("JS error: ${html.removePrefix("ERR:")}")))
                    else -> tryFinish(task, Result.success(html))
                }
            }
        } catch (t: Throwable) {
            tryFinish(task, Result.failure(t))
        }
    }


    private fun tryFinish(task: LoadTask, result: Result<String>) {
        // Second and later calls for the same task return here and do nothing.
        if (!task.done.compareAndSet(false, true)) return
        // 清理超时与提取任务
        task.timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        task.extractRunnable?.let { mainHandler.removeCallbacks(it) }
        task.timeoutRunnable = null
        task.extractRunnable = null
        // 当前任务结束
        if (currentTask == task) {
            currentTask = null
        }
        // 回调
        safeCallback(task.onFinished, result)
        // 继续队列下一个
        if (!released && currentTask == null && pendingQueue.isNotEmpty()) {
            mainHandler.post {
                if (!released && currentTask == null) processNext()
            }
        }
    }

    private fun destroyWebView() {
        // Nulls the field first, so later calls and the render-crash check see no WebView.
        val wv = webView ?: return
        webView = null
        containerRef.get()?.let { c ->
            try { c.removeView(wv) } catch (_: Throwable) {}
        }
        try {
            wv.stopLoading()
        } catch (_: Throwable) {}
        // Swaps in plain clients, so events arriving during teardown cannot reach the task
        // handlers.
        try { wv.webViewClient = WebViewClient() } catch (_: Throwable) {}
        try { wv.webChromeClient = null } catch (_: Throwable) {}
        try { wv.loadUrl("about:blank") } catch (_: Throwable) {}
        try { wv.clearHistory() } catch (_: Throwable) {}
        try { wv.removeAllViews() } catch (_: Throwable) {}
        try { wv.destroy() } catch (_: Throwable) {}
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(wv: WebView, activity: Activity) {
        val s = wv.settings
        s.javaScriptEnabled = true
        s.domStorageEnabled = true
        s.databaseEnabled = true
        s.loadsImagesAutomatically = true // 保证资源完整
        s.javaScriptCanOpenWindowsAutomatically = false
        s.setSupportMultipleWindows(false)
        s.mediaPlaybackRequiresUserGesture = true
        s.cacheMode = WebSettings.LOAD_DEFAULT
        s.setSupportZoom(false)
        s.builtInZoomControls = false
        s.displayZoomControls = false
        s.defaultTextEncodingName = "UTF-8"
        // Pages over HTTPS may not load HTTP subresources.
        s.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        wv.setBackgroundColor(Color.TRANSPARENT)
        wv.isVerticalScrollBarEnabled = false
        wv.isHorizontalScrollBarEnabled = false
        wv.overScrollMode = View.OVER_SCROLL_NEVER

        // Cookie
        try { CookieManager.getInstance().setAcceptCookie(true) } catch (_: Throwable) {}

        // 调试
        if ((activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            try { WebView.setWebContentsDebuggingEnabled(true) } catch (_: Throwable) {}
        }
    }

    /**
     * Forces exact measure and layout at the given pixel size, and updates the layout params if
     * they differ.
     */
    private fun safeMeasureLayout(wv: WebView, width: Int, height: Int) {
        try {
            wv.layoutParams?.let {
                if (it.width != width || it.height != height) {
                    it.width = width
                    it.height = height
                    wv.layoutParams = it
                }
            }
            val wSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val hSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            wv.measure(wSpec, hSpec)
            wv.layout(0, 0, width, height)
        } catch (t: Throwable) {
            Log.e(TAG, "measure/layout failed", t)
        }
    }

    private fun safeCallback(callback: (Result<String>) -> Unit, result: Result<String>) {
        try { callback(result) } catch (t: Throwable) { Log.e(TAG, "callback threw", t) }
    }

    /**
     * E.g. 360 dp at density 2.75 gives 990 px; coerceAtLeast(1) keeps the result from being 0.
     */
    private fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt().coerceAtLeast(1)
    }
}
