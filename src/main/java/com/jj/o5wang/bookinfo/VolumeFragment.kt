/*
 * Shows one book's function entries in a grid, grouped under sub-book name headers, and opens the
 * answer or homework page when an entry is tapped. The host sets the book, ids and flags through
 * the setters, then `init` or `manualInit` starts `fetchData2`, which `STATUS` guards. A
 * successful response is flattened into `mFuncDatas` by `initFuncRecyclerView2`, and a failure
 * shows an error layout whose reload button fetches again. When the book is not collected, a tap
 * opens `AddBookActivity` and remembers the entry, and `AfterBookAddedEvent` later replays it. The
 * ids, book data and search key survive through the saved-state bundle.
 */
package com.jj.o5wang.bookinfo

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.screenInfo
import com.jj.common.utils.toastCError
import com.jj.o5wang.base.BaseFragment
import com.jj.o5wang.classroom.adapter.bookdetail.EmptyItemBinder
import com.jj.o5wang.classroom.adapter.bookdetail.FuncItemBinder2
import com.jj.o5wang.classroom.adapter.bookdetail.SubBookNameItemBinder
import com.jj.o5wang.classroom.ui.AddBookActivity
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.ev.AfterBookAddedEvent
import com.fenledex.jj.bean.bookdetail.BookFuncResp
import com.fenledex.jj.bean.bookdetail.BookFunction
import com.jj.o5wang.http.BookInfo
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.SimpleVersionBook
import com.jj.o5wang.http.SpaceWrapper
import com.fenledex.jj.bean.bookdetail.SubBookInfo
import com.jj.o5wang.http.Volume
import com.jj.o5wang.http.parse
import com.fenledex.jj.databinding.FragmentO5wangVolumeBinding
import me.drakeet.multitype.MultiTypeAdapter
import net.pellazo.base.utils.msg
import net.pellazo.camera.inner.FastClickCheckerProxy
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers with EventBus so that `toTargetPageAfterBookAdded` receives `AfterBookAddedEvent`.
 */
class VolumeFragment : BaseFragment<FragmentO5wangVolumeBinding>() {
    /**
     * Numeric book id, set only from a digits-only `book.id` in `setVolume` or from the saved
     * bundle. It is sent as a string to `fetchBookFuncs` and as an int extra to the next pages.
     */
    private var mBookId = 0
    /**
     * `setVolume` and state restore keep this non-null, using "" when the book has no `id2`.
     */
    private var mBookId2: String? = ""
    private var mOnlyId: String? = null
    override val registerEventBus: Boolean = true

    fun setBookInfo(bookInfo: BookInfo?) {
        mBookInfo = bookInfo
    }

    private var mBookInfo: BookInfo? = null
    private var index = 0
    private var mNeedLogin = 0
    /**
     * Fetch state: `manualInit` moves it from INIT to FETCHING, and a successful response moves it
     * to SUCCESS. Any failure resets it to INIT so that reload or a later `manualInit` can fetch
     * again.
     */
    private var STATUS = STATUS_INIT
    private var mAnswerType = 0
    private val mHandler = Handler()
    private var mSearchKey: String? = null
    var mRlLoading: RelativeLayout? = null
    var mLlContents: LinearLayout? = null
    var mNscError: LinearLayout? = null
    var mRvContents: RecyclerView? = null
    var mTvReload: TextView? = null
    private var inited = false
    /**
     * Set by `peddingInit` for preloaded pages and consumed once in `init`.
     */
    private var mPeddingInit = false
    private var mLinearLayoutManager: GridLayoutManager? = null
    /**
     * When false, tapping a function opens `AddBookActivity` instead of the target page.
     */
    private var isCollected = true
    private var mVolume: Volume? = null
    private var isUserBook = false
    private var book: SimpleVersionBook? = null
    /**
     * Reusable probe object: `handleAnswerExtraId` sets its `type` and looks it up with `indexOf`,
     * so matches depend on `BookFunction.equals`.
     */
    private val mTempFunc = BookFunction()

