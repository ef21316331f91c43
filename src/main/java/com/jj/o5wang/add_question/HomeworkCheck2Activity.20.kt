package com.jj.o5wang.add_question

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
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
import kotlin.math.max
import net.pellazo.base.utils.HandlerUtils

// Homework check screen. Its nested countdown timer drives the progress bar and status text
// while the server works on a correction, and re-polls the result when the countdown ends.
class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {
    /**
     * The countdown always runs at least 10 seconds at one tick per second, so a sumTime of 3
     * still waits 10 ticks while the bar's max stays 3.
     */
    private class RemainTimerV3(sumTime: Int) : CountDownTimer(
        max(sumTime, 10).toLong() * 1000, 1000
    ), Runnable {
        private var imgId = ""
        private var progress: WeakReference<ProgressBar>? = null
        private var status: WeakReference<TextView>? = null
        private var step = 0

        // 进度控制相关
        private var currentProgress = 0
        private var currentMax = if (sumTime > 0) sumTime else 10
        private var isRequesting = false
        private var canceled = false

        init {
            // A zero start time skips the countdown and posts one request straight away; the
            // countdown is not started here.
            if (sumTime == 0) {
                // 如果一开始就为0，直接运行请求
                Handler(Looper.getMainLooper()).post(this)
            }
        }

        fun init(imgId: String, progress: ProgressBar, status: TextView) {
            this.imgId = imgId
            this.progress = WeakReference(progress)
            this.status = WeakReference(status)
            progress.max = currentMax
            progress.progress = 0
        }

        fun cancelOuter() {
            canceled = true
            HandlerUtils.getInstance().clear(this)
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (canceled) return
            // 每秒增加进度，但显示不超过 max-1
            currentProgress++
            val pb = progress?.get() ?: return
            // The bar stops one short of full until the server reports step 3. With max 10, the
            // 12th tick still shows 9.
            val display = if (currentProgress >= pb.max) pb.max - 1 else currentProgress
            pb.progress = display
            Logger.d("onTick: 进度 $display / $currentMax (累计: $currentProgress)")
        }

        override fun onFinish() {
            // This skips a second request while one is still in flight.
            if (canceled || isRequesting) return
            Logger.d("onFinish")
            // 倒计时结束，发起请求
            run()
        }

        fun retry() {
            if (canceled) return
            HandlerUtils.getInstance().clear(this)
            cancel()
            // Start is posted rather than called, and canceled is checked again so that a
            // cancelOuter in between stops the restart.
            Handler(Looper.getMainLooper()).post {
                if (!canceled) start()
            }
        }

        fun homeworkCheckFinished(jiexiImg: JiexiImg) {
            for (timu in jiexiImg.timu2) {
                // Each timu gets oa copied from a before the result is posted.
                timu.oa = timu.a
            }
            EventBusHelper.send(PigaiStateChangedEvent3(imgId, jiexiImg))
        }

        fun stateChanged(jiexiImg: JiexiImg) {
            var stepText = "处理中"
            // Unknown steps keep the generic text.
            when (jiexiImg.step) {
                1 -> stepText = "作业匹配中"
                2 -> stepText = "ai解答中"
                3 -> stepText = "匹配完毕"
            }
            status?.get()?.text = stepText
        }

        override fun run() {
            if (canceled) return
            if (isRequesting) return  // 防止重复请求

            isRequesting = true
            Logger.d("开始请求批改结果")

            Coroutines.async {
                val parServer = HttpManager.getInstance().apiService()
                val result = parServer.getJiexiByImgId(imgId)
                parse(result)
            }.onSuccess {
                // The flag is cleared before the cancel check so that a later run is not blocked.
                isRequesting = false
                if (canceled) return@onSuccess

                if (null != it) {
                    Logger.d("接口返回: step=${it.step}, waitfor=${it.waitfor}")

                    // 检查 step 是否变化
                    if (it.step != step) {
                        // Progress and max reset only on a new step. Polls on the same step keep
                        // the running count.
                        step = it.step
                        // 只有 step 变化时才重置进度并更新 max
                        currentProgress = 0
                        currentMax = if (it.waitfor > 0) it.waitfor else 10

                        progress?.get()?.let { pb ->
                            pb.max = currentMax
                            pb.progress = 0
                        }

                        stateChanged(it)
                        // The new max is stored under imgId.
                        HomeworkCheckRemainTimeHelper.saveTime(imgId, currentMax)

                        if (it.step == 3) {
                            // 完成
                            homeworkCheckFinished(it)
                        } else {
                            // 未完成，重新开始倒计时
                            retry()
                        }
                    } else {
                        // step 没变化，不重置进度，继续当前进度
                        Logger.d("step未变化，进度保持 $currentProgress，倒计时重启")
                        retry()
                    }
                } else {
                    Logger.d("请求成功，但是AI暂未完成解答")
                    retry()
                }
            }.onError {
                isRequesting = false
                Logger.d("请求失败，延迟指定时间并重新请求")
                // 错误时重新开始倒计时
                retry()
            }.start()
        }
    }
}
