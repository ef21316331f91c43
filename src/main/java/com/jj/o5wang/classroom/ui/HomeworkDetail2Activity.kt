/*
 * Shows one student's uploaded homework photos in a pager. For the photo on screen it adds a
 * bottom sheet of wrong questions, an AI answer web view behind a switch, and a second bottom
 * sheet of per-question analysis web views. Intent extras fill homeworkIds and one FakeHomework
 * per id in the same order, and the pager's currentItem indexes both lists, so removals update
 * both together. HomeworkDetailPagerAdapter fetches each page's detail, caches it by homework id
 * and calls onHomeworkFetched, which rebuilds the wrong-question views only for the page on
 * screen. RemainTimer polls the server for the AI result and posts PigaiStateChangedEvent3, which
 * onPigaiStateChanged stores and pushes into the answer web view through JavaScript.
 */
package com.jj.o5wang.classroom.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import kotlinx.coroutines.CoroutineScope
import android.webkit.ValueCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.json
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.add_question.FakeHomework
import com.jj.o5wang.add_question.HomeworkCheckChangeAnswerDialog
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.Question
import com.jj.o5wang.classroom.adapter.WrongQuestionImageListAdapter
import com.jj.o5wang.classroom.adapter.WrongQuestionIndicatorAdapter
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.jj.o5wang.ev.OnHomeworkUploadedEvent
import com.jj.o5wang.http.Cuoti
import com.jj.o5wang.http.CuotiFeedbackItem
import com.jj.o5wang.http.HomeworkDetailInfo
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.StudentInfo
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkDetail2Binding
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.msg
import net.pellazo.camera.ext.TakePhotoActivity
import net.lucode.hackware.magicindicator.MagicIndicator
import com.jj.o5wang.ev.OnWrongQuestionDeletedEvent
import androidx.recyclerview.widget.LinearLayoutManager
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.visible
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.newHeight
import com.jj.common.utils.screenHeight
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.marginTopUnCheck
import com.jj.common.utils.screenWidth
import com.jj.o5wang.bookinfo.JiexiImg
import com.jj.o5wang.bookinfo.ev.PigaiStateChangedEvent3
import com.jj.o5wang.manage.ConfigManager
import net.pellazo.camera.inner.GsonUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.annotation.NonNull
import com.jj.o5wang.bookinfo.JiexiImgTimu2
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.jj.o5wang.bookinfo.helper.ToastUtil
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.common.utils.destroyed
import com.jj.common.utils.screenInfo
import com.jj.o5wang.add_question.widget.QuestionImageView
import com.jj.o5wang.bookinfo.extra.ViewUtils
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.common.ErrorLayout
import java.util.ArrayList
import java.util.LinkedHashMap
import net.pellazo.base.utils.isVisible
import net.pellazo.camera.inner.FastClickCheckerProxy
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import android.util.SparseArray
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.isNetworkConnected
import com.jj.o5wang.bookinfo.JiexiDetailInfo
import com.jj.o5wang.bookinfo.compat.JiexiFeedbackHelper
import com.jj.o5wang.bookinfo.helper.HomeworkRecordHelper
import com.jj.o5wang.http.Config
import android.os.CountDownTimer
import java.lang.ref.WeakReference
import net.pellazo.base.utils.HandlerUtils

/**
 * registerEventBus is true so onPigaiStateChanged receives the results posted by RemainTimer; the
 * nested adapters, JS bridges and callbacks are inner classes that read and change this activity's
 * fields directly.
 */
class HomeworkDetail2Activity : BaseActivity<ActivityO5wangHomeworkDetail2Binding>() {
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangHomeworkDetail2Binding {
        return ActivityO5wangHomeworkDetail2Binding.inflate(layoutInflater)
    }

    /**
     * changeStatusBarForBootomLayer re-applies the same builder with a different status bar
     * colour, so changes here should be mirrored there.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init()
    }

    /**
     * Assigned in initWrongQuestionDetailLayoutFirst, which initViewPager calls; reading it
     * earlier throws because it is lateinit.
     */
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Behaviour of the analysis sheet, created in initAnswerDetailLayout and started hidden; its
     * callback toggles mVBootomLayer and the status bar colour.
     */
    private lateinit var mAnswerBottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Pager of analysis web views; mMainThreadHandler and the JiexiDetailPagerAdapter helpers read
     * its currentItem when they run, not when they are scheduled.
     */
    var mVpAnswerDetail: LazyViewPager? = null

    /**
     * Set by preViewBind, which must run before initAnswerDetailLayout dereferences it.
     */
    private lateinit var mVAnalysisDetail: View

    var mMiAnswerDetailIndicator: MagicIndicator? = null

    /**
     * 答案解析布局
     */
    var mVBootomLayer: View? = null//用于接收点击时间，避免点击的是activity的内容，所以在加一层

    /**
     * Call order matters: preViewBind binds the analysis views used by initAnswerDetailLayout, and
     * initViewPager creates the wrong-question sheet behaviour that later callbacks expand or
     * hide.
     */
    override fun init() {

        preViewBind()

        binding.homeworkDetailToolbarIvBack.onClick {
            finish()
        }
        // When non-empty, the wrong question with this id is preselected and its sheet expanded
        // once the first homework detail arrives.
        defaultCuotiId = intent.getStringExtra("cuoti_id") ?: ""
        // Applied only when it lies in 1 until homeworkIds.size; see initViewPager.
        defaultHomeworkIndex = intent.getIntExtra("homework_id_index", 0)
        taskType = intent.getIntExtra("task_type", 0)
        val ids = intent.getStringArrayListExtra("homework_ids")
        if (ids != null && ids.isNotEmpty()) {
            homeworkIds.addAll(ids)
        }
        // One FakeHomework per id, in the same order, so homeworks[i] and homeworkIds[i] describe
        // the same page.
        homeworks.clear()
        for (id in homeworkIds) {
            homeworks.add(FakeHomework(id))
        }
        // Empty when no ids were passed; onHomeworkFetched replaces it whenever the shown page's
        // detail is available.
        currentHomeworkId = homeworkIds.firstOrNull() ?: ""

        student = GlobalWebJsDatas.currentStudent
        // A copy of the class roster, used by changeHomeworkStudent to offer the other students as
        // new owners.
        students.clear()
        GlobalWebJsDatas.currentClazz?.students?.let {
            for (stu in it) {
                students.add(stu)
            }
        }
        Logger.d("currentClazz:" + GlobalWebJsDatas.currentClazz.json())
        Logger.d("currentStudent:" + GlobalWebJsDatas.currentStudent.json())

        // Changing the owner or deleting while the current page's loading view is visible is
        // refused with a toast.
        binding.homeworkDetailIvEdit.onClick {
            if (homeworkPagerAdapter != null) {
                if (homeworkPagerAdapter!!.inProgress()) {
                    "请等待数据加载完成!".toastCError()
                    return@onClick
                }
            }
            changeHomeworkStudent()
        }
        binding.homeworkDetailIvDelete.onClick {
            if (homeworkPagerAdapter != null) {
                if (homeworkPagerAdapter!!.inProgress()) {
                    "请等待数据加载完成!".toastCError()
                    return@onClick
                }
            }
            deleteHomework()
        }

        binding.homeworkDetail2VDelete.onClick { deleteWrongQuestion() }
        binding.homeworkDetail2VFeedback.onClick { showCuotiFeedbackDialog() }

        binding.homeworkDetail2TvRetakePhoto.onClick { retakePhoto() }

        initAnswerDetailLayout()
        initStudentInfo()
        initViewPager()

        _initAnswerLayout()

        // Task type 3 hides the answer switch, so the answer view and its polling are never
        // started from the UI.
        if (taskType == 3) {
            binding.homeworkCheckVSwitchAnswer.gone()
        }
    }

    /**
     * Asks for camera permission with an explanatory notice, then opens TakePhotoActivity with
     * request code 10087, which onActivityResult matches to upload the new picture.
     */
    private fun retakePhoto() {
        PermissionManager.requestPermissionWithNotice(
                this,
                "因上次拍摄内容模糊或不完整，需重新拍摄清晰完整的作业页面以替换原上传图片，确保系统能够准确识别并完成批改，需要开启<font color = '#FF0000'>相机权限</font>。",
                arrayOf(Manifest.permission.CAMERA),
                { granted ->
                    startActivityForResult(Intent(this, TakePhotoActivity::class.java), 10087)
                },
                { granted ->
                    "拍照需要授予相机权限!".toastCError()
                }
        )
    }

    /**
     * The whole image file is read into memory and sent to OSS; the loading dialog opened here is
     * closed by the upload error branch or by replacePhoto's callbacks.
     */
    private fun onPhotoTaken(imageFilePath: String) {
        retakePhoto = imageFilePath
        showLoading("上传中")
        AliOSSManager.instance.upload(File(imageFilePath).readBytes(), { imgUrl ->
            replacePhoto(imgUrl)
        }, { error ->
            hideLoading()
            ("上传失败:" + error).toastCError()
        })
    }