    /**
     * 是否需要上传书本照片
     */
    private var needUploadBookCover = false
    /**
     * Mixed item list of header Strings, `BookFunction` entries and a trailing `SpaceWrapper`. The
     * adapter is given this same instance, and the span lookup reads it by adapter position.
     */
    private var mFuncDatas: MutableList<Any?> = ArrayList()
    private var mSubBookAdapter: MultiTypeAdapter? = null
    private var funcItemBinder: FuncItemBinder2? = null

    /**
     * 使能(可用功能)
     */
    private var mEnableFuncs: MutableList<String> = ArrayList()
    /**
     * Entry tapped while the book was not collected; it waits for `AfterBookAddedEvent` and is
     * cleared once dispatched.
     */
    private var currentBookFunction: BookFunction? = null


    /**
     * 设置是否已收藏当前课本
     */
    fun isCollected(collectionState: Boolean) {
        this.isCollected = collectionState
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    fun needLogin(needLogin: Int) {
        mNeedLogin = needLogin
    }

    /**
     * Reads back the keys written by `onSaveInstanceState`. `mBookId2` is rebuilt from the
     * restored book rather than saved separately. A fetch restarts only when both the book info
     * and the book were restored, and any exception from it is ignored.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            mBookId = getInt("bookid")
            mNeedLogin = getInt("need_login")
            mBookInfo = getParcelable("bookinfo")
            mOnlyId = getString("onlyid")
            book = getParcelable("book")
            mBookId2 = book?.id2 ?: ""
            mSearchKey = getString("searchkey")
            if (mBookInfo != null && book != null) {
                try {
                    manualInit()
                } catch (e: Exception) {
                }
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("bookid", mBookId)
        outState.putInt("need_login", mNeedLogin)
        outState.putParcelable("bookinfo", mBookInfo)
        outState.putString("onlyid", mOnlyId)
        // The search key is written only when it is non-empty, so after restore an empty key comes
        // back as null.
        if (!TextUtils.isEmpty(mSearchKey)) {
            outState.putString("searchkey", mSearchKey)
        }
        outState.putParcelable("book", book)
    }

    fun setSearchKey(searchKey: String?) {
        mSearchKey = searchKey
    }

    /**
     * Passing the same non-null book again returns early and keeps the loaded state. Any other
     * book resets `inited`. For example, id "123" gives `mBookId` 123, while "12a" leaves
     * `mBookId` at its previous value.
     */
    fun setVolume(book: SimpleVersionBook?) {
        if (book != null && this.book != null && book == this.book) {
            return
        }

        inited = false

        mBookId2 = book?.id2

        if (mBookId2 == null) {
            mBookId2 = ""
        }

        if (book != null && !TextUtils.isEmpty(book.id) && TextUtils.isDigitsOnly(book.id)) {
            mBookId = book.id.toInt()
        }

        this.book = book
    }

    /**
     * Returns "" when no book info is set; otherwise returns `bookname` as stored, which may be
     * null.
     */
    fun getBookName(): String? {
        return if (mBookInfo != null) {
            mBookInfo!!.bookname
        } else {
            ""
        }
    }

    fun setOnlyId(onlyId: String?) {
        mOnlyId = onlyId
        inited = false
    }

    /**
     * 页面预加载时,延迟初始化
     */
    fun peddingInit() {
        mPeddingInit = true
    }

    override fun viewBind(inflater: LayoutInflater, container: ViewGroup?): FragmentO5wangVolumeBinding {
        return FragmentO5wangVolumeBinding.inflate(inflater, container, false)
    }

    /**
     * View references are assigned after `manualInit` returns; they are read only inside the fetch
     * callbacks.
     */
    override fun init(savedInstanceState: Bundle?) {
        if (mPeddingInit) {
            manualInit()
            mPeddingInit = false
        }

        mRlLoading = binding.volumeFragmentRlLoading
        mLlContents = binding.volumeFragmentLlContents
        mRvContents = binding.volumeFragmentRvContents
        mNscError = binding.volumeFragmentLlError
        mTvReload = binding.volumeFragmentTvReload
    }

    /**
     * Calls made while a fetch is running or after one has succeeded are ignored. `refreshPage`
     * resets `STATUS` first to force a new request.
     */
    fun manualInit() {
        if (STATUS != STATUS_INIT) return
        STATUS = STATUS_FETCHING
        fetchData2()
    }


    /**
     * `mBookId` and `mBookId2` go to the request as strings. A null result and a thrown error are
     * handled the same way: a toast, `STATUS` back to INIT, and the error layout.
     */
    private fun fetchData2() {
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().fetchBookFuncs(mBookId.toString(), mBookId2?:"").parse()
        }.onSuccess {
            if (null != it) {
                it.let { resp ->
                    inited = true
                    STATUS = STATUS_SUCCESS
                    isUserBook = resp.user_book > 0
                    needUploadBookCover = resp.need_cover > 0
                    initFuncInfos(resp, false)
                    // `book_id` is assigned after rendering, so the list built above does not see
                    // it.
                    resp.book_id = book?.id ?: ""
                }
            } else {
                toastCError("获取书籍数据失败:NULL")
                STATUS = STATUS_INIT
                initErrorLayout()
            }
        }.onError {
            toastCError("获取书籍数据失败:" + it.msg())
            STATUS = STATUS_INIT
            initErrorLayout()
        }.start()

    }

