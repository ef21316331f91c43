/*
 * Shows a screen with a back button and a RecyclerView of protectors. initView styles the system
 * bars, runs the data step and wires the back button, in that order. initProtectors creates the
 * adapter and attaches it to the list on its first call. Later calls reuse that adapter and only
 * swap its data.
 */
package com.taltetia.common.protector.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.taltetia.common.protector.adapter.ProtectorAdapter;
import com.taltetia.common.protector.bean.Protector;

import java.util.List;

public class ProtectorManageActivity extends BaseActivityAdapter {

    /**
     * initBtns dereferences mVBack, so initViewBinder must assign these views before initView
     * runs.
     */
    @BindView(R.id.protector_manage_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.protector_manage_rv_protectors)
    RecyclerView mRvProtectors;

    /**
     * Null until the first initProtectors call and reused after that; its nullness is how
     * initProtectors tells a first load from a refresh.
     */
    private ProtectorAdapter mProtectorAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_protector_manage;
    }


    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.protector_manage_toolbar_iv_back);
        mRvProtectors = findViewById(R.id.protector_manage_rv_protectors);
    }


    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initBtns();
    }

    private void initBtns(){
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen, so the previous activity in the back stack returns to the
                // front.
                ProtectorManageActivity.this.finish();
            }
        });
    }

    private void initImmersionBar(){
        // White status and navigation bars need dark status-bar icons to stay visible;
        // fitsSystemWindows keeps the content from drawing under the bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initProtectors(List<Protector> protectors){
        // The first call installs both the layout manager and the adapter; later calls only
        // replace the data and redraw every row, because no per-item changes are tracked.
        if (mProtectorAdapter == null){
            mProtectorAdapter = new ProtectorAdapter();
            mProtectorAdapter.setDatas(protectors);
            mRvProtectors.setLayoutManager(new LinearLayoutManager(this));
            mRvProtectors.setAdapter(mProtectorAdapter);
        }else{
            mProtectorAdapter.setDatas(protectors);
            mProtectorAdapter.notifyDataSetChanged();
        }
    }

    private void initDatas(){

    }
}
