/*
 * Shows the course page: it inflates the layout, binds its views, then requests the course data
 * once per view and fills a subject list, a three-column recommended grid and an image banner from
 * the answer. fetch runs the request on an IO thread and handles the answer on the main thread,
 * where onNext stores mQQNumber and mMoreUrl for the click handlers and builds the lists and
 * banner. mStatus and mInited are shared between fetch and init(), so a host can retry after a
 * failed load without starting a second request while one is running. The banner's auto-scroll is
 * a handler loop around mAutoScrollRunnable: onResume, currentShowing(true) and initBanner start
 * it, and onPause and currentShowing(false) stop it.
 */
package com.fenledex.jj.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.act.CourseBrowerActivity;
import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.adapter.Course2Adapter;
import com.fenledex.jj.adapter.Course3Adapter;
import com.fenledex.jj.adapter.CourseBannerAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.CourseBean;
import com.fenledex.jj.bean.CourseResp;
import com.fenledex.jj.bean.CourseRespEntity;
import com.fenledex.jj.bean.CourseSubjectEntity;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.GridSpacingItemDecoration;
import com.fenledex.jj.widget.RecycleViewDivider;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 课程页面
 */
public class Course2Fragment extends Fragment {
    /**
     * mStatus moves from IDEL to FETCHING when fetch starts, then to END when the subscriber
     * completes or fails; init() reads it only to avoid a second request while one is in flight.
     */
    private static final int STATUS_IDEL = 1;
    private static final int STATUS_FETCHING = 2;//正在获取数据
    private static final int STATUS_END = 3;//获取数据结束并失败或成功或没有网络
    private int mStatus = STATUS_IDEL;
    /**
     * Set only from a non-empty more field of list2; until then the more button opens the browser
     * with a null URL extra.
     */
    private String mMoreUrl;
    /**
     * Taken from each successful answer's qq field; the chat button checks it for empty before it
     * builds the chat link.
     */
    private String mQQNumber;
    /**
     * Built lazily by initIndicatorBackground and shared by every indicator dot: mNormal for the
     * other pages and mSelected for the current one.
     */
    private Drawable mNormal;
    private Drawable mSelected;
    /**
     * The dot highlighted last, or -1 for none yet; changeIndicatorStatus's range check ignores -1
     * on the first page change.
     */
    private int mLastIndicatorIndex = -1;
    /*
     * views
     * */
    @BindView(R.id.course2_tv_freemore)
    TextView mTvFreemore;
    @BindView(R.id.course2_rv_recomm_course)
    RecyclerView mRvRecom;
    @BindView(R.id.course2_rv_subjects)
    RecyclerView mRvSubjects;
    @BindView(R.id.course2_tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.course2_chat_qq)
    ImageView mTvChatQQ;
    @BindView(R.id.course2_rl_banner_root)
    RelativeLayout mRlBannerRoot;
    @BindView(R.id.course2_vp_banner)
    ViewPager mVpBanner;
    @BindView(R.id.course2_ll_banner_indicator)
    LinearLayout mLlBannerIndicator;
    private Course2Adapter mRecommCourseAdapter;
    private Course3Adapter mCourseSubjectAdapter;
    private CourseBannerAdapter mBannerAdapter;
    /**
     * True only after an answer with code 0 and a non-null result, so an errored or rejected
     * request leaves init() free to fetch again.
     */
    private boolean mInited = false;//是否被初始化
    /**
     * doOnSubscribe adds each course request to this set so that onDestroyView can end it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    /**
     * The host calls this as the page is shown or hidden; it only starts or stops the banner
     * auto-scroll and leaves the data request alone.
     */
    public void currentShowing(boolean showing) {
        if (showing) {
            bannerStart();
        } else {
            bannerStop();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course2, container, false);
    }

