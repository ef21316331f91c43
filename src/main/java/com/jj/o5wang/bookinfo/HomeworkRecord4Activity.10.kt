package com.jj.o5wang.bookinfo

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.jj.common.help.RemainTimeHelper
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.ev.PigaiStateChangedEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.databinding.ActivityO5wangHomeworkRecord4Binding
import java.lang.ref.WeakReference
import kotlin.math.ceil
import net.pellazo.base.utils.HandlerUtils

class HomeworkRecord4Activity : BaseActivity<ActivityO5wangHomeworkRecord4Binding>() {

    // Advances the progress bar once per second, then polls the Jiexi image state
    // until the check result is available.
    private class RemainTimer(sumTime: Int) : CountDownTimer(sumTime * 1000L, 1000), Runnable {
        private var bookid = 0
        private var bookid2: String? = null
        private var typeid = 0
        private var page = 0
        private var k: String? = null
        private var initProgress = 0
        private var progress: WeakReference<ProgressBar>? = null
        private val params: MutableMap<String, String?> = HashMap()
        private var canceled = false
        private var pendingProgress = sumTime

        fun init(bookid: Int, bookid2: String?, typeid: Int, page: Int, k: String?, progress: ProgressBar) {
            this.bookid = bookid
            this.bookid2 = bookid2
            this.typeid = typeid
            this.page = page
            this.k = k
            // The starting value is kept so that timer progress is added on top of what the bar
            // already showed.
            initProgress = progress.progress
            // Held weakly so a running timer does not keep the view alive.
            this.progress = WeakReference(progress)
            params["bookid"] = bookid.toString()
            params["id2"] = bookid2
            params["typeid"] = typeid.toString()
            params["page"] = page.toString()
            // k is sent only when non-empty, while id2 is always put, even when null.
            if (!TextUtils.isEmpty(k)) {
                params["k"] = k
            }
        }

        fun cancelOuter() {
            // The flag is set before cancelling so that onFinish, run and retry do nothing once
            // cancelled.
            canceled = true
            HandlerUtils.getInstance().clear()
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Elapsed whole seconds since start. With sumTime 10 and 7300 ms left, ceil gives 8,
            // so pro is 2.
            val pro = pendingProgress - ceil(millisUntilFinished * 1f / 1000).toInt()

            if (canceled) {
                return
            }
            // The bar is only advanced while it stays below max, so the timer alone never fills
            // it.
            progress?.let {
                if (it.get() != null) {
                    it.get()?.let { pb ->
                        if (initProgress + pro < pb.max) {
                            pb.progress = initProgress + pro
                        }
                    }
                }
            }
        }

        override fun onFinish() {
            if (canceled) {
                return
            }
            run()
        }

        fun retry() {
            if (canceled) {
                return
            }
            var time = RemainTimeHelper.loadTime(bookid, bookid2.orEmpty(), typeid, page).first
            // A missing or non-positive stored time falls back to 20 seconds.
            if (time <= 0) {
                time = 20
            }
            // Cleared first so that repeated failures leave only the newest poll queued.
            HandlerUtils.getInstance().clear()
            // Polls again after half the stored time. A stored 20 gives a 10000 ms delay.
            HandlerUtils.getInstance().postDelay(this@RemainTimer, time * 1000L / 2)
        }

        fun stateChanged() {
            EventBusHelper.send(PigaiStateChangedEvent(params))
        }

        override fun run() {
            if (canceled) {
                return
            }
            Coroutines.async {
                HttpManager.getInstance().apiService().fetchJiexiImgV2(params).parse()
            }.onSuccess {
                // A null result or a negative show_check means the check is not ready yet, so
                // polling continues. Anything else ends polling with a single state event.
                if (it == null || it.show_check < 0) {
                    retry()
                } else {
                    stateChanged()
                }
            }.onError {
                retry()
            }.start()
        }
    }

    private class ViewHolder {
        var vError: View? = null
        var tvReload: View? = null

        var vLoading: View? = null

        /**
         * 作业上传状态
         */
        var vState0: View? = null

        var vState0IvUpload: ImageView? = null

        var vState0TvUpload: TextView? = null

        var vState12: View? = null

        var vState12WebView: WebView? = null

        var vState12IvPigai: ImageView? = null

        var vState1: View? = null

        var vState1TvUpload: TextView? = null

        var vState3: View? = null

        var vState3IvUpload: ImageView? = null

        var vState3PbProcess: ProgressBar? = null
        var state3Progress: RemainTimer? = null

        constructor()

        constructor(vError: View?, tvReload: View?, vLoading: View?) {
            this.vError = vError
            this.tvReload = tvReload
            this.vLoading = vLoading
        }

        fun clean() {
            vError = null
            tvReload = null
            vLoading = null

            vState0 = null
            vState0IvUpload = null
            vState0TvUpload = null

            vState12 = null
            vState12WebView = null
            vState12IvPigai = null

            vState1 = null
            vState1TvUpload = null

            vState3PbProcess = null
            // The timer is cancelled before its reference is dropped so polling does not outlive
            // the views.
            if (state3Progress != null) {
                state3Progress?.cancelOuter()
                state3Progress = null
            }
            vState3 = null
            vState3IvUpload = null
        }

        /**
         * Only vError is checked, so the holder counts as filled once the three-view constructor
         * gave it a non-null vError.
         */
        fun isEmpty(): Boolean {
            return vError == null
        }

        fun initState0(state0: View?, state0IvUpload: ImageView?, state0TvUpload: TextView?) {
            this.vState0 = state0
            this.vState0IvUpload = state0IvUpload
            this.vState0TvUpload = state0TvUpload
        }

        fun initState12(vState12: View?, vState12WebView: WebView?, vState12IvPigai: ImageView?) {
            this.vState12 = vState12
            this.vState12WebView = vState12WebView
            this.vState12IvPigai = vState12IvPigai
        }

        fun initState1(vState1: View?, vState1TvUpload: TextView?) {
            this.vState1 = vState1
            this.vState1TvUpload = vState1TvUpload
        }

        fun initState3(vState3: View?, vState3IvUpload: ImageView?, vState3PbProcess: ProgressBar?) {
            this.vState3 = vState3
            this.vState3IvUpload = vState3IvUpload
            this.vState3PbProcess = vState3PbProcess
        }

        fun initState3Timer(state3Progress: RemainTimer?) {
            this.state3Progress = state3Progress
        }
    }
}
