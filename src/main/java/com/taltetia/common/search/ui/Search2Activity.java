/*
 * Runs a book search screen that swaps three panels: recent history with recommendations, live
 * suggestions under the search box, and a paged result list with grade, subject and version
 * filters. Typing feeds suggestion requests through a TextWatcher. Search taps, history or tag
 * taps, pull-to-refresh, filter picks, scans and ISBN events lead to search(), which sends the
 * text and three filter ids to SearchHelper and passes the reply to initRecyclerView. The filter
 * ids, the latest input and the scan flag are shared fields that many callbacks read. Camera scans
 * return under one request code, and mScannerFlag decides whether a scanned number is searched or
 * opened in the scan result screen.
 */
package com.taltetia.common.search.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.act.BookDetailNewNewActivity;
import com.fenledex.jj.act.ScannerResultActivity;
import com.fenledex.jj.adapter.SearchHistoryAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.search.NewSearchResult;
import com.fenledex.jj.bean.search.SearchResultItem;
import com.fenledex.jj.db.searchhistory.SearchHistoryInfo;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.CloseActivityEvent;
import com.fenledex.jj.event.IsbnChangedEvent;
import com.fenledex.jj.event.SearchHistoryUpdatedEvent;
import com.fenledex.jj.helper.httphelper.Subject.SearchCount;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.remedial.adapter.SearchFilterAdapter;
import com.fenledex.jj.remedial.bean.FilterInfo;
import com.fenledex.jj.remedial.bean.SearchResult;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.DividerItemDecoration;
import com.taltetia.common.base.event.VipInfoValidatedEvent;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.help.HelpConfigProxy;
import com.taltetia.common.help.UploadBookCoverActivity;
import com.taltetia.common.search.adapter.SearchResult2Adapter;
import com.taltetia.common.search.adapter.SearchSuggestionAdapter;
import com.taltetia.common.search.helper.SearchHelper;
import com.taltetia.common.user.bean.VipInfo;
import com.taltetia.common.user.utils.VipHelper;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import net.pellazo.camera.ext.ScanningQrActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The history block shows while there is no query, the suggestions overlay shows while typing, and
 * results show otherwise; onBackPressed steps back from suggestions to results to history before
 * leaving.
 */
public class Search2Activity extends BaseActivityAdapter {
    @BindView(R.id.db_search_toolbar)
    View mToolbar;//  搜索栏toolbar
    @BindView(R.id.homework_search_toolbar_iv_back)
    View mVBack;//  返回
    @BindView(R.id.homework_search_toolbar_et)
    EditText mEtSearch;//  搜索框
    @BindView(R.id.homework_search_toolbar_iv_scan)
    View mVScan;//  扫描
    @BindView(R.id.homework_search_toolbar_tv_search)
    View mVSearch;//  搜索

    @BindView(R.id.search2_ll_historyAndRecommendations)
    View mVHistoryAndRecommendations;
    @BindView(R.id.search2_ll_history)
    View mVHistory;//  历史搜索纪录
    @BindView(R.id.search2_iv_cleanHistory)
    View mVCleanHistorty;//  全部删除历史记录
    @BindView(R.id.search2_rv_history2)
    RecyclerView mRvHistory2;//  历史搜索纪录
    @BindView(R.id.search2_ll_recommendations)
    View mVRecommendations;
    @BindView(R.id.search2_rv_recommendations)
    TagLayout mRvRecommendations;


    @BindView(R.id.homework_search_ll_filter)
    View mVFilter;//  filter 整体布局
    @BindView(R.id.homework_search_fl_filter_grade)
    View mVFilterGrade;//  年级布局
    @BindView(R.id.homework_search_tv_filter_grade)
    TextView mTvFIlterGrade;
    @BindView(R.id.homework_search_iv_filter_grade)
    ImageView mIvFIlterGrade;
    @BindView(R.id.homework_search_fl_filter_subject)
    View mVFilterSubject;//  科目布局
    @BindView(R.id.homework_search_tv_filter_subject)
    TextView mTvFIlterSubject;
    @BindView(R.id.homework_search_iv_filter_subject)
    ImageView mIvFIlterSubject;
    @BindView(R.id.homework_search_fl_filter_volumn)
    View mVFilterVolumn;//  版本布局
    @BindView(R.id.homework_search_tv_filter_volumn)
    TextView mTvFIlterVolumn;
    @BindView(R.id.homework_search_iv_filter_volumn)
    ImageView mIvFIlterVolumn;


