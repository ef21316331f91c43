/*
 * Runs a membership center screen: it shows the user's membership state, a three-column grid of
 * purchasable plans, benefits, a dismissible notice and extra content, and lets the user pay for a
 * plan through one of three channels. On start it registers for EventBus events, wires the buttons
 * and sizes the header images, then requests purchase eligibility and membership info at the same
 * time. A successful info request fills all the sections from the info and plans that VipHelper
 * holds. A purchase tap must pass the eligibility and agreement checks; the chosen plan is then
 * stored and PayFragmentDialog routes its item position to a payment method. Payment results come
 * back through callbacks or events, and delayed work runs on one shared Handler that onDestroy
 * clears.
 */
package com.taltetia.common.user.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.event.RefreshVipInfoEvent;
import com.taltetia.common.base.event.VipInfoValidatedEvent;
import com.taltetia.common.base.event.WxPaySuccessEvent;
import com.taltetia.common.config.HttpConfig;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.setting.WebInfoActivity;
import com.taltetia.common.user.adapter.AppendInfoAdapter;
import com.taltetia.common.user.adapter.VipBenefitAdapter;
import com.taltetia.common.user.adapter.VipPlanAdapter;
import com.taltetia.common.user.bean.CoInfo;
import com.taltetia.common.user.bean.VipInfo;
import com.taltetia.common.user.bean.VipPlan;
import com.taltetia.common.user.bean.VipPurchasable;
import com.taltetia.common.user.utils.VipHelper;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.WeixinUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCenterActivity extends BaseActivityAdapter {

    /**
     * Base address of the agreement page; the app version code is appended when the page is
     * opened, so a host "h" and version code 42 give "h/about/vip_agreement/42".
     */
    public static final String VIP_AGREEMENT = HttpConfig.host() + "/about/vip_agreement/";

    /**
     * initViewBinder also assigns each of these fields with findViewById, so the values there do
     * not depend on the annotations being processed.
     */
    @BindView(R.id.vip_center_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.vip_center_toolbar_tv_purchase_record)
    View mVPurchaseRecord;

    @BindView(R.id.vip_center_userinfo_tv_username)
    TextView mTvUsername;

    @BindView(R.id.vip_center_userinfo_iv_vip)
    View mVVipFlag;
    @BindView(R.id.vip_center_userinfo_tv_expire_date)
    TextView mTvExpireDate;

    @BindView(R.id.vip_center_iv_vip_bg)
    ImageView mIvVipBg;
    @BindView(R.id.vip_center_tv_vip_days)
    TextView mTvVipDays;

    @BindView(R.id.vip_center_iv_vip_bg2)
    ImageView mIvVipBg2;

    /**
     * Container of the plan grid; adjustVipBgLayout sets its top margin so it starts halfway down
     * the second background image.
     */
    @BindView(R.id.vip_center_lv_vip_plan)
    View mVVipPlan;
    @BindView(R.id.vip_center_rv_vip_plan)
    RecyclerView mRvVipPlans;

    @BindView(R.id.vip_center_tv_purchase)
    TextView mTvPurchase;
    @BindView(R.id.vip_center_toolbar_tv_refund)
    View mVRefund;

    @BindView(R.id.vip_center_rv_benefits)
    RecyclerView mRvVipBenefits;

    @BindView(R.id.vip_center_fl_notice)
    View mVNotice;
    @BindView(R.id.vip_center_tv_notice)
    TextView mTvNotice;
    @BindView(R.id.vip_center_iv_close_notice)
    View mVCloseNotice;

    @BindView(R.id.vip_center_rv_append_contents)
    RecyclerView mRvAppendContents;

    @BindView(R.id.vip_center_iv_contact)
    ImageView mIvContact;

    @BindView(R.id.vip_center_vip_agreement)
    View mVVipAgreement;

    @BindView(R.id.vip_center_cb_vip_agreement)
    CheckBox mCbVipAgreement;
    @BindView(R.id.vip_center_tv_vip_agreement)
    TextView mTvVipAgreement;

    /**
     * Created on the first successful info fetch; while it is null, purchase() returns without
     * doing anything.
     */
    private VipPlanAdapter mVipPlanAdapter;
    private VipBenefitAdapter mVipBenefitAdapter;
    /**
     * Captured when the purchase button is tapped and read later by the pay dialog's listener, so
     * a payment always uses the plan chosen at that tap.
     */
    private VipPlan mSelectedPlan;
    /**
     * Created lazily and shared by showLoading and hideLoading, so one dialog instance is reused
     * across requests.
     */
    AlertDialog mLoading;
    /**
     * Runs the delayed dismissals, toast and refresh event; onDestroy sets it to null, and every
     * poster checks for null first.
     */
    private Handler mHandler = new Handler();
    /**
     * Built once, so its listener stays the same and reads mSelectedPlan only when an item is
     * clicked.
     */
    private PayFragmentDialog mPayFragmentDialog;

    /**
     * Stops overlapping canBuyVip requests; both callbacks clear it so a later retry can start.
     */
    private boolean mFetchingPurchaseState = false;
    /**
     * Last eligibility answer; null means no answer has arrived yet or the last request failed.
     */
    private VipPurchasable mVipPurchasable;
    private boolean mPendingShowToast = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.vip_center_toolbar_iv_back);
        mVPurchaseRecord = findViewById(R.id.vip_center_toolbar_tv_purchase_record);

        mTvUsername = (TextView) findViewById(R.id.vip_center_userinfo_tv_username);

        mVVipFlag = findViewById(R.id.vip_center_userinfo_iv_vip);
        mTvExpireDate = (TextView) findViewById(R.id.vip_center_userinfo_tv_expire_date);

        mIvVipBg = (ImageView) findViewById(R.id.vip_center_iv_vip_bg);
        mTvVipDays = (TextView) findViewById(R.id.vip_center_tv_vip_days);

        mIvVipBg2 = (ImageView) findViewById(R.id.vip_center_iv_vip_bg2);

        mVVipPlan = findViewById(R.id.vip_center_lv_vip_plan);
        mRvVipPlans = (RecyclerView) findViewById(R.id.vip_center_rv_vip_plan);

        mTvPurchase = (TextView) findViewById(R.id.vip_center_tv_purchase);
        mVRefund = findViewById(R.id.vip_center_toolbar_tv_refund);

        mRvVipBenefits = (RecyclerView) findViewById(R.id.vip_center_rv_benefits);

        mVNotice = findViewById(R.id.vip_center_fl_notice);
        mTvNotice = (TextView) findViewById(R.id.vip_center_tv_notice);
        mVCloseNotice = findViewById(R.id.vip_center_iv_close_notice);

        mRvAppendContents = (RecyclerView) findViewById(R.id.vip_center_rv_append_contents);

        mIvContact = (ImageView) findViewById(R.id.vip_center_iv_contact);
        mVVipAgreement = findViewById(R.id.vip_center_vip_agreement);
        mCbVipAgreement = (CheckBox) findViewById(R.id.vip_center_cb_vip_agreement);
        mTvVipAgreement = (TextView) findViewById(R.id.vip_center_tv_vip_agreement);
    }

    private void initDatas() {
    }

    /**
     * Views and listeners are set up before the two requests start, so the purchase button works
     * at once; a tap before eligibility arrives finds mVipPurchasable null and takes the retry
     * path in checkForPurchaseState.
     */
    @Override
    protected void initView() {
        EventBusHelper.register(this);
        initImmersionBar();
        initDatas();
        initViews();
        fetchVipPurchaseState();
        fetchVipInfos();
    }

    /**
     * If a request is already in flight, this returns at once, so repeated retries from purchase
     * taps cannot stack up.
     */
    private void fetchVipPurchaseState() {
        if (mFetchingPurchaseState) {
            return;
        }
        mFetchingPurchaseState = true;
        VipHelper.getInstance().canBuyVip(new OnRequestListener<VipPurchasable>() {
            @Override
            public void onSuccess(VipPurchasable vipPurchasable) {
                mVipPurchasable = vipPurchasable;
                mFetchingPurchaseState = false;
            }

            @Override
            public void onFailure(String errorMsg) {
                mVipPurchasable = null;
                mFetchingPurchaseState = false;
            }
        });
    }

    /**
     * Returns true only when the server allows buying (ok > 0) and the agreement box is checked.
     * If buying is refused, it shows the server's note; if there is no answer yet, it shows a
     * retry toast and starts a new request, which is skipped when one is already pending.
     */
    private boolean checkForPurchaseState() {
        if (mVipPurchasable != null && mVipPurchasable.ok > 0) {
            if (!checkVipAgreementCBBeforePurchase()) {
                ToastUtil.toastCS("请先阅读下方《会员服务协议》并勾选该选项", false);
                return false;
            }
            return true;
        }
        if (mVipPurchasable != null) {
            ToastUtil.toastCS(mVipPurchasable.note, false);
        } else {
            ToastUtil.toastCS("获取状态失败,正在重试中...", false);
            fetchVipPurchaseState();
        }
        return false;
    }

    /**
     * The loading dialog opened here is closed on success by initUserInfo and on failure by the
     * direct hideLoading call. The plan list comes from VipHelper's fetchVipPlans and not from the
     * callback argument.
     */
    private void fetchVipInfos() {
        showLoading();
        VipHelper.getInstance().fetchVipInfo(new OnRequestListener<VipInfo>() {
            @Override
            public void onSuccess(VipInfo vipInfo) {
                initVipPlans(VipHelper.getInstance().fetchVipPlans());
                initUserInfo();
                initNotice(vipInfo);
                initVipBenefits();
                initAppendContents(vipInfo);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.toast("获取信息失败");
                hideLoading();
            }
        }, false);
    }

    /**
     * An empty item list hides the section. Otherwise nested scrolling is turned off so the list
     * moves with its scrolling parent instead of scrolling on its own. A new adapter is built on
     * each call.
     */
    private void initAppendContents(VipInfo vipInfo) {
        if (ListUtils.isEmpty(vipInfo.items)) {
            mRvAppendContents.setVisibility(View.GONE);
        } else {
            mRvAppendContents.setNestedScrollingEnabled(false);
            mRvAppendContents.setVisibility(View.VISIBLE);
            AppendInfoAdapter appendInfoAdapter = new AppendInfoAdapter();
            appendInfoAdapter.setDatas(vipInfo.items);
            mRvAppendContents.setLayoutManager(new LinearLayoutManager(this));
            mRvAppendContents.setAdapter(appendInfoAdapter);
        }
    }

    /**
     * A null info object or an empty note hides the banner; the close button also hides it, and it
     * stays hidden until the next successful fetch shows it again.
     */
    private void initNotice(VipInfo vipInfo) {
        if (vipInfo == null || TextUtils.isEmpty(vipInfo.note)) {
            mVNotice.setVisibility(View.GONE);
        } else {
            mVNotice.setVisibility(View.VISIBLE);
            mTvNotice.setText(vipInfo.note);
        }
    }

    private void initViews() {
        initBtns();
        adjustVipBgLayout();
        initPurchase();
    }

    /**
     * Besides the click handlers, this shows the contact button only when a config exists and its
     * show_qywx value is positive.
     */
    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVPurchaseRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickCheckerProxy.check returns true for a click it treats as too quick, and
                // that click is dropped.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                Intent intent = new Intent(VipCenterActivity.this, VipPurchaseRecordActivity.class);
                startActivity(intent);
            }
        });
        mVCloseNotice.setOnClickListener(view -> mVNotice.setVisibility(View.GONE));

        Config config = ConfigProvider.getInstance().getConfigInternal();
        boolean showQywx = config != null && config.show_qywx > 0;
        mIvContact.setVisibility(showQywx ? View.VISIBLE: View.GONE);
        mIvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)) {
                    return;
                }
                contact();
            }
        });

        mTvVipAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)) {
                    return;
                }
                Intent i = new Intent(VipCenterActivity.this, WebInfoActivity.class);
                i.putExtra("title", "《作业精灵黄金会员服务协议》");
                // The version code is appended to the agreement URL, for example giving a path
                // ending in "/vip_agreement/42" for version code 42.
                i.putExtra("url", VIP_AGREEMENT + AppInfoProvider.getInstance().versionCode());
                startActivity(i);
            }
        });
    }

    /**
     * Shows loading while VipHelper fetches the contact info. A null result is handled like a
     * failed request, and the loading dialog is hidden on both paths.
     */
    private void contact() {
        showLoading();
        VipHelper.getInstance().fetchQywx(new OnRequestListener<CoInfo>() {
            @Override
            public void onSuccess(CoInfo coInfo) {
                if (coInfo != null) {
                    WeixinUtils.INSTANCE.contact(VipCenterActivity.this, coInfo.corpId, coInfo.url);
                } else {
                    ToastUtil.toast("获取客服信息失败");
                }
                hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.toast("获取客服信息失败");
                hideLoading();
            }
        });
    }

    private void initPurchase() {
        mTvPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                if (checkForPurchaseState()) {
                    purchase();
                }
            }
        });
    }

    private boolean checkVipAgreementCBBeforePurchase() {
        return mCbVipAgreement.isChecked();
    }

    /**
     * Returns silently if the plans have not loaded or no plan is selected. The plan is handed to
     * VipHelper and stored in mSelectedPlan before the pay dialog opens, so the chosen payment
     * method works on that same plan.
     */
    private void purchase() {
        if (mVipPlanAdapter == null) {
            return;
        }
        mSelectedPlan = mVipPlanAdapter.getSelectedPlan();
        if (mSelectedPlan == null) {
            return;
        }
        Logger.d("selectedPlan=" + HttpManagerNew.getInstance().getGson().toJson(mSelectedPlan));

        VipHelper.getInstance().vipPlan(mSelectedPlan);
        showPurchaseDiaog();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Delivered on the main thread, so it can update views directly; it redraws the user section
     * from VipHelper's cached state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipInfoValidated(VipInfoValidatedEvent ev) {
        Logger.d("VipCenterActivity onVipInfoValidated");
        initUserInfo();
    }

    /**
     * Reads cached membership state from VipHelper, not from a request, and ends by hiding the
     * loading dialog that fetchVipInfos opened.
     */
    private void initUserInfo() {
        boolean isVip = VipHelper.getInstance().isVip();
        VipInfo vipInfo = VipHelper.getInstance().fetchVipInfo();
        Glide.with(this).load(isVip ? R.drawable.img_mine_user_level_vip: R.drawable.img_mine_user_level_normal).into(mIvVipBg);

        String username = UserManager.getInstance().getUsername();
        String uname = TextUtils.isEmpty(username) ? "作业精灵用户": username;
        mTvUsername.setText(uname);
        mTvPurchase.setText(isVip ? "黄金会员续费": "开通黄金会员");

        if (isVip) {
            // applied and expire_time are read only when isVip is true.
            mTvVipDays.setText("已加入会员" + vipInfo.applied + "天");
            mTvVipDays.setTextColor(Color.parseColor("#FF4E2700"));
        } else {
            mTvVipDays.setText("您还不是黄金会员哦！");
            mTvVipDays.setTextColor(Color.parseColor("#FF333333"));
        }

        if (isVip) {
            // expire_time is in seconds; multiplying by 1000L makes the result a long in
            // milliseconds, so 2,000,000,000 s becomes 2,000,000,000,000 ms with no int overflow.
            mTvExpireDate.setText("黄金会员有效期至：" + DateUtil.parseToString(vipInfo.expire_time * 1000L, "yyyy.MM.dd"));
        } else {
            mTvExpireDate.setText("黄金会员已过期！");
        }
        // INVISIBLE rather than GONE keeps the flag's space, so the layout does not shift when
        // membership changes.
        mVVipFlag.setVisibility(isVip ? View.VISIBLE: View.INVISIBLE);
        hideLoading();
    }

    /**
     * Reuses one adapter across refreshes but attaches a new LinearLayoutManager each time; it
     * does nothing while VipHelper has no info.
     */
    private void initVipBenefits() {
        VipInfo vipInfo = VipHelper.getInstance().fetchVipInfo();
        if (vipInfo == null) {
            return;
        }
        if (mVipBenefitAdapter == null) {
            mVipBenefitAdapter = new VipBenefitAdapter();
        }
        mVipBenefitAdapter.setDatas(vipInfo.benefits);
        mRvVipBenefits.setLayoutManager(new LinearLayoutManager(this));
        mRvVipBenefits.setAdapter(mVipBenefitAdapter);
    }

    /**
     * The first call creates the dialog through DialogFactory; later calls show the same instance
     * again if it has been hidden.
     */
    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message("请稍候").show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    /**
     * The dismissal runs 200 ms later on mHandler. After onDestroy the handler is null, so nothing
     * is posted.
     */
    private void hideLoading() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogFactory.dismiss(mLoading);
                }
            }, 200);
        }
    }

    /**
     * A Wechat payment ends here rather than in purchaseByWechat's success callback: this event
     * opens the waiting dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(WxPaySuccessEvent ev) {
        showWattingResultDialog();
    }

    /**
     * Used for pay-dialog position 0. A null plan shows an error toast; otherwise the plan id and
     * discount price are sent along with this activity. Success opens the waiting dialog, and
     * failure shows a toast and closes the loading dialog.
     */
    private void purchaseByAlipay(VipPlan vipPlan) {
        if (vipPlan == null) {
            ToastUtil.toastCS("支付出错，请重新选择套餐重试", false);
            return;
        }
        AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(this);
        VipHelper.getInstance().chargeLocation(false);
        VipHelper.getInstance().alipay(vipPlan.id, vipPlan.discount_price, this, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object obj) {
                DialogFactory.dismiss(loading);
                showWattingResultDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.toastCS("支付失败", false);
                DialogFactory.dismiss(loading);
            }
        });
    }

    /**
     * Opens a non-cancelable 184 dp dialog. At 3000 ms it posts a RefreshVipInfoEvent, and at 4000
     * ms it closes the dialog and shows a success toast, so the refresh is requested a second
     * before the dialog closes. The 4000 ms step does nothing if the activity has been destroyed.
     */
    private void showWattingResultDialog() {
        AlertDialog wattingDialog = DialogFactory.custom().layout(R.layout.dialog_watting_for_pay_result).width(ScreenUtil.dp2px(184)).roundedRadius(16).cancelable(false).show(this);
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Checker.assertActivityDestroyed(VipCenterActivity.this)) {
                                return;
                            }
                            DialogFactory.dismiss(wattingDialog);
                            ToastUtil.toastCS("支付成功", true);
                        }
                    },
                    4000);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.d("VipCenterActivity send RefreshVipInfoEvent event");
                    EventBus.getDefault().post(new RefreshVipInfoEvent());
                }
            }, 3000);
        }
    }

    /**
     * Used for position 1. Its success callback only closes the loading dialog; the waiting dialog
     * and refresh follow only when a WxPaySuccessEvent arrives. A failure shows the error message
     * from the server.
     */
    private void purchaseByWechat(VipPlan vipPlan) {
        if (vipPlan == null) {
            ToastUtil.toastCS("支付出错，请重新选择套餐重试", false);
            return;
        }
        AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(this);
        VipHelper.getInstance().chargeLocation(false);
        VipHelper.getInstance().wxPay(vipPlan.id, vipPlan.discount_price, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object obj) {
                mPendingShowToast = true;
                DialogFactory.dismiss(loading);
            }

            @Override
            public void onFailure(String errorMsg) {
                mPendingShowToast = false;
                ToastUtil.toastCS("支付失败:" + errorMsg, false);
                DialogFactory.dismiss(loading);
            }
        });
    }

    /**
     * Used for position 2. Unlike the other two methods it does not call chargeLocation, and on
     * success it shows the success toast at once, with no waiting dialog and no
     * RefreshVipInfoEvent.
     */
    private void purchaseByJindou(VipPlan vipPlan) {
        if (vipPlan == null) {
            ToastUtil.toastCS("支付出错，请重新选择套餐重试", false);
            return;
        }

        AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(this);
        VipHelper.getInstance().payWithJindou(vipPlan.id, vipPlan.discount_price, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object obj) {
                DialogFactory.dismiss(loading);
                ToastUtil.toastCS("支付成功", true);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.toastCS("支付失败:" + errorMsg, false);
                DialogFactory.dismiss(loading);
            }
        });
    }

    /**
     * The dialog is created once and reshown with the same tag. Positions 0, 1 and 2 pick Alipay,
     * Wechat and Jindou payment; any other position is ignored.
     */
    private void showPurchaseDiaog() {
        if (mPayFragmentDialog == null) {
            mPayFragmentDialog = new PayFragmentDialog();
            mPayFragmentDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer integer, int pos) {
                    switch (pos) {
                    case 0:
                        purchaseByAlipay(mSelectedPlan);
                        break;
                    case 1:
                        purchaseByWechat(mSelectedPlan);
                        break;
                    case 2:
                        purchaseByJindou(mSelectedPlan);
                        break;
                    }
                }
            });
        }
        mPayFragmentDialog.show(getSupportFragmentManager(), "vip_center_vip_pay_dialog");
    }

    /**
     * Sizes the header from the screen width. For example, with a 1080 px width and 32 dp = 96 px:
     * width 984, h1 = 984*189/515 = 361, bg2 height = 1080*200/750 = 288, bg2 top = 361*51/120 =
     * 153, plan top = 153 + 288/2 = 297, days left = 517, and days top = 66.
     */
    private void adjustVipBgLayout() {
        float screenWidth = ScreenUtilsKt.screenWidth(this) - ScreenUtil.dp2px(32);
        int h1 = (int) (screenWidth * 1.0f * 189/* bg1 height */ / 515/*bg1 width*/);
        ViewGroup.LayoutParams lpVipBg = mIvVipBg.getLayoutParams();
        if (lpVipBg != null) {
            lpVipBg.height = h1;
            mIvVipBg.setLayoutParams(lpVipBg);
        }
        // The second image and the plan container are cast to MarginLayoutParams because their top
        // margins are set below.
        ViewGroup.MarginLayoutParams lpVipBg2ViewGroup = (ViewGroup.MarginLayoutParams) mIvVipBg2.getLayoutParams();
        if (lpVipBg2ViewGroup != null) {
            lpVipBg2ViewGroup.height = (int)(ScreenUtil.getScreenWidth() * 1.0f / 750/* bg2 width*/ * 200/* bg2 height */);
            lpVipBg2ViewGroup.topMargin = (int)(h1 * 1.0f * 51 / 120);
            mIvVipBg2.setLayoutParams(lpVipBg2ViewGroup);
        }
        Glide.with(this).load(R.drawable.bj_vip_on).into(mIvVipBg2);
        ViewGroup.MarginLayoutParams lpVipPlan = (ViewGroup.MarginLayoutParams) mVVipPlan.getLayoutParams();
        // The plan container's margin depends on bg2's values computed above, so this step has to
        // come after them.
        if (lpVipPlan != null && lpVipBg2ViewGroup != null) {
            lpVipPlan.topMargin = lpVipBg2ViewGroup.topMargin + (lpVipBg2ViewGroup.height / 2);
            mVVipPlan.setLayoutParams(lpVipPlan);
        }

        ViewGroup.MarginLayoutParams lpVipDays = (ViewGroup.MarginLayoutParams) mTvVipDays.getLayoutParams();
        if (lpVipDays != null) {
            lpVipDays.leftMargin = (int) (screenWidth * 0.5264f/*image bg width:515 margin start 271*/);
            lpVipDays.topMargin = (int) (h1 * 0.1833f/*relative to image bg height*/);
            mTvVipDays.setLayoutParams(lpVipDays);
        }
    }

    /**
     * The first call creates the adapter with a three-column grid; later calls swap the data and
     * call notifyDataSetChanged, keeping the same adapter and layout manager.
     */
    private void initVipPlans(List<VipPlan> vipPlans) {
        if (mVipPlanAdapter == null) {
            mVipPlanAdapter = new VipPlanAdapter();
            mVipPlanAdapter.setDatas(vipPlans);
            mRvVipPlans.setLayoutManager(new GridLayoutManager(this, 3));
            mRvVipPlans.setAdapter(mVipPlanAdapter);
        } else {
            mVipPlanAdapter.setDatas(vipPlans);
            mVipPlanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clearing every pending callback before setting the handler to null stops the delayed
     * dismissals, the refresh event and the success toast from running on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * When this callback runs, the header sizes are computed again because the screen width may
     * have changed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustVipBgLayout();
    }
}
