package com.jj.o5wang.bookinfo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import androidx.core.util.Pair
import com.jj.common.utils.Coroutines
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.toastCError
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.compat.Logger
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.fenledex.jj.databinding.ActivityO5wangHomeworkRecord4Binding
import net.pellazo.base.utils.bytes
import net.pellazo.camera.inner.ExceptionUtil
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class HomeworkRecord4Activity : BaseActivity<ActivityO5wangHomeworkRecord4Binding>(){

    private var mHandler: Handler? = null
    private var mPage = 0
    private var mPrevPage = 0
    private var mDefaultSelectIndex = 0
    private var mJiexiDetailAdapter: JiexiDetailPagerAdapter? = null
    var mMiAnswerDetailIndicator : MagicIndicator? = null
    private var mVpAnswerDetail: LazyViewPager? = null
    private var mQuestions : MutableList<Question>? = null
    private var mFeedbacks : MutableList<FeedbackItemV2>? = null
    private var mCurrentFeedbackTimuId : String? = null
    private var mCurrentQuestionPos : Int = 0
    private var mAnswerPagerAdapter : AnswerPagerAdapter? =null
    private var mPendingPostFeedback : Pair<Bitmap,JiexiFeedback>? = null


    private fun initAnswerDetail(objects: MutableList<Question>) {
        if (mJiexiDetailAdapter == null) {
            mJiexiDetailAdapter = JiexiDetailPagerAdapter()
            mJiexiDetailAdapter!!.setDatas(objects)
            mVpAnswerDetail!!.adapter = mJiexiDetailAdapter
            mVpAnswerDetail!!.addOnPageChangeListener(object :
                LazyViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    if (mMiAnswerDetailIndicator != null) {
                        mMiAnswerDetailIndicator!!.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (mMiAnswerDetailIndicator != null) {
                        mMiAnswerDetailIndicator!!.onPageScrollStateChanged(state)
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (mAnswerPagerAdapter != null) {
                        mAnswerPagerAdapter!!.highlightQuestion(position)
                    }
                    if (mMiAnswerDetailIndicator != null) {
                        mMiAnswerDetailIndicator!!.onPageSelected(position)
                    }
                    // This position is what postFeedback(id, desc) uses to choose the question
                    // being rated.
                    mCurrentQuestionPos = position
                }
            })
        } else {
            // The adapter is reused. Its data is replaced and reset only when the page changed
            // since the last call; the same page keeps its existing pages.
            if (mPrevPage != mPage) {
                mJiexiDetailAdapter!!.setDatas(objects)
                mJiexiDetailAdapter!!.reset()
                mJiexiDetailAdapter!!.notifyDataSetChanged()
            }
        }
        initJiexiDetailIndicator(mJiexiDetailAdapter!!.count)
        mPrevPage = mPage

        mVpAnswerDetail!!.setCurrentItem(mDefaultSelectIndex)
        Logger.d("initAnswerDetail,mDefaultSelectIndex=$mDefaultSelectIndex")
        // Index 0 is highlighted explicitly after 400 ms. Other indices rely on the onPageSelected
        // listener above.
        if (mDefaultSelectIndex == 0) {
            mHandler!!.postDelayed({
                if (mAnswerPagerAdapter != null) {
                    mAnswerPagerAdapter!!.highlightQuestion(0)
                }
            }, 400)
        }
    }

    private fun initJiexiDetailIndicator(timus: Int) {
        // Rebuilds the navigator only when mPage differs from mPrevPage, so mPrevPage must be
        // updated after this call, not before it.
        if (mPrevPage == mPage) {
            return
        }
        mMiAnswerDetailIndicator!!.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this@HomeworkRecord4Activity)
        commonNavigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0)
        commonNavigator.setScrollPivotX(0.35f)
        commonNavigator.isFollowTouch = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = timus

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                // Titles are 1-based, so index 0 shows "1".
                titleView.text = (index + 1).toString()
                // Tapping a title moves the pager, and the pager's listener then updates the
                // indicator and the highlight.
                titleView.setOnClickListener { mVpAnswerDetail?.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        mMiAnswerDetailIndicator!!.navigator = commonNavigator
    }

    private fun log(log: String) {
        ToastUtil.toastCS(log, true)
    }

    private fun feedback(tag: String) {
        if (TextUtils.equals(tag, "helpful")) {
            // A "helpful" tag posts id 0 with an empty description, and "useless" opens the
            // reasons dialog. Any other tag is ignored.
            postFeedback(0, "")
        } else if (TextUtils.equals(tag, "useless")) {
            fetchFeedbackItems()
        }
    }

    private fun postFeedback(id: Int, desc: String) {
        // An empty list or an out-of-range position returns silently, with no loading and no
        // toast.
        if (ListUtils.isEmpty(mQuestions) || mCurrentQuestionPos < 0) {
            return
        }
        if (mCurrentQuestionPos >= mQuestions!!.size) {
            return
        }
        val question = mQuestions!![mCurrentQuestionPos]

        showLoading()
        Coroutines.async(
            this,
            block = {
                JiexiRepository.postFeedback(this@HomeworkRecord4Activity, question.timuid, id, desc)
            }
        )
        .onSuccess {
            hideLoading()
            ToastUtil.toastCS("反馈成功!", true)
        }
        .onError {
            hideLoading()
            ToastUtil.toastCS(
                "提交失败:" + ExceptionUtil.getMessageFromExceptionSafely(it),
                false
            )
        }
    }

    private fun fetchFeedbackItems() {
        // Feedback items are cached after the first successful fetch, so later taps go straight to
        // the dialog.
        if (!ListUtils.isEmpty(mFeedbacks)) {
            showFeedbackDialog()
            return
        }

        showLoading()
        Coroutines.async(
            this,
            block = { JiexiRepository.getFeedbackItems() }
        )
        .onSuccess {
            // A null result leaves mFeedbacks unset, so the next tap fetches again.
            if (it != null) {
                mFeedbacks = it
                hideLoading()
                showFeedbackDialog()
            } else {
                hideLoading()
                toastCError("获取反馈项失败[NULL],请重试!")
            }
        }
        .onError { hideLoading();showGlobalNetworkErrorToast() }
        .start()
    }

    private fun showFeedbackDialog() {
        preparingShowJiexiFeedbackDialog()
    }



    private fun preparingShowJiexiFeedbackDialog() {
        // The question is taken from the pager's current item, not from mCurrentQuestionPos.
        val currentItem = mVpAnswerDetail!!.currentItem
        if (null == mJiexiDetailAdapter || null == mHandler || null == mQuestions || currentItem >= mQuestions!!.size) {
            toastCError("缺少关键数据")
            return
        }

        showLoading()

        val question = mQuestions!![currentItem]
        // The button is hidden before the delayed snapshot. It is shown again inside the delayed
        // block whether or not the snapshot succeeded.
        mJiexiDetailAdapter!!.hideFeedbackBtn(currentItem)
        mHandler!!.postDelayed({
            // 用于在show dialog 之前截取wv 快照
            val snapBitmap = mJiexiDetailAdapter!!.snapWebView(currentItem)
            hideLoading()
            if (null != snapBitmap) {
                showJiexiFeedbackDialog(question.timuid, snapBitmap)
            } else {
                toastCError("数据获取失败,请重试")
            }
            mJiexiDetailAdapter!!.showFeedbackBtn(currentItem)
        }, 300)
    }

    private fun postFeedback(result: Pair<Bitmap, JiexiFeedback>?) {
        // The result is stored before any check, so even a rejected result stays in
        // mPendingPostFeedback.
        mPendingPostFeedback = result
        if (result!!.second == null) {
            toastCError("反馈失败:其他错误!")
            return
        }
        val feedback = result.second
        var bmBytes: ByteArray = ByteArray(0)
        if (result.first != null) {
            // A missing bitmap or a null from bytes() leaves the array empty, and the check below
            // rejects it.
            bmBytes = result.first!!.bytes() ?: ByteArray(0)
        }
        if (bmBytes.isEmpty()) {
            toastCError("图片处理失败!请重试")
            return
        }

        showLoading()
        // The whole byte array is sent as a JPEG body, in the form part "fileList" with the file
        // name "img.jpg".
        val requestFile =
            bmBytes.toRequestBody("image/jpeg".toMediaTypeOrNull(), 0, bmBytes.size)
        val file = MultipartBody.Part.createFormData("fileList", "img.jpg", requestFile)
        Coroutines.async(
            this,
            block = { JiexiRepository.uploadFeedbackImage(file) }
        )
        .onSuccess { imgUrl ->
            if (null == imgUrl) {
                hideLoading()
                toastCError("图片上传失败:NULL")
                return@onSuccess
            }
            // The question id is read from mCurrentFeedbackTimuId when the upload succeeds, not
            // when the dialog opened.
            val timuId = mCurrentFeedbackTimuId
            val feedbackId = feedback!!.id
            val append = feedback.append
            // The save request runs only after the upload returns an image URL.
            Coroutines.async(
                this,
                block = {
                    JiexiRepository.postFeedbackSave(this@HomeworkRecord4Activity, timuId, feedbackId, append, imgUrl)
                }
            )
            .onSuccess {
                // The dialog closes only when the save succeeds. On failure it stays open so the
                // user can retry.
                closeJiexiFeedbackDialog()
                hideLoading()
                ToastUtil.toastCS("反馈成功", true)
            }
            .onError {
                hideLoading()
                toastCError("上传失败[" + ExceptionUtil.getMessageFromExceptionSafely(it) + "]")
            }
            .start()
        }
        .onError {
            hideLoading()
            showGlobalNetworkErrorToast()
        }
        .start()
    }

    companion object
}
