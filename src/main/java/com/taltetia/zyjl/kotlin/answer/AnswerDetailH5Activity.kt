/*
 * Shows a book's answers one chapter per page in a ViewPager of WebViews, behind an optional
 * parent-lock password dialog. Once unlocked, it fetches the chapter list, restores the last
 * viewed page from ReadingRecorder, and builds the pager and the chapter drawer. Each page loads
 * an HTML template URL from the config and, when it finishes, injects that chapter's answer JSON
 * through a setData script call. Page changes save the reading record and refresh the chapter
 * indicator. Visit statistics go out after a 10 s delay, or as a short-stay event on destroy, and
 * both are deduplicated by per-day SharedPreferences sets. The feedback button snapshots the
 * current page and opens a feedback screen.
 */
package com.taltetia.zyjl.kotlin.answer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Coroutines
import com.jj.common.utils.gone
import com.jj.common.utils.json
import com.jj.common.utils.toastCError
import com.jj.common.utils.visible
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.act.ParentLockActivity
import com.fenledex.jj.ad.HotPopLoader
import com.fenledex.jj.ad.factory.AdFactoryManager
import com.fenledex.jj.ad.inner.AdListenerAdapter
import com.fenledex.jj.ad.inner.AbstractADView
import com.fenledex.jj.app.MyApp
import com.fenledex.jj.bean.answer.AnswerMtjInfo
import com.fenledex.jj.bean.bookdetail.BookInfo
import com.fenledex.jj.bean.bookdetail.ReadingRecord
import com.fenledex.jj.databinding.ActivityBookAnswerH5Binding
import com.fenledex.jj.event.ParentLockStatusChangedEvent
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.newutils.ExceptionUtil
import com.fenledex.jj.newutils.FeedbackInfoProvider
import com.fenledex.jj.newutils.dialog.DialogFactory
import com.fenledex.jj.provider.ConfigProvider
import com.fenledex.jj.provider.ReadingRecorder
import com.fenledex.jj.util.FastClickCheckerProxy
import com.fenledex.jj.util.Logger
import com.fenledex.jj.util.NetUtil
import com.fenledex.jj.util.SpUtil
import com.fenledex.jj.util.ToastUtil
import com.taltetia.common.answerfeedback.ev.SnapEvent
import com.taltetia.common.answerfeedback.ui.AnswerFeedbackActivity
import com.taltetia.common.answerfeedback.ui.AnswerFeedbackListActivity
import com.taltetia.common.answerfeedback.utils.FeedbackPhotoManager
import com.taltetia.common.other.AppLockManager
import com.taltetia.common.parent.utils.UserManager
import com.taltetia.kt.utils.ViewUtils
import com.taltetia.kt.utils.screenWidth
import com.taltetia.zyjl.kotlin.KotlinBaseActivity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.braberia.compat.FileManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AnswerDetailH5Activity : KotlinBaseActivity<ActivityBookAnswerH5Binding>() {

    //跳转到指定章节 未使用
    private var move = false
    /**
     * Set together with move by moveToPosition, only when the target row lies below the visible
     * range of the chapter list.
     */
    private var mToPosition = 0
    /**
     * Both this and mLastPageIndex are copied from mAnswerIndex in initViewPagerAndIndicator;
     * mLastPageIndex is the page the pager opens on.
     */
    private var mCurrentPage = 0
    private var mLastPageIndex = 0
    override val registerEventBus= true

    private var mOnlyId: String? = null
    /**
     * Sent with the chapter request, the statistics, the feedback lookup and the feedback extras;
     * initDatas also copies it into mAnswerType.
     */
    private var mTypeid = 0

    /**
     * [com.fenledex.jj.bean.bookdetail.ReadingRecord.getAnswerType] 书籍答案类型
     */
    private var mAnswerType = 0

    private var mBookName: String? = null
    private var mAnswerAdapter: AnswerPagerAdapter? = null
    private var mMenuChapterAdapter: AnswerChapterAdapter? = null
    /**
     * Starting page: stays 0 unless queryLastIndex returns an index greater than 0.
     */
    private var mAnswerIndex = 0

    /**
     * 记录一次页面打开多个章节
     */
    private val bookChapters: MutableList<BookChapter> = ArrayList()
    private var mBookInfo: BookInfo? = null

    //临时存储已经加载过的章节答案，每个章节最多加载一次
    val chapterAnswers: MutableMap<String, ChapterAnswer> = mutableMapOf()
    /**
     * Becomes true only after a non-zero page has been posted, or found already posted today;
     * while true, a rerun of initBookChapter schedules no further upload.
     */
    private var mHasPosted = false
    private var mHasContent = 0
    private var mBookId = 0
    /**
     * Key for both ReadingRecorder.query and insertOrReplace, so it must be built in initDatas
     * before any page is restored or saved.
     */
    private var mAnswerRecord: ReadingRecord? = null
    /**
     * Set only when the chapters are shown. If they never load it stays 0, so the elapsed time in
     * postAnswerMtjLess10s is huge and no short-stay event is posted.
     */
    private var mEnterTime: Long = 0
    /**
     * Banner and popup ad views are kept so destroyAD can release them in onDestroy.
     */
    private var mAbstractBannerAdView: AbstractADView<*,*>? = null
    private var mPopupAdView: AbstractADView<*,*>? = null
    /**
     * Built lazily on the first showEnterPasswordDialog2 call and reused afterwards.
     */
    private var mUnlockParentLockDialog: AlertDialog? = null
    /**
     * Whether a correct password should also start loading chapters and ads; the commit handler
     * reads it at click time.
     */
    private var mUnlockInitAnswer = false
    private var mVPLPassword: View? = null
    private var mEtPLPassword: EditText? = null
    private var mUnlockParentLockContentView: View? = null
    private var mUnlockParentLockInputContentView: View? = null
    private var mVPLPasswordCommit: View? = null
    /**
     * Sent as "fromword" in the 10 s statistics only when not empty.
     */
    private var mSearchKey: String? = null
    /**
     * Updated by the layout listener in loadBottomBannerAd whenever the ad container's measured
     * height changes.
     */
    private var mLastAdHeight = 0
    /**
     * Stays 0 until the pager reports a selection. It drives the drawer highlight, the statistics
     * page and the page saved in onDestroy.
     */
    private var mCurrentPageIndex = 0
    /**
     * Extra HTTP headers sent with every template load in initWebView.
     */
    private val webHeaderParams: MutableMap<String, String> = mutableMapOf<String, String>().apply {
        //网页客户端版本
        put("VERA", AppInfoProvider.instance.versionCode().toString())
    }

    /**
     * Main-looper handler on which PixelCopy delivers its result, so the snapshot callback can
     * touch views and start activities.
     */
    private val snapHandler: Handler = Handler(Looper.getMainLooper())


    override fun viewBinding(inflater: LayoutInflater): ActivityBookAnswerH5Binding {
        return ActivityBookAnswerH5Binding.inflate(inflater)
    }

    /**
     * White status and navigation bars with dark icons; fitsSystemWindows keeps the content below
     * the bars.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.pure_white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white)
            .fitsSystemWindows(true)
            .init()
    }

    private fun initDatas() {
        mBookName = intent.getStringExtra("bookname")
        mOnlyId = intent.getStringExtra("only_id")
        mSearchKey = intent.getStringExtra("SEARCH_KEY")
        mTypeid = intent.getIntExtra("type_id", 0)
        mAnswerType = mTypeid
        mBookInfo = intent.getParcelableExtra("BOOK_INFO")
        mHasContent = intent.getIntExtra("HAS_CONTENT", 0)
        mBookId = intent.getIntExtra("shareid", 0)
        // A fresh record on every open. The stored answer type is mAnswerType shifted by a fixed
        // constant, and queryLastIndex and saveAnswerPageIndex must use this same record.
        mAnswerRecord = ReadingRecord()
        mAnswerRecord!!.answerType = mAnswerType + 2000000000
        mAnswerRecord!!.onlyid = mOnlyId
        mAnswerRecord!!.bookid = mBookId
        val uid = UserManager.getInstance().uid
        mAnswerRecord!!.uid = uid
    }

    /**
     * 结果值是最后查看的页码
     */
    private fun queryLastIndex(): Int {
        // Returns -1 when nothing was saved; initBookChapter treats -1 and 0 alike and opens on
        // the first page.
        val query = ReadingRecorder.getInstance().query(mAnswerRecord)
        return if (query != null) query.index else -1
    }

    override fun init() {
        // initDatas runs first because the lock check and the chapter fetch both need the book id,
        // type id and record.
        initDatas()
        initViews()
        val parentLockState = initParentLock()
        // When the lock is on, loading waits until onParentPasswdCorrect(true) runs after the
        // correct password.
        if (!parentLockState) {
            fetchBookChapterInfo()
            loadBottomBannerAd()
            loadPopAd()
        }
    }


    private fun changeNewParentLockState(locked: Boolean) {
        binding.answerDetail2ToolbarIvParentLock.setImageResource(
            if (locked)
                R.drawable.icon_navbar_lock_black_24
            else
                R.drawable.icon_navbar_unlock_black_24
        )
    }

    /**
     * 直接去家长锁页面
     */
    private fun toParentLockPage() {
        val intentParentLock = Intent(this@AnswerDetailH5Activity, ParentLockActivity::class.java)
        // Opens the parent-lock screen in mode 3.
        intentParentLock.putExtra("page_type", 3)
        startActivity(intentParentLock)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentLockStateChanged(event: ParentLockStatusChangedEvent) {
        // Status 2 dismisses the dialog and shows the unlocked icon. Status 1 shows the dialog
        // with initAnswer false, so a correct password does not refetch content already loaded.
        // Any other status is ignored.
        if (event.mStatus == 2) {//已解锁
            DialogFactory.dismiss(mUnlockParentLockDialog)
            changeNewParentLockState(false)
        } else if (event.mStatus == 1) {
            showEnterPasswordDialog2(false)
            changeNewParentLockState(true)
        }
    }

    private fun showEnterPasswordDialog2(initAnswer: Boolean) {
        // The dialog is built once and reused. Its commit handler reads the initAnswer of the
        // latest call.
        mUnlockInitAnswer = initAnswer
        // The first call inflates, wires and shows the dialog; later calls only show the same
        // instance again.
        if (null == mUnlockParentLockDialog) {
            run {
                val inflatedView = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_answer_detail2_new_parent_unlock, null)
                val vClose = inflatedView.findViewById<View>(R.id.dialog_parent_lock_iv_close)
                val vBack = inflatedView.findViewById<View>(R.id.dialog_parent_lock_iv_back)
                mUnlockParentLockInputContentView=inflatedView.findViewById<View>(R.id.dialog_parent_lock_v_content)
                mEtPLPassword = inflatedView.findViewById<EditText>(R.id.dialog_parent_lock_et_password_lock)
                mVPLPasswordCommit=inflatedView.findViewById<View>(R.id.dialog_parent_lock_tv_password_lock_unlock)

                //密码输入区域
                mUnlockParentLockInputContentView?.apply {
                    //修改展示的宽度
                    with(ViewUtils) { newWidth(screenWidth(this@AnswerDetailH5Activity)*3/4) }
                }
                // Close and back both finish the activity, so the answers can only be reached
                // through the password.
                vClose.setOnClickListener { finish() }
                vBack.setOnClickListener { finish() }


                //密码提交
                mVPLPasswordCommit?.setOnClickListener {
                    // A click the fast-click checker reports is ignored, so double taps do not
                    // verify twice.
                    if (FastClickCheckerProxy.check(it)) {
                        return@setOnClickListener
                    }
                    mEtPLPassword?.apply {
                        // Characters up to the space code are trimmed, so whitespace-only input
                        // counts as empty.
                        val passwordValue = text.toString().trim { it <= ' ' }
                        if (TextUtils.isEmpty(passwordValue)) {
                            ToastUtil.toastCS("密码不能为空", false)
                            return@setOnClickListener
                        }
                        // A correct password clears the field, unlocks temporarily, runs the
                        // follow-up and dismisses the dialog; a wrong one keeps the dialog open.
                        if (AppLockManager.getInstance().passwordCorrect(passwordValue)) {
                            mEtPLPassword?.setText("")
                            ToastUtil.toastCS("家长锁密码正确!", true)
                            //解锁
                            AppLockManager.getInstance().tempUnlock()
                            //密码正确之后的操作
                            onParentPasswdCorrect(mUnlockInitAnswer)
                            // do unlock
                            DialogFactory.dismiss(mUnlockParentLockDialog)
                        } else {
                            ToastUtil.toastCS("家长锁密码错误", false)
                        }
                    }
                }

                //对话框
                mUnlockParentLockDialog = AlertDialog.Builder(this).setView(inflatedView)
                    .setCancelable(false)
                    .setOnKeyListener { _, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                            // The dialog is not cancelable, so this listener handles back: it
                            // dismisses the dialog and leaves the activity. Returning false still
                            // lets the event pass on.
                            DialogFactory.dismiss(mUnlockParentLockDialog)
                            finish()
                        }
                        false
                    }
                    .setOnDismissListener { _ ->
                    }
                    .create()

                //展示对话框
                mUnlockParentLockDialog?.show()
                // The window is sized after show(): full screen, centred, with a colourless
                // background so only the inflated layout is visible.
                mUnlockParentLockDialog?.window?.apply {
                    //占满窗口
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    //最中间显示
                    setGravity(Gravity.CENTER)
                    //设置背景
                    setBackgroundDrawable(ColorDrawable())
                }
            }
        } else {
            // Showing the reused dialog keeps any text still in the field; the field is cleared
            // only after a correct password.
            mUnlockParentLockDialog?.show()
        }
    }

    private fun onParentPasswdCorrect(initAnswer: Boolean) {
        // False when the dialog came from a lock event while answers were already loaded.
        if (initAnswer) {
            fetchBookChapterInfo()
            loadBottomBannerAd()
            loadPopAd()
        }
    }

    private fun initViews() {
        // 返回
        with(ViewUtils) { binding.answerDetail2ToolbarIvBack.onClick {
            finish()
        } }

        // 目录
        with(ViewUtils) { binding.answerDetail2LlMenu.onClick {
            // Menu taps are ignored while the navigation menu layer is visible.
            if (binding.answerDetail2LlNavigationMenu.visibility == View.VISIBLE) {
                return@onClick
            }
            if (binding.answerDetail2AnswerDrawer.isDrawerOpen(Gravity.RIGHT)) {
                binding.answerDetail2AnswerDrawer.closeDrawer(Gravity.RIGHT)
            } else {
                // The adapter exists only after the chapters have loaded, so an early tap does
                // nothing.
                if (null == mMenuChapterAdapter) {
                    return@onClick
                }
                // The list is scrolled toward the current page and that row highlighted before the
                // drawer opens.
                moveToPosition(binding.answerDetail2RvMenuChapters, binding.answerDetail2RvMenuChapters.layoutManager as LinearLayoutManager, mCurrentPageIndex)
                mMenuChapterAdapter?.select(mCurrentPageIndex)
                binding.answerDetail2AnswerDrawer.openDrawer(Gravity.RIGHT)
            }
        } }

        // 反馈
        with(ViewUtils) { binding.answerDetail2ToolbarVFeedback.onClick {
            toFeedbackActivity()
        } }
    }

    /**
     * Does nothing if the adapter or the current page's WebView is not there. Otherwise the
     * WebView is snapshotted and the screen opened from the snapshot callback.
     */
    private fun toFeedbackActivity() {
        mAnswerAdapter?.apply {
            webview(binding.answerDetail2AnswerVpager.currentItem)?.apply {
                snapView(this) { bitmap, err ->
                    if (bitmap != null) {
                        val snapFile: File? =
                            FileManager.save(FileManager.innerCacheDir("answer_detail_web_snap"), bitmap)
                        val snapImagePath: String = snapFile?.let {
                            Logger.d("snapFile != null")
                            it.absolutePath
                        } ?: ""
                        Logger.d("snapImagePath=${snapImagePath}")
                        var toActivity: Class<*>
                        // With no past feedback for this book and type, the new-feedback form
                        // opens; otherwise the feedback list opens.
                        val historyNum =  FeedbackInfoProvider.getInstance().getNumByBookId(mBookId, mTypeid)
                        toActivity = if (historyNum <= 0) {
                            AnswerFeedbackActivity::class.java
                        } else {
                            AnswerFeedbackListActivity::class.java
                        }
                        Intent(this@AnswerDetailH5Activity, toActivity).apply {
                            putExtra("answer_feedback2_bookid", mBookId)
                            putExtra("answer_feedback2_typeid", mTypeid)
                            putExtra("answer_feedback2_answer_url", snapImagePath)
                            //从1开始
                            putExtra("answer_feedback2_page", binding.answerDetail2AnswerVpager.currentItem + 1)
                        }.let {
                            startActivity(it)
                        }
                    } else {
                        // A PixelCopy failure passes an empty message, which is shown as the
                        // generic text.
                        ToastUtil.toastCS(if (err.isEmpty()) "未知错误" else err, false)
                    }
                }
            }
        }
    }

    private fun initParentLock(): Boolean {
        // The result drives the toolbar icon, whether the dialog opens, and the return value that
        // init uses to defer loading.
        val appLockEnabledCheck = AppLockManager.getInstance().appLockEnabledCheck()
        changeNewParentLockState(appLockEnabledCheck)
        if (appLockEnabledCheck) {
            showEnterPasswordDialog2(true)
        }
        with(ViewUtils) { binding.answerDetail2ToolbarIvParentLock.onClick {
            toParentLockPage()
        } }
        return appLockEnabledCheck
    }

    /**
     * 恢复阅读记录
     * 导航
     * 加载VP
     */
    private fun initBookChapter() {
        // Only an index above 0 overrides mAnswerIndex; -1 and 0 keep the first page.
        val lastIndex = queryLastIndex()
        if (lastIndex > 0) {
            mAnswerIndex = lastIndex
        }
        initIndicator(mAnswerIndex)
        //初始化导航栏
        initNavigationMenu()
        //加载VP
        initViewPagerAndIndicator()
        // Start of the stay used by the short-stay check in onDestroy.
        mEnterTime = System.currentTimeMillis()
        // Once a non-zero page has been recorded as posted, no second 10 s upload is scheduled.
        if (mHasPosted) {
            return
        }
        pendingUploadMtj()
    }

    /**
     * On a reused adapter only the default index and a notify are needed. The first time, the
     * adapter is created, attached and given the page listener.
     */
    private fun initViewPagerAndIndicator() {
        mLastPageIndex = mAnswerIndex
        mCurrentPage = mLastPageIndex
        mAnswerAdapter?.apply {
            // 必须放到前面
            this.setDefaultPageIndex(mLastPageIndex)
            //数据源换了以后必须notify
            this.notifyDataSetChanged()
        } ?: run {
            mAnswerAdapter = AnswerPagerAdapter()
            //必须放到前面
            mAnswerAdapter?.setDefaultPageIndex(mLastPageIndex)
            // Keeps two pages on each side alive, so up to five WebViews can exist at once.
            binding.answerDetail2AnswerVpager.offscreenPageLimit = 2
            binding.answerDetail2AnswerVpager.adapter = mAnswerAdapter
            binding.answerDetail2AnswerVpager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    binding.answerDetail2AnswerPageIndictor.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                // The listener runs on every selection, including the one from restoring the saved
                // page below. Each selection writes the reading record.
                override fun onPageSelected(pos: Int) {
                    binding.answerDetail2AnswerPageIndictor.onPageSelected(pos)
                    // 记录
                    mCurrentPageIndex = pos
                    //保存阅读记录
                    saveAnswerPageIndex(pos)
                    //指示器
                    initIndicator(pos)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    binding.answerDetail2AnswerPageIndictor.onPageScrollStateChanged(state)
                }
            })
        }

        // The pager already starts at 0, so only a non-zero restore needs to move it.
        if (mLastPageIndex != 0) {
            binding.answerDetail2AnswerVpager.currentItem = mLastPageIndex
        }
    }

    /**
     * Out-of-range positions are ignored. Example: position 2 of 10 with an empty name shows "第3章"
     * and "【3/10】".
     */
    private fun initIndicator(position: Int) {
        bookChapters.getOrNull(position)?.apply {
            binding.answerDetail2TvChapterName.text =
                if (TextUtils.isEmpty(this.name)) "第" + (position + 1) + "章" else this.name
            binding.answerDetail2TvChapterIndicator.text =
                "【" + (position + 1) + "/" + bookChapters.size + "】"
        }
    }

    /**
     * Any error from the recorder is only logged, so leaving a page never crashes.
     */
    private fun saveAnswerPageIndex(position: Int) {
        try {
            mAnswerRecord?.apply {
                setIndex(position)
                ReadingRecorder.getInstance().insertOrReplace(mAnswerRecord)
            }
        } catch (ex: Throwable) {
            Logger.d("saveAnswerRecord error!")
        }
    }

    /**
     * The list is cleared first so a second call does not duplicate chapters. A null response
     * leaves it empty but still builds an empty pager; an error builds nothing.
     */
    private fun fetchBookChapterInfo() {
        loadingShow("请稍候")
        bookChapters.clear()
        Coroutines.async(this) {
            HttpManager.instance.apiService()
                .getBookChapters(mBookId.toString(), mTypeid.toString())
                .parse()
        }.onSuccess { resp ->
            // 没有这本书时 resp 是空 response
            if(null != resp){
                bookChapters.addAll(resp.chapter)
            }
            loadingHide()
            initBookChapter()
        }.onError {error->
            loadingHide()
            toastCError("获取书籍章节数据失败，请重试!")
        }.start()
    }


    /**
     * Cache first. Only non-null answers are stored, so a failed or empty fetch is retried on the
     * next reload tap.
     */
    private fun fetchChapterAnswer(chapterId:String , result: (ChapterAnswer?) -> Unit) {
        //先从缓存中读取

        chapterAnswers[chapterId]?.also {
            result(it)
            return
        }
        Coroutines.async(this) {
            HttpManager.instance.apiService()
                .getAnswerByChapterId(chapterId)
                .parse()
        }.onSuccess { answer ->
            if (answer != null) {
                chapterAnswers[chapterId] = answer
            }
            result(answer)
        }.onError {
            result(null)
        }.start()
    }

    //页面打开10秒后提交统计记录
    private fun pendingUploadMtj() {
        // Runs on the IO dispatcher. The isActive check after the 10 s wait skips the upload if
        // the coroutine's scope was cancelled meanwhile.
        launch(Dispatchers.IO) {
            delay(10 * 1000L)
            if(!isActive)  return@launch
            uploadMtj()
        }
    }

    private fun uploadMtj(){
        Logger.d("超过10秒!判断是否需要提交数据。当前page=${mCurrentPageIndex}")
        // The page read here is the one showing after 10 s. Page 0 is stored as "id_" and other
        // pages as "id", so a page-0 post does not block a later non-zero page.
        if (!checkBookInfoHasPost(mBookId, mCurrentPageIndex)) {
            Logger.d("未提交过,准备提交!")
            postAnswerMtjAbove10s(mCurrentPageIndex)
        } else {
            Logger.d("提交过了,忽略")
            //如果这一页已经提交过了,就不再次提交
            if (mCurrentPageIndex != 0) {
                //如果提交的是第0页,则不能设置mHasPosted = true
                mHasPosted = true
            }
        }
    }

    /**
     * 停留时间超过10s的需要提交此数据
     */
    private fun postAnswerMtjAbove10s(page: Int) {
        // Location fields are sent empty and answer_type is always "1".
        val params = HashMap<String, String>()
        params["bookid"] = mBookId.toString()
        params["page"] = page.toString()

        params["longitude"] = ""
        params["latitude"] = ""
        params["typeid"] = mTypeid.toString()
        params["answer_type"] = "1"
        if (!TextUtils.isEmpty(mSearchKey)) {
            params["fromword"] = mSearchKey!!
        }
        HttpManagerNew.getInstance()
            .httpService
            .postAnswerStatistics(params)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Any) {
                    // Recorded only when the server emits a value, so a failed post is not
                    // remembered and can be sent again on a later open.
                    savePostInfo(mBookId, page)
                }

                override fun onError(e: Throwable) {
                    Logger.d("postAnswerStatistics error:" + ExceptionUtil.getMessageFromExceptionSafely(e))
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * The key is today's month and day. The whole file is cleared before the write, so only
     * today's set survives; yesterday's entries are dropped on the first save of a new day.
     */
    fun savePostInfo(bookId: Int, page: Int) {
        val nowDate = SimpleDateFormat("MM:dd").format(Date())
        val preferences = getSharedPreferences("record_book_list", MODE_PRIVATE)
        val fetchOfList = preferences.getStringSet(nowDate, null) ?: HashSet()
        //避免数据累积,覆盖更新,只需要当天数据
        preferences.edit().clear().commit()
        if (page == 0) {
            fetchOfList.add("${bookId}_")
        } else {
            fetchOfList.add("$bookId")
            //只有提交成功后，才设置成true
            mHasPosted = true
        }
        //每次都更新
        preferences.edit().putStringSet(nowDate, fetchOfList).commit()
        Logger.d("提交成功后，书籍保存到本地")
    }

    /**
     * 本地储存中有本书籍的记录
     */
    private fun checkBookInfoHasPost(bookId: Int, page: Int): Boolean {
        // Example with book 12 and today's set {"12_"}: page 0 returns true, page 3 returns false;
        // with {"12"} both return true. A missing or empty set returns false.
        val nowDate = SimpleDateFormat("MM:dd").format(Date())
        val preferences = getSharedPreferences("record_book_list", MODE_PRIVATE)
        val fetchOfList = preferences.getStringSet(nowDate, null)
        return if (fetchOfList != null && fetchOfList.size != 0) {
            if (page == 0) {
                fetchOfList.contains(bookId.toString()) || fetchOfList.contains(bookId.toString() + "_")
            } else {
                fetchOfList.contains(bookId.toString())
            }
        } else false

    }

    /**
     * 停留时间小于10s的提交此数据
     */
    private fun postAnswerMtjLess10s() {
        // Fires only when the stay is under 10,000 ms and the book is not in today's set in
        // "record_book_list2", which this file never writes. The event goes to whichever EventBus
        // subscriber handles AnswerMtjInfo.
        if (System.currentTimeMillis() - mEnterTime < 10000 && !checkBookInfoHasPost2(
                mBookId
            )
        ) {
            val answerMtjInfo =
                AnswerMtjInfo(mBookId, mCurrentPageIndex, mSearchKey, mTypeid)
            Logger.d("提交统计信息(停留时间小于10秒)")
            Logger.d("AnswerDetail2Activity.AnswerMtjInfo:$mSearchKey")
            answerMtjInfo.answer_type = 1
            EventBus.getDefault().post(answerMtjInfo)
        }
    }

    private fun checkBookInfoHasPost2(bookId: Int): Boolean {
        val nowDate = SimpleDateFormat("MM:dd").format(Date())
        val preferences = getSharedPreferences("record_book_list2", MODE_PRIVATE)
        val fetchOfList = preferences.getStringSet(nowDate, null)
        return if (fetchOfList != null && fetchOfList.size != 0) {
            fetchOfList.contains(bookId.toString())
        } else false
    }

    /**
     * 初始化目录，点击跳转到指定页
     */
    private fun initNavigationMenu() {
        // The adapter is created once over the bookChapters list itself; the click listener and
        // layout manager are set again on every call.
        if (null == mMenuChapterAdapter) {
            mMenuChapterAdapter = AnswerChapterAdapter()
            mMenuChapterAdapter?.setDatas(bookChapters)
        }
        mMenuChapterAdapter!!.setOnItemClickListener(object :
            GenericAdapter.OnItemClickListener<BookChapter> {
            // Moving the pager fires onPageSelected, which saves the record and updates the
            // indicator.
            override fun onItemClick(b: BookChapter, chapterPos: Int) {
                binding.answerDetail2AnswerVpager.currentItem = chapterPos
                binding.answerDetail2AnswerDrawer.closeDrawer(Gravity.RIGHT)
            }
        })
        binding.answerDetail2RvMenuChapters.layoutManager =
            LinearLayoutManager(this@AnswerDetailH5Activity)
        binding.answerDetail2RvMenuChapters.adapter = mMenuChapterAdapter
    }

    /**
     * Three cases. Above the visible rows, it scrolls to n. Within them, it scrolls that row to
     * the top; for example, with rows 4 to 9 visible and n = 6, child 2's top is scrolled by.
     * Below them, it scrolls to n and marks move.
     */
    private fun moveToPosition(
        mRecyclerView: RecyclerView?,
        mLinearLayoutManager: LinearLayoutManager?,
        n: Int
    ) {
        if (mRecyclerView == null || mLinearLayoutManager == null) {
            return
        }
        val firstItem: Int = mLinearLayoutManager.findFirstVisibleItemPosition()
        val lastItem: Int = mLinearLayoutManager.findLastVisibleItemPosition()
        if (n < firstItem) {
            mRecyclerView.smoothScrollToPosition(n)
        } else if (n <= lastItem) {
            val movePosition = n - firstItem
            if (movePosition >= 0 && movePosition < mRecyclerView.childCount) {
                val top: Int = mRecyclerView.getChildAt(movePosition).top
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            move = true
            mToPosition = n
            mRecyclerView.smoothScrollToPosition(n)
        }
    }


    /**
     * 加载底部横幅广告
     */
    private fun loadBottomBannerAd() {
        // Nothing loads offline. The layout listener only tracks the container height in
        // mLastAdHeight.
        if (!NetUtil.isNetworkConnected()) return
        binding.answerDetail2AdContainer.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val nowH = binding.answerDetail2AdContainer.measuredHeight
            if (mLastAdHeight != nowH) {
                mLastAdHeight = nowH
            }
        }
        mAbstractBannerAdView =
            AdFactoryManager.getInstance().loadBookAnswerAd(
                this, binding.answerDetail2AdContainer, object : AdListenerAdapter() {}
            )
    }

    /**
     * 加载弹窗广告
     */
    private fun loadPopAd() {
        if (!NetUtil.isNetworkConnected()) return
        // A missing config or a 0 interval disables the popup. Otherwise it shows only when now is
        // past the last popup time plus the interval; 60 s adds 60,000 ms.
        val config = ConfigProvider.getInstance().configInternal ?: return
        val showAdDelay = config.ad_show_pop_time
        if (showAdDelay == 0) return
        // 距离上次超过显示时间才显示
        val delayAdShowTime = SpUtil.get(
            MyApp.getAppContext(),
            "POPUP_AD_TIME",
            0L,
            "file_simple_data"
        ) as Long + showAdDelay * 1000
        if (System.currentTimeMillis() > delayAdShowTime) {
            // A popup already showing elsewhere blocks this one; otherwise the shared flag is set
            // before loading.
            if (HotPopLoader.getInstance().currentIsShowing()) {
                return
            }
            //全局有广告正在进行显示
            HotPopLoader.getInstance().currentShowingPopAd(true)
            mPopupAdView =
                AdFactoryManager.getInstance().loadBookAnswerPopAd(
                    this, null, object : AdListenerAdapter() {}
                )
        }
    }


//    ==========================答案反馈===========================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnap(ev: SnapEvent) {
        // Events flagged fromJiexi are skipped. Otherwise the whole window is drawn into an
        // ARGB_4444 bitmap, handed to FeedbackPhotoManager, then recycled; drawing errors are only
        // logged.
        Logger.d("AnswerDetailH5Activity onSnap")
        if (ev.fromJiexi) {
            return
        }
        Logger.d("AnswerDetail2Activity onSnap")
        // 直接对 decorView 截图
        val decorView = window.decorView
        try {
            val decorBitmap = Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.ARGB_4444)
            val decorCanvas = Canvas(decorBitmap)
            decorView.draw(decorCanvas)
            FeedbackPhotoManager.getInstance().snapScreenPhoto(decorBitmap, false)
            Logger.d("AnswerDetailH5Activity onSnap success")
            decorBitmap.recycle()
        } catch (e: Throwable) {
            Logger.d("onSnap error:" + ExceptionUtil.getMessageFromExceptionSafely(e))
        }
    }

    /**
     * 界面截图
     */
    private fun snapView(view: View, snapListener:(Bitmap?,errorMsg:String)->Unit) {
        // From API 26, PixelCopy copies the window region under the view's visible rectangle, with
        // the result delivered on snapHandler. Older versions copy the view's drawing cache, and
        // an exception passes its message to the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0 及以上使用 PixelCopy
            val width: Int = view.measuredWidth
            val height: Int = view.measuredHeight
            val snapBt = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
            val globalVisibleRect = Rect()
            view.getGlobalVisibleRect(globalVisibleRect)
            PixelCopy.request(
                window,
                globalVisibleRect,
                snapBt,
                { copyResult ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        snapListener(snapBt,"")
                    }else{
                        snapListener(null,"")
                    }
                },
                snapHandler
            )
        } else {
            try {
                view.isDrawingCacheEnabled = true
                view.buildDrawingCache()
                val bitmap = view.drawingCache
                val copied = bitmap.copy(Bitmap.Config.ARGB_4444, true)
                view.destroyDrawingCache()
                snapListener(copied,"")
            }catch (e:Throwable){
                snapListener(null,e.message?:"")
            }
        }
    }