    /**
     * The views must be bound before initViews and fetch use them; fetch runs for every new view,
     * so a re-created view reloads its data even when mInited is already true.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewBinder(view);
        initDatas();
        initViews();
        fetch();
    }

    /**
     * Assigns each bound field straight from this view by id, so every field refers to the widgets
     * of the current layout.
     */
    private void initViewBinder(View view) {
        mTvFreemore = (TextView) view.findViewById(R.id.course2_tv_freemore);
        mRvRecom = (RecyclerView) view.findViewById(R.id.course2_rv_recomm_course);
        mRvSubjects = (RecyclerView) view.findViewById(R.id.course2_rv_subjects);
        mTvTitle1 = (TextView) view.findViewById(R.id.course2_tv_title1);
        mTvChatQQ = (ImageView) view.findViewById(R.id.course2_chat_qq);
        mRlBannerRoot = (RelativeLayout) view.findViewById(R.id.course2_rl_banner_root);
        mVpBanner = (ViewPager) view.findViewById(R.id.course2_vp_banner);
        mLlBannerIndicator = (LinearLayout) view.findViewById(R.id.course2_ll_banner_indicator);
    }

    private void initViews() {
        initMoreBtn();
        initBannerHeight();
    }

    /**
     * The banner is the screen width minus 24dp wide, at a 2:1 ratio. For example, a 1080px screen
     * at density 3 gives 1080 - 72 = 1008px wide and 504px high. The layout is left unchanged when
     * the root has no layout params yet.
     */
    private void initBannerHeight() {
        ViewGroup.LayoutParams params = mRlBannerRoot.getLayoutParams();
        if (params != null) {
            params.width = ScreenUtil.getScreenWidth(MyApp.getAppContext()) - ScreenUtil.dp2px(24);
            params.height = (params.width / 2);
            mRlBannerRoot.setLayoutParams(params);
        }
    }

    /**
     * This is a retry entry point: it fetches only when no load has succeeded yet and no request
     * is running, so calling it again while a request is in flight or after success does nothing.
     */
    public void init() {
        if (!mInited) {
            if (mStatus != STATUS_FETCHING) {
                fetch();
            }
        }
    }


    private void initDatas() {

    }


