/*
 * Shows the system message list with pull-to-refresh and load-more. The presenter is attached in
 * the constructor and detached in onDestroy. Once the views are ready, it is asked to fetch, with
 * the refresh layout passed in. Refresh and load-more gestures go to the presenter. It reports
 * back through fetchSuccess or fetchError, and each ends the running animation and shows a toast.
 */
package com.fenledex.jj.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.adapter.MessageSystemMsgAdapter;
import com.fenledex.jj.bean.SystemMessageBean;
import com.fenledex.jj.presener.ISystemMsgFragPresenter;
import com.fenledex.jj.presener.SystemMsgFragPresenter;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.ISystemMsgFragView;
import com.fenledex.jj.widget.RecycleViewDivider;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 系统消息
 */
public class MessageSystemMsgFragment extends Fragment implements ISystemMsgFragView {
    private ISystemMsgFragPresenter mPresenter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvNotice;
    private MessageSystemMsgAdapter mAdapter;

    /**
     * The presenter is attached before any view exists. If it calls back before onCreateView, it
     * finds mRefreshLayout null, and finishRefreshOrLoadMoreTest skips it.
     */
    public MessageSystemMsgFragment() {
        mPresenter = new SystemMsgFragPresenter();
        mPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container with attachToRoot false, because the fragment manager
        // adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_message_system_msg, container, false);
        mRefreshLayout = view.findViewById(R.id.message_frag_system_msg_refresh);
        mRecyclerView = view.findViewById(R.id.message_frag_system_msg_recyclerview);
        mTvNotice = view.findViewById(R.id.message_frag_system_msg_tv_notice);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Runs after initViews, since the presenter is given the refresh layout that
        // initRefreshLayout has just configured.
        mPresenter.fetch(mRefreshLayout);
    }

    private void initViews() {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadmore(true);
        MaterialHeader materialHeader = new MaterialHeader(getActivity());
        materialHeader.setShowBezierWave(false);
        // The spinner cycles through these colors while refreshing.
        materialHeader.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        mRefreshLayout.setRefreshHeader(materialHeader);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.loadmore(refreshlayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.refresh(refreshlayout);
            }
        });
    }


    private void initRecyclerView() {
        mAdapter = new MessageSystemMsgAdapter(getActivity());
        mAdapter.setOnItemClickListener(new MessageSystemMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SystemMessageBean msg, int position) {
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Divider of size 20 in white, using the LinearLayoutManager.HORIZONTAL constant for its
        // orientation.
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                20,
                getResources().getColor(R.color.white));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void fetchSuccess(Object o, boolean refresh) {
        // Success ends the animation after a 1000 ms delay, and errors end it at once.
        finishRefreshOrLoadMoreTest(1000, mRefreshLayout);
        showNoticeMessage("刷新成功!");
    }

    @Override
    public void fetchError(String error, boolean refresh) {
        finishRefreshOrLoadMore(mRefreshLayout);
        showNoticeMessage(error);
    }

    @Override
    public void showNoticeMessage(String string) {
        ToastUtil.toast(string);
    }

    private void finishRefreshOrLoadMore(RefreshLayout refreshLayout) {
        finishRefreshOrLoadMoreTest(0, refreshLayout);
    }

    /**
     * Checks refresh and load-more separately and finishes whichever is running. If neither is
     * running, or the layout is null, nothing happens.
     */
    private void finishRefreshOrLoadMoreTest(int delayed, RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(delayed);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore(delayed);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here pairs with attachView in the constructor.
        mPresenter.detachView();
    }
}