    /**
     * Swaps the stored image of currentHomeworkId for the uploaded URL; on success it broadcasts
     * OnHomeworkUploadedEvent so other screens refresh, then closes this screen.
     */
    private fun replacePhoto(newPhoto: String) {
        Coroutines.async(this) {
            val res = HttpManager.getInstance().apiService()
                    .replaceHomeworkImg(currentHomeworkId, newPhoto)
                    .parse()
            res
        }.onSuccess {
            hideLoading()
            "修改成功!".toastCSuccess()
            EventBusHelper.send(OnHomeworkUploadedEvent())
            finish()
        }.onError {
            hideLoading()
            ("修改失败:" + it.msg()).toastCError()
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == 10087) {
            // A single "IMAGE_FILE" extra wins; otherwise the first entry of "IMAGE_FILES" is
            // used, so a result holding only [a, b] uploads a.
            val file = data?.getStringExtra("IMAGE_FILE") ?: data?.getStringArrayListExtra("IMAGE_FILES")?.firstOrNull() ?: ""
            // A result with neither a shot nor an album pick is dropped silently, so no upload starts and
            // no loading dialog is shown.
            if (file.length > 0) {
                onPhotoTaken(file)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Does nothing without a selected wrong question; otherwise asks for confirmation, and only
     * the commit button sends the delete request.
     */
    private fun deleteWrongQuestion() {
        if (currentCuoti == null) {
            return
        }

        DialogFactory.custom2()
                .layout(R.layout.dialog_o5wang_delete_wrong_question)
                .cancelableOnTouchOutside(false)
                .addListener(R.id.dialog_delete_homework_tv_cancel, object : View.OnClickListener {
                    override fun onClick(v: View) {
                    }
                })
                .addListener(R.id.dialog_delete_homework_tv_commit, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        deleteWrongQuestionReal()
                    }
                })
                .backgroundColor(Color.TRANSPARENT)
                .show(this)
    }

    /**
     * True once displayAnswer has pushed data for the page in currentIsShowingAnswerPosition;
     * loadAnswer clears it when the page changes, so toggling the switch on the same page does not
     * reload.
     */
    private var answerIsShown = false

    private var changeAnswerDialog: HomeworkCheckChangeAnswerDialog? = null

    private var changeHomeworkStudentDialog: ChangeHomeworkStudentDialog? = null

    private var cuotiFeedbackDialog: CuotiFeedbackDialog? = null

    /**
     * The wrong question shown in the sheet; delete, feedback and mastery-level changes all act on
     * it.
     */
    private var currentCuoti: Cuoti? = null

    /**
     * Detail of the page on screen; its cuoti list backs the indicator, and
     * deleteWrongQuestionReal removes items from it in place.
     */
    private var currentHomeworkDetailInfo: HomeworkDetailInfo? = null

    private var defaultHomeworkIndex = 0

    /**
     * Created once in initViewPager; several click handlers check it for null because they may run
     * before that.
     */
    private var homeworkPagerAdapter: HomeworkDetailPagerAdapter? = null

    private var indicatorAdapter: WrongQuestionIndicatorAdapter? = null

    private var isShowingAnswer = false

    /**
     * At most one polling timer exists; loadAnswer cancels the previous one before starting
     * another and onDestroy cancels the last.
     */
    private var loadAnswerTimer: RemainTimer? = null

    /**
     * Last page selected in the analysis pager, updated by its page-change listener.
     */
    private var mCurrentQuestionPos = 0

    /**
     * Page the analysis pager jumps to at the end of initAnswerDetail.
     */
    private var mDefaultSelectIndex = 0

    private var mImage: String? = null

    /**
     * Created on the first analysis request and reused; later requests swap its data only when the
     * homework page changed.
     */
    private var mJiexiDetailAdapter: JiexiDetailPagerAdapter? = null

    /**
     * Homework page whose questions were last put into the analysis pager; compared with mPrevPage
     * to decide whether pages and indicator are rebuilt.
     */
    private var mPage: Int = 0

    /**
     * With result.has_buy it decides whether initJiexiDetail calls showAnalysis or needVip in the
     * page script.
     */
    private var mPaied = false

    /**
     * Last state given to changeStatusBarForBootomLayer, so repeated sheet callbacks with the same
     * state skip re-initialising the status bar.
     */
    private var mPrevShow = false

    private var mQuestions: List<Question>? = null

    /**
     * Extra request header with the app version code, added when the answer page is loaded.
     */
    private var mRequestHeaders: MutableMap<String, String>? = null

    private var taskType = 0

    /**
     * Defines the homework pager's count; removals happen only together with the matching entry in
     * homeworks.
     */
    private val homeworkIds: MutableList<String> = ArrayList()

    private var currentHomeworkId: String = ""

    private var defaultCuotiId: String = ""

    private var wrongQuestionListAdapter: WrongQuestionImageListAdapter? = null

    private var student: StudentInfo? = null

    private var students: MutableList<StudentInfo> = ArrayList()

    private var retakePhoto = ""

    private val selectedTextColor = Color.WHITE

    /**
     * Text colour of the two unselected mastery-level buttons; the selected one uses
     * selectedTextColor on the highlighted background.
     */
    private val normalTextColor = Color.parseColor("#FF8E93A3")

    /**
     * Bridge exposed to the answer page as "android"; assigned in initAnswerLayout.
     */
    private lateinit var jsTool: JSTools

    /**
     * Filled by the first successful fetch and never cleared, so later dialogs reuse it without a
     * request.
     */
    private val feedbackItems: MutableList<CuotiFeedbackItem> = ArrayList()

    /**
     * The same instance is added in initWrongQuestionDetailLayoutFirst and removed in onDestroy,
     * so it has to stay a single stored object.
     */
    private var bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Main-thread handler for delay(), displayAnswer's readiness retries and JSToolsV2 posts;
     * onDestroy removes everything queued on it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Result of evaluateJavascript calls on the answer web view; it is only logged.
     */
    private val jsValCallback = ValueCallback<String> { value ->
        Logger.d("设置JS返回结果:$value")
    }

    /**
     * Holds the AI result (jiexiImg) per homework once RemainTimer reports it; loadAnswer, the
     * answer dialog and the analysis pages read it by current page index.
     */
    private val homeworks: MutableList<FakeHomework> = ArrayList()

    /**
     * Starts at -1 so the first loadAnswer always treats the page as new.
     */
    private var currentIsShowingAnswerPosition = -1

    /**
     * Only ever set to true, by onPageFinished or by the page calling fetchJiexiInfo;
     * displayAnswer keeps retrying until it is set.
     */
    private var answerWebViewReady = AtomicBoolean(false)

    /**
     * JavaScript interface methods run off the UI thread, so JSTools posts its work through this
     * main-looper handler.
     */
    private var mAnswerHandler = Handler(Looper.getMainLooper())

    /**
     * Answer-detail pager messages: show the feedback button of the current page, or fetch the current page's
     * analysis and put it into its web view.
     */
    private val mMainThreadHandler = Handler(Looper.getMainLooper()) { msg ->
        val adapter = mJiexiDetailAdapter
        // The page is read when the message is handled, so a delayed message acts on whatever
        // analysis page is shown then; destroyed screens, missing adapters and out-of-range pages
        // just consume it.
        val position = mVpAnswerDetail?.currentItem ?: 0
        if (this.destroyed() || adapter == null || position >= adapter.count) return@Handler true
        when (msg.what) {
            MSG_WEBVIEW_FEEDBACK_VISIBLE -> adapter.showFeedbackBtn(position)
            // A fetched or cached detail is pushed into the web view of that page through
            // initJiexiDetail, with no content view.
            MSG_FETCH_JIEXIS -> adapter.fetchJiexiDetailInfo(position, object : OnRequestListener<JiexiDetailInfo> {
                override fun onSuccess(result: JiexiDetailInfo) {
                    adapter.initJiexiDetail(null, result, adapter.getWebView(position))
                }

                override fun onFailure(msg: String) {
                    Logger.d("fetchJiexiDetailInfo[$position] failed:$msg")
                }
            })
        }
        true
    }

    /**
     * Starts at -1 so the first build never equals a real page index and the indicator is always
     * created once.
     */
    private var mPrevPage: Int = -1

    private val mIndicatorSelectedBgColor = Color.parseColor("#0bc3f2")

    /**
     * These factories return the suspend onError blocks for their requests; each shows the
     * throwable's message in an error toast.
     */
    private fun deleteWrongQuestionRealError(): suspend CoroutineScope.(Throwable) -> Unit = {
        toastCError("删除失败:${it.msg()}")
    }

    private fun changeHomeworkStudentRealError(): suspend CoroutineScope.(Throwable) -> Unit = {
        toastCError("修改失败:${it.msg()}")
    }

    private fun deleteHomeworkCancelListener() = View.OnClickListener { }

    private fun deleteHomeworkRealError(): suspend CoroutineScope.(Throwable) -> Unit = {
        toastCError("删除失败:${it.msg()}")
    }

    private fun changeWrongQuestionKnowStateError(): suspend CoroutineScope.(Throwable) -> Unit = {
        toastCError("修改失败:${it.msg()}")
    }

    /**
     * Suspend request for the selectable feedback reasons, parsed into a list used by
     * fetchFeedbackItems.
     */
    private suspend fun fetchFeedbackItemsBlock() =
        HttpManager.getInstance().apiService().getFeedbackTypes().parse()

    /**
     * Suspend request that sends one feedback entry: wrong question id, reason id and free text.
     */
    private suspend fun postFeedbackBlock(cuotiId: String, reasonId: String, content: String) =
        HttpManager.getInstance().apiService().commitFeedback(cuotiId, reasonId, content).parse()

    /**
     * On success the deletion is broadcast; if the indicator held one item or none the whole sheet
     * is hidden, otherwise the item is removed by id from the detail list and the indicator is
     * rebuilt.
     */
    private fun deleteWrongQuestionReal() {
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().deleteCuoti(currentCuoti!!.id).parse()
        }.onSuccess {
            toastCSuccess("删除成功!")
            EventBusHelper.send(OnWrongQuestionDeletedEvent(currentCuoti!!.id))
            // With one wrong question left, deleting it makes the sheet hideable, hides it and
            // removes its root from layout.
            if ((indicatorAdapter?.itemCount ?: 0) <= 1) {
                mBottomSheetBehavior?.isHideable = true
                mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                binding.homeworkDetail2VRoot.gone()
            } else {
                var index = -1
                // Example: ids [a, b, c] and current b give index 1, so removeAt(1) leaves [a, c]
                // for the rebuilt indicator.
                currentHomeworkDetailInfo?.cuoti?.forEachIndexed { i, cuoti ->
                    if (currentCuoti!!.id == cuoti.id) {
                        index = i
                    }
                }
                if (index != -1) {
                    currentHomeworkDetailInfo?.cuoti?.removeAt(index)
                    indicatorAdapter?.onItemDeleted()
                    initWrongQuestionIndicator()
                }
            }
        }.onError(deleteWrongQuestionRealError()).start()
    }

    /**
     * Offers every classmate except the current owner; with no current student each entry is
     * skipped, the list stays empty and nothing opens.
     */
    private fun changeHomeworkStudent() {
        val filterStudents = mutableListOf<StudentInfo>()
        // Example: class [A, B, C] with current student B yields [A, C].
        students.forEach student@{
            if (student == null || student!!.id == it.id) {
                return@student
            }
            filterStudents.add(it)
        }
        if (filterStudents.isEmpty()) {
            Logger.d("_students.isEmpty()")
            return
        }
        // The dialog and its commit callback are created once; only its student list is refreshed
        // on each show.
        if (changeHomeworkStudentDialog == null) {
            changeHomeworkStudentDialog = ChangeHomeworkStudentDialog()
            changeHomeworkStudentDialog!!.commit {
                changeHomeworkStudentReal(it)
            }
        }
        changeHomeworkStudentDialog!!.setStudents(filterStudents)
        changeHomeworkStudentDialog!!.show(supportFragmentManager, "dialog_change_homework_student")
    }

    /**
     * Moves the current homework to another student; on success the page is dropped from this
     * pager and OnHomeworkUploadedEvent tells other screens to refresh.
     */
    private fun changeHomeworkStudentReal(targetStudent: StudentInfo) {
        Coroutines.async(this) {
            HttpManager.getInstance().apiService()
                    .changePage(currentHomeworkId, targetStudent.id).parse()
        }.onSuccess {
            toastCSuccess("修改成功!")
            homeworkPagerAdapter?.onHomeworkStudentChanged()
            EventBusHelper.send(OnHomeworkUploadedEvent())
        }.onError(changeHomeworkStudentRealError()).start()

    }

    /**
     * Confirmation dialog; only the commit button calls deleteHomeworkReal.
     */
    private fun deleteHomework() {
        DialogFactory.custom2().layout(R.layout.dialog_o5wang_delete_homework2)
                .cancelableOnTouchOutside(false)
                .addListener(R.id.dialog_delete_homework_tv_cancel, deleteHomeworkCancelListener())
                .addListener(R.id.dialog_delete_homework_tv_commit) {
                    deleteHomeworkReal()
                }.backgroundColor(Color.TRANSPARENT).show(this)
    }

