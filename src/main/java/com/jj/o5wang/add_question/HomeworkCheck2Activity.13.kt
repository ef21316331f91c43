package com.jj.o5wang.add_question

import android.app.Activity
import android.os.Handler
import android.os.SystemClock
import android.webkit.ValueCallback
import com.jj.common.utils.Logger
import com.jj.common.utils.px
import com.jj.common.utils.screenWidth
import com.jj.o5wang.add_question.widget.HomeworkCheckView2
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.JiexiImg
import com.jj.common.utils.marginTopUnCheck
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import java.util.concurrent.atomic.AtomicBoolean
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.visible
import net.pellazo.camera.inner.GsonUtils

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {

    /**
     * This flag picks between two visibility sets: plain answer browsing and homework checking.
     */
    private var currentIsInCheckingHomework = false

    private var answerIsShown = false
    private var isShowingAnswer = false
    private var homeworkPagerAdapter: QuestionAdapter? = null
    private var pigaiFunctionEnabled = false

    private var nextHid: Long = 0
    private fun currentIsShowingAnswer() {
        isShowingAnswer = true
        if (!currentIsInCheckingHomework) {
            binding.homeworkCheckVAnswerRoot.visible()
            binding.homeworkCheck2PigaiVActionSwitch.invisible()
            binding.homeworkCheck2VPigaiActions.invisible()
            // The continue button appears only when a next id is positive.
            if (nextHid > 0) {
                binding.homeworkCheckTvHomeworkCheckContinue.visible()
            } else {
                binding.homeworkCheckTvHomeworkCheckContinue.invisible()
            }
            binding.homeworkCheckVAddQuestion.invisible()
            binding.homeworkCheck2IvCommit.invisible()
            binding.addQuestionVNoticeWhenUpdate.invisible()

            binding.homeworkCheckVAddQuestion.visible()
        } else {
            // 检查作业
            binding.homeworkCheckVAnswerRoot.visible()
            binding.homeworkCheck2PigaiVActionSwitch.invisible()
            if (pigaiFunctionEnabled) {
                binding.homeworkCheck2VPigaiActions.invisible()
            }
            binding.homeworkCheckTvHomeworkCheckContinue.invisible()
            binding.homeworkCheckVAddQuestion.invisible()
            binding.homeworkCheck2IvCommit.invisible()
            binding.addQuestionVNoticeWhenUpdate.invisible()
        }
        val l = SystemClock.elapsedRealtime()
        Logger.d("🔔 onPressDownAtLeft 开始: $l")
        loadAnswer(false)
        val l2 = SystemClock.elapsedRealtime()
        Logger.d("⏱️ loadAnswer 耗时: ${l2 - l}ms")
    }

    private fun currentIsShowingHomeworkCheck() {
        isShowingAnswer = false
        binding.homeworkCheckVAnswerRoot.invisible()
        if (!currentIsInCheckingHomework) {
            binding.homeworkCheck2PigaiVActionSwitch.visible()
            if (pigaiFunctionEnabled) {
                binding.homeworkCheck2VPigaiActions.visible()
            }
            if (nextHid > 0) {
                binding.homeworkCheckTvHomeworkCheckContinue.visible()
            } else {
                binding.homeworkCheckTvHomeworkCheckContinue.invisible()
            }
            binding.homeworkCheckVAddQuestion.visible()
            binding.homeworkCheck2IvCommit.visible()
            binding.addQuestionVNoticeWhenUpdate.invisible()
        } else {
            // 检查作业
            binding.homeworkCheck2PigaiVActionSwitch.gone()
            binding.homeworkCheck2VPigaiActions.gone()
            binding.homeworkCheckTvHomeworkCheckContinue.invisible()
            binding.homeworkCheckVAddQuestion.gone()
            binding.homeworkCheck2IvCommit.invisible()
            binding.addQuestionVNoticeWhenUpdate.visible()
        }

    }


    private fun adjustWebViewTopMargin(jiexiImg: JiexiImg) {
        val webview = binding.homeworkCheckVAnswerVState12Webview
        val currentItem = binding.homeworkCheckVp.currentItem
        val homeworkPagerAdapter = this.homeworkPagerAdapter
        val target: HomeworkCheckView2? =
            homeworkPagerAdapter?.targetViewHolder(currentItem)?.pv
        val imgSize = target?.bitmapRect()
        // This guards the division below. Both sides must be positive, or the margin is left
        // unchanged.
        val imgOk = imgSize != null && imgSize.first > 0 && imgSize.second > 0
        if (imgOk) {
            // relativeTop is only logged. A failed location lookup falls back to 0.
            val relativeTop = runCatching {
                val rootLoc = IntArray(2)
                val snapLoc = IntArray(2)
                binding.homeworkCheckVCheckRoot.getLocationInWindow(rootLoc)
                binding.homeworkCheckVSnap.getLocationInWindow(snapLoc)
                snapLoc[1] - rootLoc[1]
            }.getOrNull() ?: 0

            val marginTop = px(48)
            Logger.d("relativeTop:" + relativeTop + ",48dp:" + marginTop)
            // The ratio is first/second. For example, 800/1600 gives 0.5, and on a 1080 px screen
            // bitmapScale is 2160. The result is used only as a positive gate.
            val imgRatio = 1f * imgSize!!.first / imgSize.second
            val bitmapScale = screenWidth(this as Activity) / imgRatio
            if (bitmapScale > 0f) {
                // Posting waits for the target's layout pass, so sourceToViewCoord maps the
                // bitmap's top-left into the view's current coordinates.
                target!!.post {
                    val topInView = target.sourceToViewCoord(0f, 0f)?.y ?: 0f
                    target.measuredHeight
                    // a photo top above the view is clamped to 0
                    val photoTop = if (topInView >= 0f) topInView.toInt() else 0
                    Logger.d("photoTop:" + photoTop)
                    webview.marginTopUnCheck(photoTop)
                }
            }
        }

    }

    private val jsValCallback: ValueCallback<String>? = null
    private lateinit var answerWebViewReady: AtomicBoolean
    private var mHandler: Handler? = null

    private fun displayAnswer(jiexiImg: JiexiImg) {
        Logger.d("displayAnswer,start")
        // While the answer WebView is not ready, this shows the spinner and retries every 1000 ms.
        // It never gives up. If mHandler is null, no retry is scheduled and the answer stays
        // unshown.
        if (!answerWebViewReady.get()) {
            Logger.d("displayAnswer,webview is not ready")
            binding.homeworkCheckVAnswerPbLoading.visible()
            mHandler?.postDelayed({
                displayAnswer(jiexiImg)
            }, 1000)
            return
        }
        val webview = binding.homeworkCheckVAnswerVState12Webview
        adjustWebViewTopMargin(jiexiImg)
        Logger.d("displayAnswer,webview is ready")
        binding.homeworkCheckVAnswerVState12.visible()
        binding.homeworkCheckVAnswerVState3.invisible()
        if (jiexiImg.show_upload > 0) {
            binding.homeworkCheckVAnswerVUploadContent.visible()
        } else {
            binding.homeworkCheckVAnswerVUploadContent.gone()
        }
        val result = GsonUtils.toJson(jiexiImg)
        binding.homeworkCheckVAnswerPbLoading.invisible()
        // The 200 ms delay queues setData after the margin update posted by
        // adjustWebViewTopMargin. The Gson JSON is passed straight into the script as a JS object
        // literal. The 0 is a second argument to setData.
        webview.postDelayed({
            webview.evaluateJavascript("javascript:setData($result,0)", jsValCallback)
        }, 200)
        // This is set when the script is queued, before it actually runs in the page.
        answerIsShown = true
    }

}
