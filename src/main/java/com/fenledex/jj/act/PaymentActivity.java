/*
 * Shows the recharge packages fetched from the server as a grid, lets the user pick one, and
 * passes the chosen amount and bean count to PaymentModeActivity. onCreate binds the views, then
 * initDatas registers with EventBus, starts the package request and shows the balance from the
 * intent, and initViews builds the adapter over a list that starts empty. The server response
 * later replaces that list, and each grid click stores the picked entry in chargeInfo for the pay
 * button to read. fetchDatas updates the balance from the wallet, and a ChargeSuccessEvent closes
 * the screen.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.ChoicePaymentAdapter;
import com.fenledex.jj.adapter.MarginDecoration;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.RechargeEntity;
import com.fenledex.jj.bean.RechargeListResp;
import com.fenledex.jj.event.ChargeSuccessEvent;
import com.fenledex.jj.helper.httphelper.entity.wallet.WalletResult;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.parent.utils.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付界面
 */
public class PaymentActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "PaymentActivity";
    @BindView(R.id.payment_rv)
    RecyclerView mRecyclerView;
    // 用户头像
    @BindView(R.id.payment_civ_avator)
    CircleImageView mCivAvator;
    // 选择支付方式
    @BindView(R.id.payment_btn_pay)
    Button mBtnPay;

    @BindView(R.id.payment_toolbar)
    Toolbar mToolbar;
    // 用户名称
    @BindView(R.id.payment_tv_name)
    TextView mTvName;
    @BindView(R.id.payment_tv_goldBeans)
    TextView mTvGoldBeans;

    // datas
    private List<RechargeEntity> mPaymentDatas;
    private ChoicePaymentAdapter mAdapter;
    /**
     * The package from the most recent grid click; while it is null, handlePayClick sends an
     * amount of 0 and 0 beans.
     */
    private RechargeEntity chargeInfo;
    /**
     * The incoming "flag" extra, 0 when absent, passed on unchanged under the same key.
     */
    private int mFlasFrom;

    protected void initViewBinder() {
        mRecyclerView = (RecyclerView) findViewById(R.id.payment_rv);
        mCivAvator = (CircleImageView) findViewById(R.id.payment_civ_avator);
        mBtnPay = (Button) findViewById(R.id.payment_btn_pay);
        mToolbar = (Toolbar) findViewById(R.id.payment_toolbar);
        mTvName = (TextView) findViewById(R.id.payment_tv_name);
        mTvGoldBeans = (TextView) findViewById(R.id.payment_tv_goldBeans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        // Order matters: views must exist before initDatas writes the balance text, and initDatas
        // must create mPaymentDatas before initViews hands it to the adapter.
        initViewBinder();
        initDatas();
        initViews();

        fetchDatas();
    }

    /**
     * Replaces the balance taken from the intent extra with the wallet value from the server;
     * onError does nothing, so on failure the extra's value stays on screen.
     */
    private void fetchDatas() {
        HttpManagerNew.getInstance().getHttpService().walletAll()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WalletResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WalletResult walletResult) {
                        mTvGoldBeans.setText("金豆余额:" + walletResult.getResult().getJindou());
                    }
                });
    }

    /**
     * 绑定界面
     */
    private void initViews() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 监听
        mBtnPay.setOnClickListener(this);

        // The adapter starts with the empty list; generateRechargeInfos later gives it the server
        // list through updateDatas.
        mAdapter = new ChoicePaymentAdapter(mPaymentDatas, this);
        mAdapter.setOnItemCheckedListener(new ChoicePaymentAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(boolean isChecked) {
                // The pay button can be clicked only while the adapter reports a checked item.
                mBtnPay.setEnabled(isChecked);
            }
        });
        // 注册点击事件
        mAdapter.setOnItemClickListener(new ChoicePaymentAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Reads the field rather than a captured list, so the position is looked up in the
                // list most recently given to updateDatas.
                chargeInfo = mPaymentDatas.get(pos);
            }
        });

        mRecyclerView.addItemDecoration(new MarginDecoration(this));
        // Three packages per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        mRecyclerView.setAdapter(mAdapter);

        String username = UserManager.getInstance().getUsername();
        // 填充数据
        mTvName.setText(username);

        // 加载用户头像
        Glide.with(this).load(R.drawable.default_headimg).into(mCivAvator);
    }

    private void initDatas() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mPaymentDatas = new ArrayList<>();

        generateRechargeInfos();

        // The balance passed in "JIN_DOU", 0 when absent, is shown until fetchDatas returns.
        int myGoldbeans = getIntent().getIntExtra("JIN_DOU", 0);
        mFlasFrom = getIntent().getIntExtra("flag", 0);
        mTvGoldBeans.setText("金豆余额:" + myGoldbeans);
    }

    /**
     * Although this request starts before initViews runs, its result is delivered on the main
     * thread only after onCreate has returned, so mAdapter already exists when onNext uses it.
     */
    private void generateRechargeInfos() {
        HttpCallBack<RechargeListResp> httpCallBack = new HttpCallBack<>(
                new HttpLisenter<RechargeListResp>() {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void onNext(RechargeListResp rechargeListResp) {
                        if (MyApp.isInDebug) {
                            if (rechargeListResp != null) {
                                Log.i(TAG, "onNext: listResp:" + rechargeListResp.code);
                                Log.i(TAG, "onNext: listResp:" + rechargeListResp.msg);
                                if (rechargeListResp.result != null) {
                                    Log.i(TAG, "onNext: listResp:" + rechargeListResp.result.size());
                                }
                            }
                        }
                        Log.i(TAG, "onNext: listResp == null" + (rechargeListResp == null));
                        // The list is used only when the response is non-null, code is 0 and
                        // result has at least one entry; otherwise the grid stays empty and the
                        // user sees nothing.
                        if (rechargeListResp != null && rechargeListResp.code == 0 && rechargeListResp.result != null &&
                                rechargeListResp.result.size() > 0) {
                            mPaymentDatas = rechargeListResp.result;
                            mAdapter.updateDatas(mPaymentDatas);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

        HttpManagerNew.getInstance().getHttpService().getRechargeInfos()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpCallBack);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payment_btn_pay:
                handlePayClick();
                break;
        }
    }

    /**
     * Builds the "CHARGE_INFOS" bundle that PaymentModeActivity reads; missing values become 0 and
     * "", so that screen's -1 and "unKonwn" defaults never come from here.
     */
    private void handlePayClick() {
        Intent intent = new Intent(this, PaymentModeActivity.class);

        Bundle bundle = new Bundle();
        String currentAcount = UserManager.getInstance().getUsername();

        // money and jindou are strings parsed as whole numbers, so money "30" gives showFee 30.
        int showFee = chargeInfo != null ? Integer.valueOf(chargeInfo.money) : 0;
        int goldbeans = chargeInfo != null ? Integer.valueOf(chargeInfo.jindou) : 0;

        bundle.putString("ACCOUNT", currentAcount != null ? currentAcount : "");
        bundle.putInt("CHARGE_AMOUNT", showFee);
        bundle.putInt("CHARGE_BEANS", goldbeans);
        bundle.putString("IMAGE_URL", "");
        // The flag is forwarded so PaymentModeActivity can read it back from the bundle.
        bundle.putInt("flag", mFlasFrom);

        intent.putExtra("CHARGE_INFOS", bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * PaymentModeActivity posts this after a successful payment, so this screen closes too and
     * Back does not return to the package grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeSuccess(ChargeSuccessEvent chargeSuccessEvent) {
        finish();
    }

    private void generateTestData() {
    }
}
