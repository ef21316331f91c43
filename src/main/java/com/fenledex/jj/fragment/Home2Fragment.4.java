package com.fenledex.jj.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.fenledex.jj.R;
import com.fenledex.jj.act.HomeNewActivity;
import com.fenledex.jj.act.LoginActivity;
import com.fenledex.jj.act.ScannerToLoadActivity;
import com.fenledex.jj.adapter.MessageVeticalViewPagerAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.GradeEntity;
import com.fenledex.jj.bean.HomePageNotice;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.UserInfoSetter;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IHome2FragView;
import com.fenledex.jj.view.InterceptView;
import com.taltetia.common.base.event.RefreshVipInfoEvent;
import com.taltetia.common.base.event.UserInfoChangedEvent;
import com.taltetia.common.base.event.WxPaySuccessEvent;
import com.taltetia.common.base.utils.DefaultClickListener;
import com.taltetia.common.book.ui.Collection2Activity;
import com.taltetia.common.home.ui.SettingGradeFragmentDialog;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.user.bean.VipInfo;
import com.taltetia.common.user.bean.VipPlan;
import com.taltetia.common.user.ui.PayFragmentDialog;
import com.taltetia.common.user.utils.VipHelper;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home2Fragment extends Fragment implements IHome2FragView {

    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.interceptView)
    InterceptView mInterceptView;
    @BindView(R.id.home2_iv_vip)
    ImageView mIv2Vip;
    @BindView(R.id.home2_iv_book_list_erweima)
    ImageView mIvBookListBarcode;
    @BindView(R.id.home2_iv_contact)
    View mIvContact;
    @BindView(R.id.vertical_del)
    ImageView mIvVerticalDel;
    @BindView(R.id.home2_ll_booklist_more)
    LinearLayout mLlBookListMore;
    @BindView(R.id.vertical_msg)
    RelativeLayout mRlVerticalMsg;
    @BindView(R.id.home2_banjiquan_tv_add)
    View mVBanjiquanAdd;
    @BindView(R.id.home2_v_choose_child_layer)
    View mVChooseChildLayer;
    @BindView(R.id.home2_v_class)
    View mVClass;
    @BindView(R.id.home2_vertivalViewPager)
    VerticalViewPager mVerticalViewPager;

    private MessageVeticalViewPagerAdapter mVerticalAdapter;
    private MyHandler mHandler = new MyHandler(this);

    private ValueAnimator mShowAnimator;
    private ValueAnimator mHideAnimator;

    static class MyHandler extends Handler {
        private WeakReference<Home2Fragment> mFragmentRef;

        public MyHandler(Home2Fragment fragment) {
            this.mFragmentRef = new WeakReference<Home2Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The fragment is held weakly so that a queued message does not keep it alive. Once it
            // is collected, or the adapter is empty, the chain of messages stops and is not
            // resent.
            Home2Fragment fragment = mFragmentRef.get();
            if (fragment != null
                    && fragment.mVerticalViewPager != null
                    && fragment.mVerticalAdapter != null
                    && fragment.mVerticalAdapter.getCount() > 0) {
                // The pager's current index only grows, so the click handler on mInterceptView
                // maps it back into the data with a modulo. Each message reschedules the next one
                // 2000 ms later, which keeps the strip scrolling until a check above fails.
                fragment.mVerticalViewPager.setCurrentItem(
                        fragment.mVerticalViewPager.getCurrentItem() + 1);
                sendEmptyMessageDelayed(8848, 2000);
            }
        }
    }

    private PayFragmentDialog mPayFragmentDialog;

    private void showWattingResultDialog() {
        final AlertDialog wattingDialog = DialogFactory.custom()
                .layout(R.layout.dialog_watting_for_pay_result)
                .width(ScreenUtil.dp2px(184))
                .roundedRadius(16)
                .cancelable(false)
                .show(getActivity());
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The waiting dialog is not cancelable, so this runnable is the only thing
                    // that closes it. It does nothing if the activity is already gone.
                    if (Checker.assertActivityDestroyed(getActivity())) {
                        return;
                    }
                    DialogFactory.dismiss(wattingDialog);
                    ToastUtil.toastCS("支付成功", true);
                }
            }, 4000);

            // This runs at 3000 ms, before the waiting dialog closes at 4000 ms, so the VIP
            // refresh is already posted when the success toast appears.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.d("Home2Fragment send RefreshVipInfoEvent event");
                    EventBus.getDefault().post(new RefreshVipInfoEvent());
                }
            }, 3000);

        }
    }

    private void purchaseByAlipay(final VipPlan vipPlan) {

        final AlertDialog loading = DialogFactory.loading2()
                .message("支付中,请稍后...").show(getActivity());

        // This marks the charge as started from this screen. onWxPaySuccess only reacts when this
        // flag is set.
        VipHelper.getInstance().chargeLocation(true);
        VipHelper.getInstance().alipay(vipPlan.id, vipPlan.discount_price, getActivity(),
                new OnRequestListener<Object>() {
                    @Override
                    public void onSuccess(Object entity) {

                        DialogFactory.dismiss(loading);

                        showWattingResultDialog();
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.toastCS("支付失败", false);
                        DialogFactory.dismiss(loading);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(WxPaySuccessEvent event) {
        // Both conditions must hold, so payment results for charges started elsewhere do not open
        // the waiting dialog here.
        if (VipHelper.getInstance().chargeForVip()
                && VipHelper.getInstance().getChargeLocation()) {
            Logger.d("Home2Fragment onWxPaySuccess,chargeForVip = true");
            showWattingResultDialog();
        }

    }


    private void purchaseByWechat(final VipPlan vipPlan) {

        final AlertDialog loading = DialogFactory.loading2()
                .message("支付中,请稍后...").show(getActivity());

        VipHelper.getInstance().chargeLocation(true);

        // Unlike Alipay, success here does not open the waiting dialog. That dialog comes from
        // WxPaySuccessEvent in onWxPaySuccess.
        VipHelper.getInstance().wxPay(vipPlan.id, vipPlan.discount_price, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object entity) {
                mPendingShowToast = true;
                DialogFactory.dismiss(loading);

            }

            @Override
            public void onFailure(String error) {
                mPendingShowToast = false;
                ToastUtil.toastCS("支付失败", false);
                DialogFactory.dismiss(loading);
            }
        });

    }

    private void purchaseByJindou(final VipPlan vipPlan) {
        final AlertDialog loading = DialogFactory.loading2()
                .message("支付中,请稍后...").show(getActivity());

        // Jindou payment reports success directly. It does not set the charge location and does
        // not show the waiting dialog.
        VipHelper.getInstance().payWithJindou(vipPlan.id, vipPlan.discount_price,
                new OnRequestListener<Object>() {
                    @Override
                    public void onSuccess(Object entity) {

                        ToastUtil.toastCS("支付成功", true);

                        DialogFactory.dismiss(loading);

                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.toastCS("支付失败:" + error, false);
                        DialogFactory.dismiss(loading);
                    }
                });
    }

    private void showPurchaseDiaog(final VipPlan vipPlan) {
        if (mPayFragmentDialog == null) {
            mPayFragmentDialog = new PayFragmentDialog();
            mPayFragmentDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer item, int pos) {
                    // Positions 0, 1 and 2 map to Alipay, WeChat and Jindou. Any other position is
                    // ignored.
                    switch (pos) {
                        case 0: {
                            purchaseByAlipay(vipPlan);
                            break;
                        }
                        case 1: {
                            purchaseByWechat(vipPlan);
                            break;
                        }
                        case 2: {
                            purchaseByJindou(vipPlan);
                            break;
                        }
                        default: {

                        }
                    }

                }
            });
        }

        mPayFragmentDialog.show(getFragmentManager(), "home2_vip_pay_dialog");

    }


    private boolean mPendingShowToast = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        initUserInfo();
    }

    private boolean mScrolling = true;

    private int mVisible;

    private int mHide;
    private long mAnimDuration = 1000;

    private void onScrollStateChanged(boolean isScrolling) {
        // Repeated calls with the same state return early, so a running animation is not
        // restarted. mScrolling starts as true, so the first call with true does nothing and the
        // first call with false shows the ad.
        if (mScrolling == isScrolling) {
            return;
        }
        initValues();
        mScrolling = isScrolling;
        if (isScrolling) {
            hideAd();
        } else {
            showAd();
        }
    }

    private void initValues() {

        // Zero means not yet computed. The values are derived lazily and then kept: hidden is -36
        // dp, visible is 36 dp, a 72 dp range.
        if (mHide == 0) {
            mHide = ScreenUtil.dp2px(-36);
        }

        if (mVisible == 0) {
            mVisible = ScreenUtil.dp2px(36);
        }

    }

    private void showAd() {

        // If the hide animation is still running, cancelling it fires its end listener and sets
        // alpha to 0.2. The show animator's start listener then sets alpha back to 1, so this
        // cancel must come before start.
        if (mHideAnimator != null) {
            mHideAnimator.cancel();
        }
        if (mShowAnimator == null) {
            mShowAnimator = ValueAnimator.ofFloat(mHide, mVisible);
            mShowAnimator.setDuration(mAnimDuration);
            mShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) (animation.getAnimatedValue());
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mIv2Vip.getLayoutParams();
                    lp.rightMargin = (int) value;
                    mIv2Vip.setLayoutParams(lp);
                }
            });
            mShowAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mIv2Vip.setAlpha(1f);
                }
            });
        } else {
            // Later runs start from the current margin, not from mHide, so reversing halfway does
            // not make the icon jump.
            mShowAnimator.cancel();

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mIv2Vip.getLayoutParams();

            int rightMargin = lp.rightMargin;
            mShowAnimator.setFloatValues(rightMargin, mVisible);

            // The duration is scaled by the distance left. For example, with mVisible 108 px,
            // mHide -108 px and a current margin of 0, the result is 108 / 216 * 1000 = 500 ms.
            // abs keeps it non-negative.
            long l = (long) ((mVisible - rightMargin) * 1.0f / (mVisible - mHide) * mAnimDuration);
            l = Math.abs(l);
            Logger.d("showAd:duration=" + l + ",from " + rightMargin + " to " + mVisible);
            mShowAnimator.setDuration(l);

        }

        mShowAnimator.start();

    }

    private void hideAd() {
        // The mirror of showAd: stop the opposite animation first so both never drive the margin
        // at once.
        if (mShowAnimator != null) {
            mShowAnimator.cancel();
        }
        if (mHideAnimator == null) {
            mHideAnimator = ValueAnimator.ofFloat(mVisible, mHide);
            mHideAnimator.setDuration(mAnimDuration);
            mHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) (animation.getAnimatedValue());
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mIv2Vip.getLayoutParams();
                    lp.rightMargin = (int) value;
                    mIv2Vip.setLayoutParams(lp);

                }
            });

            mHideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The icon is dimmed only after the hide animation ends, and also when a
                    // running hide animation is cancelled.
                    mIv2Vip.setAlpha(0.2f);

                }
            });


        } else {
            mHideAnimator.cancel();

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mIv2Vip.getLayoutParams();

            int rightMargin = lp.rightMargin;
            mHideAnimator.setFloatValues(rightMargin, mHide);

            // This uses the same scaling as showAd. A margin of 54 px with the values above gives
            // |(-108 - 54) / 216 * 1000| = 750 ms.
            long l = (long) ((mHide - rightMargin) * 1.0f / (mVisible - mHide) * mAnimDuration);
            l = Math.abs(l);
            mHideAnimator.setDuration(l);
            Logger.d("hideAd:duration=" + l + ",from " + rightMargin + " to " + mHide);
        }

        mHideAnimator.start();

    }

    private SettingGradeFragmentDialog mSettingGradeFragmentDialog;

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
        // The dialog instance is reused, so the stored grade is pushed in again on every show.
        int mCurrentGrade = UserManager.getInstance().getChildGradeId();
        mSettingGradeFragmentDialog.setChoosedGrade(mCurrentGrade);
        mSettingGradeFragmentDialog.show(getFragmentManager(), "setting_grade_dialog");
    }

    private void settingGrage(final GradeEntity grade) {
        UserInfoSetter.setGrade(grade.mGradeIndex, new com.fenledex.jj.interf.OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object entity, boolean isCache) {
                ToastUtil.toast("设置年级成功!");
                //更新用户信息
                UserManager.getInstance().setChildGradeId(grade.mGradeIndex);

                EventBus.getDefault().post(new UserInfoChangedEvent());

            }

            @Override
            public void onFailure(String errMsg, boolean isCache) {
                ToastUtil.toast("设置年级失败:" + errMsg);
            }
        });
    }


    private void initVerticals() {

        mIvVerticalDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除handler message
                mHandler.removeCallbacksAndMessages(null);
                mRlVerticalMsg.setVisibility(View.GONE);
                mDivider.setVisibility(View.VISIBLE);
            }
        });

    }

    private void initBtns() {
        mLlBookListMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MyApp.hasLogin) {
                    Intent intent = new Intent(getActivity(),
                            Collection2Activity.class);
                    intent.putExtra("position ", 0);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }

        });

        // 书籍二维码
        mIvBookListBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApp.hasLogin) {
                    Intent intent = new Intent(getActivity(),
                            ScannerToLoadActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }

        });

        mInterceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a network the click is dropped before any notice lookup.
                if (!NetUtil.isNetworkConnected()) {
                    ToastUtil.toast("暂无网络链接,请先检查网络!");
                    return;
                }

                //跳转点击
                if (mVerticalAdapter != null && mVerticalAdapter.getDatas() != null) {
                    int size = mVerticalAdapter.getDatas().size();
                    if (size <= 0) {
                        return;
                    }
                    // This reduces the ever-growing pager index into the data range. For example,
                    // item 7 with 3 notices gives notice 1.
                    int realPosition = mVerticalViewPager.getCurrentItem() % size;

                    String action = ((HomePageNotice) mVerticalAdapter.getDatas().get(realPosition)).action;

                    if (action.equals("open_bookneed")) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof HomeNewActivity) {
                            ((HomeNewActivity) activity).toUploadBookInfoFragemnt();
                        }
                    }

                }

            }
        });

        mIvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                contact("");
            }
        });

        //根据配置显示企业微信联系按钮
        initWeixinContact();

        // Logged-out users always see the VIP ad without a request. For logged-in users the ad is
        // decided by the fetched is_vip, and a failed fetch leaves the slot unchanged.
        if (!MyApp.hasLogin) {
            initVipAd();
        } else {
            VipHelper.getInstance().fetchVipInfo2(new OnRequestListener<VipInfo>() {
                @Override
                public void onSuccess(VipInfo entity) {
                    if (entity.is_vip > 0) {
                        //会员移除广告位
                        removeVipAd();
                    } else {
                        //非会员显示会员广告位
                        initVipAd();
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            }, false);
        }

        //拦截选择孩子遮罩层的点击
        mVChooseChildLayer.setOnClickListener(new DefaultClickListener());

        //班级
        mVClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fast-click check comes first, so a rapid second tap is ignored before the
                // login check can open LoginActivity again.
                if (FastClickCheckerProxy.check(view)) {
                    return;
                }

                if (!MyApp.hasLogin) {
                    ToastUtil.toastCS("请先登录", false);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                // Users with class info get the class book store dialog. Others are sent to fill
                // in child info first.
                if (UserManager.getInstance().hasClassInfo()) {
                    showClassBookStoreDialog();
                } else {
                    editChildInfo();
                }

            }
        });

        // 点击班级圈加号
        mVBanjiquanAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FastClickCheckerProxy.check(view)) {
                    return;
                }
                if (!MyApp.hasLogin) {
                    ToastUtil.toastCS("请先登录", false);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                editChildInfo();
            }
        });


    }


    private void initWeixinContact() {
        Config config = ConfigProvider.getInstance().getConfigInternal();
        boolean show = false;
        // A missing config hides the button. It shows only when show_qywx is positive.
        if (config != null && config.show_qywx > 0) {
            show = true;
        }
        mIvContact.setVisibility(show ? View.VISIBLE : View.GONE);
    }


}
