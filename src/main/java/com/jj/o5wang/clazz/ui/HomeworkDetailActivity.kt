/*
 * Shows the graded pages of one student's book as swipeable images with box overlays, and lets a
 * tutor mark those boxes right or wrong or delete a page. init reads the ids from the Intent,
 * wires the buttons and calls fetchBookPages. On success, initBookPages fills bookPages, builds
 * the page-number navigator and the pager, then jumps to the requested page. Each pager item
 * fetches its PigaiDetail on demand into bookPageDetails, keyed by page number, and draws it
 * through Glide into a PhotoView with a PigaiLayout on top. While inPigaiState is true, back and
 * delete are ignored; leaving marking mode classifies the current page's boxes. A second,
 * WebView-based adapter talks to its pages through the JSTool bridge.
 */
package com.jj.o5wang.clazz.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.FileManager
import com.jj.common.utils.Logger
import com.jj.common.utils.destroyed
import com.jj.common.utils.globalPostDelayed
import com.jj.common.utils.gone
import com.jj.common.utils.invisible
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.clazz.widget.CirclePagerTitleView
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.jj.o5wang.clazz.widget.PigaiLayout
import com.jj.o5wang.ev.HomeworkDeletedEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.Page
import com.jj.o5wang.http.PagesResp
import com.jj.o5wang.http.PigaiDetail
import com.jj.o5wang.http.PigaiRect
import com.jj.o5wang.http.PigaiResultId
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkDetailBinding

import java.io.File
import java.io.FileOutputStream

import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.Toasts
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.recycleSafely
import net.pellazo.base.utils.visible
import net.pellazo.camera.inner.ExceptionUtil
import net.pellazo.camera.inner.GsonUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import okhttp3.internal.closeQuietly

import org.json.JSONArray
import org.json.JSONObject

/**
 * Two collections must stay in step: bookPages is indexed by pager position, while bookPageDetails
 * is keyed by each Page's page number. Every pager, navigator and bottom-bar action resolves the
 * current item through bookPages first.
 */
class HomeworkDetailActivity : BaseActivity<ActivityO5wangHomeworkDetailBinding>() {
    /**
     * JavascriptInterface methods are not called on the main thread, so JSTool posts through this
     * handler before touching views or activity state.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * 是否处于批改状态
     */
    private var inPigaiState = false

    //学生id
    private var studentId = ""

    /**
     * 从Intent中传过来的参数
     */
    private var bookId = ""
    /**
     * Target page number as text. It is compared with Page.page.toString() to choose the first
     * item shown; empty keeps the pager at position 0.
     */
    private var page = ""

    /**
     * The index here equals both the pager position and the navigator index. Both adapters return
     * its size from getCount, so any change must be followed by notifyDataSetChanged on the
     * adapter and the navigator.
     */
    private val bookPages = mutableListOf<Page>()

    /**
     * Kept so that deletion can refresh the page-number titles after an item is removed.
     */
    private var mAnswerCommonNavigator: CommonNavigator? = null
    /**
     * Updated on every page selection; initPagerIndicator reads it when it first fills the counter
     * and date.
     */
    private var mCurrentPageIndex = 0
    /**
     * The key is the page number, not the position: a page numbered 12 shown at position 0 is
     * stored under key 12. Entries are filled by the fetch in instantiateItem and removed when a
     * page is deleted.
     */
    internal val bookPageDetails = SparseArray<PigaiDetail>()
    /**
     * Also used as the normal text color of each circular title view, so unselected numbers are
     * drawn in this blue.
     */
    internal val mIndicatorSelectedBgColor = Color.parseColor("#FF0396FF")
    private val mIndicatorNormalBgColor = Color.parseColor("#e6f9fe")
    private val mIndicatorDisablleBgColor = Color.parseColor("#999999")

    /**
     * 设置作业所属的日期
     */
    private var pigaiDay: String = ""
    /**
     * Supplies the inflated layout binding that BaseActivity exposes as binding.
     */
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangHomeworkDetailBinding {
        return ActivityO5wangHomeworkDetailBinding.inflate(layoutInflater)
    }

    /**
     * The extras are read before fetchBookPages runs because the request uses studentId and
     * bookId; missing extras become empty strings rather than null.
     */
    override fun init() {
        studentId = intent.getStringExtra("student_id") ?: ""
        bookId = intent.getStringExtra("book_id") ?: ""
        page = intent.getStringExtra("page") ?: ""

        // Back and delete are ignored while marking, so the tutor has to leave marking mode first.
        binding.homeworkDetailToolbarIvBack.onClick { if (inPigaiState) return@onClick;finish() }
        binding.homeworkDetailToolbarIvDelete.onClick { if (inPigaiState) return@onClick;deletePigai() }
        initAnswerController()
        initBottomNormalLayout()
        initBottomPigaiLayout()
        fetchBookPages()

        // The retry action on the error or empty view repeats the whole page-list request.
        binding.homeworkDetailVError.initError {
            fetchBookPages()
            true
        }
    }

    /**
     * 初始化答案切换区域
     */
    private fun initAnswerController() {
        // The adapter decides between showing and hiding by checking the answer layer of the
        // current item.
        binding.homeworkDetailIvAnswerController.onClick {
            homeworkPagerAdapter?.showOrHideAnswer()
        }
    }

    /**
     * Runs on every page change so the toggle icon starts in its display state on the newly
     * selected page.
     */
    private fun resetAnswerControllerImage() {
        /**
         * 根据开关状态设置下一次的状态
         */
        binding.homeworkDetailIvAnswerController.setImageResource(R.drawable.o5wang_icon_answer_display_48)
    }

    private fun showAnswerController() {
    }

    /**
     * Uses invisible rather than gone, so the toggle keeps its place in the layout.
     */
    private fun hideAnswerController() {
        binding.homeworkDetailIvAnswerController.invisible()
    }

