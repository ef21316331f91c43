package com.fenledex.jj.fragment;
import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.act.HomeNewActivity;
import com.fenledex.jj.act.LoginActivity;
import com.fenledex.jj.act.Message3Activity;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.event.ConcernListChangedEvent;
import com.fenledex.jj.event.CouponStatusChangedEvent;
import com.fenledex.jj.event.MessageCountChangedEvent;
import com.fenledex.jj.event.UserInfoRefreshCompletedEvent;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.presener.IHome2FragPresenter;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.BadgeView;
import com.fenledex.jj.view.IHome2FragView;
import com.taltetia.common.base.event.VipInfoValidatedEvent;
import com.taltetia.common.base.utils.ActivityUtils;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.home.adapter.ClassBookAdapter;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.search.ui.Search2Activity;
import com.taltetia.common.user.bean.VipInfo;
import com.taltetia.common.user.bean.VipPlan;
import com.taltetia.common.user.ui.PurchaseVipFragmentDialog;
import com.taltetia.common.user.utils.VipHelper;
import com.taltetia.zyjl.kotlin.PhotoScanTestActivity;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home2Fragment extends Fragment implements IHome2FragView {

    @BindView(R.id.home2_ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.home_new2_iv_scan)
    View mV2Scan;
    @BindView(R.id.home_new2_iv_byname)
    View mV2SearchByName;
    @BindView(R.id.home_new2_rl_msg)
    View mV2Msg;
    @BindView(R.id.home_new2_tv_feedback)
    View mV2Feedback;
    @BindView(R.id.home_new2_iv_avator)
    ImageView mIv2Avator;
    @BindView(R.id.home_new2_tv_grade)
    TextView mTv2Grade;
    @BindView(R.id.home_new2_ll_grade)
    View mV2Grade;
    @BindView(R.id.home2_fl_adContainer)
    FrameLayout mFlAdContainer;
    @BindView(R.id.home2_rl_banner_root)
    RelativeLayout mRlBannerRoot;
    @BindView(R.id.home2_v_class)
    View mVClass;
    @BindView(R.id.home2_tv_book_list)
    TextView mTvBookList;
    private ClassBookAdapter mClassBookAdapter;
    private AbstractADView mHomeBannerAd;

    private BadgeView mBadgeView;
    private int mUnReadMsgCount;
    private long mLastLoadTime;
    private PurchaseVipFragmentDialog mPurchaseVipFragmentDialog;
    private int mMessageCount;
    private View tvCollectAll;
    /**
     * Created with the fragment, so initCustomBanner can post to it before any view callbacks run.
     */
    private MyHandler mHandler = new MyHandler(this);
    private Handler mSyncHandler = new Handler();

    /**
     * 首页状态栏高度
     */
    private int mPaddingTopForImmer = 0;

    /**
     * Static, so the request survives fragment re-creation until initViews consumes it.
     */
    public static boolean sShowClassBookStore = false;

    private boolean initArticleBanner = true;

    IHome2FragPresenter mPresenter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipInfoValidated(VipInfoValidatedEvent ev) {
        Logger.d("Home2Fragment onVipInfoValidated");
        VipInfo vipInfo = VipHelper.getInstance().fetchVipInfo();
        // For a VIP user the banner ad is destroyed and nulled, so a later event cannot destroy it
        // a second time. The container is hidden as well.
        if (vipInfo != null && vipInfo.is_vip > 0){
            if (mHomeBannerAd != null){
                mHomeBannerAd.destroy();
                mHomeBannerAd = null;
            }
            mFlAdContainer.setVisibility(View.GONE);
            removeVipAd();
        }
        // Runs for VIP and non-VIP users alike, so the custom banner is re-evaluated after every
        // VIP check.
        checkForShowCustomBanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectionChanged(CollectChangedEvent event){
        if (mClassBookAdapter != null){
            mClassBookAdapter.notifyDataSetChanged();
            if (mClassBookAdapter.isAllCollected()){
                if (tvCollectAll != null) {
                    tvCollectAll.setVisibility(View.GONE);
                }
            } else {
                if (tvCollectAll != null) {
                    tvCollectAll.setVisibility(View.VISIBLE);
                }
            }
        }
        mPresenter.fetchCollectionInfos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ConcernListChanged(ConcernListChangedEvent event){
        if (mPresenter != null){
            mPresenter.fetchUserInfos();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponStatusChanged(CouponStatusChangedEvent event) {
        // Coupon changes refresh both the coupon data and the user data.
        if (mPresenter != null){
            mPresenter.fetchCouponInfos();
        }
        if (mPresenter != null){
            mPresenter.fetchUserInfos();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageChanged(MessageCountChangedEvent event){
        // Flag 1 only lowers the message count and does not redraw the badge. Flag 2 lowers the
        // unread count and redraws. Flag 3 replaces both counts with the event's totals. Flag 100
        // reloads the messages. Decrements stop at zero, so repeated events cannot make a count
        // negative.
        switch (event.flag) {
            case 1:
                if (mMessageCount > 0){
                    --mMessageCount;
                }
            break;
            case 2:
                if (mUnReadMsgCount > 0){
                    --mUnReadMsgCount;
                }
                initMsg();
                break;
            case 3:
                mMessageCount = event.mSum;
                mUnReadMsgCount = event.mNoticeCount;
                initMsg();
                break;
            case 100:
                initUserMessages2();
                break;
            default:
                break;
        }
    }

    private void setBadgeCount(int unReadCount) {
        // The badge is made visible for any count, zero included.
        if (mBadgeView.getVisibility() != View.VISIBLE) {
            mBadgeView.setVisibility(View.VISIBLE);
        }
        mBadgeView.setBadgeCount(unReadCount);
    }

    private void initDatas() {
        Logger.d("Home2Fragment initDatas");
        onConfigFetched(null);
    }

    private void initViews() {
        Logger.d("Home2Fragment initViews");
        Logger.d("elapsedRealtime:" + SystemClock.elapsedRealtime());
        initToolbarNew();
        initVerticals();
        initFloatingBtn();
        initBtns();
        // 状态栏填充
        if (mPaddingTopForImmer > 0){
            mLlRoot.setPadding(mLlRoot.getLeft(), mPaddingTopForImmer, mLlRoot.getRight(), mLlRoot.getBottom());
        }
        checkForShowCustomBanner();
        syncUser();
        // The static flag is a one-shot request. It is cleared after use so that a later initViews
        // does not open the class book store again.
        if (sShowClassBookStore) {
            checkForShowClassBookStore();
            sShowClassBookStore = false;
        }

        test();

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof HomeNewActivity) {
            ((HomeNewActivity)activity).showGuideLayoutOuter(mV2Scan, mV2SearchByName);
        }
    }

    /**
     * 延迟10秒同步用户信息
     */
    private void syncUser() {
        // Only users logged in when the views are built get the delayed sync. The delay is 10 *
        // 1000 ms = 10 seconds.
        if (MyApp.hasLogin && mSyncHandler != null) {
            mSyncHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.d("Home2Fragment syncUser");
                    UserManager.getInstance().syncUser();
                }
            }, 10 * 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildUpdatedEvent(UserManager.ChildUpdatedEvent ev) {
        initUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildChangedEvent(UserManager.ChildChangedEvent ev) {
        initUserInfo();
        if (mPresenter != null){
            mPresenter.fetchCollectionInfos();
        }
    }

    private void initUserInfo() {
        Logger.d("Home2Fragment initUserInfo");
        FragmentActivity activity = getActivity();
        // UI updates are skipped once the host activity is gone or destroyed.
        if (activity != null && !Checker.assertActivityDestroyed(activity)){
            if (MyApp.hasLogin) {
                Child _child = UserManager.getInstance().getChild();
                // While the child is not loaded yet, placeholder text is shown and the avatar is
                // left as it was.
                if (_child == null) {
                    Logger.d("Home2Fragment initUserInfo child == null");
                    mTv2Grade.setText("获取中");
                    mTvBookList.setText("作业本");
                } else {
                    Logger.d("Home2Fragment initUserInfo child != null");
                    String nickName = UserManager.getInstance().getChildNickname(_child);
                    int headIcon = UserManager.getInstance().getHeadRes(_child.head_id);
                    mTv2Grade.setText(nickName);
                    Glide.with(activity).load(headIcon).into(mIv2Avator);
                    mTvBookList.setText(nickName + "的作业本");
                    initClassInfo(true);
                }
            } else {
                // Logged-out users get the class view hidden, a login prompt and the default
                // student avatar.
                mVClass.setVisibility(View.GONE);
                mTv2Grade.setText("请登录");
                mTvBookList.setText("作业本");
                Glide.with(this).load(R.drawable.icon_remedial_student).into(mIv2Avator);
                initClassInfo(false);
            }

            // Book browse records are refreshed whether or not the user is logged in.
            initBookBrowseRecord();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoFetched(UserInfoRefreshCompletedEvent event) {
        initUserInfo();
    }

    /**
     * 初始化toolbar
     */
    private void initToolbarNew() {
        mV2Scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                // The camera permission is explained first and requested only after that notice.
                // The scan starts only when the permission is granted.
                PermissionUtils.showPermissionNotice("扫描书籍条形码或二维码，快速查询对应图书信息，需要开启<font color = '#FF0000'>相机权限</font>。", getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        PermissionManager.requestPermission(Home2Fragment.this, new PermissionManager.PermissionListener() {
                            @Override
                            public void onGranted() {
                                scan();
                            }

                            @Override
                            public void onDenied(boolean never) {
                                // Only a permanent denial shows the settings dialog. An ordinary
                                // denial is silent, so the user can tap scan again.
                                if (never) {
                                    PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", getActivity());
                                }
                            }
                        }, Manifest.permission.CAMERA);
                    }
                }, Manifest.permission.CAMERA);
            }
        });

        mV2SearchByName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                Config mConfig = ConfigProvider.getInstance().getConfigInternal();
                // Login is required only when the config sets need_login above zero. Without a
                // config the search opens directly.
                if (mConfig != null && mConfig.need_login > 0 && !MyApp.hasLogin) {
                    ToastUtil.toastCS("请先登陆", false);
                    ActivityUtils.open(getActivity(), LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(getActivity(), Search2Activity.class);
                intent.putExtra("PAGE_FROM", 10087);
                startActivity(intent);
            }
        });

        mV2Msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                if (!MyApp.hasLogin) {
                    ToastUtil.toast("请先登录");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), Message3Activity.class);
                    getActivity().startActivity(intent);
                }

            }
        });

        mV2Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                toFeedback();
            }
        });

        mIv2Avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                // The avatar and grade views share this flow: log in first, then wait for the
                // child to load, then choose a child.
                if (!MyApp.hasLogin) {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                Child _child = UserManager.getInstance().getChild();
                if (_child == null) {
                    ToastUtil.toastCS("正在获取孩子信息,请稍后再试", false);
                    return;
                }
                showChooseChildDialog();
            }
        });

        mV2Grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                if (!MyApp.hasLogin) {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                Child _child = UserManager.getInstance().getChild();
                if (_child == null) {
                    ToastUtil.toastCS("正在获取孩子信息,请稍后再试", false);
                    return;
                }
                showChooseChildDialog();
            }
        });

        // The long-press entry into PhotoScanTestActivity exists only in dev versions.
        if (AppInfoProvider.getInstance().devVersion()) {
            mIv2Avator.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Intent intent = new Intent(getActivity(), PhotoScanTestActivity.class);
                    startActivity(intent);
                    return true;
                }
            });
        }
    }

    private void checkForShowCustomBanner() {

        // A logged-in VIP always gets the custom banner. Any other user gets it only when the
        // config has no banner ad entries. A missing config or a failed VIP request hides it.
        if (MyApp.hasLogin) {
            VipHelper.getInstance().fetchVipInfo2(new OnRequestListener<VipInfo>() {
                @Override
                public void onSuccess(VipInfo result) {
                    if (result.is_vip > 0) {
                        initCustomBanner();
                    } else {
                        Config mConfig = ConfigProvider.getInstance().getConfigInternal();
                        if (mConfig != null) {
                            List<Map<String, String>> params_ad_homebanner = mConfig.params_ad_homebanner;
                            if (ListUtils.isEmpty(params_ad_homebanner)) {
                                initCustomBanner();
                            } else {
                                hideCustomBanner();
                            }
                        } else {
                            hideCustomBanner();
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    hideCustomBanner();
                }
            }, false);
        } else {
            Config mConfig = ConfigProvider.getInstance().getConfigInternal();
            if (mConfig != null) {
                List<Map<String, String>> params_ad_homebanner = mConfig.params_ad_homebanner;
                if (ListUtils.isEmpty(params_ad_homebanner)) {
                    initCustomBanner();
                } else {
                    hideCustomBanner();
                }
            } else {
                hideCustomBanner();
            }
        }
    }

    private void hideCustomBanner() {
        mRlBannerRoot.setVisibility(View.GONE);
    }

    public void initCustomBanner() {
        // Waits one second (1 * 1000 ms) before asking the presenter for article banners.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPresenter != null) {
                        mPresenter.fetchArticleBannerInfos();
                    }
                }
            }, 1 * 1000);
        }
    }

    public void initAdAndBanner() {

        Config mConfig = ConfigProvider.getInstance().getConfigInternal();
        if (mConfig != null) {
            mUnReadMsgCount = mConfig.system_message_count;
            initMessage2();
            List<Map<String, String>> params_ad_homebanner = mConfig.params_ad_homebanner;

            // Banner ads are chosen only for non-VIP users and only when the config lists at least
            // one entry.
            if (mConfig.is_vip <= 0 && params_ad_homebanner != null && params_ad_homebanner.size() > 0) {
                // Rotates through the banner ad entries across launches, because the counter is
                // kept in shared preferences. For example, with 3 entries and a stored value of 7,
                // entry 7 % 3 = 1 is used and 8 is stored. The counter advances even when the
                // chosen entry loads nothing.
                int adIndex = (int) SpUtil.get(MyApp.getAppContext(), "homebanner_ad_index", 0, "file_simple_data");
                int index = adIndex % params_ad_homebanner.size();
                ++adIndex;
                SpUtil.put(MyApp.getAppContext(), "homebanner_ad_index", adIndex, "file_simple_data");
                try {
                    Map<String, String> stringStringMap = params_ad_homebanner.get(index);
                    String type = stringStringMap.get("type");
                    String _id = stringStringMap.get("adid");
                    // Type "2" deliberately loads nothing. Types "4" and "6" load only when "adid"
                    // is non-empty, and then clear initArticleBanner. Any other type is ignored.
                    if (TextUtils.equals(type, "2")) {
                        // 类型2不加载广告
                    } else if (TextUtils.equals(type, "4")) {
                        if (!TextUtils.isEmpty(_id)) {
                            initToutiaoAdForBannerLoc(_id);
                            initArticleBanner = false;
                        }
                    } else if (TextUtils.equals(type, "6")) {
                        if (!TextUtils.isEmpty(_id)) {
                            initWanhuiAdForBannerLoc(_id);
                            initArticleBanner = false;
                        }
                    }
                    // Set after any entry has been picked, including the types that load no ad.
                    mLastLoadTime = System.currentTimeMillis();
                } catch (Exception e) {
                }
            }
        }
    }

    /** --------------------------------------- 各种弹窗 ---------------------------------------*/

    /**
     * 订阅VIP界面
     */
    private void showSubscriptionVipDialog() {
        // The dialog and its listener are created once and reused for every later show.
        if (mPurchaseVipFragmentDialog == null) {
            mPurchaseVipFragmentDialog = new PurchaseVipFragmentDialog();
            mPurchaseVipFragmentDialog.setOnItemClickListener(new OnItemClickListener<VipPlan>() {
                @Override
                public void onItemClick(VipPlan vipPlan, int pos) {
                    // The chosen plan is handed to VipHelper before the purchase dialog opens.
                    VipHelper.getInstance().vipPlan(vipPlan);
                    showPurchaseDiaog(vipPlan);
                }
            });
        }
        mPurchaseVipFragmentDialog.show(getFragmentManager(), "home2_vip_subscribe_dialog");
    }

    /**
     * Holds the fragment only weakly, so delayed messages do not keep a destroyed fragment alive.
     * Messages that arrive after it has been collected are dropped.
     */
    static class MyHandler extends Handler {

        private WeakReference<Home2Fragment> mFragmentRef;

        public MyHandler(Home2Fragment fragment) {
            mFragmentRef = new WeakReference<Home2Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Home2Fragment fragment = mFragmentRef.get();
            if (fragment == null) {
                return;
            }

            // Advances the vertical pager by one item every 2000 ms. It reschedules itself only
            // while the adapter has items, so an empty adapter stops the loop.
            if (fragment.mVerticalViewPager != null && fragment.mVerticalAdapter != null
                    && fragment.mVerticalAdapter.getCount() > 0) {
                int currentItem = fragment.mVerticalViewPager.getCurrentItem();
                fragment.mVerticalViewPager.setCurrentItem(++currentItem);
                sendEmptyMessageDelayed(8848, 2000);
            }
        }
    }
}
