/*
 * Shows word cards in a two-column grid with pull-to-refresh and load-more paging, and opens the
 * video screen when a card is tapped. initRefreshLayout wires the refresh layout and starts an
 * immediate refresh, so page 1 is fetched as soon as the screen opens. Each response reaches
 * initRecyclerView on the main thread. There, the first success creates the adapter, a refresh
 * replaces the data, and a load-more appends it. mCurrentPage is the single page counter that both
 * refresh and load-more change.
 */
package com.fenledex.jj.wordcard.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.wordcard.adapter.WordCardAdapter;
import com.fenledex.jj.wordcard.bean.WordCard;
import com.fenledex.jj.wordcard.bean.WordCardResp;
import com.taltetia.common.config.HttpConfig;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WordCardListActivity extends BaseActivityAdapter {


    @BindView(R.id.word_card_list_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.word_card_list_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.word_card_list_rv_words)
    RecyclerView mRvWords;

    /**
     * Starts at 0. The automatic refresh sets it to 1 before any request is made.
     */
    private int mCurrentPage = 0;
    private WordCardAdapter mWordCardAdapter;

    @Override
    protected void initViewBinder() {
        // Looks up the same ids as the BindView annotations, so this method fills the fields
        // itself.
        mVBack = findViewById(R.id.word_card_list_toolbar_iv_back);
        mRefreshLayout = findViewById(R.id.word_card_list_refreshLayout);
        mRvWords = findViewById(R.id.word_card_list_rv_words);
    }

    @Override
    protected void initView() {
        // White status and navigation bars need dark status-bar icons to stay readable.
        // fitsSystemWindows keeps the content clear of the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();

        initViews();
    }

    private void initViews() {
        initToolbar();
        initRefreshLayout();
    }

    private void initToolbar() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
        mRefreshLayout.setEnableHeaderTranslationContent(false);//是否下拉Header的时候向下平移Content
        mRefreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止Content的一切手势动作
        mRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止Content的一切手势动作
        mRefreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹



        // Material spinner header with the wave turned off, cycling red, green and blue.
        MaterialHeader header = new MaterialHeader(this);
        header.setShowBezierWave(false);
        header.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                fetchDatas(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Turns load-more back on, because an empty load-more page switches it off in
                // initRecyclerView. A refresh starts the paging over.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadmore(true);
                }
                fetchDatas(true);
            }
        });

        // Triggers the first refresh with no delay, which runs onRefresh and so loads page 1.
        mRefreshLayout.autoRefresh(0);
    }

    /**
     * Refresh resets to page 1. Load-more advances the page before the request, and a failed
     * load-more rolls it back, so the next load-more asks for the same page again.
     */
    private void fetchDatas(boolean isRefresh) {
        if (isRefresh) {
            mCurrentPage = 1;
        } else {
            mCurrentPage ++;
        }
        String baseUrl = HttpConfig.host() + "/api/zzz/dict_en/video_list";
        // The request runs on the io scheduler and its callbacks run on the main thread, so error
        // and success can touch views directly.
        HttpManagerNew.getInstance().getHttpService()
                .fetchWordCards(baseUrl, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<WordCardResp>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("获取列表失败");
                        if (!isRefresh) {
                            mCurrentPage--;
                        }
                        // Ends whichever spinner is running at once. Until it ends, content
                        // gestures stay blocked by the setDisableContentWhen settings in
                        // initRefreshLayout.
                        if (mRefreshLayout != null) {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.finishRefresh(0);
                            }
                            if (mRefreshLayout.isLoading()) {
                                mRefreshLayout.finishLoadmore(0);
                            }
                        }
                    }

                    @Override
                    protected void success(WordCardResp wordCards) {
                        // A null response body is treated as an empty page.
                        List<WordCard> list = wordCards != null ? wordCards.list : new ArrayList<WordCard>();
                        initRecyclerView(list, isRefresh);
                        // Same spinner shutdown as on error, done after the data is applied.
                        if (mRefreshLayout != null) {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.finishRefresh(0);
                            }
                            if (mRefreshLayout.isLoading()) {
                                mRefreshLayout.finishLoadmore(0);
                            }
                        }
                    }
                });
    }

    private void initRecyclerView(List<WordCard> result, boolean isRefresh) {
        // The first successful response creates the adapter, the click handler and the grid,
        // whether it came from a refresh or a load-more. Later responses only change the data.
        if (mWordCardAdapter == null) {
            mWordCardAdapter = new WordCardAdapter();
            mWordCardAdapter.setOnItemClickListener(new OnItemClickListener<WordCard>() {
                @Override
                public void onItemClick(WordCard wordCard, int pos) {
                    // Passes every loaded card plus the tapped position, so WordVideoActivity can
                    // page through the whole list starting at that card.
                    Intent intent = new Intent(WordCardListActivity.this, WordVideoActivity.class);
                    List<WordCard> allDatas = mWordCardAdapter.getDatas();
                    // putParcelableArrayListExtra needs an ArrayList, so the adapter's list is
                    // copied into a new one. A null or empty list sends an empty one.
                    ArrayList<WordCard> list = new ArrayList<>();
                    if (allDatas != null && allDatas.size() > 0) {
                        list.addAll(allDatas);
                    }
                    intent.putParcelableArrayListExtra("word_cards", list);
                    intent.putExtra("index", pos);
                    startActivity(intent);
                }
            });
            mWordCardAdapter.setDatas(result);
            mRvWords.setLayoutManager(new GridLayoutManager(this, 2));
            mRvWords.setAdapter(mWordCardAdapter);
        } else {
            if (isRefresh) {
                // A refresh replaces the whole data set, so every item is rebound.
                mWordCardAdapter.setDatas(result);
                mWordCardAdapter.notifyDataSetChanged();

            } else {
                List<WordCard> allDatas = mWordCardAdapter.getDatas();
                // New items are inserted after the current last item. A null list counts as zero
                // items.
                int pos = allDatas == null ? 0 : allDatas.size();
                // An empty load-more page means there is nothing further. Load-more is turned off
                // until the next refresh turns it back on.
                if (result == null || result.size() == 0) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                    return;
                }
                int count = result.size();
                // Appends to the adapter's own list in place, so only the new range has to be
                // announced.
                mWordCardAdapter.getDatas().addAll(result);
                // For example, with 20 cards loaded and a page of 10, this calls
                // notifyItemRangeInserted(20, 10).
                mWordCardAdapter.notifyItemRangeInserted(pos, count);
            }
        }


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_word_card_list;
    }


}