    /**
     * The toggle is shown only when the page at this position exists, its detail is already
     * cached, and the detail has a non-empty img_answer. An out-of-range position or a detail that
     * is not yet loaded falls through to hiding it.
     */
    internal fun checkForShowOrHideAnswerContoller(position: Int) {
        val pages = bookPages.getOrNull(position)
        pages?.let { page ->
            val detail = bookPageDetails.get(page.page)
            if (detail != null && detail.img_answer.isNotEmpty()) {
                showAnswerController()
                return
            }
        }
        hideAnswerController()
    }

    /**
     * Clears bookPages first so that a retry does not append to an earlier list. A null response
     * or an empty page list shows the empty state and hides the action bar and divider. A failed
     * request toasts the message and shows the error state instead.
     */
    private fun fetchBookPages() {
        bookPages.clear()
        Coroutines.async(this) {
            parse(HttpManager.instance.apiService().fetchPigaiPages(studentId, bookId))
        }.onSuccess { pagesResp: PagesResp? ->
            if (pagesResp?.pages.isNullOrEmpty()) {
                binding.homeworkDetailVDivider.gone()
                binding.homeworkDetailVPigaiAction.gone()
                binding.homeworkDetailVError.visible()
                binding.homeworkDetailVError.showEmpty()
                return@onSuccess
            }

            pagesResp?.pages?.let { pages ->
                initBookPages(pages)
            }
        }.onError {
            toastCError("获取页码信息失败:" + it.msg())
            binding.homeworkDetailVDivider.gone()
            binding.homeworkDetailVPigaiAction.gone()
            binding.homeworkDetailVError.visible()
            binding.homeworkDetailVError.showError()
        }.start()
    }

    /**
     * 初始化已批改页，并指定批改开始页的索引
     */
    private fun initBookPages(pages: List<Page>) {
        // The navigator is built before the pager. Its initial initHomeworkDate(0) call usually
        // finds no cached detail yet, so the date appears later, once instantiateItem has fetched
        // it.
        bookPages.addAll(pages)

        /**
         * 初始化底部页码、日期等控件
         */
        initPagerIndicator()
        /**
         * 初始化批改详情VP
         */
        initViewPager()

        /**
         * 根据页码参数指定跳转的位置
         */
        if (page.isNotEmpty()) {
            // -1 means not found. The loop does not stop at the first hit, so if page numbers
            // repeat, the last matching index wins.
            var targetIndex = -1
            pages.forEachIndexed { index, page1 ->
                if (TextUtils.equals(page1.page.toString(), page)) {
                    targetIndex = index
                }
            }
            // Index 0 is already the default item, so only a later match needs a jump. For
            // example, page "15" found at index 3 leads to setCurrentItem(3, true).
            if (targetIndex > 0) {
                // Posted so the jump runs after the ViewPager has handled the adapter just set in
                // initViewPager.
                binding.homeworkDetailVpAnswer.post {
                    binding.homeworkDetailVpAnswer.setCurrentItem(targetIndex, true)
                }
            }
        }
    }

