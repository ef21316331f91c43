package com.jj.o5wang.add_question

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.JiexiImg
import com.jj.o5wang.bookinfo.ev.PigaiStateChangedEvent3
import com.jj.o5wang.bookinfo.helper.HomeworkCheckRemainTimeHelper
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import java.lang.ref.WeakReference
import kotlin.math.min
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.visible

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {

    // 轮询批改结果并显示等待进度的计时器，按 key 缓存实例
    private class RemainTimerV2 private constructor(
        private val sumTime: Int,
        private val cacheKey: String,
    ) : Runnable {

        /**
         * Last step reported by the server. 0 means none seen yet, so the first response with any
         * non-zero step counts as a change and resets the bar.
         */
        private var step = 0;

        /**
         * The instance lives in the static cache and can outlive the activity, so views are held
         * only weakly.
         */
        private var rootView: WeakReference<View?>? = null
        private var progress: WeakReference<ProgressBar?>? = null
        private var status: WeakReference<TextView?>? = null

        // 当前累计进度，显示时不超过进度条最大值-1
        private var currentProgress: Int = 0

        // 当前倒计时总时长
        private var currentMax: Int = if (sumTime > 0) sumTime else 10

        private var tickRunnable: Runnable? = null
        /**
         * All ticks and retries run on the main thread, so view updates from them stay on the UI
         * thread.
         */
        private val timerHandler = Handler(Looper.getMainLooper())
        private var canceled = false
        private var isRequesting = false // 是否正在请求中

        /**
         * 开始计时器
         */

        fun start() {
            if (canceled) return
            // While a request is pending, the response decides the next countdown, so starting
            // another one here is skipped.
            if (isRequesting) return

            // A negative sumTime goes to the countdown instead: elapsed 1 is never below it, so
            // the request fires after one second.
            if (sumTime == 0) {
                // 如果总时间为0，直接进入请求状态
                Handler(Looper.getMainLooper()).post(this)
            } else {
                startCountdown(sumTime)
            }
        }


        /**
         * 初始化
         */
        fun init(
            imgId: String,
            rootView: View,
            progress: ProgressBar,
            status: TextView,
        ) {
            this.rootView = WeakReference(rootView)
            this.progress = WeakReference(progress)
            this.status = WeakReference(status)
            progress.max = currentMax

            // 如果没有进度，初始化为0
            if (currentProgress == 0) {
                progress.progress = 0
            }
        }


        /**
         * 取消计时器（外部调用）
         */
        fun cancelOuter() {
            // Permanent. start, retry and run all return afterwards, so the instance cannot be
            // restarted. clearCache removes it so getInstance builds a new one.
            canceled = true
            timerHandler.removeCallbacksAndMessages(null)
        }

        /**
         * 更新进度条
         */
        private fun onTick() {
            // Not reset by retry, only when the step changes, so it keeps growing across retries
            // within one step.
            currentProgress++

            val p = progress?.get()
            if (p != null) {
                // Capped at max - 1 so the bar never looks full before the result arrives. With
                // max 10, after 12 ticks it shows 9.
                val displayProgress = min(currentProgress, p.max - 1)

                p.progress = displayProgress
                Logger.d("onTick: 进度 ${displayProgress} / ${currentMax} (累计: ${currentProgress})")
            }
        }

        /**
         * 倒计时结束
         */
        private fun onFinish() {

            if (canceled || isRequesting) return

            Logger.d("onFinish")

            run()
        }

        /**
         * 开始倒计时
         */
        private fun startCountdown(totalSeconds: Int) {
            // Only one tick chain may run at a time, otherwise the bar would advance several times
            // per second.
            tickRunnable?.let { timerHandler.removeCallbacks(it) }
            var elapsed = 0

            val runnable = object : Runnable {
                override fun run() {
                    if (canceled) return
                    elapsed++
                    if (elapsed < totalSeconds) {
                        onTick()
                        timerHandler.postDelayed(this, 1000)
                    } else {
                        onFinish()
                    }
                }
            }
            tickRunnable = runnable
            timerHandler.postDelayed(runnable, 1000)
        }

        /**
         * 重新启动倒计时
         */
        fun retry(newWait: Int = 10) {
            if (canceled) return
            tickRunnable?.let { timerHandler.removeCallbacks(it) }

            // A non-positive wait falls back to 10 seconds.
            currentMax = if (newWait > 0) newWait else 10

            // 更新进度条最大值
            val p = progress?.get()
            if (p != null) {
                p.max = currentMax
            }

            startCountdown(currentMax)
        }

        /**
         * 同步答案并通知批改完成
         */
        fun homeworkCheckFinished(
            jiexiImg: JiexiImg
        ) {
            jiexiImg.timu2.forEach {
                it.oa = it.a
            }

            EventBusHelper.send(PigaiStateChangedEvent3(cacheKey, jiexiImg))
        }


        fun stateChanged(
            jiexiImg: JiexiImg
        ) {
            var statusMsg: String = when (jiexiImg.step) {
                1 -> "作业匹配中"
                2 -> "ai解答中"
                3 -> "匹配完毕"
                else -> "处理中"
            }

            status?.get()?.text = statusMsg
        }


        /**
         * 执行批改请求
         */
        override fun run() {
            // 检查是否应该继续请求
            if (canceled || isRequesting) return

            // Set before the async call so a second run() during the request is ignored.
            isRequesting = true

            Logger.d("开始请求批改结果 [key=$cacheKey]")

            Coroutines.async {
                HttpManager.instance.apiService().getJiexiByImgId(
                    cacheKey
                ).parse()
            }.onSuccess {
                isRequesting = false

                // A cancel during the request drops the response and schedules no retry.
                if (canceled) return@onSuccess

                if (it != null) {
                    Logger.d("接口返回: step=${it.step}, waitfor=${it.waitfor}")


                    // 如果新的 step 和之前的不一样
                    if (it.step != step) {
                        step = it.step

                        // 立即重置进度条，使用新的倒计时时间
                        currentProgress = 0
                        currentMax = if (it.waitfor > 0) it.waitfor else 10
                        progress?.get()?.apply {
                            max = currentMax
                            progress = 0
                        }
                        stateChanged(it)
                        HomeworkCheckRemainTimeHelper.saveTime(cacheKey, currentMax)

                        // Step 3 ends polling. No retry is scheduled after the finish event.
                        if (it.step == 3) {
                            rootView?.get()?.gone()
                            homeworkCheckFinished(it)

                        } else {
                            rootView?.get()?.visible()
                            retry(it.waitfor)
                        }
                    } else {
                        // step 没变，但是状态如果也不是 3，重新请求，同时设置间隔是全新的倒计时。
                        if (step != 3 && it.step != 3) {
                            rootView?.get()?.visible()
                            Logger.d("step未变化，进度保持 ${currentProgress}，倒计时 ${it.waitfor}s 重启")
                            retry(it.waitfor)
                        }
                        // step 没变，并且状态是 3，主动刷新。
                        else {
                            rootView?.get()?.gone()
                            homeworkCheckFinished(it)
                        }
                    }
                } else {
                    rootView?.get()?.visible()
                    Logger.d("请求成功，但是AI暂未完成解答")
                    // An empty result retries with the default 10-second wait.
                    retry()
                }
            }.onError {
                isRequesting = false

                rootView?.get()?.visible()

                Logger.d("请求失败，延迟指定时间并重新请求")
                retry()
            }.start()

        }

        companion object {

            private val instanceCache = mutableMapOf<String, RemainTimerV2>()

            /**
             * 获取或创建实例
             */
            fun getInstance(imgId: String, sumTime: Int): RemainTimerV2 {
                // An existing instance is reused as is. sumTime is used only when the key is first
                // created.
                val instance = instanceCache.getOrPut(imgId) {
                    RemainTimerV2(sumTime, imgId)
                }
                return instance
            }

            /**
             * 清除指定缓存
             */
            fun clearCache(imgId: String) {
                // Cancel first so pending callbacks stop before the entry is dropped.
                instanceCache[imgId]?.cancelOuter()
                instanceCache.remove(imgId)
            }

            /**
             * 清除所有缓存
             */
            fun clearCache() {
                try {
                    instanceCache.forEach { (key, instance) ->
                        instance.cancelOuter()
                    }
                    instanceCache.clear()
                } catch (e: Throwable) {
                }
            }
        }

    }

}
