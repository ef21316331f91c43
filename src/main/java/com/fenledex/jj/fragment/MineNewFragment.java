package com.fenledex.jj.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.jj.o5wang.me.AboutActivity;
import com.fenledex.jj.act.FeedbackActivity;
import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.act.Message3Activity;
import com.fenledex.jj.act.ParentLockActivity;
import com.fenledex.jj.act.ReadingHistoryActivity;
import com.fenledex.jj.act.ReportActivity;
import com.fenledex.jj.act.ScannerToLoadActivity;
import com.fenledex.jj.act.SelfSettingNewActivity;
import com.fenledex.jj.act.SystemSettingActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.base.BaseFragment;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.GradeEntity;
import com.fenledex.jj.dialog.ChooseDialog;
import com.fenledex.jj.event.HeadChangedEvent;
import com.fenledex.jj.event.LoginOut2Event;
import com.fenledex.jj.event.LoginOutEvent;
import com.fenledex.jj.event.OnConfigFetchedEvent;
import com.fenledex.jj.event.ReadMessageEvent;
import com.fenledex.jj.event.ShowInvestFriendDialogEvent;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.event.UserInfoRefreshCompletedEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.newutils.UserInfoSetter;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.ConfigProvider;
import com.jj.o5wang.clazz.ui.TestActivity;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.DialogUtil;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.TaskManager;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.event.EveningNurseryVipInfoValidatedEvent;
import com.taltetia.common.base.event.UserInfoChangedEvent;
import com.taltetia.common.base.event.VipInfoValidatedEvent;
import com.taltetia.common.base.utils.ActivityUtils;
import com.taltetia.common.book.ui.Collection2Activity;
import com.taltetia.common.home.ui.SettingGradeFragmentDialog;
import com.taltetia.common.home.utils.MessageManager;
import com.taltetia.common.homework.utils.NewVersionBookHelper;
import com.taltetia.common.homework.utils.VideoNeedStatusUpdateService;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.bean.User;
import com.taltetia.common.parent.ui.ChildManageActivity;
import com.taltetia.common.parent.ui.ChooseChildActivity;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.setting.CleanCacheActivity;
import com.taltetia.common.user.bean.CoInfo;
import com.taltetia.common.user.bean.VipInfo;
import com.taltetia.common.user.ui.EveningNurseryCardActivity;
import com.taltetia.common.user.ui.NewCouponActivity;
import com.taltetia.common.user.ui.VipCenterActivity;
import com.taltetia.common.user.ui.WalletActivity;
import com.taltetia.common.user.utils.EveningNurseryCardHelper;
import com.taltetia.common.user.utils.VipHelper;
import com.taltetia.kt.utils.DialogUtils;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;
import com.taltetia.kt.utils.WeixinUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "mine" tab: child profile, unread message badge, VIP and evening-nursery cards, and
 * shortcuts to account pages. It registers for EventBus in init and unregisters in onDestroy, and
 * most event handlers re-render from UserManager and ConfigProvider. So every render path here may
 * run many times and must tolerate repeated calls.
 */
public class MineNewFragment extends BaseFragment implements View.OnClickListener {

    boolean mFetchingQb = false;

