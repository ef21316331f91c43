package com.jj.o5wang.bookinfo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.screenInfo
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.adapter.JiexiAnswerAdapter
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.clazz.widget.FixedLazyViewPager
import com.jj.o5wang.common.ErrorAndEmptyLayout
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkRecord4Binding

class HomeworkRecord4Activity : BaseActivity<ActivityO5wangHomeworkRecord4Binding>() {
    //book的id
    var mBookId:Int = 0
    var mTypeId:Int = 0
    var mBookId2:String? = null

    private var mHandler: Handler? = null
    private var mPagesWindow: PopupWindow? = null
    private var mPagesWindowContentView: View? = null
    private var mPagesRecyclerView: RecyclerView? = null
    private var mPagesAdapter: JiexiAnswerAdapter? = null

    private var mJiexiPages: JiexiPages? = null
    var mRealJiexiPages: List<JiexiPage>? = null
    private var mVpAnswer: FixedLazyViewPager? = null
    private var mDefaultPage: Int = 0

    companion object

    //当前显示的解析页下标
    private var mCurrentPageIndex:Int = 0
    private var mPendingScrollPage: Int = 0

    private fun fetchJiexiAnswerV2(){
        // With neither book id set, nothing is requested. The null argument makes
        // initJiexiAnswerV2 return at once.
        if (mBookId == 0 && mBookId2.isNullOrEmpty()){
            initJiexiAnswerV2(null)
        }else{
            showLoading()
            Coroutines.async(this) {
                val apiService = HttpManager.instance.apiService()
                parse(apiService.fetchJiexiPages(mBookId, mBookId2, mTypeId))
            }.onSuccess {
                // A successful call with a null result is shown the same way as a failed call.
                if (null != it) {
                    initJiexiAnswerV2(it)
                    hideLoading()
                    getMVError()?.visibility = View.GONE
                } else {
                    hideLoading()
                    getMVError()?.showError()
                    getMVError()?.visibility = View.VISIBLE
                }
            }.onError{
                hideLoading()
                getMVError()?.showError()
                getMVError()?.visibility = View.VISIBLE
            }.start()
        }
    }

    //本页面所有的答案集合
    private var mJiexiAnswers:List<JiexiAnswer>? = null
    //更新本页面的解析页数据
    fun initJiexiAnswerV2(jiexiPages: JiexiPages?){
        // A null or empty page list returns before any state changes, so the screen keeps its
        // previous content.
        if (null == jiexiPages || jiexiPages.pages.isEmpty()) return
        mtjServiceStart()

        mJiexiPages = jiexiPages
        mRealJiexiPages = jiexiPages.pages

        // A default page is used only when no page is pending (negative), and it is cleared so a
        // later reload does not apply it again.
        if (mPendingScrollPage < 0 && mDefaultPage > 0) {
            mPendingScrollPage = mDefaultPage
            mDefaultPage = 0
        }

        // Pending values are page numbers, not list positions. A page missing from the list falls
        // back to index 0.
        if (mPendingScrollPage > 0) {
            mCurrentPageIndex = page2IndexV2(mPendingScrollPage)
            if (mCurrentPageIndex < 0) {
                mCurrentPageIndex = 0
            }
        }

        // Index 0 counts as "no position chosen", so the last saved index wins when it is
        // positive. A pending page that maps to index 0 is also replaced by it.
        if (mCurrentPageIndex <= 0) {
            val lastIndex = queryLastIndex()
            if (lastIndex > 0) {
                mCurrentPageIndex = lastIndex
            }
        }

        initJiexiAnswerLayout()
    }

    private fun indexPage(index:Int):JiexiPage?{
        return mRealJiexiPages?.run {
            if (this.size > index) {
                this[index]
            } else null
        } ?: kotlin.run { null }
    }

    private fun jiexiPageSize():Int{
        return mRealJiexiPages?.size ?: 0
    }

    /**
     * Returns the first answer whose page matches, or null.
     */
    private fun page2JiexiAnswer(page:Int):JiexiAnswer?{
        if (null != mJiexiAnswers){
            val size = mJiexiAnswers!!.size
            (0 until size).forEach {
                val jiexiAnswer = mJiexiAnswers!![it]
                if (page == jiexiAnswer.page){
                    return jiexiAnswer
                }
            }
        }
        return null
    }

    /**
     * Returns the position of the first matching page, or -1 when there is no match or no list.
     */
    private fun page2IndexV2(page:Int):Int{
        return mRealJiexiPages?.run {
            val size = this.size
            (0 until size).forEach {
                val jiexiPage = this[it]
                if (page == jiexiPage.page) {
                    return it
                }
            }
            -1
        } ?: kotlin.run { -1 }
    }

