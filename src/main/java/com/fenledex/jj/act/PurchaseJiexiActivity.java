/*
 * Shows the price of a book, picked by the "bookid" Intent extra, and lets the user pay in one of
 * two currencies, with the work split between this view and a presenter. initView creates the
 * presenter, attaches this activity as its view, and asks it to fetch the pending-purchase info.
 * The presenter answers through the IPurchaseJiexiView callbacks: loading show and dismiss, fetch
 * success or failure, and purchase success or failure. The two payment rows and the pay button get
 * click handlers only in onFetchInfoSuccess, so they do nothing until info arrives. A successful
 * purchase returns RESULT_OK to the caller and finishes.
 */
package com.fenledex.jj.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.jiexi.PendingPurchaseBookInfo;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.presener.IPurchaseJiexiPresenter;
import com.fenledex.jj.presener.PurchasejiexiPresneter;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IPurchaseJiexiView;

public class PurchaseJiexiActivity extends BaseActivityAdapter implements IPurchaseJiexiView {

    @BindView(R.id.purchase_jiexi_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.purchase_jiexi_iv_bookcover)
    ImageView mIvBookCover;
    @BindView(R.id.purchase_jiexi_tv_bookname)
    TextView mTvBookName;
    @BindView(R.id.purchase_jiexi_ll_pay_by_jindou)
    LinearLayout mLlPayByJindou;
    @BindView(R.id.purchase_jiexi_ll_pay_by_qingdou)
    LinearLayout mLlPayByQingdou;
    /**
     * Despite the mRb prefix, both are TextViews; onFetchInfoSuccess fills them with book_qingdou
     * and book_jindou.
     */
    @BindView(R.id.purchase_jiexi_tv_qingdou_num)
    TextView mRbQingdou;
    @BindView(R.id.purchase_jiexi_tv_jindou_num)
    TextView mRbJindou;
    @BindView(R.id.purchase_jiexi_tv_my_wallet)
    TextView mTvMyWallet;
    @BindView(R.id.purchase_jiexi_tv_pay)
    TextView mTvPay;
    /**
     * Holds the view id of the selected payment row, either the jindou row or the qingdou row; the
     * pay button compares it against each row's getId().
     */
    private int mCurrentSelected = R.id.purchase_jiexi_ll_pay_by_jindou;
    /**
     * Stays 0 when the Intent or its "bookid" extra is missing, and 0 is then passed to the
     * presenter as is.
     */
    private int mBookid;

    /**
     * Built on the first showLoading and reused afterwards.
     */
    private AlertDialog mLoadingDialog;


    private IPurchaseJiexiPresenter mPresenter;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_purchase_jiexi;
    }

    @Override
    protected void initViewBinder() {
        mToolbar = (Toolbar) findViewById(R.id.purchase_jiexi_toolbar);
        mIvBookCover = (ImageView) findViewById(R.id.purchase_jiexi_iv_bookcover);
        mTvBookName = (TextView) findViewById(R.id.purchase_jiexi_tv_bookname);
        mLlPayByJindou = (LinearLayout) findViewById(R.id.purchase_jiexi_ll_pay_by_jindou);
        mLlPayByQingdou = (LinearLayout) findViewById(R.id.purchase_jiexi_ll_pay_by_qingdou);

        mRbQingdou = (TextView) findViewById(R.id.purchase_jiexi_tv_qingdou_num);
        mRbJindou = (TextView) findViewById(R.id.purchase_jiexi_tv_jindou_num);

        mTvMyWallet = (TextView) findViewById(R.id.purchase_jiexi_tv_my_wallet);
        mTvPay = (TextView) findViewById(R.id.purchase_jiexi_tv_pay);
    }

    @Override
    protected void initView() {

        // initDatas must run before fetchData, since it reads the book id and creates the
        // presenter that fetchData calls.
        initDatas();

        initToolbar();

        preInitViews();

        fetchData();

    }

    private void fetchData() {
        if (mPresenter != null) {
            mPresenter.fetchPendingPurchaseBookInfo(mBookid);
        }
    }

    private void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            mBookid = intent.getIntExtra("bookid", 0);
        }

        // Attached here and detached in onDestroy; the field is nulled there, and the click
        // handlers and fetchData check for null.
        mPresenter = new PurchasejiexiPresneter();
        mPresenter.attachView(this);
    }

    private void initToolbar() {
        // An empty title leaves only the back icon visible once the toolbar becomes the action
        // bar.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.icon_back_gray);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the toolbar finishes without setting a result.
                finish();
            }
        });
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            // The first call builds and shows the dialog with an empty cancel action; later calls
            // re-show the same instance.
            mLoadingDialog = DialogFactory.loading()
                    .whenCancel(new Runnable() {
                        @Override
                        public void run() {
                        }
                    })
                    .message("请求中...")
                    .show(this);
        } else {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        DialogFactory.dismiss(mLoadingDialog);
    }

    @Override
    public void onFetchInfoSuccess(PendingPurchaseBookInfo res) {
        // This is the only place the page content and the click handlers are set, so a failed
        // fetch leaves the rows and pay button without handlers.
        mTvBookName.setText(res.bookname);
        Glide.with(this).load(res.cover).into(mIvBookCover);

        // Concatenating with "" turns the numbers into text; setText with a plain int would be
        // read as a string resource id.
        mRbJindou.setText(res.book_jindou + "");
        mRbQingdou.setText(res.book_qingdou + "");
        mLlPayByJindou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlPayByJindou.setBackgroundResource(R.drawable.shape_rect_solid_purchase_jiexi_selected);
                mLlPayByQingdou.setBackgroundResource(R.drawable.shape_rect_solid_purchase_jiexi_normal);
                mCurrentSelected = mLlPayByJindou.getId();
            }
        });

        mLlPayByQingdou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlPayByQingdou.setBackgroundResource(R.drawable.shape_rect_solid_purchase_jiexi_selected);
                mLlPayByJindou.setBackgroundResource(R.drawable.shape_rect_solid_purchase_jiexi_normal);
                mCurrentSelected = mLlPayByQingdou.getId();
            }
        });

        // Each successful fetch resets the selection to the jindou row.
        mCurrentSelected = mLlPayByJindou.getId();

        //初始化金豆/青豆
        String text1 = "您的金豆余额为"+res.user_jindou+",青豆余额为"+res.user_qingdou;
        mTvMyWallet.setText(text1);
        mTvMyWallet.setVisibility(View.VISIBLE);

        mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected row's id picks the purchase call; both calls take the same mBookid.
                if (mLlPayByQingdou.getId() == mCurrentSelected) {
                    if (mPresenter != null)
                        mPresenter.purchaseJiexiByQingdou(mBookid);
                } else if (mLlPayByJindou.getId() == mCurrentSelected) {
                    if (mPresenter != null)
                        mPresenter.purchaseJiexiByJindou(mBookid);
                } else {
                    ToastUtil.toast("请先选择支付方式!");
                }
            }
        });

    }

    @Override
    public void onFetchInfoFailure(String errMsg) {
        ToastUtil.toast("获取信息失败:" + errMsg);
    }

    @Override
    public void onPurchasingJiexiSuccess() {
        ToastUtil.toast("购买成功!");
        // RESULT_OK tells a caller that started this screen for a result that the purchase went
        // through.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onPurchasingJiexiFailure(String errMsg) {
        // The presenter's message is shown as is, and the page stays open so the user can retry.
        ToastUtil.toast(errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after super.onDestroy and nulled so later click handlers skip
        // it.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }

    }

    private void preInitViews() {

    }
}
