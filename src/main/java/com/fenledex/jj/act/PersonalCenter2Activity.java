/*
 * Shows a user profile: a header with name, grade, avatar and contact rows, a toolbar follow menu,
 * and a tab pager of profile lists under a pull-to-refresh layout. The uid and flags come from the
 * launching intent. initUserInfos then compares that uid with the logged-in user and fills the
 * header locally for one's own profile, or from a network request for anyone else. Tabs are built
 * once, after that decision, and refresh or load-more gestures are routed through mRefreshViewList
 * to the fragment of the selected tab. Follow, unfollow and book-list copy requests each block
 * repeats with a status flag that is cleared in their callbacks.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.PersonalCenterInfoAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.OtherUserInfo;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.dialog.InvestFriendDialog;
import com.fenledex.jj.dialog.ShareDialog;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.event.UserInfoRefreshCompletedEvent;
import com.fenledex.jj.fragment.ArticleFragment;
import com.fenledex.jj.fragment.PersonalCollectionFragment;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.interf.RefreshResultListener;
import com.fenledex.jj.interf.RefreshView;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.newutils.TencentUtils;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.FriendHelperCompat;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.PersonalCenter2ViewPager;
import com.taltetia.common.parent.utils.UserManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenter2Activity extends BaseActivity {
    @BindView(R.id.personal_center2_coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.personal_cetner2_appbarLayout)
    AppBarLayout mAppBar;
    @BindView(R.id.personal_center2_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.personal_center2_tablayout)
    TabLayout mTablayout;
    @BindView(R.id.personal_center2_viewpager)
    PersonalCenter2ViewPager mViewPager;
    @BindView(R.id.personal_cetner2_smartRefresh)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.personal_center2_tv_name)
    TextView mTvName;
    @BindView(R.id.personal_center2_tv_grade)
    TextView mTvGrade;
    @BindView(R.id.personal_cetner2_iv_avator)
    CircleImageView mCivAvator;
    @BindView(R.id.personal_center2_tv_addBooksFromOtherUser)
    TextView mTvAddBooks;
    @BindView(R.id.personal_center2_rl_qq)
    RelativeLayout mRlQQ;
    @BindView(R.id.personal_center2_tv_qq)
    TextView mTvQQ;
    @BindView(R.id.personal_center2_rl_wx)
    RelativeLayout mRlWx;
    @BindView(R.id.personal_center2_tv_wx)
    TextView mTvWx;
    @BindView(R.id.personal_center2_rl_desc)
    RelativeLayout mRlDesc;
    @BindView(R.id.personal_center2_tv_desc)
    TextView mTvDesc;
    private List<Fragment> mFragmentList;
    private PersonalCenterInfoAdapter mPageAdapter;
    private List<String> mTitles;
    /**
     * Position of the selected tab. It indexes both mFragmentList and mRefreshViewList, which are
     * filled in the same order.
     */
    private int mCurrentPageIndex = 0;
    /**
     * Uid of the profile being shown, read from the intent extra "uid" (0 when absent). It is sent
     * with every follow, unfollow, profile and book-list request.
     */
    private int MyUID = 0;
    /**
     * True when the profile belongs to the logged-in user. initUserInfos overwrites the intent
     * value after comparing uids, and a true value keeps the follow menu from being displayed.
     */
    private boolean mMySpace;
    /**
     * Package-visible so the follow listeners can update it. It decides the menu title and whether
     * a tap follows at once or asks before unfollowing.
     */
    boolean mHasConcerned = false;
    private RefreshView mCurrentFragment;
    /**
     * The same fragments as mFragmentList, held as RefreshView in tab order, so the refresh layout
     * can forward gestures to the visible page.
     */
    private List<RefreshView> mRefreshViewList;
    private boolean isArticlePoster;
    private boolean isTeacher;
    private ClipboardManager mCm;
    /**
     * Makes initFragments run only once, although initUserInfos can run again on refresh or on a
     * UserInfoRefreshCompletedEvent.
     */
    private boolean mFragmentsInited = false;
    /**
     * Set from outside through userHasCollects. While it is false, selecting the last tab still
     * hides the add-books button.
     */
    private boolean mUserHasCollects = false;
    private ProgressDialog postProgressDialog;
    /**
     * Blocks a second book-list copy request while one is pending; it is cleared in both the error
     * and the success callback.
     */
    private boolean STATUS_ADDING_ONLY_BOOKS = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_personal_center2;
    }

    @Override
    protected void initViewBinder() {
        // Looks up every view by id, assigning the same fields that the @BindView annotations
        // name.
        mToolbar = findViewById(R.id.personal_center2_toolbar);
        mAppBar = findViewById(R.id.personal_cetner2_appbarLayout);
        mTablayout = findViewById(R.id.personal_center2_tablayout);
        mViewPager = findViewById(R.id.personal_center2_viewpager);
        mCoordinatorLayout = findViewById(R.id.personal_center2_coordinatorLayout);
        mSwipeRefreshLayout = findViewById(R.id.personal_cetner2_smartRefresh);
        mTvName = findViewById(R.id.personal_center2_tv_name);
        mTvGrade = findViewById(R.id.personal_center2_tv_grade);
        mCivAvator = findViewById(R.id.personal_cetner2_iv_avator);
        mTvAddBooks = findViewById(R.id.personal_center2_tv_addBooksFromOtherUser);
        //个人介绍
        mRlQQ = findViewById(R.id.personal_center2_rl_qq);
        mTvQQ = findViewById(R.id.personal_center2_tv_qq);
        mRlWx = findViewById(R.id.personal_center2_rl_wx);
        mTvWx = findViewById(R.id.personal_center2_tv_wx);
        mRlDesc = findViewById(R.id.personal_center2_rl_desc);
        mTvDesc = findViewById(R.id.personal_center2_tv_desc);
    }

    @Override
    protected void initView() {
        initViews();
        initDatas();
    }

    private void initViews() {
        // The isRegistered check keeps EventBus from registering the same subscriber twice, which
        // it rejects. The intent extras are read here, before initDatas uses them.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        mMySpace = intent.getBooleanExtra("MYSPACE", false);
        MyUID = intent.getIntExtra("uid", 0);
        isTeacher = intent.getBooleanExtra("IS_TEACHER", false);
        isArticlePoster = intent.getBooleanExtra("ARTICLE_POSTER", false);
        initToolbar();
        initBtns();
    }

    private void initFragments() {
        // The flag is set before building, so later calls return at once. A show_article value
        // from a later reply therefore never changes the tabs.
        if (mFragmentsInited) return;
        mFragmentsInited = true;
        initFragmentLists();
        initViewPagerTab();
        initSmartRefreshLayout();
    }

    private void initBtns() {
        mTvAddBooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加该用户的收藏书单到自己的中
                addOnlyBooksOfOtherUser(MyUID);
            }
        });
    }

    public void userHasCollects(boolean hasCollects) {
        mUserHasCollects = hasCollects;
    }

    public void showAddBookBtn() {
        mTvAddBooks.setVisibility(View.VISIBLE);
    }

    public void hideAddBookBtn() {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        mTvAddBooks.setVisibility(View.INVISIBLE);
    }

    /**
     * Delivered on the main thread. It re-reads the header and, for another user, fetches their
     * info again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoRefreshed(UserInfoRefreshCompletedEvent ev) {
        initUserInfos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(ThirdLoginFinishedEvent ev) {
    }

    private ProgressDialog showProgressDialog(String message) {
        // One ProgressDialog is reused for every call. The message is swapped in and a dialog that
        // is already showing is dismissed first, then shown again; the same instance is returned.
        if (postProgressDialog == null)
            postProgressDialog = new ProgressDialog(this);
        postProgressDialog.setMessage(message);
        if (postProgressDialog.isShowing())
            postProgressDialog.dismiss();
        postProgressDialog.show();
        return postProgressDialog;
    }

    private void dismissProgressDialog() {
        if (postProgressDialog != null && postProgressDialog.isShowing())
            postProgressDialog.dismiss();

    }

    private void addOnlyBooksOfOtherUser(int myUID) {
        // While a copy request is pending, another tap only toasts and returns.
        if (STATUS_ADDING_ONLY_BOOKS) {
            ToastUtil.toast("您已收藏了该用户的书单!");
            return;
        }
        STATUS_ADDING_ONLY_BOOKS = true;
        showProgressDialog("收藏书单中...");
        // The request runs on the io scheduler and its callbacks on the main thread, so they can
        // touch the dialog and show toasts.
        HttpManagerNew.getInstance().getHttpService().addOnlyBooksOfOtherUser(Integer.toString(myUID))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        dismissProgressDialog();
                        ToastUtil.toast("收藏书单失败:" + e.getMessage());
                        STATUS_ADDING_ONLY_BOOKS = false;
                    }

                    @Override
                    protected void success(Object o) {
                        dismissProgressDialog();
                        ToastUtil.toast("收藏书单成功!");
                        STATUS_ADDING_ONLY_BOOKS = false;
                        // After success the user's own collection is reloaded with refresh set to
                        // true, and a CollectChangedEvent is posted on the default EventBus. A
                        // failed reload is ignored.
                        OnlyBookCollectionProvider.instance().getOnlyBooks(true, new OnRequestListener<List<OnlyBook>>() {
                            @Override
                            public void onSuccess(List<OnlyBook> result, boolean isRefresh) {
                                EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                            }

                            @Override
                            public void onFailure(String msg, boolean isRefresh) {

                            }
                        });
                    }
                });
    }

    private void initAppBar() {
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the app bar is fully expanded at offset 0.
                // For example, an offset of -40 after scrolling up disables it until the bar
                // returns to 0.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    boolean refreshing = mSwipeRefreshLayout.isRefreshing();
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_personalcenter2_toolbar, menu);
        // Returning false keeps the menu from being displayed, so one's own profile has no follow
        // item.
        return !mMySpace;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only the followed state renames the item. supportInvalidateOptionsMenu rebuilds the menu
        // through onCreateOptionsMenu, so after an unfollow the inflated title comes back.
        if (!mMySpace && mHasConcerned) {
            MenuItem findItem = menu.findItem(R.id.add_attention);
            findItem.setTitle("已关注");
            return true;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    private void initSmartRefreshLayout() {
        mSwipeRefreshLayout.setEnableLoadmore(true);// 开启上拉加载更多的listener
        mSwipeRefreshLayout.setEnableHeaderTranslationContent(false);// 禁止头部headlayout向下拽动的 透视效果
        MaterialHeader header = new MaterialHeader(this);
        header.setShowBezierWave(false);
        header.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        mSwipeRefreshLayout.setRefreshHeader(header);
        // Both listeners leave the outcome unhandled. They are handed to the fragment together
        // with the layout.
        final RefreshResultListener mRefreshListener = new RefreshResultListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String msg) {
            }
        };
        final RefreshResultListener mLoadMoreListener = new RefreshResultListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String msg) {
            }
        };
        mSwipeRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Forwards the gesture to the selected tab's fragment. mRefreshViewList already
                // exists here because initFragmentLists runs before this listener is set.
                mRefreshViewList.get(mCurrentPageIndex).onLoadMore(mRefreshListener, mSwipeRefreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //获取当前fragment 进行刷新
                if ("N/A".equals(mTvName.getText().toString().trim())) {
                    // When the name still reads "N/A", the profile info is loaded again before the
                    // current tab refreshes.
                    initUserInfos();
                }
                mRefreshViewList.get(mCurrentPageIndex).startRefresh(mLoadMoreListener, mSwipeRefreshLayout);
            }
        });
    }

    private void initViewPagerTab() {
        mPageAdapter = new PersonalCenterInfoAdapter(getSupportFragmentManager(), mTitles, mFragmentList);
        mViewPager.setAdapter(mPageAdapter);
        // A limit equal to the page count keeps every tab's fragment alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mTablayout.setupWithViewPager(mViewPager, true);
        //监听页面切换
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTablayout));
        //监听tab切换
        mTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The index is stored before paging, so the next refresh or load-more reaches the
                // new tab.
                mCurrentPageIndex = tab.getPosition();
                mViewPager.setCurrentItem(tab.getPosition(), true);
                // The button is only ever hidden here. For example, with two tabs on another
                // user's profile who has collections, selecting index 1 leaves its visibility to
                // showAddBookBtn, while selecting index 0 hides it.
                if (mCurrentPageIndex != mTablayout.getTabCount() - 1 || mMySpace || !mUserHasCollects) {
                    //非最后一页时和自己的书单时
                    hideAddBookBtn();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Applies the stored index, which is 0 on the first build.
        mViewPager.setCurrentItem(mCurrentPageIndex);
    }

    /**
     * Appends fragments, their RefreshView views and titles in lockstep, so one index addresses
     * all three. The article tab comes first only for article posters or dev builds, and its title
     * is "我的提问" when only the dev build applies. The collection tab is always last, which the tab
     * listener's last-index check depends on. For example, a poster seen by someone else yields
     * ["文章列表", "用户书单"], while a plain user yields one tab.
     */
    private void initFragmentLists() {
        // A list that already holds fragments is kept as first built.
        if (mFragmentList != null && mFragmentList.size() > 0)
            return;
        mFragmentList = new ArrayList<>();
        mRefreshViewList = new ArrayList<>();
        mTitles = new ArrayList<>();
        boolean devVersion = AppInfoProvider.getInstance().devVersion();
        if (isArticlePoster || devVersion) {
            String title = "文章列表";
            if (!isArticlePoster) {
                title = "我的提问";
            }
            ArticleFragment fragment = new ArticleFragment();
            fragment.setPosterUid(Integer.toString(MyUID));
            mTitles.add(title);
            fragment.setInUserCenter(mMySpace);
            mFragmentList.add(fragment);
            mRefreshViewList.add(fragment);
        }
        PersonalCollectionFragment fragment = new PersonalCollectionFragment();
        mFragmentList.add(fragment);
        mRefreshViewList.add(fragment);
        fragment.UID = MyUID;
        fragment.mMySpace = mMySpace;
        if (mMySpace) {
            mTitles.add("我的书单");
        } else {
            mTitles.add("用户书单");
        }
    }


    private void initToolbar() {
        // The empty title hides the default title text, and setSupportActionBar makes
        // onCreateOptionsMenu fill this toolbar. Only the follow item has a handler, yet every
        // click is reported as handled.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.add_attention)
                    handleMenuClick();
                return true;
            }
        });
    }

    /**
     * Package-visible in-flight flags for follow and unfollow. Each is set before its request and
     * cleared in both of its callbacks; while one is set, a second tap is ignored.
     */
    boolean STATUS_CONCERNING = false;
    boolean STATUS_DISCONCERNING = false;

    /**
     * Shows a loading dialog and asks FriendHelperCompat to follow uid. The callback captures that
     * dialog so the same one is dismissed. Success marks the user followed and rebuilds the menu,
     * while failure only reports the message.
     */
    private void concern(int uid) {
        if (STATUS_CONCERNING) return;
        STATUS_CONCERNING = true;
        AlertDialog loadingDialog = DialogFactory.loading().message("关注中...").show(this);

        FriendHelperCompat.addFriend(uid, new com.taltetia.common.interf.OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object s) {
                DialogFactory.dismiss(loadingDialog);
                STATUS_CONCERNING = false;
                mHasConcerned = true;
                supportInvalidateOptionsMenu();
                ToastUtil.safelyToastCS("关注成功", true);
            }

            @Override
            public void onFailure(String msg) {
                DialogFactory.dismiss(loadingDialog);
                STATUS_CONCERNING = false;
                ToastUtil.safelyToastCS("关注失败:" + msg, false);
            }
        });
    }

    /**
     * Works like concern, but for unfollowing: the flag is cleared in both callbacks, and only
     * success clears mHasConcerned.
     */
    private void disconcern(int id) {
        if (STATUS_DISCONCERNING) return;
        STATUS_DISCONCERNING = true;
        AlertDialog loadingDialog = DialogFactory.loading().message("取关中...").show(this);
        FriendHelperCompat.deleteFriend(id, new com.taltetia.common.interf.OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object s) {
                DialogFactory.dismiss(loadingDialog);
                STATUS_DISCONCERNING = false;
                mHasConcerned = false;
                supportInvalidateOptionsMenu();
                ToastUtil.safelyToastCS("取关成功", true);
            }

            @Override
            public void onFailure(String msg) {
                DialogFactory.dismiss(loadingDialog);
                ToastUtil.safelyToastCS("取关失败:" + msg, false);
                STATUS_DISCONCERNING = false;
            }
        });
    }

    /**
     * 取关或关注
     */
    private void handleMenuClick() {
        // When checkLogin() returns false, the method stops before any dialog or request.
        if (!checkLogin()) {
            ToastUtil.toast("关注前请先登录!");
            return;
        }
        // Unfollowing asks for confirmation and runs only from the right button; following starts
        // at once.
        if (mHasConcerned) {
            DialogFactory.notice()
                    .message("是否取消关注?")
                    .leftButton("取消", null)
                    .leftButtonColor(Color.parseColor("#FF6666"))
                    .rightButton("确定", new Runnable() {
                        @Override
                        public void run() {
                            disconcern(MyUID);
                        }
                    })
                    .show(this);
        } else {
            concern(MyUID);
        }
    }

    private boolean isTeacher() {
        return false;
    }

    private void initDatas() {
        initUserInfos();
    }

    private void initUserInfos() {
        // For one's own profile the header comes from UserManager, and the grade name is looked up
        // in the app's grade map by the child grade id. An empty avatar url is passed, so the
        // avatar is left as laid out.
        if (MyUID == UserManager.getInstance().getUid()) { //自己的用户中心
            mMySpace = true;
            initFragments();
            String username = UserManager.getInstance().getUsername();
            int grade = UserManager.getInstance().getChildGradeId();
            String gradeStr = MyApp.getAppContext().getGrade_map().get(grade);
            setUpUserInfo(username, "", gradeStr, false);
        } else { //别人的用户中心
            mMySpace = false;
            // Other user's profile: fragments are created only after the reply, because
            // show_article decides the article tab. On error a message is shown and the tabs are
            // built from the intent extras, so pull-to-refresh stays available.
            HttpManagerNew.getInstance().getHttpService().getOtherUserInfo(MyUID)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<OtherUserInfo>() {
                        @Override
                        protected void error(Throwable e) {
                            ToastUtil.toast("加载用户信息失败:" + e.getMessage());
                            initFragments();
                        }

                        @Override
                        protected void success(OtherUserInfo userInfo) {
                            // A has_concern of 0 means not followed and any other value means
                            // followed. A show_article above 0 turns on the article tab, which is
                            // why initFragments runs only after it is read.
                            if (userInfo.has_concern == 0) {
                                mHasConcerned = false;
                            } else {
                                mHasConcerned = true;
                            }
                            isArticlePoster = userInfo.show_article > 0;
                            initFragments();
                            // The header is filled after the tabs exist, and setUpUserInfo
                            // rebuilds the menu so the follow title matches mHasConcerned.
                            setUpUserInfo(userInfo.getUsername(), userInfo.getHeadimgurl(), userInfo.getGradename(), true);
                            setUpTeacherInfo(userInfo.contact);
                        }
                    });
        }
    }

    private void setUpTeacherInfo(final OtherUserInfo.Contact contact) {
        // Each contact row is shown only when its field is non-empty, and a null contact hides all
        // three rows. The QQ row opens a chat through TencentUtils, and the WeChat row asks before
        // copying the id.
        if (contact != null) {
            if (!TextUtils.isEmpty(contact.qq)) {
                mRlQQ.setVisibility(View.VISIBLE);
                mRlQQ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TencentUtils.openQQ(PersonalCenter2Activity.this, contact.qq);
                    }
                });
                mTvQQ.setText("QQ:" + contact.qq);
            } else {
                mRlQQ.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(contact.weixin)) {
                mRlWx.setVisibility(View.VISIBLE);
                mRlWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCopingWeixinDialog("确定复制微信号吗?", contact.weixin);
                    }
                });
                mTvWx.setText("微信:" + contact.weixin);
            } else {
                mRlWx.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(contact.des)) {
                mRlDesc.setVisibility(View.VISIBLE);
                mTvDesc.setText(contact.des);
            } else {
                mRlDesc.setVisibility(View.GONE);
            }
        } else {
            mRlWx.setVisibility(View.GONE);
            mRlDesc.setVisibility(View.GONE);
            mRlQQ.setVisibility(View.GONE);
        }
    }

    private void showCopingWeixinDialog(String message, final String weixin) {
        DialogFactory.notice()
                .message(message)
                .leftButton("取消", null)
                .rightButton("复制", new Runnable() {
                    @Override
                    public void run() {
                        // The clipboard service is fetched once from the application context and
                        // kept in mCm for later copies. The clip has a null label and holds the
                        // plain WeChat id.
                        if (mCm == null) {
                            mCm = (ClipboardManager) MyApp.getAppContext()
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                        }
                        mCm.setPrimaryClip(ClipData.newPlainText(null, weixin));
                        ToastUtil.toast("复制成功!");
                    }
                })
                .rightButtonColor(Color.parseColor("#FF6666"))
                .show(this);
    }

    private void setUpUserInfo(String username, String headimgUrl, String grade, boolean isOtherUser) {
        // This is called from a network callback, so it returns without touching views once the
        // activity is finishing. Glide loads the avatar only for a non-empty url.
        if (PersonalCenter2Activity.this.isFinishing())
            return;
        mTvName.setText(username);
        mTvGrade.setText(grade);
        supportInvalidateOptionsMenu();
        if (!TextUtils.isEmpty(headimgUrl)) {
            Glide.with(PersonalCenter2Activity.this)
                    .load(headimgUrl)
                    .into(mCivAvator);
        }
    }

    @Override
    protected void onDestroy() {
        // Ends any running load-more or refresh animation with zero delay, closes the progress
        // dialog, unregisters from EventBus and calls clear on the HandlerUtils singleton.
        super.onDestroy();
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isLoading())
                mSwipeRefreshLayout.finishLoadmore(0);
            if (mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.finishRefresh(0);
        }
        dismissProgressDialog();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        HandlerUtils.getInstance().clear();
    }

    /**
     * Created on the first showShareDialog call and reused after that.
     */
    InvestFriendDialog investFriendDialog = null;

    /**
     * The share listener captures the url of the call that creates the dialog, and later calls
     * show that same dialog with that url. The QQ and QZone entries record sharedType before
     * sharing, and the two WeChat entries differ only in the second argument, 0 or 1.
     */
    public void showShareDialog(final String url) {
        if (investFriendDialog == null)
            investFriendDialog = new InvestFriendDialog(PersonalCenter2Activity.this, new ShareDialog.ShareListener() {
                @Override
                public void shareQQ() {
                    sharedType = "qq";
                    ShareUtils.shareQQ(PersonalCenter2Activity.this, mIUiListener, url);
                }

                @Override
                public void shareQQzone() {
                    sharedType = "QZone";
                    ShareUtils.shareQQzone(PersonalCenter2Activity.this, mIUiListener, null, url);
                }

                @Override
                public void shareWx() {
                    ShareUtils.shareWithWx(PersonalCenter2Activity.this, 0, url);
                }

                @Override
                public void shareWxPyq() {
                    ShareUtils.shareWithWx(PersonalCenter2Activity.this, 1, url);
                }
            });
        investFriendDialog.show();
    }

    @Override
    protected void checkedConnStatesFail() {
    }
}
