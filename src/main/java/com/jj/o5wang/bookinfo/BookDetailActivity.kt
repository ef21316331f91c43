/*
 * Shows one book's detail screen: a title, a row of year buttons, a horizontal cover strip holding
 * every book from all years, and a ViewPager with one page per book of the selected year. The
 * screen loads the detail for the "onlyid" intent extra, then fetchBookDetailSuccess decides the
 * default book, fills the cover strip and builds the year buttons in that order. Checking a year
 * button rebuilds the pager through initVolumesTab. Cover clicks, page swipes and year changes all
 * write the shared mDefaultBook and keep the cover strip and pager pointing at the same book. An
 * OnBookAddedEvent reloads the data and keeps the current book selected.
 */
package com.jj.o5wang.bookinfo

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.onClick
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.toastCError
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.adapter.VolumePagerAdapter
import com.jj.o5wang.classroom.adapter.BookDetailCoverAdapter
import com.jj.o5wang.classroom.adapter.BookList2Adapter
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.ev.OnBookAddedEvent
import com.jj.o5wang.http.BookDetail
import com.fenledex.jj.bean.bookdetail.BookFuncResp
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.SimpleVersionBook
import com.jj.o5wang.http.Volume
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangBookDetailBinding

import net.pellazo.base.utils.HandlerUtils
import net.pellazo.base.utils.msg
import net.pellazo.camera.inner.FastClickCheckerProxy

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookDetailActivity : BaseActivity<ActivityO5wangBookDetailBinding>() {
    private var flag = false
    override val registerEventBus = true

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangBookDetailBinding {
        return ActivityO5wangBookDetailBinding.inflate(layoutInflater)
    }

    // 刷新后需要保持选中的书id(如果有的话)
    private var coverChangedBookId: String = ""

    private var mOnlyId: String = ""
    private var mBookId: String = ""
    private var mBookId2: String = ""
    private var mISBN: String = ""

    /**
     * Runs the delayed cover-scroll and cover-select callbacks on the main thread. onDestroy
     * clears it so none of them fire after the activity is gone.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())

    private var mCurrentBookId = 0

    private var mFetchAnswerAfterLogin = false
    private var mFetchAnswer2BookId = 0

    var mUpdatedBookId = 0

    private var mBookDetail: BookDetail? = null

    private val COUNT = 1

    private var mYear = 0

    private var mDefaultYear = 0 //默认被选中的年份
    private var mDefaultVolume: Volume? = null // mCurrentYear = mDefualtYear对应的上册下册书籍

    private var mDefaultBook: SimpleVersionBook? = null //默认选中的书

    private var mYearList: MutableList<Int>? = null

    private var mCurrentYear = 0 //当前选中的年份

    private var mVolumePagerAdapter: VolumePagerAdapter? = null

    private var mCoverAdapter: BookDetailCoverAdapter? = null

    private var mSwitching = false

    private var mPending2ShowNewerBook = false

    private var mBookList2Adapter: BookList2Adapter? = null

    var mRvCovers: RecyclerView? = null

    var mRgYear: RadioGroup? = null
    var mTvTitle: TextView? = null

    var mVpContent: ViewPager? = null
    var mTabVolumes: TabLayout? = null
    var mTabYears: TabLayout? = null

    /**
     * Saves the selected book's id before reloading. On the next load findDefaultBook prefers this
     * id over the server's show_book, so the same book stays selected. If nothing is selected the
     * id is empty and show_book is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookAdded(ev: OnBookAddedEvent?) {
        coverChangedBookId = mDefaultBook?.id ?: ""
        getBookInfo()
    }

    /**
     * Caches the binding's views in nullable fields. Later code reads them with !!, so this must
     * run before any data arrives.
     */
    private fun preBindView() {
        mRgYear = binding.bookDetailRgYear

        mTabYears = binding.bookDetailTlYears

        mTabVolumes = binding.bookDetailTlVolumes

        mVpContent = binding.bookDetailVpContents

        mRvCovers = binding.bookDetailRvCovers

        mTvTitle = binding.bookdetail2ToolbarTvTitle
    }

    /**
     * initData can return early when "onlyid" is missing, but that only skips the request:
     * initToolBar still runs and the back button still works.
     */
    override fun init() {
        preBindView()
        initData()
        initToolBar()
    }

    /**
     * Removing every pending message on mHandler drops the 500 ms and 100 ms cover updates that
     * initBookList and changeBookCover may still have queued.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
        HandlerUtils.getInstance().clear()
    }

    /**
     * Missing extras become empty strings. Only mOnlyId is used for the request, and with an empty
     * value nothing is loaded.
     */
    private fun initData() {
        mOnlyId = intent.getStringExtra("onlyid") ?: ""
        mBookId = intent.getStringExtra("bookid") ?: ""
        mBookId2 = intent.getStringExtra("bookid2") ?: ""
        mISBN = intent.getStringExtra("isbn") ?: ""
        if (TextUtils.isEmpty(mOnlyId)) {
            return
        }
        getBookInfo()
    }

    /**
     * A successful response whose parsed body is null is handled like a failure: it shows an error
     * toast and goes to fetchBookDetailError with "NULL". A thrown error shows the global network
     * toast and passes the error's message instead.
     */
    private fun getBookInfo() {
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().fetchBookDetail(mOnlyId).parse()
        }.onSuccess {
            it?.let {
                fetchBookDetailSuccess(it)
            } ?: apply {
                toastCError("\u83b7\u53d6\u4e66\u7c4d\u6570\u636e\u5931\u8d25:NULL")
                fetchBookDetailError("NULL")
            }
        }.onError {
            showGlobalNetworkErrorToast()
            fetchBookDetailError(it.msg())
        }.start()
    }

    private fun initToolBar() {
        binding.bookdetail2ToolbarIvBack.onClick {
            finish()
        }
    }

    /**
     * The order matters. findDefaultBook sets mDefaultBook and mDefaultVolume, initBookCoverList
     * looks up that book's index in the flattened cover list, and initYearsTab checks the year of
     * mDefaultVolume, which builds the pager on that year.
     */
    private fun fetchBookDetailSuccess(bookdetail: BookDetail) {
        dismissProgress()
        mBookDetail = bookdetail
        initBookInfo(bookdetail)
        findDefaultBook(bookdetail)
        initBookCoverList(bookdetail)
        initYearsTab(bookdetail)
    }

    // 点击封面切换年份时为false,保留已选中的书
    private var mNeedInitDefaultBook = true
    private fun showProgress(message: String) {
        showLoading(message)
    }

    private fun dismissProgress() {
        hideLoading()
    }

    /**
     * defaultIndex can be -1 when the default book is not in the list. getOrElse then falls back
     * to the first book. With an empty list mDefaultBook keeps its previous value.
     */
    private fun initBookList(books: List<SimpleVersionBook>, defaultIndex: Int) {
        // default index
        if (books.isNotEmpty()) {
            mDefaultBook = books.getOrElse(defaultIndex) { books[0] }
        }
        // cover
        mBookList2Adapter.let {
            if (it == null) {
                mBookList2Adapter = BookList2Adapter()
                mBookList2Adapter?.setDatas(books.toMutableList())
                mBookList2Adapter?.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<SimpleVersionBook> {
                    override fun onItemClick(bookInfo2: SimpleVersionBook, pos: Int) {
                        // When FastClickCheckerProxy.check reports true for pos + 2000, the tap is
                        // ignored. Clicking the book that is already selected is also ignored,
                        // using equals.
                        if (FastClickCheckerProxy.check(pos + 2000)) {
                            return
                        }
                        if (mDefaultBook == bookInfo2) {
                            return
                        }
                        // The year comes from the loaded detail rather than the book itself. If
                        // the book belongs to no year (-1), only the cover highlight moves and the
                        // pager does not change.
                        val childCount: Int = mRgYear!!.childCount
                        val year = getYearByVolume(bookInfo2)
                        mBookList2Adapter?.onSelected(pos)
                        if (year != -1) {
                            for (i in 0 until childCount) {
                                val v = mRgYear!!.getChildAt(i)
                                if (v is RadioButton) {
                                    val b = v
                                    val t = v.getTag() //年份
                                    if (t is Int && t == year) {
                                        mDefaultBook = bookInfo2
                                        // For the current year, only the pager page changes. Its
                                        // page listener then sets mDefaultBook again and re-syncs
                                        // the cover.
                                        if (t == mCurrentYear) {
                                            //年份不变，改变Volume
                                            val volume = getVolumeByYear(mCurrentYear)
                                            volume?.volumes?.let {
                                                val index = volume.volumes.indexOf(bookInfo2)
                                                if (index >= 0) {
                                                    try {
                                                        mVpContent!!.setCurrentItem(index)
                                                    } catch (e: Exception) {
                                                    }
                                                }
                                            }
                                            return
                                        } else {
                                            // performClick checks the year button, and its
                                            // listener calls initVolumesTab right away. Clearing
                                            // the flag around that call stops initVolumesTab from
                                            // replacing the clicked book with the year's first
                                            // book. Example: the current year is 2019 with [A,B],
                                            // 2020 has [C,D], and D is clicked. The 2020 button
                                            // gets checked, and initViewPager opens page 1, which
                                            // is D.
                                            mNeedInitDefaultBook = false
                                            b.performClick()
                                            mNeedInitDefaultBook = true
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }
                })
                mRvCovers!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                mRvCovers!!.adapter = mBookList2Adapter
            } else {
                mBookList2Adapter?.setDatas(books.toMutableList())
                mBookList2Adapter?.notifyDataSetChanged()
            }
        }
        mHandler?.let {
            // Only a default after position 0 needs scrolling into view. The delay lets the list
            // lay out first. Index 0 is already visible, and -1 means the fallback first book.
            if (defaultIndex > 0) {
                it.postDelayed({ changeBookCover(mDefaultBook) }, 500L);
            }
        }
    }


    private fun initBookCoverList(bookdetail: BookDetail) {
        val allYearBooks = getAllYearBooks(bookdetail)
        // indexOf relies on equals. A default missing from this bookdetail gives -1, and
        // initBookList falls back to the first book; with no default, index 0 is used.
        initBookList(allYearBooks, if (mDefaultBook != null) allYearBooks.indexOf(mDefaultBook) else 0)
    }

    /**
     * Flattens the years in server order. For example, 2019 [A,B] and 2020 [C] give [A,B,C]. The
     * ArrayList copy holds the same book objects, so each book's year is also written onto the
     * books inside bookdetail. Years with a null or empty list add nothing.
     */
    private fun getAllYearBooks(bookdetail: BookDetail?): List<SimpleVersionBook> {
        val books = mutableListOf<SimpleVersionBook>()
        bookdetail?.books?.forEach { volume ->
            volume.volumes?.let {
                if (it.isNotEmpty()) {
                    val volumeListTmp = ArrayList<SimpleVersionBook>(volume.volumes)
                    volumeListTmp.forEach {
                        it.year = volume.year
                    }
                    books.addAll(volumeListTmp)
                }
            }
        }
        return books
    }

    /**
     * Stops at the first book whose id matches, searching years in order. If no id is given or
     * none matches, mDefaultBook, mDefaultVolume and mDefaultYear keep the values from the
     * previous load.
     */
    private fun findDefaultBook(bookdetail: BookDetail) {
        val finalBookId = if (coverChangedBookId.isEmpty()) {
            bookdetail.show_book
        } else {
            coverChangedBookId
        }
        // Cleared right away so that a later reload falls back to show_book unless another
        // book-added event sets it again.
        coverChangedBookId = ""
        if (!finalBookId.isNullOrEmpty()) {
            Logger.d("\u540e\u53f0\u4f20\u4e86\u9ed8\u8ba4\u9009\u4e2d\u4e66\u7c4d:bookid=$finalBookId")
            bookdetail.books?.forEach {
                if (it.volumes != null) {
                    for (book in it.volumes!!) {
                        if (TextUtils.equals(book.id, finalBookId)) {
                            mDefaultVolume = it
                            mDefaultBook = book
                            mDefaultYear = it.year
                            Logger.d("\u5df2\u7ecf\u627e\u5230\u540e\u53f0\u4f20\u4e86\u9ed8\u8ba4\u9009\u4e2d\u4e66\u7c4d:book=$book")
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses a fixed fallback title when the info or its bookname is null.
     */
    private fun initBookInfo(bookdetail: BookDetail) {
        val info = bookdetail.info
        mTvTitle!!.setText(info?.bookname ?: "\u5176\u4ed6")
    }

    private val mPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        // Each page's fragment is initialised only when its page is selected. The selected page's
        // book then becomes mDefaultBook, and the cover strip scrolls to it and highlights it.
        override fun onPageSelected(position: Int) {
            Logger.d("BookDetailNewNewActivity:mPageChangeListener.onPageSelected():${position}")
            mVolumePagerAdapter?.let { adapter ->
                mVolumePagerAdapter?.getCurrentFragment(position)?.let {
                    Logger.d("BookDetailNewNewActivity:currentFragment.init():${position}")
                    it.manualInit()
                }
                val newBook = adapter.getCurrentBook(position)
                if (newBook == null) {
                    return
                }
                mDefaultBook = newBook
                changeBookCover(mDefaultBook)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * A new adapter is created on every year change. It needs mBookDetail, which
     * fetchBookDetailSuccess sets before any year button can be checked.
     */
    private fun initViewPager(volumes: MutableList<SimpleVersionBook>) {
        Logger.d("BookDetailNewNewActivity:initViewPager")
        mVolumePagerAdapter = VolumePagerAdapter(supportFragmentManager)
        mVolumePagerAdapter?.setDatas(volumes, mBookDetail!!.onlyid, mBookDetail!!.info)
        if (mBookDetail != null) {
            mVolumePagerAdapter?.isCollected(mBookDetail!!.has_collect > 0)
        }
        // Removing the listener before adding it keeps exactly one registration, even though this
        // runs on every year change.
        mVpContent!!.removeOnPageChangeListener(mPageChangeListener)
        mVpContent!!.addOnPageChangeListener(mPageChangeListener)
        var index = 0
        mDefaultBook?.let {
            val i = volumes.indexOf(it)
            Logger.d("BookDetailNewNewActivity:initViewPager:index=${i}")
            if (i >= 0) {
                index = i
            }
        }
        // The start index is the default book's position in this year, or 0 when the book is in
        // another year or there is none. It is given to the adapter before the adapter is attached
        // and is also applied to the pager.
        mVolumePagerAdapter?.setCurrentItemIndex(index)
        mVpContent!!.adapter = mVolumePagerAdapter
        mTabVolumes!!.setupWithViewPager(mVpContent)
        mVpContent!!.setCurrentItem(index)
    }

    private var mNeetReloadBookIds: MutableSet<String> = mutableSetOf()
    /**
     * Refills mNeetReloadBookIds with the ids of every book in the currently shown year, clearing
     * it first so that ids from an earlier year do not remain.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.d("BookDetailNewNewActivity:onSaveInstanceState")
        mNeetReloadBookIds.clear()
        Logger.d("mDefaultVolume != null && mDefaultVolume.volumes != null ====${mDefaultVolume != null}")
        mDefaultVolume?.let {
            it.volumes!!.forEach {
                mNeetReloadBookIds.add(it.id)
            }
        }
    }

    /**
     * Keyed by book_id, so a later event for the same book replaces the earlier one. Null events
     * are ignored.
     */
    private val bookFuncsRespMap: MutableMap<String, BookFuncResp> = HashMap()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookFuncDataFetched(ev: BookFuncResp?) {
        ev ?: return
        bookFuncsRespMap[ev.book_id] = ev
    }

    /**
     * The book is found by equals in the adapter's current data. A null book or one not in the
     * strip changes nothing.
     */
    private fun changeBookCover(defaultBook: SimpleVersionBook?) {
        mBookList2Adapter?.let {
            var index = it.datas?.indexOf(defaultBook) ?: -1
            if (index >= 0) {
                mRvCovers!!.scrollToPosition(index)
                // The highlight is applied 100 ms after the scroll, so it targets the row once the
                // list has moved.
                mHandler?.let {
                    val position = index
                    it.postDelayed({
                        mBookList2Adapter?.onSelected(position)
                    }, 100L)
                }
            }
        }
    }

    /**
     * Returns the first year entry with this year. If years repeat, later entries are never
     * returned.
     */
    private fun getVolumeByYear(year: Int): Volume? {
        mBookDetail!!.books.forEach {
            if (it.year == year) {
                return it
            }
        }
        return null
    }


    /**
     * mDefaultVolume follows the checked year, so onSaveInstanceState and a later initYearsTab use
     * the year now shown.
     */
    private fun initVolumesTab(volume: Volume) {
        mDefaultVolume = volume
        val books: MutableList<SimpleVersionBook> = ArrayList()
        books.addAll(volume.volumes)
        mTabVolumes!!.tabMode = TabLayout.MODE_SCROLLABLE
        // This only clears the single listener slot set through setOnPageChangeListener.
        // mPageChangeListener is added and removed separately in initViewPager.
        mVpContent?.setOnPageChangeListener(null)
        initViewPager(books)
        // A default book found at a position above 0 in this year is kept. Otherwise the first
        // book becomes the default, either because it is missing here or already first, and the
        // cover strip is synced. When the flag is false, a cover click has already chosen the
        // book.
        if (books.size > 0 && mNeedInitDefaultBook) {
            if (books.contains(mDefaultBook) && mDefaultBook != null) {
                if (books.indexOf(mDefaultBook) != 0)
                    return
            }
            mDefaultBook = books[0]
            changeBookCover(mDefaultBook)
        }

    }

    /**
     * Matching uses equals on the book. It returns -1 when no detail is loaded or no year contains
     * the book.
     */
    private fun getYearByVolume(book: SimpleVersionBook): Int {
        mBookDetail?.books?.forEach {
            if (it.volumes?.contains(book) == true) {
                return it.year
            }
        }
        return -1
    }


    /**
     * Rebuilds the year buttons from scratch on every load. The year shown is the one found by
     * findDefaultBook, or otherwise the first year entry.
     */
    private fun initYearsTab(bookdetail: BookDetail) {
        if (mYearList == null) {
            mYearList = mutableListOf()
        } else { //预防多次调用保存数据
            mYearList!!.clear()
        }
        var currentYearDefault: Volume? = mDefaultVolume
        val books = bookdetail.books
        if (books != null && books.size > 0) {
            for (books in books) {
                mYearList!!.add(books.year)
            }
            if (currentYearDefault == null) {
                currentYearDefault = books[0]
            }
        }
        mRgYear?.let {
            it.removeAllViews()
        }
        // The spacing scales with density. For example, dp8 = 16 px gives 12 px side margins, 16
        // px horizontal padding and 8 px vertical padding. Integer division truncates, so dp8 = 21
        // gives 15 px margins.
        val dp8 = ScreenUtil.dp2px(8).toInt()
        for (y in mYearList!!) {
            val params = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val year = y!!
            val radioButton = RadioButton(this)
            radioButton.setBackgroundResource(R.drawable.o5wang_selector_book_detail_tab_year)
            // A button that has just been created is unchecked, so it starts grey. The
            // checked-change listener below turns it white when it is selected.
            if (radioButton.isChecked) {
                // 设置按钮的文本颜色为白色
                radioButton.setTextColor(Color.WHITE);
            } else {
                // 设置按钮的文本颜色为灰色
                radioButton.setTextColor(Color.LTGRAY);
            }
            params.setMargins(3 * dp8 / 4, 0, 3 * dp8 / 4, 0)
            radioButton.setPadding(dp8, dp8 / 2, dp8, dp8 / 2)
            // A drawable with no bitmap takes the place of the radio indicator, so only the
            // selector background and text are drawn.
            radioButton.buttonDrawable = BitmapDrawable(null as Bitmap?)

            radioButton.text = "$year" + "\u7248"
            radioButton.tag = year
            // Checking a button makes its year the current one and rebuilds the volume pager for
            // it. If the year has no entry in the detail, only the text colour changes.
            radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) { // 切换到了当前年份
                    // 要切换当前年份的书籍列表，书籍和被选中的书都需要更改
                    mCurrentYear = year
                    getVolumeByYear(year)?.let {
                        initVolumesTab(it)
                    }
                    //设置按钮的文本颜色为白色
                    buttonView.setTextColor(Color.WHITE)
                } else {
                    //设置按钮的文本颜色为灰色
                    buttonView.setTextColor(Color.LTGRAY)
                }
            }
            mRgYear!!.addView(radioButton, params)
            // The default year's button is clicked as soon as it is added. This checks it and
            // builds the pager before the remaining buttons exist.
            if (currentYearDefault != null && currentYearDefault.year === year) {
                radioButton.performClick()
            }
        }
        // Becomes 0 when the detail has no years and no default volume was found.
        mDefaultYear = currentYearDefault?.year ?: 0

    }


    /**
     * Both failure paths in getBookInfo end here after showing their own toast. Only the loading
     * indicator is hidden, and any data already on screen stays.
     */
    private fun fetchBookDetailError(errMsg: String) {
        dismissProgress()

    }
}
