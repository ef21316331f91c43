/*
 * Lists the user's purchase records with pull-to-refresh and load-more paging through VipHelper,
 * keyed by a cid taken from the launching intent. initView sets everything up and then starts an
 * automatic refresh, whose listener calls fetchDatas(true). Every page goes through initRecords,
 * which either replaces the list or appends to it. Tapping a row's refund button stores that
 * record and its position and shows a confirmation dialog with the refundable amount. Committing
 * sends the refund request, and on success VIP info is fetched again and the row is redrawn with a
 * "refunded" payload.
 */
package com.taltetia.common.user.ui;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.user.adapter.VipPurchaseRecordAdapter;
import com.taltetia.common.user.bean.VipPurchaseRecord;
import com.taltetia.common.user.utils.VipHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VipPurchaseRecordActivity extends BaseActivityAdapter {


    /************************** View View View View View View View ************************************/

    @BindView(R.id.vip_purchase_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.vip_purchase_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.vip_purchase_rv_records)
    RecyclerView mRvRecords;
    @BindView(R.id.vip_purchase_v_no_record)
    View mVNoRecords;
    /************************** VIEW BINDER ************************************/
    @Override
    protected void initViewBinder() {
        // Assigns the same views that the @BindView annotations name, this time by calling
        // findViewById directly.
        mVBack = findViewById(R.id.vip_purchase_toolbar_iv_back);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.vip_purchase_refreshLayout);
        mRvRecords = (RecyclerView) findViewById(R.id.vip_purchase_rv_records);
        mVNoRecords = findViewById(R.id.vip_purchase_v_no_record);

    }

    /************************** view end View end View End   ************************************/

    @Override
    protected int getLayoutRes() {

        return R.layout.activity_vip_purchase_record;
    }

    @Override
    protected void initView() {
        // The order matters: initDatas sets mCid and initViews installs the refresh listener
        // before autoRefresh fires, so the first fetch uses the right cid and actually runs.
        initImmersionBar();
        initDatas();
        initViews();
        if(mRefreshLayout!=null){
            // A delay of 0 starts the refresh at once, which reaches onRefresh and loads the first
            // page.
            mRefreshLayout.autoRefresh(0);
        }


    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // Falls back to 0 when the extra is missing; the value is passed unchanged to every
        // records request.
        mCid = getIntent().getIntExtra("cid", 0);
    }

    /**
     * 初始化其它View
     */
    private void initViews() {

        initBtns();
        initRefreshLayout();

    }

    private void initBtns() {

        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initRefreshLayout() {
        // Load-more starts enabled. initRecords turns it off when a load-more page comes back
        // empty, and every refresh turns it back on.
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Blocks interaction with the list while a refresh or load-more request is in flight.
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setEnableOverScrollBounce(false);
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
                // Re-enabling here undoes the switch-off from an earlier empty page, so paging can
                // resume after a pull-to-refresh.
                mRefreshLayout.setEnableLoadmore(true);
                fetchDatas(true);
            }
        });



    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }


    private int mCid;
    private VipPurchaseRecordAdapter mPurchaseRecordAdapter;
    private void fetchDatas(final boolean refresh) {
        // The listener gets isRefresh back from VipHelper, and that value, not the captured
        // refresh flag, decides between replacing and appending. Both callbacks end the spinner,
        // whether the request succeeds or fails.
        VipHelper.getInstance().getVipPurchaseRecords(mCid, refresh, new OnRequestListener<List<VipPurchaseRecord>>() {
            @Override
            public void onSuccess(List<VipPurchaseRecord> result, boolean isRefresh) {
                initRecords(result,isRefresh);
                stopRefresh();
            }

            @Override
            public void onFailure(String reason, boolean isRefresh) {
                // A failure only shows the reason as a toast; the rows already shown stay as they
                // are.
                ToastUtil.toast(reason);
                stopRefresh();
            }
        });


    }

    /**
     * 初始化购买记录
     * @param result
     */
    private void initRecords(List<VipPurchaseRecord> result,boolean refresh) {
        // The empty view appears only when a refresh returns nothing; an empty load-more page
        // keeps it hidden and leaves the existing rows in place.
        mVNoRecords.setVisibility(ListUtils.isEmpty(result)&&refresh ? View.VISIBLE : View.GONE);
        // The first result always creates the adapter and sets its data, whatever the refresh
        // flag. The click listener and layout manager are attached only this once.
        if(mPurchaseRecordAdapter==null){
            mPurchaseRecordAdapter=new VipPurchaseRecordAdapter();
            mPurchaseRecordAdapter.setDatas(result);
            mPurchaseRecordAdapter.addOnSubViewClickListener(R.id.item_rv_vip_purchase_item_tv_refund, new OnItemClickListener<VipPurchaseRecord>() {
                @Override
                public void onItemClick(VipPurchaseRecord data, int pos) {
                    // When FastClickChecker.check(300) reports a repeat tap too soon after the
                    // last one, the tap is dropped so the dialog is not opened twice.
                    if(FastClickChecker.check(300)){
                        return;
                    }
                    // refund and refundSuccess read these later, so they must be set before the
                    // dialog is shown.
                    mCurrentRecordPos=pos;
                    mCurrentRecord=data;
                    showRefundDialog();

                }
            });
            mRvRecords.setLayoutManager(new LinearLayoutManager(this));
            mRvRecords.setAdapter(mPurchaseRecordAdapter);
        }else{
            if(refresh){
                mPurchaseRecordAdapter.setDatas(result);
                mPurchaseRecordAdapter.notifyDataSetChanged();
            }else{
                if(ListUtils.isEmpty(result)){
                    //已经没有更多数据
                    mRefreshLayout.setEnableLoadmore(false);
                }else{
                    // Appends in place to the adapter's own list and announces only the new range.
                    // The count is read before addAll, so with 20 rows and a page of 10 the call
                    // is notifyItemRangeInserted(20, 10).
                    List<VipPurchaseRecord> oldData=mPurchaseRecordAdapter.getDatas();
                    int originItemCount=mPurchaseRecordAdapter.getItemCount();
                    int addSize=result.size();
                    oldData.addAll(result);
                    mPurchaseRecordAdapter.notifyItemRangeInserted(originItemCount,addSize);
                }
            }
        }
    }

    private AlertDialog mRefundDialog;
    private View        mRefundContentView;
    TextView    mTvRefundDesc;
    View        mPbLoading;
    private VipPurchaseRecord mCurrentRecord;
    /**
     * -1 means no row has been chosen yet; refundSuccess rejects it through checkIndexSafely.
     */
    private int mCurrentRecordPos=-1;

    /**
     * 显示退订弹窗
     */
    private void showRefundDialog(){
        // The content view is inflated and its buttons are wired only on the first call; later
        // calls just refresh the text and show the dialog again.
        if(mRefundContentView==null){
            mRefundContentView = LayoutInflater.from(this).inflate(R.layout.dialog_vipcenter_refund,null);
            View vCancel= mRefundContentView.findViewById(R.id.dialog_vipcenter_refund_tv_cancel);
            View vCommit=  mRefundContentView.findViewById(R.id.dialog_vipcenter_refund_tv_commit);

            mTvRefundDesc= (TextView) mRefundContentView.findViewById(R.id.dialog_vipcenter_refund_tv_desc);
            mPbLoading=  mRefundContentView.findViewById(R.id.dialog_vipcenter_refund_pb_loading);


            vCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogFactory.dismiss(mRefundDialog);
                }
            });
            vCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Commit closes the confirmation before refund starts, and refund then shows
                    // its own loading dialog.
                    DialogFactory.dismiss(mRefundDialog);
                    refund();

                }
            });
        }
        // With no current record nothing is shown, although the content view may already have been
        // built.
        if(mCurrentRecord==null){
            return;
        }

        // The unit is "金豆" when the record's description contains that word and "元" otherwise.
        // With can_refund_amount 30 and no such word, the text reads 可退30元 with "30元" in red.
        String unit=mCurrentRecord.des.contains("金豆")?"金豆":"元";
        Spanned spanned = Html.fromHtml("可退"+"<font color = '#FF0000'>"+mCurrentRecord.can_refund_amount+unit+"</font>",0);

        mTvRefundDesc.setText(spanned);
        // Built on first use as non-cancelable, so only the two buttons close it; after that the
        // same dialog is reused and shown only if hidden.
        if(mRefundDialog==null){

            mRefundDialog = DialogFactory.custom().
                    layout(mRefundContentView).
                    cancelable(false).show(this);

        }else{
            if(!mRefundDialog.isShowing()){

                mRefundDialog.show();
            }


        }


    }

    /**
     * 退款
     */
    private void refund(){
        // The loading dialog is captured by the subscriber and dismissed in both error and
        // success.
        AlertDialog loading=DialogFactory.loading2().
                message("请稍后...").
                show(this);
        // The request runs on the io scheduler, and its results come back on the main thread, so
        // the callbacks can touch views and show toasts.
        HttpManagerNew.getInstance().getHttpService().vipRefund(
                mCurrentRecord.id
        ).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<Object>() {
            @Override
            protected void error(Throwable e) {
                DialogFactory.dismiss(loading);
                ToastUtil.toastCS("退款申请失败:"+ExceptionUtil.getMessageFromExceptionSafely(e),false);
            }

            @Override
            protected void success(Object o) {
                DialogFactory.dismiss(loading);
                // VIP info is fetched again after a refund, because the refund changes it; the row
                // is then redrawn.
                VipHelper.getInstance().fetchVipInfo(true);
                ToastUtil.toastCS("退款申请成功!",true);
                refundSuccess();
            }
        });

    }

    /**
     * 退款成功
     */
    private void refundSuccess(){
        // Only asks the adapter to rebind the stored row with the "refunded" payload, so how the
        // row looks afterwards is up to the adapter. The guard skips this when the adapter does
        // not exist or the position is out of range.
        if(mPurchaseRecordAdapter!=null&&mPurchaseRecordAdapter.checkIndexSafely(mCurrentRecordPos)){
            mPurchaseRecordAdapter.notifyItemChanged(mCurrentRecordPos,"refunded");
        }

    }



    /**
     * 停止刷新
     */
    private void stopRefresh(){
        if(mRefreshLayout!=null){
            // Each finish call runs only when that state is active, so this one helper serves both
            // refresh and load-more results.
            if(mRefreshLayout.isRefreshing()){
                mRefreshLayout.finishRefresh();
            }
            if(mRefreshLayout.isLoading()){

                mRefreshLayout.finishLoadmore();
            }
        }

    }



    /**
     * 获取退款信息
     * @param listener
     */
    private void fetchRefundInfo(OnRequestListener<Object> listener){

    }




    /************************** Logic end  ******************************************/
}
