/*
 * Shows the recharge chosen on the previous screen, lets the user pick Alipay or WeChat Pay, asks
 * the server for an order for that method, and hands it to the matching SDK. initView registers
 * with EventBus, wires the toolbar, payment rows and charge button, creates the WeChat API, then
 * reads the "CHARGE_INFOS" bundle and fills either the recharge or the course-purchase layout. The
 * two payment rows work as an exclusive toggle, and the charge button is enabled only when one of
 * them is checked. A successful Alipay result posts ChargeSuccessEvent and finishes; the same
 * event received here also finishes the screen. onPause closes the progress dialog, and onDestroy
 * releases the notice view, the WeChat API and the EventBus registration.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.internal.LinkedTreeMap;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.event.ChargeSuccessEvent;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.AliPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付方式选择界面
 */
public class PaymentModeActivity extends BaseActivityAdapter implements View.OnClickListener {

    @BindView(R.id.payment_mode_toolbar)
    Toolbar mToolbar;
    // 充值账户
    @BindView(R.id.payment_mode_tv_chargeAccount)
    TextView mTvAccount;
    // 充值金额
    @BindView(R.id.payment_mode_tv_chargeAmount)
    TextView mTvChargeAmount;
    // 获得金豆
    @BindView(R.id.payment_mode_payinfo_goldbeans)
    TextView mTvBeans;
    @BindView(R.id.payment_mode_civ_avator)
    CircleImageView mCivAvator;
    // 支付宝
    @BindView(R.id.payment_mode_rl_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.payment_mode_rb_alipay)
    RadioButton mRbtnAlipay;
    // 微信支付
    @BindView(R.id.payment_mode_rl_wechatpay)
    RelativeLayout mRlWechat;
    @BindView(R.id.payment_mode_rb_wechatpay)
    RadioButton mRbtnWechatpay;
    // 立即充值
    @BindView(R.id.payment_mode_btn_charge)
    Button mBtnCharge;
    @BindView(R.id.payment_mode_snackbarContainer)
    CoordinatorLayout mSnackbarContainer;
    // 主要数据
    private String mAccount;
    /**
     * Shown with "元" and sent as a string to the pay request; -1 when the bundle lacks the key.
     */
    private int mChargeAmount;
    // 如果是充值的, 这里是获取的金豆数量
    private int mChargeBeans;
    private String mAvatorUrl;
    /**
     * Created and registered in initViews; onDestroy detaches it and sets it to null.
     */
    IWXAPI iwxapi;

    // jindou
    @BindView(R.id.payment_mode_ll_payment_money_info)
    LinearLayout mLlMoneyInfo;
    @BindView(R.id.payment_mode_ll_payment_courseInfo)
    LinearLayout mLlCourseInfo;
    @BindView(R.id.payment_mode_tv_payment_courseInfo)
    TextView mTvCourseInfo;

    private ProgressDialog mDialog;

    /**
     * A single instance reused for every notice; setMsg and setTextColor change it before each
     * post.
     */
    private ShowNoticeRunnable mShowSnackbarInfoRunnable;
    private Runnable mDismissDialogRunnable;

    /**
     * Built while the activity is constructed on the main thread, so runnables posted to it run on
     * the UI thread.
     */
    private Handler mHandler = new Handler();
    private int mFlagFrom;

