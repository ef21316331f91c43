package com.jj.o5wang.classroom.ui

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.JiexiImg
import com.jj.o5wang.bookinfo.ev.PigaiStateChangedEvent3
import com.jj.o5wang.http.HomeworkDetailInfo
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkDetail2Binding
import java.lang.ref.WeakReference
import net.pellazo.base.utils.HandlerUtils

// Holds a countdown timer that repeatedly requests the grading result of an
// image and a pager adapter that shows the wrong-question pages.
class HomeworkDetail2Activity : BaseActivity<ActivityO5wangHomeworkDetail2Binding>() {

    private var currentHomeworkDetailInfo: HomeworkDetailInfo? = null

    /**
     * Waits sumTime seconds, then requests the result and keeps retrying until it is ready or
     * cancelOuter is called.
     */
    private class RemainTimer(sumTime: Int) :
        CountDownTimer(sumTime * 1000L, 1000),
        Runnable {
        private var canceled = false

        private var imgId: String = ""
        private var progress: WeakReference<ProgressBar>? = null
        private var initProgress: Int = 0
        private var pendingProgress: Int = 0

        init {
            pendingProgress = sumTime
        }

        fun init(imgId: String, progress: ProgressBar) {
            initProgress = progress.progress
            // Held weakly so the timer does not keep the view alive after the screen goes away.
            this.progress = WeakReference(progress)
            this.imgId = imgId
        }

        fun cancelOuter() {
            // Set before clearing so a queued retry, finish callback or in-flight response
            // arriving later returns without requesting again.
            canceled = true
            HandlerUtils.getInstance().clear()
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            if (canceled) return
            //倒计时结束
            run()
        }

        fun retry() {
            if (canceled) return
            Logger.d("等待一半的时间后，再次请求")
            // Drops any retry still queued so only one is pending; the next request runs after
            // 5000 ms, half of 10 s.
            HandlerUtils.getInstance().clear()
            //等待一半时间后继续
            HandlerUtils.getInstance().postDelay(this, 10 * 1000L / 2)
        }

        fun stateChanged(jiexiImg: JiexiImg) {
            // Copies a into oa on every timu before the event is sent.
            for (timu in jiexiImg.timu2) {
                timu.oa = timu.a
            }
            EventBusHelper.send(PigaiStateChangedEvent3(imgId, jiexiImg))
        }

        override fun run() {
            if (canceled) return
            Logger.d("开始请求批改结果")
            Coroutines.async {
                val jiexiByImgId = HttpManager.instance.apiService().getJiexiByImgId(imgId)
                parse(jiexiByImgId)
            }.onSuccess {
                // A null result or a negative show_check counts as not finished and schedules
                // another request; anything else is sent once and polling stops.
                if (it == null || it.show_check < 0) {
                    Logger.d("请求成功，但是AI暂未完成解答")
                    retry()

                } else {
                    //可以通知界面刷新
                    Logger.d("AI解析完毕了，通知页面刷新")
                    stateChanged(it)
                }
            }.onError {
                Logger.d("请求失败，延迟指定时间并重新请求")
                retry()
            }.start()
        }
    }

    inner class WrongQuestionPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            // Without detail info the pager has no pages.
            return currentHomeworkDetailInfo?.cuoti?.size ?: 0
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself, so plain equality matches it.
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = LayoutInflater.from(container.context)
                .inflate(R.layout.item_o5wang_vp_homework_detail2, null)
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
