package com.jj.o5wang.bookinfo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.PixelCopy
import android.view.View
import android.widget.TextView
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.FileManager
import com.jj.common.utils.toastCError
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.compat.Logger
import com.jj.o5wang.bookinfo.helper.BookPageRecordManager
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.jj.o5wang.clazz.widget.FixedLazyViewPager
import com.fenledex.jj.databinding.ActivityO5wangHomeworkRecord4Binding
import java.util.ArrayList
import net.pellazo.base.utils.HandlerUtils
import net.pellazo.base.utils.PermissionManager
import net.pellazo.camera.ext.Homework2CameraActivity
import net.pellazo.camera.inner.FastClickCheckerProxy

class HomeworkRecord4Activity : BaseActivity<ActivityO5wangHomeworkRecord4Binding>() {
    private var mTvTitle: TextView? = null
    private var mTvBookIdAndTypeId: TextView? = null
    private var mVAnswerPageAnchor: View? = null
    private val mReadingRecord = ReadingRecord()
    private var mAnswerPagerAdapter: AnswerPagerAdapter? = null
    private var mVpAnswer: FixedLazyViewPager? = null
    private var mShowCheck = false
    private var isCollected = false
    internal var mBookId = 0
    internal var mBookId2: String = ""
    private var mBookName: String? = null
    private var mCurrentPageIndex = 0
    private var mLocalPage = 0
    internal var mRealJiexiPages: List<JiexiPage>? = null
    private var mResumeTime = 0L
    private var mTimuId: String? = null
    internal var mTypeId = 0
    private var mHandler: Handler? = null
    private var mPendingScrollPage = 0

    private fun homeworkCheck() {
        PermissionManager.requestPermissionWithNotice(this, "即将拍摄作业页面，识别手写答案并进行批改，需要开启<font color = '#FF0000'>相机权限</font>。", arrayOf(android.Manifest.permission.CAMERA), {
            val i = Intent(this, Homework2CameraActivity::class.java)
            i.putExtra("action_type", 2)
            startActivity(i)
        }, {
            "作业批改需要授予相机权限!".toastCError()
        })
    }

    fun toFeedbackPage() {
        checkForHomeworkPageState(mCurrentPageIndex)
        val intent = Intent(this, JiexiFeedbackActivity::class.java)
        intent.putExtra("answer_feedback2_bookid", mBookId)  // 书籍id
        intent.putExtra("answer_feedback2_bookid2", mBookId2)  // 书籍id
        intent.putExtra("answer_feedback2_typeid", mTypeId)  // 题型id
        intent.putExtra("answer_feedback2_answer_type", 3)  // 答案类型
        if (!ListUtils.isEmpty(mRealJiexiPages) && mCurrentPageIndex < mRealJiexiPages!!.size) {
            val jiexiPage = mRealJiexiPages!![mCurrentPageIndex]
            intent.putExtra("answer_feedback2_page", jiexiPage.page)  // 页码
            // The return inside apply leaves toFeedbackPage, so the toast below only shows when
            // there are no pages, the index is past the end, or the adapter has no image for this
            // page yet.
            mAnswerPagerAdapter?.getJiexiImg(jiexiPage.page)?.apply {
                toFeedbackPageWithWebViewAnswerV2()
                return
            }
        }
        "准备数据中,请耐心等待几秒后再试!".toastCError()
    }