    /**
     * 显示答案目录dialog
     */
    private fun showPagesDialog() {
        // The window, its content view and its adapter are built once and reused. The adapter
        // receives the page list only at creation.
        if (null == mPagesWindow) {
            if (null == mPagesWindowContentView) {
                mPagesWindowContentView = layoutInflater.inflate(R.layout.o5wang_popupwindow_discuss_choose_grade2, null)
                mPagesRecyclerView = mPagesWindowContentView?.findViewById(R.id.discuss_choose_grade2_recyclerview)
                mPagesRecyclerView!!.setPadding(ScreenUtil.dp2px(10), 0, ScreenUtil.dp2px(10), 0)
                mPagesRecyclerView!!.layoutManager = GridLayoutManager(this, 8)
                mPagesAdapter = JiexiAnswerAdapter(mCurrentPageIndex)
                mPagesAdapter?.setDatas(mRealJiexiPages?.toMutableList())
                mPagesAdapter?.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<JiexiPage> {
                    override fun onItemClick(jiexiAnswer: JiexiPage, pos: Int) {
                        pageChanged(jiexiAnswer, pos)
                        mPagesWindow?.dismiss()
                    }
                })
                mPagesRecyclerView!!.adapter = mPagesAdapter
            }
            //动态设置最高高度
            val totalCount = mPagesAdapter!!.getItemCount()
            // Integer division drops a partial last row. 8 matches the grid span count. For
            // example, 50 pages give 6 rows. A screen height of 1920 px gives a cap of 640 px. At
            // 132 px per row, 4 rows fit, so 6 rows use the fixed 640 px height.
            val rows = totalCount / 8
            var height = 0
            val screenInfo = screenInfo(this)
            val dialogHeight = screenInfo.second / 3.toFloat()
            val lineHeight = ScreenUtil.dp2px(44)
            val shown = dialogHeight / lineHeight
            if (rows > shown.toInt()) {
                height = dialogHeight.toInt()
            } else {
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }

            mPagesWindow = PopupWindow(
                mPagesWindowContentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true)
            // A non-null background lets outside touches and the back key dismiss the window.
            mPagesWindow?.setBackgroundDrawable(BitmapDrawable(resources, null as Bitmap?))
            mPagesWindow?.setOutsideTouchable(true)
            mPagesWindow?.setAnimationStyle(R.style.answer2_show_page_popupwindow_style)
            mPagesWindow?.setOnDismissListener {
                //隐藏操作蒙板
                dismissAnswerBlockingLayer()
                //显示indicator
                showIndicator()
            }
        }

        // The selection is re-synced on every show, because the current index can change while the
        // window is hidden.
        mPagesAdapter?.onPageSelectedV2(mCurrentPageIndex)
        // Showing waits 250 ms, the same length as the indicator fade-out started below.
        mHandler?.postDelayed(Runnable {
            mPagesWindow!!.showAsDropDown(mVIndicator, 0, 0)
            //显示操作蒙板
            showAnswerBlockingLayer()
        }, 250L)

        //隐藏indicator
        hideIndicator()
    }

    private var mVIndicator: View? = null

    /**
     * 根据选中的[jiexiAnswer]去设置ViewPager的currentItem
     */
    private fun pageChanged(jiexiAnswer: JiexiPage, pageIndex: Int) {
        val currentItem = mVpAnswer!!.getCurrentItem()
        // Pages are compared by page number, not by the clicked position. The pager only moves
        // when the target page differs and exists in the list.
        val compare = mRealJiexiPages!![currentItem].page
        if (compare != jiexiAnswer.page){
            val newIndex = page2IndexV2(jiexiAnswer.page)
            if (newIndex >= 0){
                mVpAnswer!!.setCurrentItem(newIndex, true)
            }
        }
    }

    private var mVAnswerPageAnchor: View? = null
    private fun showIndicator(){
        mVAnswerPageAnchor!!.clearAnimation()
        // The fade-in waits 250 ms, so the indicator comes back after the window has closed.
        mVAnswerPageAnchor!!.animate().setStartDelay(250L).alpha(1f).setDuration(250L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        getMVAnswerPageAnchor()!!.visibility = View.VISIBLE
                    }

                    // Cancelling still sets the final visibility, so an interrupted fade does not
                    // leave the view half-shown.
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        getMVAnswerPageAnchor()!!.visibility = View.VISIBLE
                    }
                })
    }

    private fun hideIndicator(){
        mVAnswerPageAnchor!!.clearAnimation()
        mVAnswerPageAnchor!!.animate().alpha(0f).setDuration(250L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        getMVAnswerPageAnchor()!!.visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        getMVAnswerPageAnchor()!!.visibility = View.INVISIBLE
                    }
                })
    }

    private var mVAnswerLayer: View? = null
    //用来控制ViewPager屏蔽点击事件,当AnswerPagesWindow弹出时，显示
    private fun showAnswerBlockingLayer(){
        if (mVAnswerLayer!!.visibility != View.VISIBLE) {
            mVAnswerLayer!!.visibility = View.VISIBLE
        }
    }

    private fun dismissAnswerBlockingLayer(){
        if (mVAnswerLayer!!.visibility != View.GONE) {
            mVAnswerLayer!!.visibility = View.GONE
        }
    }

}
