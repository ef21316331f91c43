/*
 * Drives a book search screen. A keyword can come from typing, an intent extra, a history tag or a
 * barcode scan, and it is sent as a paged search request whose results fill a list that grows as
 * the user loads more. Three filter tabs (type 0, 1, 2 for grade, subject and version) open one
 * shared popup. Its options are fetched for the current keyword with the other two active filters
 * applied, and picking one stores its id and reruns the search from page 1. gradeId, subjectId,
 * versionId and filterIndexes hold the filter state, page holds the next page to request, and
 * searchParams and searchFilterMap are reused request maps rebuilt before each call. The screen
 * switches between a history panel and a result panel, and back press returns from results to
 * history before closing.
 */
package com.jj.o5wang.classroom.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dl7.tag.TagView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.Coroutines
import com.jj.common.utils.GSON
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.json
import com.jj.common.utils.onClick
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.stopImmediately
import com.jj.common.utils.text
import com.jj.common.utils.toastCError
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.BookDetailActivity
import com.jj.o5wang.classroom.adapter.SearchFilterAdapter
import com.jj.o5wang.classroom.adapter.SearchResultAdapter
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.http.FilterInfo
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.SearchBook
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.SearchHistoryManager
import com.jj.o5wang.needbook.ui.UploadBookContentActivity
import com.jj.o5wang.needbook.ui.UploadBookCoverAndCIPActivity
import com.jj.o5wang.utils.isISBN
import com.jj.o5wang.utils.setBookISBN
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangSearchBookBinding
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.isVisible
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible
import net.pellazo.camera.ZxingBarcodeScanningActivity

/**
 * @Desc   :搜索图书数据页面，可以搜索,缺书登记等
 *
 */

class SearchBookActivity : BaseActivity<ActivityO5wangSearchBookBinding>(){

    /**
     * Holds the colour and arrow icon pairs that onFilterShow and onFilterHide swap on a filter
     * tab while its popup is open or closed.
     */
    companion object{
        private val selectedFilterTextColor = Color.parseColor("#FF0396FF")
        private val normalFilterTextColor = Color.parseColor("#FF8E93A3")
        private var selectedFilterIcon = R.drawable.o5wang_icon_arrow_up_blue_16
        private var normalFilterIcon = R.drawable.o5wang_icon_arrow_down_grey_16
    }
    /**
     * Server ids of the chosen grade, subject and version. Only values above 0 are sent, so 0 and
     * the -1024 "all" id both mean no filter.
     */
    private var gradeId = 0
    private var subjectId = 0
    private var versionId = 0
    /**
     * Keyword passed in the "search_key" extra. When it is non-empty, init fills the field and
     * triggers a refresh search right away.
     */
    private var originalSearchKey = ""
    //学生id，调用者自己传入
    private var studentId = ""
    //筛选菜单窗口
    private var mFilterWindow: PopupWindow? = null
    /**
     * The popup's content view, list and adapter are built once, on the first filter tap, and
     * reused for all three filter types.
     */
    private var mFilterWindowContentView: View? = null
    private var mFilterRecyclerView: RecyclerView? = null
    private var mFilterAdapter: SearchFilterAdapter? = null
    /**
     * Selected option id per filter type (key 0 grade, 1 subject, 2 version), used to pre-select
     * an entry when the popup's data arrives. -1024 matches the id of the "all" entry that
     * fetchFilterInfo inserts at the top, so in the default state that entry is the selected one.
     */
    private val filterIndexes = SparseIntArray().apply {
        put(0,-1024)
        put(1,-1024)
        put(2,-1024)
    }
    //当前要选择的筛选条件,取值范围为上面的0,1,2
    private var mCurrentType = 0
    /**
     * Fetched lazily, on first use in hideInputMethod.
     */
    private var mInputMethodManager: InputMethodManager? = null
    /**
     * Reused request map for filter options, cleared and rebuilt on each fetchFilterInfo call.
     */
    private val searchFilterMap: MutableMap<String, String> = mutableMapOf()
    //搜索结果相关信息
    private var page = 1
    /**
     * Kept across calls, so each search explicitly sets or removes every optional key; otherwise a
     * page or filter id from an earlier search would stay in the map.
     */
    private val searchParams = mutableMapOf<String,String>()
    /**
     * Created on the first non-empty result in initSearchResult and null until then.
     */
    private var searchResultAdapter: SearchResultAdapter? = null