    private fun snapView(view: View, snapListener: OnRequestListener<Bitmap>?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var bitmap = Bitmap.createBitmap(
                view.measuredWidth,
                view.measuredHeight,
                Bitmap.Config.ARGB_4444
            )
            val rect = Rect()
            // Only the on-screen part of the view is copied, in window coordinates; the bitmap is
            // still sized to the full measured view.
            view.getGlobalVisibleRect(rect)
            PixelCopy.request(window, rect, bitmap, { i: Int ->
                if (i == PixelCopy.SUCCESS) {
                    snapListener?.onSuccess(bitmap)
                } else {
                    // Failure passes an empty message; the listener shows a generic toast either
                    // way.
                    snapListener?.onFailure("")
                }
            }, snapHandler)

        } else {
            try {
                view.isDrawingCacheEnabled = true
                view.buildDrawingCache()
                // A copy is taken because the drawing cache is released on the next line.
                val bitmap = view.drawingCache.copy(Bitmap.Config.ARGB_4444, true)
                view.destroyDrawingCache()
                snapListener?.onSuccess(bitmap)
            } catch (t: Throwable) {
                snapListener?.onFailure(t.message)
            }
        }
    }

    /**
     * Created with the activity on the main thread, so the PixelCopy result, and the startActivity
     * and toasts it triggers, are delivered on the main looper.
     */
    private val snapHandler = Handler()

    private fun toFeedbackPageWithWebViewAnswerV2() {
        val mAnswerPagerAdapter = mAnswerPagerAdapter!!
        val viewHolder = mAnswerPagerAdapter.viewHolder(mCurrentPageIndex)
        // A null view holder also fails this check, so nothing happens and no toast is shown.
        if (viewHolder?.isEmpty() == false) {
            val webView = viewHolder.vState12WebView!!
            snapView(webView, object : OnRequestListener<Bitmap> {
                override fun onSuccess(snap: Bitmap) {
                    val saved = FileManager.save(FileManager.innerCacheDir("homework_record3_web_snap"), snap)
                    // If saving fails, an empty path is still passed to the feedback page.
                    val savePath = saved?.absolutePath ?: ""
                    checkForHomeworkPageState(mCurrentPageIndex)
                    val intent = Intent(this@HomeworkRecord4Activity, JiexiFeedbackActivity::class.java)
                    intent.putExtra("answer_feedback2_bookid", mBookId)  // 书籍id
                    intent.putExtra("answer_feedback2_bookid2", mBookId2)  // 书籍id
                    intent.putExtra("answer_feedback2_typeid", mTypeId)  // 题型id
                    intent.putExtra("answer_feedback2_answer_type", 3)  // 答案类型
                    if (!ListUtils.isEmpty(mRealJiexiPages) && mCurrentPageIndex < mRealJiexiPages!!.size) {
                        val jiexiPage = mRealJiexiPages!![mCurrentPageIndex]
                        intent.putExtra("answer_feedback2_page", jiexiPage.page)  // 页码
                        this@HomeworkRecord4Activity.mAnswerPagerAdapter?.getJiexiImg(jiexiPage.page)?.apply {
                            intent.putExtra("answer_feedback2_answer_url", this.img_answer)  // 答案图片
                            intent.putExtra("answer_feedback2_answer_snap", savePath)  // 问题快照文件路径
                            if (timu.isNotEmpty()) {
                                // putParcelableArrayListExtra needs an ArrayList, so the timu list
                                // is copied into one.
                                intent.putParcelableArrayListExtra("answer_feedback2_answer_timus", ArrayList(this.timu))
                            }
                            startActivity(intent)
                            // Leaves onSuccess so the toast below only shows when the page or its
                            // image is missing.
                            return
                        }
                    }
                    ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false)
                }

                override fun onFailure(error: String) {
                    ToastUtil.toastCS("未知错误", false)
                }

            })
        }
    }

    override fun onResume() {
        super.onResume()
        mResumeTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Skips a pause that had no matching resume, since mResumeTime is reset to 0 after each
        // pause.
        if (mResumeTime <= 0L) return
        System.currentTimeMillis()
        mResumeTime = 0L
    }

    private fun initDatas() {
        mTypeId = intent.getIntExtra("type_id", 0)
        mBookId = intent.getIntExtra("book_id", 0)
        mBookId2 = intent.getStringExtra("book_id2") ?: ""
        mLocalPage = intent.getIntExtra("page", 0)
        // Any positive value turns the check on; a missing extra gives 0, which turns it off.
        mShowCheck = intent.getIntExtra("show_check", 0) > 0
        isCollected = intent.getBooleanExtra("is_collected", false)
        mBookName = intent.getStringExtra("book_name") ?: ""
        Logger.d("bookid=$mBookId,type_id=$mTypeId")
        if (AppInfoProvider.getInstance().devVersion()) {
            mTvBookIdAndTypeId!!.visibility = View.VISIBLE
            // A book id of 0 means the book is identified by the string id instead.
            if (mBookId != 0) {
                mTvBookIdAndTypeId!!.text = "$mBookId/$mTypeId"
            } else {
                mTvBookIdAndTypeId!!.text = "$mBookId2/$mTypeId"
            }
        } else {
            mTvBookIdAndTypeId!!.visibility = View.GONE
        }
        // Page 0 means no page was requested, so no scroll is scheduled.
        if (mLocalPage > 0) {
            mPendingScrollPage = mLocalPage
        }
        mTimuId = intent.getStringExtra("timu_id")
        initChild()
    }

    private fun processLocalShare(page: Int, jiexiImg: JiexiImg) {
        // Runs at most once: mTimuId is cleared so later loads of the same page do not repeat it.
        // If no timu matches, index ends equal to the list size.
        if (!mTimuId.isNullOrEmpty() && (mLocalPage == page)) {
            val timuId = mTimuId
            this.mTimuId = null
            jiexiImg.apply {
                var index = 0
                if (this.timu != null) {
                    val size = this.timu!!.size
                    while (index < size) {
                        if (TextUtils.equals(this.timu!![index].timuid, timuId)) {
                            break
                        }
                        index++
                    }
                }
            }
        }
    }

    private fun savePageIndexRecord(page: Int) {
        BookPageRecordManager.saveJiexiPage(mBookId, mBookId2, mTypeId, page)
    }

    private fun loadPageIndexRecord(): Int {
        return BookPageRecordManager.loadJiexiPage(mBookId, mBookId2, mTypeId)
    }

    private fun queryLastIndex(): Int {
        return loadPageIndexRecord()
    }

    override fun onSaveData(savedInstanceState: Bundle) {
        if (mVpAnswer != null && mAnswerPagerAdapter != null) {
            // Saves the page number, not the pager position. A missing value restores as 0, which
            // is ignored.
            val page = indexPage(mVpAnswer!!.currentItem)
            if (page != null) {
                savedInstanceState.putInt("page", page.page)
            }
        }
    }

    override fun onRestoreSavedData(savedInstanceState: Bundle) {
        val page = savedInstanceState.getInt("page")
        if (page > 0) {
            mPendingScrollPage = page
        }
    }

    private fun initChild() {
        if (mBookName.isNullOrEmpty()) {
            mTvTitle!!.text = "电子作业"
        } else {
            mTvTitle!!.text = mBookName
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mHandler != null) {
            // Pending callbacks are dropped so none run after the activity is gone.
            mHandler!!.removeCallbacksAndMessages(null)
            mHandler = null
        }
        HandlerUtils.getInstance().clear()
        mAnswerPagerAdapter?.destroy()
        EventBusHelper.unregister(this)
        // Runs after the adapter is destroyed and only reads the pager position.
        saveReadingRecord()
    }

    private fun saveReadingRecord() {
        if (!TextUtils.isEmpty(mReadingRecord.onlyid)) {
            // The position is only recorded when the record has an id and the pager has at least
            // one page.
            if (mVpAnswer != null && mAnswerPagerAdapter != null && mAnswerPagerAdapter!!.count > 0) {
                val pos = mVpAnswer!!.currentItem
                // This is the pager position, not the page number saved by onSaveData.
                mReadingRecord.index = pos
            }
        }
    }

    private fun initJiexiAnswerLayout() {
        initAnswerBtn()
        initPagerIndicator()
        initJiexiAnswerViewPager()
    }

    private fun initAnswerBtn() {
        mVAnswerPageAnchor!!.setOnClickListener {
            // Ignores repeated taps that come too quickly, so the dialog opens only once.
            if (FastClickCheckerProxy.check(it)) return@setOnClickListener
            showPagesDialog()
        }
    }

    private fun fetchJiexiAnswers() {
        fetchJiexiAnswerV2()
    }
}
