package com.jj.o5wang.add_question

import android.content.Context
import com.jj.common.help.RemainTimeHelper
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.destroyed
import com.jj.common.utils.json
import com.jj.common.utils.toastCError
import com.jj.kt.utils.ConfigHelper
import com.jj.o5wang.add_question.widget.HomeworkCheckView
import com.jj.o5wang.add_question.widget.QuestionImageView2
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.ev.OnHomeworkUploadedEvent2
import com.jj.o5wang.http.HomeworkCommit
import com.jj.o5wang.http.HomeworksDetailInfoV2
import com.jj.o5wang.http.PigaiRect
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding

/**
 * 作业检测2
 */
class HomeworkCheck2Activity :
    BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {

    private var currentIsInCheckingHomework: Boolean = false
    private var homeworkPagerAdapter: QuestionAdapter? = null

    private fun fetchHomeworkDetailInfoFirstTime(hid: Long) {
        showLoading("请求数据中...")
        Coroutines.async(this) {
            requestHomeworkDetailFirstTime(hid)
        }.onSuccess {
            if (destroyed()) return@onSuccess
            hideLoading()
            // Status 1 or 2 means checking is already finished; any other non-null status is shown
            // and then polled.
            if (it != null && (it.status in 1..2)) {
                currentIsInCheckingHomework = false
                onHomeworkCheckFinished(hid, it.imgs, true, it)
                //批改已经完成
                EventBusHelper.send(OnHomeworkUploadedEvent2(sStudentId))
                return@onSuccess
            }
            if (it != null) {
                // Copies the waitfor left by the last check run, which is 0 before any run in this
                // instance.
                currentDelayTime = waitfor
                onHomeworkCheckFinished(hid, it.imgs, true, it)
                pendingCheckHomework()
            } else {
                toastCError("作业详细数据获取失败:NULL,请重试!")
            }
        }.onError {
        }.start()
    }

    private var currentDelayTime = 0
    private fun onHomeworkCheckFinished(
        hid: Long,
        homeworks: List<Homework>,
        firstTime: Boolean,
        homework: HomeworksDetailInfoV2
    ) {
        Logger.d("onHomeworkCheckFinished,homeworksize=${homeworks.size}")
        if (firstTime) {
            //初次获取
            val homeworkCommit = homework.comment ?: HomeworkCommit()
            val newHomeworks = Homeworks(
                hid, homeworks.toMutableList(), 0,
                homeworkCommit, homework.is_good, homework.student_name
            )
            sHomeworks = newHomeworks
            //保存到test_data
            ConfigHelper.edit {
                // Serialised before the id loop below, so the saved copy keeps the ids exactly as
                // received.
                encode(TOKEN_KEY, json(newHomeworks))
            }
            // Points to the same object as sHomeworks, unlike the re-homework starters, which
            // store homeworks.copy().
            sTempHomeworks = newHomeworks
            Logger.d("onHomeworkCheckFinished sHomeworks:${sHomeworks?.imgs?.firstOrNull()?.let { json(it) }}")
            sHomeworks?.imgs?.forEach {
                //配置倒计时
                RemainTimeHelper.saveTime(it.id, sHomeworks?.waitfor ?: 20)
                //配置id
                it.rects.forEach { rect ->
                    if (rect.id.isEmpty() || rect.id == "0") {
                        rect.id = QuestionImageView2.nextQuestionId.toString()
                        ++QuestionImageView2.nextQuestionId
                    }
                }
                it.rects2.forEach { rect ->
                    if (rect.id <= 0) {
                        rect.id = HomeworkCheckView.nextQuestionId.toLong()
                        ++HomeworkCheckView.nextQuestionId
                    }
                }
            }
            Logger.d("onHomeworkCheckFinished sHomeworks:${sHomeworks?.imgs?.firstOrNull()?.let { json(it) }}")
            init()
            Logger.d("onHomeworkCheckFinished(after init) sHomeworks:${sHomeworks?.imgs?.firstOrNull()?.let { json(it) }}")
        } else {
            //不是首次
            sHomeworks?.imgs?.forEach {
                val findHomework = homeworks.firstOrNull { h -> h.id == it.id }
                // Boxes are replaced with the server's list; an image missing from the response is
                // left with no boxes.
                it.rects.clear()
                it.rects2.clear()
                if (findHomework != null) {
                    it.rects.addAll(findHomework.rects)
                    it.rects2.addAll(findHomework.rects2)
                }
            }
            sHomeworks?.imgs?.forEach {
                //配置id
                it.rects.forEach { rect ->
                    if (rect.id.isEmpty() || rect.id == "0") {
                        rect.id = QuestionImageView2.nextQuestionId.toString()
                        ++QuestionImageView2.nextQuestionId
                    }
                }
                it.rects2.forEach { rect ->
                    if (rect.id <= 0) {
                        rect.id = HomeworkCheckView.nextQuestionId.toLong()
                        ++HomeworkCheckView.nextQuestionId
                    }
                }
            }
            // Runs after the ids are filled in, so the adapter only sees assigned ids.
            homeworkPagerAdapter?.addBox()
        }
    }

    private fun fetchHomeworkDetailInfo(hid: Long) {
        Coroutines.async(this) {
            requestHomeworkDetail(hid)
        }.onSuccess {
            if (destroyed()) return@onSuccess
            Logger.d("fetchHomeworkDetailInfo:${json(it)}")
            // Any non-null status other than 3 counts as finished here; status 3, a null result or
            // an error all restart polling.
            if (it != null && it.status != 3) {
                currentIsInCheckingHomework = false
                onHomeworkCheckFinished(hid, it.imgs, true, it)
                //批改已经完成
                EventBusHelper.send(OnHomeworkUploadedEvent2(sStudentId))
                return@onSuccess
            }
            pendingCheckHomework()
        }.onError {
            pendingCheckHomework()
        }.start()
    }

    private var sTotalProgress = 0
    private var currentProgress = 0

    private val homeworks: MutableList<Homework> = mutableListOf()
    private var waitfor = 0

    /**
     * Synchronized together with currentIsInCheckingHomework, so a second call returns at once
     * while a check is already running.
     */
    @Synchronized
    private fun pendingCheckHomework() {
        if (currentIsInCheckingHomework) {
            //有在请求中  检测已经完成
            return
        }
        currentIsInCheckingHomework = true
        val r = RandomEntry()
        currentProgress = 0
        sTotalProgress = r.nextInt(50, 70)
        Coroutines.ioThenMain(
            {
                // 请求图片检测
                val homework = requestHomeworkDetail(currentHomeworkId)
                if (homework != null) {
                    // Here status 3 is handled as already checked and goes straight to display.
                    if (homework.status == 3) {
                        //有在请求中  检测已经完成
                        onHomeworkCheckFinished(currentHomeworkId, emptyList(), true, homework)
                        return@ioThenMain
                    }
                    homeworks.clear()
                    homeworks.addAll(homework.imgs)
                }
                // If the request returned null, the images from the previous run are reused; the
                // flag is cleared only when there are none at all.
                if (homeworks.isNullOrEmpty()) {
                    currentIsInCheckingHomework = false
                    return@ioThenMain
                }
                val firstImg = homeworks.firstOrNull()?.imgs?.firstOrNull() ?: run {
                    return@ioThenMain
                }
                //发送wrap
                val wrap = getWrap(firstImg)
                if (wrap.isNullOrEmpty()) {
                    return@ioThenMain
                }
                // The estimated cost plus one is used as the wait for both services; for example,
                // an estimate of 5 gives a waitfor of 6.
                waitfor = RecognitionService.getEstimateCost(firstImg) + 1
                var pigaiResults = RecognitionService.pigai3(wrap, waitfor)
                // pigai3 returning null falls back to fetching the check result by image with the
                // same waitfor.
                if (pigaiResults == null) {
                    pigaiResults = requestHomeworkCheckResultFetch(firstImg, waitfor)
                }
                if (pigaiResults != null) {
                    // 回填数据进行绘制
                    pigaiResults.forEach {
                        QuestionViewHelper.getRandomColor(it)
                    }
                    // Every rects2 entry already present gets a fresh id from the shared
                    // QuestionImageView2 counter before the first image's entries are replaced.
                    homeworks.forEach { homework ->
                        homework.imgs.forEach { img ->
                            img.rects2.forEach { q ->
                                q.id = QuestionImageView2.nextQuestionId.toString()
                                ++QuestionImageView2.nextQuestionId
                            }
                        }
                    }
                    homeworks[0].imgs[0].index = 0
                    // Only the first image of the first homework receives results; entries for
                    // other images, or with zero or negative width, are dropped.
                    homeworks[0].imgs[0].rects2 =
                        pigaiResults.filter { it.curImgId == firstImg.id }.filter { it.rect.w > 0 }
                            .map { PigaiRect2(it, 0) }.toMutableList()
                    // 在外部设置取消也会走这里 此处进行判断
                    if (destroyed()) {
                        destroy()
                        return@ioThenMain
                    }
                    onHomeworkCheckFinished(currentHomeworkId, homeworks, true, homework!!)
                } else {
                    //取消显示检测
                    currentIsInCheckingHomework = false
                }
            },
            {
            })
    }

    companion object {

        var sStudentId = 0L
        private var sHomeworks: Homeworks? = null
        private var sTempHomeworks: Homeworks? = null
        private var imgs: List<String>? = null

        /**
         * Unlike the other starters, this one leaves sTempHomeworks as it was.
         */
        fun startForReHomework2(context: Context, name: String, homeworks: Homeworks, newPhotos: List<String>) {
            // Does nothing when there is no network.
            if (context.hasNetwork()) {
                sHomeworks = homeworks
                imgs = newPhotos
                sStudentId = homeworks.studentId
                context.start(
                    "筛选题目",
                    REHOMEWORK to true,
                    STUDENT_NAME to name
                )
            }
        }

        fun startForReHomework3(context: Context, name: String, homeworks: Homeworks, newPhotos: List<String>) {
            if (context.hasNetwork()) {
                sHomeworks = homeworks
                sTempHomeworks = homeworks.copy()
                imgs = newPhotos
                sStudentId = homeworks.studentId
                context.start(
                    "筛选题目",
                    REHOMEWORK to true,
                    STUDENT_NAME to name
                )
            }
        }


        fun startForReHomework(context: Context, name: String, homeworks: Homeworks, newPhotos: List<String>) {
            if (context.hasNetwork()) {
                sHomeworks = homeworks
                sTempHomeworks = homeworks.copy()
                imgs = newPhotos
                sStudentId = homeworks.studentId
                context.start(
                    "筛选题目",
                    REHOMEWORK to true,
                    STUDENT_NAME to name
                )
            }
        }

        /**
         * Clears every static so a fresh check does not inherit state from a re-homework run.
         */
        fun start(context: Context, name: String) {
            if (context.hasNetwork()) {
                imgs = null
                sStudentId = 0
                sHomeworks = null
                sTempHomeworks = null
                context.start(
                    "筛选题目",
                    REHOMEWORK to false,
                    STUDENT_NAME to name
                )
            }
        }

        const val TOKEN_KEY = "homework_check2_test_data"
        const val REHOMEWORK = "rehomework"
        const val STUDENT_NAME = "student_name"
        var sBack:Boolean=false
    }
}
