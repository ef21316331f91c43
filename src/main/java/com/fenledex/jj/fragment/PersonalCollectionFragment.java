/*
 * Lists a user's collected books: the signed-in user's own when mMySpace is true, loaded through
 * OnlyBookCollectionProvider, or another member's, fetched over HTTP by UID. initData fills the
 * shared mSubjectLists, and initViews hands the adapter a copy, toggles the no-data view, tells
 * the host PersonalCenter2Activity when collections exist, and ends any running pull-to-refresh.
 * The host drives reloads through the RefreshView methods, which store the SmartRefreshLayout that
 * both load paths later finish. Tapping a row opens the book detail; tapping delete asks for
 * confirmation, then removes the book on the server and from the adapter and posts a
 * CollectChangedEvent.
 */
package com.fenledex.jj.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.act.BookDetailNewNewActivity;
import com.fenledex.jj.act.PersonalCenter2Activity;
import com.fenledex.jj.adapter.PersonalCollectAdapter2;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.interf.RefreshResultListener;
import com.fenledex.jj.interf.RefreshView;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.RecycleViewDivider;
import com.taltetia.common.base.utils.Subscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCollectionFragment extends Fragment implements RefreshView{
    private static final String TAG = "PersonalCollectionFrag";
    private PersonalCollectAdapter2 mAdapter;     //适配器
    /**
     * Backing list written by both load paths; initViews hands the adapter a fresh copy, so
     * clearing this list does not by itself change the rows already shown.
     */
    private List<OnlyBook> mSubjectLists = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RelativeLayout mRlNodata;
    private boolean isInited = false;  //判断数据是否已经加载了
    SmartRefreshLayout refreshLayout;  //刷新视图
    /**
     * mMySpace and UID are public fields the host sets before the view is created: onCreateView
     * passes mMySpace to the adapter, and initData reads both, using UID only when mMySpace is
     * false.
     */
    public boolean mMySpace;   //myspace是否是当前个人账号  true是我的空间，false是其他成员的收藏列表
    RefreshResultListener refreshListener;   //刷新监听

    public int UID = 0;   //收藏所需传入的参数

    public PersonalCollectionFragment() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personal_collection,container,false);
        mRecyclerView = v.findViewById(R.id.personal_collection_rv);

        // The adapter starts with mSubjectLists as it is at creation time, normally still empty;
        // data arrives later through initViews.
        mAdapter = new PersonalCollectAdapter2(mSubjectLists,getActivity(),mMySpace);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 0, 8, getResources().getColor(R.color.white)));
        mRecyclerView.setAdapter(mAdapter);

        mRlNodata = v.findViewById(R.id.personal_collection_rl_no_data);

        //删除按钮点击
        mAdapter.setOnDeleteBtnClickListener(new PersonalCollectAdapter2.OnDeleteBtnClickListener() {
            @Override
            public void onDeleteBtnClickListener(final int position, final OnlyBook bookmark) {
                handleDeleteBtnClickEvent(position,bookmark);
            }
        });

        //条目点击跳转详情
        mAdapter.setOnItemClickListeners(new PersonalCollectAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, OnlyBook onlyBook, View view) {
                handleItemClickEvent(position,onlyBook,view);
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    //初始化数据和视图
    private void initViews(){
            //加载数据成功后
            isInited = true;

            List<OnlyBook> newList = new ArrayList<>(mSubjectLists);

        //没有数据则显示空视图
        if(newList.size()==0){
            printLog("您还没有收藏呢");

            mRlNodata.setVisibility(View.VISIBLE);
        }else{
            mRlNodata.setVisibility(View.GONE);
        }
        printLog("加载成功");

        //填充数据到适配器
        if(mAdapter!=null){
            mAdapter.setSubjectDatas(newList);
            mAdapter.notifyDataSetChanged();
        }
        // Only a non-empty result is reported; an empty one does not call userHasCollects(false),
        // so the host keeps whatever it was told before.
        if(mAdapter!=null&&newList.size()>0){

            //通知宿主页面用户有收藏
            PersonalCenter2Activity personalCenter2Activity = (PersonalCenter2Activity) getActivity();
            // getActivity returns null once the fragment is detached, which this check covers when
            // a load finishes late.
            if (personalCenter2Activity != null) {
                personalCenter2Activity.userHasCollects(true);
            }

        }

        //刷新完成则结束刷新
        if(refreshLayout!=null&&refreshLayout.isRefreshing()){
            // refreshLayout stays null until startRefresh, so the initial load from onViewCreated
            // skips this step.
            refreshLayout.finishRefresh();
        }

    }

    //跳转详情
    private void handleItemClickEvent(int position, OnlyBook onlyBook, View view) {
            Intent intent = new Intent(getActivity(), BookDetailNewNewActivity.class);
            intent.putExtra("only_id",onlyBook.getOnlyid());
            intent.putExtra("flag",1);   //1收藏
            startActivity(intent);
    }


    //删除按钮点击
    private void handleDeleteBtnClickEvent(final int position, final OnlyBook subject) {
        //对话框确认是否删除
        DialogFactory.notice()
                .message("确认删除此条收藏吗?")
                .leftButton("取消", null)
                .leftButtonColor(Color.parseColor("#FF6666"))
                .rightButton("确定", new Runnable() {
                    // The delete runs only from the confirm button; the cancel button has no
                    // action, so dismissing the dialog leaves the item in place.
                    @Override public void run() {
                        deleteCollect(subject,position);
                    }
                })
                .show(getActivity());
    }

    //删除条目
    private void deleteCollect(final OnlyBook subject, final int pos) {
        //有网尝试删除移除条目
        if(NetUtil.isNetworkConnected()){

            // onSuccess removes the tapped book itself from the adapter's list, since rows may
            // shift before the server answers.
            OnlyBookCollectionProvider.instance().discollect(subject.getOnlyid(), new OnRequestListener<Object>() {
                @Override
                public void onSuccess(Object result, boolean more) {
                    // adapter移除条目
                    mAdapter.getSubjectDatas().remove(subject);
                    printLog("刷新数据适配器");
                    mAdapter.notifyDataSetChanged();
                    // The event carries false and 0; this fragment's own handler only logs it, so
                    // the list is not reloaded here.
                    EventBus.getDefault().post(new CollectChangedEvent(false, 0));
                }

                @Override
                public void onFailure(String errMsg, boolean more) {
                    // On failure the item stays in the list and the server's message is shown.
                    ToastUtil.toast("删除失败:"+errMsg);
                }
            });
        }else{
            // When offline no request is made and the list is left as it is.
            ToastUtil.toast("请检查网络!");
        }
    }

    //收藏列表数据更改时仅记录日志
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectionHasChanged(CollectChangedEvent event){
        Logger.d(TAG,"收藏数据已经刷新，调用initData()重新加载数据");
    }

    //加载收藏数据
    private void initData(){
        if(mMySpace){
            //我的收藏数据加载
            OnlyBookCollectionProvider.instance().getOnlyBooks(new OnRequestListener<List<OnlyBook>>() {
                @Override
                public void onSuccess(List<OnlyBook> result, boolean more) {
                    // Clear followed by addAll replaces the contents in place, keeping the same
                    // list object that the adapter was created with.
                    mSubjectLists.clear();
                    mSubjectLists.addAll(result);
                    initViews();
                }

                @Override
                public void onFailure(String errMsg, boolean more) {
                    // On failure the old rows stay on screen; only the spinner is stopped and a
                    // toast names the error.
                    if(refreshLayout!=null&&refreshLayout.isRefreshing()){
                        refreshLayout.finishRefresh();  //结束下拉刷新
                    }
                    ToastUtil.toast("加载失败:"+errMsg);
                }
            });
        }else{
            //按UID从网络加载其他成员的收藏数据

            HttpManagerNew.getInstance()
                    .getHttpService()
                    .getOnlyBooks(Integer.toString(UID))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<NewApiBaseEntity<List<OnlyBook>>>() {
                        // On success onNext has already ended the refresh through initViews, so
                        // this check usually finds nothing running; onError covers the failed
                        // case.
                        @Override
                        public void onCompleted() {
                            if(refreshLayout!=null&&refreshLayout.isRefreshing()){
                                refreshLayout.finishRefresh();  //结束下拉刷新
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "load collections failed", e);
                            ToastUtil.toast("加载失败");
                            if(refreshLayout!=null&&refreshLayout.isRefreshing()){
                                refreshLayout.finishRefresh();  //结束下拉刷新
                            }
                        }

                        @Override
                        public void onNext(NewApiBaseEntity<List<OnlyBook>> entity) {
                            //检查获取数据
                            if(entity.getCode()==0){
                                mSubjectLists.clear();
                                mSubjectLists.addAll(entity.getResult());
                            }else{
                                mSubjectLists.clear();
                            }

                            initViews();
                        }
                    });

        }
    }


    //打印日志
    private void printLog(String msg) {
        // Log output appears only in debug builds, as flagged by MyApp.isInDebug.
        if (MyApp.isInDebug) {
            Log.i(TAG, msg);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isInited = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空监听
        isInited = false;
        // Clearing refreshLayout makes the null checks in the load callbacks skip finishing a
        // refresh if a response arrives after destruction.
        refreshListener = null;
        refreshLayout = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void startRefresh(RefreshResultListener listener, SmartRefreshLayout smartRefreshLayout) {
        // The listener and layout are stored before initData so that whichever load path completes
        // can finish this refresh.
        refreshListener = listener;
        refreshLayout = smartRefreshLayout;
        if (MyApp.isInDebug) {
            Log.i(TAG, "startRefresh: listener=" + listener);
        }
        initData();
    }

    @Override
    public void onLoadMore(RefreshResultListener mRefreshlistener, SmartRefreshLayout smartRefreshLayout) {
        // There is no paging: every load-more ends at once with a "no more data" toast.
        ToastUtil.toast("没有更多数据!");
        smartRefreshLayout.finishLoadmore();
    }
}
