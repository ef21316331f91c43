/*
 * Shows the books found for a scanned ISBN, or a list passed in by the caller, and offers a way
 * out to ask for help. Intent extras decide the mode. With an ISBN, the refresh layout
 * auto-refreshes, and the refresh and load-more listeners page through newSearch results. Without
 * one, paging is turned off and the passed list is shown as is. Both paths end in
 * initRecyclerView, which creates the adapter on its first call and afterwards replaces or appends
 * rows; mPageIndex and mParams are shared between refresh and load-more requests.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.adapter.ScannerResultAdapter;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.search.NewSearchResult;
import com.fenledex.jj.bean.search.SearchResultItem;
import com.fenledex.jj.helper.httphelper.Subject.Search.ImgSearchInfo;
import com.fenledex.jj.helper.httphelper.Subject.SearchAttrNewNewSubject;
import com.fenledex.jj.helper.httphelper.Subject.SearchNewNewBook;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.RecycleViewDivider;
import com.taltetia.common.help.HelpConfigProxy;
import com.taltetia.common.help.UploadBookCoverActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScannerResultActivity extends BaseActivityAdapter {


    @BindView(R.id.scanner_result_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.scanner_result_tv_isbn)
    TextView mTvIsbn;
    @BindView(R.id.scanner_result_rf)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.scanner_result_rv_books)
    RecyclerView mRvBooks;
    @BindView(R.id.scanner_result_ll_for_help)
    LinearLayout mLlForHelp;
    @BindView(R.id.scanner_result_tv_for_help)
    TextView mTvForHelp;
    @BindView(R.id.scanner_result_ll_isbn)
    LinearLayout mLlIsbn;

    /**
     * Search parameters built on the first fetch and then reused; only "page" changes between
     * requests.
     */
    private Map<String,String> mParams;
    private List<SearchResultItem> mDatas;
    private String mISBN;
    /**
     * Next page to request, starting at 1. It is reset on refresh and advanced after a full page.
     */
    private int mPageIndex=1;
    /**
     * 页面来源
     */
    private int mPageFrom;
    /**
     * 1 时求助按钮显示"继续求助",否则显示"继续上传答案";默认为 1
     */
    private  int mType=1;
    private ScannerResultAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_scanner_result;
    }

    @Override
    protected void initViewBinder() {
        mToolbar = findViewById(R.id.scanner_result_toolbar);
        mTvIsbn = findViewById(R.id.scanner_result_tv_isbn);
        mRefreshLayout = findViewById(R.id.scanner_result_rf);
        mRvBooks = findViewById(R.id.scanner_result_rv_books);
        mLlForHelp = findViewById(R.id.scanner_result_ll_for_help);
        mTvForHelp = findViewById(R.id.scanner_result_tv_for_help);
        mLlIsbn = findViewById(R.id.scanner_result_ll_isbn);
    }


    @Override
    protected void initView() {
        initDatas();
        initViews();
    }

    /**
     * Reads the extras. Absent ones leave ISBN and DATAS null, TYPE at 1 and page_from at 0, and a
     * null intent leaves all of them at their field defaults.
     */
    private void initDatas() {
        Intent intent=getIntent();
        if(intent!=null){
            mISBN = intent.getStringExtra("ISBN");
            mType = intent.getIntExtra("TYPE",1);
            mPageFrom = intent.getIntExtra("page_from", 0);
            mDatas=intent.getParcelableArrayListExtra("DATAS");
        }
    }

    private void initViews() {
        initToolbar();
        initRefreshLayout();
        initHelpBtn();
        // With an ISBN, autoRefresh fires onRefresh, which fetches the first page; the list is
        // then built from the response.
        if(!TextUtils.isEmpty(mISBN)){
            mRefreshLayout.autoRefresh(0);
            return;
        }
        // Without an ISBN, the list passed in DATAS is shown and the whole ISBN row is hidden.
        initRecyclerView(mDatas,true);
        mLlIsbn.setVisibility(View.GONE);
    }



    /**
     * Turns each image-search hit into a subject holding a single book with the hit's cover and
     * its id converted to a string. The subject also carries the hit's book, grade, subject and
     * volume names, and the output keeps the input order.
     */
    private List<SearchAttrNewNewSubject> translate(List<ImgSearchInfo> searchInfoList){
        List<SearchAttrNewNewSubject> lists=new ArrayList<>();
        for (ImgSearchInfo s :searchInfoList){
            SearchAttrNewNewSubject sub=new SearchAttrNewNewSubject();
            sub.books=new ArrayList<>();
            SearchNewNewBook book=new SearchNewNewBook();
            book.setCover(s.getCover());
            book.setId("" + s.getId());
            sub.books.add(book);
            sub.sort_name=s.getBookname();
            sub.grade_name=s.getGrade_name();
            sub.subject_name=s.getSubject_name();
            sub.volumes_name=s.getVolumes_name();
            lists.add(sub);
        }
        return  lists;
    }


    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvIsbn.setText(mISBN);
    }

    private void initRefreshLayout() {
        // With no ISBN there is nothing to query, so pull-to-refresh and load-more are both
        // disabled.
        if(TextUtils.isEmpty(mISBN)){
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setEnableRefresh(false);
            return;
        }
        mRefreshLayout.setEnableLoadmore(true);
        MaterialHeader header=new MaterialHeader(this);
        header.setShowBezierWave(false);
        header.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                fetchBooks(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1, so load-more is re-enabled in case an earlier
                // short page turned it off.
                mRefreshLayout.setEnableLoadmore(true);
                fetchBooks(true);
            }
        });
    }

    private void initRecyclerView(List<SearchResultItem> datas,boolean isRefresh) {

        // On the first call the adapter is created with whatever list arrives, whether refresh or
        // not. The divider and layout manager are attached only here, since adding the decoration
        // again would stack a second divider.
        if(mAdapter==null){
            mAdapter = new ScannerResultAdapter();
            mAdapter.setDatas(datas);
            mAdapter.setOnItemClickListener(new OnItemClickListener<SearchResultItem>() {
                @Override
                public void onItemClick(SearchResultItem searchAttrNewNewSubject, int pos) {
                    String onlyId=searchAttrNewNewSubject.getOnlyid();
                    Intent intent = new Intent(ScannerResultActivity.this,BookDetailNewNewActivity.class);
                    intent.putExtra("only_id",onlyId);
                    startActivity(intent);
                }
            });
            RecycleViewDivider decor=new RecycleViewDivider(com.fenledex.jj.act.ScannerResultActivity.this,LinearLayout.HORIZONTAL, ScreenUtil.dp2px(10), Color.parseColor("#f2f2f2"));
            mRvBooks.addItemDecoration(decor);
            mRvBooks.setLayoutManager(new LinearLayoutManager(this));
            mRvBooks.setAdapter(mAdapter);
        }else if(isRefresh){
            mAdapter.setDatas(datas);
            mAdapter.notifyDataSetChanged();
        }else {
            // Appends after the current rows. For example, with 10 rows shown and 4 new ones,
            // positions 10 to 13 are inserted and only those are notified.
            int position=mAdapter.getItemCount();
            mAdapter.getDatas().addAll(datas);
            mAdapter.notifyItemRangeInserted(position,datas.size());
        }
    }

    private void initHelpBtn() {
        mLlForHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls HelpConfigProxy.cleanHelpInfo before opening the upload screen with the
                // ISBN. It then finishes this screen, so going back skips these results.
                HelpConfigProxy.cleanHelpInfo();
                Intent intent=new Intent(com.fenledex.jj.act.ScannerResultActivity.this, UploadBookCoverActivity.class);
                intent.putExtra("isbn",mISBN);
                startActivity(intent);
                finish();
            }
        });
        if (mType == 1){
            mTvForHelp.setText("都不是,继续求助");
        }else {
            mTvForHelp.setText("都不是,继续上传答案");
        }

        // The ISBN text is hidden when there is no ISBN; initViews also hides its whole row in
        // that case.
        if (TextUtils.isEmpty(mISBN)) {
            mTvIsbn.setVisibility(View.GONE);
        }else{
            mTvIsbn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Ends whichever indicator is running, without delay. It does nothing when neither is active
     * or the layout is null.
     */
    private void stopRefresh(){
        if(mRefreshLayout!=null){
            if(mRefreshLayout.isRefreshing())
                mRefreshLayout.finishRefresh(0);
            if(mRefreshLayout.isLoading())
                mRefreshLayout.finishLoadmore(0);
        }
    }

    private void fetchBooks(final boolean isRefresh){
        if(mParams==null){
            mParams=new HashMap<>();
            mParams.put("word",mISBN);
        }
        // A refresh resets paging to the first page, while load-more reuses the index advanced by
        // the last full page.
        if(isRefresh)
            mPageIndex=1;
        mParams.put("page",""+mPageIndex);
        HttpManagerNew.getInstance().getHttpService().newSearch(mParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<NewSearchResult>() {
                    @Override
                    protected void error(Throwable e) {
                        // Failure also stops the indicators. The page index is left unchanged, so
                        // the next load-more asks for the same page again.
                        stopRefresh();
                        ToastUtil.toast("网络错误!");
                    }

                    @Override
                    protected void success(NewSearchResult responseBody) {
                        stopRefresh();
                        // A null body only stops the indicators and leaves the list unchanged.
                        if(responseBody!=null){
                            List<SearchResultItem> lists=responseBody.lists;
                            if(lists==null)
                                lists=new ArrayList<>();
                            // Ten or more items count as a full page, so the index advances for
                            // the next load-more; a shorter page ends paging. For example, a first
                            // page of 10 moves mPageIndex to 2, and a second page of 4 disables
                            // load-more.
                            if(lists.size()>=10)
                                mPageIndex++;
                            else
                                mRefreshLayout.setEnableLoadmore(false);
                            // isRefresh decides whether the new rows replace the list or are
                            // appended to it.
                            initRecyclerView(lists,isRefresh);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Finishes any running refresh or load-more animation when the screen is destroyed.
        stopRefresh();
    }
}