    /**
     * 底部页码导航
     */
    private fun initPagerIndicator() {
        // Reveals the bottom number strip and attaches a CommonNavigator whose titles are circles
        // showing each page's number.
        binding.homeworkDetailLlAnswerPageIndictor.visible()
        binding.homeworkDetailMiAnswerPageIndictor.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this)
        mAnswerCommonNavigator = commonNavigator
        commonNavigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0)
        commonNavigator.setScrollPivotX(0.35f)
        commonNavigator.isFollowTouch = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The title count follows bookPages, so it changes with deletion once
            // notifyDataSetChanged is called.
            override fun getCount(): Int {
                return bookPages.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val simplePagerTitleView = CirclePagerTitleView(context)

                simplePagerTitleView.text = bookPages[index].page.toString()

                // Pads the title so its text sits centered in a circle 32dp wide. For example, if
                // 32dp is 96px and the text spans 40px, each side gets (96 − 40) / 2 = 28px.
                var paddingNum = (ScreenUtil.dp2px(32) - (simplePagerTitleView.contentRight - simplePagerTitleView.contentLeft)) / 2

                // Text wider than the circle would give negative padding; it is clamped to 0
                // instead.
                if (paddingNum < 0) {
                    paddingNum = 0
                }

                simplePagerTitleView.setPadding(paddingNum, 0, paddingNum, 0)

                // A PagerTitleSelectionListener receives the title view and this activity on every
                // selection change.
                simplePagerTitleView.setSelectionChangedListener(
                    PagerTitleSelectionListener(
                        simplePagerTitleView, this@HomeworkDetailActivity
                    )
                )

                // Unselected titles show blue text and selected ones white text, each on its own
                // circle background.
                simplePagerTitleView.setNormalColor(mIndicatorSelectedBgColor)
                simplePagerTitleView.setSelectedColor(Color.WHITE)
                simplePagerTitleView.setNormalBgRes(R.drawable.o5wang_shape_circle_indicator_normal_2)
                simplePagerTitleView.setSelectedBgRes(R.drawable.o5wang_shape_circle_indicator_selected_2)
                // A tap only moves the pager; the pager's page-change listener then updates the
                // navigator, counter and date.
                simplePagerTitleView.setOnClickListener {
                    binding.homeworkDetailVpAnswer.setCurrentItem(index)
                }
                return simplePagerTitleView
            }

            // With no indicator, selection is shown only by each title's colors and background.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        binding.homeworkDetailMiAnswerPageIndictor.setNavigator(commonNavigator)

        // Fills the "page/total" counter and the date for the page currently selected.
        initIndicatorContent(mCurrentPageIndex)
        initHomeworkDate(mCurrentPageIndex)
    }

    /**
     * Null until initViewPager runs. Callers use safe calls, so taps made before the pages load do
     * nothing.
     */
    var homeworkPagerAdapter: HomeworkPagerAdapter? = null

    /**
     * The MagicIndicator needs all three scroll callbacks forwarded to animate along with the
     * swipe. onPageSelected also keeps mCurrentPageIndex, the counter, the date and the answer
     * icon in step with the new page.
     */
    private fun initViewPager() {
        homeworkPagerAdapter = HomeworkPagerAdapter()
        binding.homeworkDetailVpAnswer.addOnPageChangeListener(object :
            LazyViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                binding.homeworkDetailMiAnswerPageIndictor.onPageScrolled(
                    position, positionOffset, positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                binding.homeworkDetailMiAnswerPageIndictor.onPageSelected(position)
                mCurrentPageIndex = position
                initIndicatorContent(position)
                initHomeworkDate(position)
                resetAnswerControllerImage()
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.homeworkDetailMiAnswerPageIndictor.onPageScrollStateChanged(state)
            }
        })
        binding.homeworkDetailVpAnswer.setAdapter(homeworkPagerAdapter)
    }

    /**
     * 设置作业日期
     */
    internal fun initHomeworkDate(pos: Int) {
        // instantiateItem also calls this for neighbor pages the pager builds ahead of time. The
        // guard stops a neighbor's date from overwriting the visible page's date. If the detail is
        // not yet cached, the label is left as it was.
        if (binding.homeworkDetailVpAnswer.currentItem != pos) {
            return
        }
        val page = bookPages[pos]
        page?.let {
            val detail = bookPageDetails.get(it.page)
            detail?.let {
                binding.homeworkDetailTvDate.text = it.day
                binding.homeworkDetailTvDate.visible()
            }
        }
    }

    /**
     * 初始化底部非批改态视图
     */
    private fun initBottomNormalLayout() {

        // Entering marking mode requires at least one page. It swaps the bottom bars, puts the
        // current page's PigaiLayout into edit mode, hides the answer toggle, passes true to
        // disallowIntercept on the pager, and sets inPigaiState so back and delete are ignored.
        binding.homeworkDetailVStartPigai.onClick {
            if (!hasContent()) {
                toastCError("无作业!")
                return@onClick
            }
            binding.homeworkDetailVNormalLayout.gone()
            binding.homeworkDetailVPigaiLayout.visible()
            homeworkPagerAdapter?.enterPigaiState()
            hideAnswerController()
            binding.homeworkDetailVpAnswer.disallowIntercept(true)
            inPigaiState = true
            //批改状态，隐藏页码指示器
            binding.homeworkDetailLlAnswerPageIndictor.gone()
        }
        /**
         * 显示批改过程中得日报
         */
        binding.homeworkDetailTvDailyReport.onClick {
            // The report's day comes from the cached detail of the current page; if that detail
            // has not loaded yet, an empty day is sent.
            if (!hasContent()) {
                toastCError("无作业!")
                return@onClick
            }
            val currentItem = binding.homeworkDetailVpAnswer.currentItem
            val page = bookPages.getOrNull(currentItem)
            val day = (page?.let {
                bookPageDetails.get(it.page)
            })?.day ?: ""
            Intent(this@HomeworkDetailActivity, DailyReportActivity::class.java).apply {
                putExtra("student_id", studentId)
                putExtra("day", day)
            }.run {
                startActivity(this)
            }
        }
        /**
         * 退出批改
         */
        binding.homeworkDetailVExitPigai.onClick {
            // Acts only while the marking bar is visible. Exit is refused when the active box has
            // not been added to the server and has status 0 or less: a box just drawn with status
            // 0 blocks exit with a toast. With no active box, pending is false and the exit goes
            // ahead.
            if (binding.homeworkDetailVPigaiLayout.visibility == View.VISIBLE) {
                var pengdingPigai =
                    homeworkPagerAdapter?.activePigaiRect()?.let { !it.added() && it.status <= 0 }
                            ?: false
                if (!pengdingPigai) {
                    binding.homeworkDetailVNormalLayout.visible()
                    binding.homeworkDetailVPigaiLayout.gone()

                    homeworkPagerAdapter?.exitPigaiState()
                    inPigaiState = false
                    // Called after exitPigaiState, so the boxes are collected from the layout once
                    // it has left edit mode.
                    saveAllPigaiInfos()
                    //退出批改状态，显示页码指示器
                    showAnswerController()
                    /**
                     * 允许VP滑动
                     */

                    binding.homeworkDetailVpAnswer.disallowIntercept(false)

                    binding.homeworkDetailLlAnswerPageIndictor.visible()
                } else {
                    toastCError("请批改完当前题目!")
                }
            }
        }
    }

    /**
     * Passes server-assigned ids to the PigaiLayout of the current page only.
     */
    internal fun updateIds(pigaiIds: List<PigaiResultId>) {
        homeworkPagerAdapter?.updateIds(pigaiIds)
    }

    internal fun syncLocalPigaiDetails(
        deletedRects: List<PigaiRect>,
        addedRects: List<PigaiRect>,
        changedRects: List<PigaiRect>,
        pigaiIds: List<PigaiResultId>
    ) {
        val currentItem = binding.homeworkDetailVpAnswer.currentItem
        val page = bookPages.getOrNull(currentItem)
    }

    /**
     * Works only on the current page's boxes. Boxes that already exist on the server and are
     * flagged by del_status become delete entries, and those whose state changed become update
     * entries with position, size and status. New pending boxes are sent by fakeId. Boxes in no
     * bucket are skipped. When every bucket is empty, it returns silently without a toast.
     */
    private fun saveAllPigaiInfos() {
        val pigaiRects = homeworkPagerAdapter?.getAllPigaiRects()

        val currentItem = binding.homeworkDetailVpAnswer.currentItem
        val page = bookPages.getOrNull(currentItem)

        if (!pigaiRects.isNullOrEmpty() && page != null) {
            val deletedRects = mutableListOf<PigaiRect>()
            val pendingAddRects = mutableListOf<PigaiRect>()
            val changedRects = mutableListOf<PigaiRect>()

            val pigaiDatas = JSONArray()
            pigaiRects.forEach {
                if (it.added()) {
                    // Deletion is checked first, so a box that is both deleted and changed is
                    // reported only as deleted.
                    if (it.del_status > 0) {
                        pigaiDatas.put(JSONObject().apply {

                            // A delete entry carries just boxid and a fixed status of 3, with no
                            // geometry.
                            putOpt("boxid", it.id)
                            putOpt("status", 3)
                        })
                        deletedRects.add(it)
                    } else if (it.stateChanged()) {
                        pigaiDatas.put(JSONObject().apply {

                            putOpt("boxid", it.id)
                            putOpt("x", it.x)
                            putOpt("y", it.y)
                            putOpt("w", it.w)
                            putOpt("h", it.h)
                            putOpt("status", it.status)
                        })
                        changedRects.add(it)
                    }
                } else if (it.isPendingAdd()) {
                    pigaiDatas.put(JSONObject().apply {

                        // A pending box has no server id yet, so it is identified by its fakeId.
                        putOpt("fakeId", it.fakeId)
                        putOpt("x", it.x)
                        putOpt("y", it.y)
                        putOpt("w", it.w)
                        putOpt("h", it.h)
                        putOpt("status", it.status)
                    })
                    pendingAddRects.add(it)
                }
            }
            if (deletedRects.isEmpty() && pendingAddRects.isEmpty() && changedRects.isEmpty()) {
                return
            }
            Logger.d("------------------------------------------------------")
            deletedRects.forEach {
                Logger.d("deletedRectId:" + it.id)
            }

            pendingAddRects.forEach {
                Logger.d("pendingAddRects:" + it.id)
            }

            changedRects.forEach {
                Logger.d("changedRects:" + it.id)
            }

            Logger.d("------------------------------------------------------")
            toastCSuccess("保存成功!")
            hideLoading()
        }
    }

    /**
     * 初始化底部批改态视图
     *
     */
    private fun initBottomPigaiLayout() {
        /**
         * 标记当前题目为对错
         */
        binding.homeworkDetailVAnswerIsRight.onClick {
            // Both buttons update their own look first, then apply the mark to the adapter's
            // active box on the current page.
            answerIsRight()
        }

        binding.homeworkDetailVAnswerIsWrong.onClick {
            answerIsWrong()
        }
    }

    /**
     * Greys out both choices. It is used when a tapped box has a status other than 1 or 2.
     */
    private fun answerIsUnset() {
        binding.homeworkDetailVAnswerIsWrong.setBackgroundResource(R.drawable.o5wang_shape_mark_exercise_wrong_normal)
        binding.homeworkDetailTvAnswerIsWrong.setTextColor(Color.parseColor("#FFCBD0E0"))
        binding.homeworkDetailIvAnswerIsWrong.setImageResource(R.drawable.o5wang_icon_wrong_gray_20)
        binding.homeworkDetailVAnswerIsRight.setBackgroundResource(R.drawable.o5wang_shape_mark_exercise_right_normal)
        binding.homeworkDetailTvAnswerIsRight.setTextColor(Color.parseColor("#FFCBD0E0"))
        binding.homeworkDetailIvAnswerIsRight.setImageResource(R.drawable.o5wang_icon_right_gray_20)

    }

    /**
     * Highlights "right" and greys "wrong", then marks the current page's active box as right.
     */
    private fun answerIsRight(notifyServer: Boolean = false) {
        binding.homeworkDetailVAnswerIsRight.setBackgroundResource(R.drawable.o5wang_shape_mark_exercise_right_selected)
        binding.homeworkDetailVAnswerIsWrong.setBackgroundResource(R.drawable.o5wang_shape_mark_exercise_wrong_normal)
        binding.homeworkDetailTvAnswerIsRight.setTextColor(Color.parseColor("#FF31E5A8"))
        binding.homeworkDetailTvAnswerIsWrong.setTextColor(Color.parseColor("#FFCBD0E0"))
        binding.homeworkDetailIvAnswerIsRight.setImageResource(R.drawable.o5wang_icon_right_green_20)
        binding.homeworkDetailIvAnswerIsWrong.setImageResource(R.drawable.o5wang_icon_wrong_gray_20)
        homeworkPagerAdapter?.questionIsRight()
    }

    /**
     * Mirror of answerIsRight: highlights "wrong", greys "right", then marks the active box as
     * wrong.
     */
    private fun answerIsWrong() {
        binding.homeworkDetailVAnswerIsWrong.setBackgroundResource(R.drawable.o5wang_shape_mark_exercise_wrong_selected)
        binding.homeworkDetailVAnswerIsRight.setBackgroundResource(R.drawable.o5wang_shape_mark_exercise_right_normal)
        binding.homeworkDetailTvAnswerIsWrong.setTextColor(Color.parseColor("#FFFE5656"))
        binding.homeworkDetailTvAnswerIsRight.setTextColor(Color.parseColor("#FFCBD0E0"))
        binding.homeworkDetailIvAnswerIsWrong.setImageResource(R.drawable.o5wang_icon_wrong_red_20)
        binding.homeworkDetailIvAnswerIsRight.setImageResource(R.drawable.o5wang_icon_right_gray_20)
        homeworkPagerAdapter?.questionIsError()
    }

    /**
     * 删除当前作业
     */
    private fun deletePigai() {
        // Returns without showing a dialog if there are no pages or the adapter has no items.
        if (!hasContent()) {
            return
        }

        if (homeworkPagerAdapter == null || homeworkPagerAdapter!!.count <= 0) {
            return
        }

        val currentItem = binding.homeworkDetailVpAnswer.currentItem
        val page = bookPages.getOrNull(currentItem) ?: return
        // The dialog cannot be dismissed by tapping outside, so only its two buttons close it.
        // Commit calls deletePigaiReal, which reads the current item again at that moment.
        DialogFactory.custom2().layout(R.layout.dialog_o5wang_delete_homework)
            .cancelableOnTouchOutside(false)
            .addListener(
                R.id.dialog_logout_tv_cancel, DeletePigaiClickListener()
            )
            .addListener(R.id.dialog_logout_tv_commit, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    deletePigaiReal()
                }
            }).backgroundColor(Color.TRANSPARENT).show(this@HomeworkDetailActivity)
    }

    /**
     * Inside the class, an unqualified deletePigaiReal would resolve to this member. The fully
     * qualified call selects the package-level function of the same name, which performs the
     * request. On success, the page is removed from both collections and the pager and navigator
     * are refreshed.
     */
    private fun deletePigaiReal() {
        val currentItem = binding.homeworkDetailVpAnswer.currentItem
        val page = bookPages.getOrNull(currentItem) ?: return
            //删除
            Coroutines.async(this) {
                com.jj.o5wang.clazz.ui.deletePigaiReal(page)
            }.onSuccess { _ ->
                toastCSuccess("删除成功!")
                // The cache is keyed by page number, so removal uses page.page; the list entry is
                // removed by identity.
                bookPageDetails.delete(page.page)
                bookPages.remove(page)
                //通知Adapter
                homeworkPagerAdapter?.notifyDataSetChanged()
                //通知页码导航
                mAnswerCommonNavigator?.notifyDataSetChanged()
                // Deleting the last page broadcasts HomeworkDeletedEvent and closes the screen.
                if (bookPages.isEmpty()) {
                    EventBusHelper.send(HomeworkDeletedEvent())
                    finish()
                } else {
                    // The 200ms delay lets the pager settle its current item after the refresh
                    // before the counter and date are read from it.
                    globalPostDelayed(200) {
                        initIndicatorContent(binding.homeworkDetailVpAnswer.currentItem)
                        initHomeworkDate(binding.homeworkDetailVpAnswer.currentItem)
                    }
                }
            }.onError { e: Throwable ->
                toastCError("删除失败:${e.msg()}")
            }.start()

    }

    /**
     * Keeps only the first non-empty day; once pigaiDay is set, later calls are ignored.
     */
    private fun initPigaiDayLayout(day: String) {
        if (pigaiDay.isNotEmpty()) {
            return
        }
        pigaiDay = day
    }

    /**
     * Writes "page number/total": if the third of five pages has number 14, the text is "14/5". A
     * missing page or a page number of 0 or less shows "NA/5".
     */
    private fun initIndicatorContent(index: Int) {
        Logger.d("initIndicatorContent:index=$index")

        val page = bookPages.getOrNull(index)?.page ?: -1
        val allCount = bookPages.size
        binding.homeworkDetailTvAnswerPageIndictor.text = buildString {
            append(if (page > 0) page else "NA")
            append("/")
            append(allCount)
        }
        /**
         * 如果总页数为0，将导航器隐藏
         */
        if (allCount <= 0) {
            // Invisible rather than gone, so the counter keeps its place when there are no pages.
            binding.homeworkDetailRlAnswerPageIndictor.invisible()
        } else {
            binding.homeworkDetailRlAnswerPageIndictor.visible()
        }
    }

    private fun hasContent(): Boolean {
        return bookPages.size > 0
    }

    /**
     * Back is swallowed entirely while marking; the tutor must use the exit button.
     */
    override fun onBackPressed() {
        if (inPigaiState) return
        super.onBackPressed()
    }

    /**
     * Forwards a null detail, so the adapter only records it for that position and hides that
     * page's loading view.
     */
    private fun fetchHomeworkDetail(pos: Int) {
        homeworkPagerAdapter2?.onHomeworkDetailInfoFetched(pos, null)

    }

    /**
     * State 1 turns off swiping through setScanScroll(false); any other state turns it back on.
     * The toast reports the state and the resulting flag.
     */
    private fun websiteStateChanged(state: Int) {
        //禁止滑动
        binding.homeworkDetailVpAnswer.setScanScroll(state != 1)
        Toasts.s("websiteStateChanged state=${state},enableScroll:${state != 1}")
    }

    private var homeworkPagerAdapter2: HomeworkPagerAdapter2? = null

    /**
     * Same listener wiring as initViewPager, but it installs HomeworkPagerAdapter2 as the pager's
     * adapter.
     */
    private fun initViewPager2() {
        homeworkPagerAdapter2 = HomeworkPagerAdapter2()
        binding.homeworkDetailVpAnswer.addOnPageChangeListener(object :
            LazyViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                binding.homeworkDetailMiAnswerPageIndictor.onPageScrolled(
                    position, positionOffset, positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                binding.homeworkDetailMiAnswerPageIndictor.onPageSelected(position)
                mCurrentPageIndex = position
                initIndicatorContent(position)
                initHomeworkDate(position)
                resetAnswerControllerImage()

            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.homeworkDetailMiAnswerPageIndictor.onPageScrollStateChanged(state)
            }
        })
        binding.homeworkDetailVpAnswer.setAdapter(homeworkPagerAdapter2)
    }

    /**
     * One instance per WebView page, registered under the name "android". Each is stored in
     * HomeworkPagerAdapter2.mJSTools, so its slot found with indexOfValue tells which page made
     * the call.
     */
    inner class JSTool {
        @JavascriptInterface
        fun toast(msg: String?) {
            // Script toasts are shown only when AppInfoProvider reports a dev version.
            if (!AppInfoProvider.instance.devVersion()) {
                return
            }
            mHandler.post { jsToast(msg) }

        }

        @JavascriptInterface
        fun log(log: String) {
            mHandler.post { jsLog(log) }
        }

        @JavascriptInterface
        fun postData(json: String?) {
            mHandler.post {
                // The post may run after the activity has been destroyed, so the work is dropped
                // in that case.
                if (destroyed()) return@post
                savePigaiInfo(json)
            }
        }

        @JavascriptInterface
        fun fetchInfo() {
            mHandler.post {
                if (destroyed()) return@post
                homeworkPagerAdapter2?.let {
                    // Finds this instance's slot and, when it is present, runs the callback stored
                    // in mWebViewCallbacks at that slot.
                    val indexOfValue = it.mJSTools.indexOfValue(this);
                    if (indexOfValue >= 0) {
                        it.mWebViewCallbacks[indexOfValue].invoke()
                    }
                }
            }
        }

        @JavascriptInterface
        fun newState(state: Int) {
            mHandler.post {
                Toasts.s("jscall websiteStateChanged state=${state}")
                if (destroyed()) return@post
                homeworkPagerAdapter2?.let {
                    val indexOfValue = it.mJSTools.indexOfValue(this);
                    // Only the page whose slot matches the pager's current item may change
                    // scrolling, so an off-screen page cannot lock the pager.
                    if (indexOfValue == binding.homeworkDetailVpAnswer.currentItem) {
                        websiteStateChanged(state)
                    }
                }
            }
        }
    }

    private fun jsToast(msg: String?) {
        Toasts.s("jsToast:" + msg)
    }

    private fun jsLog(msg: String) {
        Logger.d("jsLog:" + msg)
    }

    private fun savePigaiInfo(json: String?) {
    }

    /**
     * Each item is a WebView with a loading overlay. Per-position views, bridges, callbacks and
     * details are kept in SparseArrays keyed by position.
     */
    inner class HomeworkPagerAdapter2 : PagerAdapter() {
        private val jsValCallback: ValueCallback<String> = PigaiJsValueCallback()
        val mLoadings = SparseArray<View>()
        val mWebViews = SparseArray<WebView>()
        val mJSTools = SparseArray<JSTool>()
        val mWebViewCallbacks = SparseArray<() -> Unit>()
        val pigaiDetails = SparseArray<PigaiDetail>()

        /**
         * The detail is stored even when null. A non-null detail is serialized with Gson and
         * passed to the page's setData function with a second argument of 0. The loading overlay
         * is hidden in both cases.
         */
        fun onHomeworkDetailInfoFetched(pos: Int, detail: PigaiDetail?) {
            pigaiDetails.put(pos, detail)
            detail?.let {
                val json = GsonUtils.toJson(it)
                mWebViews.get(pos)?.evaluateJavascript("javascript:setData($json,0)", jsValCallback)
            }
            mLoadings.get(pos).gone()
        }

        /**
         * A single header map is shared by all pages; the VERA entry is rewritten with the current
         * versionCode before each load.
         */
        private val webHeaderParams: MutableMap<String, String> = LinkedHashMap()

        /**
         * The JSTool is registered before loadUrl, so the bridge exists when the page's scripts
         * first run. PigaiWebViewClient receives the finish and error callbacks.
         */
        private fun initWebView(
            webView: WebView,
            pos: Int,
            url: String,
            finish: () -> Unit,
            error: (String) -> Unit
        ) {
            // Sends the app's versionCode as a request header on each page load.
            webHeaderParams["VERA"] = AppInfoProvider.instance.versionCode().toString()
            webView.webViewClient = PigaiWebViewClient(url, error, finish)
            val webSettings = webView.settings
            webView.settings.javaScriptEnabled = true
            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.builtInZoomControls = true
            webSettings.displayZoomControls = false//不显示缩放按钮
            webView.settings.useWideViewPort = true //将图片调整到适合webview的大小
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            webView.settings.loadWithOverviewMode = true
            webView.settings.allowFileAccess = true
            webView.settings.pluginState = WebSettings.PluginState.ON
            webView.settings.textZoom = 100
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.settings.allowFileAccessFromFileURLs = false
            webView.settings.allowUniversalAccessFromFileURLs = false
            // The bridge object is stored by position first, so JSTool calls can later be matched
            // back to this page.
            mJSTools.put(pos, JSTool())
            webView.addJavascriptInterface(mJSTools.get(pos), "android")
            webView.setInitialScale(100)
            webView.loadUrl(url, webHeaderParams)
            Logger.d("loadUrl:$url")
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return bookPages.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * Inflates one page, records its views by position, installs an empty placeholder
         * callback, and shows the loading overlay until the load finishes or fails.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            Logger.d("ViewPager2,instantiateItem")
            val inflate = LayoutInflater.from(container.context)
                .inflate(R.layout.item_o5wang_vp_homework_detail_pigai, container, false)
            val webView =
                inflate.findViewById<WebView>(R.id.item_vp_homework_detail_pigai_wv_content)
            val loading =
                inflate.findViewById<FrameLayout>(R.id.item_vp_homework_detail_pigai_v_loading)
            mLoadings.put(position, loading)
            mWebViews.put(position, webView)
            val cb: () -> Unit = {}
            mWebViewCallbacks.put(position, cb)
            loading.visible()
            Logger.d("ViewPager2,loading.visible()")
            // Both the finish callback and the error callback hide the loading overlay; the error
            // text is only logged.
            initWebView(webView, position, "http://203.0.113.30:81/pigai/" +
                    "tutor_homework_detail?id=2&t=1",
                {
                    Logger.d("ViewPager2,loading.gone()")
                    loading.gone()
                }) {
                loading.gone()
                Logger.d("ViewPager2,loading.gone() error:$it")
            }
            container.addView(inflate)
            return inflate
        }
    }

    /**
     * Each item stacks a zoomable PhotoView, a PigaiLayout of boxes and an answer layer. Views are
     * recorded by position in instantiateItem and dropped in destroyItem. Every helper below acts
     * on the pager's current item and does nothing when that position has no views.
     */
    inner class HomeworkPagerAdapter : PagerAdapter() {
        val decalViews = SparseArray<PigaiLayout>()
        val photoViews = SparseArray<PhotoView>()
        val contentViews = SparseArray<View>()
        val answerPhotoViews = SparseArray<PhotoView>()
        val answerRootViews = SparseArray<View>()

        override fun getCount(): Int {
            return bookPages.size
        }

        /**
         * Resets zoom to 1 so that displayRect describes the unzoomed image, then crops that area
         * from the content view.
         */
        fun snap() {
            val currentItem = binding.homeworkDetailVpAnswer.currentItem
            val page = bookPages[currentItem]
            val view = photoViews[currentItem]
            if (view != null && page != null) {
                view.setScale(1.0f)
                val displayRect: RectF? = view.displayRect
                if (displayRect != null) {
                    snapPigaiPhoto(page.id, displayRect, currentItem)
                }
            }
        }

        /**
         * Puts the current page's box layout into edit mode; exitPigaiState below turns it off.
         */
        fun enterPigaiState() {
            val currentItem = binding.homeworkDetailVpAnswer.currentItem
            val pigaiLayout = decalViews[currentItem]
            pigaiLayout?.edit(true)
        }

        fun activePigaiRect(): PigaiRect? {
            val currentItem = binding.homeworkDetailVpAnswer.currentItem
            val pigaiLayout = decalViews[currentItem]
            return pigaiLayout?.activePigaiRect()

        }

        /**
         * Returns an empty list when the current page has no layout, which saveAllPigaiInfos
         * treats as nothing to save.
         */
        fun getAllPigaiRects(): List<PigaiRect> {
            val currentItem = binding.homeworkDetailVpAnswer.currentItem
            val pigaiLayout = decalViews[currentItem]
            return pigaiLayout?.getAllPigaiInfos() ?: mutableListOf()
        }

        fun updateIds(pigaiIds: List<PigaiResultId>) {
            val currentItem = binding.homeworkDetailVpAnswer.currentItem
            val pigaiLayout = decalViews[currentItem]
            pigaiLayout?.updateIds(pigaiIds)
        }

        fun exitPigaiState() {
            val currentItem = binding.homeworkDetailVpAnswer.currentItem
            val pigaiLayout = decalViews[currentItem]
            pigaiLayout?.edit(false)
        }

        fun questionIsRight() {
            val currentItem = binding.homeworkDetailVpAnswer.currentItem
            val pigaiLayout = decalViews[currentItem]
            pigaiLayout?.right()
        }

        fun questionIsError() {
            val currentItem = binding.homeworkDetailVpAnswer.currentItem
            val pigaiLayout = decalViews[currentItem]
            pigaiLayout?.error()
        }

        /**
         * Refuses with a toast until the page's detail is cached. Otherwise it loads img_answer
         * into the answer PhotoView, shows the answer layer, and hides the action bar, divider and
         * delete icon so no marking happens over the answer.
         */
        fun showAnswer() {
            val currentItem = binding.homeworkDetailVpAnswer.currentItem
            val pigaiLayout = answerRootViews[currentItem]
            val photoView = answerPhotoViews[currentItem]
            val page = bookPages[currentItem]
            if (pigaiLayout != null && photoView != null && page != null) {
                val pageDetail = bookPageDetails[page.page]
                if (pageDetail == null) {
                    toastCError("请等待数据加载完成后再进行该操作")
                    return
                }
                Glide.with(photoView).load(pageDetail.img_answer).into(photoView)
                pigaiLayout.visible()
                binding.homeworkDetailIvAnswerController.setImageResource(R.drawable.o5wang_icon_answer_hide_48)
                binding.homeworkDetailVPigaiAction.invisible()
                binding.homeworkDetailVDivider.invisible()
                binding.homeworkDetailToolbarIvDelete.invisible()
            }
        }

        /**
         * Chooses the action by the current answer layer's visibility.
         */
        fun showOrHideAnswer() {
            val currentItem = binding.homeworkDetailVpAnswer.currentItem
            val pigaiLayout = answerRootViews[currentItem]
            if (pigaiLayout == null) {
                return
            }
            if (pigaiLayout.visibility == View.VISIBLE) {
                hideAnswer()
            } else {
                showAnswer()
            }
        }

        /**
         * Restores what showAnswer hid and swaps the toggle back to its display icon.
         */
        fun hideAnswer() {
            val currentItem = binding.homeworkDetailVpAnswer.currentItem
            val pigaiLayout = answerRootViews[currentItem]
            val photoView = answerPhotoViews[currentItem]
            if (pigaiLayout != null && photoView != null) {
                binding.homeworkDetailVPigaiAction.visible()
                binding.homeworkDetailToolbarIvDelete.visible()
                binding.homeworkDetailVDivider.visible()
                binding.homeworkDetailIvAnswerController.setImageResource(R.drawable.o5wang_icon_answer_display_48)
                pigaiLayout.gone()
            }
        }

        /**
         * A cached detail is drawn at once. Otherwise the detail is fetched and cached, and the
         * views are filled only if this position is still current when the response arrives. A
         * null detail is ignored.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            Logger.d("instantiateItem")
            val inflate = LayoutInflater.from(container.context)
                .inflate(R.layout.item_o5wang_vp_homework_detail, null)

            val photoView = inflate.findViewById<PhotoView>(R.id.item_vp_homework_detail_photoView)
            val decalLayout =
                inflate.findViewById<PigaiLayout>(R.id.item_vp_homework_detail_decalView)
            val contentView =
                inflate.findViewById<FrameLayout>(R.id.item_vp_homework_detail_v_content)
            //设置批改答案内容

            val rootView =
                inflate.findViewById<FrameLayout>(R.id.item_vp_homework_detail_v_content_answer)
            /**
             * 拦截答案区域的点击
             */
            rootView.setOnClickListener { }
            val imageView =
                inflate.findViewById<PhotoView>(R.id.item_vp_homework_detail_photoView_answer)
            answerPhotoViews.put(position, imageView)
            answerRootViews.put(position, rootView)


            photoViews.put(position, photoView)

            decalViews.put(position, decalLayout)

            contentViews.put(position, contentView)

            // Every zoom or pan of the photo is passed to the box layer as scale and displayed
            // rect, keeping the boxes aligned with the image.
            photoView.setOnMatrixChangeListener { rect ->
                if (rect != null) {
                    decalLayout.scaleChanged(photoView.scale)
                    decalLayout.rectChanged(rect)
                }
            }
            decalLayout.onRectClick {
                // Syncs the bottom buttons with the tapped box: status 1 selects right, 2 selects
                // wrong, and any other value clears both.
                when (it.status) {
                    1 -> {
                        answerIsRight()
                    }
                    2 -> {
                        answerIsWrong()
                    }
                    else -> {
                        answerIsUnset()
                    }
                }
            }
            photoView.scaleType = ImageView.ScaleType.FIT_CENTER


            val page = bookPages[position]
            val pageDetail = bookPageDetails[page.page]

            // The answer toggle stays hidden until a detail exists, since
            // checkForShowOrHideAnswerContoller needs its img_answer.
            if (pageDetail == null) {
                hideAnswerController()
                Coroutines.async(this@HomeworkDetailActivity) {
                    parse(
                        HttpManager.instance.apiService()
                            .pigaiDetail(page.id)
                    )
                }.onSuccess { detail: PigaiDetail? ->
                    detail ?: return@onSuccess
                    bookPageDetails.put(page.page, detail)
                    /**
                     * 只刷新当前显示的页面
                     */
                    if (binding.homeworkDetailVpAnswer.currentItem == position) {
                        initPhotoViewAndDecalLayout(detail, photoView, decalLayout, page, position)
                        initHomeworkDate(position)
                        checkForShowOrHideAnswerContoller(position)
                    }
                }.onError {
                    toastCError("加载失败:${it.msg()}")
                }.start()
            } else {
                initHomeworkDate(position)
                checkForShowOrHideAnswerContoller(position)
                initPhotoViewAndDecalLayout(pageDetail, photoView, decalLayout, page, position)
            }
            container.addView(inflate)
            return inflate
        }

        /**
         * 截取图片部分的照片
         */
        fun snapPigaiPhoto(pigaiId: String, rect: RectF, position: Int) {

            val findViewById = contentViews[position]

            findViewById?.let { c ->
                try {
                    val btw = c.height
                    val btw2 = c.width

                    val bitmap = Bitmap.createBitmap(btw2, btw, Bitmap.Config.ARGB_4444)

                    //利用bitmap生成画布
                    val canvas = Canvas(bitmap)

                    //把view中的内容绘制在画布上
                    c.draw(canvas)

                    var left = rect.left.toInt()
                    var right = rect.right.toInt()
                    var top = rect.top.toInt()
                    var bottom = rect.bottom.toInt()

                    if (left < 0) {
                        left = 0
                    }

                    if (top < 0) {
                        top = 0
                    }
                    if (right > btw2) {
                        right = btw2
                    }

                    if (bottom > btw) {
                        bottom = btw
                    }

                    val snapBitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
                    // createBitmap can return the source itself when the crop covers it all, so
                    // the source is recycled only when it differs from the crop.
                    if (snapBitmap != bitmap) {
                        bitmap.recycleSafely()
                    }

                    val ff =
                        FileManager.externalFileDir("test_homework_photo")

                    val pigaiSnapFile = File(ff, "${pigaiId}.jpg")

                    if (pigaiSnapFile.exists()) {
                        pigaiSnapFile.delete()
                    }
                    pigaiSnapFile.createNewFile()
                    val out = FileOutputStream(pigaiSnapFile)
                    snapBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                    out.closeQuietly()
                    snapBitmap.recycleSafely()

                    // Only a file that exists and is non-empty is uploaded.
                    if (pigaiSnapFile.exists() && pigaiSnapFile.length() > 0) {
                        var matchPigaiDetail: PigaiDetail? = null
                        // Finds the cached detail of the page whose id equals pigaiId; if there is
                        // no match, the upload still runs with a null detail.
                        for (bookPage in bookPages) {
                            if (bookPage.id == pigaiId) {
                                matchPigaiDetail = bookPageDetails[bookPage.page]
                            }
                        }
                        uploadHomeworkSnap(pigaiId, pigaiSnapFile, matchPigaiDetail)
                    }

                } catch (ex: Throwable) {
                    Logger.d("onSnap error:" + ExceptionUtil.getMessageFromExceptionSafely(ex))
                }
            }
        }

        /**
         * Reads the whole file into memory and uploads it. On success, it stores the returned URL
         * in img2 of the detail held in bookPageDetails, then saves a one-element array of id and
         * img with savePigaiSnap. The result of that save and any upload failure are only logged.
         */
        private fun uploadHomeworkSnap(pigaiId: String, snap: File, targetPigaiDetail: PigaiDetail?) {
            AliOSSManager.instance.upload(snap.readBytes(), { url ->
                Logger.d("AliOSS图片上传成功")

                targetPigaiDetail?.img2 = url

                val param = JSONArray().apply {
                    put(JSONObject().also {
                        it.put("id", pigaiId)
                        it.put("img", url)
                    })
                }

                Coroutines.async() {
                    savePigaiSnap(param)
                }.onSuccess {
                    Logger.d("onSuccess")
                }.onError {
                    Logger.d("onError:${it.msg()}")
                }.start()
            }, { error ->
                Logger.d("AliOSS图片上传失败:$error")
            })
        }

        /**
         * 初始化当前视图
         */
        fun initPhotoViewAndDecalLayout(
            pageDetail: PigaiDetail,
            photoView: PhotoView,
            decalLayout: PigaiLayout,
            page: Page,
            position: Int
        ) {
            Glide.with(photoView)
                .load(pageDetail.img).into(PigaiPhotoTarget(pageDetail, photoView, decalLayout, this, page, position))

        }

        /**
         * All five position maps are cleared so that current-item helpers never reach a detached
         * page.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            decalViews.remove(position)
            photoViews.remove(position)
            contentViews.remove(position)
            answerPhotoViews.remove(position)
            answerRootViews.remove(position)
            container.removeView(obj as View)
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged rebuild every page, which deletion needs
         * because positions shift.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }
}
