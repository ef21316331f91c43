package com.jj.o5wang.classroom.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.annotation.NonNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.screenHeight
import com.jj.o5wang.add_question.FakeHomework
import com.jj.o5wang.add_question.HomeworkCheckChangeAnswerDialog
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.JiexiImgTimu2
import com.jj.o5wang.bookinfo.Question
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkDetail2Binding
import net.lucode.hackware.magicindicator.MagicIndicator

class HomeworkDetail2Activity : BaseActivity<ActivityO5wangHomeworkDetail2Binding>() {
    /**
     * 作业列表
     */
    private lateinit var homeworks: List<FakeHomework>

    private var changeAnswerDialog: HomeworkCheckChangeAnswerDialog? = null

    private fun changeAnswerReal(id: String, newAnswer: String, reset: Boolean = false) {
        // reset only changes the message text; the same request is sent either way.
        val operMsg = if (reset) {
            val oldAnswer = homeworks.getOrNull(currentPosition().value)?.jiexiImg?.answer
            "恢复初始答案"
        } else {
            "修改答案"
        }
        showLoading("$operMsg中")
        Coroutines.async(this) {
            changeAnswerRealRequest(id, newAnswer)
        }.onSuccess {
            hideLoading()
            ToastUtil.toastCS("${operMsg}成功", true)
            // The position is read when the request succeeds, so the answer goes into whichever
            // homework is shown at that moment.
            val pos = binding.homeworkDetail2VpHomeworks.currentItem
            val fakeHomework = homeworks[pos]
            val stids = ArrayList<JiexiImgTimu2>()
            // addAll returns a non-null Boolean, so the also block runs only when timu2 is
            // non-empty; otherwise the answer is not updated, the display is not refreshed and the
            // dialog stays open.
            fakeHomework.jiexiImg?.timu2?.takeIf { it.isNotEmpty() }?.let {
                stids.addAll(it)
            }?.also {
                // stids holds the same objects as timu2, so setting a on the first entry with this
                // id changes the homework's own data.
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
     * 答案解析布局
     */
    var mVBootomLayer: View? = null//用于接收点击时间，避免点击的是activity的内容，所以在加一层
    var mVAnalysisDetail: View? = null//答案解析控件
    var mMiAnswerDetailIndicator: MagicIndicator? = null
    var mVpAnswerDetail: LazyViewPager? = null
    private var mJiexiDetailAdapter: JiexiDetailPagerAdapter? = null
    private var mAnswerBottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var mCurrentQuestionPos = 0
    private var mPrevShow = false

    private var mPage //当前是第几页
            = 0
    private var mPrevPage // 上次的第几页
            = 0
    private var mDefaultSelectIndex // 点击答案解析，默认选中第几个
            = 0
    private var mQuestions // 分页数据
            : List<Question>? = null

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
        timu?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, question ->
            if (foundQuestion == null && TextUtils.equals(timuId, question.timuid)) {
                foundQuestion = question
                questionIndex = index
                // This only skips the current element; the null check on foundQuestion is what
                // keeps the first match.
                return@forEachIndexed
            }
        }
        // With no matching timuid, nothing opens.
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
        val currentItem = binding.homeworkDetail2VpHomeworks.currentItem
        val fakeHomework = homeworks[currentItem]
        // Without jiexiImg the sheet is not shown.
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
            // Fills the screen below the status bar and above the navigation bar, e.g. 2340 - 126
            // - 84 = 2130 px.
            layoutParams.height = (screenHeight(this@HomeworkDetail2Activity) - ImmersionBar.getNavigationBarHeight(this@HomeworkDetail2Activity) - ImmersionBar.getStatusBarHeight(this@HomeworkDetail2Activity))
            mVAnalysisDetail!!.layoutParams = layoutParams
        }
        //弹起答案解析
        mAnswerBottomSheetBehavior = BottomSheetBehavior.from(mVAnalysisDetail!!)
        mAnswerBottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(@NonNull bottomSheet: View, newState: Int) {
                Logger.d("onStateChanged:newState=$newState")
                // Every state except hidden, including dragging and collapsed, shows the bottom
                // layer so taps don't reach the activity content.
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
        // A downward drag stops at collapsed before hiding.
        mAnswerBottomSheetBehavior!!.setSkipCollapsed(false)
        mAnswerBottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * 显示答案解析
     */
    private fun showAnswerDetailLayout() {
        if (null != mAnswerBottomSheetBehavior) {
            // A collapsed sheet is left as it is; it is expanded only from other states.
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
        // Repeated state changes don't re-run the status bar setup, and since mPrevShow starts
        // false, the first hide does nothing.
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
        // Collapsed and dragging count as showing.
        val showing = null != mAnswerBottomSheetBehavior && (mAnswerBottomSheetBehavior!!.state != BottomSheetBehavior.STATE_HIDDEN)
        return showing
    }

    private fun initAnswerDetail(objects: List<Question>?) {
        // The adapter and the page listener are created once, on first opening, so the listener is
        // never added twice.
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
            // The adapter keeps its data when the sheet is reopened for the same homework page,
            // and is refilled and reset only after the page has changed since the last opening.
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
        // The page is recorded only after the data is set, so the next opening on the same page
        // skips the reload.
        mPrevPage = mPage
        //设置默认选中题目
        mVpAnswerDetail!!.currentItem = mDefaultSelectIndex
    }
}