//    ==========================答案反馈===========================================

    override fun onDestroy() {
        // Saves the last page once chapters exist, before the short-stay check, then releases
        // both ads.
        DialogFactory.dismiss(mUnlockParentLockDialog)
        // The dialog is dismissed before the window goes away so it is not left attached to a
        // finished activity.
        super.onDestroy()
        if (bookChapters.isNotEmpty()) {
            saveAnswerPageIndex(mCurrentPageIndex)
        }
        postAnswerMtjLess10s()
        destroyAD()
    }

    /**
     * Fields are nulled after destroy, so a second call does nothing.
     */
    private fun destroyAD() {
        //底部广告
        mAbstractBannerAdView?.destroy()
        mAbstractBannerAdView = null
        //弹窗广告
        mPopupAdView?.destroy()
        mPopupAdView = null
    }

    /**
     * One page per chapter. Each page's WebView is tracked by position so toFeedbackActivity can
     * snapshot the current one.
     */
    inner class AnswerPagerAdapter : PagerAdapter() {

        /**
         * Only stored here; the pager's starting page is set through currentItem instead.
         */
        private var mDefaultPageIndex = 0
        private val webViewHolders = SparseArray<WebView>()


        fun setDefaultPageIndex(index: Int) {
            mDefaultPageIndex = index
        }

        /**
         * Returns null for a page that is not instantiated or was already destroyed.
         */
        fun webview(position: Int): WebView? {
            return webViewHolders[position]
        }

        override fun getCount(): Int {
            return bookChapters.size
        }

        /**
         * Removes the holder entry and destroys the page's WebView so destroyed pages do not keep
         * WebView resources.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            webViewHolders.remove(position)
            container.removeView(obj as View)
            obj.findViewById<WebView>(R.id.item_answer_detail_vp_webview)?.destroy()
        }

        /**
         * The callback runs on every onPageFinished of this WebView. The template URL comes from
         * the config key "homework_answer". If it is empty nothing loads, the callback never runs
         * and the loading view stays visible.
         */
        private fun initWebView(webView: WebView, position: Int, callback: () -> Unit) {
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    callback()
                }
            }
            webView.settings.apply {
                javaScriptEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                javaScriptCanOpenWindowsAutomatically = true
                //设置可以支持缩放
                builtInZoomControls = true
                //不显示缩放按钮
                setDisplayZoomControls(false)
                //设置是否使用宽视口
                useWideViewPort = true
                //混合内容
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                //加载页面概览
                loadWithOverviewMode = true

                //使WebView具有访问文件系统数据的能力
                allowFileAccess = true
                //启用插件
                pluginState = WebSettings.PluginState.ON
                textZoom = 100
                // Each page always loads the template from the network, not the cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                //不允许file:// URL访问其他file:// URL
                allowFileAccessFromFileURLs = false
                //不允许file:// URL访问任意URL
                allowUniversalAccessFromFileURLs = false
                domStorageEnabled = true
                databaseEnabled = true
            }

            var url = ""

            ConfigProvider.getInstance().configInternal?.tpl?.let{
                url = it["homework_answer"] ?: ""
                Logger.d("服务端返回的URL:${url}")
            }

            if(!TextUtils.isEmpty(url)) {
                webView.loadUrl(url, webHeaderParams)
            }
        }

        /**
         * The two-argument call below resolves to the activity's cached fetchChapterAnswer, not to
         * this overload. Loading shows during the fetch and again until the template finishes.
         */
        private fun fetchChapterAnswer(position: Int, webview: WebView, loading: View, error: View){
            loading.visible()
            // Indexing is safe only while position is within getCount, which the pager guarantees
            // for live pages.
            val book = bookChapters[position]
            fetchChapterAnswer(book.id) {answer->
                loading.gone()
                answer?.also { an ->
                    error.gone()
                    loading.visible()
                    //答案字符串
                    initWebView(webview, position){
                        // The answer object is serialised to JSON and passed to the page's setData
                        // function; the script's return value is ignored.
                        webview.evaluateJavascript(
                            "javascript:setData(${an.json()})") {
                            // 不处理JS返回值
                        }
                        loading.gone()
                    }

                }?:kotlin.run{
                    // A null answer, from a failure or an empty response, shows the reload view,
                    // whose tap repeats this whole sequence.
                    error.visible()
                }
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val contentView: View =
                View.inflate(container.context, R.layout.item_layout_answer_detail_h5_viewpager, null)
            val loading = contentView.findViewById<RelativeLayout>(R.id.progressLayout)
            val rlLoadFailure = contentView.findViewById<RelativeLayout>(R.id.item_answer_detail_vp_rl_load_failure)
            val tvReload = contentView.findViewById<TextView>(R.id.item_answer_detail_vp_tv_reload)
            val txtAdvice = contentView.findViewById<TextView>(R.id.txt_advice)
            val webview = contentView.findViewById<WebView>(R.id.item_answer_detail_vp_webview)
            // Registered before loading starts, so the feedback snapshot can find the page while
            // it is still loading.
            webViewHolders.put(position, webview)
            // 重新加载
            with(ViewUtils) { tvReload.onClick {
                fetchChapterAnswer(position, webview, loading, rlLoadFailure)
            } }
            // 点击隐藏/显示 页码控件
            val tapDetector = GestureDetector(container.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    webview.performClick()
                    return false
                }
            })
            // Returning false leaves scrolling and zooming to the WebView; the detector only
            // watches the events.
            webview.setOnTouchListener { _, event ->
                tapDetector.onTouchEvent(event)
                false
            }
            webview.setOnClickListener {
                if(binding.answerDetail2OperatorLayer.visibility == View.GONE){
                    binding.answerDetail2OperatorLayer.visibility = View.VISIBLE
                }else{
                    binding.answerDetail2OperatorLayer.visibility = View.GONE
                }
            }
            fetchChapterAnswer(position, webview, loading, rlLoadFailure)
            container.addView(contentView)
            return contentView
        }

        /**
         * Every page is marked changed, so the notifyDataSetChanged in initViewPagerAndIndicator
         * destroys and rebuilds all pages for the new chapter list.
         */
        override fun getItemPosition(obj: Any): Int {
            //保证每次都触发 destroyItem
            return POSITION_NONE
        }

        /**
         * Pages are the inflated root views themselves, so identity comparison is enough.
         */
        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view === o
        }
    }
}
