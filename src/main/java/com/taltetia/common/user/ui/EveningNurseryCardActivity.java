/*
 * Shows the current child's evening study card: membership status, the plans on offer, benefits
 * and extra content, and starts a purchase by Alipay, WeChat or jindou. On start it registers for
 * EventBus events and fills in the child's details. If the child has a grade it loads card info
 * through EveningNurseryCardHelper; otherwise it first forces a grade choice, and a changed grade
 * is saved remotely before the data is fetched again. Tapping pay stores the chosen plan and child
 * in fields. The reused pay dialog then reads those fields to pick the payment route. After a
 * payment the screen waits, then posts a refresh event. On destroy it posts UserInfoChangedEvent
 * if the grade changed while the screen was open.
 */
package com.taltetia.common.user.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;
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
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.GradeEntity;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.UserInfoSetter;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.event.EveningNurseryVipInfoValidatedEvent;
import com.taltetia.common.base.event.FinishActivityEvent;
import com.taltetia.common.base.event.RefreshEveningNurseryVipInfoEvent;
import com.taltetia.common.base.event.UserInfoChangedEvent;
import com.taltetia.common.base.event.WxPaySuccessEvent;
import com.taltetia.common.config.HttpConfig;
import com.taltetia.common.home.ui.ForceSettingGradeFragmentDialog;
import com.taltetia.common.home.ui.SettingGradeFragmentDialog;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.user.adapter.AppendInfoAdapter;
import com.taltetia.common.user.adapter.ChildrenAdapter;
import com.taltetia.common.user.adapter.VipBenefitAdapter;
import com.taltetia.common.user.adapter.VipCardPlanAdapter;
import com.taltetia.common.user.bean.VipInfo;
import com.taltetia.common.user.bean.VipPlan;
import com.taltetia.common.user.utils.EveningNurseryCardHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EveningNurseryCardActivity extends BaseActivityAdapter {
    @BindView(R.id.vip_center_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.vip_center_toolbar_tv_purchase_record)
    View mVPurchaseRecord;
    @BindView(R.id.vip_center_userinfo_iv_avator)
    ImageView ivAvatar;
    @BindView(R.id.vip_center_userinfo_tv_username)
    TextView mTvUsername;
    @BindView(R.id.vip_center_userinfo_iv_vip)
    View mVVipFlag;
    @BindView(R.id.vip_center_userinfo_tv_expire_date)
    TextView mTvExpireDate;
    @BindView(R.id.vip_center_userinfo_iv_vip_bg)
    ImageView mIvVipBg;

    @BindView(R.id.vip_center_rv_children)
    RecyclerView mRvChildren;
    @BindView(R.id.vip_center_rv_vip_card_plan)
    RecyclerView mRvVipCardPlan;
    @BindView(R.id.vip_center_rv_benefits)
    RecyclerView mRvVipBenefits;
    @BindView(R.id.vip_center_rv_append_contents)
    RecyclerView mRvAppendContents;
    @BindView(R.id.vip_center_rv_vip_card_plan_v_given)
    View mVGivenVipCount;
    @BindView(R.id.evening_nursery_tv_given_vip_count)
    TextView mTvGivenVipCount;
    @BindView(R.id.vip_center_rv_vip_card_plan_v_experience)
    View mVExperience;
    @BindView(R.id.evening_nursery_tv_experience)
    TextView mTvExperience;
    @BindView(R.id.evening_nursery_tv_bottom_pay_amount)
    TextView mTvBottomPayAmount;
    @BindView(R.id.evening_nursery_tv_bottom_given_vip_count)
    TextView mTvBottomGivenVipCount;

    @BindView(R.id.evening_nursery_tv_pay)
    View mVPay;
    @BindView(R.id.vip_center_tv_user_privacy)
    View mVUserPrivacy;

    @BindView(R.id.vip_center_toolbar_ll_card_name)
    View mVCardName;
    @BindView(R.id.vip_center_toolbar_tv_card_name)
    TextView mTvCardName;

    /**
     * The single loading dialog shared by showLoading, hideLoading and onDestroy; it is created on
     * first use and reused after that.
     */
    AlertDialog mLoading;
    /**
     * Created the first time the pay button is used, then reused, so its listener is attached only
     * once.
     */
    private PayFragmentDialog mPayFragmentDialog;

    /**
     * mCurrentChild is read once at start and drives the avatar and nickname. mSelectedChild is
     * the child a purchase is for; its bid is sent with every payment call, and 0 is sent if it is
     * null.
     */
    private Child mCurrentChild, mSelectedChild;

    private ChildrenAdapter mChildrenAdapter;
    /**
     * Stays null until the first successful info fetch, and purchase() does nothing while it is
     * null.
     */
    private VipCardPlanAdapter mPlanAdapter;

    /**
     * Created when the activity is built, so its delayed runnables run on the main thread, where
     * the dialogs and toasts are handled.
     */
    private Handler mHandler = new Handler();

    /**
     * The grade id when the screen opened. onDestroy compares it with the current grade to decide
     * whether to announce a user info change.
     */
    private int mOriginalGradeId = 0;

    /**
     * Set by purchase() before its null check and read by the pay dialog listener at tap time, so
     * the method chosen always pays for the latest selection.
     */
    private VipPlan mSelectedPlan;
    private ForceSettingGradeFragmentDialog mForceSettingGradeFragmentDialog;
    private SettingGradeFragmentDialog mSettingGradeFragmentDialog;
    private VipBenefitAdapter mVipBenefitAdapter;

    @Override
    protected void initViewBinder() {
        // Looks up every view field by the same id its BindView annotation names, so the fields
        // are set by direct lookup in this method.
        mVBack = findViewById(R.id.vip_center_toolbar_iv_back);
        mVPurchaseRecord = findViewById(R.id.vip_center_toolbar_tv_purchase_record);
        ivAvatar = findViewById(R.id.vip_center_userinfo_iv_avator);
        mTvUsername = findViewById(R.id.vip_center_userinfo_tv_username);
        mVVipFlag = findViewById(R.id.vip_center_userinfo_iv_vip);
        mTvExpireDate = findViewById(R.id.vip_center_userinfo_tv_expire_date);
        mIvVipBg = findViewById(R.id.vip_center_userinfo_iv_vip_bg);
        mRvChildren = findViewById(R.id.vip_center_rv_children);
        mRvVipCardPlan = findViewById(R.id.vip_center_rv_vip_card_plan);
        mRvVipBenefits = findViewById(R.id.vip_center_rv_benefits);
        mRvAppendContents = findViewById(R.id.vip_center_rv_append_contents);
        mVGivenVipCount = findViewById(R.id.vip_center_rv_vip_card_plan_v_given);
        mTvGivenVipCount = findViewById(R.id.evening_nursery_tv_given_vip_count);
        mVExperience = findViewById(R.id.vip_center_rv_vip_card_plan_v_experience);
        mTvExperience = findViewById(R.id.evening_nursery_tv_experience);
        mTvBottomPayAmount = findViewById(R.id.evening_nursery_tv_bottom_pay_amount);
        mTvBottomGivenVipCount = findViewById(R.id.evening_nursery_tv_bottom_given_vip_count);
        mVPay = findViewById(R.id.evening_nursery_tv_pay);
        mVUserPrivacy = findViewById(R.id.vip_center_tv_user_privacy);
        mVCardName = findViewById(R.id.vip_center_toolbar_ll_card_name);
        mTvCardName = findViewById(R.id.vip_center_toolbar_tv_card_name);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_evening_nursery;
    }

    @Override
    protected void initView() {
        // Registration must come first so the finish, WeChat-pay and validation events reach this
        // screen; onDestroy unregisters it.
        EventBusHelper.register(this);
        initImmersionBar();
        initDatas();
        initBtns();
        initUserInfo();
        initChildren();
        //孩子已设置过年级则正常拉取接口获取数据，否则弹出一个强制设置年级的弹框
        if (hasSetGrade()) {
            fetchVipInfos();
        } else {
            showForceSettingGradeDialog();
        }
    }

    /**
     * The dialog and its listener are created once. Each show resets the highlighted grade to the
     * stored one. Picking the grade already stored does nothing, and any other grade goes to
     * settingGrage.
     */
    private void showForceSettingGradeDialog() {
        if (mForceSettingGradeFragmentDialog == null) {
            mForceSettingGradeFragmentDialog = new ForceSettingGradeFragmentDialog();

            mForceSettingGradeFragmentDialog.setOnItemClickListener(new OnItemClickListener<GradeEntity>() {
                @Override
                public void onItemClick(GradeEntity data, int position) {
                    int gradeIndex = data.mGradeIndex;
                    if (gradeIndex != UserManager.getInstance().getChildGradeId()) {
                        settingGrage(data);
                    }
                }
            });
        }
        // Read again on every show, because settingGrage may have changed the stored grade since
        // the dialog was made.
        int grade = UserManager.getInstance().getChildGradeId();
        mForceSettingGradeFragmentDialog.setChoosedGrade(grade);
        mForceSettingGradeFragmentDialog.disableCancelingChoose();
        mForceSettingGradeFragmentDialog.show(getSupportFragmentManager(), "setting_grade_dialog");
    }

    /**
     * Finishes only when the event names exactly this class; the == comparison does not match
     * subclasses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedFinishEvent(FinishActivityEvent ev){
        if(ev != null && ev.activityClass != null){
            if(ev.activityClass == this.getClass()){
                finish();
            }
        }
    }

    /**
     * A grade id of 0 or less counts as unset, the same rule initCardName uses to show its prompt.
     */
    private boolean hasSetGrade() {
        int childGradeId = UserManager.getInstance().getChildGradeId();
        return childGradeId > 0;
    }

    private void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor("#141929").statusBarDarkFont(false).navigationBarColor(R.color.pure_white).fitsSystemWindows(true).init();
    }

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
                if (FastClickCheckerProxy.check(v)) return;
                Intent intent = new Intent(EveningNurseryCardActivity.this, VipPurchaseRecordActivity.class);
                intent.putExtra("cid", 1);
                startActivity(intent);
            }
        });
        mVPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                purchase();
            }
        });

        mIvVipBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                openWeixinMiniProgram();
            }
        });
        mVUserPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                Intent intent = new Intent(EveningNurseryCardActivity.this, WebViewActivity.class);
                intent.putExtra("url", HttpConfig.eveningNurseryCardUserAgreement());
                startActivity(intent);
            }
        });
        mVCardName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                showSettingGradeDialog();
            }
        });
    }

    /**
     * Same pattern as the forced dialog, opened from the card name in the toolbar, and it uses the
     * same fragment tag.
     */
    private void showSettingGradeDialog() {
        if (mSettingGradeFragmentDialog == null) {
            mSettingGradeFragmentDialog = new SettingGradeFragmentDialog();

            mSettingGradeFragmentDialog.setOnItemClickListener(new OnItemClickListener<GradeEntity>() {
                @Override
                public void onItemClick(GradeEntity data, int position) {
                    int gradeIndex = data.mGradeIndex;
                    if (gradeIndex != UserManager.getInstance().getChildGradeId()) {
                        settingGrage(data);
                    }
                }
            });
        }
        int grade = UserManager.getInstance().getChildGradeId();
        mSettingGradeFragmentDialog.setChoosedGrade(grade);
        mSettingGradeFragmentDialog.disableCancelingChoose();
        mSettingGradeFragmentDialog.show(getSupportFragmentManager(), "setting_grade_dialog");
    }

    /**
     * Shows the loading dialog; on failure it hides it here. On success the new grade is cached
     * before initCardName so the toolbar reads the new id, then fetchVipInfos reuses the same
     * loading dialog and hides it when its request ends.
     */
    private void settingGrage(final GradeEntity grade) {
        showLoading();
        UserInfoSetter.setGrade(grade.mGradeIndex, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isHistory) {
                ToastUtil.toast("年级修改成功!");
                UserManager.getInstance().setChildGradeId(grade.mGradeIndex);
                initCardName();
                //年级设置成功后重新拉取数据
                fetchVipInfos();
            }

            @Override
            public void onFailure(String sMsg, boolean isHistory) {
                hideLoading();
                ToastUtil.toast("设置年级失败:" + sMsg);
            }
        });
    }

    /**
     * Does nothing unless cached info exists and is_vip is above 0; it shows a toast only when
     * those hold but the wx_info block is missing.
     */
    private void openWeixinMiniProgram() {
        VipInfo info = EveningNurseryCardHelper.getInstance().fetchInfo();
        if (info == null) return;
        if (info.is_vip <= 0) return;
        if (info.wx_info == null) {
            ToastUtil.toastCS("专属老师信息获取失败,请重试!",false);
            return;
        }
        EveningNurseryCardHelper.getInstance().openWXMiniProgram(info.wx_info.username, info.wx_info.path);
    }

    /**
     * Every guard here returns silently except a missing child, which gets a toast. The plan is
     * also handed to the helper before the pay dialog opens.
     */
    private void purchase() {
        if (mPlanAdapter == null) return;
        VipPlan selectedPlan = mPlanAdapter.getSelectedPlan();
        mSelectedPlan = selectedPlan;
        if (selectedPlan == null) return;
        Child child = mChildrenAdapter.getSelectedChild();
        if (child == null) {
            ToastUtil.toastCS("请选择要开通学习卡的孩子!",false);
            return;
        }
        mSelectedChild = child;
        // Logs the selected plan serialized to JSON with the shared Gson instance.
        Logger.d("selectedPlan=" + HttpManagerNew.getInstance().getGson().toJson(mSelectedPlan));
        //保存当前选中的套餐
        EveningNurseryCardHelper.getInstance().vipPlan(selectedPlan);
        showPurchaseDiaog();
    }

    private void showPurchaseDiaog() {
        if (mPayFragmentDialog == null) {
            mPayFragmentDialog = new PayFragmentDialog();

            mPayFragmentDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer item, int position) {
                    // Position 0 pays with Alipay, 1 with WeChat and 2 with jindou; any other
                    // position is ignored.
                    switch (position) {
                        case 1:
                            purchaseByWechat(mSelectedPlan);
                            break;
                        case 0:
                            purchaseByAlipay(mSelectedPlan);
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
     * WeChat payment success arrives here as an event rather than through the wxPay callback,
     * which only closes the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(WxPaySuccessEvent ev){
        showWattingResultDialog();
    }

    /**
     * On success the Alipay route shows the waiting dialog, and through it the delayed refresh.
     * The activity itself is passed to the helper along with the child's bid, the plan id and the
     * discounted price.
     */
    private void purchaseByAlipay(VipPlan checked) {
        if (checked == null) {
            ToastUtil.toastCS("支付出错，请重新选择套餐重试",false);
            return;
        }
        AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(this);
        int bid = 0;
        if (mSelectedChild != null)
            bid = mSelectedChild.bid;
        EveningNurseryCardHelper.getInstance().alipay(bid, checked.id, checked.discount_price, this, new com.taltetia.common.interf.OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object info) {
                DialogFactory.dismiss(loading);
                showWattingResultDialog();

            }

            @Override
            public void onFailure(String sMsg) {
                ToastUtil.toastCS("支付失败", false);
                DialogFactory.dismiss(loading);
            }
        });
    }

    /**
     * Opens a 184dp dialog that cannot be cancelled. A refresh event is posted after 3000 ms, and
     * the dialog is closed with a success toast after 4000 ms, so new data is requested one second
     * before the dialog goes away. Only the dismiss runnable checks whether the activity has been
     * destroyed.
     */
    private void showWattingResultDialog() {
        AlertDialog wattingDialog = DialogFactory.custom()
                .layout(R.layout.dialog_watting_for_pay_result)
                .width(ScreenUtil.dp2px(184))
                .roundedRadius(16)
                .cancelable(false)
                .show(this);

        if(mHandler != null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Checker.assertActivityDestroyed(EveningNurseryCardActivity.this))
                        return;
                    DialogFactory.dismiss(wattingDialog);
                    ToastUtil.toastCS("支付成功",true);
                }
            },4000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshEveningNurseryVipInfoEvent());
                }
            },3000);
        }
    }

    private void purchaseByWechat(VipPlan checked) {
        if (checked == null) {
            ToastUtil.toastCS("支付出错，请重新选择套餐重试",false);
            return;
        }
        AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(this);
        int bid = 0;
        if (mSelectedChild != null) bid = mSelectedChild.bid;
        EveningNurseryCardHelper.getInstance().wxPay(bid, checked.id, checked.discount_price, new com.taltetia.common.interf.OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object info) {
                DialogFactory.dismiss(loading);
            }

            @Override
            public void onFailure(String sMsg) {
                ToastUtil.toastCS("支付失败:" + sMsg, false);
                DialogFactory.dismiss(loading);
            }
        });
    }

    /**
     * Unlike the other routes, a jindou success toasts right away and shows no waiting dialog or
     * refresh.
     */
    private void purchaseByJindou(VipPlan checked) {
        if (checked == null) {
            ToastUtil.toastCS("支付出错，请重新选择套餐重试",false);
            return;
        }
        AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(this);
        int bid = 0;
        if (mSelectedChild != null) bid = mSelectedChild.bid;
        EveningNurseryCardHelper.getInstance().jindouPay(bid, checked.id, checked.discount_price, new com.taltetia.common.interf.OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object info) {
                DialogFactory.dismiss(loading);
                ToastUtil.toastCS("支付成功",true);
            }

            @Override
            public void onFailure(String sMsg) {
                ToastUtil.toastCS("支付失败:" + sMsg, false);
                DialogFactory.dismiss(loading);
            }
        });
    }

    /**
     * The grade is taken from the child object's gradeid field; if there is no child, 0 is stored.
     */
    private void initDatas() {
        mCurrentChild = UserManager.getInstance().getChild();
        mOriginalGradeId = mCurrentChild != null ? mCurrentChild.gradeid : 0;
    }


    /**
     * On success, the expiry header and benefits read the helper's cached info through
     * fetchInfo(), while the plan list and extra content use the info handed to the callback. The
     * loading dialog is hidden last on both paths.
     */
    private void fetchVipInfos() {
        Logger.d("fetchVipInfos");
        showLoading();
        EveningNurseryCardHelper.getInstance().fetchInfo2(new com.taltetia.common.interf.OnRequestListener<VipInfo>() {
            @Override
            public void onSuccess(VipInfo info) {
                Logger.d("fetchVipInfos success");
                initVipExpireInfo();
                initVipCardPlan(info.vipPlan);
                initVipBenefits();
                initAppendContents(info);
                hideLoading();
            }

            @Override
            public void onFailure(String sMsg) {
                Logger.d("fetchVipInfos error:" + sMsg);
                hideLoading();
                ToastUtil.toastCS("获取数据失败:" + sMsg, false);
            }
        }, false);
    }

    /**
     * Updates only the expiry header and VIP flag; plans and benefits are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveningNurseryVipInfoValidated(EveningNurseryVipInfoValidatedEvent ev) {
        Logger.d("MineNewFragment onVipInfoValidated");
        initVipExpireInfo();
    }

    /**
     * The date is built as expire_time * 1000L in long arithmetic. A value of 1,700,000,000
     * becomes 1,700,000,000,000, which int arithmetic would overflow. INVISIBLE rather than GONE
     * keeps the flag's space in the layout.
     */
    private void initVipExpireInfo() {
        boolean isVip = EveningNurseryCardHelper.getInstance().isVip();
        VipInfo fetchInfo = EveningNurseryCardHelper.getInstance().fetchInfo();
        Glide.with(this).load(isVip ? R.drawable.card_studycard_blue : R.drawable.card_studycard_grey).into(mIvVipBg);
        if (isVip) {
            mTvExpireDate.setText(DateUtil.parseToString(fetchInfo.expire_time * 1000L, "yyyy.MM.dd") + " 学习卡到期");
        } else {
            mTvExpireDate.setText("您的晚托学习卡已失效!");
        }
        mVVipFlag.setVisibility(isVip ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Avatar and nickname are set only when a child exists, but the card name is always set.
     */
    private void initUserInfo() {
        if (mCurrentChild != null) {
            int headRes = UserManager.getInstance().getHeadRes(mCurrentChild.head_id);
            ivAvatar.setImageResource(headRes);
            //显示孩子昵称
            String childNickname = UserManager.getInstance().getChildNickname(mCurrentChild);
            mTvUsername.setText(childNickname);
        }
        initCardName();
    }

    /**
     * With grade id 0 or less this shows a prompt to set a grade; otherwise it shows the grade's
     * name followed by the card suffix.
     */
    private void initCardName() {
        //显示卡名
        int childGradeId = UserManager.getInstance().getChildGradeId();
        if (childGradeId <= 0) {
            mTvCardName.setText("请先设置年级");
        } else {
            String gradeName = UserManager.getInstance().getGradeName(childGradeId);
            mTvCardName.setText(gradeName + "学习卡");
        }
    }

    /**
     * An existing selection is kept across calls. The list always holds exactly one entry, even
     * when UserManager returns no child.
     */
    private void initChildren() {
        if (mSelectedChild == null)
            mSelectedChild = UserManager.getInstance().getChild();
        List<Child> data = new ArrayList<>();
        //列表中只放当前孩子
        data.add(mSelectedChild);
        if (mChildrenAdapter == null) {
            mChildrenAdapter = new ChildrenAdapter();
            mChildrenAdapter.setDatas(data);
            mRvChildren.setLayoutManager(new GridLayoutManager(this, 3));
            mRvChildren.setAdapter(mChildrenAdapter);
        } else {
            mChildrenAdapter.setDatas(data);
            mChildrenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化晚托会员卡方案
     *
     * @param mVipPlan
     */
    private void initVipCardPlan(List<VipPlan> mVipPlan) {
        // The adapter is built once and later calls only swap its data. The adapter's selected
        // position then drives the bottom bar. An empty or null list resets the bar to
        // placeholders, and a negative position leaves the bar unchanged.
        if (mPlanAdapter == null) {
            mPlanAdapter = new VipCardPlanAdapter();
            mPlanAdapter.setDatas(mVipPlan);
            mPlanAdapter.setOnItemClickListener(new OnItemClickListener<VipPlan>() {
                @Override
                public void onItemClick(VipPlan data, int position) {
                    // Taps are filtered by a key of position plus 1000 instead of a view; a true
                    // result drops the tap before the selection changes.
                    if (FastClickCheckerProxy.check(position + 1000)) return;
                    if (mPlanAdapter != null)
                        mPlanAdapter.onPlanChanged(position);
                    onVipPlanChanged(data);
                }
            });
            mRvVipCardPlan.setLayoutManager(new GridLayoutManager(this, 3));
            mRvVipCardPlan.setAdapter(mPlanAdapter);
        } else {
            mPlanAdapter.setDatas(mVipPlan);
            mPlanAdapter.notifyDataSetChanged();
        }
        if(ListUtils.isNotEmpty(mVipPlan)){
            int selectedPos = mPlanAdapter.getSelectedPos();
            if(selectedPos >= 0){
                VipPlan vipPlan = mVipPlan.get(selectedPos);
                onVipPlanChanged(vipPlan);
            }
        }else{
            onVipPlanChanged(null);
        }
    }

    private void onVipPlanChanged(VipPlan vipPlan) {
        initPayResult(vipPlan);
    }

    /**
     * Experience plans show give_month as days, hide both gift rows and show the notice. Other
     * plans show months. For example, give_month 3 gives "3个月" plus a bottom gift line ending
     * "3个月". A null plan shows "?" and hides all three optional views.
     */
    private void initPayResult(VipPlan vipPlan) {
        if (vipPlan != null) {
            if (vipPlan.isExperiencePlan()) {
                mTvGivenVipCount.setText(vipPlan.give_month + "天");
                mTvBottomPayAmount.setText(vipPlan.discount_price + "");
                mTvBottomGivenVipCount.setVisibility(View.GONE);
                mVGivenVipCount.setVisibility(View.GONE);
                mVExperience.setVisibility(View.VISIBLE);
                mTvExperience.setText(Html.fromHtml("有效期至购买<font color=\"#FE5656\">当天22点前</font>(节假日顺延)，限购一次!"));
            } else {
                mTvGivenVipCount.setText(vipPlan.give_month + "个月");
                mTvBottomPayAmount.setText(vipPlan.discount_price + "");
                mTvBottomGivenVipCount.setVisibility(View.VISIBLE);
                mTvBottomGivenVipCount.setText("赠送：黄金会员" + vipPlan.give_month + "个月");
                mVGivenVipCount.setVisibility(View.VISIBLE);
                mVExperience.setVisibility(View.GONE);
            }
        } else {
            mTvGivenVipCount.setText("?个月");
            mTvBottomPayAmount.setText("?");
            mTvBottomGivenVipCount.setVisibility(View.GONE);
            mVGivenVipCount.setVisibility(View.GONE);
            mVExperience.setVisibility(View.GONE);
        }
    }

    /**
     * Without cached info, the benefit list is left as it is. Otherwise the adapter is reused, but
     * the layout manager and adapter are attached again on every call.
     */
    private void initVipBenefits() {
        VipInfo fetchInfo = EveningNurseryCardHelper.getInstance().fetchInfo();
        if (fetchInfo == null)
            return;
        if (mVipBenefitAdapter == null)
            mVipBenefitAdapter = new VipBenefitAdapter();
        mVipBenefitAdapter.setDatas(fetchInfo.benefits);
        mRvVipBenefits.setLayoutManager(new LinearLayoutManager(this));
        mRvVipBenefits.setAdapter(mVipBenefitAdapter);
    }

    /**
     * Each call builds a new adapter. Nested scrolling is turned off while the list is shown, and
     * an empty or null items list hides the list.
     */
    private void initAppendContents(VipInfo result) {
        if (ListUtils.isEmpty(result.items)) {
            mRvAppendContents.setVisibility(View.GONE);
        } else {
            mRvAppendContents.setNestedScrollingEnabled(false);
            mRvAppendContents.setVisibility(View.VISIBLE);
            AppendInfoAdapter adapter = new AppendInfoAdapter();
            adapter.setDatas(result.items);
            mRvAppendContents.setLayoutManager(new LinearLayoutManager(this));
            mRvAppendContents.setAdapter(adapter);
        }
    }

    /**
     * Reuses the one dialog and shows it again only if it is not already visible.
     */
    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message("请稍候").show(this);
        }
        if(!mLoading.isShowing()){
            mLoading.show();
        }
    }

    /**
     * The dismiss runs 200 ms later and is skipped if the activity has been destroyed by then.
     */
    private void hideLoading() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Checker.assertActivityDestroyed(EveningNurseryCardActivity.this))
                        return;
                    DialogFactory.dismiss(mLoading);
                }
            }, 200);
        }
    }

    /**
     * The loading dialog is dismissed before super.onDestroy(). UserInfoChangedEvent is posted
     * only when the stored grade differs from the one recorded in initDatas.
     */
    @Override
    protected void onDestroy() {
        if (mLoading != null) {
            DialogFactory.dismiss(mLoading);
        }
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (mOriginalGradeId != UserManager.getInstance().getChildGradeId()) {
            EventBus.getDefault().post(new UserInfoChangedEvent());
        }
    }
}