    /**
     * 显示功能列表
     *
     * @param resp
     */
    private fun initFuncInfos(resp: BookFuncResp?, fromCache: Boolean) {
        // Loading is set INVISIBLE rather than GONE, so it keeps its layout space.
        mLlContents!!.visibility = View.VISIBLE
        mRlLoading!!.visibility = View.INVISIBLE
        initFuncRecyclerView2(resp, fromCache)
    }

    /**
     * 获取数据失败布局
     */
    private fun initErrorLayout() {
        mLlContents!!.visibility = View.GONE
        mRlLoading!!.visibility = View.INVISIBLE
        mNscError!!.visibility = View.VISIBLE
        // The listener is replaced on every failure. A tap shows the loading view and calls
        // `manualInit`, which proceeds because the failure already reset `STATUS` to INIT.
        mTvReload!!.setOnClickListener {
            mNscError!!.visibility = View.GONE
            mLlContents!!.visibility = View.GONE
            mRlLoading!!.visibility = View.VISIBLE
            manualInit()
        }
    }

    /**
     * 重新刷新页面
     */
    fun refreshPage() {
        inited = false
        STATUS = STATUS_INIT
        manualInit()
        Logger.d("开始刷新答案")
    }

    /**
     * 处理批改的extraId(批改流程复用答案流程)
     *  设定答案的extraId(批改id)
     * @param resp
     */
    private fun handleAnswerExtraId(resp: BookFuncResp?) {
        if (null != resp) {
            if (resp.lists.isNotEmpty()) {
                resp.lists.forEach { info: SubBookInfo ->
                    val boxes: List<BookFunction> = info.boxes
                    mTempFunc.type = "pigai"
                    var indexOfPigai = boxes.indexOf(mTempFunc)
                    if ( indexOfPigai >= 0 ) {
                        if (boxes[indexOfPigai].show_check > 0) {
                            mTempFunc.type = "answer"
                            val indexOf2 = boxes.indexOf(mTempFunc)
                            if (indexOf2 >= 0) {
                                boxes[indexOf2].extraId = boxes[indexOfPigai].id
                                Logger.d("handleAnswerExtraId init()")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化功能按钮Recyclerview2
     *
     * @param resp
     */
    private fun initFuncRecyclerView2(resp: BookFuncResp?, fromCache: Boolean) {
        Logger.d("initFuncRecyclerView2 resp:" + resp.json())
        mFuncDatas.clear()
        mEnableFuncs.clear()

        mEnableFuncs.add("answer")
        mEnableFuncs.add("pigai")
        mEnableFuncs.add("zuoye")
        // 处理批改的extraId(批改流程复用答案流程)

        try {
            // Runs before the loop below renames "pigai" to "zuoye"; after the rename the lookup
            // would find nothing. Errors are ignored so that the list is still built.
            handleAnswerExtraId(resp)
        } catch (ignore: Throwable) {
        }


        if (null != resp) {
            if (resp.lists.isNotEmpty()) {
                // Flattens each sub-book into a header (when its name is non-empty) followed by
                // its whitelisted boxes. For example, a sub-book "A" with answer, pigai and other
                // boxes gives "A", answer, zuoye; the other box is dropped.
                resp.lists.forEach { info: SubBookInfo ->
                    if (!TextUtils.isEmpty(info.name)) {
                        mFuncDatas.add(info.name)
                    }
                    val boxes: List<BookFunction> = info.boxes
                    if (boxes.isNotEmpty()) {
                        boxes.forEach { boxDatum: BookFunction ->

                            if (mEnableFuncs.contains(boxDatum.type)) {
                                if (TextUtils.equals("pigai", boxDatum.type)) {
                                    // The renamed box opens the homework page on tap, and the
                                    // response object itself is changed.
                                    boxDatum.type = "zuoye"
                                }
                                mFuncDatas.add(boxDatum)
                            }
                        }
                    }
                }

                // 最后增加一个空的item,作为分隔空余页面使用
                if (resp.lists.size > 1) {
                    // The spacer is added only for more than one sub-book. Its height is one sixth
                    // of `screenInfo().first` plus 12dp; for example, 1080 gives 180 + dp2px(12).
                    val paddingTop = screenInfo().first / 6 + ScreenUtil.dp2px(12)

                    mFuncDatas.add(SpaceWrapper(paddingTop))
                }
            }
        }

        Logger.d("initFuncRecyclerView2 mFuncDatas:" + mFuncDatas.json())

        // The adapter, binders and grid manager are created once. Later renders only update the
        // span count and the items.
        if (null == mSubBookAdapter) {

            mSubBookAdapter = MultiTypeAdapter()
            val subBookNameItemBinder = SubBookNameItemBinder()
            val emptyItemBinder = EmptyItemBinder()
            funcItemBinder = FuncItemBinder2(ScreenUtil.dp2px(6))
            // The span count comes from the binder's measurement of the activity width, with 6dp
            // of spacing passed to the binder.
            val spanCount = funcItemBinder!!.initSpanWidth(
                activity
            )

            // 再点击监听
            funcItemBinder?.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<BookFunction> {
                // The listener keeps the `fromCache` value of the render that created the adapter.
                override fun onItemClick(item: BookFunction, pos: Int) {
                    // When the check returns true for this position, the tap is dropped.
                    if (FastClickCheckerProxy.check(pos + 3000)) {
                        return
                    }

                    if (!isCollected) {
                        currentBookFunction = item
                        addBookToOrganizationBookStore(item)
                    } else {
                        // Types other than "answer" and "zuoye" do nothing on tap.
                        when (item.type) {
                            "answer" -> {
                                toAnswerPage(item, fromCache)
                            }
                            "zuoye" -> {
                                toMyHomeworkPage(item)
                            }
                            else -> {
                            }
                        }
                    }
                }
            })
            mSubBookAdapter?.register(String::class.java, subBookNameItemBinder)
            mSubBookAdapter?.register(BookFunction::class.java, funcItemBinder!!)
            mSubBookAdapter?.register(SpaceWrapper::class.java,emptyItemBinder)
            val staggeredGridLayoutManager = GridLayoutManager(
                activity, spanCount)
            staggeredGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Function entries take one cell each, while headers and the spacer take a full
                // row.
                override fun getSpanSize(position: Int): Int {
                    if (mFuncDatas[position] is BookFunction) {
                        return 1
                    }

                    return staggeredGridLayoutManager.spanCount
                }
            }
            mRvContents!!.layoutManager = staggeredGridLayoutManager
            mRvContents!!.adapter = mSubBookAdapter
            mRvContents!!.isNestedScrollingEnabled = true
            mSubBookAdapter?.setItems(mFuncDatas)
            mSubBookAdapter?.notifyDataSetChanged()
        } else {
            // 判定是否需要重置layoutManager
            funcItemBinder?.let {
                val newSpanCount = it.initSpanWidth(activity)
                val layoutManager = mRvContents!!.layoutManager
                if (layoutManager is GridLayoutManager) {
                    layoutManager.spanCount = newSpanCount
                }
            }
            mSubBookAdapter?.setItems(mFuncDatas)
            mSubBookAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Delivered on the main thread. It acts only when a tap is pending, and it clears the pending
     * entry so that later events do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toTargetPageAfterBookAdded(ev: AfterBookAddedEvent) {
        currentBookFunction?.run {
            when (type) {
                "answer" -> {
                    toAnswerPage(currentBookFunction!!, false)
                }
                "zuoye" -> {
                    toMyHomeworkPage(currentBookFunction!!)
                }
                else -> {
                }
            }
            currentBookFunction = null
        }
    }

    /**
     * The type id and book id are sent as strings, and `upload_cover` reflects `need_cover` from
     * the last response.
     */
    private fun addBookToOrganizationBookStore(item: BookFunction) {
        val intent = Intent(activity, AddBookActivity::class.java)
        intent.putExtra("onlyId", mOnlyId)
        intent.putExtra("typeid", item.id.toString())
        intent.putExtra("bookid", mBookId.toString())
        intent.putExtra("upload_cover", needUploadBookCover)

        startActivity(intent)
    }

    /**
     * 跳转至我的作业
     */
    private fun toMyHomeworkPage(bookFunction: BookFunction) {
        if (!isUserBook && bookFunction.id > 0) {
            val intent = Intent(activity, HomeworkRecord4Activity::class.java)
            intent.putExtra("type_id", bookFunction.id)
            intent.putExtra("book_id", mBookId)
            intent.putExtra("book_id2", mBookId2)
            intent.putExtra("show_check", bookFunction.show_check)
            intent.putExtra("book_name", mBookInfo!!.bookname ?: "")
            intent.putExtra("is_collected", isCollected)
            startActivity(intent)
        } else {
            val intent = Intent(activity, HomeworkRecord4Activity::class.java)
            if (mBookInfo != null) {
                intent.putExtra("book_name", mBookInfo?.bookname)
            } else {
                intent.putExtra("book_name", mOnlyId)
            }
            intent.putExtra("type_id", bookFunction.id)
            intent.putExtra("book_id", mBookId)
            intent.putExtra("book_id2", mBookId2)
            intent.putExtra("is_collected", isCollected)
            startActivity(intent)
        }
    }

    /**
     * 跳转至答案页面
     */
    private fun toAnswerPage(book: BookFunction, fromCache: Boolean) {
        val intent = Intent(activity, AnswerDetail2Activity::class.java)
        intent.putExtra("shareid", mBookId)
        intent.putExtra("shareid2", mBookId2)
        if (!TextUtils.isEmpty(mSearchKey)) {
            intent.putExtra("SEARCH_KEY", mSearchKey)
        }
        intent.putExtra("only_id", mOnlyId)
        intent.putExtra("BOOK_INFO", mBookInfo)
        intent.putExtra("type_id", book.id)
        intent.putExtra("pigai_id", book.extraId)
        startActivity(intent)
    }

    /**
     * 屏幕旋转处理
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Logger.d("VolumeFragment onConfigurationChanged")

        // 判定是否需要重置layoutManager
        funcItemBinder?.let {
            val newSpanCount = it.initSpanWidth(activity)
            val layoutManager = mRvContents!!.layoutManager
            if (layoutManager is GridLayoutManager) {
                layoutManager.spanCount = newSpanCount
            }
            // Tells the binder about the change after the new span count has been applied.
            it.onConfigurationChanged()
        }
    }

    companion object {
        const val STATUS_INIT = 0
        const val STATUS_FETCHING = 1
        const val STATUS_SUCCESS = 2
    }
}