    @BindView(R.id.homework_search_srl_search_result)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.homework_search_rv_search_result)
    RecyclerView mRvSearchResult;//  搜索结果recyclerView

    @BindView(R.id.homework_search_rl_add_book)
    View mVAddBook;//  我要求助
    @BindView(R.id.homework_search_rl_add_book2)
    View mVAddBook2;//  我要求助
    @BindView(R.id.homework_search_v_blockinglayer)
    View mBlockingLayer;//  下拉View 后用来拦截点击事件的view
    @BindView(R.id.my_homework_v_empty)
    View mVEmpty;//  搜索结果为空

    @BindView(R.id.search2_fl_suggestions)
    View mVSuggestions;//  搜索框搜索建议布局
    @BindView(R.id.search2_rv_suggestions)
    RecyclerView mRvSuggestions;//  搜索框搜索建议recyclerview
    @BindView(R.id.search2_suggestion_iv_close)
    View mVSuggestionClose;//  关闭搜索建议
    @BindView(R.id.search2_suggestion_v_layer)
    View mVSuggestionLayer;//  搜索建议背景



    /**
     * Read from the HIDE_HISTORY extra; when true the screen opens on the result area instead of
     * the history block.
     */
    private boolean mHideHistory;//  是否隐藏历史
    /**
     * Read from the PAGE_FROM extra; only the values 10087 and 2 are checked, and they make the
     * screen focus the search box and raise the keyboard on open.
     */
    private int mPageFrom;//  区分页面


    private SearchHistoryAdapter mSearchHistoryAdapter;//  历史搜索记录适配器
    private SearchSuggestionAdapter mSuggestionAdapter;// 搜索建议适配器
    private SearchFilterAdapter mFilterAdapter;//  过滤器适配器
    /**
     * Result list adapter, created on the first reply in initRecyclerView and reused afterwards;
     * it stays null until then, which onVipInfoValidated checks for.
     */
    private SearchResult2Adapter mAdapter;

    private RecyclerView mFilterRecyclerView;
    /**
     * Built on the first filter tap and reused; its dismiss listener reads mCurrentType, so that
     * field must be set before each showing.
     */
    private PopupWindow mFilterWindow;//  过滤器windos
    private View mFilterWindowContentView;//  windows的布局

    /**
     * 0 for grade, 1 for subject, 2 for version, matching the filter buttons wired in initBtns;
     * set in showFilterDialog and read by the popup's item-click and dismiss callbacks.
     */
    private int mCurrentType;// 当前选择的 年级、科目、版本


    /**
     * Filter ids sent with every search and filter request; -2 is the value they start at and the
     * one emptySearchFilter restores, while picking an "all" entry stores -1024 instead.
     */
    private int mSubjectId  = -2;
    private int mGradeId    = -2;
    private int mVolumesId  = -2;
    /**
     * Latest trimmed input seen by the text watcher; suggestion replies for any other text are
     * dropped.
     */
    private String mCurrentSearchText = "";
    private String mDefaultSearckKey;
    /**
     * True only while a suggestion tap writes into the search box, so the text watcher neither
     * refetches suggestions nor resets the screen for that change.
     */
    private boolean mSkipTextChangedCallback = false;//skip text changed callback
    /**
     * Set just before help() launches the scanner; onActivityResult reads and clears it, and when
     * it is set the scanned ISBN goes to ScannerResultActivity instead of being searched.
     */
    private boolean mScannerFlag = false;// 是否是从求助流程点击扫描
    /**
     * Fetched lazily from the application context by the two keyboard helpers.
     */
    private InputMethodManager imm;

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.homework_search_toolbar_iv_back);
        mToolbar = findViewById(R.id.db_search_toolbar);
        mEtSearch = findViewById(R.id.homework_search_toolbar_et);
        mVScan = findViewById(R.id.homework_search_toolbar_iv_scan);
        mVSearch = findViewById(R.id.homework_search_toolbar_tv_search);

        mVHistoryAndRecommendations = findViewById(R.id.search2_ll_historyAndRecommendations);
        mVHistory = findViewById(R.id.search2_ll_history);
        mVCleanHistorty = findViewById(R.id.search2_iv_cleanHistory);
        mRvHistory2 = findViewById(R.id.search2_rv_history2);
        mVRecommendations = findViewById(R.id.search2_ll_recommendations);
        mRvRecommendations = findViewById(R.id.search2_rv_recommendations);

        mVFilter = findViewById(R.id.homework_search_ll_filter);
        mVFilterGrade = findViewById(R.id.homework_search_fl_filter_grade);
        mTvFIlterGrade = findViewById(R.id.homework_search_tv_filter_grade);
        mIvFIlterGrade = findViewById(R.id.homework_search_iv_filter_grade);
        mVFilterSubject = findViewById(R.id.homework_search_fl_filter_subject);
        mTvFIlterSubject = findViewById(R.id.homework_search_tv_filter_subject);
        mIvFIlterSubject = findViewById(R.id.homework_search_iv_filter_subject);
        mVFilterVolumn = findViewById(R.id.homework_search_fl_filter_volumn);
        mTvFIlterVolumn = findViewById(R.id.homework_search_tv_filter_volumn);
        mIvFIlterVolumn = findViewById(R.id.homework_search_iv_filter_volumn);

        mRefreshLayout = findViewById(R.id.homework_search_srl_search_result);
        mRvSearchResult = findViewById(R.id.homework_search_rv_search_result);

        mVAddBook = findViewById(R.id.homework_search_rl_add_book);
        mVAddBook2 = findViewById(R.id.homework_search_rl_add_book2);
        mBlockingLayer = findViewById(R.id.homework_search_v_blockinglayer);
        mVEmpty = findViewById(R.id.my_homework_v_empty);
        mVSuggestions = findViewById(R.id.search2_fl_suggestions);
        mRvSuggestions = findViewById(R.id.search2_rv_suggestions);
        mVSuggestionClose = findViewById(R.id.search2_suggestion_iv_close);
        mVSuggestionLayer = findViewById(R.id.search2_suggestion_v_layer);
    }

    @Override
    protected void initView() {


        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();

        // Order matters: EventBus registration comes first, initDatas reads the extras that the
        // layout choice and default key depend on, and the refresh layout is configured before
        // autoRefresh can trigger its listener.
        EventBusHelper.register(this);
        initDatas();
        initBtns();
        initRefreshLayout();
        if(mHideHistory){
            showResultLayout();
        } else {
            showHistoryLayout();
        }
        initHistoryAndRecommendLayout();
        // A default key passed by the caller is written into the box and searched at once, because
        // autoRefresh fires onRefresh, which runs search(false); setting the text also passes
        // through the text watcher, which enables refresh for non-empty input.
        if (! TextUtils.isEmpty(mDefaultSearckKey)){
            mEtSearch.setText(mDefaultSearckKey);
            mEtSearch.setSelection(mDefaultSearckKey.length());
            mRefreshLayout.autoRefresh();
        }

    }

    private void initDatas(){
        Intent intent = getIntent();
        mHideHistory = intent.getBooleanExtra("HIDE_HISTORY", false);
        mPageFrom = intent.getIntExtra("PAGE_FROM", 0);
        // For PAGE_FROM 10087 or 2 the box is focused and the keyboard shown 400 ms later; the
        // toolbar first gives up focusability so the focus request goes to the EditText. The task
        // is posted through HandlerUtils, which onDestroy clears.
        if(mPageFrom==10087||mPageFrom==2){
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {
                    mToolbar.setFocusable(false);
                    mToolbar.setFocusableInTouchMode(false);
                    mEtSearch.requestFocus();
                    showInputKeyboard();
                }
            },400);
        }
        // Key pre-filled by the caller; initView searches it when it is non-empty.
        mDefaultSearckKey = getIntent().getStringExtra("home_search_extre");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchHistoryUpdate(SearchHistoryUpdatedEvent ev){
        // Runs on the main thread because it updates views whenever a SearchHistoryUpdatedEvent is
        // posted.
        loadAndShowHistory();
    }

    /**
     * Builds the history adapter and layout manager on the first call and only swaps data
     * afterwards; SearchHelper is asked for 6 entries, and the clear-history icon is hidden
     * whenever the loaded list is empty.
     */
    private void loadAndShowHistory(){
        List<SearchHistoryInfo> searchHistoryInfo = SearchHelper.loadSearchHistory(6);
        if(mSearchHistoryAdapter == null){
            mSearchHistoryAdapter = new SearchHistoryAdapter();
            mSearchHistoryAdapter.setDatas(searchHistoryInfo);
            mSearchHistoryAdapter.setOnItemClickListener(new OnItemClickListener<SearchHistoryInfo>() {
                @Override
                public void onItemClick(SearchHistoryInfo searchHistoryInfo, int pos) {
                    // The fast-click key is the position plus 5000, while tag taps use plus 1000
                    // and result taps plus 4000, so equal positions in different lists give
                    // different keys.
                    if(FastClickCheckerProxy.check(pos+5000)){
                        return;
                    }
                    // Blank history entries are ignored; otherwise the keyword fills the box, the
                    // cursor moves to its end and a fresh, non-load-more search runs.
                    if(!TextUtils.isEmpty(searchHistoryInfo.keyWord)){
                        mEtSearch.setText(searchHistoryInfo.keyWord);
                        mEtSearch.setSelection(searchHistoryInfo.keyWord.length());
                        search(false);
                    }
                }
            });
            mRvHistory2.setLayoutManager(new LinearLayoutManager(this));
            mRvHistory2.setAdapter(mSearchHistoryAdapter);
        } else {
            mSearchHistoryAdapter.setDatas(searchHistoryInfo);
            mSearchHistoryAdapter.notifyDataSetChanged();
        }

        mVCleanHistorty.setVisibility(ListUtils.isEmpty(searchHistoryInfo) ? View.GONE : View.VISIBLE);

    }


    /**
     * Only hides the recommendation section and makes no request; the section stays hidden until a
     * RecommendationBooksListener success makes it visible.
     */
    private void fetchRecommendationBooks(){
        mVRecommendations.setVisibility(View.GONE);
    }


    private void onSearchInputChanged(final String content, final boolean isInputTextEmpty){
        // The text is recorded before anything else so handleSearchSuggestionResult can compare
        // replies against it; empty input closes the overlay without sending a request.
        mCurrentSearchText = content;
        if(isInputTextEmpty){
            hideSearchSuggestionsResultLayout();
            return;
        }

        SearchHelper.fetchSearchSuggestions(content, new SearchHelper.OnSearchResultListener() {
            @Override
            public void onSuccess(List<SearchCount> result, String requestSearchContent) {
                handleSearchSuggestionResult(result, requestSearchContent);
            }

            @Override
            public void onFailure(String errMsg, String requestSearchContent) {
                hideSearchSuggestionsResultLayout();
            }
        });
    }

    private void handleSearchSuggestionResult(List<SearchCount> result, String requestSearchContent){
        // Replies can arrive out of order, so one is used only if its request text still equals
        // the latest input. Example: typing "ab" then "abc" sends two requests; if the "ab" reply
        // comes last it no longer matches "abc" and the overlay is hidden. An empty list hides it
        // too.
        if(!TextUtils.equals(requestSearchContent, mCurrentSearchText)
                ||
                ListUtils.isEmpty(result)
                ){
            hideSearchSuggestionsResultLayout();
            return;
        }
        initSearchSuggestionsResult(result);
    }


    /**
     * Shows the overlay, then creates the adapter, divider and layout manager once; later calls
     * only replace the data, so addItemDecoration is not applied a second time.
     */
    private void initSearchSuggestionsResult(List<SearchCount> result){
        mVSuggestions.setVisibility(View.VISIBLE);
        if(mSuggestionAdapter == null){
            mSuggestionAdapter = new SearchSuggestionAdapter();
            mSuggestionAdapter.setDatas(result);
            mSuggestionAdapter.setOnItemClickListener(new OnItemClickListener<SearchCount>() {
                @Override
                public void onItemClick(SearchCount searchCount, int pos) {
                    // The flag brackets setText and emptySearchFilter so the watcher skips
                    // suggestion and history handling for this programmatic change, and it is
                    // cleared before performClick so later typing behaves normally.
                    mSkipTextChangedCallback = true;
                    mEtSearch.setText(searchCount.getName());
                    mEtSearch.setSelection(searchCount.getName().length());
                    emptySearchFilter();
                    mSkipTextChangedCallback = false;
                    // Goes through the search button's click handler, so its 500 ms fast-click
                    // guard and keyboard hiding apply here too.
                    mVSearch.performClick();
                    hideSearchSuggestionsResultLayout();
                }
            });
            DividerItemDecoration decoration = new DividerItemDecoration(this, 1);
            mRvSuggestions.setLayoutManager(new LinearLayoutManager(this));
            mRvSuggestions.addItemDecoration(decoration);
            mRvSuggestions.setAdapter(mSuggestionAdapter);
        } else {
            mSuggestionAdapter.setDatas(result);
            mSuggestionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lets onBackPressed decide whether back should only close the overlay.
     */
    private boolean isSearchSuggestionLayoutShown(){
        return mVSuggestions.getVisibility()==View.VISIBLE;
    }

    private void hideSearchSuggestionsResultLayout(){
        mVSuggestions.setVisibility(View.GONE);
    }

    /**
     * Package-private so RecommendationBooksListener can call it; old tags are cleared first, so
     * the new titles replace the old ones instead of being appended.
     */
    final void showRecommendationBooks(List<String> books){
        mRvRecommendations.cleanTags();
        mRvRecommendations.addTags(books);
    }

    /**
     * Hides recommendations, then wires tag taps to fill the box and run a fresh search; a tag
     * with empty text is ignored.
     */
    private void initHistoryAndRecommendLayout(){
        fetchRecommendationBooks();
        mRvRecommendations.setTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text, int tagMode) {
                if (FastClickCheckerProxy.check(position+1000)) {
                    return;
                }
                if(!TextUtils.isEmpty(text)){
                    mEtSearch.setText(text);
                    mEtSearch.setSelection(text.length());
                    search(false);
                }
            }
        });
    }



    private void showHistoryLayout(){
        // The history entries are reloaded each time the block is shown.
        mVHistoryAndRecommendations.setVisibility(View.VISIBLE);
        loadAndShowHistory();
    }

    private void showResultLayout(){
        // Hides the history block so the result area beneath it shows; the result list itself is
        // left as it is.
        mVHistoryAndRecommendations.setVisibility(View.GONE);
    }

    /**
     * Pull-down maps to search(false) and load-more to search(true); the header does not shift the
     * content while it refreshes.
     */
    private void initRefreshLayout(){
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setShowBezierWave(false);
        materialHeader.setColorSchemeColors(0xffff0000,0xff00ff00,0xff0000ff);
        mRefreshLayout.setRefreshHeader(materialHeader);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                search(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                search(false);
            }
        });
    }

    private boolean checkParamsBeforeSearch(){
        return ! TextUtils.isEmpty(searchKey());
    }

    private void initBtns(){
        // The empty listener makes the history block consume taps so they do not reach the result
        // views underneath.
        mVHistoryAndRecommendations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mVCleanHistorty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickCheckerProxy.check(v)){
                    return;
                }
                showClearSearchHistoryDialog();
            }
        });

        // Type codes are grade 0, subject 1 and version 2; the same codes pick the views in
        // onFilterShow and onFilterHide and the request name in fetchFilterInfo.
        mVFilterSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog(1);
            }
        });
        mVFilterGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog(0);
            }
        });
        mVFilterVolumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog(2);
            }
        });
        mBlockingLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // block click event
            }
        });

        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 点击返回按钮
                finish();
            }
        });
        // Runs a fresh search and hides the keyboard; the 500 ms window also covers the
        // performClick calls coming from the IME action and suggestion taps.
        mVSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 点击搜索按钮
                if(FastClickCheckerProxy.check(v, 500L)){
                    return;
                }
                search(false);
                hideInputKeyboard();
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {//输入内容变化时刷新搜索建议
                // Refresh is enabled only for non-empty input, and this happens before the skip
                // check, so it also applies to programmatic text. Clearing the box returns to the
                // history screen: the empty view is hidden, filters are reset and history is
                // reloaded, then onSearchInputChanged closes the suggestions.
                String searchContent = s.toString().trim();
                boolean isInputContentEmpty = TextUtils.isEmpty(searchContent);
                mRefreshLayout.setEnableRefresh(!isInputContentEmpty);
                if(mSkipTextChangedCallback){
                    //skip search suggestions
                    return;
                }
                if(isInputContentEmpty){
                    hideEmpty();
                    emptySearchFilter();
                    showHistoryLayout();
                    loadAndShowHistory();
                }
                onSearchInputChanged(searchContent, isInputContentEmpty);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns false even when the action is handled, so the editor's default handling
                // for it still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    hideInputKeyboard();
                    mVSearch.performClick();
                }
                return false;
            }
        });
        mVSuggestionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSearchSuggestionsResultLayout();
            }
        });
        // Consumes taps on the overlay backdrop so they do not fall through to the lists below.
        mVSuggestionLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // eat click event.
            }
        });
        mVScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) // 扫描条形码/二维码
            {
                if(FastClickCheckerProxy.check(v)){
                    return;
                }
                // An explanation of the camera permission is shown first; its callback runs
                // checkPermissions, which requests the permission and opens the scanner once it is
                // granted.
                PermissionUtils.showPermissionNotice("扫描书籍条形码或二维码，" +
                        "快速查询对应图书信息，" +
                        "需要开启<font color = '#FF0000'>相机权限</font>。", Search2Activity.this, new Runnable() {
                    @Override
                    public void run() {
                        checkPermissions();
                    }
                }, Manifest.permission.CAMERA);
            }
        });
        mVAddBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickCheckerProxy.check(v)){
                    return;
                }
                String s = searchKey();
                // An ISBN the checker accepts gets a confirmation dialog before help(); any other
                // key goes straight to help(), which starts a scan unless the key is exactly 13
                // digits.
                if(Checker.checkISBN(s)){
                    showNoticeBeforeAddBook(s);
                } else {
                    Search2Activity.this.help();
                }
            }
        });
        // Second help button with the same behaviour as mVAddBook; initRecyclerView always shows
        // or hides the two together.
        mVAddBook2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickCheckerProxy.check(v)){
                    return;
                }
                String s = searchKey();
                if(Checker.checkISBN(s)){
                    showNoticeBeforeAddBook(s);
                } else {
                    Search2Activity.this.help();
                }
            }
        });
    }

    private void showNoticeBeforeAddBook(String searchKey){
        // The key is embedded in red bold HTML so the user can compare it; the "不一致" button only
        // shows a toast asking for a rescan or new input, and "一致" continues to help().
        String notice = "求助前请先检查ISBN <font color = '#FF6666'><b>" + searchKey +"</b></font> 与您要求助的书籍的ISBN一致!";
        DialogFactory.notice()
                .htmlMessage(notice)
                .leftButton("不一致", new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastCS("请重新扫描或输入ISBN", true);
                    }
                })
                .rightButtonColor(Color.parseColor("#FF6666"))
                .rightButton("一致", new Runnable() {
                    @Override
                    public void run() {
                        help();
                    }
                })
                .show(this);
    }

    private void showClearSearchHistoryDialog(){
        DialogFactory.remedialSpecil2()
                .title("确定清空搜索历史吗？")
                .roundedRadius(16)
                .right("确定", new Runnable() {
                    @Override
                    public void run() {
                        // After the stored history is cleared, the list is reloaded so the rows
                        // and the clear icon match what is stored.
                        SearchHelper.cleanSearchHistory();
                        loadAndShowHistory();
                    }
                })
                .show(this);
    }


    /**
     * Resets the three ids to -2 and restores the default grade, subject and version labels; no
     * search is run here.
     */
    private void emptySearchFilter(){
        mSubjectId = -2;
        mGradeId = -2;
        mVolumesId = -2;
        mTvFIlterGrade.setText("年级");
        mTvFIlterSubject.setText("科目");
        mTvFIlterVolumn.setText("版本");
    }

    private void hideOrShowSearchFilter(boolean show){
        mVFilter.setVisibility(show?View.VISIBLE:View.GONE);
    }

    /**
     * On denial only the never-ask case gets a dialog, saying the scan failed and to check the
     * camera permission; a plain denial does nothing.
     */
    private void checkPermissions(){
        PermissionManager.requestPermission(this, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                openScanner();
            }

            @Override
            public void onDenied(boolean isNeverAsk) {
                if(isNeverAsk){
                    PermissionUtils.showPermissionDisableDialog("启动扫码失败!请检查是否已授与相机权限!", Search2Activity.this);
                }
            }
        }, Manifest.permission.CAMERA);
    }


    private void openScanner()
    {

        // The launch is skipped when the activity is already destroyed; the result returns to
        // onActivityResult under request code 10096.
        if (Checker.assertActivityDestroyed(this))
            return;
        Intent intent = new Intent(this, ScanningQrActivity.class);
        startActivityForResult(intent,10096);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10096) {
            // Clear the flag on every return, so a later scan from the toolbar searches as usual.
            boolean scannerFlag = mScannerFlag;
            mScannerFlag = false;
            // A cancelled scan or a missing intent does nothing. Only a non-empty, all-digit
            // result is used; anything else shows the not-an-ISBN toast.
            if (resultCode == RESULT_OK && data != null) {
                String scanResult = data.getExtras().getString("result");
                if(!TextUtils.isEmpty(scanResult) && TextUtils.isDigitsOnly(scanResult)
                        ){
                    // A scan started from help() opens ScannerResultActivity with the number and
                    // posts CloseActivityEvent for "CaptureActivity" instead of searching.
                    if(scannerFlag){
                        Intent scanIntent = new Intent(this,ScannerResultActivity.class);
                        scanIntent.putExtra("ISBN",scanResult);
                        startActivity(scanIntent);
                        EventBus.getDefault().post(new CloseActivityEvent("CaptureActivity"));
                        return;
                    }
                    // A toolbar scan replaces the query, resets the filters and runs a fresh
                    // search.
                    mEtSearch.setText(scanResult);
                    mEtSearch.setSelection(scanResult.length());
                    emptySearchFilter();
                    search(false);
                } else {
                    ToastUtil.toast("您扫描的可能不是书籍ISBN,请重试");
                }
            }
        }
        else {
            // Other request codes go to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void hideInputKeyboard(){
        // Returns early if the box is null; the keyboard is hidden only when the input method is
        // active for the search box.
        if(mEtSearch == null){
            return;
        }
        if(imm==null){
            imm = (InputMethodManager) MyApp.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if(imm.isActive(mEtSearch)){
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(),0);
        }
    }

    private void showInputKeyboard(){
        if(mEtSearch == null){
            return;
        }
        if(imm==null){
            imm = (InputMethodManager) MyApp.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Requests the keyboard for the search box; it is called from the delayed task posted in
        // initDatas.
        imm.showSoftInput(mEtSearch, 0);
    }

    /**
     * Stops whichever indicator the request started, so a blank, failed or empty search does not
     * leave the spinner running.
     */
    private void endRefreshOrLoadMore(boolean is_loadmore){
        if(is_loadmore){
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    private void help(){
        // Returns early when checkLogin returns false. A key of exactly 13 digits clears saved
        // help info and opens UploadBookCoverActivity with it; a key of 12 digits, or with any
        // letter, goes to the scan path instead.
        if(!checkLogin()){
            return;
        }
        String isbn =searchKey();
        if(!TextUtils.isEmpty(isbn) && isbn.length() == 13 && TextUtils.isDigitsOnly(isbn)) {
            HelpConfigProxy.cleanHelpInfo();
            Intent intent = new Intent(this, UploadBookCoverActivity.class);
            intent.putExtra("isbn", isbn);
            startActivity(intent);
        } else {
            // Otherwise the camera permission is explained and requested, and once it is granted
            // the scanner opens with page_from 3 and FLAG_ACTIVITY_CLEAR_TOP; mScannerFlag is set
            // first so the result goes to ScannerResultActivity.
            PermissionUtils.showPermissionNotice("扫描书籍条形码或二维码，快速查询对应图书信息，需要开启<font color = '#FF0000'>相机权限</font>。", Search2Activity.this, new Runnable() {
                @Override
                public void run() {
                    PermissionManager.requestPermission(Search2Activity.this, new PermissionManager.PermissionListener() {
                        @Override
                        public void onGranted() {
                            mScannerFlag = true;
                            if(Checker.assertActivityDestroyed(Search2Activity.this)){
                                return;
                            }
                            Intent intent = new Intent(Search2Activity.this, ScanningQrActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("page_from", 3);
                            startActivityForResult(intent, 10096);
                        }

                        @Override
                        public void onDenied(boolean isNeverAsk) {
                            if(isNeverAsk){
                                PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", Search2Activity.this);
                            }
                        }
                    }, Manifest.permission.CAMERA);
                }
            }, Manifest.permission.CAMERA);
        }

    }

    // vip验证通过
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipInfoValidated(VipInfoValidatedEvent e) {
        // When VipHelper reports is_vip above 0, ads are removed from the current result adapter;
        // if no result has arrived yet there is no adapter and nothing happens.
        Logger.d("Search2Activity onVipInfoValidated");
        VipInfo vip = VipHelper.getInstance().fetchVipInfo();
        if (vip != null && vip.is_vip > 0&&mAdapter!=null) {
            mAdapter.removeAD();
        }
    }

    private void search(final boolean is_loadmore) {
        // Every book search goes through here: the suggestions are hidden, blank input is rejected
        // with a toast (ending the indicator so it stops spinning), then the result area is shown
        // and the text is sent with the three filter ids.
        hideSearchSuggestionsResultLayout();
        String searchContent = mEtSearch.getText().toString().trim();
        if(TextUtils.isEmpty(searchContent)){
            ToastUtil.toast("请输入书名!");
            endRefreshOrLoadMore(is_loadmore);
            return;
        }
        hideEmpty();
        showResultLayout();

        if(!is_loadmore
                && TextUtils.isDigitsOnly(searchContent)
                && searchContent.length() == 13
                ){
            hideOrShowSearchFilter(true);
        } else {
            hideOrShowSearchFilter(true);
        }
        // The callbacks use the captured is_loadmore rather than their own flag, so each reply is
        // handled as the kind of request that was sent.
        SearchHelper.search(searchContent, mSubjectId, mGradeId, mVolumesId, is_loadmore, new OnRequestListener<NewSearchResult>() {
            @Override
            public void onSuccess(NewSearchResult result, boolean isRefresh) {
                initRecyclerView(result, is_loadmore);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                // A failure is treated as an empty reply: a refresh clears the list and shows the
                // empty view, and a load-more leaves the list as it is; both help buttons are
                // hidden.
                initRecyclerView(null, is_loadmore);
                // Only the exact message 请先登陆 triggers checkLogin, before the toast shows the
                // error.
                if(TextUtils.equals("请先登陆", errMsg)){
                    checkLogin();
                }
                ToastUtil.toastCS(errMsg, false);
            }
        });
    }

    /**
     * Maps a network item to a SearchResult field by field; the single cover value fills both
     * bookcover and cover_big, and fields not set here keep their defaults.
     */
    private SearchResult transfer(SearchResultItem result){
        SearchResult transferred = new SearchResult();
        transferred.onlyid = result.onlyid;
        transferred.bookname = result.bookname;
        transferred.bookcover = result.cover;
        transferred.cover_big = result.cover;
        transferred.bookname = result.bookname;
        transferred.grade_id = result.grade_id;
        transferred.grade_name =result.grade_name;
        transferred.subject_id = result.subject_id;
        transferred.subject_name = result.subject_name;
        transferred.version_id = result.version_id;
        transferred.version_name = result.version_name;
        transferred.city_name = result.city_name;

        return transferred;
    }


    private void initRecyclerView(NewSearchResult result, boolean is_loadmore)
    {
        // lists becomes the main results and lists2 the extra ones, and show_need above 0 shows
        // both help buttons; a null result behaves like an empty reply.
        List<SearchResultItem> _searchResult = null;
        List<SearchResultItem> moreSearchResult = null;
        boolean showAddBook = false;
        if(result!=null) {
            _searchResult = result.lists;
            moreSearchResult = result.lists2;
            showAddBook = result.show_need > 0;
        }
        List<SearchResult> searchResult = new ArrayList<>();
        if(!ListUtils.isEmpty(_searchResult)){
            for(SearchResultItem s : _searchResult){
                searchResult.add(transfer(s));
            }
        }
        List<SearchResult> _moreSearchResult = new ArrayList<>();
        if(!ListUtils.isEmpty(moreSearchResult)){
            for(SearchResultItem s : moreSearchResult){
                _moreSearchResult.add(transfer(s));
            }
        }

        // The indicator and keyboard are handled before the list, so they close even when the list
        // does not change.
        endRefreshOrLoadMore(is_loadmore);
        hideInputKeyboard();

        // Load-more stays on only while the latest page had main results: a page with 0 items
        // turns it off until a later reply brings some.
        mRefreshLayout.setEnableLoadmore(!ListUtils.isEmpty(searchResult));

        // The first reply creates the adapter and attaches it with both lists; later refreshes
        // replace both lists, while a load-more appends only main results and leaves lists2
        // untouched.
        if(mAdapter == null){
            mAdapter = new SearchResult2Adapter();
            mAdapter.setOnItemClickListener(new OnItemClickListener<SearchResult>() {
                @Override
                public void onItemClick(SearchResult model, int pos) {
                    if(FastClickCheckerProxy.check(pos+4000)){
                        return;
                    }
                    Intent intent = new Intent(Search2Activity.this, BookDetailNewNewActivity.class);
                    intent.putExtra("only_id", model.onlyid);
                    intent.putExtra("search_content", searchKey());
                    startActivity(intent);
                }
            });
            mAdapter.setDatas(searchResult);
            mAdapter.setMoreDatas(_moreSearchResult);
            mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
            mRvSearchResult.setAdapter(mAdapter);
        } else {
            if(is_loadmore){
                if(!ListUtils.isEmpty(searchResult)){
                    // New rows are announced at the old item count; for example, with 20 items
                    // shown and 10 more arriving the call is notifyItemRangeInserted(20, 10).
                    int origSize = mAdapter.getItemCount();
                    int appendedSize = searchResult.size();
                    mAdapter.getDatas().addAll(searchResult);
                    mAdapter.notifyItemRangeInserted(origSize, appendedSize);
                }
            } else {
                mAdapter.setDatas(searchResult);
                mAdapter.setMoreDatas(_moreSearchResult);
                mAdapter.notifyDataSetChanged();
            }

        }
        // The empty view depends only on the main results of a non-load-more reply, so it can show
        // while lists2 items are present.
        if(is_loadmore==false&& ListUtils.isEmpty(searchResult)){
            showEmpty();
        } else {
            hideEmpty();
        }
        if(showAddBook) {
            mVAddBook.setVisibility(View.VISIBLE);
            mVAddBook2.setVisibility(View.VISIBLE);
        } else {
            mVAddBook.setVisibility(View.GONE);
            mVAddBook2.setVisibility(View.GONE);
        }
    }

    private void showEmpty(){
        mVEmpty.setVisibility(View.VISIBLE);
    }

    private void hideEmpty(){
        mVEmpty.setVisibility(View.GONE);
    }

    private void initSearchResultLayout(){
    }

    private void filterInfoChanged(FilterInfo filterInfo){
        // Stores the picked id for the filter type whose popup is open and sets its label; the
        // -1024 "all" entry brings back the plain label but its id is still stored. Any pick runs
        // a fresh search.
        switch (mCurrentType){
            case 0:
                mGradeId = filterInfo.id;
                String gradeName = filterInfo.id == -1024?"年级":filterInfo.name;
                mTvFIlterGrade.setText(gradeName);
                break;
            case 1:
                mSubjectId = filterInfo.id;
                String subject = filterInfo.id == -1024?"科目":filterInfo.name;
                mTvFIlterSubject.setText(subject);
                break;
            case 2:
                mVolumesId = filterInfo.id;
                String version = filterInfo.id == -1024?"版本":filterInfo.name;
                mTvFIlterVolumn.setText(version);
                break;
        }
        search(false);
    }

    private String searchKey(){
        // Trimmed box text, used by searches, filter and help requests and the detail-page intent.
        return mEtSearch.getText().toString().trim();
    }

    private void showFilterDialog(final int type){
        // A search term is required first, because the filter options come from a request for the
        // current text.
        String searchKey = searchKey();
        if(TextUtils.isEmpty(searchKey)){
            ToastUtil.toast("请先输入待搜索的书名!");
            return;
        }

        // Old options are cleared before showing, so the previous type's list is not displayed
        // while the new one loads.
        if(mFilterAdapter != null){
            mFilterAdapter.setDatas(null);
            mFilterAdapter.notifyDataSetChanged();
        }
        // Set before the window is built or shown, because its item-click and dismiss callbacks
        // read this field.
        mCurrentType = type;
        // The window, its content view, the 3-column grid and the adapter are created once and
        // reused for all three types.
        if(mFilterWindow == null){
            if(mFilterWindowContentView == null) {
                mFilterWindowContentView = getLayoutInflater().inflate(R.layout.popupwindow_discuss_choose_grade2, null);
                mFilterRecyclerView = mFilterWindowContentView.findViewById(R.id.discuss_choose_grade2_recyclerview);
                mFilterRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                mFilterAdapter = new SearchFilterAdapter();
                mFilterAdapter.setOnItemClickListener(new OnItemClickListener<FilterInfo>() {
                    @Override
                    public void onItemClick(FilterInfo gradeInfo, int pos) {
                        ToastUtil.toastD("type="+mCurrentType+",选择了" + gradeInfo.name);
                        filterInfoChanged(gradeInfo);
                        if(mFilterWindow != null){
                            mFilterWindow.dismiss();
                        }
                    }
                });
                mFilterRecyclerView.setAdapter(mFilterAdapter);
            }
            // A focusable popup (last argument true) that spans the full width and wraps its
            // content height.
            mFilterWindow = new PopupWindow(mFilterWindowContentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            // A background drawable, even one with a null bitmap, together with
            // setOutsideTouchable lets a tap outside the window dismiss it.
            mFilterWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
            mFilterWindow.setOutsideTouchable(true);
            mFilterWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            // Every dismissal, whether from a pick, an outside tap or a failed load, restores the
            // filter's normal style and removes the blocking layer.
            mFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onFilterHide(mCurrentType);
                    dismissBlockingLayer();
                }
            });

        }
        // The popup drops down under the filter bar, and the blocking layer keeps taps away from
        // the results while it is open.
        mFilterWindow.showAsDropDown(mVFilter, 0, 0);
        showBlockingLayer();
        onFilterShow(type);
        fetchFilterInfo(type, new OnRequestListener<List<FilterInfo>>() {
            @Override
            public void onSuccess(List<FilterInfo> result, boolean is_loadmore) {
                mFilterAdapter.setDatas(result);
                mFilterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errMsg, boolean is_loadmore) {
                ToastUtil.toast("获取数据失败:"+errMsg);
                // Dismissing here also runs the dismiss listener, so the filter style and the
                // blocking layer are reset.
                mFilterWindow.dismiss();
            }
        });
    }

    /**
     * Colour and icon that mark the filter whose popup is open, next to the normal pair for the
     * others.
     */
    private final int mChoosedFilterTextColor = Color.parseColor("#FF0BC3F2");
    private final int mNormalFilterTextColor = Color.parseColor("#FF666666");
    private final int mChoosedFilterImgRes = R.drawable.icon_common_close_blue_16;
    private final int mNormalFilterImgRes = R.drawable.icon_common_close_grey_16;

    /**
     * Gives the filter of this type the chosen icon and text colour; a type other than 0, 1 or 2
     * changes nothing.
     */
    private void onFilterShow(int type){
        ImageView iv = null;
        TextView btn = null;
        switch (type){
            case 0:
                iv = mIvFIlterGrade;
                btn = mTvFIlterGrade;
                break;
            case 1:
                iv = mIvFIlterSubject;
                btn = mTvFIlterSubject;
                break;
            case 2:
                iv = mIvFIlterVolumn;
                btn = mTvFIlterVolumn;
                break;
        }
        if(iv != null){
            iv.setImageResource(mChoosedFilterImgRes);
        }
        if(btn != null){
            btn.setTextColor(mChoosedFilterTextColor);
        }
    }

    /**
     * Reverses onFilterShow for the same type by restoring the normal icon and colour.
     */
    private void onFilterHide(int type){
        ImageView iv = null;
        TextView btn = null;
        switch (type){
            case 0:
                iv = mIvFIlterGrade;
                btn = mTvFIlterGrade;
                break;
            case 1:
                iv = mIvFIlterSubject;
                btn = mTvFIlterSubject;
                break;
            case 2:
                iv = mIvFIlterVolumn;
                btn = mTvFIlterVolumn;
                break;
        }
        if(iv != null){
            iv.setImageResource(mNormalFilterImgRes);
        }
        if(btn != null){
            btn.setTextColor(mNormalFilterTextColor);
        }
    }

    private void fetchFilterInfo(int type,final OnRequestListener<List<FilterInfo>> listener){
        List<FilterInfo> result = new ArrayList<>();
        final String filterName;
        final String prefxPName;
        // Type 0 asks for grade, 1 for subject and any other value for version; the request
        // carries the current text and all three ids, so the options reflect the filters already
        // chosen.
        if(type == 0){
            filterName = "grade";
            prefxPName = "年级";
        } else if(type == 1){
            filterName = "subject";
            prefxPName = "学科";
        } else {
            filterName = "version";
            prefxPName = "版本";
        }
        SearchHelper.searchFilter(mEtSearch.getText().toString().trim(), filterName,
                mSubjectId, mGradeId, mVolumesId, new OnRequestListener<List<FilterInfo>>() {
                    @Override
                    public void onSuccess(List<FilterInfo> result, boolean is_loadmore) {
                        if(listener != null){
                            // A null list becomes an empty one, so the "all" entry can still be
                            // shown on its own.
                            if(result == null){
                                result = new ArrayList<FilterInfo>();
                            }
                            // Prepends an "all" entry (全部 plus the type name) with id -1024 and a
                            // count equal to the sum of the others; for example counts 3 and 5
                            // give 8. It is added only if the list holds no entry that
                            // FilterInfo.equals treats as equal.
                            FilterInfo filterInfo = new FilterInfo();
                            filterInfo.name = "全部"+prefxPName;
                            filterInfo.id = -1024;
                            for(FilterInfo info : result){
                                filterInfo.count += info.count;
                            }
                            if(!result.contains(filterInfo)){
                                result.add(0, filterInfo);
                            }
                            listener.onSuccess(result, true);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean is_loadmore) {
                        if(listener != null){
                            listener.onFailure(errMsg, is_loadmore);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back first closes the suggestions; then, while results are shown, it clears the box,
        // which makes the text watcher return to history; only from the history screen does it
        // leave.
        if(isSearchSuggestionLayoutShown()){
            hideSearchSuggestionsResultLayout();
            return;
        }

        if(mVHistoryAndRecommendations.getVisibility()!=View.VISIBLE){
            mEtSearch.setText("");
        } else {
            super.onBackPressed();
        }
    }



    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search2;
    }

    private void showBlockingLayer(){
        // The visibility is changed only when it differs from the target.
        if(mBlockingLayer.getVisibility() != View.VISIBLE){
            mBlockingLayer.setVisibility(View.VISIBLE);
        }
    }
    private void dismissBlockingLayer(){
        if(mBlockingLayer.getVisibility() != View.GONE){
            mBlockingLayer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and clears HandlerUtils, the helper that holds initDatas'
        // delayed keyboard task.
        super.onDestroy();
        EventBusHelper.unregister(this);
        HandlerUtils.getInstance().clear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // On rotation or resize an open popup is resized to the new screen width, with -1 leaving
        // its height unchanged; the filter grid is redrawn as well.
        if(mFilterWindow!=null && mFilterWindow.isShowing()){
            int width = ScreenUtilsKt.screenWidth(this);
            mFilterWindow.update(width,-1);
        }

        if(mFilterAdapter!=null){
            mFilterAdapter.notifyDataSetChanged();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsbnChanged(IsbnChangedEvent e) {
        // Ignores a null or empty ISBN; otherwise it writes the ISBN into the box and runs a fresh
        // search with the filters that are already set.
        if (e==null||e.isbn==null||e.isbn.isEmpty())
            return;
        mEtSearch.setText(e.isbn);
        mEtSearch.setSelection(e.isbn.length());
        search(false);
    }

}