    @Override
    protected void initViewBinder() {
        mToolbar = (Toolbar) findViewById(R.id.payment_mode_toolbar);
        mTvAccount = (TextView) findViewById(R.id.payment_mode_tv_chargeAccount);
        mTvChargeAmount = (TextView) findViewById(R.id.payment_mode_tv_chargeAmount);
        mTvBeans = (TextView) findViewById(R.id.payment_mode_payinfo_goldbeans);
        mCivAvator = (CircleImageView) findViewById(R.id.payment_mode_civ_avator);
        mRlAlipay = (RelativeLayout) findViewById(R.id.payment_mode_rl_alipay);
        mRbtnAlipay = (RadioButton) findViewById(R.id.payment_mode_rb_alipay);
        mRlWechat = (RelativeLayout) findViewById(R.id.payment_mode_rl_wechatpay);
        mRbtnWechatpay = (RadioButton) findViewById(R.id.payment_mode_rb_wechatpay);
        mBtnCharge = (Button) findViewById(R.id.payment_mode_btn_charge);
        mSnackbarContainer = (CoordinatorLayout) findViewById(R.id.payment_mode_snackbarContainer);

        // jindou
        mLlMoneyInfo = (LinearLayout) findViewById(R.id.payment_mode_ll_payment_money_info);
        mLlCourseInfo = (LinearLayout) findViewById(R.id.payment_mode_ll_payment_courseInfo);
        mTvCourseInfo = (TextView) findViewById(R.id.payment_mode_tv_payment_courseInfo);
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initViews runs first so the button and views are wired before initDatas fills them and
        // may show a Snackbar on mBtnCharge.
        initViews();
        initDatas();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_payment_mode;
    }