    /**
     * Inflates the view binding that the base class exposes as binding.
     */
    override fun viewBind(layoutInflater: LayoutInflater):ActivityO5wangSearchBookBinding {
        return ActivityO5wangSearchBookBinding.inflate(layoutInflater)
    }

    /**
     * Reads the extras, wires every listener, then picks the starting panel. initRefreshLayout
     * runs before the autoRefresh below, so the refresh listener that calls search(true) is
     * already attached by then.
     */
    override fun init() {
        originalSearchKey = intent.getStringExtra("search_key") ?: ""
        // Falls back to the current student held by GlobalWebJsDatas, then to an empty string.
        studentId = intent.getStringExtra("student_id") ?:
            (GlobalWebJsDatas.currentStudent?.id ?: "")
        Logger.d("currentStudent.id=$studentId")
        Logger.d("currentStudent=${GlobalWebJsDatas.currentStudent.json()}")
        onClick(binding.searchBookToolbarIvBack) { finish() }
        //扫描条形码或者二维码
        onClick(binding.searchBookIvScan) { scan() }
        // Resets all filters before searching, so a new keyword never inherits grade, subject or
        // version ids chosen for the previous one.
        onClick(binding.searchBookIvSearch){
            resetFilter()
            search(true)
            hideInputMethod()
        }
        binding.apply {
            // The keyboard's search action reuses the search button's click handler. Returning
            // false leaves the event to the default handling as well.
            searchBookEtSearchKey.setOnEditorActionListener { v, actionId, event ->
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    binding.searchBookIvSearch.performClick()
                    hideInputMethod()
                }
                return@setOnEditorActionListener false
            }
            searchBookEtSearchKey.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Pull-to-refresh is enabled only while the field holds non-blank text, and
                    // clearing the field swaps back to the history panel. Typing only spaces
                    // leaves refresh disabled because trim yields an empty string.
                    val isEmpty = TextUtils.isEmpty(s.toString().trim())
                    searchBookRefreshLayout.setEnableRefresh(!isEmpty)
                    if(isEmpty){
                        showHistoryLayout()
                    }
                }
            })
        }
        //初始化筛选点击事件
        initFilters()
        //初始化刷新加载
        initRefreshLayout()
        //初始化历史搜索和热门搜索布局
        initSearchHistoryAndHotSearchLayout()
        // With a starting keyword, the result panel is shown and the refresh layout's own refresh
        // drives the first search(true); otherwise the history panel is shown.
        if(originalSearchKey.isNotEmpty()){
            binding.searchBookEtSearchKey.setText(originalSearchKey)
            binding.searchBookEtSearchKey.setSelection(originalSearchKey.length)
            binding.searchBookRefreshLayout.autoRefresh()
            showSearchResultLayout()
        }else{
            showHistoryLayout()
        }
        // The missing-book entry stores the current keyword through setBookISBN, opens the cover
        // upload screen and closes this one.
        onClick(binding.searchBookTvNeedBook){
            setBookISBN(searchKey())
            startActivity(Intent(this,UploadBookCoverAndCIPActivity::class.java))
            finish()
        }
    }

    /**
     * Hides the soft keyboard only when the input method manager reports active, then removes
     * focus from the search field in either case.
     */
    private fun hideInputMethod() {
        if(mInputMethodManager == null){
            mInputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        mInputMethodManager?.run {
            if(isActive){
                hideSoftInputFromWindow(binding.searchBookEtSearchKey.windowToken,0)
            }
        }
        binding.searchBookEtSearchKey.clearFocus()
    }

    /**
     * Asks for camera permission with an explanatory notice. On grant the scanner opens with
     * request code 10086, which onActivityResult matches; on denial a toast says the permission is
     * needed.
     */
    private fun scan(){
        PermissionManager.requestPermissionWithNotice(
            this@SearchBookActivity,
            "扫描书籍条形码或二维码，快速查询对应图书信息，需要开启<font color = '#FF0000'>相机权限</font>。",
            arrayOf(Manifest.permission.CAMERA),
            {
                startActivityForResult(
                    Intent(this@SearchBookActivity,
                    ZxingBarcodeScanningActivity::class.java),10086)
            },{
                toastCError("扫码需要授予相机权限!")
            }
        )
    }

    /**
     * Only RESULT_OK results are handled here; any other result code is passed to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == RESULT_OK){
            when(requestCode){
                10086 ->{
                    //二维码/条形码扫码摄像头返回的数据,返回的是数组
                    val scanResult =
                        data?.getStringArrayListExtra("SCAN_RESULT2") ?: arrayListOf()
                    Logger.d("Scan Result:${GSON.toJson(scanResult)}")
                    //只取第一个
                    (scanResult.firstOrNull() ?: "").run {
                        if(isEmpty()){
                            toastCError("未扫描到内容!")
                        }else{
                            binding.searchBookEtSearchKey.setText(this)
                            resetFilter()
                            search(true)
                        }
                    }
                }
                10088 ->{
                    //图片查书
                    val queryImages = data?.getStringArrayListExtra("IMAGE_FILE_LIST")?: arrayListOf()
                    if(queryImages.isNotEmpty()){
                        val intent = Intent(this,UploadBookContentActivity::class.java)
                        intent.putStringArrayListExtra("photos",ArrayList(queryImages))
                        startActivity(intent)
                    }
                }
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each tab passes its filter type index, which becomes mCurrentType and is the key into
     * filterIndexes.
     */
    private fun initFilters(){
        onClick(binding.searchBookVFilterGrade){
            showFilterPopupWindow(0)
        }
        onClick(binding.searchBookVFilterSubject) {
            showFilterPopupWindow(1)
        }
        onClick(binding.searchBookVFilterVersion){
            showFilterPopupWindow(2)
        }
    }

    /**
     * Content is disabled during both refresh and load-more. Refresh always re-enables load-more,
     * because paging may have turned it off when the previous results ran out.
     */
    private fun initRefreshLayout() {
        val refreshLayout = binding.searchBookRefreshLayout
        refreshLayout.setEnableLoadmore(true)
        refreshLayout.setEnableHeaderTranslationContent(false)
        refreshLayout.setDisableContentWhenLoading(true)
        refreshLayout.setDisableContentWhenRefresh(true)
        refreshLayout.setEnableOverScrollBounce(false)
        val header = MaterialHeader(this).apply {
            setShowBezierWave(false)
            setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE)
        }
        refreshLayout.setRefreshHeader(header)
        refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                search(false)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                refreshLayout.setEnableLoadmore(true)
                search(true)
            }
        })
    }

    /**
     * Every request reads the keyword through here, so editing the field between pages changes the
     * word sent with the next page request.
     */
    private fun searchKey() = text(binding.searchBookEtSearchKey)

    /**
     * Restores the initial filter state: -1024 pre-selection in each slot, ids at 0 and default
     * labels on the tabs. It leaves page alone; callers follow it with search(true).
     */
    private fun resetFilter(){
        filterIndexes.put(0,-1024)
        filterIndexes.put(1,-1024)
        filterIndexes.put(2,-1024)
        gradeId = 0
        subjectId = 0
        versionId = 0
        binding.searchBookTvFilterSubject.text = "科目"
        binding.searchBookTvFilterGrade.text = "年级"
        binding.searchBookTvFilterVersion.text = "版本"
    }

    //显示筛选下拉框
    private fun showFilterPopupWindow(type: Int) {
        // Filters need a keyword because the option request is scoped to it.
        if (TextUtils.isEmpty(searchKey())) {
            toastCError("请先输入待搜索的书名!")
            return
        }
        // Clears the previous type's options before the popup reappears, so stale entries are not
        // shown while the new list loads.
        mFilterAdapter?.datas = null
        mFilterAdapter?.notifyDataSetChanged()
        // The item click and dismiss listeners read mCurrentType, so it must be set before the
        // popup can fire them.
        mCurrentType = type
        // The popup, its content view, the three-column grid and the adapter are created once;
        // later taps only reshow and refill them.
        if(mFilterWindow == null){
            if(mFilterWindowContentView == null){
                mFilterWindowContentView = layoutInflater.inflate(R.layout.o5wang_popupwindow_search_book_filter,null)
                mFilterRecyclerView = mFilterWindowContentView!!.findViewById<RecyclerView>(R.id.popupwindow_search_book_filter_rv_filter)!!.apply {
                    layoutManager = GridLayoutManager(this@SearchBookActivity,3)
                    mFilterAdapter = SearchFilterAdapter().apply {
                        setOnItemClickListener(object : GenericAdapter.OnItemClickListener<FilterInfo>{
                            // Records the chosen id for the current type, updates the tab label
                            // and ids, reruns the search, then closes the popup. The popup's
                            // dismiss listener then restores the tab styling and hides the
                            // blocking layer.
                            override fun onItemClick(filterInfo: FilterInfo,pos: Int) {
                                mFilterAdapter?.select(filterInfo.id)
                                filterIndexes.put(mCurrentType,filterInfo.id)
                                //刷新信息
                                filterInfoChanged(filterInfo)
                                mFilterWindow?.dismiss()
                            }
                        })
                    }
                    adapter = mFilterAdapter
                }
            }
            // Focusable popup with a background drawable and outside touch enabled, so a tap
            // outside dismisses it and runs the dismiss listener.
            mFilterWindow = PopupWindow(mFilterWindowContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                setBackgroundDrawable(android.graphics.drawable.BitmapDrawable(resources,null as Bitmap?))
                isOutsideTouchable = true
                animationStyle = android.R.style.Animation_Dialog
                setOnDismissListener {
                    onFilterHide(mCurrentType)
                    dismissBlockingLayer()
                }
            }
        }
        // Anchored under the filter bar. The blocking layer and tab highlight shown here are
        // undone together in the dismiss listener.
        mFilterWindow!!.showAsDropDown(binding.searchBookVFilter,0,0)
        showBlockingLayer()
        onFilterShow(type)
        //获取服务端数据
        fetchFilterInfo(type , object : OnRequestListener<List<FilterInfo>>{
            override fun onSuccess(result: List<FilterInfo>?) {
                // Restores this type's stored selection. For a type never chosen, the stored value
                // is -1024, the id of the inserted "all" entry.
                mFilterAdapter!!.select(filterIndexes.get(type),false)
                mFilterAdapter!!.datas = result?.toMutableList() ?: mutableListOf()
                mFilterAdapter!!.notifyDataSetChanged()
            }

            // On failure a network toast is shown and the popup closes, which also resets the tab
            // styling.
            override fun onFailure(error: String?) {
                showGlobalNetworkErrorToast()
                mFilterWindow?.dismiss()
            }
        })
    }

    /**
     * Builds the option request for one filter type: the keyword, a groupby naming the type, and
     * the other active filter ids, but never this type's own id, so the current choice does not
     * narrow the options. With gradeId 3 and subjectId 5, opening the subject tab sends word,
     * groupby=subject and grade_id=3. An "all" entry with id -1024 is added at the front of the
     * result before it reaches the listener.
     */
    private fun fetchFilterInfo(type: Int, listener: OnRequestListener<List<FilterInfo>>) {
        val paramType = when(type) {
            0 -> "grade"
            1 -> "subject"
            else -> "version"
        }
        val typeText = when(type){
            0-> "年级"
            1-> "科目"
            else -> "版本"
        }
        //参数配置
        val word = searchKey()
        // The map is shared, so it is cleared first to drop keys left by the previous type.
        searchFilterMap.clear()
        searchFilterMap["word"] = word
        if(paramType.isNotEmpty()){
            searchFilterMap["groupby"] = paramType
        }
        if(subjectId > 0){
            searchFilterMap["subject_id"] = subjectId.toString()
        }
        if(gradeId > 0){
            searchFilterMap["grade_id"] = gradeId.toString()
        }
        if(versionId > 0){
            searchFilterMap["version_id"] = versionId.toString()
        }
        when(paramType){
            "grade" ->{
                searchFilterMap.remove("grade_id")
            }
            "subject" ->{
                searchFilterMap.remove("subject_id")
            }
            "version" ->{
                searchFilterMap.remove("version_id")
            }
        }
        //发送网络请求
        Coroutines.async(this) {
            parse(HttpManager.getInstance().apiService().searchBookFilter2(searchFilterMap))
        }.onSuccess {
            // A null result still yields a list holding the "all" entry, so a successful fetch
            // always shows at least one option.
            val newDatas = mutableListOf<FilterInfo>()
            it?.run { newDatas.addAll(it) }
            newDatas.add(0,FilterInfo().apply {
                name = "全部$typeText"
                id = -1024
            })
            listener.onSuccess(newDatas)
        }.onError {
            listener.onFailure(it.msg())
        }.start()
    }

    /**
     * Shown while a filter popup is open and hidden again by the popup's dismiss listener.
     */
    private fun showBlockingLayer(){
        binding.searchBookVBlockinglayer.visible()
    }

    private fun dismissBlockingLayer(){
        binding.searchBookVBlockinglayer.gone()
    }

    /**
     * Highlights the tab for type 0, 1 or 2. Any other type leaves both views null and changes
     * nothing; onFilterHide mirrors this.
     */
    private fun onFilterShow(type:Int){
        var arrowIcon: ImageView? = null
        var filterTextView: TextView? = null
        when(type){
            0 ->{
                arrowIcon = binding.searchBookIvFilterGrade
                filterTextView = binding.searchBookTvFilterGrade
            }
            1 ->{
                arrowIcon = binding.searchBookIvFilterSubject
                filterTextView = binding.searchBookTvFilterSubject
            }
            2 ->{
                arrowIcon = binding.searchBookIvFilterVersion
                filterTextView = binding.searchBookTvFilterVersion
            }
        }
        arrowIcon?.setImageResource(selectedFilterIcon)
        filterTextView?.setTextColor(selectedFilterTextColor)
    }

    /**
     * Restores the normal icon and colour. The dismiss listener calls it with mCurrentType, the
     * tab that was open.
     */
    private fun onFilterHide(type:Int){
        var arrowIcon: ImageView? = null
        var filterTextView: TextView? = null
        when(type){
            0 ->{
                arrowIcon = binding.searchBookIvFilterGrade
                filterTextView = binding.searchBookTvFilterGrade
            }
            1 ->{
                arrowIcon = binding.searchBookIvFilterSubject
                filterTextView = binding.searchBookTvFilterSubject
            }
            2 ->{
                arrowIcon = binding.searchBookIvFilterVersion
                filterTextView = binding.searchBookTvFilterVersion
            }
        }
        arrowIcon?.setImageResource(normalFilterIcon)
        filterTextView?.setTextColor(normalFilterTextColor)
    }

    /**
     * Stores the chosen id in the field matching mCurrentType. Choosing the "all" entry stores
     * -1024, which search treats like 0 because only positive ids are sent, and puts the tab's
     * default label back.
     */
    private fun filterInfoChanged(filterInfo: FilterInfo) {
        //刷新显示
        when(mCurrentType){
            0->{
                gradeId = filterInfo.id
                binding.searchBookTvFilterGrade.text = if(filterInfo.id == -1024) "年级" else filterInfo.name
            }
            1->{
                subjectId = filterInfo.id
                binding.searchBookTvFilterSubject.text = if(filterInfo.id == -1024) "科目" else filterInfo.name
            }
            2->{
                versionId = filterInfo.id
                binding.searchBookTvFilterVersion.text = if(filterInfo.id == -1024) "版本" else filterInfo.name
            }
        }
        search(true)
    }

    /**
     * Empties the result list, so a refresh that finds nothing leaves no rows from the previous
     * search.
     */
    private fun cleanSearchList(){
        searchResultAdapter?.setData(mutableListOf())
        searchResultAdapter?.notifyDataSetChanged()
    }

    /**
     * Toggles the empty-result view that a refresh with no results shows.
     */
    private fun emptyLayout(show:Boolean){
        if(show){
            binding.searchBookVEmptyLayout.visible()
            searchKey()
        }else{
            binding.searchBookVEmptyLayout.gone()
        }
    }

    //主要负责调用图书查询接口请求查询结果，得到数据后再调用initSearchResult方法
    private fun search(isRefresh:Boolean){
        // Runs one paged search. A blank keyword stops here with a toast, before any state
        // changes.
        val word = searchKey()
        if(word.isEmpty()){
            toastCError("请输入搜索关键字")
            return
        }
        // A refresh restarts paging; a load-more keeps the page set by the last successful
        // response.
        if(isRefresh){
            page = 1
        }
        showSearchResultLayout()
        //保存搜索历史
        SearchHistoryManager.addHistory(word)
        //刷新历史搜索界面
        initSearchHistory()
        //组装参数，发起图书搜索网络请求
        searchParams["word"] = word
        // Page 1 is requested by omitting the key. If pages 1 and 2 both returned items, the
        // second load-more after a refresh sends page=3.
        if(page <= 1){
            searchParams.remove("page")
        }else{
            searchParams["page"] = page.toString()
        }
        // Each filter id is either sent or removed, so filters cleared by resetFilter or by the
        // "all" entry also leave the reused map.
        if(gradeId > 0){
            searchParams["grade_id"] = gradeId.toString()
        }else{
            searchParams.remove("grade_id")
        }
        if(subjectId > 0){
            searchParams["subject_id"] = subjectId.toString()
        }else{
            searchParams.remove("subject_id")
        }
        if(versionId > 0){
            searchParams["version_id"] = versionId.toString()
        }else{
            searchParams.remove("version_id")
        }
        Coroutines.async(this) {
            parse(HttpManager.getInstance().apiService().searchBook2(searchParams))
        }.onSuccess {
            // A null or empty list ends the request differently by mode. A refresh clears old
            // rows, shows the empty view and keeps load-more enabled; a load-more turns load-more
            // off. In both cases page is not advanced and the indicator is stopped here.
            val searchBooks = it?.lists?.toMutableList()
            if(searchBooks.isNullOrEmpty()){
                if(isRefresh){
                    cleanSearchList()
                    emptyLayout(true)
                    binding.searchBookRefreshLayout.setEnableLoadmore(true)
                }else{
                    binding.searchBookRefreshLayout.setEnableLoadmore(false)
                }
                binding.searchBookRefreshLayout.stopImmediately()
            }else{
                //搜索到结果
                initSearchResult(searchBooks,isRefresh)
                emptyLayout(false)
                // page advances only after a non-empty result, so a failed or empty request asks
                // for the same page next time.
                page++
            }
        }.onError {
            // On error the indicator stops and page keeps its value.
            showGlobalNetworkErrorToast()
            binding.searchBookRefreshLayout.stopImmediately()
        }.start()
    }

    //显示缺书登记图片
    private fun showNeedBookLayout(){
        binding.searchBookVNeedBookLayout.visible()
    }

    /**
     * Shows one page of results. It stops the refresh or load indicator, then creates the adapter
     * on first use, replaces the data on refresh, or appends on load-more. With 20 rows shown and
     * 10 new ones, the list grows to 30 and notifyItemRangeInserted(20, 10) redraws only the new
     * rows.
     */
    private fun initSearchResult(results:MutableList<SearchBook>,isRefresh: Boolean) {
        binding.searchBookRefreshLayout.setEnableLoadmore(results.isNotEmpty())
        binding.searchBookRefreshLayout.stopImmediately()
        Logger.d("initSearchResult results=${results.json()},refresh=$isRefresh")
        if(searchResultAdapter == null){
            searchResultAdapter = SearchResultAdapter().apply {
                setData(results)
                setOnItemClickListener(object : GenericAdapter.OnItemClickListener<SearchBook> {
                    override fun onItemClick(data: SearchBook,pos: Int) {
                        //跳转到图书详情界面
                        startActivity(Intent(this@SearchBookActivity, BookDetailActivity::class.java).apply {
                            // The detail screen gets the book's onlyid and bookid. The keyword is
                            // also passed as isbn, but only when isISBN accepts it.
                            putExtra("onlyid",data.onlyid)
                            putExtra("bookid",data.bookid)
                            if(isISBN(searchKey())){
                                putExtra("isbn",searchKey())
                            }
                        })
                    }
                })
            }
            // The layout manager and adapter are attached once, together with the adapter's
            // creation.
            binding.searchBookRv.layoutManager = LinearLayoutManager(this)
            binding.searchBookRv.adapter = searchResultAdapter
        }else{
            if(isRefresh){
                Logger.d("initSearchResult setData and notifyDataSetChanged")
                searchResultAdapter?.run {
                    setData(results)
                    notifyDataSetChanged()
                }
            }else{
                searchResultAdapter?.run{
                    val itemCount = searchResultAdapter?.itemCount ?: -1
                    Logger.d("initSearchResult itemCount=$itemCount")
                    if(results.size <= 0){
                        Logger.d("initSearchResult isEnableLoadmore = false")
                        binding.searchBookRefreshLayout.setEnableLoadmore(false)
                    }else{
                        val positionStart = itemCount
                        val itemCount = results.size
                        // When the adapter is empty at append time, the data is replaced and the
                        // whole list redrawn instead of a range insert, since there are no
                        // existing rows to insert after.
                        if(positionStart <= 0){
                            setData(results)
                            notifyDataSetChanged()
                        }else{
                            // Appends to the adapter's own list, then notifies only the inserted
                            // range, which starts at the old row count.
                            datas!!.addAll(results)
                            notifyItemRangeInserted(positionStart, itemCount)
                            Logger.d("initSearchResult add and notifyItemRangeInserted($positionStart,$itemCount)")
                        }
                    }
                }
            }
        }
    }

    /**
     * The history panel and the result panel are never shown together; the missing-book view is
     * hidden in both.
     */
    private fun showHistoryLayout(){
        //默认显示历史和推荐
        binding.searchBookLlHistoryAndRecommendations.visible()
        //隐藏搜索结果布局
        binding.searchBookVSearchResult.gone()
        binding.searchBookVNeedBookLayout.gone()
    }

    private fun showSearchResultLayout(){
        //隐藏历史和推荐
        binding.searchBookLlHistoryAndRecommendations.gone()
        //显示搜索结果布局
        binding.searchBookVSearchResult.visible()
        binding.searchBookVNeedBookLayout.gone()
    }

    /**
     * Back handling uses this to choose between returning to history and closing the screen.
     */
    private fun currentIsShowingSearchResultLayout():Boolean {
        return binding.searchBookVSearchResult.isVisible()
    }

    /**
     * Wires the clear button and both tag lists. Tapping a tag puts its text in the field, resets
     * filters, runs a fresh search and hides the history panel.
     */
    private fun initSearchHistoryAndHotSearchLayout() {
        onClick(binding.searchBookIvCleanHistory){
            //清理搜索历史
            SearchHistoryManager.clearHistory()
            // Rebuilds the tags from the now-empty history, so the section hides.
            initSearchHistory()
        }
        binding.searchBookRvHistory.setTagClickListener(object : TagView.OnTagClickListener{
            override fun onTagClick(position: Int, text: String, tagType: Int) {
                binding.searchBookEtSearchKey.setText(text)
                binding.searchBookEtSearchKey.setSelection(text.length)
                resetFilter()
                search(true)
                binding.searchBookLlHistoryAndRecommendations.gone()
            }
        })
        binding.searchBookRvRecommendations.setTagClickListener(object : TagView.OnTagClickListener{
            override fun onTagClick(position: Int, text: String, tagType: Int) {
                binding.searchBookEtSearchKey.setText(text)
                binding.searchBookEtSearchKey.setSelection(text.length)
                resetFilter()
                search(true)
                binding.searchBookLlHistoryAndRecommendations.gone()
            }
        })
        initSearchHistory()
        initHotSearchLayout()
    }

    /**
     * Reloads history from SearchHistoryManager into the tag view. Tags are cleared before adding
     * so entries are not duplicated, and the section hides when there is no history. search saves
     * the keyword before calling this, so the new word appears at once.
     */
    private fun initSearchHistory() {
        val data = SearchHistoryManager.loadHistory()
        if(data.isNullOrEmpty()){
            binding.searchBookLlHistory.gone()
            binding.searchBookRvHistory.cleanTags()
        }else {
            binding.searchBookLlHistory.visible()
            binding.searchBookIvCleanHistory.visible()
            binding.searchBookRvHistory.cleanTags()
            binding.searchBookRvHistory.addTags(data)
        }
    }

    /**
     * Keeps the recommendations section hidden; no tags are loaded into it here.
     */
    private fun initHotSearchLayout() {
        binding.searchBookLlRecommendations.gone()
    }

    /**
     * Back from the result panel returns to the history panel; only from the history panel does it
     * close the screen.
     */
    override fun onBackPressed() {
        if(currentIsShowingSearchResultLayout()){
            showHistoryLayout()
        }else{
            super.onBackPressed()
        }
    }
}