    /**
     * On success the page is dropped from the pager, which finishes the screen when no homework is
     * left.
     */
    private fun deleteHomeworkReal() {
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().deleteHomework(currentHomeworkId).parse()
        }.onSuccess {
            toastCSuccess("已删除!")
            EventBusHelper.send(OnHomeworkUploadedEvent())
            homeworkPagerAdapter?.onHomeworkDeleted()
        }.onError(deleteHomeworkRealError()).start()

    }

    /**
     * Sets the title without a counter; onHomeworkIndexChanged later adds the page counter once a
     * page is shown.
     */
    private fun initStudentInfo() {
        binding.homeworkDetailToolbarTvTitle.text =
                (if (student != null) student?.name + "的作业" else "作业")
    }

    /**
     * Sends the new mastery level for the selected wrong question; status_know is a string, so
     * state 2 is compared with "2" and an unchanged level sends nothing.
     */
    private fun changeWrongQuestionKnowState(state: Int) {
        val currentCuoti = currentCuoti ?: return
        if (currentCuoti.status_know == state.toString()) return
        Coroutines.async(this) {
            HttpManager.getInstance().apiService()
                   .updateStatusKnow(this@HomeworkDetail2Activity.currentCuoti!!.id, state.toString()).parse()
        }.onSuccess {
            toastCSuccess("修改成功!")
            // The local copy is updated only after the server accepts the change, then the buttons
            // are repainted from it.
            this@HomeworkDetail2Activity.currentCuoti!!.status_know = state.toString()
            invalidateCuotiKnowStatus()
        }.onError(changeWrongQuestionKnowStateError()).start()
    }

    // 掌握程度的高亮
    private fun invalidateCuotiKnowStatus() {
        // Button order is reversed against the value: "1" highlights KnowState3 and "3" highlights
        // KnowState1, matching the click mapping in initWrongQuestionDetailLayoutFirst; any other
        // value, including empty, looks like "1".
        val cuoti = currentCuoti ?: return

        when (cuoti.status_know) {
            "1" -> {
                binding.homeworkDetail2TvKnowState3.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
                binding.homeworkDetail2TvKnowState2.background = null
                binding.homeworkDetail2TvKnowState1.background = null
                binding.homeworkDetail2TvKnowState3.setTextColor(selectedTextColor)
                binding.homeworkDetail2TvKnowState2.setTextColor(normalTextColor)
                binding.homeworkDetail2TvKnowState1.setTextColor(normalTextColor)
            }

            "2" -> {
                binding.homeworkDetail2TvKnowState2.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
                binding.homeworkDetail2TvKnowState3.background = null
                binding.homeworkDetail2TvKnowState1.background = null
                binding.homeworkDetail2TvKnowState2.setTextColor(selectedTextColor)
                binding.homeworkDetail2TvKnowState3.setTextColor(normalTextColor)
                binding.homeworkDetail2TvKnowState1.setTextColor(normalTextColor)
            }

            "3" -> {
                binding.homeworkDetail2TvKnowState1.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
                binding.homeworkDetail2TvKnowState2.background = null
                binding.homeworkDetail2TvKnowState3.background = null
                binding.homeworkDetail2TvKnowState1.setTextColor(selectedTextColor)
                binding.homeworkDetail2TvKnowState2.setTextColor(normalTextColor)
                binding.homeworkDetail2TvKnowState3.setTextColor(normalTextColor)
            }

            else -> {
                binding.homeworkDetail2TvKnowState3.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
                binding.homeworkDetail2TvKnowState2.background = null
                binding.homeworkDetail2TvKnowState1.background = null
                binding.homeworkDetail2TvKnowState3.setTextColor(selectedTextColor)
                binding.homeworkDetail2TvKnowState2.setTextColor(normalTextColor)
                binding.homeworkDetail2TvKnowState1.setTextColor(normalTextColor)
            }
        }
    }

    /**
     * 设置当前错题
     */
    private fun onWrongQuestionSelected(cuoti: Cuoti) {

        // 数据更新
        currentCuoti = cuoti

        // 类型不为空
        if (cuoti.type_name.isNotEmpty()) {
            binding.homeworkDetail2TvQuestionType.visible()
            binding.homeworkDetail2TvQuestionType.text = cuoti.type_name
        } else {
            // invisible keeps the label's space, so the row does not shift between questions with
            // and without a type.
            binding.homeworkDetail2TvQuestionType.invisible()
        }

        // 题目列表
        val userTimus = cuoti.user_timus.toMutableList()
        Logger.d("题目使用图片列表展示:" + userTimus.json())
        // The list adapter is created once with a 16 margin and reused; later selections replace
        // its data and notify it.
        if (wrongQuestionListAdapter == null) {
            wrongQuestionListAdapter = WrongQuestionImageListAdapter(margin = 16)
            wrongQuestionListAdapter?.setData(userTimus)
            binding.homeworkDetail2RvQuestion.layoutManager = LinearLayoutManager(this)
            binding.homeworkDetail2RvQuestion.adapter = wrongQuestionListAdapter
        } else {
            wrongQuestionListAdapter?.setData(userTimus)
            wrongQuestionListAdapter?.notifyDataSetChanged()
        }

        // 答案使用WebView来显示
        if (cuoti.answer.isEmpty()) {
            binding.homeworkDetail2VAnswer.gone()
        } else {
            binding.homeworkDetail2VAnswer.visible()
            // The answer is HTML text rendered inline with loadDataWithBaseURL and a null base
            // URL, not a page fetched from a URL.
            binding.homeworkDetail2WvAnswer.loadDataWithBaseURL(null, cuoti.answer, "text/html", "utf-8", null)
        }

        // 错题原因
        if (cuoti.wrong_reason.isNullOrEmpty()) {
            binding.homeworkDetail2VReason.gone()
        } else {
            binding.homeworkDetail2VReason.visible()
            binding.homeworkDetail2TvReason.text = cuoti.wrong_reason
        }

        // 知识点
        if (cuoti.point_name.isNullOrEmpty()) {
            binding.homeworkDetail2VKnowledgePoint.gone()
        } else {
            binding.homeworkDetail2VKnowledgePoint.visible()
            binding.homeworkDetail2TvKnowledgePoint.text = cuoti.point_name
        }

        // 掌握程度
        invalidateCuotiKnowStatus()

        // 打印次数
        val printCount = cuoti.print_count
        // Shown only for a non-empty count other than "0"; "2" gives a label with 2 in it.
        if (printCount.isNotEmpty() && printCount != "0") {
            binding.homeworkDetail2TvPrintCount.visible()
            binding.homeworkDetail2TvPrintCount.text = "已打印${printCount}次"
        } else {
            binding.homeworkDetail2TvPrintCount.invisible()
        }
    }

    /**
     * 获取反馈列表
     */
    private fun fetchFeedbackItems(finish: (fetchList: List<CuotiFeedbackItem>?, errMsg: String?) -> Unit) {
        // The cached list is returned at once; an empty server reply leaves the cache empty, so
        // the next call fetches again.
        if (feedbackItems.isNotEmpty()) {
            finish(feedbackItems, null)
            return
        }

        showLoading("请稍候")
        Coroutines.async(this) {
            fetchFeedbackItemsBlock()
        }.onSuccess {doWork->
            // 填充数据
            if (!doWork.isNullOrEmpty()) {
                feedbackItems.addAll(doWork)
            }
            hideLoading()
            // On success errMsg is null; on failure the list is null and errMsg holds the message,
            // which is how showCuotiFeedbackDialog tells them apart.
            finish(feedbackItems, null)
        }.onError {
            hideLoading()
            finish(null, it.msg())
        }.start()
    }

    /**
     * 展示反馈弹窗
     */
    private fun showCuotiFeedbackDialog() {
        // The reason list must be loaded before the dialog opens; a failed fetch only shows an
        // error toast.
        fetchFeedbackItems { temp, errMsg ->
            if (errMsg != null) {
                toastCError("获取反馈选项失败，请重试!")
            } else {
                showCuotiFeedbackDialogReal()
            }
        }
    }

    private fun showCuotiFeedbackDialogReal() {
        // The dialog and its commit callback are created once; the reason list is set again before
        // every show.
        if (cuotiFeedbackDialog == null) {
            cuotiFeedbackDialog = CuotiFeedbackDialog()
            cuotiFeedbackDialog?.commit { feedbackItem, content ->
                postFeedback(feedbackItem, content)
            }
        }

        cuotiFeedbackDialog?.setFeedbackItems(feedbackItems)
        cuotiFeedbackDialog?.show(supportFragmentManager, "dialog_cuoti_feedback")
    }

    /**
     * 提交错题反馈
     */
    private fun postFeedback(feedbackItem: CuotiFeedbackItem, _content: String) {
        // Sends an empty id when no wrong question is selected; the reason id is the item's id as
        // a string.
        val cuotiId = currentCuoti?.id ?: ""
        val reasonId = feedbackItem.id.toString()

        showLoading("提交中")
        Coroutines.async(this) {
            postFeedbackBlock(cuotiId, reasonId, _content)
        }.onSuccess {
            hideLoading()
            toastCSuccess("反馈成功!!")
        }.onError {
            hideLoading()
            toastCError("反馈失败:${it.msg()}")
        }.start()
    }

    /**
     * 错题列表指示器
     */
    private fun initWrongQuestionIndicator() {
        // The first call builds the adapter, click handling and layout manager; later calls only
        // replace its data from currentHomeworkDetailInfo, so the defaultCuotiId preselection
        // happens only on the first call.
        Logger.d("initWrongQuestionIndicator")
        if (indicatorAdapter == null) {
            indicatorAdapter = WrongQuestionIndicatorAdapter()
            indicatorAdapter!!.setData(currentHomeworkDetailInfo?.cuoti?.toMutableList())
            var index = -1
            if (defaultCuotiId.isNotEmpty()) {
                currentHomeworkDetailInfo?.cuoti?.forEachIndexed { i, it ->
                    if (it.id == defaultCuotiId) {
                        index = i
                    }
                }
            }
            // Only an index above 0 is passed to select() and to the photo highlight; a match at 0
            // or no match makes no call here.
            if (index > 0) {
                indicatorAdapter!!.select(index)
                homeworkPagerAdapter?.highlight(defaultCuotiId, index)
            }
            indicatorAdapter!!.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<Cuoti> {
                override fun onItemClick(data: Cuoti, pos: Int) {
                    // A tap selects the chip, highlights the question on the photo, fills the
                    // sheet with its details and expands the sheet.
                    indicatorAdapter?.select(pos)
                    homeworkPagerAdapter?.highlight(data.id, pos)

                    onWrongQuestionSelected(data)
                    // 打开错题讲解
                    mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

                }
            })
            binding.homeworkDetail2RvIndicator.adapter = indicatorAdapter
            binding.homeworkDetail2RvIndicator.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        } else {
            indicatorAdapter!!.setData(currentHomeworkDetailInfo?.cuoti?.toMutableList())
            indicatorAdapter!!.notifyDataSetChanged()
        }

    }

    /**
     * Zero when no detail is loaded or it has no wrong questions.
     */
    private fun cuotiCount(): Int {
        return currentHomeworkDetailInfo?.cuoti?.size ?: 0
    }

    private fun initWrongQuestionDetailLayoutFirst() {
        // An empty click listener makes the sheet root consume taps so they do not fall through to
        // the photo below.
        onClick(binding.homeworkDetail2VRoot) {

        }
        // The sheet takes three quarters of the screen height, for example 1800 px on a 2400 px
        // screen.
        newHeight(binding.homeworkDetail2VRoot, (screenHeight(this) * 3 * 1f / 4).toInt())
        gone(binding.homeworkDetail2VNotice)
        mBottomSheetBehavior = BottomSheetBehavior.from<View>(binding.homeworkDetail2VRoot)
        mBottomSheetBehavior!!.addBottomSheetCallback(bottomSheetCallback)
        // Starts hidden and hideable; initWrongQuestionDetailLayout decides later whether it
        // collapses, expands or stays hidden.
        gone(binding.homeworkDetail2VRoot)
        mBottomSheetBehavior!!.isHideable = true
        mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        // Buttons map to levels in reverse order: KnowState1 sends 3, KnowState2 sends 2,
        // KnowState3 sends 1.
        onClick(binding.homeworkDetail2TvKnowState1) {
            changeWrongQuestionKnowState(3)
        }
        onClick(binding.homeworkDetail2TvKnowState2) {
            changeWrongQuestionKnowState(2)
        }
        onClick(binding.homeworkDetail2TvKnowState3) {
            changeWrongQuestionKnowState(1)
        }
    }

    /**
     * 错题详情布局
     */
    private fun initWrongQuestionDetailLayout() {
        Logger.d("initWrongQuestionDetailLayout")
        // The notice shows when the detail has a note; the retake button inside it shows only when
        // can_modify is above 0.
        if (currentHomeworkDetailInfo != null) {
            if (currentHomeworkDetailInfo!!.note.isNotEmpty()) {
                if (currentHomeworkDetailInfo!!.can_modify > 0) {
                    visible(binding.homeworkDetail2TvRetakePhoto)
                } else {
                    gone(binding.homeworkDetail2TvRetakePhoto)
                }
                binding.homeworkDetail2TvNotice.text = currentHomeworkDetailInfo!!.note
                visible(binding.homeworkDetail2VNotice)
            } else {
                gone(binding.homeworkDetail2VNotice)
            }
        } else {
            gone(binding.homeworkDetail2VNotice)
        }
        // Three cases: a default id selects that question and expands the sheet; no default makes
        // the sheet non-hideable, collapses it and selects the first question; no wrong questions
        // hides the sheet.
        if (cuotiCount() > 0) {

            if (defaultCuotiId.isNotEmpty()) {
                var cuoti: Cuoti? = null
                currentHomeworkDetailInfo?.cuoti?.forEach {
                    if (defaultCuotiId == it.id) {
                        cuoti = it
                    }
                }
                if (cuoti != null) {
                    onWrongQuestionSelected(cuoti!!)
                }
                if (defaultCuotiId.isNotEmpty()) {
                    mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            } else {
                mBottomSheetBehavior!!.isHideable = false
                mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                currentHomeworkDetailInfo?.cuoti?.firstOrNull()?.let { onWrongQuestionSelected(it) }

                // The root is revealed 100 ms after the collapse is requested, once the behaviour
                // has settled its position.
                delay(100) {
                    visible(binding.homeworkDetail2VRoot)
                }
            }

        } else {
            mBottomSheetBehavior!!.isHideable = true
            mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            gone(binding.homeworkDetail2VRoot)
        }
    }

    /**
     * Every call posts its own runnable on mHandler; onDestroy removes all that are still pending.
     */
    private fun delay(delay: Long, function: () -> Unit) {
        // Each delay() call runs independently; other pending callbacks on the handler are kept.
        mHandler.postDelayed({ function() }, delay)
    }

    /**
     * Stops the polling timer and pending mHandler work; JS bridge posts go through other handlers
     * and check destroyed() themselves.
     */
    override fun onDestroy() {

        mBottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        loadAnswerTimer?.cancelOuter()
        loadAnswerTimer = null
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun initViewPager() {
        Logger.d("initViewPager")
        val viewPager = binding.homeworkDetail2VpHomeworks
        // One neighbour on each side is instantiated, so its detail is fetched early;
        // onHomeworkFetched ignores results that are not for the shown page.
        viewPager.offscreenPageLimit = 1
        visible(viewPager)
        if (homeworkPagerAdapter == null) {
            homeworkPagerAdapter = HomeworkDetailPagerAdapter()
            viewPager.adapter = homeworkPagerAdapter
        }

        viewPager.addOnPageChangeListener(object : LazyViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Page changes reuse cached detail: onHomeworkFetched returns early if that page's
                // fetch has not finished, and the fetch calls it again on completion.
                onHomeworkFetched(position)
            }
        })
        initWrongQuestionDetailLayoutFirst()
        // Page 0 needs no jump; with 5 ids an index of 3 is applied after 100 ms, while 5 is
        // ignored.
        if (defaultHomeworkIndex > 0 && defaultHomeworkIndex < homeworkIds.size) {
            delay(100) {
                viewPager.currentItem = defaultHomeworkIndex
            }
        }

    }

    private fun onHomeworkIndexChanged(position: Int) {
        // Example: the second of four pages shows (2/4) after the name or the plain title.
        binding.homeworkDetailToolbarTvTitle.text = if (student != null) {
            "${student!!.name}的作业(${position + 1}/${homeworkIds.size})"
        } else {
            "作业(${position + 1}/${homeworkIds.size})"
        }
    }

    /**
     * Called from page changes and from fetch completions; results for pages not on screen are
     * ignored so a prefetched neighbour cannot replace the shown data.
     */
    private fun onHomeworkFetched(position: Int) {
        if (binding.homeworkDetail2VpHomeworks.currentItem != position) {
            return
        }
        onHomeworkIndexChanged(position)// 切换标题栏标题
        // The sheet is hidden before the detail check, so a page whose data is still loading shows
        // no stale wrong questions.
        gone(binding.homeworkDetail2VRoot)
        currentHomeworkId = homeworkIds[position]
        val homeworkDetailInfo = homeworkPagerAdapter?.homeworkDetailInfo(position) ?: return
        Logger.d("onHomeworkFetched position=$position")
        currentHomeworkDetailInfo = homeworkDetailInfo
        initWrongQuestionIndicator()
        initWrongQuestionDetailLayout()

    }

    /**
     * Loads the answer page once and starts in check mode; the switch then toggles between the two
     * views.
     */
    private fun _initAnswerLayout() {
        initAnswerLayout()
        onSwitchChanged(false)
        binding.homeworkCheckScShowAnswer.setOnCheckedChangeListener { _, isChecked ->
            onSwitchChanged(isChecked)
        }

    }

    private fun onSwitchChanged(isChecked: Boolean) {
        if (isChecked) {
            currentIsShowingAnswer()
        } else {
            currentIsShowingHomeworkCheck()
        }
    }

    /**
     * Answer mode hides owner change, delete and the wrong-question sheet, shows the analysis
     * container and loads the current page's answer.
     */
    private fun currentIsShowingAnswer() {
        isShowingAnswer = true
        visible(binding.homeworkCheckVAnswerRoot)
        invisible(binding.homeworkCheckVCheckRoot)
        invisible(binding.homeworkDetailIvEdit)
        invisible(binding.homeworkDetailIvDelete)
        gone(binding.homeworkDetail2VRoot)
        visible(binding.homeworkAnalysisVAnswerDetail)
        loadAnswer()
    }

    /**
     * The polling timer is left running too, so a result can still arrive through
     * onPigaiStateChanged.
     */
    private fun currentIsShowingHomeworkCheck() {
        isShowingAnswer = false

        binding.homeworkCheckVAnswerRoot.invisible()
        binding.homeworkCheckVCheckRoot.visible()

        binding.homeworkDetailIvEdit.visible()
        binding.homeworkDetailIvDelete.visible()

        binding.homeworkDetail2VRoot.visible()
        binding.homeworkAnalysisVAnswerDetail.gone()

        //这里不清空webview loading
    }

    /**
     * Retries every 1000 ms with the spinner visible until the answer page reports ready, then
     * aligns the web view with the photo and sends the data to the page's setData function.
     */
    private fun displayAnswer(jiexiImg: JiexiImg) {
        Logger.d("displayAnswer,start")
        if (answerWebViewReady.get().not()) {
            Logger.d("displayAnswer,webview is not ready")
            binding.homeworkCheckVAnswerPbLoading.visible()
            mHandler?.postDelayed(
                { displayAnswer(jiexiImg) },
                1000
            )
            return
        }
        val wbView = binding.homeworkCheckVAnswerVState12Webview

        val pv =
            homeworkPagerAdapter?.targetViewHolder(binding.homeworkDetail2VpHomeworks.currentItem)?.pv

        val size = pv?.bitmapRect()
        var topMargin = 0
        wbView.marginTopUnCheck(0)
        // Alignment applies only when the result has no timu2 entries and the photo's bitmap size
        // is known; the margin is reset to 0 first so a previous page's offset does not carry
        // over.
        if (jiexiImg.timu2.isEmpty() && size != null && size.first > 0 && size.second > 0) {
            // first is treated as width: a 2000x1000 bitmap on a 1080 px screen gives height 540;
            // in an 1800 px view the margin is 630 and the web view height becomes 1800.
            val bitmapRatio = size.first * 1.0f / size.second
            val width = screenWidth()
            val bitmapHeight = width / bitmapRatio.toFloat()
            if (bitmapHeight > 0) {
                // Posted to the photo view so measuredHeight is read after layout; a bitmap taller
                // than the view (diff ≤ 0) leaves the margin at 0.
                pv!!.post {
                    val viewHeight = pv.measuredHeight
                    val diffHeight = viewHeight - bitmapHeight
                    if (diffHeight > 0) topMargin = (diffHeight / 2).toInt()

                    if (topMargin > 0) {
                        wbView.marginTopUnCheck(topMargin)
                    }

                    if (viewHeight > 0) {
                        wbView.newHeight(viewHeight)
                    }
                }
            }

        }

        Logger.d("displayAnswer,webview is ready")

        binding.homeworkCheckVAnswerVState12.visible()
        binding.homeworkCheckVAnswerVState3.invisible()
        val jsonString = GsonUtils.toJson(jiexiImg)

        binding.homeworkCheckVAnswerPbLoading.invisible()
        // setData runs 200 ms later so the margin and height set above can take effect first.
        wbView.postDelayed({
            wbView.evaluateJavascript("javascript:setData(${jsonString},0)", jsValCallback)
        }, 200)

        answerIsShown = true
    }

    //在setdata时需要根据图片的位置设置顶部的margin
    private fun loadAnswer() {
        // A different page clears answerIsShown so its own answer is loaded instead of reusing the
        // previous page's.
        if (binding.homeworkDetail2VpHomeworks.currentItem != currentIsShowingAnswerPosition) {
            answerIsShown = false
        }
        currentIsShowingAnswerPosition = binding.homeworkDetail2VpHomeworks.currentItem



        Logger.d("loadAnswer")

        // The old timer is cancelled before anything else, so switching pages never leaves two
        // polls running.
        loadAnswerTimer?.cancelOuter()
        loadAnswerTimer = null

        val homework =
            homeworks[binding.homeworkDetail2VpHomeworks.currentItem]

        // Same page already displayed: only the answer state is made visible again.
        if (answerIsShown) {
            binding.homeworkCheckVAnswerVState12.visible()
            binding.homeworkCheckVAnswerVState3.invisible()
            return
        }

        if (homework.jiexiImg != null) {
            Logger.d("loadAnswer displayAnswer")
            displayAnswer(homework.jiexiImg!!)
        } else {
            binding.homeworkCheckVAnswerPbLoading.invisible()
            binding.homeworkCheckVAnswerVState12.visible()
            binding.homeworkCheckVAnswerVState3.invisible()


            // RemainTimer(0) counts down zero seconds, so onFinish starts the first poll almost at
            // once and retries follow from there.
            loadAnswerTimer =
                RemainTimer(0).apply {
                    init(homework.id, binding.homeworkCheckVAnswerVState3PbProcess)
                    start()
                }
            Logger.d("loadAnswer loadAnswerTimer start")

        }

    }

    private fun showChangeAnswerDialog(count: Int) {


        // Created once; both callbacks look up the timu2 id by position on the page shown when the
        // callback runs, and an out-of-range position or empty id shows an error toast.
        if (changeAnswerDialog == null) {
            changeAnswerDialog = HomeworkCheckChangeAnswerDialog()
            changeAnswerDialog?.onChangeAnswer { position, str ->
                val timu2Id =
                    homeworks[binding.homeworkDetail2VpHomeworks.currentItem]?.jiexiImg?.timu2?.getOrNull(
                        position.toInt()
                    )?.id
                if (timu2Id.isNullOrEmpty()) {

                    toastCError("数据异常!")
                } else {
                    // false means an edited answer, true means restoring the initial one; see
                    // changeAnswerReal.
                    changeAnswerReal(timu2Id, str, false)
                }

            }
            changeAnswerDialog?.onResetAnswer { position, str ->
                val timu2Id =
                    homeworks[binding.homeworkDetail2VpHomeworks.currentItem]?.jiexiImg?.timu2?.getOrNull(
                        position.toInt()
                    )?.id
                if (timu2Id.isNullOrEmpty()) {
                    toastCError("数据异常!")
                } else {
                    changeAnswerReal(timu2Id, str, true)
                }

            }
        }
        val jiexiImg = homeworks[binding.homeworkDetail2VpHomeworks.currentItem]?.jiexiImg
        // The dialog needs the current page's AI result; without it the tap only shows a wait
        // message.
        if (jiexiImg == null) {
            toastCError("请等待数据加载完成!")
            return
        }
        changeAnswerDialog!!.setInfo(jiexiImg, count)
        changeAnswerDialog!!.show(supportFragmentManager, "dialog_change_answer")


    }

    private fun initAnswerLayout() {
        val wbView = binding.homeworkCheckVAnswerVState12Webview


        // Headers are built once and reused for the page load below.
        if (mRequestHeaders == null) {
            mRequestHeaders = HashMap<String, String>()
            mRequestHeaders?.put("VERA","${AppInfoProvider.getInstance().versionCode()}")
        }


        wbView.settings.javaScriptEnabled = true
        wbView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        wbView.settings.javaScriptCanOpenWindowsAutomatically = true

        wbView.settings.useWideViewPort = true
        wbView.settings.loadWithOverviewMode = true

        // 禁用file域潜在的安全问题
        wbView.settings.allowFileAccessFromFileURLs = false
        wbView.settings.allowUniversalAccessFromFileURLs = false


        wbView.settings.allowFileAccess = true

        wbView.settings.pluginState = WebSettings.PluginState.ON

        wbView.settings.setSupportZoom(true)
        wbView.settings.builtInZoomControls = true
        wbView.settings.displayZoomControls = false

        wbView.settings.minimumFontSize = 1
        wbView.settings.minimumLogicalFontSize = 1
        wbView.settings.textZoom = 100

        if (AppInfoProvider.getInstance().devVersion()) {
            wbView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        } else {
            wbView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        wbView.settings.domStorageEnabled = true

        //开启database storage API功能

        wbView.settings.databaseEnabled = true

        wbView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        //注入js Bridge
        jsTool = JSTools()
        // The page calls fetchJiexiInfo, showEditDialog and popDetail on this object through the
        // name "android".
        wbView.addJavascriptInterface(jsTool!!, "android")


        wbView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Marks the answer page ready; displayAnswer calls waiting on this flag proceed on
                // their next retry.
                answerWebViewReady.set(true)
            }
        })

        val config = ConfigManager.fetchConfigInternal()
        var url = ""
        if (config != null) {
            // The URL comes from the "homework_analysis" entry of the cached config; without
            // config or entry an empty URL is loaded.
            url = config.tpl["homework_analysis"] ?: ""
            com.jj.o5wang.bookinfo.compat.Logger.d("服务端返回的URL:$url")
        }

        wbView.loadUrl(url, mRequestHeaders!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPigaiStateChanged(ev: PigaiStateChangedEvent3) {
        val imgId = ev.imgId
        val jiexiImg = ev.jiexiImg
        for (k in homeworks) {
            if (k.id == imgId) {
                k.jiexiImg = jiexiImg
                displayAnswer(jiexiImg!!)
            }
        }
    }

    /**
     * A new Lazy is built on each call, so value reads the pager's item at that moment and is
     * never shared between calls.
     */
    private fun currentPosition(): Lazy<Int> = lazy {
        binding.homeworkDetail2VpHomeworks.currentItem
    }

    /**
     * reset only changes the status text; on success the edited entry's a is updated, the answer
     * view redrawn and the dialog closed.
     */
    private fun changeAnswerReal(id: String, newAnswer: String, reset: Boolean = false) {
        val operMsg = if (reset) {
            val oldAnswer = homeworks.getOrNull(currentPosition().value)?.jiexiImg?.answer
            "恢复初始答案"
        } else {
            "修改答案"
        }
        showLoading("${operMsg}中")
        Coroutines.async(this) {
            com.jj.o5wang.add_question.changeAnswerReal(id, newAnswer)
        }.onSuccess {
            hideLoading()
            ToastUtil.toastCS("${operMsg}成功", true)
            val pos = binding.homeworkDetail2VpHomeworks.currentItem
            val fakeHomework = homeworks[pos]
            val stids = ArrayList<JiexiImgTimu2>()
            // stids is a new list holding the same entry objects, so setting a on the match
            // changes fakeHomework.jiexiImg itself; nothing is redrawn when timu2 is empty.
            fakeHomework.jiexiImg?.timu2?.takeIf { it.isNotEmpty() }?.let {
                stids.addAll(it)
            }?.also {
                val find = stids.find { it.id == id }
                find?.let {
                    it.a = newAnswer
                }

                Logger.d("changedAnswer:${json(fakeHomework.jiexiImg)}")
                displayAnswer(fakeHomework.jiexiImg!!)
                //关闭答案修改的对话框
                runCatching {
                    changeAnswerDialog?.dismiss()
                }
            }
        }.onError {
            hideLoading()
            ToastUtil.toastCS("${operMsg}失败:$it", false)
        }.start()
    }

    /**
     * Must run first in init: later setup reads these fields, and mVAnalysisDetail is lateinit.
     */
    private fun preViewBind() {
        mVBootomLayer = binding.homeworkRecord3VBottomLayer
        mVAnalysisDetail = binding.homeworkAnalysisVAnswerDetail
        mMiAnswerDetailIndicator = binding.homeworkAnalysisMiAnswerDetailIndictor
        mVpAnswerDetail = binding.homeworkAnalysisVpAnswerDetail
    }

    /**
     * 从问题跳转到解析页面
     */
    private fun pendingToJiexiPage(timuId: String) {
        val pos = binding.homeworkDetail2VpHomeworks.currentItem
        val fakeHomework = homeworks[pos]
        val jiexiImg = fakeHomework.jiexiImg
        val timu = jiexiImg?.timu
        var foundQuestion: Question? = null
        var questionIndex = -1
        // Example: timu ids [a, b, b] with timuId b opens index 1.
        timu?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, question ->
            if (foundQuestion == null && TextUtils.equals(timuId, question.timuid)) {
                foundQuestion = question
                questionIndex = index
                return@forEachIndexed
            }
        }
        foundQuestion?.also {
            onJiexiClicked(it, questionIndex)
        }
    }

    fun onJiexiClicked(question: Question, pos: Int) {
        toAnalysisPage2(question, pos)
    }

    /**
     * 答案解析
     */
    private fun toAnalysisPage2(data: Question, pos: Int) {
        // Returns without a result for the current page; otherwise copies its questions, records
        // the page and start index, rebuilds the pager if needed and expands the sheet.
        val currentItem = binding.homeworkDetail2VpHomeworks.currentItem
        val fakeHomework = homeworks[currentItem]
        val jiexiImg = fakeHomework.jiexiImg ?: return
        val timu = jiexiImg.timu
        val questionImageUrl = jiexiImg.img
        val jiexiImageUrl = if (!TextUtils.isEmpty(jiexiImg.img_answer)) {
            jiexiImg.img_answer
        } else ""
        val questions = ArrayList<Question>()
        if (!ListUtils.isEmpty(timu)) {
            timu?.also {
                questions.addAll(it)
            }
        }
        mQuestions = questions
        mPage = binding.homeworkDetail2VpHomeworks.currentItem
        mDefaultSelectIndex = pos
        initAnswerDetail(questions)
        //展示答案解析
        showAnswerDetailLayout()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAnswerDetailLayout() {
        //屏蔽掉放在答案解析上面任何的点击事件
        mVAnalysisDetail!!.setOnClickListener { view: View? -> }
        //设置答案解析的高度
        val layoutParams = mVAnalysisDetail!!.layoutParams
        if (null != layoutParams) {
            // Example: a 2400 px screen with a 120 px navigation bar and an 80 px status bar gives
            // 2200 px.
            layoutParams.height = (screenHeight(this@HomeworkDetail2Activity) - ImmersionBar.getNavigationBarHeight(this@HomeworkDetail2Activity) - ImmersionBar.getStatusBarHeight(this@HomeworkDetail2Activity))
            mVAnalysisDetail!!.layoutParams = layoutParams
        }
        //弹起答案解析
        mAnswerBottomSheetBehavior = BottomSheetBehavior.from(mVAnalysisDetail!!)
        mAnswerBottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(@NonNull bottomSheet: View, newState: Int) {
                Logger.d("onStateChanged:newState=$newState")
                // Any state except hidden shows the tap-blocking bottom layer and the sheet's
                // status bar colour; hidden removes both.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mVBootomLayer!!.visibility = View.INVISIBLE
                    changeStatusBarForBootomLayer(false)
                } else {
                    mVBootomLayer!!.visibility = View.VISIBLE
                    changeStatusBarForBootomLayer(true)
                }
            }

            override fun onSlide(@NonNull bottomSheet: View, slideOffset: Float) {}
        })
        // Collapsed is not skipped, but the sheet is shown by setting expanded and hidden
        // directly.
        mAnswerBottomSheetBehavior!!.setSkipCollapsed(false)
        mAnswerBottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * 显示答案解析
     */
    private fun showAnswerDetailLayout() {
        if (null != mAnswerBottomSheetBehavior) {
            // A collapsed sheet is left as it is; a hidden or expanded one is set to expanded.
            if (mAnswerBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) return
            mAnswerBottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * 隐藏答案解析
     */
    private fun hideAnswerDetailLayout() {
        if (null != mAnswerBottomSheetBehavior) {
            mAnswerBottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    private fun changeStatusBarForBootomLayer(show: Boolean) {
        // Re-initialising ImmersionBar is skipped when the requested state matches the last one.
        if (mPrevShow == show) return
        val colorId = if (show) R.color.bg_homework_record else R.color.pure_white
        mPrevShow = show
        Logger.d("ImmersionBar.init()")
        ImmersionBar.with(this)
                .statusBarColor(colorId)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init()
    }

    /**
     * 答案解析布局是否显示
     */
    private fun answerDetailLayoutIsShowing(): Boolean {
        // Collapsed, dragging and expanded all count as showing; only hidden does not.
        return null != mAnswerBottomSheetBehavior && (mAnswerBottomSheetBehavior!!.state != BottomSheetBehavior.STATE_HIDDEN)
    }

    private fun initAnswerDetail(objects: List<Question>?) {
        // The first call creates the adapter and a listener that forwards scrolling to the
        // indicator; later calls replace data and clear the detail cache only when the homework
        // page changed.
        if (null == mJiexiDetailAdapter) {
            mJiexiDetailAdapter = JiexiDetailPagerAdapter().apply {
                this.setDatas(objects)
            }
            mVpAnswerDetail!!.adapter = mJiexiDetailAdapter
            mVpAnswerDetail!!.addOnPageChangeListener(object : LazyViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    mMiAnswerDetailIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    mMiAnswerDetailIndicator?.onPageScrollStateChanged(state)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mMiAnswerDetailIndicator?.onPageSelected(position)
                    mCurrentQuestionPos = position
                }
            })
        } else {
            if (mPrevPage != mPage) {
                mJiexiDetailAdapter?.also {
                    it.setDatas(objects)
                    it.reset()
                    it.notifyDataSetChanged()
                }
            }
        }
        //初始化答案解析指示器
        initJiexiDetailIndicator(mJiexiDetailAdapter!!.count)
        // Updated only after initJiexiDetailIndicator, which skips rebuilding when mPrevPage
        // already equals mPage.
        mPrevPage = mPage
        //设置默认选中题目
        mVpAnswerDetail!!.currentItem = mDefaultSelectIndex
    }

    private fun initJiexiDetailIndicator(timus: Int) {
        // Example: first open on page 0 (mPrevPage -1) builds the indicator; reopening page 0
        // keeps it.
        if (mPrevPage == mPage) {
            return
        }
        mMiAnswerDetailIndicator!!.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0)
        commonNavigator.scrollPivotX = .35f
        commonNavigator.isFollowTouch = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return timus
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                // Titles are numbered from 1, so the first question's tab is labelled with 1.
                titleView.text = "解析${index + 1}"
                titleView.normalColor = Color.BLACK
                titleView.selectedColor = Color.BLACK
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mMiAnswerDetailIndicator!!.navigator = commonNavigator
    }

    /**
     * Shows the message as a success-style toast rather than writing to the log.
     */
    private fun log(log: String) {
        ToastUtil.toastCS(log, true)
    }

    private fun onPageChanged(position: Int) {
        // With the analysis sheet open, it reloads the analysis from the first question of the
        // shown homework page; a page without result or questions is left alone.
        if (answerDetailLayoutIsShowing()) {
            val page = binding.homeworkDetail2VpHomeworks.currentItem
            val jiexiImg = homeworks[page].jiexiImg
            if (jiexiImg == null) {
                return
            }
            if (jiexiImg.timu.isNotEmpty()) {
                onJiexiClicked(jiexiImg.timu[0], 0)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (mVAnalysisDetail != null) {
            // Example: 2400 px screen height, 80 px status bar and 98 dp at density 3 (294 px)
            // give 2026 px.
            val targetHeight =
                screenInfo().second - ImmersionBar.getStatusBarHeight(this) - ScreenUtil.dp2px(
                    98
                )
            ViewUtils.newHeight(mVAnalysisDetail, targetHeight)
        }
    }

    override val registerEventBus: Boolean = true

    /**
     * One instance per analysis web view; the page's fetchJiexiInfo call reaches the feedback
     * callback stored under this same instance in mWebViewFeedbacks.
     */
    private inner class JSToolsV2 {
        @JavascriptInterface
        fun fetchJiexiInfo() {
            Logger.d("JSTool2.fetchJiexiInfo()")
            if (mHandler != null) {
                // Inside the posted lambda this still refers to the JSToolsV2 instance, which is
                // the key used for the lookup.
                mHandler!!.post {
                    if (this@HomeworkDetail2Activity.destroyed()) {
                        return@post
                    }
                    mJiexiDetailAdapter?.let { adapter2 ->
                        val mWebViewFeedback = adapter2.mWebViewFeedbacks[this]
                        if (mWebViewFeedback != null) {
                            Logger.d("JSTool2.fetchJiexiInfo() mWebViewFeedback.onSuccess")
                            mWebViewFeedback.onSuccess(Unit)
                        }
                    }
                }
            }
        }

    }

    /**
     * Bridge for the answer page; each call is re-posted to the main thread and dropped if the
     * screen is already destroyed.
     */
    inner class JSTools {
        @JavascriptInterface
        fun fetchJiexiInfo() {
            Logger.d("fetchJiexiInfo:")
            if (mAnswerHandler != null) {
                mAnswerHandler!!.post {
                    if (this@HomeworkDetail2Activity.destroyed()) {
                        return@post
                    }
                    answerWebViewReady.set(true)
                }
            }
        }


        /**
         * index is the timu2 position the page wants to edit; showChangeAnswerDialog resolves it
         * against the current homework.
         */
        @JavascriptInterface
        fun showEditDialog(index: Int) {
            if (mAnswerHandler != null) {
                mAnswerHandler?.post {
                    if (this@HomeworkDetail2Activity.destroyed()) {
                        return@post
                    }
                    showChangeAnswerDialog(index)
                }
            }
        }

        @JavascriptInterface
        fun popDetail(timuId: String?) {
            // Taps are throttled per question id: when FastClickCheckerProxy.check returns true
            // for the id's hash, the request is dropped.
            if (mAnswerHandler != null) {
                mAnswerHandler?.post {
                    /**对查看解析的频繁点击做出了限制*/
                    if (timuId != null) {
                        val hashCode = timuId.hashCode()
                        if (FastClickCheckerProxy.check(hashCode)) {
                            return@post
                        }
                    }

                    pendingToJiexiPage(timuId ?: "")
                }
            }
        }
    }

    /**
     * 作业详情 Adapter
     */
    inner class HomeworkDetailPagerAdapter :
        PagerAdapter() {
        inner class ViewHolder {
            var root: View? = null
            var pv: QuestionImageView? = null
            var err: ErrorLayout? = null
            var loading: View? = null
            var vPlaceHolder: View? = null
            /**
             * Drops the view references so a replaced or destroyed holder keeps no views.
             */
            fun clean() {
                root = null
                pv = null
                err = null
                loading = null
                vPlaceHolder = null
            }
        }

        private val viewHolders = LinkedHashMap<Int, ViewHolder>()
        private val homeworkDetailInfos = LinkedHashMap<String, HomeworkDetailInfo>()//homeworkId,homeworkDetailInfo

        fun targetViewHolder(position: Int): ViewHolder? {
            return viewHolders[position]
        }

        override fun getCount(): Int {
            return homeworkIds.size
        }

        /**
         * Acts on the holder of the pager's current item, highlighting cuotiId on its photo if the
         * page view exists.
         */
        fun highlight(cuotiId: String, pos: Int) {
            val currentItem = binding.homeworkDetail2VpHomeworks.currentItem
            val holder = viewHolders[currentItem]
            holder?.let {
                holder.pv?.let {
                    holder.pv!!.highlight(cuotiId)
                }
            }
        }

        fun homeworkDetailInfo(position: Int): HomeworkDetailInfo? {
            val homeworkId = homeworkIds[position]
            return homeworkDetailInfos[homeworkId]
        }

        /**
         * True only while the page's loading view is visible; a page not yet instantiated counts
         * as idle.
         */
        fun inProgress(position: Int): Boolean {
            val holder = viewHolders[position]
            return holder != null && holder.loading != null && holder.loading!!.isVisible()
        }

        fun inProgress(): Boolean {
            return inProgress(binding.homeworkDetail2VpHomeworks.currentItem)
        }

        /**
         * Removes the current page from homeworkIds, homeworks and the cache together; an empty
         * list finishes the screen, otherwise every page is recreated because getItemPosition
         * returns POSITION_NONE.
         */
        fun onHomeworkStudentChanged() {
            val position = binding.homeworkDetail2VpHomeworks.currentItem
            val homeworkId = homeworkIds[position]
            homeworkDetailInfos.remove(homeworkId)
            homeworkIds.removeAt(position)
            homeworks.removeAt(position)
            if (homeworkIds.isEmpty()) {
                finish()
            } else {
                notifyDataSetChanged()
            }
        }

        /**
         * Same removal as onHomeworkStudentChanged, keeping homeworkIds and homeworks
         * index-aligned: ids [a, b, c] with page 1 current leave [a, c].
         */
        fun onHomeworkDeleted() {
            val position = binding.homeworkDetail2VpHomeworks.currentItem
            val homeworkId = homeworkIds[position]
            Logger.d("onHomeworkDeleted:homeworkId=$homeworkId")
            homeworkDetailInfos.remove(homeworkId)
            homeworkIds.removeAt(position)
            homeworks.removeAt(position)
            if (homeworkIds.isEmpty()) {
                finish()
            } else {
                notifyDataSetChanged()
            }
        }

        /**
         * Loads the photo at screen width and original height with both Glide caches off, into the
         * zoomable view; a missing image URL shows the error layout instead.
         */
        private fun loadHomeworkPhoto(position: Int) {
            val holder = viewHolders[position] ?: return
            holder.err?.gone()
            if (holder.pv != null) {
                val homeworkId = homeworkIds[position]
                val homeworkDetailInfo = homeworkDetailInfos[homeworkId]
                val photo = homeworkDetailInfo?.img
                if (!photo.isNullOrEmpty()) {
                    holder.loading?.visible()
                    holder.err?.gone()
                    val targetWidth = this@HomeworkDetail2Activity.screenInfo().first
                    Glide.with(holder.pv!!).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .load(photo).override(targetWidth, Target.SIZE_ORIGINAL)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                if (this@HomeworkDetail2Activity.destroyed()) {
                                    return
                                }
                                // The spinner stays until the zoomable view's onReady callback,
                                // set in instantiateItem, hides it.
                                holder.pv?.setImage(ImageSource.bitmap(resource))
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                if (this@HomeworkDetail2Activity.destroyed()) {
                                    return
                                }
                                holder.loading?.gone()
                                holder.err?.visible()
                            }
                        })
                } else {
                    holder.loading?.gone()
                    holder.err?.visible()
                }
            }
        }

        /**
         * Failure hides loading and placeholder and shows the retry layout; success shows the
         * placeholder only when the page has wrong questions, then loads the photo and lets
         * onHomeworkFetched update the sheet.
         */
        internal fun onHomeworkDetailInfoFetched(position: Int, success: Boolean) {
            Logger.d("onHomeworkDetailInfoFetched")
            if (!success) {
                val holder = viewHolders[position]
                if (holder != null) {
                    holder.loading?.gone()
                    holder.vPlaceHolder?.gone()
                    holder.err?.visible()
                }
            } else {
                val homeworkDetailInfo = homeworkDetailInfo(position)
                if (!homeworkDetailInfo?.cuoti.isNullOrEmpty()) {
                    val holder = viewHolders[position]
                    if (holder != null) {
                        holder.vPlaceHolder?.visible()
                    }
                } else {
                    val holder = viewHolders[position]
                    if (holder != null) {
                        holder.vPlaceHolder?.gone()
                    }
                }
                loadHomeworkPhoto(position)

                onHomeworkFetched(position)
            }
        }

        /**
         * A null detail counts as failure; errors after the screen is destroyed are ignored.
         */
        private fun fetchHomeworkDetailInfo(position: Int) {
            Logger.d("fetchHomeworkDetailInfo")
            val homeworkId = homeworkIds[position]
            val holder = viewHolders[position]
            if (holder != null) {
                holder.loading?.visible()
            }
            Coroutines.async(this@HomeworkDetail2Activity) { HttpManager.getInstance().apiService().homeworkDetail(homeworkId).parse() }
                .onSuccess { info ->
                    info?.let { homeworkDetailInfos[homeworkId] = it }
                    onHomeworkDetailInfoFetched(position, info != null)
                }
                .onError {
                    if (this@HomeworkDetail2Activity.destroyed()) {
                        return@onError
                    }
                    onHomeworkDetailInfoFetched(position, false)
                }
                .start()
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * Builds a page's views, wires taps on questions to the wrong-question sheet and retry to
         * fetch or reload, then either fetches the detail or reuses the cached one at once.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            Logger.d("instantiateItem [$position]")
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_o5wang_vp_homework_detail2_homework, null)
            val pv =
                view.findViewById<QuestionImageView>(R.id.item_vp_homework_detail2_homework_pv)
            val llLoading =
                view.findViewById<ErrorLayout>(R.id.item_vp_homework_detail2_homework_el)
            val pb =
                view.findViewById<ProgressBar>(R.id.item_vp_homework_detail2_homework_pb_loading)
            val vPlaceHolder =
                view.findViewById<View>(R.id.item_vp_homework_detail2_homework_v_placeholder)
            // it is the tapped question's id; it is matched against the indicator's data, and an
            // unknown id changes nothing.
            pv.onQuestionClicked {
                var position = -1
                var cuotiSelected: Cuoti? = null
                indicatorAdapter?.datas?.forEachIndexed { i, cuoti ->
                    if (it == cuoti.id) {
                        position = i
                        cuotiSelected = cuoti
                    }
                }
                if (position >= 0 && cuotiSelected != null) {
                    indicatorAdapter?.select(position)
                    this@HomeworkDetail2Activity.onWrongQuestionSelected(cuotiSelected!!)
                    mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            pv.setOnImageEventListener(object : SubsamplingScaleImageView.OnImageEventListener {
                override fun onReady() {
                    pb?.gone()
                    // Once the image is shown, the first wrong question of this page is
                    // highlighted.
                    val cuotiId = homeworkDetailInfo(position)?.cuoti?.firstOrNull()?.id
                    if (!cuotiId.isNullOrEmpty()) {
                        pv.highlight(cuotiId)
                    }
                }

                override fun onImageLoaded() {
                }

                override fun onPreviewLoadError(e: Exception?) {
                }

                override fun onImageLoadError(e: Exception?) {
                }

                override fun onTileLoadError(e: Exception?) {
                }

                override fun onPreviewReleased() {
                }
            })
            // Retry refetches when no detail is cached, otherwise only reloads the photo.
            llLoading.init(R.drawable.o5wang_img_network_error, "加载失败!", "点击重试") {
                viewHolders[position]?.err?.gone()
                if (homeworkDetailInfo(position) == null) {
                    fetchHomeworkDetailInfo(position)
                } else {
                    loadHomeworkPhoto(position)
                }
            }
            val holder = ViewHolder().apply {
                root = view
                this.pv = pv
                err = llLoading
                loading = pb
                this.vPlaceHolder = vPlaceHolder
            }
            // A holder left at this position from an earlier instance is cleaned before being
            // replaced.
            viewHolders[position]?.clean()
            viewHolders[position] = holder
            if (homeworkDetailInfo(position) == null) {
                fetchHomeworkDetailInfo(position)
            } else {
                onHomeworkDetailInfoFetched(
                    position,
                    true
                )
            }
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            viewHolders.remove(position)?.clean()
            container.removeView(`object` as View)
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged recreate every page, which keeps positions
         * correct after a removal.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        fun delete(cuoidId: String) {

        }
    }

    /**
     * 解析相关页面适配器
     */
    private inner class JiexiDetailPagerAdapter : PagerAdapter() {
        private val mWebViewCaches = SparseArray<WebView>()
        private val mErrorViewCaches = SparseArray<View>()
        /**
         * Keyed by the bridge object so the page's fetchJiexiInfo call finds the callback passed
         * to initWebView.
         */
        val mWebViewFeedbacks: MutableMap<JSToolsV2, OnRequestListener<Any>?> = HashMap()
        private val mWebViewJSTools = SparseArray<JSToolsV2>()
        private var mDatas: List<Question>? = null
        private var mMarginBottom = 0
        private var mPage = 0
        private var mRequestHeaders: MutableMap<String, String>? = null
        /**
         * Details cached by position; reset clears them when the analysis is rebuilt for another
         * homework page.
         */
        internal val mJiexiDetaionInfoCaches = SparseArray<JiexiDetailInfo>()
        var jsValCallback = ValueCallback<String> {}
        fun reset() {
            mJiexiDetaionInfoCaches.clear()
        }

        /**
         * Null when the current page is outside the data list or no data is set.
         */
        fun getCurrentShowingTimuId(): String? {
            val currentItem = mVpAnswerDetail!!.currentItem
            return if (currentItem < 0 || mDatas == null || currentItem >= mDatas!!.size) {
                null
            } else mDatas!![currentItem].timuid
        }

        fun getJiexiDetailInfo(index: Int): JiexiDetailInfo {
            return mJiexiDetaionInfoCaches[index]
        }

        fun showFeedbackBtn(index: Int) {
            val webView = mWebViewCaches[index] ?: return
            webView.evaluateJavascript("javascript:showFeedbackBtn()", jsValCallback)
        }

        fun snapWebView(index: Int): Bitmap? {
            val webView = mWebViewCaches[index]
            return if (webView != null) JiexiFeedbackHelper.getInstance().snapWebView(webView) else null
        }

        /**
         * Asks every cached web view to show its analysis.
         */
        fun hideNeedPayLayout() {
            val len = mWebViewCaches.size()
            for (i in 0 until len) {
                val webView = mWebViewCaches.valueAt(i)
                webView.evaluateJavascript("javascript:showAnalysis()", jsValCallback)
            }
        }

        /**
         * Drops the current page's cached detail and recreates all pages, so the detail is fetched
         * again when the page finishes loading.
         */
        fun onRequestJiexiVideo() {
            val currentItem = mVpAnswerDetail!!.currentItem
            if (currentItem < 0 || mDatas == null || currentItem >= mDatas!!.size) {
                return
            }
            mJiexiDetaionInfoCaches.remove(currentItem)
            mJiexiDetailAdapter?.notifyDataSetChanged()
        }

        /**
         * Sets video_preview_percent to 0 on every cached detail.
         */
        fun onJiexiVideoPurchased() {
            val len = mJiexiDetaionInfoCaches.size()
            for (i in 0 until len) {
                val valueAt = mJiexiDetaionInfoCaches.valueAt(i)
                valueAt?.video_preview_percent = 0
            }
        }

        fun hideFeedbackBtn(index: Int) {
            val webView = mWebViewCaches[index] ?: return
            webView.evaluateJavascript("javascript:hideFeedbackBtn()", jsValCallback)
        }

        fun getWebView(index: Int): WebView {
            return mWebViewCaches[index]
        }

        fun setDatas(datas: List<Question>?) {
            mDatas = datas
        }

        /**
         * Uses the cached detail for the index when present; otherwise fetches by the question's
         * timuid, and the wrapper stores the result in the cache before passing it on.
         */
        fun fetchJiexiDetailInfo(index: Int, listener: OnRequestListener<JiexiDetailInfo>) {
            Logger.d("fetchJiexiDetailInfo")
            val current = mDatas!![index]
            val result = mJiexiDetaionInfoCaches[index]
            if (null != result) {
                listener.onSuccess(result)
            } else {
                Logger.d("fetchJiexiDetailInfo:index=" + index)
                val ctx = this@HomeworkDetail2Activity
                HomeworkRecordHelper.getInstance().fetchAnswer(ctx, current.timuid, FetchJiexiDetailInfoListener(this, index, listener))
            }
        }

        /**
         * Configures the web view, registers a new bridge with the callback under its position,
         * and loads the timu_detail URL with the version header; a missing config or empty URL
         * stops before loading.
         */
        fun initWebView(position: Int, mWebView: WebView, callback: OnRequestListener<Any>?) {
            Logger.d("initWebView")
            if (null == mRequestHeaders) {
                mRequestHeaders = HashMap()
                val versionCode = AppInfoProvider.getInstance().versionCode()
                mRequestHeaders!!["VERA"] = versionCode.toString()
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
            mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            if (AppInfoProvider.getInstance().devVersion()) {
                mWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            } else {
                // Release builds load cached resources before the network; dev builds skip the
                // cache.
                mWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }

            val cacheDirPath = applicationContext.cacheDir.path
            val sysApiVersion = System.currentTimeMillis()
            val tools = JSToolsV2()
            // 找出序号
            val indexOfValue: Int = mWebViewCaches.indexOfValue(mWebView)
            // The position-to-bridge link is recorded only when this web view is already cached,
            // which instantiateItem does before calling here.
            if (0 <= indexOfValue) {
                val keyAt: Int = mWebViewCaches.keyAt(indexOfValue)
                mWebViewJSTools.put(keyAt, tools)
            }
            mWebViewFeedbacks[tools] = callback
            mWebView.addJavascriptInterface(tools, "android")
            mWebView.webViewClient = InitWebViewClient(sysApiVersion, callback)
            val config: Config? = ConfigManager.fetchConfigInternal()
            if (config?.tpl == null) {
                return
            }

            var url = config.tpl?.get("timu_detail") as String?
            if (null == url) {
                url = ""
            }
            Logger.d("服务端返回的URL:$url")
            if (TextUtils.isEmpty(url)) {
                return
            }
            // The flag is appended as another query parameter: "…?id=1" becomes
            // "…?id=1&hide_btn=1".
            url += "&hide_btn=1"
            mWebView.setVisibility(View.VISIBLE);
            Logger.d("[DEBUGX]mWebView.loadUrl(url,header)")
            mWebView.loadUrl(url, mRequestHeaders!!)
        }

        override fun getCount(): Int {
            return if (ListUtils.isEmpty(mDatas)) 0 else mDatas!!.size
        }

        /**
         * Caches the error and web views by position before loading, so showFeedbackBtn and
         * getWebView can find them; retry checks the network first and reloads with
         * ReloadWebViewCallback.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val contentView = LayoutInflater.from(container.context).inflate(R.layout.item_o5wang_vp_remedial_homework_detail, container, false)
            Logger.d("instantiateItem:$position")
            val loadingView = contentView.findViewById<View>(R.id.item_vp_remedial_homework_detail_rl_loading)
            val errorView = contentView.findViewById<View>(R.id.item_vp_remedial_homework_detail_fl_error)
            val retryView = contentView.findViewById<View>(R.id.item_vp_remedial_homework_detail_tv_reload)
            mErrorViewCaches.put(position, errorView)
            val webView = contentView.findViewById<WebView>(R.id.progressWebView)
            mWebViewCaches.put(position, webView)
            retryView.setOnClickListener {
                if (!isNetworkConnected()) {
                    ToastUtil.toastCS("请求失败，请检查网络连接!", false)
                    return@setOnClickListener
                }
                loadingView.visibility = View.VISIBLE
                errorView.visibility = View.GONE
                initWebView(position, webView, ReloadWebViewCallback(position, loadingView, contentView, webView, errorView))
            }
            initWebView(position, webView, InitialWebViewCallback(position, loadingView, contentView, webView, errorView))
            container.addView(contentView)
            return contentView
        }

        /**
         * Null data or web view does nothing; otherwise the detail is sent as JSON with every
         * "###_###" removed, then parsed, and shown directly when paid globally or has_buy > 0,
         * for example has_buy 1 with mPaied false.
         */
        fun initJiexiDetail(contentView: View?, result: JiexiDetailInfo?, mWebView: WebView?) {
            Logger.d("initJiexiDetail:result=" + GsonUtils.toJson(result))
            if (null == result || null == mWebView) {
                return
            }
            val json = GsonUtils.toJson(result).replace("###_###".toRegex(), "")
            Logger.d("json=$json")
            mWebView.evaluateJavascript("javascript:setQuestion($json)", jsValCallback)
            // 已付费或单题已购买时直接显示解析
            val payMode = (mPaied
                    || result.has_buy > 0)
            mWebView.evaluateJavascript("javascript:parse2()", jsValCallback)
            if (payMode) {
                mWebView.evaluateJavascript("javascript:showAnalysis()", jsValCallback)
            } else {
                mWebView.evaluateJavascript("javascript:needVip()", jsValCallback)
            }
        }

        /**
         * Drops the page's views, its bridge and feedback callback; the cached detail stays, so a
         * recreated page does not refetch.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
            mErrorViewCaches.remove(position)
            mWebViewCaches.remove(position)
            val jsTools = mWebViewJSTools[position]
            mWebViewJSTools.remove(position)
            if (jsTools != null) {
                mWebViewFeedbacks.remove(jsTools)
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        fun onJiexiPaied() {}

    }

    /**
     * Stores a successful detail in the adapter cache under its index before forwarding it;
     * failures are only forwarded.
     */
    private inner class FetchJiexiDetailInfoListener(private val pagerAdapterInner: JiexiDetailPagerAdapter, private val index: Int, private val originListener: OnRequestListener<JiexiDetailInfo>) : OnRequestListener<JiexiDetailInfo> {
        override fun onSuccess(result: JiexiDetailInfo) {
            pagerAdapterInner.mJiexiDetaionInfoCaches.put(index, result)
            originListener.onSuccess(result)
        }

        override fun onFailure(errMsg: String) {
            originListener.onFailure(errMsg)
        }

    }

    /**
     * Reacts to the first page load: on success the pager is asked to show the feedback button
     * and, without a cached detail, to fetch it 300 ms later.
     */
    private inner class InitialWebViewCallback(private val position: Int, private val loadingView: View, private val contentView: View, private val webView: WebView, private val errorView: View) : OnRequestListener<Any> {
        override fun onSuccess(result: Any) {
            Logger.e("初始化成功，下载HTML再此")
            mVpAnswerDetail?.post(Runnable {
                // The posted work is dropped if the analysis pager has left the window by then.
                if (mVpAnswerDetail?.isAttachedToWindow != true) {
                    return@Runnable
                }
                loadingView.visibility = View.GONE
                webView.visibility = View.VISIBLE
                errorView.visibility = View.GONE
                mMainThreadHandler.sendEmptyMessage(MSG_WEBVIEW_FEEDBACK_VISIBLE)
                if (null == mJiexiDetailAdapter?.mJiexiDetaionInfoCaches?.get(position)) {
                    mMainThreadHandler.sendEmptyMessageDelayed(MSG_FETCH_JIEXIS, MSG_FETCH_JIEXIS_DELAY_PER_ITEM)
                }
            })
        }

        /**
         * Shows the error view at once; the feedback message is still posted for the current page.
         */
        override fun onFailure(errMsg: String) {
            Logger.e("初始化失败")
            Logger.d("不处理")
            loadingView.visibility = View.GONE
            webView.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            mVpAnswerDetail?.post(Runnable {
                if (mVpAnswerDetail?.isAttachedToWindow != true) {
                    return@Runnable
                }
                mMainThreadHandler.sendEmptyMessage(MSG_WEBVIEW_FEEDBACK_VISIBLE)
            })
        }

    }

    /**
     * Used after a retry tap: the feedback button is shown after 500 ms and the detail fetched
     * after 300 ms when not cached.
     */
    private inner class ReloadWebViewCallback(private val position: Int, private val loadingView: View, private val contentView: View, private val webView: WebView, private val errorView: View) : OnRequestListener<Any> {
        override fun onSuccess(result: Any) {
            Logger.d("正在加载题目详情")
            webView.visibility = View.VISIBLE
            errorView.visibility = View.GONE
            mMainThreadHandler.sendEmptyMessageDelayed(MSG_WEBVIEW_FEEDBACK_VISIBLE, MSG_WEBVIEW_FEEDBACK_VISIBLE_DEFAULT_DELAY)
            val r = mJiexiDetailAdapter?.mJiexiDetaionInfoCaches?.get(position)
            if (r == null) {
                mMainThreadHandler.sendEmptyMessageDelayed(MSG_FETCH_JIEXIS, MSG_FETCH_JIEXIS_DELAY_PER_ITEM)
            } else {
                Logger.d("onSuccess:onRequestJieXi")
            }
        }

        override fun onFailure(errMsg: String) {
            Logger.d("加载页面失败:$errMsg")
            val r = mJiexiDetailAdapter?.mJiexiDetaionInfoCaches?.get(position)
            // Without a cached detail the error view returns; with one, only a toast reports the
            // failure.
            if (r == null) {
                webView.visibility = View.GONE
                errorView.visibility = View.VISIBLE
            } else {
                ToastUtil.toastCS("解析初始化失败", false)
                Logger.d("onFailure:$errMsg")
            }
        }

    }

    /**
     * 初始化WebViewClient
     */
    private inner class InitWebViewClient(private val start: Long, private val callback: OnRequestListener<Any>?) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            Logger.d("mInitWebViewClient:onPageFinished")
            mMainThreadHandler.sendEmptyMessageDelayed(MSG_PAGE_FINISHED, 100)
            callback?.onSuccess(view)
        }
    }

    /**
     * A countdown of sumTime seconds in 1 s ticks whose end runs the first poll; run requests the
     * AI result by image id and re-polls every 5 s until show_check is 0 or more. Being nested,
     * not inner, it holds no activity reference, and the progress bar is only weakly held.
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

        /**
         * Must be called before start so run has an image id to request.
         */
        fun init(imgId: String, progress: ProgressBar) {
            initProgress = progress.progress
            this.progress = WeakReference(progress)
            this.imgId = imgId
        }

        /**
         * Sets the flag that run, onFinish and retry check, so a poll already in flight stops
         * after its reply.
         */
        fun cancelOuter() {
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

        /**
         * Schedules run again after 10 * 1000 / 2 = 5000 ms, clearing earlier HandlerUtils posts
         * first.
         */
        fun retry() {
            if (canceled) return
            Logger.d("等待一半的时间后，再次请求")
            HandlerUtils.getInstance().clear()
            //等待一半时间后继续
            HandlerUtils.getInstance().postDelay(this, 10 * 1000L / 2)
        }

        /**
         * Copies each timu2 answer a into oa before posting the event that delivers the result to
         * the activity.
         */
        fun stateChanged(jiexiImg: JiexiImg) {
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
                // A null result or a negative show_check means the check is not finished yet, so
                // the poll repeats.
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

    /**
     * Page count follows the current detail's wrong questions; each page is a plain inflated item
     * with no data bound.
     */
    inner class WrongQuestionPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return currentHomeworkDetailInfo?.cuoti?.size ?: 0
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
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

/**
 * Message codes for mMainThreadHandler; the two delays are in milliseconds.
 */
private const val MSG_WEBVIEW_FEEDBACK_VISIBLE = 1
private const val MSG_FETCH_JIEXIS = 2
private const val MSG_PAGE_FINISHED = 3
private const val MSG_FETCH_JIEXIS_DELAY_PER_ITEM = 300L
private const val MSG_WEBVIEW_FEEDBACK_VISIBLE_DEFAULT_DELAY = 500L
