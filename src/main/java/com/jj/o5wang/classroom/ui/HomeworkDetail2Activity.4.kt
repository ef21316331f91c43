package com.jj.o5wang.classroom.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.screenHeight
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.WrongQuestionIndicatorAdapter
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.jj.o5wang.http.Cuoti
import com.jj.o5wang.http.HomeworkDetailInfo
import com.jj.o5wang.http.StudentInfo
import com.fenledex.jj.databinding.ActivityO5wangHomeworkDetail2Binding
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.visible

class HomeworkDetail2Activity : BaseActivity<ActivityO5wangHomeworkDetail2Binding>() {

    private val homeworkIds = mutableListOf<String>()
    private var defaultHomeworkIndex = 0


    private var student: StudentInfo? = null

    private var homeworkPagerAdapter: HomeworkDetailPagerAdapter? = null

    private var mBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var indicatorAdapter: WrongQuestionIndicatorAdapter? = null
    private var currentHomeworkId: String = ""
    private var defaultCuotiId: String = ""
    private var isShowingAnswer = false

    private var currentHomeworkDetailInfo: HomeworkDetailInfo? = null

    /**
     * 错题列表指示器
     */
    private fun initWrongQuestionIndicator() {
        Logger.d("initWrongQuestionIndicator")
        // The adapter is created and wired once; later homeworks only reload its data.
        if (indicatorAdapter == null) {
            indicatorAdapter = WrongQuestionIndicatorAdapter()
            indicatorAdapter!!.setData(currentHomeworkDetailInfo?.cuoti?.toMutableList())
            // Keeps the last matching position, or -1 when defaultCuotiId is empty or not found.
            var index = -1
            if (defaultCuotiId.isNotEmpty()) {
                currentHomeworkDetailInfo?.cuoti?.forEachIndexed { i, it ->
                    if (it.id == defaultCuotiId) {
                        index = i
                    }
                }
            }
            if (index > 0) {
                indicatorAdapter!!.select(index)
                homeworkPagerAdapter?.highlight(defaultCuotiId, index)
            }
            indicatorAdapter!!.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<Cuoti> {
                override fun onItemClick(data: Cuoti, pos: Int) {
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

    private fun cuotiCount(): Int {
        return currentHomeworkDetailInfo?.cuoti?.size ?: 0
    }


    private lateinit var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
    private fun initWrongQuestionDetailLayoutFirst() {
        onClick(binding.homeworkDetail2VRoot) {

        }
        // The sheet takes three quarters of the screen, e.g. 2000 px screen height gives 1500 px.
        newHeight(binding.homeworkDetail2VRoot, (screenHeight(this) * 3 * 1f / 4).toInt())
        gone(binding.homeworkDetail2VNotice)
        mBottomSheetBehavior = BottomSheetBehavior.from<View>(binding.homeworkDetail2VRoot)
        // bottomSheetCallback is lateinit and must be assigned before this method runs, or reading
        // it throws UninitializedPropertyAccessException.
        mBottomSheetBehavior!!.addBottomSheetCallback(bottomSheetCallback)
        gone(binding.homeworkDetail2VRoot)
        mBottomSheetBehavior!!.isHideable = true
        // The sheet starts hidden; initWrongQuestionDetailLayout decides whether it is shown for
        // the current homework.
        mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        // The buttons pass their states in reverse order: button 1 sends 3, button 3 sends 1.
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
        if (currentHomeworkDetailInfo != null) {
            if (currentHomeworkDetailInfo!!.note.isNotEmpty()) {
                if (currentHomeworkDetailInfo!!.can_modify > 0) {
                    // The retake button is shown only when a note exists and can_modify is
                    // positive.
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
        // With a default wrong question the sheet opens expanded on it; otherwise it is pinned
        // collapsed on the first one and revealed after 100 ms.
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

                delay(100) {
                    visible(binding.homeworkDetail2VRoot)
                }
            }

        } else {
            // With no wrong questions the sheet is made hideable again so it can be hidden.
            mBottomSheetBehavior!!.isHideable = true
            mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            gone(binding.homeworkDetail2VRoot)
        }
    }

    private val mHandler = Handler(Looper.getMainLooper())

    private fun delay(delay: Long, function: () -> Unit) {
        // Clears every pending callback first, so only the most recent delay() call runs;
        // scheduling the sheet reveal cancels a pending page jump, and the reverse.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({ function() }, delay)
    }

    override fun onDestroy() {

        mBottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroy()
        // Drops pending delayed actions so none touches the binding after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun initViewPager() {
        Logger.d("initViewPager")
        val viewPager = binding.homeworkDetail2VpHomeworks
        viewPager.offscreenPageLimit = 1
        visible(viewPager)
        if (homeworkPagerAdapter == null) {
            homeworkPagerAdapter = HomeworkDetailPagerAdapter()
            viewPager.adapter = homeworkPagerAdapter
        }

        viewPager.addOnPageChangeListener(object : LazyViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onHomeworkFetched(position)
            }
        })
        initWrongQuestionDetailLayoutFirst()
        // Index 0 or an out-of-range index leaves the pager on its first page.
        if (defaultHomeworkIndex > 0 && defaultHomeworkIndex < homeworkIds.size) {
            delay(100) {
                viewPager.currentItem = defaultHomeworkIndex
            }
        }

    }

    private fun onHomeworkIndexChanged(position: Int) {
        binding.homeworkDetailToolbarTvTitle.text = if (student != null) {
            "${student!!.name}的作业(${position + 1}/${homeworkIds.size})"
        } else {
            "作业(${position + 1}/${homeworkIds.size})"
        }
    }

    private fun onHomeworkFetched(position: Int) {
        // Acts only for the page on screen, so a neighbouring page never replaces the detail being
        // shown.
        if (binding.homeworkDetail2VpHomeworks.currentItem != position) {
            return
        }
        onHomeworkIndexChanged(position)// 切换标题栏标题
        gone(binding.homeworkDetail2VRoot)
        currentHomeworkId = homeworkIds[position]
        // If the page has no detail yet, this returns with the sheet hidden and currentHomeworkId
        // already updated.
        val homeworkDetailInfo = homeworkPagerAdapter?.homeworkDetailInfo(position) ?: return
        Logger.d("onHomeworkFetched position=$position")
        currentHomeworkDetailInfo = homeworkDetailInfo
        initWrongQuestionIndicator()
        initWrongQuestionDetailLayout()

    }


    private fun _initAnswerLayout() {
        initAnswerLayout()
        // Applies the unchecked state directly before the listener is attached, so the first
        // layout does not depend on a switch event.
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

    private fun currentIsShowingAnswer() {
        isShowingAnswer = true
        visible(binding.homeworkCheckVAnswerRoot)
        // Invisible rather than gone keeps these views' space in the layout.
        invisible(binding.homeworkCheckVCheckRoot)
        invisible(binding.homeworkDetailIvEdit)
        invisible(binding.homeworkDetailIvDelete)
        gone(binding.homeworkDetail2VRoot)
        visible(binding.homeworkAnalysisVAnswerDetail)
        loadAnswer()
    }



}