    private void initDatas() {
        Bundle bundle = getIntent().getBundleExtra("CHARGE_INFOS");
        // 获得数据
        mAccount = bundle.getString("ACCOUNT", "unKonwn");
        mChargeAmount = bundle.getInt("CHARGE_AMOUNT", -1);
        mChargeBeans = bundle.getInt("CHARGE_BEANS", -1);
        mAvatorUrl = bundle.getString("IMAGE_URL", "");

        // PaymentActivity's bundle has no PURCHASE_COURSE or COURSE_NAME key, so when coming from
        // there this is false and clazzName is null, which selects the recharge layout.
        boolean isPuchaseCourse = bundle.getBoolean("PURCHASE_COURSE", false);
        String clazzName = bundle.getString("COURSE_NAME");
        mFlagFrom = bundle.getInt("flag", 0);

        // The defaults above mark missing keys; the Snackbar only warns, and the screen continues
        // with those values.
        if ("unKonwn".equals(mAccount) || mChargeAmount == -1 || mChargeBeans == -1) {
            // 出错处理
            Snackbar.make(mBtnCharge, "您选择的充值数据有误,请重新选择!", Snackbar.LENGTH_SHORT).show();
        }

        // 填充数据
        mTvAccount.setText(mAccount);

        if (!isPuchaseCourse) {
            mLlMoneyInfo.setVisibility(View.VISIBLE);
            mLlCourseInfo.setVisibility(View.GONE);

            mTvChargeAmount.setText("充值金额：" + mChargeAmount + "元");
            mTvBeans.setText("获得" + mChargeBeans + "金豆");
        } else {
            // 需要购买课程
            mLlCourseInfo.setVisibility(View.VISIBLE);
            mLlMoneyInfo.setVisibility(View.GONE);

            // In course mode mChargeBeans is shown as the number of beans still needed, e.g. 50
            // gives "…再充值50金豆".
            mTvCourseInfo.setText("购买该课程需要再充值" + mChargeBeans + "金豆");
            mBtnCharge.setText("购买");
            // The avatar is hidden and the account line shows the course name only when a name was
            // given.
            if (!TextUtils.isEmpty(clazzName)) {
                // 有课程名称时显示课程名称
                mCivAvator.setVisibility(View.GONE);
                mTvAccount.setText(clazzName);
            }
        }

        Glide.with(this).load(R.drawable.default_headimg).into(mCivAvator);

        // Built here because it needs the Snackbar container, which it holds only weakly.
        mShowSnackbarInfoRunnable = new ShowNoticeRunnable(mSnackbarContainer);

        // Wraps the dismiss call so it can be posted to mHandler next to the notice.
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                dismissProgressDlalog();
            }
        };
    }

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

        mRlAlipay.setOnClickListener(this);
        mRlWechat.setOnClickListener(this);
        mBtnCharge.setOnClickListener(this);

        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payment_mode_btn_charge:
                // 立即充值
                handleChargeClicked();
                break;
            case R.id.payment_mode_rl_alipay:
                // 支付宝支付
                handleAlipayChecked();
                break;
            case R.id.payment_mode_rl_wechatpay:
                // 微信支付
                handleWechatChecked();
                break;
        }
    }

    /**
     * Alipay is checked first, so it wins if both radios were checked; with neither checked, no
     * request is sent.
     */
    private void handleChargeClicked() {
        showProgressDialog();
        if (mRbtnAlipay.isChecked()) {
            // 支付宝支付
            // 发起请求
            alipay(mChargeAmount);
        } else if (mRbtnWechatpay.isChecked()) {
            // 微信支付
            // 发起请求
            wechatpay(mChargeAmount + "");
        }
    }

    /**
     * The dialog is created once and reused for later charges.
     */
    private void showProgressDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);

            mDialog.setIndeterminate(true);
            mDialog.setMessage("拉取支付页面中...");
        }
        mDialog.show();
    }

    /**
     * Can be called when the dialog was never created or is already hidden.
     */
    private void dismissProgressDlalog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When another screen or app comes to the front, such as a payment app, the dialog is
        // closed.
        dismissProgressDlalog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShowSnackbarInfoRunnable != null) {
            // After the reference is cleared, run sees null and shows nothing, so notices posted
            // late are dropped.
            mShowSnackbarInfoRunnable.releaseView();
            mShowSnackbarInfoRunnable = null;
        }

        if (iwxapi != null) {
            iwxapi.detach();//反注册
            iwxapi = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The parameter hides the int field of the same name; the value here is the amount as text.
     */
    private void wechatpay(String mChargeAmount) {
        HttpCallBack<StringEntity> httpCallBack = new HttpCallBack<>(new HttpLisenter<StringEntity>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onNext(StringEntity jsonObjectEntity) {
                if (jsonObjectEntity.getCode() == 0) {
                    // Gson turns an untyped JSON object into a LinkedTreeMap; casting through
                    // Object lets instanceof compile against the declared result type, and any
                    // other shape leads to no request.
                    if ((Object) jsonObjectEntity.getResult() instanceof LinkedTreeMap) {
                        LinkedTreeMap jsonObject = (LinkedTreeMap) (Object) jsonObjectEntity.getResult();
                        PayReq request = new PayReq();
                        // Each value is cast to String, and a key missing from the map leaves that
                        // field null.
                        request.appId = (String) jsonObject.get("appid");
                        request.partnerId = (String) jsonObject.get("partnerid");
                        request.prepayId = (String) jsonObject.get("prepayid");
                        request.nonceStr = (String) jsonObject.get("noncestr");
                        request.timeStamp = (String) jsonObject.get("timestamp");
                        request.packageValue = "Sign=WXPay";
                        request.sign = (String) jsonObject.get("sign");
                        request.extData = "app data"; // optional

                        // The install check comes after sendReq; if WeChat is absent, the dialog
                        // is dismissed and a red notice is posted.
                        iwxapi.sendReq(request);

                        if (!iwxapi.isWXAppInstalled()) {
                            mHandler.post(mDismissDialogRunnable);
                            // setMsg and setTextColor return the same runnable, so it can be set
                            // up and posted in one expression.
                            mHandler.post(mShowSnackbarInfoRunnable.setMsg("请先安装微信!").setTextColor(Color.RED));
                        }
                    }

                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg) {

            }
        });

        // "jindou_weixin" selects the WeChat order, and the amount travels as the string built in
        // handleChargeClicked.
        HttpManagerNew.getInstance().getHttpService().pay("jindou_weixin", mChargeAmount).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpCallBack);
    }

    private void alipay(int rmb) {
        HttpCallBack<StringEntity> httpCallBack = new HttpCallBack<>(
                new HttpLisenter<StringEntity>() {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void onNext(final StringEntity entity) {
                        // Only code 0 starts payment; the result's toString is used as the order
                        // string for the SDK.
                        if (entity.getCode() == 0) {
                            // 启动商家支付界面
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // 构造支付订单参数信息
                                    String orderInfo = entity.getResult().toString();   // 订单信息
                                    // 构造PayTask 对象
                                    PayTask alipay = new PayTask(PaymentModeActivity.this);
                                    // 调用支付接口，获取支付结果
                                    final Map<String, String> result = alipay.payV2(orderInfo, true);
                                    // The result is handled back on the UI thread, where finish
                                    // and the event post are made.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AliPayResult aliPayResult = new AliPayResult(result);
                                            String resultInfo = aliPayResult.getResult();// 同步返回需要验证的信息
                                            String resultStatus = aliPayResult.getResultStatus();
                                            // 判断resultStatus 为9000则代表支付成功
                                            if (TextUtils.equals(resultStatus, "9000")) {
                                                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                                                // 通知事件
                                                EventBus.getDefault().post(new ChargeSuccessEvent());
                                                finish();
                                            }
                                        }
                                    });
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(runnable);
                            payThread.start();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

        // "jindou_zhifubao" selects the Alipay order, and Integer.toString sends 30 as "30".
        HttpManagerNew.getInstance().getHttpService().pay("jindou_zhifubao", Integer.toString(rmb)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpCallBack);
    }

    /**
     * Tapping the WeChat row when Alipay is checked checks WeChat, unchecks Alipay and enables the
     * button; tapping it again unchecks WeChat and disables the button.
     */
    private void handleWechatChecked() {
        if (mRbtnWechatpay.isChecked()) {
            setWechatpayChecked(false);
            setChargeBtnEnable(false);
        } else {
            setWechatpayChecked(true);
            setAlipayChecked(false);
            setChargeBtnEnable(true);
        }
    }

    private void setWechatpayChecked(boolean isChecked) {
        mRbtnWechatpay.setChecked(isChecked);
    }

    private void setAlipayChecked(boolean isChecked) {
        mRbtnAlipay.setChecked(isChecked);
    }

    private void setChargeBtnEnable(boolean isEnable) {
        mBtnCharge.setEnabled(isEnable);
    }

    /**
     * Mirrors handleWechatChecked: checking Alipay clears WeChat, and unchecking it leaves no
     * method and disables the button.
     */
    private void handleAlipayChecked() {
        if (mRbtnAlipay.isChecked()) {
            setAlipayChecked(false);
            setChargeBtnEnable(false);
        } else {
            setAlipayChecked(true);
            setWechatpayChecked(false);
            setChargeBtnEnable(true);
        }
    }

    /**
     * Keeps the container only through a WeakReference so a queued post does not hold the view;
     * the Snackbar is made once with the first message, and later runs replace its text and
     * colour.
     */
    static class ShowNoticeRunnable implements Runnable {

        private String mMsg;
        private WeakReference<View> mViewRef;
        private TextView textView;
        private Snackbar mSnackbar;
        /**
         * Black unless setTextColor sets another colour; the colour stays for later runs.
         */
        private int mColor = Color.BLACK;

        public ShowNoticeRunnable(View view) {
            mViewRef = new WeakReference<View>(view);
        }

        private ShowNoticeRunnable setTextColor(int color) {
            mColor = color;
            return this;
        }

        public ShowNoticeRunnable setMsg(String msg) {
            mMsg = msg;
            return this;
        }

        /**
         * Clears the reference only when it still points at a view; after that, run does nothing.
         */
        public void releaseView() {
            if (mViewRef != null) {
                if (mViewRef.get() != null) {
                    mViewRef.clear();
                }
            }
        }

        @Override
        public void run() {
            if (mViewRef.get() != null && mMsg != null) {
                if (mSnackbar == null) {
                    mSnackbar = Snackbar.make(mViewRef.get(), mMsg, Snackbar.LENGTH_SHORT);
                }
                View view = mSnackbar.getView();
                // snackbar_text is the Material library's id for the Snackbar's message TextView.
                textView = (TextView) view.findViewById(R.id.snackbar_text);
                textView.setText(mMsg);
                textView.setTextColor(mColor);
                mSnackbar.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeSuccess(ChargeSuccessEvent chargeSuccessEvent) {
        // Every branch calls finish, so any flag value closes this screen.
        if (mFlagFrom == 1){
            finish();
        }else if (mFlagFrom == 2){
            finish();
        }else{
            finish();
        }
    }
}