    @BindView(R.id.payment_test)
    View mPaymentPage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.geren_setting)
    View geren_setting;
    @BindView(R.id.rcode)
    View rcode;
    @BindView(R.id.task)
    View task;
    @BindView(R.id.keep)
    View keep;
    @BindView(R.id.friend)
    View friend;
    @BindView(R.id.meney)
    View meney;
    @BindView(R.id.setting)
    View setting;
    @BindView(R.id.self_setting)
    View selfSetting;
    @BindView(R.id.fient)
    View fient;
    @BindView(R.id.zuoye)
    View zuoye;
    private BaseActivity activity;
    private String capturePath;
    private ProgressDialog progressDialog;
    private Uri uri;

    @BindView(R.id.feedback)
    View mFeedback;
    @BindView(R.id.reading_history)
    View mReadingHistory;

    @BindView(R.id.upload_answer)
    View mUploadAnswer;
    @BindView(R.id.upload_answer_tv_qb)
    TextView mTvQbNumber;
    @BindView(R.id.report)
    View mReport;

    @BindView(R.id.coupon)
    View mCoupon;

    @BindView(R.id.personal_center)
    View mPersonalCenter;

    @BindView(R.id.mine2_toolbar_iv_setting)
    View mV2Setting;
    @BindView(R.id.mine2_toolbar_v_msg_count)
    View mV2Messages;
    @BindView(R.id.mine2_toolbar_tv_msg_count)
    TextView mTv2MessageCount;
    @BindView(R.id.mine2_func_jifen)
    View mV2FuncJifen;
    @BindView(R.id.mine2_func_book_collec)
    View mV2FuncBooks;
    @BindView(R.id.mine2_func_friends)
    View mV2FuncFriends;
    @BindView(R.id.mine2_func_space)
    View mV2FuncPersonalCenter;
    @BindView(R.id.mine2_other_func_history)
    View mV2FuncReadHistory;
    @BindView(R.id.mine2_other_func_lock)
    View mV2FuncLock;
    @BindView(R.id.mine2_other_func_praise)
    View mV2FuncPraise;
    @BindView(R.id.mine2_other_func_feedback)
    View mV2FuncFeedback;
    @BindView(R.id.mine2_other_func_clear_cache)
    View mV2FuncClearCache;

    @BindView(R.id.mine2_userinfo_iv_avator)
    ImageView mIv2Avator;
    @BindView(R.id.mine2_userinfo_iv_vip)
    ImageView mIv2VipState;
    @BindView(R.id.mine2_userinfo_iv_qrcode)
    View mV2Qrcode;

    @BindView(R.id.mine2_fl_user_and_vip_root)
    View mVUserAndVipRoot;

    @BindView(R.id.mine2_fl_user_and_vip_root_ll_content)
    View mVLlContent;
    @BindView(R.id.mine2_fl_vip_root)
    View mV2VipRoot;
    @BindView(R.id.mine2_iv_vip_bg)
    ImageView mIv2VipBg;
    @BindView(R.id.mine2_ll_vip_expire)
    View mVVipExpireRoot;
    @BindView(R.id.mine2_tv_vip_expire)
    TextView mTv2VipExpire;
    @BindView(R.id.mine2_tv_vip_purchase)
    TextView mTv2VipPurchase;
    @BindView(R.id.mine2_other_func_report)
    View mV2FuncReport;
    @BindView(R.id.mine2_other_func_about)
    View mV2FuncAbout;
    @BindView(R.id.mine2_other_func_debug)
    View mV2FuncDebug;

    @BindView(R.id.mine2_userinfo_v_child_info)
    View mVChildInfo;
    @BindView(R.id.mine2_userinfo_v_change_child)
    View mVChangeChild;
    @BindView(R.id.mine2_userinfo_tv_child_grade)
    TextView mTvChildGrade;
    @BindView(R.id.mine2_userinfo_tv_child_nickname)
    TextView mTvChildNickname;
    @BindView(R.id.home_new2_tv_action)
    TextView mTvAction;
    @BindView(R.id.home_new2_iv_action)
    ImageView mIvAction;
    @BindView(R.id.mine2_userinfo_tv_child_school)
    TextView mTvChildSchool;
    @BindView(R.id.mine_iv_contact)
    View mIvContact;
    @BindView(R.id.mine2_other_func_child_manage)
    View mVChildManage;

    @BindView(R.id.mine2_userinfo_iv_vip_card)
    ImageView mIvVipCard;
    @BindView(R.id.mine2_userinfo_iv_organization_account)
    View mIvOrganizationAccount;

    @BindView(R.id.mine2_vp_vip_root2_vip_cards)
    ViewPager mVpVipCards;

    @BindView(R.id.mine2_fl_vip_root2)
    View mV2VipRoot2;

    @BindView(R.id.mine2_fl_user_and_vip_root_iv_bg2)
    ImageView mIvBg2;

    @BindView(R.id.mine2_other_func_coupon)
    View mVCoupon;

    private SettingGradeFragmentDialog mSettingGradeFragmentDialog;

    private int mLockStatus;
    private AlertDialog mClearCacheDialog;
    private int mVipCardWidth = 0;

    /**
     * Every field is looked up explicitly, so the annotated fields do not depend on a binder
     * having run. init calls setOnClickListener on many of these views with no null check, so each
     * id used there must exist in fragment_new_mine.
     */
    @Override
    protected void initViewBinder(View root) {
        profileImage = root.findViewById(R.id.profile_image);
        userName = root.findViewById(R.id.user_name);
        account = root.findViewById(R.id.account);
        school = root.findViewById(R.id.school);
        geren_setting = root.findViewById(R.id.geren_setting);
        rcode = root.findViewById(R.id.rcode);
        task = root.findViewById(R.id.task);
        keep = root.findViewById(R.id.keep);
        friend = root.findViewById(R.id.friend);
        setting = root.findViewById(R.id.setting);
        fient = root.findViewById(R.id.fient);
        zuoye = root.findViewById(R.id.zuoye);
        meney = root.findViewById(R.id.meney);
        selfSetting = root.findViewById(R.id.self_setting);
        mFeedback = root.findViewById(R.id.feedback);
        mReadingHistory = root.findViewById(R.id.reading_history);
        mUploadAnswer = root.findViewById(R.id.upload_answer);
        mTvQbNumber = root.findViewById(R.id.upload_answer_tv_qb);
        mCoupon = root.findViewById(R.id.coupon);
        mPersonalCenter = root.findViewById(R.id.personal_center);
        mPaymentPage = root.findViewById(R.id.payment_test);
        mReport = root.findViewById(R.id.report);
        mV2Setting = root.findViewById(R.id.mine2_toolbar_iv_setting);
        mV2Messages = root.findViewById(R.id.mine2_toolbar_v_msg_count);
        mTv2MessageCount = root.findViewById(R.id.mine2_toolbar_tv_msg_count);
        mV2FuncJifen = root.findViewById(R.id.mine2_func_jifen);
        mV2FuncBooks = root.findViewById(R.id.mine2_func_book_collec);
        mV2FuncFriends = root.findViewById(R.id.mine2_func_friends);
        mV2FuncPersonalCenter = root.findViewById(R.id.mine2_func_space);
        mV2FuncReadHistory = root.findViewById(R.id.mine2_other_func_history);
        mV2FuncLock = root.findViewById(R.id.mine2_other_func_lock);
        mV2FuncPraise = root.findViewById(R.id.mine2_other_func_praise);
        mV2FuncFeedback = root.findViewById(R.id.mine2_other_func_feedback);
        mV2FuncClearCache = root.findViewById(R.id.mine2_other_func_clear_cache);
        mIv2Avator = root.findViewById(R.id.mine2_userinfo_iv_avator);
        mIv2VipState = root.findViewById(R.id.mine2_userinfo_iv_vip);
        mV2Qrcode = root.findViewById(R.id.mine2_userinfo_iv_qrcode);
        mVUserAndVipRoot = root.findViewById(R.id.mine2_fl_user_and_vip_root);
        mV2VipRoot = root.findViewById(R.id.mine2_fl_vip_root);
        mIv2VipBg = root.findViewById(R.id.mine2_iv_vip_bg);
        mVVipExpireRoot = root.findViewById(R.id.mine2_ll_vip_expire);
        mTv2VipExpire = root.findViewById(R.id.mine2_tv_vip_expire);
        mTv2VipPurchase = root.findViewById(R.id.mine2_tv_vip_purchase);
        mV2FuncReport = root.findViewById(R.id.mine2_other_func_report);
        mV2FuncAbout = root.findViewById(R.id.mine2_other_func_about);
        mV2FuncDebug = root.findViewById(R.id.mine2_other_func_debug);
        mVChildInfo = root.findViewById(R.id.mine2_userinfo_v_child_info);
        mVChangeChild = root.findViewById(R.id.mine2_userinfo_v_change_child);
        mTvChildGrade = root.findViewById(R.id.mine2_userinfo_tv_child_grade);
        mTvChildNickname = root.findViewById(R.id.mine2_userinfo_tv_child_nickname);
        mTvAction = root.findViewById(R.id.home_new2_tv_action);
        mIvAction = root.findViewById(R.id.home_new2_iv_action);
        mTvChildSchool = root.findViewById(R.id.mine2_userinfo_tv_child_school);
        mIvContact = root.findViewById(R.id.mine_iv_contact);
        mVChildManage = root.findViewById(R.id.mine2_other_func_child_manage);
        mIvVipCard = root.findViewById(R.id.mine2_userinfo_iv_vip_card);
        mIvOrganizationAccount = root.findViewById(R.id.mine2_userinfo_iv_organization_account);

        mVpVipCards = root.findViewById(R.id.mine2_vp_vip_root2_vip_cards);
        mV2VipRoot2 = root.findViewById(R.id.mine2_fl_vip_root2);
        mIvBg2 = root.findViewById(R.id.mine2_fl_user_and_vip_root_iv_bg2);
        mVLlContent = root.findViewById(R.id.mine2_fl_user_and_vip_root_ll_content);
        mVCoupon = root.findViewById(R.id.mine2_other_func_coupon);
    }

    @Override
    protected void init() {
        // Paired with unregister in onDestroy. EventBus throws if the same subscriber registers
        // twice, so init must run only once per fragment instance.
        EventBus.getDefault().register(this);
        profileImage.setOnClickListener(this);
        geren_setting.setOnClickListener(this);
        rcode.setOnClickListener(this);
        task.setOnClickListener(this);
        friend.setOnClickListener(this);
        keep.setOnClickListener(this);
        setting.setOnClickListener(this);
        fient.setOnClickListener(this);
        zuoye.setOnClickListener(this);
        selfSetting.setOnClickListener(this);
        meney.setOnClickListener(this);
        mCoupon.setOnClickListener(this);
        // When logged in, user views are filled only after the user fetch succeeds; on failure
        // they keep their layout defaults. When logged out, the placeholder state is drawn
        // straight away.
        if (MyApp.hasLogin) {
            UserManager.getInstance().getUser(new OnRequestListener<User>() {
                @Override
                public void onSuccess(User user) {
                    initDataFromProvider();
                }

                @Override
                public void onFailure(String error) {
                }
            });
        } else {
            initDataWhenUnlogin();
        }
        mFeedback.setOnClickListener(this);
        mReadingHistory.setOnClickListener(this);
        // mUploadAnswer and mReport get their own listeners instead of this fragment, so the
        // switch in onClick never sees them.
        mUploadAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkLogin(true);
            }
        });
        mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                startActivity(intent);
            }
        });
        // Order matters. initParentLock runs after initFuncs and replaces the listener initFuncs
        // put on mV2FuncLock. preInitVipBgLayout paints from the cached config at once, while the
        // two fetch-based calls finish later.
        fetchAwardQb();
        initFuncs();
        initMessageInfo();
        initParentLock();
        initUserInfoVipBGLayout();

        preInitVipBgLayout();
        initWeixinContact();
        initVipCards();
    }

    private void initWeixinContact() {
        final Config config = ConfigProvider.getInstance().getConfigInternal();
        // A missing config hides the contact button.
        boolean isShow = config != null && config.show_qywx > 0;
        mIvContact.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Set once a VipInfoValidatedEvent arrives. After that, preInitVipBgLayout stops painting from
     * the cached config so it cannot overwrite fetched VIP state.
     */
    private boolean mVipInfoValidated = false;

    /**
     * Paints the VIP header from the cached config flag only; the expiry text is a "fetching"
     * message until real VIP info comes in. Does nothing when there is no cached config.
     */
    private void preInitVipBgLayout() {
        if (mVipInfoValidated) {
            return;
        }
        final Config config = ConfigProvider.getInstance().getConfigInternal();
        if (config != null) {
            final boolean vipConfig = config.is_vip > 0;
            mIv2VipState.setVisibility(vipConfig ? View.VISIBLE : View.GONE);
            mIv2VipBg.setImageResource(vipConfig ? R.drawable.img_mine_user_level_vip : R.drawable.img_mine_user_level_normal);
            mTv2VipExpire.setTextColor(vipConfig ? mVipLevelTextColor : mNormalLevelTextColor);

            String msg = "";
            if (vipConfig) {
                mTv2VipPurchase.setText("立即续费");
                mTv2VipPurchase.setTextColor(mVipLevelBtnColor);
                msg = "到期时间：获取中...";
            } else {
                if (!MyApp.hasLogin) {
                    mTv2VipPurchase.setText("请先登录");
                    msg = "请先登录！";
                } else {
                    mTv2VipPurchase.setText("立即开通");
                    msg = "您还不是黄金会员哦！";
                }
                mTv2VipPurchase.setTextColor(mNormalLevelBtnColor);
            }
            mTv2VipExpire.setText(msg);
        }
    }

    private void initUserInfoVipBGLayout() {
        // Layout runs on both success and failure. On failure, initUserInfoVipBGLayout2 works from
        // whatever config is cached, or the one-card default when there is none.
        ConfigProvider.getInstance().fetchConfig(true, new com.fenledex.jj.interf.OnRequestListener<Config>() {
            @Override
            public void onSuccess(Config config, boolean isRefresh) {
                initUserInfoVipBGLayout2();
            }

            @Override
            public void onFailure(String error, boolean retry) {
                initUserInfoVipBGLayout2();
            }
        });
    }

    /**
     * Sizes the card strip at a 320:120 width-to-height ratio. With one card, or two cards for a
     * high grade (where initVipCardViewPager drops type 1), the card spans the width minus 16dp on
     * each side. Otherwise it uses 85% of the width. Example: width 1080px at density 3 gives
     * (1080 - 96) * 120 / 320 = 369px; at 85% it gives 918 * 120 / 320 = 344px.
     */
    private void initUserInfoVipBGLayout2() {
        int screenSize = ScreenUtilsKt.windowWidth(this);
        // The window width can be zero before the fragment is attached, so fall back to the screen
        // width.
        if (screenSize <= 0) {
            screenSize = ScreenUtilsKt.screenWidth(this);
        }
        Logger.d("screenSize = " + screenSize);
        if (screenSize < 0) {
            return;
        }

        final int gradeId = UserManager.getInstance().getChildGradeId();
        // A grade id of 10 or more counts as high grade here, in initVipCardViewPager and in
        // initChildVipCard. Keep all three in step.
        boolean isHighGrade = gradeId >= 10;
        // The params object read from mV2VipRoot2 is changed in place.
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mV2VipRoot2.getLayoutParams();
        if (lp != null) {
            final Config config = ConfigProvider.getInstance().getConfigInternal();
            // With no config or no card list, this assumes one card.
            int size = 1;
            if (config != null && config.vip_cards != null) {
                size = config.vip_cards.size();
            }
            if (size == 1) {
                int px16 = ScreenUtil.dp2px(16);
                int w = (int) ((screenSize - px16 * 2) * 1.0f);
                lp.height = (int) (((w) * 120f) / 320f);
            } else {
                if (size == 2 && isHighGrade) {
                    int px16 = ScreenUtil.dp2px(16);
                    int w = (int) ((screenSize - px16 * 2) * 1.0f);
                    lp.height = (int) (((w) * 120f) / 320f);
                } else {
                    float w = screenSize * 0.85f;
                    lp.height = (int) (((w) * 120f) / 320f);
                }
            }
            mV2VipRoot.setLayoutParams(lp);
        }
        // Let the root wrap its content, then fix it to the content's measured height after the
        // next layout pass. The height is only applied when positive, so an unmeasured pass does
        // not collapse the header.
        ViewUtils.INSTANCE.wrapHeightContent(mVUserAndVipRoot);

        mVUserAndVipRoot.requestLayout();
        mVLlContent.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup.LayoutParams layoutParams = mVUserAndVipRoot.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = mVLlContent.getMeasuredHeight();
                    if (layoutParams.height > 0) {
                        mVUserAndVipRoot.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    /**
     * Rotation or a window resize changes the width, so recompute the header height and resize an
     * open clear-cache dialog to 3/4 of the window. Example: 1080px gives 810px.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int windowWidth = ScreenUtilsKt.windowWidth(this);
        if (windowWidth <= 0) {
            windowWidth = ScreenUtilsKt.screenWidth(this);
        }
        initUserInfoVipBGLayout();

        if (mClearCacheDialog != null && mClearCacheDialog.isShowing()) {
            DialogUtils.INSTANCE.updateWidth(mClearCacheDialog, windowWidth * 3 / 4);
        }
    }

    /**
     * Posted so that mV2VipRoot has a measured width. The expiry label starts halfway across. The
     * background keeps a 686:252 ratio capped at 138dp. Example: width 1200px at density 3 gives
     * 440px, which is capped to 414px.
     */
    private void initViExpireLayout() {
        mV2VipRoot.post(new Runnable() {
            @Override
            public void run() {
                int width = mV2VipRoot.getMeasuredWidth();
                ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) mVVipExpireRoot.getLayoutParams();
                if (lps != null && width > 0) {
                    lps.leftMargin = width / 2;
                    mVVipExpireRoot.setLayoutParams(lps);
                }

                ViewGroup.LayoutParams bgLps = mIv2VipBg.getLayoutParams();
                if (bgLps != null) {
                    bgLps.width = width;
                    bgLps.height = Math.min((int) (((width * 1.0f) / 686) * 252), ScreenUtil.dp2px(138));
                    mIv2VipBg.setLayoutParams(bgLps);
                }
            }
        });
    }

    /**
     * Builds a new pager adapter, so previously delivered VipInfo is dropped. Card 0 then falls
     * back to config.is_vip until the next fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigFetched(OnConfigFetchedEvent ev) {
        initMessageInfo();
        initWeixinContact();
        initVipCardViewPager();
    }

    private void initMessageInfo() {
        initMsg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRead(ReadMessageEvent ev) {
        initMsg();
    }

    /**
     * The count text is only rewritten when positive. INVISIBLE instead of GONE keeps the badge's
     * space so the toolbar does not shift.
     */
    private void initMsg() {
        int msg = MessageManager.getInstance().getUnReadMessage();
        if (msg > 0) {
            mTv2MessageCount.setText(Integer.toString(msg));
        }
        mTv2MessageCount.setVisibility(msg > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void initFuncs() {
        mIv2VipBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from FastClickChecker drops the click. Most entries pass 400,
                // mVChangeChild passes 300, and the no-argument calls use the checker's own
                // default.
                if (FastClickChecker.check(400)) {
                    return;
                }
                toVipCenterPage();
            }
        });
        mTv2VipPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                toVipCenterPage();
            }
        });
        mV2FuncBooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                toCollecPage();
            }
        });
        mV2FuncClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                clearCache();
            }
        });
        mV2FuncFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                toFeedbackPage();
            }
        });
        mV2FuncFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                toFriendPage();
            }
        });
        mV2FuncJifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                toJifenPage();
            }
        });
        mV2FuncLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                toLockPage();
            }
        });
        mV2FuncPersonalCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                toPersonalCenterPage();
            }
        });
        mV2FuncPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                toAppStore();
            }
        });
        mV2FuncReadHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                // Anonymous users may open reading history unless the config sets need_login > 0.
                // With no cached config they are let through.
                if (!MyApp.hasLogin) {
                    Config config = ConfigProvider.getInstance().getConfigInternal();
                    if (config != null && config.need_login > 0) {
                        ToastUtil.toastCS("请先登陆", false);
                        ActivityUtils.open(getActivity(), AccountLoginActivity.class);
                        return;
                    }
                }
                toReadingHistoryPage();
            }
        });
        mV2Qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                toSharePage();
            }
        });
        mV2Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                toSettingPage();
            }
        });
        mV2Messages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                toMessagePage();
            }
        });
        mIv2Avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                toSelfSettingPage();
            }
        });
        mTvChildNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                changeChild();
            }
        });
        mVChangeChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickChecker.check(300)) {
                    return;
                }
                editChildInfo();
            }
        });
        mV2FuncReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                toReportPage();
            }
        });
        mV2FuncAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(400)) {
                    return;
                }
                toAboutPage();
            }
        });

        // The debug entry is always hidden here. The listener is still attached so the view works
        // if made visible.
        mV2FuncDebug.setVisibility(View.GONE);
        mV2FuncDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                toDebugPage();
            }
        });

        mIvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                contact();
            }
        });

        mVChildManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickChecker.check()) {
                    return;
                }
                changeChild();
            }
        });
        mVCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                // checkLogin already opens the login page when logged out, so no toast is shown
                // here.
                if (checkLogin(true)) {
                    Intent intent = new Intent(getActivity(), NewCouponActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    private void toDebugPage() {
        startActivity(new Intent(getActivity(), TestActivity.class));
    }

    /**
     * The loading dialog is dismissed on every path. A null result is treated like a failure.
     */
    private void contact() {
        final AlertDialog mLoading = DialogFactory.loading2().message("请稍候").show(getActivity());
        VipHelper.getInstance().fetchQywx(new OnRequestListener<CoInfo>() {
            @Override
            public void onSuccess(CoInfo result) {
                if (result != null) {
                    WeixinUtils.INSTANCE.contact(getActivity(), result.corpId, result.url);
                } else {
                    ToastUtil.toast("获取客服信息失败");
                }
                DialogFactory.dismiss(mLoading);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.toast("获取客服信息失败");
                DialogFactory.dismiss(mLoading);
            }
        });
    }

    /**
     * Opens ChildManageActivity with action 3. The avatar id is -1 when there is no current child.
     */
    private void editChildInfo() {
        final Child child = UserManager.getInstance().getChild();
        Intent intent = new Intent(getActivity(), ChildManageActivity.class);
        intent.putExtra("action", 3);
        intent.putExtra("avatar_id", child != null ? child.head_id : -1);
        intent.putExtra("nickname", UserManager.getInstance().getChildNickname(child));
        startActivity(intent);
    }

    /**
     * A logged-in user with no child loaded yet gets a "please retry" toast instead of the
     * chooser.
     */
    private void changeChild() {
        if (!MyApp.hasLogin) {
            ToastUtil.showToast(getActivity(), "请先登录");
            startActivity(new Intent(getActivity(), AccountLoginActivity.class));
        } else {
            Child child = UserManager.getInstance().getChild();
            if (child == null) {
                ToastUtil.toastCS("正在获取孩子信息,请稍后再试", false);
            } else {
                startActivity(new Intent(getActivity(), ChooseChildActivity.class));
            }
        }
    }

    /**
     * checkLogin(true) has already started LoginActivity when this returns false, so the toast
     * shows over the login page. The other to*Page methods follow the same pattern.
     */
    private void toVipCenterPage() {
        boolean isSuccess = checkLogin(true);
        if (isSuccess) {
            Intent intent = new Intent(getActivity(), VipCenterActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.toast("请先登录");
        }
    }

    private void toMessagePage() {
        boolean isSuccess = checkLogin(true);
        if (isSuccess) {
            Intent intent = new Intent(getActivity(), Message3Activity.class);
            getActivity().startActivity(intent);
        } else {
            ToastUtil.toast("请先登录");
        }
    }

    private void goToPaymentPage() {

    }

    private void goToPersonalCenter() {

    }

    private void toPersonalCenterPage() {
        boolean isSuccess = checkLogin(true);
        if (isSuccess) {
        } else {
            ToastUtil.toast("请先登录");
        }
    }

    private void toCollecPage() {
        boolean isSuccess = checkLogin(true);
        if (isSuccess) {
            Intent intent = new Intent(getActivity(), Collection2Activity.class);
            // The extra key ends in a space; the receiving side must use the identical string.
            intent.putExtra("position ", 0);
            startActivity(intent);
        } else {
            ToastUtil.toast("请先登录");
        }
    }

    private void showSettingGradeDialog() {
        boolean isSuccess = checkLogin(true);
        if (isSuccess) {
            showSubjectDialog();
        } else {
            ToastUtil.toast("请先登录");
        }
    }

    private void toSettingPage() {
        startActivity(new Intent(getActivity(), SystemSettingActivity.class));
    }

    private void toReportPage() {
        startActivity(new Intent(getActivity(), ReportActivity.class));
    }

    private void toAboutPage() {
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    private void toSelfSettingPage() {
        if (checkLogin(true)) {
            startActivity(new Intent(getActivity(), SelfSettingNewActivity.class));
        } else {
            ToastUtil.toast("请先登录");
        }
    }

    private void toSharePage() {
        if (checkLogin(true)) {
            startActivity(new Intent(getActivity(), ScannerToLoadActivity.class));
        } else {
            ToastUtil.toast("请先登录");
        }
    }

    private void toFriendPage() {
        boolean isSuccess = checkLogin(true);
        if (isSuccess) {
        } else {
            ToastUtil.toast("请先登录");
        }
    }

    private void toLockPage() {
    }

    private void toReadingHistoryPage() {
        startActivity(new Intent(getActivity(), ReadingHistoryActivity.class));
    }

    private void toAppStore() {
        try {
            String pkg = "com.fenledex.jj";
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + pkg);
            Intent goMarket = new Intent(Intent.ACTION_VIEW,
                    uri);
            String channel = "";
            if (!TextUtils.isEmpty(channel)) {
                goMarket.setPackage(channel);
            }
            goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goMarket);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void toJifenPage() {
        boolean isSuccess = checkLogin(true);
        if (isSuccess) {
            startActivity(new Intent(getActivity(), WalletActivity.class));
        } else {
            ToastUtil.toast("请先登录");
        }
    }

    private void toFeedbackPage() {
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    private void toClearCachePage() {
        startActivity(new Intent(getActivity(), CleanCacheActivity.class));
    }

    /**
     * Dev builds open the cache screen and clear NewVersionBookHelper's preferences with no
     * prompt. Other builds ask for confirmation first. mClearCacheDialog is kept so
     * onConfigurationChanged can resize it while shown.
     */
    private void clearCache() {
        if (AppInfoProvider.getInstance().devVersion()) {
            toClearCachePage();
            NewVersionBookHelper.clearSp();
        } else {
            mClearCacheDialog = DialogFactory.notice()
                    .message("确定清除缓存?")
                    .leftButton("取消", null)
                    .rightButton("确定", new Runnable() {
                        @Override
                        public void run() {
                            // Glide requires clearDiskCache off the main thread and clearMemory on
                            // it, hence the split.
                            TaskManager.getInstance().addTask(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.get(MyApp.getAppContext()).clearDiskCache();
                                }
                            });
                            Glide.get(MyApp.getAppContext()).clearMemory();
                            HttpCacheManagerProxy.clearCache();

                            ToastUtil.toast("清空缓存成功!");

                            mClearCacheDialog = null;
                        }
                    })
                    .leftButtonColor(Color.parseColor("#FF6666"))
                    .show(getActivity());
        }
    }

    /**
     * Three states. Logged in with a child shows grade, school and avatar. Logged in without a
     * loaded child hides the info block. Logged out shows the login prompt and default avatar.
     * Each call with a child also re-requests the evening-nursery card.
     */
    private void initUserInfo2() {
        if (MyApp.hasLogin) {
            Child child = UserManager.getInstance().getChild();
            if (child != null) {
                refreshChildVipCard();
                String gradeStr = UserManager.getInstance().getGradeName(child.gradeid);
                mTvChildGrade.setText(gradeStr);
                // A school id above zero means the profile has a school. Otherwise the grade is
                // hidden and the action invites the user to fill it in.
                if (child.schoolid > 0) {
                    mTvChildGrade.setVisibility(View.VISIBLE);
                    mTvChildSchool.setText(child.schoolname);

                    mTvAction.setText("修改");
                    mIvAction.setImageResource(R.drawable.icon_modify_16);
                } else {
                    mTvChildGrade.setVisibility(View.GONE);
                    mTvChildSchool.setText("请完善学校信息");

                    mTvAction.setText("去填写");
                    mIvAction.setImageResource(R.drawable.icon_more_16);
                }

                String childName = UserManager.getInstance().getChildNickname(child);
                mTvChildNickname.setText(childName);
                final int avatarRes = UserManager.getInstance().getHeadRes(child.head_id);
                Glide.with(this).load(avatarRes).into(mIv2Avator);
                mVChildInfo.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the layout height stable while the child is still loading.
                mVChildInfo.setVisibility(View.INVISIBLE);
                mTvChildNickname.setText("其他");
                mIvVipCard.setVisibility(View.GONE);
            }
        } else {
            mVChildInfo.setVisibility(View.INVISIBLE);
            mIvVipCard.setVisibility(View.GONE);
            mTvChildNickname.setText("请先登录");
            // The adapter keeps its cached VipInfo, but instantiateItem also checks
            // MyApp.hasLogin, so redrawn cards show as non-VIP.
            if (mVipCardPagerAdapter != null) {
                mVipCardPagerAdapter.logout();
            }
            Glide.with(this).load(R.drawable.me_icon_top_avatar)
                    .into(mIv2Avator);
        }
    }

    private int mVipLevelTextColor = Color.parseColor("#FF4E2700");//温暖咖啡色
    private int mNormalLevelTextColor = Color.parseColor("#FF333333");//正常内容黑色
    private int mVipLevelBtnColor = Color.parseColor("#FFFEF1DE");//温暖白色
    private int mNormalLevelBtnColor = Color.parseColor("#FFFEFEFE");//基础白色

    /**
     * Only the badge depends on the flag.
     */
    private void initUserLevel(boolean isVip, String expTime) {
        mIv2VipState.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }

    private void initParentLock() {
        // The stored value must be an Integer, or the cast throws. 2 is used when nothing is
        // stored.
        mLockStatus = SpUtil.get(MyApp.getAppContext(), "lock_status", 2);
        mV2FuncLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener replaces the one initFuncs set on mV2FuncLock and has no
                // fast-click check.
                if (!checkLogin(true)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ParentLockActivity.class);
                intent.putExtra("page_type", 3);
                startActivity(intent);
            }
        });
    }

    private void initDataWhenUnlogin() {
        initUserInfo2();
        initMessageInfo();
        initUserLevel(false, "");
    }

    private int mPaddingTopForImmer = 0;

    // 记录沉浸式模式下的顶部内边距
    public void adjustPadding(int padding) {
        mPaddingTopForImmer = padding;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_mine, container, false);
    }

    @Override
    protected void initToolBar() {

    }

    private boolean onPaused = false;

    @Override
    public void onPause() {
        super.onPause();
        onPaused = true;

    }

    @Override
    public void onDestroy() {
        // Matches the register call in init. Events keep arriving until here, including after
        // onDestroyView.
        EventBus.getDefault().unregister(this);

        super.onDestroy();

    }

    /**
     * Returns the login state at call time, so it stays false even after LoginActivity has been
     * started.
     */
    private boolean checkLogin(boolean jump2LoginActivity) {
        if (!MyApp.hasLogin && jump2LoginActivity) {
            startActivity(new Intent(getActivity(), AccountLoginActivity.class));
        }
        return MyApp.hasLogin;
    }

    /**
     * Click handler for the views wired in init, all behind one fast-click check. Several branches
     * only enforce login and start nothing.
     */
    @Override
    public void onClick(View view) {

        if (FastClickChecker.check()) {
            return;
        }
        switch (view.getId()) {
            case R.id.geren_setting: {
                if (checkLogin(true)) {


                }
                break;
            }
            case R.id.setting: {

                tendToTargetAct(SystemSettingActivity.class);
                break;

            }

            case R.id.keep: {
                if (checkLogin(true)) {

                }
                break;
            }
            case R.id.rcode: {
                if (checkLogin(true)) {

                    tendToTargetAct(ScannerToLoadActivity.class);
                }
                break;
            }
            case R.id.friend: {
                if (checkLogin(true)) {

                }
                break;
            }

            case R.id.self_setting: {
                if (!checkLogin(true)) {
                    return;
                }

                tendToTargetAct(SelfSettingNewActivity.class);
                break;
            }

            case R.id.meney: {
                if (checkLogin(true)) {
                }
                break;
            }

            case R.id.task: {


                if (checkLogin(true)) {

                }
                break;
            }

            case R.id.fient: {
                if (!checkLogin(true)) {
                    return;
                }
                showInvestFriendDialog();

                break;
            }

            case R.id.zuoye: {

                if (checkLogin(true)) {

                }
                break;
            }

            case R.id.logout: {
                if (!checkLogin(true)) {
                    return;
                }
                // The confirming action sits on the negative button and "cancel" on the positive
                // one.
                DialogUtil.getInstance().CreateDialog(getActivity(),
                        "确定退出").setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // hasLogin is cleared before the session data and before
                                // LoginOutEvent is posted, so subscribers see the logged-out
                                // state.
                                MyApp.hasLogin = false;
                                SpUtil.put(getActivity(), "token", "token");
                                UserManager.getInstance().clear();
                                VideoNeedStatusUpdateService.clean();
                                HttpManager.getInstance().clearCookie();
                                EventBus.getDefault().post(new LoginOutEvent());
                            }
                        }).setPositiveButton("取消", null)
                        .show();

                break;
            }

            case R.id.payment_test: {
                if (!checkLogin(true)) {
                    return;
                }
                goToPaymentPage();
                break;
            }
            case R.id.personal_center: {
                if (!checkLogin(true)) {
                    return;
                }
                goToPersonalCenter();
                break;
            }

            case R.id.feedback: {
                if (checkLogin(true)) {
                }
                break;
            }

            case R.id.reading_history: {
                tendToTargetAct(ReadingHistoryActivity.class);
                break;
            }
            case R.id.coupon: {
                checkLogin(true);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void headIconHasChanged(HeadChangedEvent event) {
        mHeadIconChenged = true;
    }

    private boolean mHeadIconChenged = false;

    /**
     * expire_time is in seconds and is multiplied by 1000 for formatting. The user counts as VIP
     * only when the flag is set and expiry is still in the future.
     */
    private void onVipInfoFetched(VipInfo vipInfo) {
        final long nowTs = System.currentTimeMillis() / 1000;
        final long expTs = vipInfo.expire_time;
        final String formatStr = DateUtil.parseToString(expTs * 1000, "yyyy.MM.dd");
        initUserLevel(expTs > nowTs && vipInfo.is_vip > 0, formatStr);

        if (mVipCardPagerAdapter != null) {
            mVipCardPagerAdapter.changeVipInfo(vipInfo);
        }
    }

    private void fetchVipInfos() {
        VipHelper.getInstance().fetchVipInfo2(new OnRequestListener<VipInfo>() {
            @Override
            public void onSuccess(VipInfo vipInfo) {
                onVipInfoFetched(vipInfo);
            }

            // A failed fetch leaves the current VIP display as it is.
            @Override
            public void onFailure(String reason) {

            }
        }, false);
    }

    /**
     * Stops preInitVipBgLayout from painting cached state once server VIP data is known.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipInfoValidated(VipInfoValidatedEvent ev) {
        Logger.d("MineNewFragment onVipInfoValidated");
        mVipInfoValidated = true;
        fetchVipInfos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveningNurseryVipInfoValidated(EveningNurseryVipInfoValidatedEvent ev) {
        Logger.d("MineNewFragment onVipInfoValidated");
        refreshChildVipCard();
    }

    /**
     * Called from onResume, init and several events, so it re-renders and refetches on every call.
     */
    public void initDataFromProvider() {
        initUserInfo2();
        fetchVipInfos();
    }

    public void refreshData() {
        initDataFromProvider();
    }

    public void refreshScore() {
        UserManager.getInstance().getUser(new OnRequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                refreshData();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    private void tendToTargetAct(Class mclass) {

        startActivity(new Intent(getActivity(), mclass));

    }

    private ChooseDialog chooseDialog;

    private void initDialog() {
        if (chooseDialog == null) {
            chooseDialog = new ChooseDialog(getActivity(),
                    new ChooseDialog.ChooseListener() {
                        @Override
                        public void chooseCamera() {
                        }

                        @Override
                        public void choosePhoto() {

                        }
                    });
        }
        chooseDialog.show();
    }

    /**
     * The invite dialog is shown by whoever handles this event, not by this fragment.
     */
    private void showInvestFriendDialog() {
        EventBus.getDefault().post(new ShowInvestFriendDialogEvent("http://www.share-host.example/html5new/2.0/daan"));
    }

    /**
     * A finished third-party login cancels any logout still waiting for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThirdLoginFinishedEvent event) {
        logout = false;
        mFetchingQb = false;
    }

    private boolean logout = false;

    /**
     * The logout is deferred. The next onResume posts LoginOutEvent and draws the logged-out
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginOut2Event event) {
        logout = true;
    }

    public void fetchAwardQb() {
    }

    private void showSubjectDialog() {
        if (mSettingGradeFragmentDialog == null) {
            mSettingGradeFragmentDialog = new SettingGradeFragmentDialog();
            mSettingGradeFragmentDialog.setOnItemClickListener(new OnItemClickListener<GradeEntity>() {
                @Override
                public void onItemClick(GradeEntity gradeEntity, int position) {
                    settingGrage(gradeEntity);
                }
            });
        }
        // The child's grade id is passed straight to the dialog as the selected grade.
        int gradeIndex = UserManager.getInstance().getChildGradeId();
        mSettingGradeFragmentDialog.setChoosedGrade(gradeIndex);
        mSettingGradeFragmentDialog.show(getFragmentManager(), "setting_grade_dialog");
    }

    /**
     * On success the grade is stored in UserManager and preferences before UserInfoChangedEvent is
     * posted, so subscribers, including this fragment, read the new value.
     */
    private void settingGrage(final GradeEntity grade) {
        UserInfoSetter.setGrade(grade.mGradeIndex, new com.fenledex.jj.interf.OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                ToastUtil.toast("设置年级成功!");
                UserManager.getInstance().setChildGradeId(grade.mGradeIndex);
                SpUtil.put(MyApp.getAppContext(), "gradeid", grade.mGradeIndex);
                EventBus.getDefault().post(new UserInfoChangedEvent());
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                ToastUtil.toast("设置年级失败:" + errMsg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(UserInfoChangedEvent ev) {
        // Any Throwable from rendering is swallowed so one bad event cannot crash the subscriber.
        try {
            initDataFromProvider();
        } catch (Throwable throwable) {

        }
    }

    /**
     * A pending logout takes priority. Otherwise the screen re-renders from the current login
     * state on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        onPaused = false;
        if (logout) {
            logout = false;
            EventBus.getDefault().post(new LoginOutEvent());
            initDataWhenUnlogin();
        } else if (MyApp.hasLogin) {
            initDataFromProvider();
        } else {
            initDataWhenUnlogin();
        }
        fetchAwardQb();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoRefreshCompleted(UserInfoRefreshCompletedEvent event) {
        initDataFromProvider();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildAdded(UserManager.ChildAddedEvent addedEvent) {
        // Only the first child changes what is shown; adding more does not change the current
        // child.
        if (UserManager.getInstance().childSize() <= 1) {
            initUserInfo2();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildUpdatedEvent(UserManager.ChildUpdatedEvent ev) {
        initUserInfo2();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildChangedEvent(UserManager.ChildChangedEvent ev) {
        initUserInfo2();
    }


    private void initVipCards() {
        ConfigProvider.getInstance().fetchConfig(true, new com.fenledex.jj.interf.OnRequestListener<Config>() {
            @Override
            public void onSuccess(Config config, boolean isRefresh) {
                initVipCardViewPager();
            }

            @Override
            public void onFailure(String error, boolean retry) {
                initVipCardViewPager();
            }
        });
    }

    /**
     * Copies the configured card types so removing one does not change the config list.
     * remove(Integer.valueOf(1)) removes the value 1, not the element at index 1. A new adapter is
     * created on every call.
     */
    private void initVipCardViewPager() {
        final Config config = ConfigProvider.getInstance().getConfigInternal();
        final int gradeId = UserManager.getInstance().getChildGradeId();
        boolean hide = gradeId >= 10;
        List<Integer> vipCards = new ArrayList<>();
        if (config != null && config.vip_cards != null) {
            vipCards.addAll(config.vip_cards);
            if (hide) {
                vipCards.remove(Integer.valueOf(1));
            }
        }
        // 16dp side padding plus an 8dp page margin let neighbouring cards show at the edges.
        int padding = ScreenUtil.dp2px(16);
        mVpVipCards.setPageMargin(padding / 2);
        mVpVipCards.setPadding(padding, 0, padding, 0);
        mVipCardPagerAdapter = new VipCardPagerAdapter(vipCards);
        mVpVipCards.setAdapter(mVipCardPagerAdapter);
        boolean isOrganization = config != null && config.role_type > 0;
        mIvOrganizationAccount.setVisibility(isOrganization ? View.VISIBLE : View.GONE);
    }

    private void refreshChildVipCard() {
        EveningNurseryCardHelper.getInstance().fetchInfo2(new OnRequestListener<VipInfo>() {
            @Override
            public void onSuccess(VipInfo vipInfo) {
                initChildVipCard(vipInfo);
            }

            @Override
            public void onFailure(String reason) {

            }
        }, false);
    }

    /**
     * The evening-nursery badge follows is_vip but is always hidden for high grades. With two
     * configured cards, the pager list is brought in line with the grade: type 1 is restored for
     * lower grades and removed for high ones. The header height is then recomputed because it
     * depends on the card count.
     */
    private void initChildVipCard(VipInfo vipInfo) {
        boolean isVip = vipInfo.is_vip > 0;
        mIvVipCard.setVisibility(isVip ? View.VISIBLE : View.GONE);
        boolean isHighGrade = UserManager.getInstance().getChildGradeId() >= 10;
        if (isHighGrade) {
            mIvVipCard.setVisibility(View.GONE);
        }
        final Config config = ConfigProvider.getInstance().getConfigInternal();
        int size = config != null && config.vip_cards != null ? config.vip_cards.size() : 0;
        if (size == 2) {
            // 按年级决定是否显示会员卡
            List<Integer> cards = new ArrayList<>();
            if (mVipCardPagerAdapter != null) {
                List<Integer> vipCards = mVipCardPagerAdapter.getVipCards();
                if (vipCards != null && vipCards.size() > 0) {
                    cards.addAll(vipCards);
                }
            }
            if (cards.size() == 1 && !isHighGrade) {
                initUserInfoVipBGLayout2();
                if (mVipCardPagerAdapter != null) {
                    mVipCardPagerAdapter.showVipCard();
                }
            }
            if (cards.size() == 2 && isHighGrade) {
                initUserInfoVipBGLayout2();
                if (mVipCardPagerAdapter != null) {
                    mVipCardPagerAdapter.hideVipCard();
                }
            }
        }
        // showVipCard and hideVipCard do not notify the adapter. This call does, so it must stay
        // after them.
        if (mVipCardPagerAdapter != null) {
            mVipCardPagerAdapter.changeVipCardInfo(vipInfo);
        }
    }

    private VipCardPagerAdapter mVipCardPagerAdapter;

    /**
     * Pages for the configured card types. Type 0 is the main VIP card and any other value is the
     * evening-nursery card. getItemPosition returns POSITION_NONE so every notifyDataSetChanged
     * rebuilds all pages with fresh expiry text.
     */
    private class VipCardPagerAdapter extends PagerAdapter {

        private final int VIP_EXP_TEXT_COLOR = Color.parseColor("#FF4E2700");
        private final int EVENING_NURSERY_VIP_EXP_TEXT_COLOR = Color.parseColor("#FF0396FF");
        private VipInfo mVipInfo;
        private VipInfo mEveningNurseryVipInfo;

        private static final int VIP_YES = R.drawable.card_me_goldvip;
        private static final int VIP_NON = R.drawable.card_me_nonvip;
        private static final int EVENING_NURSERY_VIP_YES = R.drawable.card_me_studycard_blue;
        private static final int EVENING_NURSERY_VIP_NON = R.drawable.card_me_studycard_grey;
        private int mVipMarginTop;
        private int mEveningNurseryVipMarginTop;
        private int mCardMarginLeft;
        private List<Integer> vipCards;

        public List<Integer> getVipCards() {
            return vipCards;
        }

        /**
         * Keeps the given list itself; hideVipCard later mutates it in place.
         */
        private VipCardPagerAdapter(List<Integer> vipCards) {
            this.vipCards = vipCards;
        }

        /**
         * Removes type 1 only when the config lists it and the current list still has it.
         */
        private void hideVipCard() {
            final Config config = ConfigProvider.getInstance().getConfigInternal();
            if (config != null && config.vip_cards != null && config.vip_cards.contains(1)) {
                if (vipCards != null && vipCards.contains(1)) {
                    vipCards.remove(Integer.valueOf(1));
                }
            }
        }

        /**
         * Replaces the list with a fresh copy of all configured types.
         */
        private void showVipCard() {
            final Config config = ConfigProvider.getInstance().getConfigInternal();
            if (config != null && config.vip_cards != null) {
                vipCards = new ArrayList<>(config.vip_cards);
            }
        }

        /**
         * Only redraws; the cached VipInfo objects are kept.
         */
        public void logout() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return vipCards != null ? vipCards.size() : 0;
        }

        /**
         * With two cards each page takes 92% of the width so the next card peeks in.
         */
        @Override
        public float getPageWidth(int position) {
            if (vipCards != null && vipCards.size() == 2) {
                return 1f * 0.92f;
            }
            return 1f;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final Integer cardType = vipCards.get(position);

            // Inflated without a parent, so the item root's layout_ attributes are dropped;
            // ViewPager sets its own params on addView.
            View v = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_new_mine_vip_cards, null);
            ImageView ivVipBg = v.findViewById(R.id.item_vp_new_mine_vip_cards_iv_bg);
            TextView tvVipExpire = v.findViewById(R.id.item_vp_new_mine_vip_cards_tv_expire);
            tvVipExpire.setVisibility(View.GONE);
            TextView tvName = v.findViewById(R.id.item_vp_new_mine_vip_cards_tv_name);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickCheckerProxy.check(view)) {
                        return;
                    }
                    VipInfo vipInfo = cardType == 0 ? mVipInfo : mEveningNurseryVipInfo;
                    onVipCardClicked(cardType, vipInfo);
                }
            });

            int vipTipTextColor = cardType == 0 ? VIP_EXP_TEXT_COLOR : EVENING_NURSERY_VIP_EXP_TEXT_COLOR;
            tvVipExpire.setTextColor(vipTipTextColor);

            String tips = "";

            boolean vipCisVipFinal = false;
            if (cardType == 0) {
                Logger.d("vipCard == 0");
                final int vipBgRes = VIP_YES;
                int vipBgImageRes = 0;
                if (mVipInfo != null) {
                    boolean vipCis = mVipInfo.is_vip > 0;
                    vipCisVipFinal = vipCis && MyApp.hasLogin;
                    Logger.d("mVipInfo != null,vipCisVipFinalard:" + vipCisVipFinal);

                    vipBgImageRes = vipCisVipFinal ? vipBgRes : VIP_NON;

                    ivVipBg.setImageResource(vipBgImageRes);


                    if (vipCisVipFinal) {
                        // Days left are truncated and then increased by one. Example: 1.5 days
                        // (129600s) gives 129600 / 86400 = 1, plus 1 = 2. Ten seconds left gives
                        // 1.
                        tips = "您的会员还有<font color='#FE5656'>" + ((int) ((mVipInfo.expire_time - System.currentTimeMillis() / 1000) / (24 * 3600)) + 1) + "</font>天到期!";
                        tvVipExpire.setText(Html.fromHtml(tips));
                    }
                } else {
                    // Without fetched VipInfo the config flag decides the card, and the label says
                    // the time is still being calculated.
                    final Config config = ConfigProvider.getInstance().getConfigInternal();
                    boolean vipCis = config != null && config.is_vip > 0;
                    vipCisVipFinal = vipCis && MyApp.hasLogin;
                    Logger.d("mVipInfo == null,vipCisVipFinalard:" + vipCisVipFinal);

                    vipBgImageRes = vipCisVipFinal ? vipBgRes : VIP_NON;

                    ivVipBg.setImageResource(vipBgImageRes);
                    tvVipExpire.setVisibility(vipCisVipFinal ? View.VISIBLE : View.GONE);
                    if (vipCisVipFinal) {
                        tips = "正在计算剩余时间";
                        tvVipExpire.setText(tips);
                    }
                }

            } else {
                boolean vipCis = mEveningNurseryVipInfo != null && mEveningNurseryVipInfo.is_vip > 0;
                vipCisVipFinal = vipCis && MyApp.hasLogin;
                tvVipExpire.setVisibility(vipCisVipFinal ? View.VISIBLE : View.GONE);

                ivVipBg.setImageResource(vipCisVipFinal ? EVENING_NURSERY_VIP_YES : EVENING_NURSERY_VIP_NON);
                if (vipCisVipFinal) {
                    tips = "您的晚托学习卡剩余<font color='#FE5656'>" + ((int) ((mEveningNurseryVipInfo.expire_time - System.currentTimeMillis() / 1000) / (24 * 3600)) + 1) + "</font>天";
                    tvVipExpire.setText(Html.fromHtml(tips));

                } else {
                    tips = "正在计算剩余时间";
                    tvVipExpire.setText(tips);
                }

            }
            // the card's name on its placeholder art; with no card held, what its tap asks for
            tvName.setText((cardType == 0 ? "黄金会员" : "晚托学习卡") + (vipCisVipFinal ? "" : MyApp.hasLogin ? "  立即开通" : "  请先登录"));


            Logger.d("true || isVipFinal");
            Logger.d("mCardMarginLeft=" + mCardMarginLeft);
            Logger.d("mVipMarginTop=" + mVipMarginTop);
            Logger.d("mEveningNurseryVipMarginTop=" + mEveningNurseryVipMarginTop);
            boolean mainCardNeedAdjustTop = cardType == 0;
            boolean babyCardNeedAdjustTop = cardType == 1;
            // Text margins are derived from the first measured card and shared by later pages.
            // Until they are known, measurement is deferred to after layout.
            if (mCardMarginLeft == 0 ||
                    (mVipMarginTop == 0 && mainCardNeedAdjustTop) ||
                    (mEveningNurseryVipMarginTop == 0 && babyCardNeedAdjustTop)
            ) {
                // 尺寸未知时，等图片测量完成后再计算文字位置
                final boolean finalVipCisVipFinal = vipCisVipFinal;
                ivVipBg.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) tvVipExpire.getLayoutParams();
                        if (lps == null) {
                            Logger.d("tvVipExpire lps = null[0]");
                            return;
                        }
                        int cwidth = ivVipBg.getMeasuredWidth();
                        int height = ivVipBg.getMeasuredHeight();
                        if (cwidth > 0 && height > 0) {
                            Logger.d("ivVipBg.post cwidth and height > 0");
                            // Example: a 900x340 card gives a left margin of 101, a VIP top of 136
                            // and an evening-nursery top of 158. If the card is not measured yet
                            // the margins stay 0, and the next page tries again.
                            mCardMarginLeft = (int) (cwidth * 0.1125f);
                            mVipMarginTop = (int) (height * (40f / 100f));
                            mEveningNurseryVipMarginTop = (int) (height * 0.4667f);
                        }
                        Logger.d("ivVipBg.post width=" + cwidth);
                        Logger.d("ivVipBg.post height=" + height);
                        Logger.d("ivVipBg.post mCardMarginLeft=" + mCardMarginLeft);
                        lps.leftMargin = mCardMarginLeft;

                        if (cardType == 0) {
                            Logger.d("ivVipBg.post mVipMarginTop=" + mVipMarginTop);
                            lps.topMargin = mVipMarginTop;
                        } else {
                            Logger.d("ivVipBg.post mVipMarginTop=" + mEveningNurseryVipMarginTop);
                            lps.topMargin = mEveningNurseryVipMarginTop;
                        }
                        tvVipExpire.setLayoutParams(lps);

                        tvVipExpire.setVisibility(finalVipCisVipFinal ? View.VISIBLE : View.GONE);
                    }
                });
            } else {
                ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) tvVipExpire.getLayoutParams();
                if (lps != null) {
                    lps.leftMargin = mCardMarginLeft;

                    if (cardType == 0) {
                        lps.topMargin = mVipMarginTop;
                    } else {
                        lps.topMargin = mEveningNurseryVipMarginTop;
                    }
                    tvVipExpire.setLayoutParams(lps);

                    tvVipExpire.setVisibility(vipCisVipFinal ? View.VISIBLE : View.GONE);
                } else {
                    Logger.d("tvVipExpire lps = null[1]");
                }
            }

            // The page view is itself the key object, matching the identity check in
            // isViewFromObject.
            container.addView(v);
            return v;
        }

        private void changeVipInfo(VipInfo vipInfo) {
            mVipInfo = vipInfo;
            notifyDataSetChanged();
            Logger.d("changeVipInfo");
        }

        private void changeVipCardInfo(VipInfo vipInfo) {
            mEveningNurseryVipInfo = vipInfo;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Type 0 goes to the VIP center; every other type goes to the evening-nursery page.
     */
    private void onVipCardClicked(int cardType, VipInfo vipInfo) {
        // 判断是否是会员卡
        if (cardType == 0) {
            toVipCenterPage();
        } else {
            toEveningNurseryVipCenterPage();
        }
    }

    private void toEveningNurseryVipCenterPage() {
        boolean isSuccess = checkLogin(true);
        if (isSuccess) {
            Intent intent = new Intent(getActivity(), EveningNurseryCardActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.toast("请先登录");
        }
    }
}
