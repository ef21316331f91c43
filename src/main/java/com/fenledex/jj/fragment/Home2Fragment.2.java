package com.fenledex.jj.fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenledex.jj.R;
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.adapter.ArticleBannerAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.ArticleBannerInfo;
import com.fenledex.jj.event.CollectionBookListChangedEvent;
import com.fenledex.jj.event.LocationSuccessEvent;
import com.fenledex.jj.event.LoginOutEvent;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.BadgeView;
import com.fenledex.jj.view.IHome2FragView;
import com.fenledex.jj.view.InterceptView;
import com.taltetia.common.base.event.VipInfoValidatedEvent;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.User;
import com.taltetia.common.parent.ui.ChildManageActivity;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.user.bean.VipInfo;
import com.taltetia.common.user.utils.VipHelper;
import com.taltetia.kt.OpenUrlKt;
import com.taltetia.kt.utils.WeixinUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home2Fragment extends Fragment implements IHome2FragView {

    @BindView(R.id.home2_ll_root)
    LinearLayout mLlRoot;

    @BindView(R.id.home2_rl_msg_root)
    RelativeLayout mRlMsgRoot;
    @BindView(R.id.home2_fl_msg_badgeview)
    FrameLayout mFlBadgeTarget;
    @BindView(R.id.home2_toolbar_rl_scan)
    RelativeLayout mRlScan;

    @BindView(R.id.home2_toolbar_rl_search)
    RelativeLayout mRlSearch;

    @BindView(R.id.home2_rv_function)
    RecyclerView mFuncRecyclerView;

    @BindView(R.id.home2_vertivalViewPager)
    VerticalViewPager mVerticalViewPager;
    @BindView(R.id.home2_tv_book_list_root)
    LinearLayout mLlBookListRoot;
    @BindView(R.id.home2_tv_book_list)
    TextView mTvBookList;
    @BindView(R.id.home2_rv_booklist)
    RecyclerView mRvBookList;
    @BindView(R.id.home2_ll_booklist_more)
    LinearLayout mLlBookListMore;
    @BindView(R.id.home2_tv_booklist_count)
    TextView mTvBookListCount;
    @BindView(R.id.home2_v_recomment_divider)
    View mVRecommentDivider;
    @BindView(R.id.home2_iv_book_list_erweima)
    ImageView mIvBookListBarcode;
    @BindView(R.id.home2_book_fab_add)
    FloatingActionButton mBtnAdd;
    @BindView(R.id.home2_book_fab_teacher)
    CircleImageView mCivTeacher;
    @BindView(R.id.vertical_msg)
    RelativeLayout mRlVerticalMsg;
    @BindView(R.id.vertical_del)
    ImageView mIvVerticalDel;
    @BindView(R.id.interceptView)
    InterceptView mInterceptView;
    @BindView(R.id.divider)
    View mDivider;

    @BindView(R.id.home2_ll_lunbo_root)
    LinearLayout mLlLunboRoot;
    @BindView(R.id.home2_rl_banner_root)
    RelativeLayout mRlBannerRoot;
    @BindView(R.id.home2_vp_banner)
    ViewPager mVpBanner;
    @BindView(R.id.home2_ll_banner_indicator)
    LinearLayout mLlBannerIndicator;
    @BindView(R.id.home2_fl_adContainer)
    FrameLayout mFlAdContainer;
    @BindView(R.id.home_new2_iv_avator)
    ImageView mIv2Avator;
    @BindView(R.id.home_new2_ll_grade)
    View mV2Grade;
    @BindView(R.id.home_new2_tv_grade)
    TextView mTv2Grade;
    @BindView(R.id.home_new2_tv_feedback)
    View mV2Feedback;
    @BindView(R.id.home_new2_rl_msg)
    View mV2Msg;
    @BindView(R.id.home_new2_tv_msg_count)
    TextView mTv2MsgCount;
    @BindView(R.id.home_new2_iv_scan)
    View mV2Scan;
    @BindView(R.id.home_new2_iv_byname)
    View mV2SearchByName;
    @BindView(R.id.home2_nsv)
    NestedScrollView mNsv;
    @BindView(R.id.home2_iv_vip)
    ImageView mIv2Vip;
    @BindView(R.id.home2_iv_contact)
    View mIvContact;
    @BindView(R.id.home2_toolbar)
    View mVToolbar;
    @BindView(R.id.home2_v_choose_child_layer)
    View mVChooseChildLayer;

    @BindView(R.id.home2_v_class)
    View mVClass;
    @BindView(R.id.home2_tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.home2_tv_class_name2)
    TextView mTvClassName2;
    @BindView(R.id.home2_content_root)
    View mVContentRoot;
    @BindView(R.id.home2_banjiquan_v_root)
    View mVBanjiquanRoot;
    @BindView(R.id.home2_banjiquan_v_school)
    View mVBanjiquanSchool;
    @BindView(R.id.home2_banjiquan_tv_school)
    TextView mTvBanjiquanSchool;
    @BindView(R.id.home2_banjiquan_v_no_school)
    View mVBanjiquanNoSchool;
    @BindView(R.id.home2_banjiquan_tv_add)
    View mVBanjiquanAdd;
    @BindView(R.id.home2_banjiquan_v_no_data)
    View mVBanjiquanNoData;
    @BindView(R.id.home2_banjiquan_v_no_data_tv)
    TextView mTvBanjiquanNoData;
    @BindView(R.id.home2_banjiquan_v_has_data)
    View mVBanjiquanHasData;
    @BindView(R.id.home2_banjiquan_rv_books)
    RecyclerView mRvBanjiquanBooks;

    private ArticleBannerAdapter mBannerAdapter;
    private AbstractADView mHomeBannerAd;
    private View mRvBookBrowseRecordRoot;
    private TextView mTvBookBrowseRecord;
    private RecyclerView mRvBookBrowseRecords;

    private void initViewBinder(View root) {
        mLlRoot = root.findViewById(R.id.home2_ll_root);

        mRlMsgRoot = root.findViewById(R.id.home2_rl_msg_root);
        mRlScan = root.findViewById(R.id.home2_toolbar_rl_scan);
        mRlSearch = root.findViewById(R.id.home2_toolbar_rl_search);
        mFlBadgeTarget = root.findViewById(R.id.home2_fl_msg_badgeview);
        mFuncRecyclerView = root.findViewById(R.id.home2_rv_function);
        mVerticalViewPager = root.findViewById(R.id.home2_vertivalViewPager);
        mLlBookListRoot = root.findViewById(R.id.home2_tv_book_list_root);
        mTvBookList = root.findViewById(R.id.home2_tv_book_list);
        mRvBookList = root.findViewById(R.id.home2_rv_booklist);
        mLlBookListMore = root.findViewById(R.id.home2_ll_booklist_more);
        mTvBookListCount = root.findViewById(R.id.home2_tv_booklist_count);
        mVRecommentDivider = root.findViewById(R.id.home2_v_recomment_divider);
        mIvBookListBarcode = root.findViewById(R.id.home2_iv_book_list_erweima);
        mBtnAdd = root.findViewById(R.id.home2_book_fab_add);
        mCivTeacher = root.findViewById(R.id.home2_book_fab_teacher);
        mRlVerticalMsg = root.findViewById(R.id.vertical_msg);
        mIvVerticalDel = root.findViewById(R.id.vertical_del);
        mInterceptView = root.findViewById(R.id.interceptView);

        mDivider = root.findViewById(R.id.divider);
        mLlLunboRoot = root.findViewById(R.id.home2_ll_lunbo_root);
        mRlBannerRoot = root.findViewById(R.id.home2_rl_banner_root);
        mVpBanner = root.findViewById(R.id.home2_vp_banner);
        mLlBannerIndicator = root.findViewById(R.id.home2_ll_banner_indicator);
        mFlAdContainer = root.findViewById(R.id.home2_fl_adContainer);
        mIv2Avator = root.findViewById(R.id.home_new2_iv_avator);
        mV2Grade = root.findViewById(R.id.home_new2_ll_grade);
        mTv2Grade = root.findViewById(R.id.home_new2_tv_grade);
        mV2Feedback = root.findViewById(R.id.home_new2_tv_feedback);
        mV2Msg = root.findViewById(R.id.home_new2_rl_msg);
        mTv2MsgCount = root.findViewById(R.id.home_new2_tv_msg_count);
        mV2Scan = root.findViewById(R.id.home_new2_iv_scan);
        mV2SearchByName = root.findViewById(R.id.home_new2_iv_byname);
        mNsv = root.findViewById(R.id.home2_nsv);
        mIv2Vip = root.findViewById(R.id.home2_iv_vip);
        mIvContact = root.findViewById(R.id.home2_iv_contact);
        mVToolbar = root.findViewById(R.id.home2_toolbar);
        mVChooseChildLayer = root.findViewById(R.id.home2_v_choose_child_layer);
        mVClass = root.findViewById(R.id.home2_v_class);
        mTvClassName = root.findViewById(R.id.home2_tv_class_name);
        mTvClassName2 = root.findViewById(R.id.home2_tv_class_name2);
        mVContentRoot = root.findViewById(R.id.home2_content_root);
        mVBanjiquanRoot = root.findViewById(R.id.home2_banjiquan_v_root);
        mVBanjiquanSchool = root.findViewById(R.id.home2_banjiquan_v_school);
        mTvBanjiquanSchool = root.findViewById(R.id.home2_banjiquan_tv_school);
        mVBanjiquanNoSchool = root.findViewById(R.id.home2_banjiquan_v_no_school);
        mVBanjiquanAdd = root.findViewById(R.id.home2_banjiquan_tv_add);
        mVBanjiquanNoData = root.findViewById(R.id.home2_banjiquan_v_no_data);
        mTvBanjiquanNoData = root.findViewById(R.id.home2_banjiquan_v_no_data_tv);
        mVBanjiquanHasData = root.findViewById(R.id.home2_banjiquan_v_has_data);
        mRvBanjiquanBooks = root.findViewById(R.id.home2_banjiquan_rv_books);

        // These three fields have no @BindView and are set only here.
        mRvBookBrowseRecords = root.findViewById(R.id.home2_rv_broswe_booklist);
        mTvBookBrowseRecord = root.findViewById(R.id.home2_tv_book_broswe_list);
        mRvBookBrowseRecordRoot = root.findViewById(R.id.home2_tv_book_broswe_list_root);

    }

    /**
     * The views are bound before initDatas, initViews and fetchDatas, because those steps use the
     * fields.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Logger.d("Home2Fragment onViewCreated");
        // ButterKnife fills the annotated fields, and initViewBinder then assigns them again by
        // id.
        ButterKnife.bind(this, v);
        initViewBinder(v);
        initDatas();
        initViews();
        fetchDatas(MyApp.hasLogin);
    }

    /**
     * Rebuilds the banner from a fresh list. A null or empty list hides the banner area.
     */
    private void initBanner(final List<ArticleBannerInfo> result) {
        // Releases the previous ad view before the banner replaces it.
        if (mHomeBannerAd != null) {
            mHomeBannerAd.destroy();
            mHomeBannerAd = null;
        }
        // The ad container stays hidden whether or not banners are shown.
        mFlAdContainer.setVisibility(View.GONE);
        if (result != null && result.size() != 0) {
            mRlBannerRoot.setVisibility(View.VISIBLE);
            mBannerAdapter = new ArticleBannerAdapter(result);
            mBannerAdapter.setOnItemClickListener(new OnItemClickListener<ArticleBannerInfo>() {

                @Override
                public void onItemClick(ArticleBannerInfo bean, int pos) {
                    // Click order: a url wins, then scene_id, then a mini program, which needs
                    // both path and source_id. A banner with none of these does nothing.
                    if (!TextUtils.isEmpty(bean.url)) {
                        // A to_browser value above 0 opens the url outside the app; otherwise it
                        // loads in WebViewActivity.
                        if (bean.to_browser > 0) {
                            OpenUrlKt.openUrl(getActivity(), bean.url);
                        } else {
                            Intent it = new Intent(getActivity(), WebViewActivity.class);
                            it.putExtra("url", bean.url);
                            startActivity(it);
                        }
                    } else if (!TextUtils.isEmpty(bean.scene_id)) {
                        contact(bean.scene_id);
                    } else if (!TextUtils.isEmpty(bean.path) && !TextUtils.isEmpty(bean.source_id)) {
                        WeixinUtils.INSTANCE.openWXMiniProgram(bean.source_id, bean.path);
                    }
                }
            });
            mVpBanner.setAdapter(mBannerAdapter);
            mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Maps the looping adapter position back to a dot index, e.g. with 3 real
                    // banners position 6002 gives dot 2.
                    int current = position % mBannerAdapter.getRealCount();
                    changeIndicatorStatus(current, true);
                    // The new dot is lit before the previous one is cleared, then the index is
                    // saved for the next page change.
                    changeIndicatorStatus(mLastIndicatorIndex, false);
                    mLastIndicatorIndex = current;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            initIndicatorBackground();
            initBannerIndicator();
            bannerStart();
        } else {
            mRlBannerRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Counts only the times the page is shown; hiding changes nothing.
     */
    public void currentShowing2(boolean shwoing) {
        if (shwoing) {
            mShowingCount++;
        }
    }

    /**
     * Showing the page restarts auto-scroll; hiding it cancels the pending scroll.
     */
    public void currentShowing(boolean shwoing) {
        if (shwoing) {
            bannerStart();
        } else {
            bannerStop();
        }
    }

    private void bannerStart() {
        // Cancels any pending scroll first, so repeated starts never queue more than one runnable.
        bannerStop();
        // Auto-scroll runs only when there are at least two real banners; a single banner stays
        // still.
        if (mBannerAdapter != null && mBannerAdapter.getRealCount() > 1) {
            if (mHandler != null) {
                // The first automatic page turn comes 5000 ms after the start.
                mHandler.postDelayed(mAutoScrollRunnable, 5000);
            }
        }
    }

    private void bannerStop() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mAutoScrollRunnable);
        }
    }

    private void changeIndicatorStatus(int current, boolean selected) {
        // The range check makes this a no-op when no dots exist, which is the case for a banner
        // count of 0 or 1.
        if (current >= 0 && current < mLlBannerIndicator.getChildCount()) {
            ImageView iv = (ImageView) mLlBannerIndicator.getChildAt(current);
            if (iv == null) {
                return;
            }
            if (selected) {
                iv.setBackgroundDrawable(mSelected);
            } else {
                iv.setBackgroundDrawable(mNormal);
            }
        }
    }

    /**
     * Dot drawables are created once and reused on every rebuild.
     */
    private void initIndicatorBackground() {
        if (mNormal == null) {
            mNormal = DrawableFactory.oval().solid(Color.WHITE).build();
        }
        if (mSelected == null) {
            mSelected = DrawableFactory.oval().solid(Color.parseColor("#FF4E4E")).build();
        }
    }

    /**
     * Builds one dot per real banner, all unselected at first, then jumps the pager to its looping
     * start page.
     */
    private void initBannerIndicator() {
        int count = mBannerAdapter.getRealCount();
        // With one banner, no dots are built and the starting page is not moved.
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getActivity());
            // Each dot is 6dp square with a 2dp gap on its right.
            LinearLayout.LayoutParams llH = new LinearLayout.LayoutParams(ScreenUtil.dp2px(6), ScreenUtil.dp2px(6));
            llH.rightMargin = ScreenUtil.dp2px(2);
            iv.setBackgroundDrawable(mNormal);
            mLlBannerIndicator.addView(iv, llH);
        }
        mVpBanner.getCurrentItem();
        // start deep inside the looping range so the banner can be swiped both ways
        mVpBanner.setCurrentItem(6000);
    }

    private void addChild() {
        Intent intent = new Intent(getActivity(), ChildManageActivity.class);
        // The add-child screen is opened with action 1.
        intent.putExtra("action", 1);
        startActivity(intent);
    }

    /**
     * A user with children gets collections and profile loaded. A user without children is sent to
     * the add-child page at most once until the next login or logout.
     */
    private void initChildInfo2() {
        UserManager.getInstance().getUser(new OnRequestListener<User>() {

            @Override
            public void onSuccess(User result) {
                if (UserManager.getInstance().hasChildren(result)) {
                    mPresenter.fetchCollectionInfos();
                    initUserInfo();
                } else {
                    // The flag keeps repeated lookups from opening the add-child page again.
                    if (HAS_OPEN_ADDCHILD_PAGE) {
                        return;
                    }
                    HAS_OPEN_ADDCHILD_PAGE = true;
                    addChild();
                    return;
                }

            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toastCS("数据获取失败", false);
            }
        });
    }

    /**
     * When logged in, collections load only after the child lookup succeeds. When logged out, they
     * load at once. Ads and banner load in both cases.
     */
    private void fetchDatas(boolean hasLogin) {
        Logger.d("Home2Fragment fetchDatas:hasLogin=" + MyApp.hasLogin);
        if (hasLogin) {
            mPresenter.fetchUserInfos();
            mPresenter.fetchCouponInfos();
            mPresenter.fetchUserProfiles();
            initChildInfo2();
        } else {
            mPresenter.fetchCollectionInfos();
            initUserInfo();
        }
        initAdAndBanner();
    }

    /**
     * Handlers run on the main thread because they update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocatingSuccess(final LocationSuccessEvent event) {
        // Logged-in users get collections through the child lookup, so location only refreshes the
        // logged-out list.
        if (MyApp.hasLogin) {
            return;
        }

        try {
            fetchCollectionInfosResult2(true, null, null);
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildAdded(UserManager.ChildAddedEvent event) {
        // Only a first child, with size 0 or 1, re-runs the lookup so the home content appears.
        // Later children do not.
        if (UserManager.getInstance().childSize() <= 1) {
            initChildInfo2();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(ThirdLoginFinishedEvent event) {
        // Clearing the flag lets a newly logged-in account without children be sent to the
        // add-child page.
        HAS_OPEN_ADDCHILD_PAGE = false;
        mPresenter.fetchUserInfos();
        mPresenter.fetchCouponInfos();
        mPresenter.fetchUserProfiles();
        initChildInfo2();
        ConfigProvider.getInstance().fetchConfig(false, null);
        CommonSubscriber.changeNofigyLoginState(false);
        // VipInfoValidatedEvent is posted only when the VIP fetch succeeds.
        VipHelper.getInstance().fetchVipInfo2(new OnRequestListener<VipInfo>() {
            @Override
            public void onSuccess(VipInfo result) {
                EventBus.getDefault().post(new VipInfoValidatedEvent());
            }

            @Override
            public void onFailure(String error) {

            }
        }, true);
    }

    /**
     * Resets the add-child flag and returns the page to its logged-out state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LoginOutEvent event) {
        HAS_OPEN_ADDCHILD_PAGE = false;
        emptyUserData();
        initVipAd();
        ConfigProvider.getInstance().fetchConfig(false, null);
    }

    /**
     * Zeroes message counts and badges, then reloads collections, messages and user info as for a
     * logged-out user.
     */
    private void emptyUserData() {
        mUnReadMsgCount = 0;
        mMessageCount = 0;
        if (mCouponBadgeView != null) {
            mCouponBadgeView.setBadgeCount(0);
            // Badges are made INVISIBLE rather than GONE, so they keep their layout space.
            mCouponBadgeView.setVisibility(View.INVISIBLE);
        }
        if (mBadgeView != null) {
            mBadgeView.setBadgeCount(0);
            mBadgeView.setVisibility(View.INVISIBLE);
        }
        if (mLlBookListMore.getVisibility() == View.VISIBLE) {
            mLlBookListMore.setVisibility(View.GONE);
        }
        mFuncAdapter.getMenus();
        fetchCollectionInfosResult2(true, null, null);
        initMsg();
        initUserInfo();
    }

    /**
     * Only marks the list as stale; the refresh itself happens elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookListChanged(CollectionBookListChangedEvent ev) {
        mCollectionBookListPeddingUpdate = true;
    }
}