    /**
     * Both buttons read state that fetch fills in later. The more button needs a login first and
     * otherwise opens the browser at mMoreUrl. The chat button needs a non-empty mQQNumber and an
     * installed chat app.
     */
    private void initMoreBtn() {
        mTvFreemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApp.hasLogin) {
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CourseBrowerActivity.class);
                    intent.putExtra("URL", mMoreUrl);
                    startActivity(intent);
                }
            }
        });
        mTvChatQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mQQNumber)) {
                    ToastUtil.toast("QQ号码获取失败");
                    return;
                }
                // The package check is followed by resolveActivity, so startActivity is called
                // only when some activity can handle the chat link; without a handler
                // startActivity would throw ActivityNotFoundException.
                if (Checker.checkApkExist(MyApp.getAppContext(), "com.tencent.mobileqq")) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mQQNumber;//uin是发送过去的qq号码
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(MyApp.getAppContext().getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        ToastUtil.toast("打开QQ出现错误，请检查是否已经安装QQ");
                    }
                } else {
                    ToastUtil.toast("请先安装QQ!");
                }
            }
        });
    }

    /**
     * The status is set to FETCHING before subscribing, so init() sees the request as running
     * right away. The work runs on the IO scheduler and the callbacks run on the main thread, so
     * onNext can touch views directly.
     */
    private void fetch() {
        mStatus = STATUS_FETCHING;
        HttpManagerNew.getInstance().getHttpService().fetchCourses()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new Subscriber<NewApiBaseEntity<CourseResp>>() {
                    @Override
                    public void onCompleted() {
                        mStatus = STATUS_END;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mStatus = STATUS_END;
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<CourseResp> respNewApiBaseEntity) {
                        // Only code 0 with a non-null result changes state; any other code shows
                        // the server message in a toast and leaves mInited false.
                        if (respNewApiBaseEntity.getCode() == 0) {
                            if (respNewApiBaseEntity.getResult() != null) {
                                mQQNumber = respNewApiBaseEntity.getResult().qq;
                                mInited = true;//初始化成功
                                // The subject list is built first, then the recommended grid (only
                                // when list2 exists), then the banner, which also starts
                                // auto-scrolling.
                                initRecyclerViews(respNewApiBaseEntity.getResult());
                                if (respNewApiBaseEntity.getResult().list2 != null) {
                                    initRecommCourseRecyclerView(respNewApiBaseEntity.getResult().list2);
                                }
                                initBanner(respNewApiBaseEntity.getResult());
                            }
                        } else {
                            ToastUtil.toast("请求失败:" + respNewApiBaseEntity.getMsg());
                        }
                        // This runs for every answer, whether it succeeded or not.
                        CommonResponseHandler.getInstance().handleTask(respNewApiBaseEntity);
                    }
                });

    }

    /**
     * A null or empty banner list hides the banner area, but the adapter, click handler and page
     * listener are still set up here. Clicking a banner opens the web view at that banner's URL.
     */
    private void initBanner(CourseResp result) {
        List<CourseBean> banners = result.banners;
        if (banners == null || banners.size() == 0) {
            mRlBannerRoot.setVisibility(View.GONE);
        }
        mBannerAdapter = new CourseBannerAdapter(banners);
        mBannerAdapter.setOnItemClickListener(new OnItemClickListener<CourseBean>() {
            @Override
            public void onItemClick(CourseBean bean, int pos) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", bean.getUrl());
                startActivity(intent);
            }
        });
        mVpBanner.setAdapter(mBannerAdapter);
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter's real count maps the pager position onto a dot. For example,
                // position 9 with 4 real banners gives dot 1.
                int index = position % mBannerAdapter.getRealCount();
                changeIndicatorStatus(index, true);
                // The new dot is lit before the previous one is reset, and mLastIndicatorIndex
                // then records the new dot for the next page change.
                changeIndicatorStatus(mLastIndicatorIndex, false);
                mLastIndicatorIndex = index;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initIndicatorBackground();
        initBannerIndicator();
        bannerStart();
    }

    /**
     * Each drawable is created only on the first call and reused by later banners and dots.
     */
    private void initIndicatorBackground() {
        if (mNormal == null) {
            mNormal = DrawableFactory.oval().solid(Color.parseColor("#77777777")).build();
        }
        if (mSelected == null) {
            mSelected = DrawableFactory.oval().solid(Color.WHITE).build();
        }
    }

    /**
     * No dots are added for zero or one banner. Otherwise each dot is a 10dp square with a 6dp
     * right margin and starts in the normal state. The pager is then moved to a fixed item; when
     * this changes the page, onPageSelected lights the matching dot.
     */
    private void initBannerIndicator() {
        int count = mBannerAdapter.getRealCount();
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView ivIndicator = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dp2px(10), ScreenUtil.dp2px(10));
            params.rightMargin = ScreenUtil.dp2px(6);
            ivIndicator.setBackgroundDrawable(mNormal);
            mLlBannerIndicator.addView(ivIndicator, params);
        }
        int currentIndex = mVpBanner.getCurrentItem();
        mVpBanner.setCurrentItem(6000);

    }

    /**
     * Restarts auto-scroll each time the fragment resumes; bannerStart itself skips scrolling when
     * no banner data has arrived yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        bannerStart();
    }

    /**
     * Stops the scroll loop while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        bannerStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the course request still on its way, so its answer builds no views on the gone page; a new view
        // fetches again.
        mDisposables.clear();
    }

    /**
     * bannerStop runs first so that a start repeated from onResume, currentShowing or initBanner
     * begins from a cleared handler. The first step comes after 3000 ms and only when there is
     * more than one banner.
     */
    private void bannerStart() {
        bannerStop();

        if (mBannerAdapter != null) {
            if (mBannerAdapter.getRealCount() > 1) {
                HandlerUtils.getInstance().postDelay(mAutoScrollRunnable, 3000);
            }
        }
    }

    /**
     * This relies on HandlerUtils.clear to drop the pending mAutoScrollRunnable.
     */
    private void bannerStop() {
        HandlerUtils.getInstance().clear();
    }

    /**
     * Each run moves the pager one item forward when there is more than one banner, then posts
     * itself again after 2000 ms even when it did not move. The loop therefore continues until
     * bannerStop clears it.
     */
    private Runnable mAutoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVpBanner != null && mBannerAdapter != null) {
                if (mBannerAdapter.getRealCount() > 1) {
                    mVpBanner.setCurrentItem(mVpBanner.getCurrentItem() + 1);
                }
            }
            HandlerUtils.getInstance().postDelay(this, 2000);
        }
    };

    /**
     * The range check covers the -1 start value and any index without a dot, such as when there is
     * only one banner and no dots were added.
     */
    private void changeIndicatorStatus(int index, boolean status) {
        if (index >= 0 && index < mLlBannerIndicator.getChildCount()) {
            ImageView ivIndicator = (ImageView) mLlBannerIndicator.getChildAt(index);
            if (ivIndicator == null) {
                return;
            }
            if (status) {
                ivIndicator.setBackgroundDrawable(mSelected);
            } else {
                ivIndicator.setBackgroundDrawable(mNormal);
            }
        }
    }

    /**
     * The first call for each list view creates the adapter and configures the list. Later calls
     * only replace list1 and refresh it.
     */
    private void initRecyclerViews(CourseResp result) {
        // The check on mRvSubjects.getAdapter() matters after a view is re-created: the new
        // RecyclerView has no adapter, so the full setup runs again for it even though
        // mCourseSubjectAdapter still exists.
        if (mCourseSubjectAdapter == null || mRvSubjects.getAdapter() == null) {
            mCourseSubjectAdapter = new Course3Adapter();
            mCourseSubjectAdapter.setDatas(result.list1);
            // The first listener opens a course at its own URL. The second opens a subject's more
            // link, and only for a logged-in user; otherwise it goes to login.
            mCourseSubjectAdapter.setOnItemClickListener(new OnItemClickListener<CourseBean>() {
                @Override
                public void onItemClick(CourseBean courseBean, int pos) {
                    Intent intent = new Intent(getActivity(), CourseBrowerActivity.class);
                    intent.putExtra("URL", courseBean.getUrl());
                    startActivity(intent);
                }
            }, new OnItemClickListener<CourseSubjectEntity>() {

                @Override
                public void onItemClick(CourseSubjectEntity entity, int pos) {
                    if (!MyApp.hasLogin) {
                        Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CourseBrowerActivity.class);
                        intent.putExtra("URL", entity.more);
                        startActivity(intent);
                    }
                }
            });
            mRvSubjects.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Draws a 1px divider between the subject rows, inset 12dp from the left.
            RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayout.HORIZONTAL, 1, Color.parseColor("#E4E4E4"));
            divider.setPaddingLeft(ScreenUtil.dp2px(12));
            mRvSubjects.addItemDecoration(divider);
            // Nested scrolling is turned off, so the list scrolls with its parent instead of on
            // its own.
            mRvSubjects.setNestedScrollingEnabled(false);
            mRvSubjects.setHasFixedSize(true);
            mRvSubjects.setAdapter(mCourseSubjectAdapter);
        } else {
            mCourseSubjectAdapter.setDatas(result.list1);
            mCourseSubjectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns early when there is no course data, which leaves the title, mMoreUrl and any
     * existing grid as they were.
     */
    private void initRecommCourseRecyclerView(CourseRespEntity entity) {
        if (entity.data == null || entity.data.size() == 0) {
            return;
        }
        mTvTitle1.setText(entity.title);
        if (!TextUtils.isEmpty(entity.more)) {
            mMoreUrl = entity.more;
        }
        // Same rule as the subject list: the full setup runs again whenever the current
        // RecyclerView has no adapter, and otherwise only the courses are replaced and refreshed.
        if (mRecommCourseAdapter == null || mRvRecom.getAdapter() == null) {
            mRecommCourseAdapter = new Course2Adapter(entity.data, 3);
            mRecommCourseAdapter.setOnItemClickListener(new OnItemClickListener<CourseBean>() {
                @Override
                public void onItemClick(CourseBean course, int pos) {
                    Intent intent = new Intent(getActivity(), CourseBrowerActivity.class);
                    intent.putExtra("URL", course.getUrl());
                    startActivity(intent);
                }
            });
            // The grid has three columns, matching the 3 passed to Course2Adapter, with 12dp
            // spacing set through GridSpacingItemDecoration.
            mRvRecom.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mRvRecom.setHasFixedSize(true);
            mRvRecom.setNestedScrollingEnabled(false);
            mRvRecom.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dp2px(12), true));
            mRvRecom.setAdapter(mRecommCourseAdapter);
        } else {
            mRecommCourseAdapter.setCourses(entity.data);
            mRecommCourseAdapter.notifyDataSetChanged();
        }
    }


}
