package com.jj.o5wang.bookinfo

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.Coroutines
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.toastCError
import com.jj.common.utils.permission.requestPermissionsEx
import com.jj.common.utils.permission.showPermissionNotice
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.clazz.widget.CirclePagerTitleView
import com.jj.o5wang.clazz.widget.FixedLazyViewPager
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkRecord4Binding
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class HomeworkRecord4Activity : BaseActivity<ActivityO5wangHomeworkRecord4Binding>(){
    private var mRealJiexiPages: List<JiexiPage>? = null
    private var mAnswerPagerAdapter: AnswerPagerAdapter ?= null
    var mMiAnswerPageIndicator: MagicIndicator? = null
    private var mTvAnswerPageIndicator: TextView? = null
    private var mAnswerCommonNavigator: CommonNavigator? = null
    var mVpAnswer: FixedLazyViewPager? = null
    private var mDefaultSelectIndex = 0
    private var mHandler: Handler ?= null
    private val mIndicatorSelectedBgColor = Color.parseColor("#4490D4")

    private var mPage = 0
    private var mCurrentPageIndex = 0

    private var mQuestions: List<Question> ?= null
    private var mImage: String ?= null
    companion object

    private fun initJiexiAnswerViewPager() {
        mVpAnswer!!.offscreenPageLimit = 1
        mAnswerPagerAdapter = AnswerPagerAdapter()
        mVpAnswer!!.addOnPageChangeListener(object: LazyViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mMiAnswerPageIndicator!!.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Order matters: mCurrentPageIndex must be updated before the label, the saved record
            // and the button check, because mCurrentPageQuestions reads it.
            override fun onPageSelected(position: Int) {
                mMiAnswerPageIndicator!!.onPageSelected(position)
                mCurrentPageIndex = position
                initIndicatorContent(position)

                onPageChanged(position)

                savePageIndexRecord(position)

                checkForShowOrHideRetakeHomeworkPhotoBtn()
            }

            override fun onPageScrollStateChanged(state: Int) {
                mMiAnswerPageIndicator!!.onPageScrollStateChanged(state)
            }
        })
        mVpAnswer!!.adapter = mAnswerPagerAdapter
        // Restores mCurrentPageIndex 200 ms after the adapter is attached. If mHandler is null
        // this never runs and the pager stays on its first item.
        mHandler?.postDelayed({
            mVpAnswer!!.currentItem = mCurrentPageIndex
        },200)

        // Sets the button state for the starting page before any page change callback.
        checkForShowOrHideRetakeHomeworkPhotoBtn()
    }

    private val mCurrentPageQuestions: List<Question>
        get() {
            // The property is non-null, so a missing image or a null timu becomes an empty list
            // through emptyToEmpty.
            return ListUtils.emptyToEmpty<Question>(mAnswerPagerAdapter!!.currentJiexiImg?.timu as MutableList<Question>?)
        }

    private fun checkForShowOrHideRetakeHomeworkPhotoBtn() {
        val questions = mCurrentPageQuestions
        // The retake layout shows only when the current page has no questions and the record type
        // is TYPE_TEXT.
        val show = questions.isEmpty() && HomeworkRecord.TYPE_TEXT == mHomeworkRecord.type
        if (show) {
            mBinding.retakeHomeworkPhotoLayout.visibility = View.VISIBLE
        } else {
            mBinding.retakeHomeworkPhotoLayout.visibility = View.GONE
        }
    }

    private fun initIndicatorContent(index: Int) {
        // -1 marks an index outside the page list.
        val page: Int = if (mRealJiexiPages != null && mRealJiexiPages!!.size > index && index >= 0) {
            mRealJiexiPages!![index].page
        }else {
            -1
        }

        val count = if (mRealJiexiPages != null) mRealJiexiPages!!.size else 0
        // Shows the page number over the count of pages. For example, index 1 of three pages whose
        // page value is 7 reads "7/3", and a missing or non-positive page reads "NA/3".
        mTvAnswerPageIndicator!!.text = "${if (page > 0) page.toString() else "NA"}/$count"
    }

    private fun initPagerIndicator() {
        val indicator = mMiAnswerPageIndicator
        indicator!!.setBackgroundColor(Color.WHITE)
        mAnswerCommonNavigator = CommonNavigator(this)
        mAnswerCommonNavigator!!.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0)
        mAnswerCommonNavigator!!.setScrollPivotX(0.35f)
        mAnswerCommonNavigator!!.setFollowTouch(true)
        mAnswerCommonNavigator!!.setAdapter(object: CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Kept equal to the adapter count so that titles and pages line up one to one.
                return if (mRealJiexiPages != null) mRealJiexiPages!!.size else 0
            }
            val activity = this@HomeworkRecord4Activity
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val textView = CirclePagerTitleView(context)
                textView.text = mRealJiexiPages!![index].page.toString()

                // Centres the number in a 32dp slot. For example, if 32dp is 64px and the text is
                // 20px wide, each side gets 22px of padding. Text wider than the slot gets no
                // padding.
                val width = ScreenUtil.dp2px(32)
                val textViewWidth = textView.contentRight - textView.contentLeft
                var padding = (width - textViewWidth) / 2

                if (padding < 0) padding = 0
                textView.setPadding(padding, 0, padding, 0)

                //设置选中状态变化监听
                textView.setSelectionChangedListener(TitleViewSelectionListener(textView,
                        activity, index))

                // Unselected titles use blue text, and selected titles use white text on the
                // selected background.
                textView.normalColor = mIndicatorSelectedBgColor
                textView.selectedColor = Color.WHITE
                textView.setNormalBgRes(R.drawable.o5wang_shape_circle_indicator_normal_2)
                textView.setSelectedBgRes(R.drawable.o5wang_shape_circle_indicator_selected_2)
                textView.setOnClickListener {
                    val vp = mVpAnswer
                    if (vp != null) {
                        vp.currentItem = index
                    }
                }
                return textView
            }

            // No indicator line is drawn; selection is shown only through the title backgrounds.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        })
        indicator.navigator = mAnswerCommonNavigator

        // Sets the label for the starting index, because onPageSelected has not fired yet.
        initIndicatorContent(mCurrentPageIndex)
    }

    inner class AnswerPagerAdapter : PagerAdapter{

        override fun isViewFromObject(p0: View, p1: Any): Boolean {
            // Only the view last handed to setPrimaryItem counts as belonging to a page, so before
            // setPrimaryItem first runs no view matches any object.
            return p0 == mCurrentView
        }
        override fun getCount(): Int {
            return if (mRealJiexiPages != null) mRealJiexiPages!!.size else 0
        }

        private var mCurrentView: View? = null

        constructor()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            //创建布局
            val itemView = LayoutInflater.from(this@HomeworkRecord4Activity).inflate(
                    R.layout.o5wang_layout_answer_view_pager_item,
                    null
            )
            val recyclerView:RecyclerView = itemView.findViewById(R.id.rv)
            val layoutManager = WrapContentLinearLayoutManager(this@HomeworkRecord4Activity)
            layoutManager.setScrollEnabled(false)
            recyclerView.layoutManager = layoutManager
            // The item's questions are looked up by that position's page number. mImage is read
            // when the page is created, so it holds whatever toAnalysisPage2 last stored.
            val mResultShowAdapter = ResultShowAdapterJiexi(this@HomeworkRecord4Activity, getJiexiImg(mRealJiexiPages!![position].page)?.timu, position,mImage,mOnJiexiClickListener)
            recyclerView.adapter = mResultShowAdapter

            //添加布局
            container.addView(itemView)

            return itemView
        }



        fun getData(position:Int) :List<Question>?{
            return ListUtils.emptyToEmpty<Question>(getJiexiImg(mRealJiexiPages!![position].page)?.timu)

        }
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            mCurrentView = `object` as View
        }
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        val currentJiexiImg: JiexiImg?
            get() {
                try {
                    // Any failure here, such as a null page list or an index outside it, yields
                    // null instead of throwing.
                    val page = mRealJiexiPages!![mCurrentPageIndex].page
                    return getJiexiImg(page)
                }catch (e: Exception){

                }
                return null
            }

        fun getJiexiImg(page:Int): JiexiImg ?{
            // Linear scan over mShowJiexi. The first entry whose page equals the requested page
            // number wins, and null comes back when none matches. Lookups go by page number, not
            // by pager position.
            for ((key) in mShowJiexi!!) {
                if (key!!.page == page) return key
            }
            return null
        }

    }

    /**
     * Clicks from the list always open the detail with position 0 as the default selection.
     */
    private val mOnJiexiClickListener = ResultShowAdapterJiexi.ResultShowItemListener{
        bean ->
            onJiexiClicked(bean,0)

    }

    fun onJiexiClicked(data: Question,pos:Int) {
        toAnalysisPage2(data, pos)
    }

    private fun toAnalysisPage2(data: Question, pos: Int) {
        val currentPageIndex = mCurrentPageIndex
        val jiexiPages = mRealJiexiPages
        // Stops with a toast when the current index falls outside the page list.
        if (currentPageIndex < 0 || jiexiPages == null || currentPageIndex >= jiexiPages.size){
            toastCError("缺少必要数据,无法查看解析!")
            return
        }
        val jiexiPage = jiexiPages[currentPageIndex]
        val jiexiImg = this.mAnswerPagerAdapter?.getJiexiImg(jiexiPage.page)
        if (jiexiImg == null){
            toastCError("缺少必要数据,无法查看解析!")
            return
        }
        val questions = jiexiImg.timu
        val imageUrl = run {
            val objectUrl = jiexiImg.img
            val answerUrl = jiexiImg.img_answer
            // Prefers the answer image when it is non-empty and falls back to the question image
            // otherwise.
            if (TextUtils.isEmpty(answerUrl)) objectUrl else answerUrl
        }
        // mQuestions gets a new list of its own. A null or empty timu gives an empty list.
        val list: MutableList<Question> = ArrayList()
        if (!ListUtils.isEmpty(questions)) {
            list.addAll(questions!!)
        }
        // These fields are stored before initAnswerDetail and showAnswerDetailLayout run.
        mQuestions = list
        mImage = imageUrl
        mPage = jiexiPage.page
        mDefaultSelectIndex = pos

        initAnswerDetail(list)

        showAnswerDetailLayout()
    }


    /**
     * 获取AI 反馈项
     */
    private fun fetchAIFeedbackItems() {
       // Feedback items are fetched once. Only a non-null success is cached, so a null result or
       // an error leads to a new fetch next time.
       if (!ListUtils.isEmpty(this.mAIFeedbacks)){
           aiPigaiFeedback()
           return
       }
        Coroutines.async(this) {
            return@async fetchAIFeedbackItemsBlock()
        }.onSuccess {
            if (it != null){
                mAIFeedbacks = it
                hideLoading()
                aiPigaiFeedback()
            }else{
                hideLoading()
                toastCError("获取反馈项失败[NULL],请重试!")
            }
        }.onError {
            hideLoading()
            showGlobalNetworkErrorToast()
        }.start()
    }

    private var mAIFeedbacks:List<FeedbackItemV2>? = null
    private var aiJiexiFeedbackFragmentDialog:AIJiexiFeedbackFragmentDialog? = null
    private fun aiPigaiFeedback() {
        // Cleared on every open. It is set again only when the dialog commits non-null data.
        currentAIFeedback = null
        // The dialog and its commit listener are created once and reused on every later call.
        if (aiJiexiFeedbackFragmentDialog == null){
            aiJiexiFeedbackFragmentDialog = AIJiexiFeedbackFragmentDialog().also {
                it.setOnCommitListener(object :OnRequestListener<JiexiFeedback>{
                    override fun onSuccess(data: JiexiFeedback?) {
                        if (data != null){
                            currentAIFeedback = data
                            //提交
                            commitAiPigaiFeedback(data)
                        }
                    }

                    override fun onFailure(error: String) {

                    }
                })
            }
        }

        aiJiexiFeedbackFragmentDialog!!.setFeedbackItems(mAIFeedbacks)
        aiJiexiFeedbackFragmentDialog!!.show(supportFragmentManager,"dialog_ai_jiexi_feedback")
    }

    private var currentAIFeedback:JiexiFeedback?=null
    private var currentAIFeedbackTimuId:String? = null

    private fun commitAiPigaiFeedback(result:JiexiFeedback?) {
        if (result == null){
            toastCError("反馈数据异常!请重试")
            return
        }
        // A missing question id is sent as an empty string.
        val aiFeedbackTimuId = currentAIFeedbackTimuId ?: ""
        val title = result.id
        val content = result.append
        showLoading()
        Coroutines.async(this) {
            return@async commitAiPigaiFeedbackBlock(aiFeedbackTimuId,title,content)
        }.onSuccess {
            hideLoading()
            toastCError("反馈成功!")
        }.onError {
            hideLoading()
            showGlobalNetworkErrorToast()
        }.start()
    }

    /**
     * 在当前页中查找指定题目并打开其解析
     */
    private fun pendingToJiexiPage(timuId: String){
        val answerPagerAdapter = mAnswerPagerAdapter
        val jiexiItem = answerPagerAdapter?.currentJiexiImg
        // The search covers only the current page. The first question with a matching timuid
        // opens; with no match nothing happens.
        var selectPosition = -1
        var selectedItem:Question? = null
        if (jiexiItem != null){
            //查找position
            val timu = jiexiItem.timu
            if (timu != null){
                for ((i,item) in timu.withIndex()){
                    if (TextUtils.equals(timuId,item.timuid)){
                        selectPosition = i
                        selectedItem = item
                        break
                    }
                }

                if (selectedItem != null){
                    onJiexiClicked(selectedItem,selectPosition)
                }

            }
        }
    }


    private fun takeHomeworkPhoto() {
       showPermissionNotice(this
                ,"即将拍摄错题，手动选择错题并归入您的专属错题本，需要开启<font color = '#FF0000'>相机权限</font>。"
                ,boothClick = {
           this.requestPermissionsEx({
               //启动拍照
               takeHomeworkPhotoReal2()
           }
           ,{

               if (it) toastCError("打开相机失败!请检查是否已授与相机权限")
           },Manifest.permission.CAMERA)
               },Manifest.permission.CAMERA)
    }



}
