/*
 * Runs a homework-marking screen. Photos of one homework set are shown in a ViewPager, recognition
 * results become editable boxes (rects2) and doodles on each page, and the teacher's edits are
 * snapshotted, uploaded and saved. The launchers fill companion state (sHomeworks, imgs, student
 * fields) before the activity starts. init then uploads new photos, fetches or polls the set's
 * detail, or builds the screen; the upload and fetch paths end by calling init again once
 * sHomeworks is set. Committing snaps each page into a hidden view, uploads the changed snapshots
 * and posts boxes with their URLs, while RemainTimerV2 polls answers that arrive as
 * PigaiStateChangedEvent3.
 */
package com.jj.o5wang.add_question

import android.content.Context
import androidx.core.os.bundleOf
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
import android.Manifest
import android.content.Intent
import android.view.View
import com.jj.common.utils.onClick
import com.jj.common.utils.onClickUnCheck
import com.jj.o5wang.add_question.widget.HomeworkCheckBottomSheetBehavior
import com.jj.o5wang.add_question.widget.WrapLinearLayout
import com.jj.o5wang.classroom.ui.WrongQuestionListActivity
import kotlin.math.max
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.visible
import net.pellazo.camera.ext.Homework2CameraActivity
import android.graphics.Color
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.add_question.widget.AddHomeworkCommitDialog
import com.jj.o5wang.ev.OnHomeworkUploadedEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import net.pellazo.base.utils.msg
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jj.common.utils.screenWidth
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.o5wang.add_question.widget.HomeworkCheckView2
import net.pellazo.base.utils.bytes
import net.pellazo.compat.cropBitmapTo5x4
import com.jj.common.utils.runSafely
import com.jj.common.utils.showRetryDialog
import com.jj.o5wang.http.PigaiResultResp
import org.json.JSONArray
import org.json.JSONObject
import android.animation.Animator
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jj.common.utils.newHeight
import com.jj.common.utils.px
import com.jj.o5wang.add_question.widget.AddQuestionInfoDialog
import net.pellazo.compat.photoSize
import java.io.File
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.o5wang.http.Config
import com.jj.o5wang.http.StudentDetailInfo
import com.jj.o5wang.utils.ViewHeightSynchronizer
import com.jj.o5wang.utils.shareWxMiniProgram
import java.io.ByteArrayOutputStream
import net.pellazo.base.utils.AliOSSManager
import com.jj.common.utils.FileManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.jj.o5wang.bookinfo.helper.ToastUtil
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jj.o5wang.clazz.utils.ScreenUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import okhttp3.internal.toImmutableList
import android.annotation.SuppressLint
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jj.common.utils.AppInfoProvider
import com.jj.o5wang.manage.ConfigManager
import java.util.concurrent.atomic.AtomicBoolean
import com.jj.o5wang.add_question.widget.SlideUnlockView2
import com.jj.o5wang.needbook.ui.UploadBookCoverAndCIPActivity
import com.jj.o5wang.upload_content.UploadPdfNoticeActivity
import com.jj.o5wang.utils.setBookISBN
import net.pellazo.base.utils.Toasts
import android.app.Activity
import android.os.SystemClock
import android.webkit.ValueCallback
import com.jj.o5wang.bookinfo.JiexiImg
import com.jj.common.utils.marginTopUnCheck
import net.pellazo.camera.inner.GsonUtils
import android.text.TextUtils
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.screenHeight
import com.jj.o5wang.add_question.widget.HorizontalSwipeWebView
import com.jj.o5wang.bookinfo.Question
import com.jj.o5wang.bookinfo.ev.PigaiStateChangedEvent3
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.jj.o5wang.clazz.widget.LazyViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.res.Configuration
import android.webkit.JavascriptInterface
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.GSON
import com.jj.common.utils.screenInfo
import com.jj.o5wang.bookinfo.extra.ViewUtils
import com.jj.o5wang.utils.isISBN
import net.pellazo.camera.inner.FastClickCheckerProxy
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.viewpager.widget.PagerAdapter
import com.jj.common.utils.isNetworkConnected
import com.jj.o5wang.bookinfo.JiexiDetailInfo
import com.jj.o5wang.bookinfo.compat.JiexiFeedbackHelper
import com.jj.o5wang.bookinfo.helper.HomeworkRecordHelper
import com.jj.o5wang.common.ErrorLayout
import com.orhanobut.hawk.Hawk
import com.fenledex.jj.BuildConfig
import java.util.UUID
import com.bumptech.glide.request.target.Target
import com.jj.common.utils.visible
import com.jj.o5wang.app.App
import android.os.CountDownTimer
import android.widget.ProgressBar
import java.lang.ref.WeakReference
import java.util.Objects
import net.pellazo.base.utils.HandlerUtils
import com.jj.o5wang.bookinfo.helper.HomeworkCheckRemainTimeHelper
import kotlin.math.min

/**
 * 作业检测2
 */
