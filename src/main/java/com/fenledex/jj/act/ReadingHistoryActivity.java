/*
 * Lists the locally stored reading history and lets the user open a book or wipe the whole
 * history. initView first loads every record from ReadingHistoryProvider into
 * mReadingHistoryRecords. It then styles the system bars, wires the toolbar and fills the
 * RecyclerView, so the list setup always sees the loaded records. The clear action empties the
 * provider and the in-memory list and reruns the list setup, which switches the screen to its
 * empty state.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.reading_history.ReadingHistoryInfo;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.ReadingHistoryProvider;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.reading_history.adapter.ReadingHistoryAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ReadingHistoryActivity extends BaseActivityAdapter {

    @BindView(R.id.reading_history_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.reading_history_toolbar_delete)
    ImageView mIvDelete;
    @BindView(R.id.reading_history_rv)
    RecyclerView mRvHistory;
    @BindView(R.id.reading_history_tv_empty)
    TextView mTvEmpty;


    /**
     * Records loaded once from ReadingHistoryProvider. The adapter receives a copy of them, and
     * the clear action empties this list before rebuilding.
     */
    private List<ReadingHistoryInfo> mReadingHistoryRecords;
    private ReadingHistoryAdapter2 mAdapter;

    public ReadingHistoryActivity() {
    }

    /**
     * Looks up the four views by id, setting the same fields the BindView annotations name.
     */
    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.reading_history_toolbar_iv_back);
        mIvDelete = findViewById(R.id.reading_history_toolbar_delete);
        mRvHistory = findViewById(R.id.reading_history_rv);
        mTvEmpty = findViewById(R.id.reading_history_tv_empty);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reading_history;
    }

    @Override
    protected void initView() {
        // Loading must come first, because initRecyclerView reads mReadingHistoryRecords to choose
        // between the empty state and the list.
        initDatas();
        initViews();
    }

    private void initDatas() {
        loadingDatas();
    }

    private void initViews() {
        initImmersionBar();
        initToolbar();
        initRecyclerView();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initRecyclerView() {
        // Null or empty records show the empty text and hide the delete icon. An adapter that
        // already exists is given a fresh empty list so rows left from before disappear, as
        // happens after clearing.
        if (mReadingHistoryRecords == null || mReadingHistoryRecords.size() == 0) {
            showOrHideEmptyLayout(true);
            if (mAdapter != null) {
                mAdapter.setDatas(new ArrayList<ReadingHistoryInfo>());
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        List<ReadingHistoryInfo> histories;
        try {
            // The adapter gets its own copy, so later changes to mReadingHistoryRecords do not
            // reach it until setDatas is called again. If copying throws, an empty list is used
            // instead.
            histories = new ArrayList<>(mReadingHistoryRecords);
        } catch (Throwable e) {
            histories = new ArrayList<>();
        }
        showOrHideEmptyLayout(false);
        // On the first call this creates the adapter, attaches the click handler and layout
        // manager, and returns. Later calls only swap the data and redraw.
        if(mAdapter==null){
            mAdapter=new ReadingHistoryAdapter2();
            mAdapter.setDatas(histories);
            mAdapter.setOnItemClickListener(new OnItemClickListener<ReadingHistoryInfo>() {
                @Override
                public void onItemClick(ReadingHistoryInfo info, int pos) {
                    // Taps that FastClickChecker rejects are ignored, so repeated taps don't open
                    // several detail screens.
                    if(FastClickChecker.check())
                        return;
                    Intent mIntent = new Intent(ReadingHistoryActivity.this, BookDetailNewNewActivity.class);
                    // The detail screen gets the record's onlyid under the "only_id" extra.
                    mIntent.putExtra("only_id", info.onlyid);
                    startActivity(mIntent);
                }
            });
            mRvHistory.setLayoutManager(new LinearLayoutManager(this));
            mRvHistory.setAdapter(mAdapter);
            return;
        }
        mAdapter.setDatas(histories);
        mAdapter.notifyDataSetChanged();
    }

    private void showOrHideEmptyLayout(boolean hasEmpty){
        mTvEmpty.setVisibility(hasEmpty?View.VISIBLE:View.GONE);
        // The delete icon shows only when the list is non-empty and the provider's hasCrashed()
        // returns false.
        mIvDelete.setVisibility(hasEmpty||ReadingHistoryProvider.getInstance().hasCrashed()?View.GONE:View.VISIBLE);
    }



    private void loadingDatas() {
        mReadingHistoryRecords = ReadingHistoryProvider.getInstance().queryAll();
        // Logs the loaded records serialized to JSON with the shared Gson instance.
        Logger.d("historyRecords="+ HttpManagerNew.getInstance().getGson().toJson(mReadingHistoryRecords));
    }

    private void initToolbar() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing needs confirmation: the left button only dismisses the dialog, and the
                // right one runs the clear.
                DialogFactory.notice().message("确认清空阅读记录吗?")
                        .leftButton("取消",null).leftButtonColor(Color.parseColor("#FF6666"))
                        .rightButton("确定", new Runnable() {
                            @Override
                            public void run() {
                                ReadingHistoryProvider.getInstance().clear();
                                ToastUtil.toast("清空成功!");
                                // When the records were never loaded, the screen already shows its
                                // empty state, so only a non-null list is emptied and redrawn. The
                                // rebuild then takes the empty path and hides the delete icon.
                                if(mReadingHistoryRecords!=null){
                                    mReadingHistoryRecords.clear();
                                    initRecyclerView();
                                }
                            }
                        }).show(ReadingHistoryActivity.this);

            }
        });
    }


}
