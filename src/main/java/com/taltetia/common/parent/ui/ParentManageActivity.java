/*
 * Lists the parents returned by the invited-parents API, lets the user unbind one after a
 * confirmation, and opens the invite screen. initView styles the system bars, wires the back and
 * invite buttons, and fetches page 1. fetchParents runs the request on an IO thread and delivers
 * on the main thread to initParents, which creates the adapter on the first result and later
 * replaces or appends. A delete tap opens a dialog whose unbind button calls deleteParent with the
 * row's uid2, and the row is removed on success. One lazily created loading dialog is shown for
 * each request and hidden on both success and error.
 */
package com.taltetia.common.parent.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.parent.adapter.ParentAdapter;
import com.taltetia.common.parent.bean.Parent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 家长管理界面
 */
public class ParentManageActivity extends BaseActivityAdapter {

    /**
     * These fields are also assigned by direct lookup in initViewBinder.
     */
    @BindView(R.id.parent_manage_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.parent_manage_toolbar_rv_parents)
    RecyclerView mRvParents;
    @BindView(R.id.parent_manage_tv_invite)
    View mTvInvite;

    private ParentAdapter mParentAdapter;
    /**
     * Page counter: set to 1 on refresh and advanced only after a page that returned items.
     */
    private int page=-1;

    @Override
    protected void initViewBinder() {
        mVBack=findViewById(R.id.parent_manage_toolbar_iv_back);
        mRvParents=findViewById(R.id.parent_manage_toolbar_rv_parents);
        mTvInvite=findViewById(R.id.parent_manage_tv_invite);
    }

    @Override
    protected void initView() {
        initImmersionBar();
        initViews();
        // true resets paging to page 1 and replaces any list already shown.
        fetchParents(true);
    }

    private void initImmersionBar(){
        // White status and navigation bars with dark status-bar icons.
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true) //默认为false,深色字体设置为true浅色字体
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true) //使用该属性，必须指定状态栏颜色
                .init();
    }

    private void initViews(){
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps before opening the invite screen.
                if (FastClickCheckerProxy.check(v)) return;
                Intent i = new Intent(ParentManageActivity.this, InviteParentActivity.class);
                startActivity(i);
            }
        });
    }


    /**
     * Only the left button unbinds; the right button's action is empty.
     */
    private void showDeleteParentNotice(Parent parent, int pos){
        DialogFactory.remedialSpecil2()
                .title("确认与对方解除绑定？")
                .message("解绑后对方将无法查看宝贝的学习数据！")
                .roundedRadius(16)
                .left("解绑", new Runnable() {
                    @Override
                    public void run() {
                        // Uses the row position captured when the delete button was tapped.
                        ParentManageActivity.this.deleteParent(parent, pos);
                    }
                })
                .leftBtnColor(Color.parseColor("#FFFE5558"))
                .right("取消", new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .rightBtnColor(Color.parseColor("#FF0BC3F2"))
                .show(this);
    }

    /**
     * Calls the delete API with uid2. The loading dialog is hidden on both outcomes, and the local
     * row is removed only on success.
     */
    private void deleteParent(Parent parent,int pos){
        showLoadingDialog();
        HttpManagerNew.getInstance().getHttpService().deleteParent(parent.uid2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toastCS("删除家长失败,请重试!",false);
                        hideLoadingDialog();
                    }

                    @Override
                    protected void success(Object ignore) {
                        ToastUtil.toastCS("删除家长成功!",true);
                        // The list may have changed while the request ran, so removal is skipped
                        // when pos is no longer a valid index.
                        if(mParentAdapter!=null&&mParentAdapter.checkIndexSafely(pos)){
                            mParentAdapter.deleteAndNotify(pos);
                        }
                        hideLoadingDialog();
                    }
                });


    }



    /**
     * The first result always creates and attaches the adapter, whatever refresh is; later results
     * replace the data when refresh is true or append it otherwise. For example, a first page of 5
     * gives 5 rows, and a following non-refresh page of 3 gives 8.
     */
    private void initParents(List<Parent> parents,boolean refresh){
        if(mParentAdapter==null){
            mParentAdapter=new ParentAdapter();
            mParentAdapter.setDatas(parents);
            mParentAdapter.addOnSubViewClickListener(R.id.item_rv_parent_manage_parent_list_tv_delete, new OnItemClickListener<Parent>() {
                @Override
                public void onItemClick(Parent parent, int pos) {
                    // Repeat taps are debounced by the parent's uid2, so quick taps on the same
                    // row's delete button open only one dialog.
                    if(FastClickCheckerProxy.check(parent.uid2))return;
                    //notice
                    showDeleteParentNotice(parent,pos);
                }
            });
            mRvParents.setLayoutManager(new LinearLayoutManager(this));
            mRvParents.setAdapter(mParentAdapter);
        }else{
            if(refresh){
                mParentAdapter.setDatas(parents);
                mParentAdapter.notifyDataSetChanged();
            }else{
                mParentAdapter.appendAndNotify(parents);
            }
        }
    }

    /**
     * A non-refresh call asks for the current page value without resetting it.
     */
    private void fetchParents(boolean refresh){
        if(refresh){
            page=1;
        }
        showLoadingDialog();
        HttpManagerNew.getInstance().getHttpService().fetchInvitedParents(page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<Parent>>(){
                    @Override
                    protected void error(Throwable e) {
                        hideLoadingDialog();
                        ToastUtil.toastCS("拉取家长列表失败,请重试!",false);
                    }

                    @Override
                    protected void success(List<Parent> parents) {
                        // An empty page leaves the counter alone, so the same page is asked for
                        // again next time. For example, a refresh sets page 1, and 10 items move
                        // it to 2.
                        if(parents.size()>0){
                            page++;
                        }
                        // refresh is the flag from the enclosing call, captured by the callback.
                        initParents(parents, refresh);
                        hideLoadingDialog();
                    }
                });

    }

    /**
     * Shared by every request and created on first use.
     */
    private AlertDialog mLoadingDialog;

    /**
     * Reuses the existing dialog and shows it only when it is hidden, so overlapping requests
     * never open a second one.
     */
    private void showLoadingDialog(){
        if(mLoadingDialog==null){
            mLoadingDialog= DialogFactory.loading2()
                    .message("请稍后...")
                    .show(this);
        }else{
            if(!mLoadingDialog.isShowing()){
                mLoadingDialog.show();
            }
        }
    }

    private void hideLoadingDialog(){
        DialogFactory.dismiss(mLoadingDialog);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_parent_manage;
    }
}