class HomeworkCheck2Activity :
    BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {
    /**
     * Supplies the generated view binding for the layout; every binding.* access in this class
     * goes through the object returned here.
     */
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangHomeworkCheck2Binding {
        return ActivityO5wangHomeworkCheck2Binding.inflate(layoutInflater)
    }

    /**
     * True while a recognition result for the set is still pending. init, currentIsShowingAnswer
     * and currentIsShowingHomeworkCheck read it to hide the commit button and pigai switch and to
     * show the "notice when update" bar. It is set before each polling round and cleared when a
     * finished status or no result comes back.
     */
    private var currentIsInCheckingHomework: Boolean = false

    /**
     * Created in initViewPager. Before that it is null, so every homeworkPagerAdapter?.call made
     * earlier in init, such as the one inside startCheck, does nothing.
     */
    private var homeworkPagerAdapter: QuestionAdapter? = null

    /**
     * Loads the set's detail once, behind a loading dialog. Status 1 or 2 is treated as finished:
     * the screen is built and OnHomeworkUploadedEvent2 is sent. Any other non-null detail also
     * builds the screen, but then starts pendingCheckHomework to keep polling. A null detail or an
     * error only shows a toast and leaves the page empty.
     */
    private fun fetchHomeworkDetailInfoFirstTime(hid: Long) {
        showLoading("请求数据中...")
        Coroutines.async(this) {
            requestHomeworkDetailFirstTime(hid)
        }.onSuccess {
            // The request can complete after the activity is finished; returning here keeps the
            // callback from touching views or restarting init on a destroyed screen.
            if (destroyed()) return@onSuccess
            hideLoading()
            // For example, status 2 ends checking at once, while status 3 or 0 falls through to
            // the polling branch below.
            if (it != null && (it.status in 1..2)) {
                currentIsInCheckingHomework = false
                // onHomeworkCheckFinished with firstTime = true rebuilds sHomeworks and calls
                // init() again, and init now takes the full-setup path because sHomeworks is no
                // longer null.
                onHomeworkCheckFinished(hid, it.imgs, true, it)
                //批改已经完成
                EventBusHelper.send(OnHomeworkUploadedEvent2(sStudentId))
                return@onSuccess
            }
            if (it != null) {
                // waitfor holds the "waitfor" intent extra that init read before calling this
                // method.
                currentDelayTime = waitfor
                onHomeworkCheckFinished(hid, it.imgs, true, it)
                // The screen is drawn before polling starts, so the photos are visible while
                // currentIsInCheckingHomework keeps the commit controls hidden.
                pendingCheckHomework()
            } else {
                toastCError("作业详细数据获取失败:NULL,请重试!")
            }
        }.onError {
            if (destroyed()) return@onError
            hideLoading()
            toastCError("作业详细数据获取失败:${it.msg()}")
        }.start()
    }

    /**
     * Copied from waitfor whenever a check begins, in init's student-page branch and in the first
     * detail fetch.
     */
    private var currentDelayTime = 0

    /**
     * Merges a detail response into the shared sHomeworks. With firstTime, a fresh Homeworks is
     * built and persisted, a countdown and missing ids are assigned to every image, and init()
     * rebuilds the whole screen. Without it, only the boxes of images already in sHomeworks are
     * replaced by the matching response images (matched by id), ids are assigned, and the current
     * page gets addBox.
     */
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
            // The list is copied with toMutableList, but the Homework objects inside are the same
            // instances as in homework.imgs, so the id assignment below also changes the caller's
            // objects.
            val newHomeworks = Homeworks(
                hid, homeworks.toMutableList(), 0,
                homeworkCommit, homework.is_good, homework.student_name
            )
            // sHomeworks and sTempHomeworks both point to this one instance afterwards, unlike
            // startForReHomework3, which stores a copy in sTempHomeworks.
            sHomeworks = newHomeworks
            //保存到test_data
            ConfigHelper.edit {
                // Writes the set as JSON under TOKEN_KEY; uploadHomeworkInfoFinal writes the same
                // key through its literal value.
                encode(TOKEN_KEY, json(newHomeworks))
            }
            sTempHomeworks = newHomeworks
            Logger.d("onHomeworkCheckFinished sHomeworks:${sHomeworks?.imgs?.firstOrNull()?.let { json(it) }}")
            // Every image of the set gets the same countdown value from the set's waitfor, with 20
            // used when no value is available.
            sHomeworks?.imgs?.forEach {
                //配置倒计时
                RemainTimeHelper.saveTime(it.id, sHomeworks?.waitfor ?: 20)
                //配置id
                it.rects.forEach { rect ->
                    if (rect.id.isEmpty() || rect.id == "0") {
                        // Ids are drawn from the shared QuestionImageView2 counter. Example: with
                        // the counter at 7, rect ids "", "0" and "12" become "7", "8" and "12",
                        // and the counter ends at 9.
                        rect.id = QuestionImageView2.nextQuestionId.toString()
                        ++QuestionImageView2.nextQuestionId
                    }
                }
                // rects2 use a separate numeric counter on HomeworkCheckView, so a rects id and a
                // rects2 id may be equal; any id of 0 or below counts as missing.
                it.rects2.forEach { rect ->
                    if (rect.id <= 0) {
                        rect.id = HomeworkCheckView.nextQuestionId
                        ++HomeworkCheckView.nextQuestionId
                    }
                }
            }
            Logger.d("onHomeworkCheckFinished sHomeworks:${sHomeworks?.imgs?.firstOrNull()?.let { json(it) }}")
            // init() sees a non-null sHomeworks now and runs the full page setup, including a new
            // pager adapter.
            init()
            Logger.d("onHomeworkCheckFinished(after init) sHomeworks:${sHomeworks?.imgs?.firstOrNull()?.let { json(it) }}")
        } else {
            //不是首次
            sHomeworks?.imgs?.forEach {
                // Matches by image id. An image of sHomeworks that is missing from the response
                // ends with empty rects and rects2, because both are cleared before the optional
                // addAll.
                val findHomework = homeworks.firstOrNull { h -> h.id == it.id }
                it.rects.clear()
                it.rects2.clear()
                if (findHomework != null) {
                    it.rects.addAll(findHomework.rects)
                    it.rects2.addAll(findHomework.rects2)
                }
            }
            // Boxes copied from the response may carry empty or zero ids, so the same id
            // assignment as the first-time branch runs again.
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
                        rect.id = HomeworkCheckView.nextQuestionId
                        ++HomeworkCheckView.nextQuestionId
                    }
                }
            }
            // Only the page shown in the pager is told to add its boxes; the other pages pick up
            // rects2 when they are created.
            homeworkPagerAdapter?.addBox()
        }
    }

    /**
     * Repeat fetch used while polling. Any non-null detail whose status is not 3 finishes checking
     * and rebuilds the screen. A status-3 detail, a null detail or an error schedules another
     * pendingCheckHomework round.
     */
    private fun fetchHomeworkDetailInfo(hid: Long) {
        Coroutines.async(this) {
            requestHomeworkDetail(hid)
        }.onSuccess {
            if (destroyed()) return@onSuccess
            Logger.d("fetchHomeworkDetailInfo:${json(it)}")
            if (it != null && it.status != 3) {
                currentIsInCheckingHomework = false
                onHomeworkCheckFinished(hid, it.imgs, true, it)
                //批改已经完成
                EventBusHelper.send(OnHomeworkUploadedEvent2(sStudentId))
                return@onSuccess
            }
            // Reached for status 3 or a null detail, so polling continues until the server reports
            // another status.
            pendingCheckHomework()
        }.onError {
            // An error also just starts another round; no error toast is shown in this path.
            pendingCheckHomework()
        }.start()
    }

    /**
     * Upper bound for the simulated progress, drawn again at the start of each
     * pendingCheckHomework round.
     */
    private var sTotalProgress = 0

    /**
     * Reset to 0 at the start of each pendingCheckHomework round.
     */
    private var currentProgress = 0

    /**
     * The pages shown by the pager, indexed like pager positions. jiexiHomeworks is filled in the
     * same order, so both lists must stay in step when a page is added or removed.
     */
    private val homeworks: MutableList<Homework> = mutableListOf()

    /**
     * Wait value for recognition. It comes from the "waitfor" extra, from the student-page detail
     * (at least 5), or from RecognitionService.getEstimateCost plus 1 during a check.
     */
    private var waitfor = 0

    /** The running check of pendingCheckHomework; init sets currentIsInCheckingHomework before it starts one. */
    private var checkJob: kotlinx.coroutines.Job? = null

    /**
     * Synchronized, so a second call returns at once while a check is already running.
     */
    @Synchronized
    private fun pendingCheckHomework() {
        if (checkJob?.isActive == true) {
            //有在请求中  检测已经完成
            return
        }
        // Marks the screen as checking and restarts the simulated progress before the request is
        // launched.
        currentIsInCheckingHomework = true
        val r = RandomEntry()
        currentProgress = 0
        sTotalProgress = r.nextInt(50, 70)
        // All work sits in the first block; the second block passed to ioThenMain is empty.
        checkJob = Coroutines.ioThenMain(
            {
                // 请求图片检测
                val homework = requestHomeworkDetail(hid)
                if (homework != null) {
                    // Here status 3 ends the round: the detail is applied with an empty image
                    // list, so the Homeworks rebuilt from it carries no images from this response.
                    if (homework.status == 3) {
                        //有在请求中  检测已经完成
                        onHomeworkCheckFinished(hid, emptyList(), true, homework)
                        return@ioThenMain
                    }
                    // The activity's page list is replaced by the response images only when a
                    // detail came back; otherwise the images of the previous round are reused.
                    homeworks.clear()
                    homeworks.addAll(homework.imgs)
                }
                // Without any images there is nothing to recognise, so checking is switched off
                // and the round ends.
                if (homeworks.isNullOrEmpty()) {
                    currentIsInCheckingHomework = false
                    return@ioThenMain
                }
                // Only the first image of the set is sent for recognition in each round.
                val firstImg = homeworks.firstOrNull() ?: run {
                    return@ioThenMain
                }
                //发送wrap
                val wrap = getWrap(firstImg)
                if (wrap.isNullOrEmpty()) {
                    return@ioThenMain
                }
                // The estimate is padded by one. Example: an estimated cost of 9 gives waitfor 10,
                // which is passed both to pigai3 and to the fallback fetch.
                waitfor = RecognitionService.getEstimateCost(firstImg) + 1
                var pigaiResults = RecognitionService.pigai3(wrap, waitfor)
                // If pigai3 returns nothing, the results are requested separately with the same
                // wait.
                if (pigaiResults == null) {
                    pigaiResults = requestHomeworkCheckResultFetch(firstImg, waitfor)
                }
                // With results, the images' rects2 are rebuilt below; without them the round ends
                // and checking is switched off.
                if (pigaiResults != null) {
                    // 回填数据进行绘制
                    pigaiResults.forEach {
                        QuestionViewHelper.getRandomColor(it)
                    }
                    // Every rects2 entry already present gets a fresh id from the shared
                    // HomeworkCheckView counter before the first image's entries are replaced.
                    homeworks.forEach { img ->
                        img.rects2.forEach { q ->
                            q.id = HomeworkCheckView.nextQuestionId
                            ++HomeworkCheckView.nextQuestionId
                        }
                    }
                    // Only the first image receives results; entries for other images, or with
                    // zero or negative width, are dropped.
                    homeworks[0].rects2 =
                        pigaiResults.filter { it.curImgId == firstImg.id }.filter { it.rect.w > 0 }
                            .map { it.rect.copy(fakeId = 0) }.toMutableList()
                    // 在外部设置取消也会走这里 此处进行判断
                    if (destroyed()) {
                        // Cancelling from outside also ends up here; the scanning animation is
                        // stopped and the rebuilt boxes are not applied.
                        stopScanningAnimation()
                        return@ioThenMain
                    }
                    // The detail request returned null, but images from an earlier round were
                    // still present; their boxes were rebuilt yet are not shown.
                    if (homework == null) {
                        currentIsInCheckingHomework = false
                        return@ioThenMain
                    }
                    // Rebuilds sHomeworks from the pages that now carry the results, then re-runs
                    // init with firstTime = true.
                    onHomeworkCheckFinished(hid, homeworks, true, homework)
                } else {
                    //取消显示检测
                    currentIsInCheckingHomework = false
                }
            },
            {
            })
    }

    /**
     * Static state shared between launches and with other screens. The start functions fill it
     * before the activity opens, init reads it to choose its path, and onDestroy,
     * resetPendingUploadInfo and resetAllPendingUploadInfo clear it.
     */
    companion object {
        /**
         * Student id sent with OnHomeworkUploadedEvent2 when a first fetch or polling round finds
         * the check complete.
         */
        var sStudentId: String = ""

        /**
         * The set being marked. init shows it directly when non-null and otherwise uploads imgs or
         * fetches by hid.
         */
        var sHomeworks: Homeworks? = null

        /**
         * Second reference to the set. It is a copy in startForReHomework3 and startForReHomework,
         * and the same instance when set by onHomeworkCheckFinished or uploadHomeworkInfoFinal.
         */
        var sTempHomeworks: Homeworks? = null

        /**
         * Local paths of newly taken photos. init uploads them when sHomeworks is null, and they
         * are the keys of uploadImgs.
         */
        var imgs: MutableList<String> = ArrayList()

        /**
         * Same as startForReHomework except that sTempHomeworks keeps whatever value it had
         * before.
         */
        fun startForReHomework2(context: Context, name: String, homeworks: Homeworks, newPhotos: List<String>) {
            // When there is no network the call returns without starting anything and without
            // telling the user.
            if (isNetworkConnected()) {
                sHomeworks = homeworks
                imgs = newPhotos.toMutableList()
                sStudentId = homeworks.studentId
                context.start(
                    "筛选题目",
                    REHOMEWORK to true,
                    STUDENT_NAME to name
                )
            }
        }

        /**
         * Stores the set, a copy of it in sTempHomeworks, the new photo paths and the student id,
         * then opens the screen with REHOMEWORK = true.
         */
        fun startForReHomework3(context: Context, name: String, homeworks: Homeworks, newPhotos: List<String>) {
            if (isNetworkConnected()) {
                sHomeworks = homeworks
                sTempHomeworks = homeworks.copy()
                imgs = newPhotos.toMutableList()
                sStudentId = homeworks.studentId
                context.start(
                    "筛选题目",
                    REHOMEWORK to true,
                    STUDENT_NAME to name
                )
            }
        }

        /**
         * Body identical to startForReHomework3.
         */
        fun startForReHomework(context: Context, name: String, homeworks: Homeworks, newPhotos: List<String>) {
            if (isNetworkConnected()) {
                sHomeworks = homeworks
                sTempHomeworks = homeworks.copy()
                imgs = newPhotos.toMutableList()
                sStudentId = homeworks.studentId
                context.start(
                    "筛选题目",
                    REHOMEWORK to true,
                    STUDENT_NAME to name
                )
            }
        }

        /**
         * Clears the shared set, photos and student id, so init takes the upload or fetch path
         * instead of showing an old set.
         */
        fun start(context: Context, name: String) {
            if (isNetworkConnected()) {
                imgs = ArrayList()
                sStudentId = ""
                sHomeworks = null
                sTempHomeworks = null
                context.start(
                    "筛选题目",
                    REHOMEWORK to false,
                    STUDENT_NAME to name
                )
            }
        }

        /**
         * Storage key under which the last received set is saved as JSON.
         */
        const val TOKEN_KEY = "homework_check2_test_data"

        /**
         * Builds the intent with a "title" extra plus the given pairs; bundleOf accepts only value
         * types a Bundle can hold and throws for any other type.
         */
        private fun Context.start(title: String, vararg extras: Pair<String, Any>) {
            startActivity(Intent(this, HomeworkCheck2Activity::class.java).putExtra("title", title).putExtras(bundleOf(*extras)))
        }

        /**
         * Boolean extra telling whether the screen was opened for a re-marking launch.
         */
        const val REHOMEWORK = "rehomework"

        /**
         * Extra carrying the student's display name.
         */
        const val STUDENT_NAME = "student_name"

        var sBack:Boolean=false

        /**
         * Detail handed over by another screen. init reads it only when "from_student_home_page"
         * is set and clears it at once, so the init call that follows from onHomeworkCheckFinished
         * takes the normal path.
         */
        var sHomeworksDetailInfoV2: HomeworksDetailInfoV2? = null

        /**
         * Student, class, subject and task fields are sent with the upload in
         * uploadHomeworkInfoFinal only when non-empty, and are copied into AddQuestionActivity
         * before opening it.
         */
        var student_id: String = ""

        var student_name: String = ""

        var class_id: String = ""

        var subject_id: String = ""

        var task_type: String = ""

        /**
         * Maps a local photo path to its uploaded URL; "" means pending and "error" means the
         * upload failed.
         */
        var uploadImgs: MutableMap<String, String> = HashMap()

        val globalOffsetXs: MutableMap<Long, Float> = mutableMapOf()

        val globalOffsetYs: MutableMap<Long, Float> = mutableMapOf()

        /**
         * Ignores ids of 0 or below. For example, the back dialog passes -1 when no set is loaded,
         * so nothing is created for it.
         */
        fun cancelHomework(hid: Long) {
            if (hid <= 0L) return
            CancelSaveHomeworkCheckTask(hid)
        }

        /**
         * Clears everything pending for an upload, including the student, class, subject and task
         * fields. resetPendingUploadInfo below keeps those fields and sTempHomeworks.
         */
        fun resetAllPendingUploadInfo() {
            sHomeworks = null
            student_id = ""
            student_name = ""
            class_id = ""
            subject_id = ""
            task_type = ""
            imgs.clear()
            uploadImgs.clear()
            sHomeworksDetailInfoV2 = null
            sStudentId = ""
        }

        /**
         * Called from onDestroy; clears the set, the photo lists and the handed-over detail but
         * keeps the student fields.
         */
        fun resetPendingUploadInfo() {
            sHomeworks = null
            imgs.clear()
            uploadImgs.clear()
            sHomeworksDetailInfoV2 = null
        }
    }

    /**
     * Taken from the question-detail panel's layout params in initQuestionDetailLayout; before
     * that, expand and collapse calls do nothing.
     */
    private var bottomSheetBehavior: HomeworkCheckBottomSheetBehavior<WrapLinearLayout>? = null

    /**
     * The page the question panel refers to. It is set from the pager position in
     * onQuestionSourceChanged, deleteHomework and onHomeworkDeleted.
     */
    private var currentHomework: Homework? = null

    /**
     * Read from the "disable_delete_homework" extra. When true, leaving through the back dialog
     * does not cancel the set.
     */
    private var fromStudentHomePage: Boolean = false

    private var goodHomeworkType: Int = 0//0，未设置，1设为“优秀作业”，2，取消“优秀作业”

    /**
     * Server id of the set. It is 0 until init reads it from the intent or the upload response
     * rebuilds the screen; the fetch paths refuse ids of 0 or below.
     */
    @JvmField
    var hid: Long = 0L

    /**
     * Snapshot of sHomeworks taken in init. Comment text, is_good and student name are read from
     * it, and deleted images are removed from its list.
     */
    private var homeworksResp: Homeworks? = null

    /**
     * True while marks can be edited. Back handling shows the confirm dialog only when this is
     * true and something changed, and a forward page swipe snaps the page left only when it is
     * true.
     */
    internal var inPigaiState: Boolean = true

    /**
     * Id of the next set from the save response ("next_hid"). A value above 0 shows the continue
     * button, which restarts this screen for that set.
     */
    private var nextHid: Long = 0

    /**
     * Set once the marking switch is turned on and sent as "modified" = 1 for every image when
     * saving; it is never set back in this class.
     */
    private var pigaiActionModified = false

    //批阅功能是否开启
    private var pigaiFunctionEnabled: Boolean = false
        set(value) {
            field = value
            // Runs on every assignment, even of the same value; the switch handler and other
            // callers that also call onPigaiFunctionStateChanged directly run it twice.
            onPigaiFunctionStateChanged()
        }

    /**
     * True after a successful save or when the screen opens on a finished task. Once true,
     * snapshots are uploaded only for pages whose boxes or doodles changed.
     */
    private var pigaiInfoSaved: Boolean = false

    private var showQuestionRectDefault = false

    /**
     * From the "task_finished" extra; when true, init shows the finished layout with counts
     * instead of starting a check.
     */
    private var taskFinished = false

    /**
     * Image id to a flag, reset to false for every page in init and dropped when a page is
     * deleted.
     */
    private val photoShowingTypes = mutableMapOf<Long, Boolean>()

    /**
     * Marking mode: pager scrolling is allowed and the delete button removes the selected box.
     */
    private val MODE_PIGAI: Int = 0

    /**
     * Doodle mode: pager scrolling is off and the delete button removes the latest stroke.
     */
    private val MODE_DOODLE: Int = 1

    /**
     * Reapplied to each newly selected page by syncMode, because the mode lives on each page's
     * view.
     */
    private var currentMode: Int = MODE_PIGAI

    /**
     * 作业批阅结果中的题目快照图片, 有的题目, 批阅结果中无快照图片, 此时我们需要取题目的原图
     */
    private val snapPhotos: MutableMap<Long, String> = hashMapOf()

    /**
     * Index into currentHomework.rects used by the add-to-wrong-book button, the indicator state
     * and the edit dialogs.
     */
    private var currentQuestionIndex :Int = 0

    //已获取的题目详情
    private val questionDetailMaps: MutableMap<String, QuestionDetailInfo> = hashMapOf()

    /**
     * From the "default_Is_Showing_Answer" extra; decides whether init opens on the answer view or
     * the marking view.
     */
    private var defaultIsShowingAnswer = false

    var isShowingAnswer = false

    /**
     * One entry per page in page order, with the image id as a string. It holds the answers
     * received through PigaiStateChangedEvent3 and is filled only when empty, so a second init
     * keeps answers already received.
     */
    private val jiexiHomeworks: MutableList<FakeHomework> = ArrayList()

    /**
     * Page whose answer was shown last. loadAnswer re-displays when the page differs, and -1
     * forces the next call to re-display.
     */
    private var currentIsShowingAnswerPosition: Int = 0

    /**
     * Entry point, also called again after uploads and fetches. It goes in order through: detail
     * handed over from the student page; no set yet (upload photos or fetch by hid); otherwise the
     * full setup of listeners, pager, answer view and visibility. The early branches return and
     * rely on onHomeworkCheckFinished calling init again once sHomeworks is filled.
     */
    override fun init() {
        // Must run first: initAnswerDetailLayout and the answer detail code dereference the views
        // cached here with !!.
        preViewBind()

        if (intent.getBooleanExtra("from_student_home_page", false) && sHomeworksDetailInfoV2!=null) {
            // Cleared right after reading, so the init call made from onHomeworkCheckFinished
            // below does not enter this branch again.
            val data = sHomeworksDetailInfoV2!!
            sHomeworksDetailInfoV2 = null
            hid = intent.getLongExtra("hid", 0)
            if(hid<=0L){
                toastCError("数据异常，请重新打开当前页面")
                return
            }
            // Set before the screen is built, so the nested init shows the checking layout.
            currentIsInCheckingHomework = true

            //设置waitfor和currentDelayTime
            waitfor = max(data.waitfor.toInt(), 5)
            // waitfor was just raised to at least 5: a detail waitfor of 3 gives 5, and 12 stays
            // 12.
            currentDelayTime = waitfor

            //使用已传入的详细数据，不再重新请求
            onHomeworkCheckFinished(hid, data.imgs, true, data)
            // By the time this runs, the nested init has built the screen from the handed-over
            // detail; polling only refreshes it.
            pendingCheckHomework()
            return
        }
        if (sHomeworks == null) {
            // New photos without a set: they are uploaded first, and uploadHomeworkInfoFinal calls
            // init again with the returned set.
            if (imgs.isNotEmpty()) {
                // Hides the default marking bar while the scanning animation covers the screen.
                binding.homeworkCheckVDefault.invisible()
                Logger.d("HomeworkCheck2Activity.uploadHomeworkInfo")
                runScanningAnimation()
                uploadHomeworkInfo()
            } else {
                // No photos and no set: only the hid extra can identify what to load, and a
                // missing or non-positive hid stops with a toast.
                waitfor = intent.getIntExtra("waitfor", 0)
                hid = intent.getLongExtra("hid", 0)
                if(hid<=0L){
                    toastCError("数据异常，请重新打开当前页面")
                    return
                }
                // Marked as checking before the fetch so the rebuilt screen keeps its commit
                // controls hidden.
                currentIsInCheckingHomework = true
                fetchHomeworkDetailInfoFirstTime(hid)
            }
            return
        }
        // Full setup starts here; from this point sHomeworks is known to be non-null.
        fromStudentHomePage = intent.getBooleanExtra("disable_delete_homework", false)
        taskFinished = intent.getBooleanExtra("task_finished", false)
        defaultIsShowingAnswer = intent.getBooleanExtra("default_Is_Showing_Answer", false)
        Logger.d("sHomeworks:" + sHomeworks?.imgs?.firstOrNull()?.let { json(it) } )
        homeworksResp = sHomeworks
        // Records each loaded status as status_origin and clears the deletion and change flags,
        // giving the baseline that later change checks compare with; savePigaiInfos resets them
        // the same way after saving.
        homeworksResp?.imgs?.forEach { homework ->
            homework.rects2.forEach{
                it.status_origin = it.status
                it.del_status = 0
                it.rect_change_status = 0
            }
        }
        Logger.d("homeworksResp:" + homeworksResp?.imgs?.firstOrNull()?.let { json(it) })
        // The page list is rebuilt from the same Homework objects as homeworksResp, so edits made
        // through homeworks show up in sHomeworks too.
        homeworks.clear()
        photoShowingTypes.clear()
        homeworksResp?.imgs?.forEach {
            homeworks.add(it)
            photoShowingTypes.put(it.id, false)
        }
        // Only filled when empty, so answers already attached to FakeHomework entries survive a
        // second init.
        if(jiexiHomeworks.isEmpty()){
            homeworks.forEach {
                jiexiHomeworks.add(FakeHomework(it.id.toString()))
            }
        }
        // Same decision as onBackPressed without its animation and panel checks: the confirm
        // dialog only when marking and something changed.
        onClick(binding.homeworkCheckToolbarIvBack) {
            if(inPigaiState && checkForShowingBackDialog()){
                showBackDialog()
            }else{
                finish()
            }
        }

        initQuestionIndicator(0)
        // Committing is allowed only on the last page. Example with 3 pages: on page 0 the toast
        // appears; on page 2 the page is snapped, and snapFinished(2) then calls endCheck.
        onClick(binding.homeworkCheck2IvCommit) {
            val currentItem = binding.homeworkCheckVp.currentItem
            if(currentItem<homeworks.size-1){
                toastCError("请浏览至最后一页\n点击完成批改")
            }else{
                homeworkCheckViewSnap(currentItem)
            }
        }

        // 添加错题按钮
        onClick(binding.homeworkCheckVAddQuestion) {
            // Hands the student context to AddQuestionActivity through its statics and gives each
            // image its snapshot path, or img2 when it has none, as img_homeworkCheck.
            AddQuestionActivity.imgs.clear()
            AddQuestionActivity.uploadImgs.clear()
            AddQuestionActivity.student_id = student_id
            AddQuestionActivity.student_name = student_name
            AddQuestionActivity.class_id = class_id
            AddQuestionActivity.subject_id = subject_id
            val i = Intent(this, AddQuestionActivity::class.java)
            homeworksResp?.imgs?.forEach {
                val v = snapPhotos[it.id] ?: it.img2
                it.img_homeworkCheck = v
            }
            i.putExtra("from_homework_check", true)
            i.putExtra("hid", hid)
            startActivity(i)
        }

        onClick(binding.homeworkCheckIvAddQuestion2) {
            // Needs both the rect id of the selected question and its cached detail; a detail
            // already marked has_add "1" is ignored.
            val questionId = currentHomework?.rects?.getOrNull(currentQuestionIndex)?.id
            if(questionId.isNullOrEmpty()){
                toastCError("请等待数据加载完毕!")
                return@onClick
            }
            val detail = questionDetailMaps[questionId]
            if(detail==null){
                toastCError("请等待数据加载完毕!")
                return@onClick
            }
            if (detail.has_add == "1") return@onClick
            Logger.d("添加错题:" + detail.html_data["question"])
            addWrongQuestion(questionId, currentHomework?.id ?: 0L)
        }

        //再次批改的按钮
        onClick(binding.homeworkCheckTvHomeworkRecheck) {
            // Re-enters marking on every page and clears all snapshot maps, so every page is
            // snapped and uploaded again on commit.
            startCheck()
        }

        //继续批改的按钮
        onClick(binding.homeworkCheckTvHomeworkCheckContinue) {
            // A next set exists: all shared state of this and related screens is reset and a new
            // instance is started with its hid. resetAllPendingUploadInfo empties imgs, so the new
            // init takes the fetch-by-hid path.
            if (nextHid > 0L) {
                //存在下一份作业时直接启动其批改页面
                AddQuestionActivity.resetAllPendingUploadInfo()
                HomeworkCheck2Activity.resetAllPendingUploadInfo()
                QuestionImageView2.reset()
                TempUploader.resetPendingUploadInfo()
                HomeworkCheckView.reset()
                RemainTimerV2.clearCache()
                currentIsShowingAnswerPosition = -1
                fromStudentHomePage = false
                taskFinished = false
                sHomeworks = null
                sTempHomeworks = null
                // waitfor 0 and task_finished false make the new instance fetch and check the next
                // set from scratch.
                val intent = Intent(this,HomeworkCheck2Activity::class.java)
                intent.putExtra("task_finished",false)
                intent.putExtra("waitfor",0)
                intent.putExtra("default_Is_Showing_Answer",false)
                intent.putExtra("hid",nextHid)
                startActivity(intent)
                finish()
                return@onClick
            }
            // Without a next set the button opens the camera screen, asking for camera permission
            // with an explanation first.
            PermissionManager.requestPermissionWithNotice(
                this,
                """您即将进入多功能拍照页面，可左右滑动切换使用以下服务：
① 作业批改：拍摄作业，识别答案并进行批改；
② 错题整理：拍摄错题，手动选择错题并归入您的专属错题本；
③ 作业记录：拍摄作业仅作存档记录，不会进行批改分析；
④ 上传练习册：拍摄App暂未收录的练习册，上传后我们将整理解析，完成后您和其他用户均可查看。

为支持以上服务，请允许App使用您的<font color = '#FF0000'>相机权限</font>。""",
                arrayOf(Manifest.permission.CAMERA),
                granted = {
                    val intent = Intent(this, Homework2CameraActivity::class.java)
                    intent.putExtra("action_type", 2)
                    startActivity(intent)
                    finish()
                },
                denied = {
                     toastCError("拍照码需要授予相机权限!")
                }
            )
        }

        //完成批改：收起题目面板后提交
        onClick(binding.homeworkCheckTvHomeworkCheckContinue2) {
            // Does nothing once pigaiFinished is true; performClick reuses the commit handler,
            // including its last-page rule.
            if (!HomeworkCheckView.pigaiFinished) {
                bottomSheetBehavior?.apply {
                    if (isExpanded) {
                        hideQuestionBottomSheet()
                    }
                }
                binding.homeworkCheck2IvCommit.performClick()
            }

        }

        // In doodle mode, tapping "right" first switches the page back to marking and clears the
        // box selection.
        onClick(binding.homeworkCheck2VRight) {
            if(currentMode==MODE_PIGAI){
                answerIsRightLayout()
            }else{
                pigaiMode()
                homeworkPagerAdapter?.resetBoxSelectionState()
                answerIsRightLayout()
            }

        }

        // Same as the right button with status -1 for the next boxes.
        onClick(binding.homeworkCheck2VWrong) {
            if(currentMode==MODE_PIGAI){
                answerIsWrongLayout()
            }else{
                pigaiMode()
                homeworkPagerAdapter?.resetBoxSelectionState()
                answerIsWrongLayout()
            }

        }

        onClick(binding.homeworkCheckTvShare) {
            shareHomeworkCheckResult2Wx()
        }

        // The hidden snap view must have its image listener in place before any page is snapped.
        preinitHomeworkCheckViewSnap()

        // Tapping the snap view hides it again.
        onClick(binding.homeworkCheckIvSnap) {
            binding.homeworkCheckVSnap.gone()
        }

        // Opened on a finished task: marking is off and the finished layout shows right and wrong
        // counts computed from the loaded boxes.
        if (taskFinished) {

            HomeworkCheckView.pigaiFinished = true

            pigaiFunctionEnabled = false
            showQuestionRectDefault = true

            // Status 1 counts as right and 2 as wrong; other statuses are not counted. Example:
            // statuses [1, 2, 0, 1] give 2 right and 1 wrong.
            var rightCount = 0
            var wrongCount = 0
            for (homework in homeworks) {
                for (rect in homework.rects2) {
                    when (rect.status) {
                        1 -> {
                            rightCount++
                        }
                        2 -> {
                            wrongCount++
                        }
                        else -> {
                        }
                    }
                }
            }
            showHomeworkCheckFinishDialog(rightCount, wrongCount)
            inPigaiState = false
            pigaiInfoSaved = true
            answerIsUnknownLayout()
        } else {
            // Unfinished task: pigaiFinished is reset and marking starts right away, with the
            // marking switch off.
            HomeworkCheckView.pigaiFinished = false
            pigaiFunctionEnabled = false
            startCheck()
            answerIsUnknownLayout()
        }

        // These run after startCheck, so on the first init the adapter calls inside startCheck
        // find no adapter yet.
        initCommitBtnState()
        initAnswerDetailLayout()
        initViewPager()
        // Guarded by answerInited, so a repeated init does not attach the answer web view
        // listeners twice.
        _initAnswerLayout()
        initStudentName()

        // The doodle button toggles between doodle and marking mode on the current page.
        onClick(binding.homeworkCheck2VDoodle) {
            if (currentMode == MODE_DOODLE){
                pigaiMode()
            }else{
                doodleMode()
            }
        }

        // What delete removes depends on the mode: the selected box in marking mode, the latest
        // valid stroke in doodle mode.
        binding.homeworkCheckVDefaultIvFunctionDelete.onClickUnCheck {
            when (currentMode) {
                MODE_PIGAI -> homeworkPagerAdapter?.deleteBox()
                MODE_DOODLE -> homeworkPagerAdapter?.deleteDoodle()
            }
        }
        // Undo and redo refresh the button alphas afterwards, so the buttons always reflect the
        // current page's history.
        binding.homeworkCheckVDefaultIvFunctionUndo.onClickUnCheck {
            homeworkPagerAdapter?.undo()
            invalidateDoodleFunctionState()
        }
        binding.homeworkCheckVDefaultIvFunctionRedo.onClickUnCheck {
            homeworkPagerAdapter?.redo()
            invalidateDoodleFunctionState()
        }

        // Opens the student's wrong-question list filtered by the current subject.
        onClick(binding.homeworkCheckVAddedWrongQuestionNoticeTvDetail) {
            //查看错题本//
            val i = Intent(this, WrongQuestionListActivity::class.java)
            i.putExtra("student_id", student_id)
            i.putExtra("student_name", student_name)
            i.putExtra("str_subject_id", subject_id)
            startActivity(i)
        }

        // Deletes the image shown, after a confirm dialog.
        onClick(binding.homeworkCheckTvDelete) {
            deleteHomework()
        }

        // Toggles the excellent-homework flag on the server; the icon changes only after success.
        onClick(binding.homeworkCheckIvGoodHomework) {
            setGoodHomework()
        }

        onClick(binding.homeworkCheckVAddCommit) {
            showAddHomeworkCommentDialog()
        }

        // 无作业数据为0，is_good为1时为1，其余为2
        goodHomeworkType = if (homeworksResp != null) {
            // homeworksResp is non-null here in practice, because this setup path runs only when
            // sHomeworks is set.
            if (homeworksResp!!.is_good == 1) 1 else 2
        } else {
            0
        }
        initGoodHomeworkState()

        onClick(binding.homeworkCheckVAnswerRoot) {
            //这里是拦截事件不让传递给下面的容器
        }

        onClick(binding.homeworkCheck2PigaiActionSwitch) {
            // The setter already calls onPigaiFunctionStateChanged, so turning the switch runs
            // that handler twice.
            pigaiFunctionEnabled = !pigaiFunctionEnabled
            if(pigaiFunctionEnabled){
                pigaiActionModified = true
            }
            onPigaiFunctionStateChanged()
        }

        // Applies the initial switch state, which the taskFinished branch above set to false.
        onPigaiFunctionStateChanged()

        // Opens on the answer view or the marking view as requested by the launcher.
        if(defaultIsShowingAnswer){
            onSwitchChanged(true)
        }else{
            onSwitchChanged(false)
        }

        Logger.d("HomeworkCheck2Activity:init,currentIsInCheckingHomework?" + currentIsInCheckingHomework)
        // Needs the pager adapter, so it runs after initViewPager.
        initQuestionDetailLayout()

        // While checking, the commit button, the pigai switch and its actions stay hidden and the
        // update notice is shown.
        if (currentIsInCheckingHomework) {
            binding.homeworkCheck2PigaiVActionSwitch.invisible()
            binding.homeworkCheck2IvCommit.invisible()
            pigaiFunctionEnabled = false
            onPigaiFunctionStateChanged()
            binding.addQuestionVNoticeWhenUpdate.visible()
            binding.homeworkCheck2IvCommit.invisible()
            binding.homeworkCheckToolbarSuv1.sync(true)
            binding.homeworkCheckToolbarSuv2.sync(true)
            binding.homeworkCheckToolbarVAnswer2.invisible()
            binding.homeworkCheckToolbarVCheck2.visible()
            binding.homeworkCheckToolbarVAnswer1.invisible()
            binding.homeworkCheckToolbarVCheck1.visible()
        } else {
            binding.homeworkCheck2IvCommit.invisible()
            binding.homeworkCheckToolbarSuv1.sync(true)
            binding.homeworkCheckToolbarSuv2.sync(true)
            binding.homeworkCheckToolbarVAnswer2.invisible()
            binding.homeworkCheckToolbarVCheck2.visible()
            binding.homeworkCheckToolbarVAnswer1.invisible()
            binding.homeworkCheckToolbarVCheck1.visible()
            binding.addQuestionVNoticeWhenUpdate.invisible()
        }
        // This last block overrides the toolbar state set above. Example: not checking and not
        // showing answers ends with the commit button visible and both slide views synced to
        // false.
        if (isShowingAnswer) {
            binding.homeworkCheckToolbarVAnswer2.invisible()
            binding.homeworkCheckToolbarVCheck2.visible()
            binding.homeworkCheckToolbarVAnswer1.invisible()
            binding.homeworkCheckToolbarVCheck1.visible()
            binding.homeworkCheck2IvCommit.invisible()
            binding.homeworkCheckToolbarSuv1.sync(true)
            binding.homeworkCheckToolbarSuv2.sync(true)
        } else {
            binding.homeworkCheckToolbarVAnswer2.visible()
            binding.homeworkCheckToolbarVCheck2.invisible()
            binding.homeworkCheckToolbarVAnswer1.visible()
            binding.homeworkCheckToolbarVCheck1.invisible()
            if(currentIsInCheckingHomework){
                binding.homeworkCheck2IvCommit.invisible()
            }else{
                binding.homeworkCheck2IvCommit.visible()
            }
            binding.homeworkCheckToolbarSuv1.sync(false)
            binding.homeworkCheckToolbarSuv2.sync(false)
        }

    }

    /**
     * Kept so a successful save can dismiss the dialog that started it.
     */
    private var addHomeworkCommentDialog: AddHomeworkCommitDialog? = null

    private var studentName: String? = null

    /**
     * 设置是否是优秀作业
     */
    private fun setGoodHomework() {
        // Toggles the flag. Type 1 (set) sends 2 (cancel); type 0 or 2 sends 1 (set).
        // goodHomeworkType takes the sent value only after success.
        val isPositiveDirection = goodHomeworkType != 1
        val resText = if (isPositiveDirection) "设置优秀作业" else "取消优秀作业"
        showLoading("${resText}中")
        val goodHomeworkParam = if (isPositiveDirection) 1 else 2
        Coroutines.async(this) {
            HttpManager.instance.apiService().setGoodHomework(hid, goodHomeworkParam).parse()
        }.onSuccess {
            hideLoading()
            toastCSuccess("${resText}成功!")
            goodHomeworkType = goodHomeworkParam
            initGoodHomeworkState()
        }.onError {
            hideLoading()
            toastCError("${resText}失败:${it.msg()}")
        }.start()
    }

    /**
     * 根据[goodHomeworkType]初始化<优秀作业>状态
     */
    private fun initGoodHomeworkState() {
        when (goodHomeworkType) {
            1 -> {
                binding.homeworkCheckIvGoodHomework.visible()
                binding.homeworkCheckIvGoodHomework.setImageResource(R.drawable.img_yxzy_select2)
            }
            2 -> {
                binding.homeworkCheckIvGoodHomework.visible()
                binding.homeworkCheckIvGoodHomework.setImageResource(R.drawable.img_yxzy_normal2)
            }
            else -> {
                binding.homeworkCheckIvGoodHomework.invisible()
            }
        }
    }

    /**
     * 初始化学生名称
     */
    private fun initStudentName() {
        studentName = homeworksResp?.student_name ?: ""
        if (studentName.isNullOrEmpty()) {
            binding.homeworkCheckToolbarTvTitle.text = "批改作业"
        } else {
            binding.homeworkCheckToolbarTvTitle.text = "${studentName}的作业"
        }
    }

    /**
     * 编辑点评
     */
    private fun showAddHomeworkCommentDialog() {
        // The dialog starts with the saved comment, or empty text when none exists.
        val oldText = homeworksResp?.comment?.text ?: ""
        addHomeworkCommentDialog = AddHomeworkCommitDialog().apply {
            // Each confirmed content change is saved to the server at once.
            onContentChanged { content, _ ->
                saveComment(content)
            }
            initContent(oldText)
        }
        addHomeworkCommentDialog!!.show(supportFragmentManager, "dialog_add_homework_commit")
    }

    /**
     * 保存点评
     */
    private fun saveComment(content: String) {
        // Saves the comment for the whole set. The local comment text changes only after the
        // server accepts it.
        showLoading("保存中")
        Coroutines.async(this) {
            HttpManager.instance.apiService().saveComment(hid, content).parse()
        }.onSuccess {
            toastCSuccess("保存成功!")
            // If homeworksResp has no comment object, the local text is not updated even though
            // the save succeeded.
            homeworksResp?.comment?.text = content
            // Dismissing can throw when the dialog is no longer attached; runCatching drops that
            // error so the loading dialog is still hidden.
            runCatching {
                addHomeworkCommentDialog?.dismissAllowingStateLoss()
            }
            hideLoading()
        }.onError {
            toastCError("保存失败:${it.msg()}")
            hideLoading()
        }.start()
    }

    //删除作业
    /**
     * 先弹窗确认再删除
     */
    private fun deleteHomework() {
        // The page is captured when the dialog opens, so the deletion applies to that image even
        // if the pager moves before confirming.
        val position: Int = binding.homeworkCheckVp.currentItem
        currentHomework = homeworks.getOrNull(position)
        if (currentHomework == null) {
            toastCError("删除失败，数据异常!")
            return
        }
        //弹窗
        DialogFactory.custom2()
            .layout(R.layout.dialog_o5wang_delete_homework2)
            .cancelableOnTouchOutside(false)
            .addListener(R.id.dialog_delete_homework_tv_cancel, View.OnClickListener { })
            .addListener(R.id.dialog_delete_homework_tv_commit, View.OnClickListener {
                // The cancel listener is empty; only the confirm button sends the request.
                deleteHomeworkReal()
            })
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    /**
     * 点击弹窗确认按钮，真正删除
     */
    private fun deleteHomeworkReal() {
        // Uses the image captured by deleteHomework; the check covers a confirm arriving without a
        // captured page.
        if (currentHomework == null) {
            toastCError("删除失败，数据异常!")
            return
        }
        showLoading("删除中")
        Coroutines.async(this) {
            HttpManager.instance.apiService().deleteHomework(currentHomework!!.id.toString()).parse()
        }.onSuccess {
            hideLoading()
            toastCSuccess("已删除!")
            // Tells other screens that the homework list changed, then removes the page locally.
            EventBusHelper.send(OnHomeworkUploadedEvent())
            homeworkPagerAdapter?.onHomeworkDeleted(currentHomework!!.id)
        }.onError {
            hideLoading()
            toastCError("删除失败:${it.msg()}")
        }.start()
    }

    private var COLOR_WRONG_QUESTION_ADDED: Int = 0

    /**
     * Applies the marking switch. On: shows the action bar, collapses the question panel and
     * starts a silent re-check that keeps the snapshot upload maps. Off: if saved and unchanged,
     * shows the finished layout and puts every page in silent finished marking. In both cases the
     * question rects are hidden and the selection is cleared.
     */
    private fun onPigaiFunctionStateChanged() {
        // Mirrors the switch into HomeworkCheckView's shared flag, which the page views read.
        HomeworkCheckView.currentIsShowingPigaiFunction = pigaiFunctionEnabled
        if (pigaiFunctionEnabled) {
            //批阅模式开启中
            binding.homeworkCheck2VPigaiActions.visible()
            binding.homeworkCheck2PigaiActionSwitch.setImageResource(R.drawable.o5wang_button_switch_open)

            val behavior = bottomSheetBehavior
            if (null != behavior && behavior.isExpanded) {
                //收起右边的题目列表
                hideQuestionBottomSheet()
            }

            //静默重新批阅
            startCheckSilently(false)

            HomeworkCheckView.pigaiFinished = false
            HomeworkCheckView.enableShowQuestionRect = false
            homeworkPagerAdapter?.refreshPv()
        } else {
            //批阅模式关闭中
            binding.homeworkCheck2VPigaiActions.gone()
            binding.homeworkCheck2PigaiActionSwitch.setImageResource(R.drawable.o5wang_button_switch_close)

            //批阅信息已保存且没有改动时, 显示批阅完成的状态
            if (!checkForHomeworkCheckChanged() && pigaiInfoSaved) {
                // Saved and unchanged: the finished layout replaces the marking bar.
                binding.homeworkCheckVDefault.gone()
                binding.homeworkCheck2VFinished.visible()
                binding.homeworkCheck2VFinished2.invisible()

                HomeworkCheckView.pigaiFinished = true
                homeworkPagerAdapter?.pigaiMode()
                homeworkPagerAdapter?.startCheckSilentlySpecial()
            }

            HomeworkCheckView.enableShowQuestionRect = false
            homeworkPagerAdapter?.refreshPv()
        }

        // Runs for both states, so no box remains selected after the switch changes.
        homeworkPagerAdapter?.resetBoxSelectionState()
    }

    //结果只取决于最后一份作业
    private fun homeworkChanged(): Boolean {
        // Not stopped at the first change; each page overwrites the result.
        var changed = false
        homeworks.forEach {
            changed = it.changed() || doodleChanged(it.id)
        }
        return changed
    }

    /**
     * 设置涂鸦功能按钮的状态
     */
    fun invalidateDoodleFunctionState() {
        // Reads undo and redo state from the current page's view; when the page has no view yet,
        // the buttons keep their alpha.
        val currentItem = binding.homeworkCheckVp.currentItem
        val pv: HomeworkCheckView2? = homeworkPagerAdapter?.targetViewHolder(currentItem)?.pv
        if (null != pv) {
            val undoable = pv.canUndo()
            val redoable = pv.canRedo()
            Logger.d("invalidateDoodleFunctionState:undoable=$undoable,redoable=$redoable")
            if (undoable) {
                // 255 is fully opaque and 51 is 20% of 255, the same dim value the delete button
                // gets in doodle mode.
                binding.homeworkCheckVDefaultIvFunctionUndo.imageAlpha = 255
            } else {
                binding.homeworkCheckVDefaultIvFunctionUndo.imageAlpha = 51
            }
            if (redoable) {
                binding.homeworkCheckVDefaultIvFunctionRedo.imageAlpha = 255
            } else {
                binding.homeworkCheckVDefaultIvFunctionRedo.imageAlpha = 51
            }
        }
    }

    private var answerRightImgRes: Int = 0
        set(value) {
            field = value
            binding.homeworkCheck2IvRight.setImageResource(field)
        }

    private var answerRightActiveImgRes: Int = 0

    private var answerWrongImgRes: Int = 0
        set(value) {
            field = value
            binding.homeworkCheck2IvWrong.setImageResource(field)
        }

    private var answerWrongActiveImgRes: Int = 0

    /**
     * Adds the question to the student's wrong-question book. On success the cached detail is
     * marked has_add "1", so later panel refreshes show the "added" state without asking the
     * server.
     */
    private fun addWrongQuestion(questionId: String?, imgId: Long) {
        showLoading("处理中")
        Coroutines.async(this) {
            com.jj.o5wang.add_question.addWrongQuestion(questionId.orEmpty(), imgId)
        }.onSuccess {
            hideLoading()
            toastCSuccess("添加成功")
            //题目信息中标记已经添加到错题本
            questionDetailMaps[questionId!!]?.apply {
                has_add = "1"
            }
            //设置添加到错题本按钮到已添加状态
            binding.homeworkCheckIvAddQuestion2.setImageResource(R.drawable.o5wang_icon_add_grey24)
            binding.homeworkCheckTvAddQuestion2.text = "已添加"
            binding.homeworkCheckTvAddQuestion2.setTextColor(COLOR_WRONG_QUESTION_ADDED)
            //显示已添加到错题本的提示图标
            binding.homeworkCheckVAddedWrongQuestionNotice.visible()
        }.onError {
            hideLoading()
            toastCError("添加失败:${it.msg()}")
            // On failure the added notice is hidden, so it never shows for a question that was not
            // added.
            binding.homeworkCheckVAddedWrongQuestionNotice.gone()
        }.start()
    }

    /**
     * Highlights the commit button only where committing is allowed. Example with 3 pages: page
     * index 2 is white on the enabled background, pages 0 and 1 are grey.
     */
    private fun initCommitBtnState() {
        val count = homeworks.size
        val page = binding.homeworkCheckVp.currentItem
        if (count == 1 || page == count - 1) {
            //高亮
            binding.homeworkCheck2IvCommit.setTextColor(Color.WHITE)
            binding.homeworkCheck2IvCommit.setBackgroundResource(R.drawable.o5wang_shape_homework_check2_commit_bg_enable)
        } else {
            //默认灰色
            binding.homeworkCheck2IvCommit.setTextColor(Color.parseColor("#FF8E93A3"))
            binding.homeworkCheck2IvCommit.setBackgroundResource(R.drawable.o5wang_shape_homework_check2_commit_bg_disable)
        }
    }

    /**
     * Mirrored into HomeworkCheckView.currentAnswerIsRightState, which sets the status of newly
     * drawn boxes.
     */
    private var currentAnswerIsRightState: Int = 0//-1-错误, 0-未填写, 1-正确

    /**
     * Selects "right": boxes added from now on get status 1, adding boxes is enabled and question
     * rects are hidden.
     */
    private fun answerIsRightLayout() {
        binding.homeworkCheck2IvRight.setImageResource(answerRightActiveImgRes)
        binding.homeworkCheck2IvWrong.setImageResource(answerWrongImgRes)
        currentAnswerIsRightState = 1
        HomeworkCheckView.currentAnswerIsRightState = currentAnswerIsRightState
        HomeworkCheckView.enableAddNewQuestion = true
        HomeworkCheckView.enableShowQuestionRect = false
        homeworkPagerAdapter?.refreshPv()
    }

    /**
     * Selects "wrong": boxes added from now on get status -1.
     */
    private fun answerIsWrongLayout() {
        binding.homeworkCheck2IvRight.setImageResource(answerRightImgRes)
        binding.homeworkCheck2IvWrong.setImageResource(answerWrongActiveImgRes)
        currentAnswerIsRightState = -1
        HomeworkCheckView.currentAnswerIsRightState = currentAnswerIsRightState
        HomeworkCheckView.enableAddNewQuestion = true
        HomeworkCheckView.enableShowQuestionRect = false
        homeworkPagerAdapter?.refreshPv()
    }

    /**
     * Cropped share image kept after the first successful load, so later shares skip loading and
     * cropping.
     */
    private var pendingShareHomeworkPhoto: Bitmap? = null

    /**
     * 分享作业批阅结果到微信
     */
    private fun shareHomeworkCheckResult2Wx() {
        pendingShareHomeworkPhoto?.let {
            shareHomeworkCheckResult2WxReal(it.bytes() ?: byteArrayOf())
            return
        }
        // Picks the image to share: any valid snapshot first, then a checked image, then the raw
        // photo.
        showLoading("处理数据中")
        var url = ""
        // snapPhotos is a HashMap, so with several valid snapshots the one visited last, in no
        // fixed order, is used.
        snapPhotos.forEach { (_, u) ->
            if (u.isNotEmpty() && u != "NULL" && u != "ERROR") {
                url = u
            }
        }
        if (url.isEmpty()) {
            homeworks.forEach { homework2 ->
                if (homework2.img2.isNotEmpty()) {
                    url = homework2.img_checked
                }
            }
        }
        // If the checked images were all empty, the same pass takes img2 of the last page that has
        // one.
        if (url.isEmpty()) {
            homeworks.forEach { homework2 ->
                if (homework2.img2.isNotEmpty()) {
                    //如果一题没有批阅成功, 拿题目的原始照片
                    url = homework2.img2
                }
            }
        }
        if (url.isNotEmpty()) {

            // Both callbacks end in a share; a failed load shares with empty image bytes instead
            // of cancelling.
            val target: SimpleTarget<Bitmap> = object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The loaded bitmap is cropped to 5:4 before being cached and shared.
                    pendingShareHomeworkPhoto = resource.cropBitmapTo5x4()
                    shareHomeworkCheckResult2WxReal(pendingShareHomeworkPhoto?.bytes() ?: byteArrayOf())
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    shareHomeworkCheckResult2WxReal(byteArrayOf())
                }
            }
            val screenWidth = screenWidth()
            // Width is limited to the screen width, and Integer.MIN_VALUE is Glide's
            // SIZE_ORIGINAL, so the height scales with it; memory and disk caches are skipped, so
            // every share without a cached bitmap downloads the image again.
            Glide.with(this)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .disallowHardwareConfig()
                .load(url)
                .override(screenWidth, Integer.MIN_VALUE)
                .into(target)
        } else {
            // With no image at all the share still goes ahead with empty bytes.
            shareHomeworkCheckResult2WxReal(byteArrayOf())
        }
    }

    private fun shareHomeworkCheckResult2WxReal(photo: ByteArray) {
        // Fetches the share code first; only on error is the loading dialog hidden here.
        Coroutines.async {
            fetchShareHomeworkCode()
        }.onSuccess {
            shareHomeworkCheckResult(it, photo, this@HomeworkCheck2Activity)
        }.onError {
            showGlobalNetworkErrorToast()
            hideLoading()
        }.start()
    }

    /**
     * Image id to true when its snapshot could not be made or loaded; savePigaiInfos sends
     * put_status "4" for such images.
     */
    private val failedSnapPhotos: MutableMap<Long, Boolean> = mutableMapOf()

    // Homework id -> uploaded snap url ("" while pending, "skip" or "ERROR" otherwise)
    private val uploadedSnapPhotos: MutableMap<Long, String> = mutableMapOf()

    /**
     * Neutral state: no answer button is selected and adding new boxes is disabled.
     */
    private fun answerIsUnknownLayout(){
        binding.homeworkCheck2IvRight.setImageResource(answerRightImgRes)
        binding.homeworkCheck2IvWrong.setImageResource(answerWrongImgRes)
        currentAnswerIsRightState = 0
        HomeworkCheckView.currentAnswerIsRightState = currentAnswerIsRightState
        HomeworkCheckView.enableAddNewQuestion = false
        homeworkPagerAdapter?.refreshPv()
    }

    /**
     * Enters marking on every page and clears all three snapshot maps, so a later commit snaps and
     * uploads every page again.
     */
    private fun startCheck() {
        inPigaiState = true
        homeworkPagerAdapter?.enterPigaiState()
        binding.homeworkCheckVDefault.visible()
        binding.homeworkCheck2VFinished.gone()
        binding.homeworkCheck2VFinished2.gone()
        snapPhotos.clear()
        failedSnapPhotos.clear()
        uploadedSnapPhotos.clear()
    }

    /**
     * 这里无需虎拍
     */
    private fun startCheckSilently(clearSnapPhoto:Boolean=true) {
        // Unlike startCheck, snapPhotos is never cleared here; existing snapshots stay usable for
        // unchanged pages.
        inPigaiState = true
        homeworkPagerAdapter?.enterPigaiStateV2()
        binding.homeworkCheckVDefault.visible()

        binding.homeworkCheck2VFinished.gone()
        binding.homeworkCheck2VFinished2.gone()

        // With the default true, both upload maps are cleared, so each page's snapshot is uploaded
        // again even if it was already sent.
        if (clearSnapPhoto) {
            failedSnapPhotos.clear()
            uploadedSnapPhotos.clear()
        }
    }

    /**
     * Ends marking: the adapter writes every page's boxes back into rects2 first, so
     * processSnapPhotos and the save read the edited boxes.
     */
    private fun endCheck() {
        homeworkPagerAdapter?.exitPigaiState()
        inPigaiState = false
        Logger.d("endCheck:")
        with(homeworks) {
            forEach {
                it.rects2.forEach { }
            }
        }
        binding.homeworkCheckVDefault.invisible()
        // Decides between uploading snapshots and saving, or just showing the finished state.
        processSnapPhotos()
    }

    /**
     * Builds one JSON object per image with id, "modified", put_status, an optional img URL and
     * its non-deleted rects, then posts it. Right and wrong counts are taken from non-deleted
     * boxes before the request and shown on success.
     */
    private fun savePigaiInfos() {
        val postJson = JSONArray()
        var rightCount = 0
        var wrongCount = 0
        with(homeworks) {
            forEach { homework ->
                homework.rects2.forEach {
                    // Boxes marked deleted (del_status above 0) are left out of both the counts
                    // and the posted rects.
                    if (it.del_status <= 0) {
                        if (it.status == 1) rightCount++ else if (it.status == 2) wrongCount++
                    }
                }
                val obj = JSONObject()
                obj.put("id", homework.id)
                if (pigaiActionModified){
                    obj.put("modified",1)
                }else{
                    obj.put("modified",0)
                }
                // put_status "2" only when the image has no boxes and its doodle list exists and
                // is empty; an image without any doodle entry falls to the snapshot checks
                // instead.
                if (homework.rects2.isEmpty() && (homeworkPagerAdapter?.doodleMaps()?.get(homework.id)
                        ?.isEmpty() == true)
                ) {
                    obj.put("put_status","2")
                } else {

                    val photoToUpload = uploadedSnapPhotos[homework.id]
                    val failPhoto = failedSnapPhotos[homework.id] ?:false
                    val errorPhoto = snapPhotos[homework.id] == "ERROR"

                    val couldnotSavedPhoto = failPhoto ||errorPhoto
                    // Snapshot failures win over everything else. Example: failedSnapPhotos true,
                    // or snapPhotos "ERROR", gives "4" even when an uploaded URL exists.
                    if (couldnotSavedPhoto) {
                        obj.put("put_status","4")
                    } else {
                        // No uploaded URL, or a "skip" marker from an unchanged page, gives "3"; a
                        // real URL is sent as img with "1".
                        if (photoToUpload.isNullOrEmpty() || photoToUpload == "skip") {
                            obj.put("put_status", "3")
                        } else {
                            obj.put("img", photoToUpload)
                            obj.put("put_status", "1")
                        }
                    }
                }
                runSafely{
                    Logger.d("put_status[${homework.id}]=${obj.getInt("put_status")}")
                }
                val rects = JSONArray()
                obj.put("rects", rects)
                postJson.put(obj)
                val tmp = homework.rects2.filter {
                    it.del_status <= 0
                }
                tmp.forEach { pigaiRect ->
                    val rectJson = JSONObject()
                    Logger.d("[commit]pigaiRect.offset:${pigaiRect.offset},rect:${pigaiRect.toRectF()}")
                    // A positive offset is removed from x before sending. Example: x 120 with
                    // offset 20 is posted as 100; an offset of 0 or below leaves x as is.
                    if (pigaiRect.offset > 0) {
                        rectJson.putOpt("x", pigaiRect.x - pigaiRect.offset)
                    } else {
                        rectJson.putOpt("x", pigaiRect.x)
                    }
                    rectJson.putOpt("y", pigaiRect.y)
                    rectJson.putOpt("w", pigaiRect.w)
                    rectJson.putOpt("h", pigaiRect.h)
                    // The tip is sent only when non-empty.
                    if (pigaiRect.tip.isNotEmpty()) {
                        rectJson.putOpt("tip", pigaiRect.tip)
                    }
                    rectJson.putOpt("status", pigaiRect.status)
                    rects.put(rectJson)
                }
            }
        }
        Logger.d("postJson:------------------")
        // Logs each image's id, put_status, img and rect count before sending.
        for (_index in 0 until postJson.length()) {
            val p2j = postJson.get(_index) as? JSONObject?
            val hid = p2j?.get("id")
            val psp = p2j?.getString("put_status")
            val imgS = if (p2j?.has("img") == true) {
                val i = p2j?.getString("img")
                if (i == null) "" else i
            } else ""
            val rectSize = p2j?.getJSONArray("rects")?.length()
            Logger.d("[$hid],$psp,$imgS,rectSize:$rectSize")
        }
        Logger.d("postJson:------------------")
        showLoading("保存中")
        Coroutines.async<Map<String,Long>?>(this) { savePigaiInfosRequest(postJson) }
            .onSuccess {
                //获取下一份
                it?.let {
                    // A missing "next_hid" or a null map leaves nextHid at its previous value, 0
                    // unless set by an earlier save.
                    nextHid = it.getOrDefault("next_hid",0)
                }
                if (nextHid > 0) {
                    binding.homeworkCheckTvHomeworkCheckContinue.visible()
                } else {
                    binding.homeworkCheckTvHomeworkCheckContinue.invisible()
                }

                // The sequence below marks the set saved, turns the marking switch off and makes
                // the saved state the new baseline.
                HomeworkCheckView.pigaiFinished = true
                hideLoading()
                toastCSuccess("批改完成")
                showHomeworkCheckFinishDialog(rightCount, wrongCount)
                EventBusHelper.send(OnHomeworkUploadedEvent2(student_id))
                pigaiInfoSaved = true
                pigaiFunctionEnabled = false
                onPigaiFunctionStateChanged()
                // Stores each page's doodles as the new reference and persists them, so they no
                // longer count as changed.
                homeworkPagerAdapter?.rehash()

                // The saved statuses become status_origin, so the next change check starts from
                // the saved state.
                homeworks.forEach {
                    with(it){
                        rects2.forEach {
                            it.status_origin = it.status
                            it.del_status = 0
                            it.rect_change_status = 0
                        }
                    }
                }

                homeworkPagerAdapter?.forceInit()

                // Cleared so a later re-check uploads fresh snapshots.
                failedSnapPhotos.clear()
                uploadedSnapPhotos.clear()
            }
            .onError {
                hideLoading()
                // Cancelling the retry returns to marking with all snapshot maps cleared; retrying
                // posts the same data again.
                showRetryDialog(
                    this@HomeworkCheck2Activity,
                    "作业批改保存失败",
                    "作业批改保存失败，是否重试(若多次失败，请切换网络再试)?",
                    cancel = { startCheck() },
                    action = { savePigaiInfos() })
            }
            .start()
    }

    private fun performDeleteAction() {
        val deleteRectMap = mutableListOf<PigaiRect>()
        with(homeworks) {
            forEachIndexed { _, homework ->
                homework.rects2.forEachIndexed { _, pigaiRect ->
                    if (pigaiRect.del_status > 0) {
                        deleteRectMap.add(pigaiRect)
                    }
                }

            }
        }
        with(homeworks){
            if (deleteRectMap.isNotEmpty()) {
                forEach { }
            }
        }
    }

    private fun updateIds(pigaiIds: List<PigaiResultResp>) {
        homeworkPagerAdapter?.updateIds2(pigaiIds)
    }

    private fun Float.format4(): String {
        return String.format("%.4f", this)
    }

    /**
     * Despite the name, no dialog is opened: the counts are written into the finished layout and
     * the default bar is swapped for it.
     */
    private fun showHomeworkCheckFinishDialog(right: Int, wrong: Int) {
        // Counts are shown with a fixed suffix, e.g. 3 right and 1 wrong give "3处" and "1处".
        binding.homeworkCheckTvCorrectCount.text = "${right}处"
        binding.homeworkCheckTvIncorrectCount.text = "${wrong}处"
        binding.homeworkCheckVDefault.gone()
        binding.homeworkCheck2VFinished.visible()
        binding.homeworkCheck2VFinished2.invisible()

        val inviteParent = {
            fetchStudentInfoBeforeInvitingParent()
        }
        val checkAgain = {
            startCheck()
        }
        val addNextHomework = {
            AddQuestionActivity.imgs.clear()
            AddQuestionActivity.uploadImgs.clear()
            AddQuestionActivity.student_id = student_id
            AddQuestionActivity.student_name = student_name
            AddQuestionActivity.class_id = class_id
            AddQuestionActivity.subject_id = subject_id
            startActivity(Intent(this, AddQuestionActivity::class.java))
            finish()
        }
    }

    private var currentProcessBoxId: Int = -1

    /**
     * While true, back presses are ignored.
     */
    private var isRunningScanningAnimation: Boolean = false

    private var prevPosition: Int = 0

    /**
     * Behavior of the answer-detail sheet, set up in initAnswerDetailLayout.
     */
    private var mAnswerBottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var addQuestionInfoDialog: AddQuestionInfoDialog? = null

    private fun initViewPager() {
        // A new adapter is created on each call; it reloads saved doodles for the current page
        // list.
        val adapter = QuestionAdapter()
        homeworkPagerAdapter = adapter
        adapter.initDoodleMaps()
        binding.homeworkCheckVp.adapter = adapter
        binding.homeworkCheckVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Order matters: indicators and the commit button update first, then a forward swipe
            // snaps the page just left, then the question panel and mode follow the new page.
            override fun onPageSelected(position: Int) {
                initQuestionIndicator(position)
                initCommitBtnState()
                checkAnswerStatusWhenPageChanged(position)

                // Only forward moves while marking snap the previous page. Example: 0 to 1 snaps
                // page 0; 2 to 1 snaps nothing.
                if (prevPosition < position && inPigaiState) {
                    homeworkCheckViewSnap(prevPosition)
                }
                prevPosition = position
                onQuestionSourceChanged()
                refreshFunctionLayoutWhenPageChanged()
                syncMode()
            }
        })
    }

    /**
     * Reapplies the current mode to the newly selected page's view, because each page's view holds
     * its own mode.
     */
    private fun syncMode() {
        if (currentMode == MODE_DOODLE) {
            homeworkPagerAdapter?.doodleMode()
            currentMode = MODE_DOODLE
            binding.homeworkCheckVDefaultIvFunctionDelete.imageAlpha = (255 * 0.2f).toInt()
        } else {
            homeworkPagerAdapter?.pigaiMode()
            currentMode = MODE_PIGAI
            binding.homeworkCheckVDefaultIvFunctionDelete.imageAlpha = 255
        }
    }

    /**
     * In doodle mode the adapter stops pager scrolling and the delete icon is dimmed to 51.
     */
    private fun doodleMode() {
        homeworkPagerAdapter?.doodleMode()
        currentMode = MODE_DOODLE
        binding.homeworkCheckVDefaultIvFunctionDelete.imageAlpha = (255 * 0.2f).toInt()
    }

    /**
     * Back to marking: pager scrolling is restored and the delete icon is fully opaque.
     */
    private fun pigaiMode() {
        homeworkPagerAdapter?.pigaiMode()
        currentMode = MODE_PIGAI
        binding.homeworkCheckVDefaultIvFunctionDelete.imageAlpha = 255
    }

    /**
     * Shows the page as position+1 over the page count, e.g. "2" and "/3".
     */
    private fun initQuestionIndicator(position: Int) {
        binding.homeworkCheckToolbarTvQuestionIndex.text = "${position + 1}"
        binding.homeworkCheckToolbarTvQuestionCount.text = "/${this.homeworks.size}"
    }

    private fun refreshFunctionLayoutWhenPageChanged() {
        invalidateDoodleFunctionState()
    }

    private fun showAddQuestionInfoDialog(boxId: Int) {
        Logger.d("showAddQuestionInfoDialog:" + boxId)
        val currentIndex = binding.homeworkCheckVp.currentItem
        homeworkPagerAdapter?.targetViewHolder(currentIndex) ?: return
        currentProcessBoxId = boxId
        addQuestionInfoDialog = AddQuestionInfoDialog()
        val savedNote = ""
        addQuestionInfoDialog!!.onContentChanged { newContent, oldContent ->
        }
        Logger.d("showAddQuestionInfoDialog,savedNote:" + savedNote)
        addQuestionInfoDialog!!.initContent(savedNote)
        addQuestionInfoDialog!!.show(supportFragmentManager, "dialog_add_question_info")
    }

    /**
     * The back dialog appears only when some page's boxes or doodles differ from their baseline.
     */
    private fun checkForShowingBackDialog(): Boolean {
        return checkForHomeworkCheckChanged()
    }

    /**
     * The cancel-styled button leaves: unless opened from the student page, the set is cancelled
     * on the server, then the screen closes. The other button only closes the dialog.
     */
    private fun showBackDialog() {
        DialogFactory.custom().layout(R.layout.dialog_o5wang_homework_check2_backpressed_notice)
                .roundedRadius(12)
                .addListener(R.id.dialog_logout_tv_cancel) { view ->
                    if (!fromStudentHomePage) {
                        Companion.cancelHomework(homeworksResp?.hid ?: -1)
                    }
                    finish()
                    true
                }
                .addListener(R.id.dialog_logout_tv_commit) { view ->
                    true
                }
                .cancelable(false)
                .backgroundColor(Color.TRANSPARENT)
                .show(this)
    }

    /**
     * Order of back handling: ignore during the scanning animation, then collapse the question
     * panel, then hide answer details, then confirm unsaved changes, and only then leave.
     */
    override fun onBackPressed() {
        if (isRunningScanningAnimation) {
            return // 在处理动画中，
        }
        if (bottomSheetBehavior?.isExpanded == true) {
            hideQuestionBottomSheet()
            return
        }
        if (answerDetailLayoutIsShowing()) {
            hideAnswerDetailLayout()
            return
        }
        if (inPigaiState && checkForShowingBackDialog()) {
            showBackDialog()
        }
        else {
            super.onBackPressed()
        }
    }

    /**
     * The upload is started from the photo uploads; the final request is sent once every photo has
     * a URL.
     */
    private fun uploadHomeworkInfo() {
        uploadHomeworkPhotos()
    }

    /**
     * Posts the new set: optional student, class, subject and task fields, and an "imgs" JSON
     * array of {"img": url} in photo order. Photos without a URL are left out of the array.
     */
    private fun uploadHomeworkInfoFinal() {
        val params = mutableMapOf<String, String>()
        if (student_id.isNotEmpty()) {
            params["student_id"] = student_id
        }
        if (class_id.isNotEmpty()) {
            params["class_id"] = class_id
        }
        if (subject_id.isNotEmpty()) {
            params["subject_id"] = subject_id
        }
        if (task_type.isNotEmpty()) {
            params["task_type"] = task_type
        }
        val ja: JSONArray = JSONArray()
        imgs.forEachIndexed { index, s ->
            val v = uploadImgs.get(s) // v为图片地址，多个图片遍历处理
            if (!v.isNullOrEmpty()) {
                val jb: JSONObject = JSONObject()
                jb.put("img", v)
                ja.put(jb)
            }
        }
        params.put("imgs", ja.toString())
        Coroutines.async(this) { com.jj.o5wang.add_question.uploadHomeworkInfo(params) }
                .onSuccess { hws ->
                    binding.homeworkCheVScanningAnimationLav.cancelAnimation()
                    // The returned set becomes sHomeworks and is saved under the same key as
                    // TOKEN_KEY.
                    sHomeworks = hws
                    ConfigHelper.edit {
                        encode("homework_check2_test_data", json(hws))
                    }
                    sTempHomeworks = hws
                    Logger.d("submitHomeworkSelf finished,sHomeworks == null?${sHomeworks == null}")
                    // Same setup as the first-time branch of onHomeworkCheckFinished: every image
                    // gets the set's waitfor as countdown, and missing ids are filled.
                    sHomeworks?.imgs?.forEach { img ->
                        // 缓存倒计时数据
                        val t = sHomeworks?.waitfor ?: 20 // 如果是多张作业图片，使用同一个等待时间
                        RemainTimeHelper.saveTime(img.id, t)
                        // rect和rect2的id可重复
                        img.rects.forEach {
                            // Post-increment: with the counter at 5, the rect id becomes "5" and
                            // the counter 6.
                            if (it.id.isEmpty() || it.id == "0") {
                                // 生成题目id
                                it.id = (QuestionImageView2.nextQuestionId++).toString()
                            }
                        }
                        img.rects2.forEach {
                            if (it.id <= 0) {
                                // 生成题目id
                                it.id = HomeworkCheckView.nextQuestionId++
                            }
                        }
                    }
                    binding.homeworkCheVScanningAnimation.gone()
                    toastCSuccess("处理完成")
                    isRunningScanningAnimation = false
                    // init now sees a non-null sHomeworks and builds the marking screen for the
                    // uploaded set.
                    init()
                }
                .onError {
                    // 失败的情况下，需要重试，每轮都是同样的操作，所以直接在这里递归重试
                    binding.homeworkCheVScanningAnimationLav.cancelAnimation()
                    // The retry re-sends only this final request; photos already uploaded are not
                    // sent again. Cancel closes the screen.
                    showRetryDialog(this@HomeworkCheck2Activity, "作业图片处理失败", "作业图片处理失败，是否重试(若多次失败，请切换网络再试)?", Runnable {
                        finish()
                    }, Runnable {
                        binding.homeworkCheVScanningAnimationLav.playAnimation()
                        uploadHomeworkInfoFinal()
                    })
                }
                .start()
    }

    /**
     * Does nothing when no animation is running; otherwise stops the Lottie view and hides the
     * overlay.
     */
    internal fun stopScanningAnimation() {
        if (!isRunningScanningAnimation) {
            return
        }
        if (binding.homeworkCheVScanningAnimationLav.isAnimating) {
            binding.homeworkCheVScanningAnimationLav.cancelAnimation()
        }
        isRunningScanningAnimation = false
        binding.homeworkCheVScanningAnimation.gone()
    }

    // 指定图片传递进来，运行动画
    private fun runScanningAnimationExt(photo: String) {
        isRunningScanningAnimation = true
        binding.homeworkCheVScanningAnimation.visible()
        Glide.with(binding.homeworkCheVScanningAnimationIv)
                .load(photo)
                .into(binding.homeworkCheVScanningAnimationIv)
        binding.homeworkCheVScanningAnimationLav
                .playAnimation()
    }

    /**
     * Shows the first new photo under a scanning animation while uploading. It returns early,
     * leaving no overlay, when there is no photo or its size cannot be read.
     */
    private fun runScanningAnimation() {
        val photo = imgs.firstOrNull()
        if (photo == null) {
            return
        }
        val (width, height) = File(photo).photoSize()
        if (width <= 0 || height <= 0) {
            return
        }
        isRunningScanningAnimation = true
        binding.homeworkCheVScanningAnimation.visible()
        // The empty click handler consumes taps so they do not reach views under the overlay.
        binding.homeworkCheVScanningAnimation.onClick {

        }
        // Preview height is 4/3 of the width left after px(32). Example: a 1080 px screen with
        // px(32) = 96 gives 984 × 4 / 3 = 1312 px.
        val previewHeight = 4f * 1 * (screenWidth(this) - px(32)) / 3
        binding.homeworkCheVScanningAnimationV.newHeight(previewHeight.toInt())
        Glide.with(binding.homeworkCheVScanningAnimationIv)
                .load(photo)
                .disallowHardwareConfig()
                .skipMemoryCache(true)
                .into(binding.homeworkCheVScanningAnimationIv)
        binding.homeworkCheVScanningAnimationLav
                .setAnimation("o5wang_lottie_scanning_homework2.json")
        // Keeps isRunningScanningAnimation in step with the animation, so back presses work again
        // after it ends or is cancelled.
        binding.homeworkCheVScanningAnimationLav
                .addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        isRunningScanningAnimation = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isRunningScanningAnimation = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        isRunningScanningAnimation = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
    }

    private var homeworkCheckFinishDialog: HomeworkCheckFinishDialog? = null

    /**
     * Cancelled in onDestroy.
     */
    private val viewHeightSynchronizer = ViewHeightSynchronizer()

    /**
     * Main-thread handler for delayed actions; all its callbacks are removed in onDestroy.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Pager position currently being snapped; the snap view's image callbacks read it to know
     * which page they belong to.
     */
    private var currentProcessSnapPosition: Int = 0

    /**
     * Main-thread handler. JavascriptInterface methods are called off the UI thread, so JSTool
     * posts through it; it is also cleared in onDestroy.
     */
    private val jsHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Fetched once on the first invite and reused afterwards.
     */
    private var studentDetailInfo: StudentDetailInfo? = null

    /**
     * Resets failed uploads of the listed photos to pending, then either sends the final request
     * or starts an upload for each pending entry. If uploadImgs is empty, every check passes and
     * the request is sent with no images.
     */
    private fun uploadHomeworkPhotos() {
        imgs.forEach {
            if (uploadImgs[it] == "error") {
                uploadImgs[it] = ""
            }
        }
        var allUploaded = true
        // Checks every entry of uploadImgs, not only those listed in imgs.
        uploadImgs.forEach { (_, value) ->
            if (value.isNullOrEmpty()) {
                allUploaded = false
            }
        }
        if (allUploaded) {
            uploadHomeworkInfoFinal()
        } else {
            uploadImgs.forEach { (key, value) ->
                if (value.isNullOrEmpty()) {
                    uploadHomeworkPhoto(key)
                }
            }
        }
    }

    private fun uploadHomeworkPhoto(filePath: String) {
        // Reads the whole file into memory and reports the URL, or "error" on failure, through
        // onHomeworkPhotoUploaded.
        AliOSSManager.instance.upload(File(filePath).readBytes(), {
            onHomeworkPhotoUploaded(filePath, it)
        }, {
            onHomeworkPhotoUploaded(filePath, "error")
        })
    }

    /**
     * Counts finished uploads after each result. Example with three photos: url, "", "error" is
     * not finished yet; once the middle one reports, everything is finished but not all succeeded,
     * so the retry dialog appears.
     */
    private fun onHomeworkPhotoUploaded(file: String, url: String) {
        uploadImgs[file] = url
        var allFinished = true
        var allSucceeded = true
        uploadImgs.forEach { (_, value) ->
            if (value.isNullOrEmpty()) {
                allFinished = false
            }
            if (value == "error") {
                allSucceeded = false
            }
        }
        if (allFinished) {
            if (allSucceeded) {
                uploadHomeworkInfoFinal()
            } else {
                binding.homeworkCheVScanningAnimationLav.cancelAnimation()
                showRetryDialog(
                        "作业图片处理失败",
                        "作业图片处理失败，是否重试(若多次失败，请切换网络再试)?",
                        {
                            binding.homeworkCheVScanningAnimationLav.cancelAnimation()
                            finish()
                        }, {
                            binding.homeworkCheVScanningAnimationLav.playAnimation()
                            // Retrying resets "error" entries to pending and uploads only those.
                            uploadHomeworkPhotos()
                        })
            }
        }
    }

    /**
     * Clears the shared set, pending photo state, HomeworkCheckView statics and all cached answer
     * timers, and removes pending handler callbacks so nothing runs on the closed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewHeightSynchronizer.cancelSynchronization()
        sHomeworks = null
        resetPendingUploadInfo()
        HomeworkCheckView.reset()
        RemainTimerV2.clearCache()
        jsHandler.removeCallbacksAndMessages(null)
        mHandler?.removeCallbacksAndMessages(null)
    }

    private fun Homework.needUpload(): Boolean {
        return rects2.any { it.del_status <= 0 && it.status > 0 }
    }

    /**
     * Uploads snapshots when something changed or the set was never saved. Otherwise it only
     * restores the finished, silent marking state without a request.
     */
    private fun processSnapPhotos() {
        Logger.d("processSnapPhotos:${checkForHomeworkCheckChanged()}")
        if (checkForHomeworkCheckChanged() || !pigaiInfoSaved) {
            uploadHomeworkSnaps()
        } else {
            binding.homeworkCheckVDefault.gone()
            binding.homeworkCheck2VFinished.visible()
            binding.homeworkCheck2VFinished2.invisible()
            pigaiFunctionEnabled = false
            HomeworkCheckView.pigaiFinished = true
            homeworkPagerAdapter?.pigaiMode()
            homeworkPagerAdapter?.startCheckSilentlySpecial()
            onPigaiFunctionStateChanged()
        }
    }

    /**
     * True when every recorded entry has a value; "skip" and "ERROR" both count, and an empty map
     * is true.
     */
    private fun ifAllHomeworkSnapUploaded(): Boolean {
        return uploadedSnapPhotos.all { it.value.isNotEmpty() }
    }

    /**
     * Collects images whose snapshot is still pending ("") or whose upload failed ("ERROR") and
     * uploads them one after another. Images whose snapshot failed were removed from the map, so
     * they are not retried here; savePigaiInfos sends them with put_status "4".
     */
    private fun uploadHomeworkSnaps() {
        val needReupload = mutableListOf<Long>()
        Logger.d("uploadHomeworkSnaps,uploadedSnapPhotos=${uploadedSnapPhotos.json()}")
        uploadedSnapPhotos.filter { it.value.isEmpty() || it.value == "ERROR" }
                .forEach { needReupload.add(it.key) }
        uploadedSnapPhotos.forEach { t, u ->
            Logger.d("uploadHomeworkSnaps,[$t]->$u")
        }
        Logger.d("需要上传的作业ids为:${needReupload.joinToString()}")
        // Nothing to upload: go straight to the final check and save.
        if (needReupload.isEmpty()) {
            allHomeworkSnapUploaded()
        } else {
            showLoading("图片上传中")
            uploadHomeworkSnap(needReupload, 0)
        }
    }

    // Uploads the snaps one after another, starting at the given index
    private fun uploadHomeworkSnap(homeworkIds: MutableList<Long>, index: Int) {
        val homeworkId = homeworkIds[index]
        // An image not found in homeworks counts as not needing an upload.
        val needUpload = homeworks.find {
            it.id == homeworkId
        }?.let {
            it.needUploadSnap()
        } ?: false
        // Unchanged images are marked "skip", which counts as done and is sent as put_status "3".
        if (!needUpload) {
            uploadedSnapPhotos[homeworkId] = "skip"
            // The chain stops as soon as every entry has a value. After the last listed image this
            // is always true, so index never passes the end of the list.
            if (ifAllHomeworkSnapUploaded()) {
                allHomeworkSnapUploaded()
            } else {
                uploadHomeworkSnap(homeworkIds, index + 1)
            }
        } else {
            // A "" entry is only ever set together with a snapshot file path, so the path exists
            // here.
            val snap = snapPhotos[homeworkId]!!
            AliOSSManager.instance.upload(File(snap).readBytes(), {
                uploadedSnapPhotos[homeworkId] = it
                if (ifAllHomeworkSnapUploaded()) {
                    allHomeworkSnapUploaded()
                } else {
                    uploadHomeworkSnap(homeworkIds, index + 1)
                }
            }, {
                // A failed upload is marked "ERROR" and the chain moves on;
                // allHomeworkSnapUploaded then refuses to save.
                uploadedSnapPhotos[homeworkId] = "ERROR"
                if (ifAllHomeworkSnapUploaded()) {
                    allHomeworkSnapUploaded()
                } else {
                    uploadHomeworkSnap(homeworkIds, index + 1)
                }
            })
        }
    }

    /**
     * Any pending or failed upload blocks the save with an error toast; otherwise the marking data
     * is posted.
     */
    private fun allHomeworkSnapUploaded() {
        if (uploadedSnapPhotos.any { it.value.isEmpty() || it.value == "ERROR" }) {
            toastCError("提交失败:上传失败!")
            hideLoading()
        } else {
            savePigaiInfos()
        }
    }

    /**
     * Copies the view's drawing cache into a new mutable ARGB_8888 bitmap after the next layout
     * pass. Any error, or a null cache, reports null so the caller marks the snapshot as failed.
     */
    fun HomeworkCheckView.snapView3(finished: (Bitmap?) -> Unit) {
        post {
            try {
                destroyDrawingCache()
                isDrawingCacheEnabled = true
                // The copy is needed because the drawing cache is released when caching is turned
                // off on the next line.
                finished(drawingCache?.copy(Bitmap.Config.ARGB_8888, true))
                isDrawingCacheEnabled = false
            } catch (e: Throwable) {
                Logger.d("HomeworkCheckView.snapView3 error:${e.message}")
                finished(null)
            }
        }
    }

    private fun inviteParent() {
        // Builds the share thumbnail from a bundled drawable as a JPEG at quality 90, then
        // recycles the decoded bitmap.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.o5wang_img_share_mini_program)
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        bitmap.recycle()
        // studentDetailInfo must already be loaded; fetchStudentInfoBeforeInvitingParent makes
        // sure of that.
        shareWxMiniProgram("老师邀请您关注“$student_name”", studentDetailInfo!!.code, stream.toByteArray())
    }

    private fun fetchStudentInfoBeforeInvitingParent() {
        // The first invite loads the student's details, shares, dismisses the finish dialog and
        // closes the screen after 2000 ms; later invites only share.
        if (studentDetailInfo == null) {
            showLoading("数据处理中")
            fetchStudentDetailInfo({
                hideLoading()
                inviteParent()
                homeworkCheckFinishDialog?.dismissAllowingStateLoss()
                mHandler?.postDelayed({ finish() }, 2000L)
            }, {
                hideLoading()
                showGlobalNetworkErrorToast()
            })
        } else {
            inviteParent()
        }
    }

    private fun fetchStudentDetailInfo(success: () -> Unit, error: (String) -> Unit) {
        Coroutines.async(this) {
            HttpManager.instance.apiService().studentDetailInfo(student_id).parse()
        }.onSuccess { info ->
            studentDetailInfo = info
            success()
        }.onError {
            error(it)
        }.start()
    }

    // The hidden snap view copies boxes and doodles of the current page once its image is loaded
    private fun preinitHomeworkCheckViewSnap() {
        val photoView = binding.homeworkCheckIvSnap
        // Puts the hidden view into snapshot mode with zoom off, so captures are taken at its
        // reset scale.
        photoView.inSnaping2(true)
        photoView.setZoomEnabled(false)
        photoView.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
            // Once the page photo is loaded into the hidden view, boxes and doodles of the page
            // being snapped are copied into it and the capture starts.
            override fun onImageLoaded() {
                super.onImageLoaded()
                val pv = homeworkPagerAdapter?.targetViewHolder(currentProcessSnapPosition)?.pv
                // Boxes are copied into new AnnotationBox objects, so the hidden view does not
                // share box objects with the visible page.
                val boxes = pv?.allBoxes()?.map {
                    HomeworkCheckView.AnnotationBox(
                            it.id, it.imgId, it.relativeRect, it.actualRect, it.status,
                            it.status_origin, it.del_status, it.rect_change_status
                    )
                }
                val doodles = pv?.allDoodles()?.map {
                    HomeworkCheckView.DoodlePath(it.relativePoints, it.valid)
                }
                Logger.d("allDoodles:[start]")
                var doodleSizeCount = 0
                doodles?.forEach {
                    Logger.d("doodleSize:${it.relativePoints.size}")
                    doodleSizeCount += it.relativePoints.size
                }
                Logger.d("doodleSizeCount:$doodleSizeCount")
                Logger.d("allDoodles:[end]")
                photoView.addBoxes(boxes ?: emptyList())
                photoView.setDoodles(doodles ?: emptyList())
                // Shows every box and stroke so the capture holds the complete marking.
                photoView.setShowAllContent(true)
                realSnapHomeworkCheckView()
            }

            // A photo that fails to load marks the image's snapshot as failed but still reports
            // completion, so the commit chain can reach endCheck.
            override fun onImageLoadError(e: Exception) {
                super.onImageLoadError(e)
                homeworks.getOrNull(currentProcessSnapPosition)?.let {
                    failedSnapPhotos[it.id] = true
                }
                snapFinished(currentProcessSnapPosition)
            }
        })
    }

    /**
     * Image id to the local photo file used for snapshots; pages without an entry are not snapped.
     */
    internal val homeworkPhotoFiles: MutableMap<Long, String> = LinkedHashMap()

    private var homeworkQuestionDetailDialog: HomeworkQuestionDetail2Dialog? = null

    private var currentSnappingHomework: Homework? = null

    /**
     * Captured before the 200 ms delay, so the result is stored under the page that was being
     * snapped when the capture began.
     */
    private var currentSnappingHomeworkId: Long? = null

    /**
     * Captures the hidden view 200 ms after its image loaded and saves it as
     * "homework_check_snap@<id>.jpg". Success records the path and marks the upload as pending;
     * any failure records "ERROR", drops the upload entry and marks the image failed. In every
     * case snapFinished is called.
     */
    private fun realSnapHomeworkCheckView() {
        val position = currentProcessSnapPosition
        val homework = homeworks[position]
        currentSnappingHomework = homework
        currentSnappingHomeworkId = homework.id
        binding.homeworkCheckIvSnap.postDelayed({
            binding.homeworkCheckIvSnap.snapView3 { bitmap ->
                val homeworkId = currentSnappingHomeworkId
                if (homeworkId == null) {
                    snapFinished(currentProcessSnapPosition)
                    return@snapView3
                }
                bitmap?.let {
                    val targetFile =
                        FileManager.saveToOuterFile(bitmap, "homework_check_snap@$homeworkId.jpg")
                    if (targetFile != null && targetFile.exists()) {
                        snapPhotos[homeworkId] = targetFile.absolutePath
                        // "" marks the snapshot as waiting for upload, which uploadHomeworkSnaps
                        // picks up.
                        uploadedSnapPhotos[homeworkId] = ""
                        failedSnapPhotos[homeworkId] = false
                    } else {
                        snapPhotos[homeworkId] = "ERROR"
                        // Removing the upload entry keeps a failed capture from blocking the save;
                        // it is reported through put_status "4" instead.
                        uploadedSnapPhotos.remove(homeworkId)
                        failedSnapPhotos[homeworkId] = true
                    }
                    Logger.d("realSnapHomeworkCheckView[${homeworkId}] homework:${currentSnappingHomework?.img}")
                    Logger.d("realSnapHomeworkCheckView[${homeworkId}] success:${targetFile?.absolutePath ?: "NULL"}")
                    Logger.d("realSnapHomeworkCheckView[${homeworkId}] snapPhotos:${json(snapPhotos)}")
                    Logger.d("realSnapHomeworkCheckView[${homeworkId}] uploadedSnapPhotos:${json(uploadedSnapPhotos)}")
                } ?: run {
                    snapPhotos[homeworkId] = "ERROR"
                    uploadedSnapPhotos.remove(homeworkId)
                    Logger.d("realSnapHomeworkCheckView error :bitmap = null")
                    failedSnapPhotos[homeworkId] = true
                }
                // Reports the position at capture time; for the last page this calls endCheck.
                snapFinished(currentProcessSnapPosition)
            }
        }, 200)
    }

    /**
     * Starts the snapshot of one page. A page that has not changed and already has a valid
     * snapshot is reported finished at once. A page without a local photo file is also finished at
     * once, with no snapshot recorded.
     */
    private fun homeworkCheckViewSnap(position: Int) {
        Logger.d("homeworkCheckViewSnap[${position}]")
        currentProcessSnapPosition = position
        val homework = homeworks[position]
        val homeworkId = homework.id
        val homeworkCheckView = binding.homeworkCheckIvSnap
        homeworkPagerAdapter?.targetViewHolder(currentProcessSnapPosition)?.pv
        // A page counts as changed when any box state or its doodles differ from their baseline.
        var homeworkCheckViewChanged = homework.changed() || doodleChanged(homeworkId)
        Logger.d("HomeworkCheckView[${position}]是否发生变化了？${homeworkCheckViewChanged}")
        Logger.d("HomeworkCheckView[homework.changed()]？${homework.changed()}")
        Logger.d("HomeworkCheckView[doodleChanged(homeworkId)]？${doodleChanged(homeworkId)}")
        if (!homeworkCheckViewChanged) {
            val checkedBitmap = snapPhotos[homeworkId]
            // Values "NULL" and "ERROR" do not count as a usable snapshot, so the page is captured
            // again.
            if (checkedBitmap != null && checkedBitmap != "NULL" && checkedBitmap != "ERROR") {
                Logger.d("homeworkCheckViewSnap[${position}],已经生成过，直接忽略")
                snapFinished(position)
                return
            }
        }
        // The hidden view is reset to its default scale before loading, so every capture has the
        // same framing.
        homeworkCheckView.resetScaleAndCenter()
        val photo = homeworkPhotoFiles[homeworkId]
        if (!photo.isNullOrEmpty()) {
            val width = screenWidth()
            Logger.d("homeworkCheckViewSnap[${position}],开始生成")
            // The photo is loaded at screen width with original-proportion height and no caching;
            // what happens next is up to HomeworkCheckViewSnapTarget.
            Glide.with(homeworkCheckView)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .disallowHardwareConfig()
                .skipMemoryCache(true)
                .load(photo)
                .override(width, Int.MIN_VALUE)
                .into(
                    HomeworkCheckViewSnapTarget(
                        homeworkCheckView,
                        width,
                        this@HomeworkCheck2Activity,
                        position
                    )
                )
        } else {
            snapFinished(position)
        }
    }

    /**
     * Only the last page finishes the commit. Example with 3 pages: snaps of pages 0 and 1 during
     * swipes end here without effect; the snap of page 2 calls endCheck.
     */
    internal fun snapFinished(position: Int) {
        if (position == homeworks.size - 1) {
            endCheck()
        }
    }

    /**
     * False when the page has no doodle list; otherwise the list is compared with its stored
     * baseline by HomeworkCheckView2.doodleChanged.
     */
    private fun doodleChanged(homeworkId: Long): Boolean {
        return homeworkPagerAdapter?.doodleMaps()?.get(homeworkId)
            ?.let { HomeworkCheckView2.doodleChanged(homeworkId, it) } ?: false
    }

    /**
     * A snapshot is uploaded when the doodles changed, when any box changed and has a status above
     * 0, or when the set was never saved and the page has at least one box. Example: after a save,
     * a page whose only change is a box with status 0 needs no upload.
     */
    private fun Homework.needUploadSnap(): Boolean {
        val doodleChanged = homeworkPagerAdapter?.doodleMaps()?.get(id)
            ?.let { HomeworkCheckView2.doodleChanged(id, it) } ?: false
        Logger.d("Homework.needUploadSnap():,doodleChanged:${doodleChanged}")
        if (doodleChanged) {
            return true
        }
        var needUpload = false
        rects2.forEach {
            Logger.d("Homework.needUploadSnap():[${it.id}],stateChanged():${it.stateChanged()}")
            if (
                (it.stateChanged() && it.status > 0)
                || (!pigaiInfoSaved)
            ) {
                needUpload = true
            }
        }
        return needUpload
    }

    /**
     * Checks the stored rects2 first and the live boxes of the view only when none of those
     * changed.
     */
    private fun compareHomework(homework: Homework, pv: HomeworkCheckView2): Boolean {
        var changed = false
        homework.rects2.forEach { rect: PigaiRect ->
            if (rect.stateChanged()) {
                changed = true
            }
        }
        if (!changed) {
            pv.allBoxes()?.forEach { box: HomeworkCheckView2.AnnotationBox ->
                if (box.stateChanged()) {
                    changed = true
                }
            }
        }
        return changed
    }

    /**
     * Returns at the first changed page. For each page it checks doodles, then stored boxes, then
     * the live boxes of its view when the page has one.
     */
    private fun checkForHomeworkCheckChanged(): Boolean {
        homeworks.forEachIndexed { position, homework ->
            val homeworkId = homework.id
            val doodleChanged = homeworkPagerAdapter?.doodleMaps()?.takeIf {
                it.containsKey(homeworkId)
            }?.let {
                HomeworkCheckView2.doodleChanged(homeworkId, it[homeworkId]!!).apply {
                    Logger.d("checkForHomeworkCheckChanged,doodleChanged1:${this}")
                }
            } ?: false
            Logger.d("checkForHomeworkCheckChanged,doodleChanged2:${doodleChanged}")
            if (homework.changed() || doodleChanged) {
                return true
            }
            val pv =
                homeworkPagerAdapter?.targetViewHolder(position)?.pv
            if (pv != null) {
                val compareHomework = compareHomework(homework, pv)
                if (compareHomework) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True when at least one box's state differs from its baseline.
     */
    private fun Homework.changed(): Boolean {
        var changed = false
        rects2.forEach {
            if (it.stateChanged()) {
                changed = true
            }
        }
        return changed
    }

    /**
     * Opens the detail dialog for a wrong box. Only status-2 boxes are passed in, so the dialog's
     * index is the box's position among them.
     */
    private fun showHomeworkQuestionDetailDialog(index: Int, box: HomeworkCheckView2.AnnotationBox) {
        // If no page is current yet, the current page is resolved from the pager first.
        if (currentHomework == null) {
            onQuestionSourceChanged()
        }
        if (currentHomework == null) {
            toastCError("请等待数据加载完毕!")
            return
        }

        currentQuestionIndex = index
        var tempQuestionIndex = index

        homeworkQuestionDetailDialog = HomeworkQuestionDetail2Dialog().apply {
            changePigaiInfo { questionId, questionDetail ->
                showChangePigaiInfoDialog(questionId, questionDetail)
            }
            changeWrongInfo { questionId, questionDetail ->
                showChangeWrongInfoDialog(questionId, questionDetail)
            }
        }
        // Only rects with status 2 are handed to the dialog
        val finalRects2 = mutableListOf<PigaiRect>().apply {
            currentHomework!!.rects2.filter {
                it.status == 2
            }.forEach { add(it) }
        }
        // Finds the tapped box among the wrong boxes. Example: statuses [1, 2, 2] with the tap on
        // the third box give index 1; if no id matches, the passed index is used.
        finalRects2.forEachIndexed { rectIndex, rect2 ->
            if (box.id == rect2.id) {
                tempQuestionIndex = rectIndex
            }
        }
        homeworkQuestionDetailDialog!!.index(tempQuestionIndex)
        // The dialog gets a new Homework holding the current page's images and sizes, with only
        // the wrong boxes as rects2 and rects3 as its rects.
        homeworkQuestionDetailDialog!!.currentHomework(Homework().apply {
            val currentHomework = currentHomework!!
            this.id = currentHomework.id
            this.img = currentHomework.img
            this.img2 = currentHomework.img2
            this.imgPath2 = currentHomework.imgPath2
            this.imgPath = currentHomework.imgPath
            this.rects = currentHomework.rects3
            this.rects2 = finalRects2
            this.jiexiImg = currentHomework.jiexiImg
            this.img_homeworkCheck = currentHomework.img_homeworkCheck
            this.imgWidth = currentHomework.imgWidth
            this.imgHeight = currentHomework.imgHeight
            this.img_checked = currentHomework.img_checked
            this.rects3 = currentHomework.rects3
        })

        // Live boxes from the page view are passed too, or an empty list when the page has no
        // view.
        val allBoxes =
            homeworkPagerAdapter?.targetViewHolder(index)?.pv?.allBoxes() ?: emptyList()
        homeworkQuestionDetailDialog!!.allBoxes(allBoxes)
        homeworkQuestionDetailDialog!!.show(supportFragmentManager, "dialog_homework_question_detail")
    }

    /**
     * Shared with the no-argument showChangePigaiInfoDialog. The answer handler is attached only
     * when the dialog is first created, so whichever overload runs first decides whether edits go
     * to changeAnswerRealV2 or changeAnswerReal.
     */
    private var changePigaiInfoDialog: HomeworkCheckChangeWebInfoDialog? = null

    /**
     * Opens the answer editor for a question from the detail dialog; an empty id or missing detail
     * only shows a toast.
     */
    private fun showChangePigaiInfoDialog(
        questionId: String,
        questionDetail: QuestionDetailInfo?
    ) {
        if (questionId.isEmpty()) {
            toastCError("数据异常")
            return
        }
        if (questionDetail == null) {
            toastCError("数据异常")
            return
        }
        Logger.d("showChangePigaiInfoDialog")
        if (changePigaiInfoDialog == null) changePigaiInfoDialog =
            HomeworkCheckChangeWebInfoDialog().apply {
                this.onChangeAnswer { wrongInfoIndex, content ->
                    val wrongInfoQuestionIndex = wrongInfoIndex.toInt()
                    Logger.d("showChangePigaiInfoDialog.onChangeAnswer:index=${wrongInfoQuestionIndex},content=${content},currentQuestionIndex=${currentQuestionIndex}")
                    // The index from the dialog is looked up in the current page's rects when the
                    // edit is confirmed, not when the dialog is created.
                    currentHomework?.rects?.getOrNull(wrongInfoQuestionIndex)?.id?.let { questionId ->
                        Logger.d("showChangePigaiInfoDialog.onChangeAnswer,wrongInfoQuestionId=${questionId}")
                        changeAnswerRealV2(questionId, currentHomework?.id ?: 0, content)
                    }
                }
            }

        // false selects the answer-editing form of the shared dialog; the wrong-reason overload
        // passes true.
        changePigaiInfoDialog!!.setInfo(questionDetail, currentQuestionIndex, false)
        changePigaiInfoDialog!!.show(supportFragmentManager, "dialog_change_pigai_info")
    }

    /**
     * Shared by both showChangeWrongInfoDialog overloads with the same first-creation rule: the
     * handler of the overload that created it handles every later edit.
     */
    private var changeWrongInfoDialog: HomeworkCheckChangeWebInfoDialog? = null

    /**
     * Pager scrollability saved while the question panel is expanded and restored when it
     * collapses.
     */
    private var prevScrollable = false

    /**
     * When set, the page view is redrawn as the question panel collapses, then the flag is
     * cleared.
     */
    private var questionRectStateChanged = false

    
    private var COLOR_WRONG_QUESTION_ADD: Int = 0

    /**
     * Sends a corrected answer. On success the open detail dialog is told so it can update itself,
     * and the editor is dismissed.
     */
    private fun changeAnswerRealV2(questionId:String,imgId:Long,reason:String) {
        showLoading("处理中")
        Coroutines.async(this) {
            com.jj.o5wang.add_question.changeAnswerRealV2(questionId,reason)
        }.onSuccess {
            hideLoading()
            ToastUtil.toastCS("修改成功",isSuccess = true)
            homeworkQuestionDetailDialog?.onPigaiInfoChanged(questionId,imgId,reason)
            runCatching {
                changePigaiInfoDialog?.dismiss()
            }
        }.onError{
            hideLoading()
            ToastUtil.toastCS("修改失败:$it",isSuccess = false)
        }.start()
    }

    /*修改错误原因*/
    private fun showChangeWrongInfoDialog(checkId:String,modifyQuestionDetailInfo: QuestionDetailInfo?) {
        if (checkId.isEmpty()){
            toastCError("数据异常")
            return
        }
        if (modifyQuestionDetailInfo==null){
            toastCError("数据异常")
            return
        }
        if (changeWrongInfoDialog==null){
            changeWrongInfoDialog = HomeworkCheckChangeWebInfoDialog()
            // The handler reads currentHomework when an edit is confirmed, so a page change
            // between opening and confirming changes which rect is used.
            changeWrongInfoDialog!!.onChangeAnswer { index, content ->
                currentHomework?.rects?.getOrNull(index)?.id?.let {
                    changeWrongInfoRealV2(it, currentHomework?.id ?: 0L, content)
                }
            }
        }
        // true selects the wrong-reason form of the shared dialog.
        changeWrongInfoDialog!!.setInfo(modifyQuestionDetailInfo,currentQuestionIndex,true)
        changeWrongInfoDialog!!.show(supportFragmentManager,"dialog_change_wrong_info")
    }

    /**
     * Sends a corrected wrong reason and, on success, updates the open detail dialog.
     */
    private fun changeWrongInfoRealV2(questionId:String,imgId:Long,reason:String) {
        showLoading("处理中")
        Coroutines.async(this) {
            com.jj.o5wang.add_question.changeWrongInfoRealV2(questionId,imgId,reason)
        }.onSuccess {
            hideLoading()
            ToastUtil.toastCS("修改成功",isSuccess = true)

            homeworkQuestionDetailDialog?.onWrongInfoChanged(questionId,imgId,reason)
            runCatching {
                changeWrongInfoDialog?.dismiss()
            }

        }.onError {
            hideLoading()
            ToastUtil.toastCS("修改失败:$it",isSuccess = false)
        }.start()
    }

    /*初始化批改strip布局*/
    private fun initQuestionDetailLayout() {
        val homeworkCheckVQuestionDetail = binding.homeworkCheckVQuestionDetail
        // Posted so the root has been measured. Example: a root 1000 px tall caps the panel at 800
        // px.
        binding.homeworkCheckVQuestionDetailRoot.post {
            /*最大高度为根布局高度的80%*/
            homeworkCheckVQuestionDetail.setMaxHeightPx((binding.homeworkCheckVQuestionDetailRoot.measuredHeight* 0.80f).toInt())
        }
        //初始化behavior回调
        bottomSheetBehavior = (homeworkCheckVQuestionDetail.layoutParams as CoordinatorLayout.LayoutParams).behavior as HomeworkCheckBottomSheetBehavior<WrapLinearLayout>
        //设置回调处理状态
        bottomSheetBehavior!!.layerState {
            // Expanded: the pager is locked, and the add button shows whether the selected
            // question is already in the wrong-question book.
            if (it) {
                binding.homeworkCheckVQuestionDetailLayer.visible()
                (binding.homeworkCheckVp.isScrollable).apply {
                    // The current scrollability is saved first so collapsing restores it instead
                    // of forcing it back on.
                    prevScrollable = this
                    binding.homeworkCheckVp.scrollable(false)
                    //检查题目添加状态
                    val questionId = currentHomework?.rects?.getOrNull(currentQuestionIndex)?.id
                    if(questionId != null && questionDetailMaps[questionId]?.has_add=="1"){
                        binding.homeworkCheckIvAddQuestion2.setImageResource(R.drawable.o5wang_icon_add_grey24)
                        binding.homeworkCheckTvAddQuestion2.setText("已添加")
                        binding.homeworkCheckTvAddQuestion2.setTextColor(COLOR_WRONG_QUESTION_ADDED)
                    } else{
                        binding.homeworkCheckIvAddQuestion2.setImageResource(R.drawable.o5wang_icon_add_blue_24)
                        binding.homeworkCheckTvAddQuestion2.setText("加错题本")
                        binding.homeworkCheckTvAddQuestion2.setTextColor(COLOR_WRONG_QUESTION_ADD)
                    }
                }
            } else {
                // Collapsed: scrolling is restored, the view is redrawn if a box state changed,
                // and the add button goes back to its default look.
                binding.homeworkCheckVQuestionDetailLayer.gone()
                binding.homeworkCheckVp.scrollable(prevScrollable)
                if (questionRectStateChanged) {
                    homeworkPagerAdapter?.refreshPv()
                    questionRectStateChanged = false
                }
                //恢复默认底部风格
                binding.homeworkCheckIvAddQuestion2.setImageResource(R.drawable.o5wang_icon_wrongbook_blue_24)
                binding.homeworkCheckTvAddQuestion2.setText("收集错题")
                binding.homeworkCheckTvAddQuestion2.setTextColor(COLOR_WRONG_QUESTION_ADD)
                binding.homeworkCheckVAddedWrongQuestionNotice.gone()
            }
//当bottomsheetBehavior竖向滑回去时，上面的信息的所见状态判断
            if (it) {
                // While the panel is expanded, only the second finished bar is shown. After it
                // collapses, the finished bar or the default bar is chosen by pigaiFinished.
                binding.homeworkCheck2VFinished2.visible()
                binding.homeworkCheck2VFinished.gone()
                binding.homeworkCheckVDefault.gone()
            } else {
                binding.homeworkCheck2VFinished2.gone()
                if (HomeworkCheckView.pigaiFinished) {
                    //批改完成的显示
                    binding.homeworkCheck2VFinished.visible()
                    binding.homeworkCheckVDefault.gone()
                } else {
                    //批改完成的隐藏
                    binding.homeworkCheck2VFinished.gone()
                    binding.homeworkCheckVDefault.visible()
                }
            }
            // The continue button text also follows pigaiFinished, but only when the panel opens.
            if(it){
                if (HomeworkCheckView.pigaiFinished) {
                    //已批改完成底部的btn为下一张
                    binding.homeworkCheckTvHomeworkCheckContinue2.text = "批改下一份"
                } else {
                    //批改中的底部的btn为确认批改结果
                    binding.homeworkCheckTvHomeworkCheckContinue2.text = "确认批改结果"
                }
            }
        }

    }

    /**
     * Rect id to the path of its cropped image file; filled from disk or after cropping and read
     * by loadQuestionRectImage.
     */
    internal val questionRectImages : MutableMap<String, String> = mutableMapOf()

    private fun showQuestionBottomSheet() {
        bottomSheetBehavior?.expand(binding.homeworkCheckVQuestionDetail)
    }

    private fun hideQuestionBottomSheet() {
        bottomSheetBehavior?.collapse(binding.homeworkCheckVQuestionDetail)
    }

    /**
     * Icons decoded once at their original pixel size and reused for every question shown.
     */
    private var wrongBitmap : Bitmap? = null

    private var rightBitmap : Bitmap? = null

    /**
     * Points the question panel at the current page: restores crops cached on disk and rebuilds
     * the number indicator for its rects.
     */
    private fun onQuestionSourceChanged() {
        val currentIndex = binding.homeworkCheckVp.currentItem
        currentHomework = homeworks.getOrNull(currentIndex)
        val questionIds = currentHomework?.rects?.toImmutableList() ?: emptyList()
        loadQuestionRectImages(currentHomework?.id?:0L,questionIds)
        initQuestionRectIndicator(questionIds)
    }

    private fun onQuestionIndexChanged() {
        val questionId=currentHomework?.rects?.getOrNull(currentQuestionIndex)?.id

        // A question counts as added only when its detail is cached with has_add "1"; an uncached
        // detail shows the default "add" state.
        val isAdded = questionId?.let {
            val questionDetailInfo = questionDetailMaps[it]
            questionDetailInfo?.has_add == "1"
        }?:false

        if (isAdded) {
            binding.homeworkCheckIvAddQuestion2.setImageResource(R.drawable.o5wang_icon_add_grey24)
            binding.homeworkCheckTvAddQuestion2.text="已添加"
            binding.homeworkCheckTvAddQuestion2.setTextColor(COLOR_WRONG_QUESTION_ADDED)
        } else {
            binding.homeworkCheckIvAddQuestion2.setImageResource(R.drawable.o5wang_icon_add_blue_24)
            binding.homeworkCheckTvAddQuestion2.text="加错题本"
            binding.homeworkCheckTvAddQuestion2.setTextColor(COLOR_WRONG_QUESTION_ADD)
        }
    }

    /**
     * Numbered indicator for the page's questions. Every title draws its number in a fixed content
     * width, and a custom line below widens while scrolling.
     */
    private fun initQuestionRectIndicator(questionIds: List<HomeworkQuestionRect>) {

        binding.homeworkCheckVQuestionDetailIndicator.let { vIndicator ->

            vIndicator.setBackgroundColor(Color.WHITE)

            val navigator = CommonNavigator(this)
            navigator.setTitleMargins(0,ScreenUtil.dp2px(8),0,0)
            navigator.setScrollPivotX(0.35f)
            navigator.isFollowTouch = true
            navigator.adapter = object : CommonNavigatorAdapter() {
                // Base left and right padding, in pixels, added to the indicator container.
                private val defaultLeft = 3
                private val defaultRight = 3
                // Every title reports content this wide, centered in its view, so the navigator
                // lines up the same way whatever the view's width.
                private val indicatorMinWidth = ScreenUtil.dp2px(55)

                override fun getCount(): Int {
                    return questionIds.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                    return object : View(context),IPagerTitleView, IMeasurablePagerTitleView {
                        var text = "${index + 1}"
                        private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

                        /**
                         * Centers the fixed content width in the view. Example: left 100, width
                         * 200 and indicatorMinWidth 165 give 117 to 282.
                         */
                        override fun getContentLeft(): Int {
                            return left+(width-indicatorMinWidth)/2
                        }

                        override fun getContentRight(): Int {
                            return contentLeft+indicatorMinWidth
                        }

                        init {
                            paint.textAlign = Paint.Align.CENTER
                            paint.textSize = ScreenUtil.sp2px(10).toFloat()
                        }

                        /**
                         * Selected titles are drawn white and filled; deselected ones black and
                         * stroked.
                         */
                        override fun onSelected(index: Int, totalCount: Int) {
                            paint.style = Paint.Style.FILL_AND_STROKE
                            paint.color = Color.WHITE
                            invalidate()
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            paint.style = Paint.Style.STROKE
                            paint.color = Color.BLACK
                            invalidate()
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {

                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {

                        }

                        override fun onDraw(canvas: Canvas?) {
                            canvas?.let { canvas ->
                                val contentBounds = Rect(
                                    contentLeft,
                                    top,
                                    contentRight,
                                    bottom
                                )
                                // The baseline sits 40% down the content box. Example: height 100
                                // gives top 40; with text height 30 and bottom metric 7 the
                                // baseline is 40 + 15 − 7 = 48.
                                val offset = contentBounds.height() * 0.4f
                                val top = contentBounds.top + offset
                                val fontMetric = paint.fontMetrics
                                val textHeight = fontMetric.bottom - fontMetric.top
                                val baselineY = top + textHeight / 2 - fontMetric.bottom

                                canvas.drawText(
                                    text,
                                    (contentBounds.width() / 2).toFloat(),
                                    baselineY,
                                    paint
                                )
                            }
                        }

                        override fun getContentBottom(): Int {
                            return bottom
                        }

                        override fun getContentTop(): Int {
                            return top
                        }

                        /**
                         * The navigator skips its own selection animation for these titles.
                         */
                        override fun needPagerSelectedAnimator(): Boolean {
                            return false
                        }

                        override fun notifyAttach() {

                        }

                    }

                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    // Number of titles, updated by onPositionDataProvide; it decides how the line
                    // width is computed.
                    var length = 1
                    val minLineWidth = ScreenUtil.dp2px(14)
                    // The line width ranges from 14 dp up to twice that.
                    val maxLineWidth = minLineWidth*2
                    val indicator = object : View(context),IPagerIndicator {

                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                            // The line grows with the scroll offset, except when position equals
                            // length, where it shrinks. Example with 42 and 84 px: offset 0.5
                            // gives 63 px.
                            val indicatorLength = if (position == length) {
                                val offset = maxLineWidth -minLineWidth
                                offset-offset*positionOffset+minLineWidth
                            } else {
                                val offset = maxLineWidth -minLineWidth
                                offset*positionOffset+minLineWidth
                            }.toInt()
                            // Padding widens by half the extra length on each side. Example: 63 px
                            // adds (63 − 42)/2 = 10 px to both 3 px paddings.
                            if (indicatorLength==minLineWidth) {
                                binding.homeworkCheckVQuestionDetailIndicator.setPadding(defaultLeft,0,defaultRight,0)
                            } else {
                                val addWidth = (indicatorLength-minLineWidth)/2
                                binding.homeworkCheckVQuestionDetailIndicator.setPadding(defaultLeft+addWidth,0,defaultRight+addWidth,0)
                            }
                            val lp = layoutParams
                            lp.width = indicatorLength
                            layoutParams = lp
                            requestLayout()
                            invalidate()
                        }
                        override fun onPageSelected(position: Int) {
                        }
                        override fun onPageScrollStateChanged(state: Int) {
                        }

                        // Example with 42 and 84 px: one title gives 42; nine titles give 42 + 8 ×
                        // (84/9) = 42 + 8 × 9 = 114; three titles give (42 + 2 × 28) + 42 = 140.
                        override fun getLineWidth(): Float {
                            val lineWidth = if (length == 1) {
                                 minLineWidth
                            } else if (length == 9){
                                 minLineWidth+(length-1)*(maxLineWidth/9)
                            }else{
                                (minLineWidth+(length-1)*(maxLineWidth/length)).toInt()+minLineWidth
                            }
                            return lineWidth.toFloat()
                        }

                        override fun getLineHeight(): Float {
                            return ScreenUtil.dp2px(3f).toFloat()
                        }

                        override fun onPositionDataProvide(dataList: List<PositionData?>?) {
                            // A null list counts as one title.
                            val size = dataList?.size ?: 1
                            dataList?.let {
                                it.forEach {
                                    Logger.d("PositionData:"+it)
                                }
                            }
                            if (size!=length ) {
                                length = size
                            }
                        }
                        override fun draw(canvas: Canvas?) {
                            super.draw(canvas)
                        }
                    }
                    indicator.setBackgroundColor(Color.TRANSPARENT)
                    return indicator
                }
            }
            vIndicator.navigator = navigator

        }
    }

    /**
     * Shows the question panel's root.
     */
    private fun showQuestionLayout() {
        binding.homeworkCheckVQuestionDetailRoot.visible()
    }

    private fun createWrongStateIcon() {
        if (wrongBitmap != null) return
        // inScaled = false keeps the decoded size equal to the resource's pixels instead of
        // scaling by screen density.
        val options = BitmapFactory.Options()
        options.inScaled = false // 禁止系统根据像素密度来进行缩放，默认是允许的
        wrongBitmap  = BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_wrong_red_24_v2,options)
    }

    private fun createRightStateIcon() {
        if (rightBitmap != null) return
        val options = BitmapFactory.Options()
        options.inScaled = false // 禁止系统根据像素密度来进行缩放，默认是允许的
        rightBitmap  = BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_correct_green_24_v2,options)
    }

    /**
     * Shows the cropped image of one question with right or wrong icons placed over each box whose
     * center lies inside the question rect. A question without a crop hides the image area.
     */
    internal fun loadQuestionRectImage(questionIndex: Int) {
        // Switching to another question hides the "added" notice left from the previous one.
        if (currentQuestionIndex!=questionIndex) {
            binding.homeworkCheckVAddedWrongQuestionNotice.gone()
        }
        currentQuestionIndex = questionIndex
        val questionRect = currentHomework?.rects?.getOrNull(questionIndex)
        var currentHomeworkImageIndex = binding.homeworkCheckVp.currentItem
        val annotationBoxes = homeworkPagerAdapter?.targetViewHolder(currentHomeworkImageIndex)?.pv?.allBoxes()
        val questionRectId = questionRect?.id ?: ""
        createWrongStateIcon()
        createRightStateIcon()
        binding.homeworkCheckVQuestionDetailFlQuestion.removeAllViews()
        // Crops are keyed by rect id; none is found until cropQuestionRectImages or
        // loadQuestionRectImages has stored it.
        val croppedImage: String? = questionRectImages[questionRectId]
        Logger.d("croppedImage:${croppedImage}")
        if (!croppedImage.isNullOrEmpty()) {
            var width = currentHomework!!.imgWidth
            var height = currentHomework!!.imgHeight
            binding.homeworkCheckVQuestionDetailVQuestion.visible()
            var imageHeight = 0f
            var imageWidth = 0f
            try {
                // The displayed height keeps the crop's real proportions. Example: w 0.5, h 0.2 on
                // a 1000×1500 image give 0.2 × 1500 / (0.5 × 1000) = 0.6, so 960 px of width
                // becomes 576 px of height.
                if (questionRect != null) {
                    // 计算宽高比
                    val aspectRatio = questionRect.h * 1.0f * height / (questionRect.w * width)
                    imageWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(40)).toFloat()
                    imageHeight = aspectRatio * imageWidth
                    binding.homeworkCheckVQuestionDetailVQuestion.newHeight(imageHeight.toInt())
                }
            } catch (e: Throwable) {

            }
            Glide
                .with(binding.homeworkCheckVQuestionDetailIvQuestion)
                .load(croppedImage!!)
                .transforms(
                    RoundedCorners(8.px())
                )
                .disallowHardwareConfig()
                .skipMemoryCache(true)
                .into(binding.homeworkCheckVQuestionDetailIvQuestion)

            // Old icons were removed above, so icons never pile up when the same question is shown
            // again.
            val wrongStateIconSize = ScreenUtil.dp2px(24)
             // Deleted boxes and boxes centered outside the question are skipped.
             annotationBoxes?.filter {
                    (it.del_status==0 && (questionRect?.toRectF()?.contains(it.relativeRect.centerX(),it.relativeRect.centerY()) ?:false))
                }?.forEach {  // 圈选区域相对于文件原始尺寸的坐标
                val annotationRelativeRect = it.relativeRect

                // 圈选区域的中心点
                val annotationRelativeX = annotationRelativeRect.centerX()
                val annotationRelativeY = annotationRelativeRect.centerY()
                // 圈选区域的中心点相对于作业区域的比例坐标
                val questionRateX = (annotationRelativeX-(questionRect!!.x))/questionRect.w
                // The center is mapped into the crop. Example: x 0.2, w 0.5 and a center at 0.45
                // give 0.5; on a 960 px image with 72 px icons the left margin is 480 − 36 = 444.
                val questionRateY =  (annotationRelativeY-(questionRect.y))/questionRect.h
                // 计算出最终相对父view的坐标
                val wrongStateIconView = ImageView(binding.homeworkCheckVQuestionDetailFlQuestion.context)
                // Status 1 gets the green icon; every other status gets the red one.
                wrongStateIconView.setImageBitmap(if (it.status == 1) rightBitmap!! else wrongBitmap!!)
                val layoutParams = FrameLayout.LayoutParams(wrongStateIconSize, wrongStateIconSize)
                layoutParams.leftMargin = (questionRateX*imageWidth - wrongStateIconSize/2f).toInt()
                layoutParams.topMargin = (questionRateY*imageHeight - wrongStateIconSize/2f).toInt()
                binding.homeworkCheckVQuestionDetailFlQuestion.addView(wrongStateIconView,layoutParams)
            }
        } else {
            binding.homeworkCheckVQuestionDetailVQuestion.gone()
        }
    }

    private fun fetchQuestionInfoV2(questionIndex: Int) {
        val homeworkId = currentHomework?.id
        val questionRectId = currentHomework?.rects?.getOrNull(questionIndex)?.id
        Logger.d("fetchQuestionInfoV2,imgId=$homeworkId,questionRectId=$questionRectId")
        if (homeworkId == null || questionRectId==null) {
            return
        }
        val questionInfo = questionDetailMaps[questionRectId]
    }

    /**
     * Loads the question's detail, from cache or server. On success the web view shows it and the
     * add button updates; on failure the message is shown as a toast.
     */
    internal fun fetchQuestionInfo(questionIndex: Int) {
        val homeworkId = currentHomework?.id
        val questionRectId = currentHomework?.rects?.getOrNull(questionIndex)?.id
        if (homeworkId != null && questionRectId!=null) {
            fetchQuestionDetail(homeworkId, questionRectId) { info,errMsg ->
                if (info != null) {
                    displayQuestionInfo(homeworkId ,questionRectId)
                    onQuestionIndexChanged()
                } else {
                    errMsg.toastCError()
                }
            }
        }
    }

    /**
     * Passes the cached detail's html_data as JSON to the page's setData; nothing happens when no
     * detail is cached.
     */
    private fun displayQuestionInfo(homeworkId: Long, questionId: String) {
        val questionDetailInfo = questionDetailMaps[questionId] ?: return
        binding.homeworkCheckVQuestionDetailWebview.evaluateJavascript(
            "javascript:setData(${questionDetailInfo.html_data.json()})"
        ) {  }
    }

    /**
     * Only restores crops already on disk, stored as "<imgId>_<rectId>.jpg". It never crops, and
     * an empty question list clears the whole cache.
     */
    private fun loadQuestionRectImages(imgId: Long, questionIds: List<HomeworkQuestionRect>) {
        if (questionIds.isEmpty()) {
            questionRectImages.clear()
            return
        }
        val externalFileDir = FileManager.externalFileDir("homework_check_question_rects")
        if (!externalFileDir.exists()) {
            externalFileDir.mkdir()
        }
        val firstCroppedImage = File(externalFileDir, "${imgId}_${questionIds.first().id}.jpg")
        val hasCropped = questionRectImages.containsKey(firstCroppedImage.absolutePath)
        if (hasCropped) {
            Logger.d("[内存]已经裁剪过了，直接返回")
            return
        }
        // The first question's file stands for the set: when it exists, every existing crop file
        // of the page is registered.
        if (firstCroppedImage.exists()) {
            // 已经裁剪过了，直接返回
            Logger.d("[硬盘]已经裁剪过了，直接返回")
            questionIds.forEach {
                val croppedImage = File(externalFileDir, "${imgId}_${it.id}.jpg")
                if (croppedImage.exists()) {
                    questionRectImages[it.id] = croppedImage.absolutePath
                }
            }
            return
        }
    }

    /**
     * Crops every question of an image from the given bitmap, unless crops already exist in memory
     * or on disk, or any id is 10 characters long and starts with "2000".
     */
    internal fun cropQuestionRectImages(imgId: Long, questionIds: List<HomeworkQuestionRect>, bitmap: Bitmap) {
        val isPointMode = questionIds.filter {
            it.id.length == 10 && it.id.startsWith("2000")
        }.isNotEmpty()
        if (questionIds.isNotEmpty() && !isPointMode) {
            val externalFileDir = FileManager.externalFileDir("homework_check_question_rects")
            if (!externalFileDir.exists()) {
                externalFileDir.mkdir()
            }
            val firstCroppedImage = File(externalFileDir, "${imgId}_${questionIds.first().id}.jpg")
            val hasCropped = questionRectImages.containsKey(firstCroppedImage.absolutePath)
            if (hasCropped) {
                Logger.d("[内存]已经裁剪过了，直接返回")
                return
            }
            if (firstCroppedImage.exists()) {
                // 已经裁剪过了，直接返回
                Logger.d("[硬盘]已经裁剪过了，直接返回")
                questionIds.forEach {
                    val croppedImage = File(externalFileDir, "${imgId}_${it.id}.jpg")
                    if (croppedImage.exists()) {
                        questionRectImages[it.id] = croppedImage.absolutePath
                    }
                }
                return
            }
            // Cropping runs on Dispatchers.IO in the activity's coroutine scope; the bitmap is
            // recycled afterwards, so callers must not use it again.
            launch(Dispatchers.IO) {
                val startTimeMillis = System.currentTimeMillis()
                cropQuestionRectImages(bitmap, questionIds, imgId, externalFileDir, this@HomeworkCheck2Activity)
                bitmap.recycle()
                launch(Dispatchers.Main) {
                    val currentHomeworkId = currentHomework?.id ?: 0L
                    // The panel is refreshed only when the user is still on the same image.
                    if (currentHomeworkId == imgId) {
                        loadQuestionRectImage(binding.homeworkCheckVp.currentItem)
                    }
                }
                Logger.d("裁剪耗时：${System.currentTimeMillis() - startTimeMillis}ms")
            }
        }
    }

    private val webHeaderParams = mutableMapOf<String,String>()

    /**
     * Set once the question detail page has finished loading; initQuestionWebview then only calls
     * back.
     */
    private var webviewInited = AtomicBoolean(false)

    /**
     * Cache hits call result at once, before returning. Misses show the loading view until the
     * request ends; a null detail is reported as "NULL".
     */
    private fun fetchQuestionDetail(imgId: Long, questionId: String,result:(QuestionDetailInfo?,String?)->Unit) {
        val cacheDetail = questionDetailMaps[questionId]
        if(cacheDetail!=null){
            result(cacheDetail,"")
        }else{
            binding.homeworkCheckVQuestionDetailLoading.visible()
            Coroutines.async(this){
                HttpManager.instance.apiService().fetchQuestionDetail(questionId, imgId).parse()
            }.onSuccess {
                if(it!=null){
                    questionDetailMaps[questionId] = it
                    result(it,"")
                }else{
                    //数据异常
                    result(null,"NULL")
                }
                binding.homeworkCheckVQuestionDetailLoading.gone()
            }.onError {
                result(null, it.message)
                binding.homeworkCheckVQuestionDetailLoading.gone()
            }.start()
        }
    }

    /**
     * Sets up the question-detail web view once and calls whenInited after each page load
     * finishes. If the config has no "wrong_reason" template, nothing is loaded and whenInited is
     * not called.
     */
    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun initQuestionWebview(whenInited:()->Unit){
        //初始化js
        if(webviewInited.get()){
            binding.homeworkCheckVQuestionDetailLoading.gone()
            whenInited()
            return
        }
        // The app version code is sent as a "VERA" header with the template request.
        webHeaderParams["VERA"] = AppInfoProvider.getInstance().versionCode().toString()
        binding.apply {
            homeworkCheckVQuestionDetailWebview.apply {
                webViewClient = object : WebViewClient(){
                    // Every link is loaded inside the same web view.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        view.loadUrl(url)
                        return true
                    }

                    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                        super.onReceivedHttpError(view, request, errorResponse)
                        val loadedUrl = request?.url?.toString()?: ""
                        Logger.d("WebView onReceivedHttpError:$loadedUrl,${errorResponse?.reasonPhrase}")
                    }

                    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                        super.onReceivedError(view, request, error)
                        Logger.d((error?.description ?: "ReceivedError").toString())
                    }
                    override fun onPageFinished(view: WebView, url: String) {
                        binding.homeworkCheckVQuestionDetailLoading.gone()
                        webviewInited.set(true)
                        whenInited()
                    }
                }
                settings.javaScriptEnabled = true
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                settings.javaScriptCanOpenWindowsAutomatically = true
                //设置webview缩放
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
                settings.useWideViewPort= true
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                settings.loadWithOverviewMode = true
                settings.allowFileAccess = true
                settings.pluginState = WebSettings.PluginState.ON
                settings.textZoom = 100
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                // 禁止通过 file url 加载的 Javascript 读取本地文件
                settings.setAllowFileAccessFromFileURLs(false)
                settings.setAllowUniversalAccessFromFileURLs(false)
                // The page calls back through JSTool under the name "android".
                addJavascriptInterface(JSTool(), "android") //二个参数:对象名
                setInitialScale(100)
            }
            val config = ConfigManager.fetchConfigInternal()
            var pageUrl = ""
            if (config?.tpl != null) {
                val pigaiUrl = config.tpl["timu_detail_pigai"]
                pageUrl = config.tpl["wrong_reason"] ?: ""
                Logger.d("服务端返回的URL:$pageUrl")
            }
            if(pageUrl.isNotEmpty()){
                binding.homeworkCheckVQuestionDetailLoading.visible()
                homeworkCheckVQuestionDetailWebview.loadUrl(pageUrl,webHeaderParams)
            }
        }
    }

    /**
     * Opens the wrong-reason editor for the selected question; a missing rect id or uncached
     * detail shows a toast.
     */
    private fun showChangeWrongInfoDialog(){
        val homeworkRects = currentHomework?.rects
        val currentQusId = homeworkRects?.getOrNull(currentQuestionIndex)?.id
        if(currentQusId==null){
            toastCError("数据异常")
            return
        }
        val currentQuestionDetail = questionDetailMaps[currentQusId]
        if(currentQuestionDetail==null){
            toastCError("数据异常")
            return
        }
        if(changeWrongInfoDialog==null){
            changeWrongInfoDialog = HomeworkCheckChangeWebInfoDialog()
            val activity = this@HomeworkCheck2Activity
            // On confirm, the index is looked up again in currentHomework.rects, and the edit goes
            // to changeWrongInfoReal.
            changeWrongInfoDialog!!.onChangeAnswer { questionIndex, newContent ->
                val indexI = questionIndex.toInt()
                val rect = currentHomework?.rects?.getOrNull(indexI)
                val rectId = rect?.id
                if(rectId!=null){
                    activity.changeWrongInfoReal(rectId, currentHomework?.id ?: 0,newContent)
                }
            }
        }
        changeWrongInfoDialog!!.setInfo(currentQuestionDetail, currentQuestionIndex,true)
        changeWrongInfoDialog!!.show(supportFragmentManager, "dialog_change_wrong_info")
    }

    /**
     * Sends a new wrong reason, then updates the cached html_data and redraws the page, so no
     * second detail request is needed.
     */
    private fun changeWrongInfoReal(questionId: String, imgId: Long, reason: String){
        showLoading("处理中")
        Coroutines.async(this) {
            com.jj.o5wang.add_question.changeWrongInfoReal(questionId, imgId, reason)
        }.onSuccess {
            hideLoading()
            ToastUtil.toastCS("修改成功",true)
            questionDetailMaps[questionId]?.html_data?.put("wrong_reason",reason)
            displayQuestionInfo(imgId, questionId)
            kotlin.runCatching {
                changeWrongInfoDialog?.dismiss()
            }
        }.onError {
            hideLoading()
            ToastUtil.toastCS("修改失败:$it", false)
        }.start()
    }

    /**
     * Opens the answer editor for the selected question; the handler attached on first creation
     * sends edits to changeAnswerReal.
     */
    private fun showChangePigaiInfoDialog() {
        val homeworkRects = currentHomework?.rects
        val currentQusId = homeworkRects?.getOrNull(currentQuestionIndex)?.id
        if (currentQusId == null) {
            toastCError("数据异常")
            return
        }
        val currentQuestionDetail = questionDetailMaps[currentQusId]
        if (currentQuestionDetail == null) {
            toastCError("数据异常")
            return
        }
        if (changePigaiInfoDialog == null) {
            changePigaiInfoDialog = HomeworkCheckChangeWebInfoDialog()
            val activity = this@HomeworkCheck2Activity
            changePigaiInfoDialog!!.onChangeAnswer { questionIndex, newContent ->
                val indexI = questionIndex.toInt()
                val rect = currentHomework?.rects?.getOrNull(indexI)
                val rectId = rect?.id
                if (rectId != null) {
                    activity.changeAnswerReal(rectId, currentHomework?.id ?: 0, newContent)
                }
            }
        }
        changePigaiInfoDialog!!.setInfo(currentQuestionDetail, currentQuestionIndex,false)
        changePigaiInfoDialog!!.show(supportFragmentManager, "dialog_change_pigai_info")
    }

    private var answerInited = false

    /**
     * 更改答案
     */
    private fun changeAnswerReal(questionId: String, imgId: Long, reason: String) {
        // Sends a corrected answer, then writes it into the cached html_data under "answer" and
        // redraws the page.
        showLoading("处理中")
        Coroutines.async(this) { com.jj.o5wang.add_question.changeAnswerReal(questionId, reason) }
            .onSuccess {
                hideLoading()
                ToastUtil.toastCS("修改成功", true)
                questionDetailMaps[questionId]?.apply {
                    html_data?.put("answer", reason)
                }
                displayQuestionInfo(imgId, questionId)

                runCatching {
                    changePigaiInfoDialog?.dismiss()
                }
            }
            .onError { e ->
                hideLoading()
                ToastUtil.toastCS("修改失败:$e", false)
            }
            .start()
    }

    /**
     * 作答信息是否展开
     */
    private fun questionDetailLayoutIsExpanded(): Boolean {
        return bottomSheetBehavior?.isExpanded ?: false
    }

    private fun jsToast(msg: String) {
        Toasts.s("jsToast:$msg")
    }

    private fun jsLog(msg: String) {
        Logger.d("jsLog:$msg")
    }

    /**
     * Called by the page through JSTool after the call has been posted to the main thread.
     */
    private fun jsEditReason() {
        showChangeWrongInfoDialog()
    }

    private fun jsEditAnswer() {
        showChangePigaiInfoDialog()
    }

    /**
     * Runs once per activity: sets up the answer web view and keeps both slide switches in sync.
     * Moving either switch to the right shows answers; moving it to the left shows marking.
     */
    private fun _initAnswerLayout() {
        if (answerInited) return
        answerInited = true
        initAnswerLayout()

        binding.homeworkCheckToolbarSuv1.sync(true)
        binding.homeworkCheckToolbarSuv2.sync(true)

        binding.homeworkCheckToolbarSuv2.onSlideListener = object : SlideUnlockView2.OnSlideListener {
            override fun onReachedRight() {
                binding.homeworkCheckToolbarVAnswer2.invisible()
                binding.homeworkCheckToolbarVCheck2.visible()
                onSwitchChanged(true)
                checkForShowSwitchDialog()
                // After each change the other switch is synced to this one's reversed state, so
                // both toolbars always agree.
                binding.homeworkCheckToolbarSuv1.sync(binding.homeworkCheckToolbarSuv2.reversed())
            }

            override fun onReachedLeft() {
                binding.homeworkCheckToolbarVAnswer2.visible()
                binding.homeworkCheckToolbarVCheck2.invisible()
                onSwitchChanged(false)
                checkForShowSwitchDialog()

                binding.homeworkCheckToolbarSuv1.sync(binding.homeworkCheckToolbarSuv2.reversed())
            }

            override fun onReversedChanged(reversed: Boolean) {
                Logger.d("onReversedChanged:$reversed")
                binding.homeworkCheckToolbarSuv1.sync(binding.homeworkCheckToolbarSuv2.reversed())
                if (reversed) {
                    //显示答案
                    binding.homeworkCheckToolbarVAnswer2.invisible()
                    binding.homeworkCheckToolbarVCheck2.visible()
                    onSwitchChanged(true)
                    checkForShowSwitchDialog()
                } else {
                    //显示批改
                    binding.homeworkCheckToolbarVAnswer2.visible()
                    binding.homeworkCheckToolbarVCheck2.invisible()
                    onSwitchChanged(false)
                    checkForShowSwitchDialog()
                }
            }
        }

        binding.homeworkCheckVAnswerVUploadContentTvTakePhoto
            .onClick {
                val intent = Intent(this, UploadBookCoverAndCIPActivity::class.java)
                // Clears any stored ISBN before opening the book upload screen.
                setBookISBN("")
                startActivity(intent)
            }

        binding.homeworkCheckVAnswerVUploadContentTvUploadPdf.onClick {
            startActivity(Intent(this, UploadPdfNoticeActivity::class.java))
        }

        binding.homeworkCheckToolbarSuv1.onSlideListener = object : SlideUnlockView2.OnSlideListener {
            override fun onReachedRight() {
                binding.homeworkCheckToolbarVAnswer1.invisible()
                binding.homeworkCheckToolbarVCheck1.visible()
                onSwitchChanged(true)
                checkForShowSwitchDialog()

                binding.homeworkCheckToolbarSuv2.sync(binding.homeworkCheckToolbarSuv1.reversed())
            }

            override fun onReachedLeft() {
                binding.homeworkCheckToolbarVAnswer1.visible()
                binding.homeworkCheckToolbarVCheck1.invisible()
                onSwitchChanged(false)
                checkForShowSwitchDialog()
                binding.homeworkCheckToolbarSuv2.sync(binding.homeworkCheckToolbarSuv1.reversed())
            }

            override fun onReversedChanged(reversed: Boolean) {
                Logger.d("onReversedChanged:$reversed")
                binding.homeworkCheckToolbarSuv2.sync(binding.homeworkCheckToolbarSuv1.reversed())
                if (reversed) {
                    //显示答案
                    binding.homeworkCheckToolbarVAnswer1.invisible()
                    binding.homeworkCheckToolbarVCheck1.visible()
                    onSwitchChanged(true)
                    checkForShowSwitchDialog()
                } else {
                    //显示批改
                    binding.homeworkCheckToolbarVAnswer1.visible()
                    binding.homeworkCheckToolbarVCheck1.invisible()
                    onSwitchChanged(false)
                    checkForShowSwitchDialog()
                }
            }
        }
    }

    /**
     * 开关是否选中
     */
    private fun onSwitchChanged(checked: Boolean) {
        if (checked) {
            currentIsShowingAnswer()
        } else {
            currentIsShowingHomeworkCheck()
        }
    }

    private var answerIsShown = false

    /**
     * Switches to the answer view. The marking controls are hidden; outside a check the
     * add-question button ends visible and the continue button follows nextHid. The answer for the
     * current page is then loaded and its time logged.
     */
    private fun currentIsShowingAnswer() {
        isShowingAnswer = true
        if (!currentIsInCheckingHomework) {
            binding.homeworkCheckVAnswerRoot.visible()
            binding.homeworkCheck2PigaiVActionSwitch.invisible()
            binding.homeworkCheck2VPigaiActions.invisible()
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
        val startMillis = SystemClock.elapsedRealtime()
        Logger.d("🔔 onPressDownAtLeft 开始: $startMillis")
        loadAnswer(false)
        val endMillis = SystemClock.elapsedRealtime()
        Logger.d("⏱️ loadAnswer 耗时: ${endMillis - startMillis}ms")
    }

    /**
     * Switches back to marking. Outside a check the pigai switch, the commit button and
     * add-question are shown, the action bar only while marking is on; during a check they are
     * hidden and the update notice is shown.
     */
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

    /**
     * Moves the answer web view down to where the photo's top edge appears in the current page
     * view. Nothing changes when the page has no view or the bitmap size is unknown.
     */
    private fun adjustWebViewTopMargin(jiexiImg: JiexiImg) {
        val webview = binding.homeworkCheckVAnswerVState12Webview
        val currentItem = binding.homeworkCheckVp.currentItem
        val homeworkPagerAdapter = this.homeworkPagerAdapter
        val target: HomeworkCheckView2? =
            homeworkPagerAdapter?.targetViewHolder(currentItem)?.pv
        val imgSize = target?.bitmapRect()
        val imgOk = imgSize != null && imgSize.first > 0 && imgSize.second > 0
        if (imgOk) {
            val relativeTop = runCatching {
                val rootLoc = IntArray(2)
                val snapLoc = IntArray(2)
                binding.homeworkCheckVCheckRoot.getLocationInWindow(rootLoc)
                binding.homeworkCheckVSnap.getLocationInWindow(snapLoc)
                snapLoc[1] - rootLoc[1]
            }.getOrNull() ?: 0

            val marginTop = px(48)
            Logger.d("relativeTop:" + relativeTop + ",48dp:" + marginTop)
            val imgRatio = 1f * imgSize!!.first / imgSize.second
            // Only used as a check that the scaled height is positive. Example: a 1000×1500 image
            // on a 1080 px screen gives 1080 / 0.667 ≈ 1620.
            val bitmapScale = screenWidth(this) / imgRatio
            if (bitmapScale > 0f) {
                target!!.post {
                    // Converts the image's top-left corner to view coordinates; a photo whose top
                    // is scrolled above the view is clamped to margin 0.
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

    val jsValCallback: ValueCallback<String> = ValueCallback {

    }

    /**
     * Set when the answer page calls JSTools.fetchJiexiInfo; until then displayAnswer waits.
     */
    private var answerWebViewReady: AtomicBoolean = AtomicBoolean(false)

    /**
     * Shows one page's answer in the web view. It re-tries every 1000 ms until the page has
     * reported ready, and then sends the answer as JSON to setData after a further 200 ms.
     */
    private fun displayAnswer(jiexiImg: JiexiImg) {
        Logger.d("displayAnswer,start")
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
        // The upload-content bar appears for any positive show_upload value.
        if (jiexiImg.show_upload > 0) {
            binding.homeworkCheckVAnswerVUploadContent.visible()
        } else {
            binding.homeworkCheckVAnswerVUploadContent.gone()
        }
        val result = GsonUtils.toJson(jiexiImg)
        binding.homeworkCheckVAnswerPbLoading.invisible()
        webview.postDelayed({
            webview.evaluateJavascript("javascript:setData($result,0)", jsValCallback)
        }, 200)
        // Marks the answer as shown for the current page, so loadAnswer only re-shows it.
        answerIsShown = true
    }

    private var mRequestHeaders: MutableMap<String, String>? = null

    private var jsTool: JSTools? = null

    // The analysis results arrive as events (PigaiStateChangedEvent3), so the screen listens for them.
    override val registerEventBus: Boolean = true

    /**
     * Applies answers found by the timers. The image id in the event is matched against each page,
     * the answer is stored, shown at once if that page is current, and a newer user photo replaces
     * the page photo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPigaiStateChanged(ev: PigaiStateChangedEvent3) {
        val homeworkId = ev.imgId
        val jiexi = ev.jiexiImg
        for ((index, h) in jiexiHomeworks.withIndex()) {
            if (h.id == homeworkId) {
                h.jiexiImg = jiexi
                if (index == binding.homeworkCheckVp.currentItem) {
                    displayAnswer(jiexi!!)
                }

                if (jiexi!!.user_img.isNotEmpty()) {
                    var homework = homeworks.getOrNull(index)
                    // A different user_img replaces img2 and clears both cached paths, so
                    // showOriginPhoto downloads the new photo instead of reusing the old file.
                    if (homework != null && homework.img2 != jiexi.user_img) {
                        homework.apply {
                            img2 = jiexi.user_img
                            imgPath = ""
                            imgPath2 = ""
                        }
                        homeworkPagerAdapter?.showOriginPhoto(index)
                    }
                }
            }
        }
    }

    /**
     * Shows the current page's answer: re-shows it when already displayed, displays a received
     * answer, or starts a polling timer for the page. skipHide keeps the current content visible
     * while the timer starts.
     */
    private fun loadAnswer(skipHide: Boolean) {
        if (jiexiHomeworks.isEmpty()) {
            toastCError("数据异常或数据未加载完毕，请稍后重试!")
            return
        }
        val index = binding.homeworkCheckVp.currentItem
        // Moving to another page forces the answer to be shown again.
        if (index != currentIsShowingAnswerPosition) {
            answerIsShown = false
        }
        currentIsShowingAnswerPosition = index
        Logger.d("loadAnswer")

        val homework = jiexiHomeworks[binding.homeworkCheckVp.currentItem]

        if (answerIsShown) {
            binding.homeworkCheckVAnswerVState12.visible()
            homework.jiexiImg?.let { adjustWebViewTopMargin(it) }
            if (homework.jiexiImg?.show_upload == 1) {
                binding.homeworkCheckVAnswerVUploadContent.visible()
            } else {
                binding.homeworkCheckVAnswerVUploadContent.gone()
            }
        } else if (homework.jiexiImg != null) {
            Logger.d("loadAnswer displayAnswer")
            displayAnswer(homework.jiexiImg!!)
        } else {
            if (!skipHide) {
                binding.homeworkCheckVAnswerPbLoading.invisible()
                binding.homeworkCheckVAnswerVState12.invisible()
            }
            // Timers are cached per image id and created with a wait of 0, so a new timer requests
            // at once; an existing timer keeps its progress.
            val timer = RemainTimerV2.getInstance(homework.id, 0)!!
            timer.init(
                homework.id,
                binding.homeworkCheckVAnswerVState3,
                binding.itemVpHomeworkRecord4VState3PbProcess,
                binding.itemVpHomeworkRecord4VState3TvStatus
            )
            timer.start()
            Logger.d("loadAnswer loadAnswerTimer start")
        }
    }

    /**
     * Sets up the answer web view: swipes move the pager and load that page's answer, every
     * navigation is blocked, and the "homework_analysis" template is loaded with the version
     * header.
     */
    private fun initAnswerLayout() {
        with(binding.homeworkCheckVAnswerVState12Webview) {
            if (mRequestHeaders == null) {
                mRequestHeaders = HashMap()
                val currentVer: Int = AppInfoProvider.instance.versionCode()
                mRequestHeaders!!["VERA"] = currentVer.toString()
            }

            setOnHorizontalSwipeListener(object : HorizontalSwipeWebView.OnHorizontalSwipeListener {
                override fun onSwipeLeft() {
                    val index = binding.homeworkCheckVp.currentItem
                    // Swipes stop at the first and last page.
                    if (index >= homeworks.size - 1)
                        return
                    binding.homeworkCheckVp.currentItem = index + 1
                    loadAnswer(true)
                }

                override fun onSwipeRight() {
                    @Suppress("NAME_SHADOWING")
                    val index = binding.homeworkCheckVp.currentItem
                    if (index <= 0) return
                    binding.homeworkCheckVp.currentItem = index - 1
                    loadAnswer(true)
                }
            })
            settings.javaScriptEnabled = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.apply {
                useWideViewPort = true
                loadWithOverviewMode = true
                setAllowFileAccessFromFileURLs(false)
                setAllowUniversalAccessFromFileURLs(false)
                allowFileAccess = true
                pluginState = WebSettings.PluginState.ON
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                minimumFontSize = 1
                minimumLogicalFontSize = 1
                textZoom = 100
                setCacheMode(if (AppInfoProvider.instance.devVersion()) {
                    WebSettings.LOAD_NO_CACHE
                } else {
                    WebSettings.LOAD_NO_CACHE
                })
                domStorageEnabled = true
                databaseEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }


            jsTool = JSTools()
            // Registered as "android", the name the answer page calls for readiness and question
            // taps.
            addJavascriptInterface(jsTool!!, "android")

            webViewClient = object : WebViewClient() {
                // All navigation is refused with a toast naming the URL; the page never leaves the
                // template.
                override fun shouldOverrideUrlLoading(webview: WebView, url: String): Boolean {
                    Logger.d("AnswerWebViewClient shouldOverrideUrlLoading")
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        Toast.makeText(
                            this@HomeworkCheck2Activity,
                            "Not support host:$url",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this@HomeworkCheck2Activity,
                            "Not support url:$url",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Logger.d("AnswerWebViewClient onPageFinished")
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Logger.d("AnswerWebViewClient onPageStarted")
                }

                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    Logger.d("AnswerWebViewClient onReceivedError")
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    Logger.e("AnswerWebViewClient onReceivedError2", error.description.toString())
                }
            }


            //从服务器端获取到模版URL
            val config: Config? = ConfigManager.fetchConfigInternal()
            var requestURL = ""
            if (config != null) {
                requestURL = config.tpl["homework_analysis"] ?: ""
                com.jj.o5wang.bookinfo.compat.Logger.d("服务端返回的URL:$requestURL")
            }
            // With no config the URL stays empty and an empty URL is loaded.
            loadUrl(requestURL, mRequestHeaders!!) //从服务器加载模版。
        }
    }

    var mVBootomLayer: View? = null

    var mMiAnswerDetailIndicator: MagicIndicator? = null

    var mVpAnswerDetail: LazyViewPager? = null

    var mVAnalysisDetail: View? = null //整个题目解析的大布局

    private var mDefaultSelectIndex = 0 //当前第几道选中，默认从0开始。

    private var mPage = 0 //当前第几页，默认从0开始。

    private var mQuestions: MutableList<Question>? = null //第1道->第N道题目的实体

    /**
     * Caches the answer-detail views from the binding; initAnswerDetailLayout and the detail pager
     * use them with !!.
     */
    private fun preViewBind() {
        mVBootomLayer = binding.homeworkRecord3VBottomLayer
        mVAnalysisDetail = binding.homeworkAnalysisVAnswerDetail
        mMiAnswerDetailIndicator = binding.homeworkAnalysisMiAnswerDetailIndictor
        mVpAnswerDetail = binding.homeworkAnalysisVpAnswerDetail
    }

    /**
     * Finds the tapped question in the current page's answer by timuid. Example: ids [a, b, c]
     * with "b" tapped opens position 1; an unknown id opens nothing.
     */
    private fun pendingToJiexiPage(timuId: String) {
        val index = binding.homeworkCheckVp.currentItem
        val homework = jiexiHomeworks[index]
        val question = homework.jiexiImg?.timu ?: return
        var qPos = -1
        val targetQ = question?.takeIf { it.isNotEmpty() }?.let {
            it.forEachIndexed { pos, q ->
                if (TextUtils.equals(timuId, q.timuid)) {
                    qPos = pos
                    return@let q
                }
            }
            null
        }
        if (targetQ != null) {
            onJiexiClicked(targetQ, qPos)
        }
    }

    fun onJiexiClicked(question: Question, pos: Int) {
        toAnalysisPage2(question, pos)
    }

    /**
     * Opens the detail sheet for the current page's questions at the chosen position; nothing
     * happens when the page has no answer yet.
     */
    private fun toAnalysisPage2(data: Question, pos: Int) {
        val index = binding.homeworkCheckVp.currentItem
        val homework = jiexiHomeworks[index]
        val questionJiexiImg = homework.jiexiImg ?: return
        val question = questionJiexiImg.timu
        val imgID = questionJiexiImg.img
        val imgAnswer = if (TextUtils.isEmpty(questionJiexiImg.img_answer)) {
            ""
        } else {
            questionJiexiImg.img_answer
        }
        // Copies the questions into a new list, so later changes to the answer object do not
        // change the pager's data.
        mQuestions = ArrayList<Question>().apply {
            if (!ListUtils.isEmpty(question)) {
                addAll(question)
            }
        }
        mPage = binding.homeworkCheckVp.currentItem
        mDefaultSelectIndex = pos
        initAnswerDetail(mQuestions ?: return)
        showAnswerDetailLayout()
    }

    //----------------------------------------------------------------------


    private fun initAnswerDetailLayout() {
        //1.UI初始化
        mVAnalysisDetail!!.setOnClickListener { } //避免点击穿透
        // The sheet fills the screen without the status and navigation bars. Example: 2400 − 130 −
        // 80 = 2190 px.
        val layoutParams = mVAnalysisDetail!!.layoutParams
        if (layoutParams != null) {
            val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
            val navigationBarHeight = ImmersionBar.getNavigationBarHeight(this)
            val screenHitht = screenHeight(this)
            val contentHeight: Int = screenHitht - navigationBarHeight - statusBarHeight
            layoutParams.height = contentHeight
            mVAnalysisDetail!!.layoutParams = layoutParams
        }
        mAnswerBottomSheetBehavior = BottomSheetBehavior.from(mVAnalysisDetail!!) //bottom-sheet-behavior
        mAnswerBottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Logger.d("onStateChanged:newState=$newState")
                // Hidden sheet: bottom layer hidden and status bar white. Any other state shows
                // the layer and its background color.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mVBootomLayer!!.visibility = View.INVISIBLE
                    changeStatusBarForBootomLayer(false)
                } else {
                    mVBootomLayer!!.visibility = View.VISIBLE
                    changeStatusBarForBootomLayer(true)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        mAnswerBottomSheetBehavior!!.skipCollapsed = false
        // The sheet starts hidden.
        mAnswerBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun showAnswerDetailLayout() {
        if (mAnswerBottomSheetBehavior != null) {
            // A collapsed sheet is left as it is; only other states are expanded.
            if (mAnswerBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                return
            }
            mAnswerBottomSheetBehavior!!.state =
                BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun hideAnswerDetailLayout() {
        if (mAnswerBottomSheetBehavior != null) {
            mAnswerBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private var mJiexiDetailAdapter: JiexiDetailPagerAdapter? = null //题目解析Adapter

    private var mPrevPage = 0

    private var mPrevShow = false

    private var mCurrentQuestionPos = 0

    private var mAnswerHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Change status bar color according to bottom sheet layout
     *
     * @param show status bar color will be set to `@color/bg_homework_record` if true, else set to `@color/pure_white`
     */
    private fun changeStatusBarForBootomLayer(show: Boolean) {
        // Returns early when the state did not change, so ImmersionBar is set up only on real
        // changes.
        if (mPrevShow == show) return
        val color = if (show) R.color.bg_homework_record else R.color.pure_white
        mPrevShow = show
        Logger.d("ImmersionBar.init()")
        ImmersionBar.with(this)
            .statusBarColor(color)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Whether answer detail layout is shown on screen. Including various states.
     */
    private fun answerDetailLayoutIsShowing(): Boolean {
        return mAnswerBottomSheetBehavior != null && (mAnswerBottomSheetBehavior!!.state != BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * Builds the detail pager on first use. Later calls reload data only when the page changed
     * since the last build, so another question on the same page reuses loaded details.
     */
    private fun initAnswerDetail(objects: MutableList<Question>) {
        if (mJiexiDetailAdapter == null) {
            mJiexiDetailAdapter = JiexiDetailPagerAdapter()
            mJiexiDetailAdapter!!.setDatas(objects)
            mVpAnswerDetail!!.setAdapter(mJiexiDetailAdapter)
            mVpAnswerDetail!!.addOnPageChangeListener(object : LazyViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    if (mMiAnswerDetailIndicator != null) mMiAnswerDetailIndicator!!.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (mMiAnswerDetailIndicator != null) mMiAnswerDetailIndicator!!.onPageScrollStateChanged(state)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (mMiAnswerDetailIndicator != null) mMiAnswerDetailIndicator!!.onPageSelected(position)
                    mCurrentQuestionPos = position
                }
            })
        } else {
            if (mPrevPage != mPage) {
                mJiexiDetailAdapter!!.setDatas(objects)
                mJiexiDetailAdapter!!.reset()
                mJiexiDetailAdapter!!.notifyDataSetChanged()
            }
        }
        // The indicator is rebuilt before mPrevPage is updated, so it can still see the page
        // change.
        initJiexiDetailIndicator(mJiexiDetailAdapter!!.count)
        mPrevPage = mPage

        mVpAnswerDetail!!.setCurrentItem(mDefaultSelectIndex)
    }

    private fun initJiexiDetailIndicator(timus: Int) {
        // The navigator is rebuilt only when none exists yet or the page changed since the last build.
        if (mPrevPage == mPage && mMiAnswerDetailIndicator!!.navigator != null) return
        mMiAnswerDetailIndicator!!.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0)
        commonNavigator.scrollPivotX = 0.35f
        commonNavigator.isFollowTouch = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return timus
            }

            // Plain numbered titles; tapping one jumps the detail pager to that question.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.text = (index + 1).toString()
                titleView.setOnClickListener { mVpAnswerDetail!!.setCurrentItem(index) }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mMiAnswerDetailIndicator!!.setNavigator(commonNavigator)
    }

    /**
     * Shows a debug message as a toast
     */
    private fun log(log: String) {
        // Shows the message as a toast instead of writing it to the log.
        ToastUtil.toastCS(log, true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (mVAnalysisDetail != null) {
            // Resizes the analysis sheet to the new screen height minus the status bar and 98 dp.
            val height =
                screenInfo().second - ImmersionBar.getStatusBarHeight(this) - ScreenUtil.dp2px(98)
            ViewUtils.newHeight(mVAnalysisDetail!!, height)
        }
    }

    private fun checkForShowSwitchDialog() {
        // The stored flag is only read; the notice dialog is not shown from here.
        ConfigHelper.get {
            decodeBool("has_show_switch_dialog", false)
        }
    }

    /**
     * Shows the switch notice and records that it was shown.
     */
    private fun showSwitchDialog() {
        DialogFactory.custom()
            .layout(R.layout.dialog_o5wang_homework_check2_switch_notice)
            .roundedRadius(16)
            .addListener(R.id.dialog_homework_check2_switch_notice_btn_ok) {
                true
            }
            .cancelable(false)
            .show(this)
        ConfigHelper.edit {
            encode("has_show_switch_dialog", true)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only RESULT_OK with request code 10086 is handled here; everything else goes to the
        // superclass.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    10086 -> {
                        // Takes the first scanned string, which must be a non-empty ISBN before
                        // the book upload screen opens with it.
                        val list = data?.getStringArrayListExtra("SCAN_RESULT2") ?: arrayListOf()
                        Logger.d("Scan Result:" + GSON.toJson(list))
                        val row = list.firstOrNull() ?: ""

                        if (row.isEmpty()) {
                            "未扫描到内容!".toastCError()
                            return
                        }
                        if (!row.isISBN()) {
                            "结果非ISBN，请重新扫描!".toastCError()
                            return
                        }
                        val intent =
                            Intent(this@HomeworkCheck2Activity, UploadBookCoverAndCIPActivity::class.java)
                        setBookISBN(row)
                        startActivity(intent)
                    }
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun checkAnswerStatusWhenPageChanged(position: Int) {
    }

    private fun waitingPigai() {
    }

    /**
     * Bridge for the question-detail web view. Every call is posted to the main thread because
     * WebView calls these methods off the UI thread.
     */
    inner class JSTool {
        @JavascriptInterface
        fun toast(msg: String?) {
            jsHandler.post { jsToast(msg ?: "") }
        }

        @JavascriptInterface
        fun log(log: String) {
            jsHandler.post { jsLog(log) }
        }

        @JavascriptInterface
        fun editAnswer() {
            jsHandler.post { jsEditAnswer() }
        }

        @JavascriptInterface
        fun editReason() {
            jsHandler.post { jsEditReason() }
        }
    }

    /**
     * Bridge for the answer web view; calls are handed to the main thread through mAnswerHandler.
     */
    inner class JSTools {
        @JavascriptInterface
        fun fetchJiexiInfo() {
            if (mAnswerHandler != null) {
                mAnswerHandler!!.post {
                    if (destroyed()) return@post
                    // The page reports it can receive data; displayAnswer stops waiting after
                    // this.
                    answerWebViewReady.set(true)
                }
            }
        }

        @JavascriptInterface
        fun popDetail(timuId: String?) {
            if (mAnswerHandler != null) {
                // FastClickCheckerProxy is keyed by the id's hash, so repeated taps on the same
                // question within its window are dropped.
                mAnswerHandler!!.post {
                    // Ignore repeated taps on the same question
                    if (timuId != null && FastClickCheckerProxy.check(timuId.hashCode())) return@post
                    pendingToJiexiPage(timuId ?: return@post)
                }
            }
        }
    }

    /**
     * Bridge created per detail web view. The adapter keys the page's load listener by the
     * instance, so each page can report readiness for itself.
     */
    private inner class JSToolsV2 {
        @JavascriptInterface
        fun fetchJiexiInfo() {
            Logger.d("JSTool2.fetchJiexiInfo()")
            if (mHandler != null) {
                // Finds the listener stored for this instance and calls onSuccess(Unit), the same
                // callback onPageFinished triggers; the second detail request is then answered
                // from cache.
                mHandler!!.post {
                    if (destroyed()) return@post
                    if (mJiexiDetailAdapter != null) {
                        @Suppress("UNCHECKED_CAST")
                        val listener = mJiexiDetailAdapter!!.mWebViewFeedbacks[this@JSToolsV2] as OnRequestListener<Any>?
                        if (listener != null) {
                            Logger.d("JSTool2.fetchJiexiInfo() mWebViewFeedback.onSuccess")
                            listener.onSuccess(Unit)
                        }
                    }
                }
            }
        }

        val TAG = "JSToolsV2"

        private var onButtonCallback: (buttonTxt: String) -> Unit = {}

        private var payBitmapCallback: (data: String) -> Unit = {}

        @Keep
        @JavascriptInterface
        fun share(data: String) {
            Logger.d("JS-share:data=$data")
            ToastUtil.toastCS(data, true)

        }

        fun setPayBitmapCallback(callback: (data: String) -> Unit) {
            this.payBitmapCallback = callback
        }

        @Keep
        @JavascriptInterface
        fun onButtonClick(data: String?) {
            Logger.d("JS-onButtonClick: data=$data")

            onButtonCallback.invoke(data ?: "")
        }

        fun setOnButtonCallback(callback: (buttonTxt: String) -> Unit) {
            this.onButtonCallback = callback
        }

        @Keep
        @JavascriptInterface
        fun isUserLogin(): Boolean {
            Logger.d(TAG, "JS-isUserLogin:")
            return true
        }

        @Keep
        @JavascriptInterface
        fun onPayBitmapData(data: String) {
            Logger.d("JS-onPayBitmapData: dataLen=${data.length}")
            this.payBitmapCallback(data)
        }

        @Keep
        @JavascriptInterface
        fun getPageInfo(): String {
            Logger.d("JS-getPageInfo:")
            // The random UUID is created but not part of the returned data.
            val randomUUID = UUID.randomUUID()
            val jsonData = com.alibaba.fastjson.JSONObject()
            jsonData.put("dataType", "RELATION")//必要:详解（RELATION）,知识点(KNOWLEDGE)
            jsonData.put("qid", "0")
            jsonData.put("subject", "")
            // Uses "puuid" when stored and not blank, otherwise "puid", falling back to "0".
            jsonData.put("puid", Hawk.get<String>("puuid").orEmpty().ifBlank { Hawk.get("puid", "0") })
            jsonData.put("versionCode", BuildConfig.VERSION_CODE.toString())
            jsonData.put("serverType", "prod")
            jsonData.put("ts", System.currentTimeMillis())
            jsonData.put("sign", "")
            return jsonData.toJSONString()
        }

        @Keep
        @JavascriptInterface
        fun payVip(data: String) {
            Logger.d("JS-payVip:data=$data")
        }

        @Keep
        @JavascriptInterface
        fun addToHomeWork(data: String) {
            onButtonCallback(data)
            Logger.d("JS-addToHomeWork:data=$data")
        }
    }

    /**
     * Combined with has_buy when showing details: when true, the analysis is shown even if the
     * question was not bought.
     */
    private var mPaied = false

    /**
     * Pager of question-detail web views. Views, error layouts and bridges are cached per position
     * and dropped in destroyItem, and getItemPosition returns POSITION_NONE so
     * notifyDataSetChanged recreates every page.
     */
    private inner class JiexiDetailPagerAdapter : PagerAdapter() {
        private val mWebViewCaches = SparseArray<WebView>()
        private val mErrorViewCaches = SparseArray<View>()

        /**
         * Bridge instance to the load listener of its page; removed with the page.
         */
        val mWebViewFeedbacks: MutableMap<JSToolsV2, OnRequestListener<Any>?> = HashMap()
        private val mWebViewJSTools = SparseArray<JSToolsV2>()

        private var mDatas: List<Question>? = null

        /**
         * Loaded details by position; cleared when the question list changes.
         */
        val mJiexiDetaionInfoCaches = SparseArray<JiexiDetailInfo>()

        private var mMarginBottom = 0

        private var mPage = 0

        fun reset() {
            mJiexiDetaionInfoCaches.clear()
        }

        fun getCurrentShowingTimuId(): String? {
            val pos = mVpAnswerDetail!!.currentItem
            if (pos < 0 || mDatas == null || pos >= mDatas!!.size) {
                return null
            }
            return mDatas!![pos].timuid
        }

        /**
         * Returns null when nothing is cached for the index, despite the non-null return type.
         */
        fun getJiexiDetailInfo(index: Int): JiexiDetailInfo {
            return mJiexiDetaionInfoCaches.get(index)
        }

        private var mRequestHeaders: MutableMap<String, String>? = null

        var jsValCallback = ValueCallback<String> {

        }

        /**
         * Does nothing when the page has no cached web view.
         */
        fun showFeedbackBtn(index: Int) {
            val webView = mWebViewCaches.get(index) ?: return
            webView.evaluateJavascript("javascript:showFeedbackBtn()", jsValCallback)

        }

        fun snapWebView(index: Int): Bitmap? {
            val webView = mWebViewCaches.get(index) ?: return null
            return JiexiFeedbackHelper.getInstance().snapWebView(webView)
        }

        /**
         * Switches every cached page to the analysis view.
         */
        fun hideNeedPayLayout() {
            val size = mWebViewCaches.size()
            for (i in 0 until size) {
                mWebViewCaches.valueAt(i).evaluateJavascript("javascript:showAnalysis()", jsValCallback)
            }
        }

        /**
         * Drops the current question's cached detail and recreates the pages, so the detail is
         * requested again.
         */
        fun onRequestJiexiVideo() {
            val pos = mVpAnswerDetail!!.currentItem
            if (pos < 0 || mDatas == null || pos >= mDatas!!.size) {
                return
            }
            mJiexiDetaionInfoCaches.remove(pos)
            if (mJiexiDetailAdapter != null) {
                mJiexiDetailAdapter!!.notifyDataSetChanged()
            }
        }

        fun onJiexiPaied() {
        }

        /**
         * Sets the preview percent of every cached detail to 0.
         */
        fun onJiexiVideoPurchased() {
            val size = mJiexiDetaionInfoCaches.size()
            for (i in 0 until size) {
                val jiexiDetailInfo = mJiexiDetaionInfoCaches.valueAt(i)
                jiexiDetailInfo?.video_preview_percent = 0
            }
        }

        fun hideFeedbackBtn(index: Int) {
            val webView = mWebViewCaches.get(index) ?: return
            webView.evaluateJavascript("javascript:hideFeedbackBtn()", jsValCallback)

        }

        fun getWebView(index: Int): WebView {
            return mWebViewCaches.get(index)
        }

        fun setDatas(datas: List<Question>?) {
            this.mDatas = datas
        }

        /**
         * Serves the detail from the cache by index; otherwise requests it by the question's
         * timuid and caches successful results.
         */
        fun fetchJiexiDetailInfo(index: Int, listener: OnRequestListener<JiexiDetailInfo>) {
            Logger.d("fetchJiexiDetailInfo")
            val question = mDatas!![index]
            var jiexiDetailInfo = mJiexiDetaionInfoCaches.get(index)
            if (jiexiDetailInfo != null) {
                listener.onSuccess(jiexiDetailInfo)
                return
            }
            Logger.d("fetchJiexiDetailInfo:index=$index")
            HomeworkRecordHelper.getInstance().fetchAnswer(
                this@HomeworkCheck2Activity,
                question.timuid,
                object : OnRequestListener<JiexiDetailInfo> {
                    override fun onSuccess(result: JiexiDetailInfo) {
                        mJiexiDetaionInfoCaches.put(index, result)
                        listener.onSuccess(result)
                    }

                    override fun onFailure(msg: String) {
                        listener.onFailure(msg)
                    }
                }
            )
        }

        /**
         * Configures the page and loads the "timu_detail" template with "&hide_btn=1" appended,
         * e.g. "…?id=1" becomes "…?id=1&hide_btn=1". Without config or template nothing loads and
         * the callback never fires.
         */
        fun initWebView(position: Int, mWebView: WebView, callback: OnRequestListener<Any>?) {
            Logger.d("initWebView")
            if (mRequestHeaders == null) {
                mRequestHeaders = HashMap()
                val devVersionCode = AppInfoProvider.getInstance().versionCode()
                mRequestHeaders!!.put("VERA", devVersionCode.toString())

            }


            mWebView.settings.javaScriptEnabled = true

            mWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            mWebView.settings.javaScriptCanOpenWindowsAutomatically = true
            mWebView.settings.useWideViewPort = true
            mWebView.settings.loadWithOverviewMode = true
            mWebView.settings.allowFileAccessFromFileURLs = false
            mWebView.settings.allowUniversalAccessFromFileURLs = false
            mWebView.settings.allowFileAccess = true
            mWebView.settings.pluginState = WebSettings.PluginState.ON
            mWebView.settings.setSupportZoom(true)
            mWebView.settings.builtInZoomControls = true
            mWebView.settings.displayZoomControls = false
            mWebView.settings.minimumFontSize = 1
            mWebView.settings.minimumLogicalFontSize = 1
            mWebView.settings.textZoom = 100
            mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // Development builds skip the web cache; other builds use cached content first.
            if (AppInfoProvider.getInstance().devVersion()) {
                mWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            } else {
                mWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            val cachePath = applicationContext.cacheDir.path
            val time = System.currentTimeMillis()
            val jsTools = JSToolsV2()
            // instantiateItem stores the web view before calling this, so the lookup finds its
            // position and the bridge can be dropped with the page.
            val indexOfValue = mWebViewCaches.indexOfValue(mWebView)
            if (indexOfValue >= 0) {
                val index = mWebViewCaches.keyAt(indexOfValue)
                mWebViewJSTools.put(index, jsTools)
            }
            mWebViewFeedbacks[jsTools] = callback
            mWebView.addJavascriptInterface(jsTools, "android")
            mWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Logger.d("onPageFinished:cost=${System.currentTimeMillis() - time}")
                    // A finished page load is reported as success, which starts the detail
                    // request.
                    callback?.onSuccess(url ?: "")
                }
            }

            val configResp =
                ConfigManager.fetchConfigInternal()
            if (configResp?.tpl == null) {
                return
            }
            var url: String? = configResp.tpl["timu_detail"] as String?
            if (url == null) {
                url = ""
            }
            Logger.d("服务端返回的URL:$url")
            if (TextUtils.isEmpty(url)) {
                return
            }
            url += "&hide_btn=1"
            mWebView.visibility = View.VISIBLE
            Logger.d("[DEBUGX]mWebView.loadUrl(url,header)")

            mWebView.loadUrl(url, mRequestHeaders!!)
        }

        override fun getCount(): Int {
            return if (ListUtils.isEmpty(mDatas)) {
                0
            } else mDatas!!.size
        }

        /**
         * Inflates one question page and starts loading it. The reload button repeats the same
         * sequence after checking the network: load the template, then the detail, then show it,
         * or show the error layout.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_o5wang_vp_remedial_homework_detail, container, false)
            Logger.d("instantiateItem:$position")
            val rlLoading: View = view.findViewById(R.id.item_vp_remedial_homework_detail_rl_loading)
            val flError: View = view.findViewById(R.id.item_vp_remedial_homework_detail_fl_error)
            val tvReload: View = view.findViewById(R.id.item_vp_remedial_homework_detail_tv_reload)
            mErrorViewCaches.put(position, flError)
            val mWebView: WebView = view.findViewById(R.id.progressWebView)
            mWebViewCaches.put(position, mWebView)

            tvReload.setOnClickListener {
                if (!isNetworkConnected()) {
                    ToastUtil.toastCS("请求失败，请检查网络连接!", false)
                    return@setOnClickListener
                }
                rlLoading.visibility = View.VISIBLE
                flError.visibility = View.GONE
                initWebView(
                    position,
                    mWebView,
                    object : OnRequestListener<Any> {
                        override fun onSuccess(result: Any) {
                            fetchJiexiDetailInfo(position, object : OnRequestListener<JiexiDetailInfo> {
                                override fun onSuccess(result: JiexiDetailInfo) {
                                    rlLoading.visibility = View.GONE
                                    initJiexiDetail(view, result, mWebView)
                                }

                                override fun onFailure(msg: String) {
                                    rlLoading.visibility = View.GONE
                                    flError.visibility = View.VISIBLE
                                }
                            })
                        }

                        override fun onFailure(msg: String) {
                            rlLoading.visibility = View.GONE
                            flError.visibility = View.VISIBLE
                        }
                    }
                )
            }
            initWebView(
                position,
                mWebView,
                object : OnRequestListener<Any> {
                    override fun onSuccess(result: Any) {
                        fetchJiexiDetailInfo(position, object : OnRequestListener<JiexiDetailInfo> {
                            override fun onSuccess(result: JiexiDetailInfo) {
                                rlLoading.visibility = View.GONE
                                initJiexiDetail(view, result, mWebView)
                            }

                            override fun onFailure(msg: String) {
                                rlLoading.visibility = View.GONE
                                flError.visibility = View.VISIBLE
                            }
                        })
                    }

                    override fun onFailure(msg: String) {
                        rlLoading.visibility = View.GONE
                        flError.visibility = View.VISIBLE
                    }
                }
            )
            container.addView(view)
            return view
        }

        /**
         * Sends the detail to the page and chooses the paid or unpaid view. All "###_###" markers
         * are stripped from the JSON first.
         */
        fun initJiexiDetail(contentView: View, result: JiexiDetailInfo?, mWebView: WebView?) {
            Logger.d("initJiexiDetail:result=" + GsonUtils.toJson(result))
            if (result == null || mWebView == null ) {
                return
            }

            var json = GsonUtils.toJson(result!!)
            json = json.replace("###_###".toRegex(), "")
            Logger.d("json=$json")

            mWebView.evaluateJavascript("javascript:setQuestion(${json})", jsValCallback)
            // Bought when the screen flag is set or has_buy is above 0; otherwise the page asks
            // for VIP.
            val paied = mPaied || result.has_buy > 0
            mWebView.evaluateJavascript("javascript:parse2()", jsValCallback)
            if (paied) {
                mWebView.evaluateJavascript("javascript:showAnalysis()", jsValCallback)
            } else {
                mWebView.evaluateJavascript("javascript:needVip()", jsValCallback)
            }

        }

        /**
         * Drops every cache for the position, including the bridge's entry in mWebViewFeedbacks.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
            mErrorViewCaches.remove(position)
            mWebViewCaches.remove(position)
            val remove = mWebViewJSTools.get(position)
            mWebViewJSTools.remove(position)
            if (remove != null) {
                mWebViewFeedbacks.remove(remove)
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

    }

    /**
     * Pager of homework photos. Each page view holds its boxes and doodles, doodles are kept per
     * image id in doodleMaps and saved through DoodlePathManager, and destroyItem writes boxes
     * back into the image's rects2 so they survive page recycling.
     */
    inner class QuestionAdapter : PagerAdapter() {
        /**
         * 缓存全局的
         */
        private val doodleMaps = mutableMapOf<Long, MutableList<HomeworkCheckView2.DoodlePath>>()

        /**
         * Image ids whose page view has received doodles once; later views of the same image
         * restore them with the flag off.
         */
        private val doodleInits = mutableMapOf<Long, Boolean>()

        /**
         * Live holders by pager position. Entries are replaced or cleaned when pages are
         * recreated, so a holder may be cleaned while async loads still refer to it.
         */
        private val viewHolders = mutableMapOf<Int, ViewHolder>()

        private var currentTime = 0L

        init {
            this.initDoodleMaps()
        }

        override fun getCount(): Int {
            return homeworks.size
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        }

        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_o5wang_rv_home_work_check_final, null)
            val pv = view.findViewById<HomeworkCheckView2>(
                R.id.item_rv_add_question_homework_qiv2,
            )
            val err = view.findViewById<ErrorLayout>(
                R.id.item_rv_add_question_homework_el,
            )
            val loading: ProgressBar = view.findViewById(
                R.id.item_rv_add_question_homework_pb_loading,
            )
            // Retrying hides the error layout and loads the original photo again.
            err.init(R.drawable.o5wang_img_network_error, "加载失败!", "点击重试") {
                val holder = viewHolders.get(position)
                holder?.err?.gone()
                showOriginPhoto(position)
            }
            // Editing inside the page starts a silent re-check, which clears the snapshot upload
            // maps.
            pv.addOnInnerCheckStartListener {
                startCheckSilently()
            }
            // The pager stops scrolling while a box is being resized or moved.
            pv.setOnRectChangingListener { changing ->
                binding.homeworkCheckVp.scrollable(changing != true)
            }
            var holder = ViewHolder()
            holder.root = view
            holder.pv = pv
            holder.err = err
            holder.loading = loading

            val oldHolder = viewHolders[position]
            // A leftover holder for the same position is cleaned, so late loads aimed at it stop
            // at hasReset.
            oldHolder?.clean()
            viewHolders[position] = holder

            val homework = homeworks[position]
            Logger.d("instantiateItem[${position}]:homework=${homework.json()}")
            pv.currentImgId(homework.id)
            pv.enableMaxMinScale(true)
            // 初始化涂鸦功能
            var doodles = doodleMaps[homework.id]
            // Every image gets a doodle list, even an empty one, so the change checks can compare
            // it with its baseline.
            if (doodles == null) {
                doodles = mutableListOf()
                doodleMaps[homework.id] = doodles
            }
            if (doodles.isNullOrEmpty().not()) {
                pv.setDoodles(doodles, doodleInited(homework.id).not())
            }
            // Stores the current doodles as the baseline that change checks compare against.
            HomeworkCheckView2.initDoodleHash(homework.id, doodles)
            doodleInit(homework.id)

            pv.onQuestionClicked { questionBox, index ->
                val questions = homework.rects.filter {
                    it.id.length == 10 && it.id.startsWith("2000")
                }
                if (questions.isEmpty()) {
                    return@onQuestionClicked
                }
            }
            // Only wrong boxes (status 2) open the question detail dialog.
            pv.onQuestionClicked2 { questionBox, index ->
                if (questionBox.status == 2) {
                    showHomeworkQuestionDetailDialog(index, questionBox)
                }
            }
            // After each stroke, undo or redo, the page's strokes are copied into doodleMaps, so
            // saving and change checks see the latest state.
            pv.onDoodleStateChanged {
                invalidateDoodleFunctionState()
                val doodles1 = pv.allDoodles()
                var doodles2 = doodleMaps[homework.id]
                if (doodles2 == null) {
                    doodles2 = mutableListOf()
                    doodleMaps[homework.id] = doodles2
                }
                doodles2.clear()
                if (doodles1.isNullOrEmpty().not()) {
                    doodles2.addAll(doodles1)
                }
            }
            pv.setOnImageEventListener(
                ImageEventListener(
                    loading,
                    err,
                    position,
                    homework,
                    pv,
                    this@HomeworkCheck2Activity,
                )
            )
            Logger.d("instantiateItem homeworks[${homework.id}]:${homeworks.firstOrNull()?.json()}")
            // 加载图片
            showOriginPhoto(position)
            container.addView(view)
            return view
        }

        /**
         * Before the view goes, its doodles are stored, and its boxes replace rects2 when the view
         * had initialized boxes or any boxes at all.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val holder = viewHolders.remove(position)
            val homework = homeworks.getOrNull(position)
            val oldBoxes = holder?.pv?.allBoxes()
            val rects = mutableListOf<PigaiRect>()
            // 关闭时，将涂鸦保存进去
            val doodles = holder?.pv?.allDoodles()
            // 将当前作业ID对应的涂鸦区域数据进行保存
            if (homework != null) {
                var doodles1 = doodleMaps[homework!!.id]
                if (doodles1 == null) {
                    doodles1 = mutableListOf<HomeworkCheckView2.DoodlePath>()
                    doodleMaps[homework!!.id] = doodles1
                }
                doodles1.clear()
                if (doodles != null) {
                    doodles1.addAll(doodles)
                }
            }

            val changed = holder?.pv?.boxInited() ?: false
            val id = homework?.id
            Logger.d("destroyItem homeworks[${id}][before]:${homeworks.firstOrNull()?.json()}")
            if (changed || (oldBoxes?.size ?: 0) > 0) {
                // 缓存旧数据
                oldBoxes?.forEach {
                    // The box's geometry and states are copied, while tip and offset come from the
                    // previous rect with the same id, or "" and 0 for new boxes.
                    rects.add(PigaiRect().apply {
                        fromRectF(it.relativeRect)
                        this.id = it.id
                        status = it.status
                        status_origin = it.status_origin
                        del_status = it.del_status
                        rect_change_status = it.rect_change_status
                        val oldHomeworkRect = homework?.rects2?.find { oldRect ->
                            oldRect.id == it.id
                        }
                        tip = oldHomeworkRect?.tip ?: ""
                        offset = oldHomeworkRect?.offset ?: 0f
                    })
                }
                homework?.rects2 = rects
            }
            Logger.d("destroyItem homeworks[${id}][after]:${homeworks.firstOrNull()?.json()}")
            val id1 = sHomeworks?.imgs?.firstOrNull()
            Logger.d("destroyItem sHomeworks:${id1?.json()}")
            holder?.clean()
            container.removeView(obj as View)
        }

        inner class ViewHolder {
            var root: View? = null//根布局

            var pv: HomeworkCheckView2? = null

            var err: ErrorLayout? = null

            var loading: View? = null

            fun clean() {
                root = null
                pv = null
                err = null
                loading = null
            }

            /**
             * True once clean() ran; async photo loads check this and drop results for recycled
             * pages.
             */
            fun hasReset(): Boolean {
                return root == null || pv == null || err == null || loading == null
            }
        }

        /**
         * 重设部分记录
         */
        fun onHomeworkDeleted(id: Long) {
            // Removes the image from every per-page list; when none remain the screen closes,
            // otherwise all pages are rebuilt.
            val homework = homeworks.firstOrNull { it.id == id } ?: return
            val curPos = binding.homeworkCheckVp.currentItem
            Logger.d("onHomeworkDeleted:homeworkId=$id")
            this@HomeworkCheck2Activity.homeworks.remove(homework)
            if (this@HomeworkCheck2Activity.homeworksResp != null) {
                homeworksResp?.imgs?.removeIf {
                    it.id == homework.id
                }
            }
            photoShowingTypes.remove(homework.id)
            jiexiHomeworks.removeIf { it.id == homework.id.toString() }
            currentIsShowingAnswerPosition = -1

            if (homeworks.isEmpty()) {
                finish()
                return
            }
            viewHolders[curPos]?.clean()
            this.notifyDataSetChanged()

            // Refresh the current homework state once the pager has picked up the data change
            val activity = this@HomeworkCheck2Activity
            // Runs 200 ms later, after the pager has applied the change, to refresh the current
            // page, the counter and the answer or marking view.
            activity.jsHandler.postDelayed({
                val curPos2 = binding.homeworkCheckVp.currentItem
                currentHomework = homeworks.getOrNull(curPos2)
                initQuestionIndicator(curPos2)
                onSwitchChanged(activity.isShowingAnswer)
            }, 200)
        }

        /**
         * Reloads persisted doodles for each image; images without saved strokes get no entry
         * until their page is created.
         */
        fun initDoodleMaps() {
            this.doodleMaps.clear()
            homeworks.forEach { homework ->
                val homeworkPaths = DoodlePathManager
                    .loadDoodlePath(homework.id).toMutableList()
                if (homeworkPaths.isNotEmpty()) {
                    this.doodleMaps[homework.id] = homeworkPaths
                }
            }
        }

        /**
         * Starts marking on every page view that exists.
         */
        fun enterPigaiState() {
            viewHolders.values.forEach { it.pv?.startCheck() }
        }

        /**
         * 重设部分记录,当前作业不reload
         */
        fun enterPigaiStateV2() {
            // 当前作业单独处理
            val curPos = binding.homeworkCheckVp.currentItem
            // Other pages restart marking while the current page uses startCheckV2, so its content
            // is not reloaded.
            viewHolders.entries.forEach {
                val position = it.key
                val viewHolder = it.value
                if (curPos != position) {
                    viewHolder.pv?.startCheck()
                }
            }
            viewHolders[curPos]?.pv?.startCheckV2()
        }

        /**
         * Doodle mode on the current page, with pager scrolling turned off.
         */
        fun doodleMode() {
            val curPos = binding.homeworkCheckVp.currentItem
            viewHolders[curPos]?.pv?.setMode(HomeworkCheckView2.Mode.DOODLE)
            binding.homeworkCheckVp.scrollable(false)
        }

        fun redo() {
            val current = binding.homeworkCheckVp.currentItem
            viewHolders[current]?.pv?.redo()
            val homework = homeworks[current]
            val screenDoodles = viewHolders[current]?.pv?.allDoodles()
            homework?.let { hw ->
                val oldDoodles = doodleMaps.getOrPut(hw.id) { mutableListOf() }
                oldDoodles.clear()
                // After redo only valid strokes are stored; after undo every stroke the view
                // returns is stored.
                screenDoodles?.let { nds ->
                    oldDoodles.addAll(nds.filter { it.valid })
                }
            }
        }

        fun undo() {
            val current = binding.homeworkCheckVp.currentItem
            viewHolders[current]?.pv?.undo()
            val homework = homeworks[current]
            val screenDoodles = viewHolders[current]?.pv?.allDoodles()
            homework?.let { hw ->
                val oldDoodles = doodleMaps.getOrPut(hw.id) { mutableListOf() }
                oldDoodles.clear()
                screenDoodles?.let { nds ->
                    oldDoodles.addAll(nds)
                }
            }
        }

        fun pigaiMode() {
            val current = binding.homeworkCheckVp.currentItem
            viewHolders[current]?.pv?.setMode(HomeworkCheckView2.Mode.MARKING)
            // Marking mode on the current page, with pager scrolling turned back on.
            binding.homeworkCheckVp.scrollable(true)
        }

        fun startCheckSilentlySpecial() {
            viewHolders.forEach { (_, viewHolder) ->
                viewHolder.pv?.startCheckSilently()
            }
        }

        fun doodleInited(homeworkId: Long): Boolean {
            return doodleInits[homeworkId] == true
        }

        fun doodleInit(homeworkId: Long) {
            doodleInits[homeworkId] = true
        }

        /**
         * The live map behind a read-only type, so callers see changes as they happen.
         */
        fun doodleMaps(): Map<Long, List<HomeworkCheckView2.DoodlePath>> {
            return doodleMaps
        }

        fun addBox() {
            val current = binding.homeworkCheckVp.currentItem
            val homework = homeworks[current]
            viewHolders[current]?.apply {
                pv?.addBox(homework.id)
            }
        }

        fun deleteBox() {
            val current = binding.homeworkCheckVp.currentItem
            viewHolders[current]?.apply {
                // deleteBox returns false when no box is selected, which shows a toast.
                if (pv?.deleteBox() == false) {//没有选中的答题框
                    toastCError("请先选中答题框!")
                }
            }
        }

        fun deleteDoodle() {
            val current = binding.homeworkCheckVp.currentItem
            viewHolders[current]?.pv?.deleteLatestValidStroke()
        }

        fun getAnswerStatus(): Int {
            val current = binding.homeworkCheckVp.currentItem
            // -1 when the current page has no view.
            return viewHolders[current]?.pv?.currentEditingBoxStatus() ?: -1
        }

        fun updateIds2(pigaiIds: List<PigaiResultResp>) {
            viewHolders.forEach { (index, viewHolder) ->
                val homework = homeworks.getOrNull(index)
                pigaiIds.forEach {
                    if (homework?.id == it.id) {
                        viewHolder.pv?.updateIds(it.boxids)
                    }
                }
            }
        }

        fun answerIsRight() {
            val current = binding.homeworkCheckVp.currentItem
            val homework = homeworks.getOrNull(current) ?: return
            viewHolders[current]?.apply {
                // Gives the selected box status 1 on the current page, then clears the selection.
                pv?.pigaiStatusChanged(homework.id, 1)
            }
            resetBoxSelectionState()
        }

        fun resetBoxSelectionState() {
            val current = binding.homeworkCheckVp.currentItem
            viewHolders[current]?.apply {
                pv?.resetBoxSelectionState()
            }
        }

        fun resetAllBoxSelectionState() {
            viewHolders.forEach { (_, viewHolder) ->
                viewHolder.pv?.resetBoxSelectionState()
            }
        }

        fun answerIsWrong() {
            val current = binding.homeworkCheckVp.currentItem
            val homework = homeworks.getOrNull(current) ?: return
            viewHolders[current]?.apply {
                pv?.pigaiStatusChanged(homework.id, 2)
            }
            resetBoxSelectionState()
        }

        fun refreshPv() {
            val current = binding.homeworkCheckVp.currentItem
            viewHolders[current]?.pv?.invalidate()
            // Also sets HomeworkCheckView.boxChanged, which the page views read as a shared flag.
            HomeworkCheckView.boxChanged = true
        }

        fun forceInit() {
            viewHolders.forEach { (_, viewHolder) ->
                viewHolder.pv?.pigaiDataPosted()
            }
        }

        /**
         * First resets each doodle hash baseline, then saves every doodle list, so saved strokes
         * stop counting as changes.
         */
        fun rehash() {
            doodleMaps.forEach { (homeworkId, doodles) ->
                HomeworkCheckView2.initDoodleHashForced(homeworkId, doodles)
            }
            doodleMaps.forEach { (homeworkId, doodles) ->
                DoodlePathManager.saveDoodlePath(homeworkId, doodles)
            }
        }

        /**
         * Ends marking on every page view and writes its boxes back into rects2, keeping tip and
         * offset from rects with the same id. Views whose boxes were never initialized keep their
         * stored rects2.
         */
        fun exitPigaiState() {
            // 重置批改状态和答题框

            viewHolders.forEach { (index, viewHolder) ->
                viewHolder.pv?.endCheck()
                // 获取当前作业
                val homework = homeworks.getOrNull(index)
                // 遍历所有答题框
                val boxes = viewHolder.pv?.allBoxes()
                val rects = mutableListOf<PigaiRect>()
                if (viewHolder.pv?.boxInited() != true) {
                    return@forEach
                }
                boxes?.forEach { box ->
                    rects.add(PigaiRect().apply {
                        fromRectF(box.relativeRect)
                        this.id = box.id
                        this@apply.status = box.status
                        status_origin = box.status_origin
                        del_status = box.del_status
                        rect_change_status = box.rect_change_status
                        val oldRect = homework?.rects2?.firstOrNull { box.id == it.id }
                        this@apply.tip = oldRect?.tip ?: ""
                        this@apply.offset = oldRect?.offset ?: 0f
                    })
                }
                homework?.let {
                    it.rects2 = rects
                }
            }
            binding.homeworkCheckVp.scrollable(true)
        }

        /**
         * Loads the original (img2) or processed (img) photo of a page. A value containing the app
         * package is used as a local file right away; anything else is downloaded as a file first.
         */
        private fun showPhoto(origin: Boolean, position: Int) {
            val viewHolder = viewHolders[position] ?: return
            if (viewHolder.hasReset()) {
                return
            }
            val homework = homeworks[position]
            val image = if (origin) homework.img2 else homework.img

            viewHolder.loading?.visible()
            viewHolder.err?.invisible()
            viewHolder.pv!!.onImageStateChanged()
            Logger.d("showPhoto,origin=$origin,image=$image")
            // Local files are also recorded in homeworkPhotoFiles so the page can be snapped
            // later.
            if (image.contains("com.jj.o5wang")) {
                homeworkPhotoFiles[homework.id] = image
                if (origin) {
                    homework.imgPath2 = image
                } else {
                    homework.imgPath = image
                }
                showPhotoReal(origin, position)
                return
            }
            Glide.with(viewHolder.pv!!).asFile().load(image)
                .addListener(PhotoFileListener(viewHolder, this@HomeworkCheck2Activity, homework, origin, this@QuestionAdapter, position))
                .preload()
        }

        fun showOriginPhoto(position: Int) {
            showPhoto(true, position)
        }

        /**
         * Decodes the local file at screen width with original-proportion height and no caching,
         * into PhotoRealTarget for the page.
         */
        internal fun showPhotoReal(origin: Boolean, position: Int) {
            val viewHolder = viewHolders[position] ?: return
            if (viewHolder.hasReset()) {
                return
            }
            val homework = homeworks[position]
            val screenWidth = screenInfo(App.appContext).first
            val image = if (origin) homework.imgPath2 else homework.imgPath

            viewHolder.loading?.visible()
            Logger.d("showPhotoReal,origin=$origin,image=$image")
            Glide.with(viewHolder.pv!!).asBitmap()
                .diskCacheStrategy(
                    DiskCacheStrategy.NONE
                )
                .disallowHardwareConfig().skipMemoryCache(true)
                .load(image)
                .override(screenWidth, Target.SIZE_ORIGINAL)
                .into(
                    PhotoRealTarget(
                        this@HomeworkCheck2Activity,
                        homework,
                        viewHolder,
                        screenWidth,
                        position
                    )
                )
        }

        fun targetViewHolder(position: Int): ViewHolder? {
            return viewHolders[position]
        }

        fun changePhoto(position: Int) {
        }

        /**
         * Existing comment notwithstanding, every page view returns POSITION_NONE, so
         * notifyDataSetChanged rebuilds all of them.
         */
        override fun getItemPosition(obj: Any): Int {
            if (obj is ViewGroup) {
                // The match result is not used: every page is reported as changed
                viewHolders.forEach { entry ->
                    Objects.equals(obj, entry.value.root)
                }
                return POSITION_NONE
            } else {
                return super.getItemPosition(obj)
            }
        }
    }

    /**
     * Countdown of sumTime seconds that requests the image's answer when it ends. A null answer or
     * a negative step retries after 5000 ms through HandlerUtils, and any other answer is sent as
     * PigaiStateChangedEvent3.
     */
    private class RemainTimer(sumTime: Int) :
        CountDownTimer(sumTime * 1000L, 1000L), Runnable {
        private var imgId: String = ""
        private var currentJiexiImg: JiexiImg? = null
        fun init(imgId: String) {
            this.imgId = imgId
        }

        private var canceled = false
        /**
         * Stops the countdown and clears HandlerUtils callbacks; later onFinish, retry and run
         * calls do nothing.
         */
        fun cancelOuter() {
            canceled = true
            HandlerUtils.getInstance().clear()
            cancel()
        }

        override fun onTick(p0: Long) {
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
            Logger.d("等待一半的时间后，再次请求")
            HandlerUtils.getInstance().clear()
            // 10 * 1000 / 2 = 5000 ms until the next request.
            HandlerUtils.getInstance().postDelay(this, 10 * 1000L / 2)
        }

        fun stateChanged(jiexiImg: JiexiImg) {
            // Copies each question's a into oa before the answer is published.
            jiexiImg.timu2.forEach {
                it.oa = it.a
            }
            EventBusHelper.send(PigaiStateChangedEvent3(imgId, jiexiImg))
        }

        override fun run() {
            if (canceled) {
                return
            }
            Logger.d("开始请求批改结果")
            Coroutines.async {
                parse(HttpManager.instance.apiService().getJiexiByImgId(imgId))
            }.onSuccess {
                currentJiexiImg = it
                if (it == null || it.step < 0) {
                    Logger.d("请求成功，但是AI暂未完成解答")
                    retry()
                } else {
                    Logger.d("AI解析完毕了，通知页面刷新")
                    stateChanged(it)
                }
            }.onError {
                Logger.d("请求失败，延迟指定时间并重新请求")
                retry()
            }.start()
        }
    }

    // 轮询批改结果并显示等待进度的计时器，按 key 缓存实例
    private class RemainTimerV2 private constructor(
        private val sumTime: Int,
        private val cacheKey: String,
    ) : Runnable {

        /**
         * Last step reported by the server. A new step resets the progress bar, a repeated step
         * keeps it.
         */
        private var step = 0;

        private var rootView: WeakReference<View?>? = null
        private var progress: WeakReference<ProgressBar?>? = null
        private var status: WeakReference<TextView?>? = null

        // 当前累计进度，显示时不超过进度条最大值-1
        private var currentProgress: Int = 0

        // 当前倒计时总时长
        private var currentMax: Int = if (sumTime > 0) sumTime else 10

        /**
         * The pending tick; removed before each restart so two countdowns never run together.
         */
        private var tickRunnable: Runnable? = null
        private val timerHandler = Handler(Looper.getMainLooper())
        private var canceled = false
        /**
         * Blocks overlapping requests: start, onFinish and run return while one is running.
         */
        private var isRequesting = false // 是否正在请求中

        /**
         * 开始计时器
         */

        fun start() {
            // A wait of 0 requests on the next main-loop turn; any other wait counts down first.
            if (canceled) return
            if (isRequesting) return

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
            // Views are held weakly so a cached timer does not keep a destroyed screen's views in
            // memory.
            this.rootView = WeakReference(rootView)
            this.progress = WeakReference(progress)
            this.status = WeakReference(status)
            // The progress value is reset only for a fresh timer; a reused timer keeps counting.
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
            canceled = true
            timerHandler.removeCallbacksAndMessages(null)
        }

        /**
         * 更新进度条
         */
        private fun onTick() {
            currentProgress++

            val p = progress?.get()
            if (p != null) {
                // Display stops one below the maximum. Example: max 10 with 12 ticks counted shows
                // 9.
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
            // Ticks once per second. Example: totalSeconds 5 gives onTick on ticks 1 to 4 and
            // onFinish on tick 5.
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
            // Restarts the countdown with the new wait; 0 or a negative value becomes 10 and also
            // sets the progress maximum.
            if (canceled) return
            tickRunnable?.let { timerHandler.removeCallbacks(it) }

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

            // The event uses the cache key, the image id, so the activity can find the matching
            // page.
            EventBusHelper.send(PigaiStateChangedEvent3(cacheKey, jiexiImg))
        }


        fun stateChanged(
            jiexiImg: JiexiImg
        ) {
            // Step 1, 2 and 3 get their own status text; any other step shows the generic text.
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

            // Set before the request and cleared in both callbacks, so one request runs at a time.
            isRequesting = true

            Logger.d("开始请求批改结果 [key=$cacheKey]")

            Coroutines.async {
                HttpManager.instance.apiService().getJiexiByImgId(
                    cacheKey
                ).parse()
            }.onSuccess {
                isRequesting = false

                if (canceled) return@onSuccess

                if (it != null) {
                    Logger.d("接口返回: step=${it.step}, waitfor=${it.waitfor}")


                    // 如果新的 step 和之前的不一样
                    if (it.step != step) {
                        // A new step restarts progress at 0 with the server's wait, or 10 when
                        // none is given, and saves that wait for the image.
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

                        // Step 3 hides the waiting view and publishes the answer; polling stops
                        // because no retry is scheduled.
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
                            // Same step and not finished: poll again after the server's wait while
                            // progress keeps its value.
                            rootView?.get()?.visible()
                            Logger.d("step未变化，进度保持 ${currentProgress}，倒计时 ${it.waitfor}s 重启")
                            retry(it.waitfor)
                        }
                        // step 没变，并且状态是 3，主动刷新。
                        else {
                            // Step 3 seen again is published again, without rescheduling.
                            rootView?.get()?.gone()
                            homeworkCheckFinished(it)
                        }
                    }
                } else {
                    // No data: the waiting view stays visible and the next request comes after 10
                    // s.
                    rootView?.get()?.visible()
                    Logger.d("请求成功，但是AI暂未完成解答")
                    retry()
                }
            }.onError {
                // Errors also poll again after 10 s.
                isRequesting = false

                rootView?.get()?.visible()

                Logger.d("请求失败，延迟指定时间并重新请求")
                retry()
            }.start()

        }

        companion object {

            /**
             * One timer per image id, kept across pages and screen rebuilds until clearCache.
             */
            private val instanceCache = mutableMapOf<String, RemainTimerV2>()

            /**
             * 获取或创建实例
             */
            fun getInstance(imgId: String, sumTime: Int): RemainTimerV2 {
                // sumTime applies only when the timer is created; later calls get the existing
                // timer unchanged.
                val instance = instanceCache.getOrPut(imgId) {
                    RemainTimerV2(sumTime, imgId)
                }
                return instance
            }

            /**
             * 清除指定缓存
             */
            fun clearCache(imgId: String) {
                instanceCache[imgId]?.cancelOuter()
                instanceCache.remove(imgId)
            }

            /**
             * 清除所有缓存
             */
            fun clearCache() {
                // Cancels every cached timer before clearing the cache, so no callback fires after
                // onDestroy.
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

    /**
     * Countdown lasting at least 10 s, while the progress maximum is sumTime itself. Example:
     * sumTime 5 runs for 10 s with max 5, so the bar stops at 4.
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
            // A wait of 0 posts a request to the main thread at once; init must run before that
            // post runs, or the request uses an empty image id.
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

        /**
         * Counts one per tick and shows at most max − 1.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (canceled) return
            // 每秒增加进度，但显示不超过 max-1
            currentProgress++
            val pb = progress?.get() ?: return
            val display = if (currentProgress >= pb.max) pb.max - 1 else currentProgress
            pb.progress = display
            Logger.d("onTick: 进度 $display / $currentMax (累计: $currentProgress)")
        }

        override fun onFinish() {
            if (canceled || isRequesting) return
            Logger.d("onFinish")
            // 倒计时结束，发起请求
            run()
        }

        /**
         * Cancels and, on the next main-loop turn, restarts the same countdown. Its length is
         * fixed when the timer is created, so a new waitfor changes only the progress maximum.
         */
        fun retry() {
            if (canceled) return
            HandlerUtils.getInstance().clear(this)
            cancel()
            Handler(Looper.getMainLooper()).post {
                if (!canceled) start()
            }
        }

        /**
         * Copies each question's a into oa and publishes the answer for the image.
         */
        fun homeworkCheckFinished(jiexiImg: JiexiImg) {
            for (timu in jiexiImg.timu2) {
                timu.oa = timu.a
            }
            EventBusHelper.send(PigaiStateChangedEvent3(imgId, jiexiImg))
        }

        fun stateChanged(jiexiImg: JiexiImg) {
            var stepText = "处理中"
            when (jiexiImg.step) {
                1 -> stepText = "作业匹配中"
                2 -> stepText = "ai解答中"
                3 -> stepText = "匹配完毕"
            }
            status?.get()?.text = stepText
        }

        /**
         * Requests the answer and schedules a new countdown unless step 3 is reached; errors and
         * null data also restart the countdown.
         */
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
                isRequesting = false
                if (canceled) return@onSuccess

                if (null != it) {
                    Logger.d("接口返回: step=${it.step}, waitfor=${it.waitfor}")

                    // 检查 step 是否变化
                    if (it.step != step) {
                        // A new step resets the progress and its maximum from waitfor (10 when
                        // none) and saves that value for the image.
                        step = it.step
                        // 只有 step 变化时才重置进度并更新 max
                        currentProgress = 0
                        currentMax = if (it.waitfor > 0) it.waitfor else 10

                        progress?.get()?.let { pb ->
                            pb.max = currentMax
                            pb.progress = 0
                        }

                        stateChanged(it)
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
                        // Same step: the countdown restarts while the progress count keeps its
                        // value.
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
