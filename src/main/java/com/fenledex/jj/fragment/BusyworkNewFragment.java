/*
 * Hosts a tabbed pager whose only page is an ArticleFragment titled "家长互动", plus a floating add
 * button that opens a popup menu. A click forces a config fetch; either outcome opens the popup,
 * and the config decides which entries show. The popup is built once and reused. On each show it
 * scales in above the button while the button rotates and the page and the host activity's
 * navigation bar fade. Dismissing restores all of this. The host must be a HomeNewActivity, since
 * the dimming code casts to it. The fragment is registered on EventBus in init and unregistered in
 * onDestroy.
 */
package com.fenledex.jj.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.act.HomeNewActivity;
import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseFragment;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.event.BackToHomeEvent;
import com.fenledex.jj.event.MenuDataFetchedEvent;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusyworkNewFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.root)
    LinearLayout mLlRoot;

    /**
     * Pending page index from setCurrentItem that could not be applied yet; it is applied in
     * initView and set back to 0 once used.
     */
    private int mDefaultItemIndex = 0;

    @BindView(R.id.home2_book_fab_add)
    FloatingActionButton mBtnAdd;
    /**
     * Set from the button's width after layout; 0 means the button is not laid out yet, and then
     * popup placement is deferred.
     */
    int mBtnAddHeight;

    private View contentView;
    private LinearLayout mSearchBookView;
    private LinearLayout mPostHomework;//发布作业
    private LinearLayout mWrongQuestion;//标记错题本
    private LinearLayout mQuzi;//晒作业
    private PopupWindow mAddBookPopupWindow;
    private ValueAnimator scaleAnims;
    private int contentViewHeight;
    /**
     * Natural height of the popup content, used as the upward offset from the button and as the
     * vertical scale pivot.
     */
    private int mMeasuredContentHeight;

    /**
     * Pager pages; null until initView, which builds them only once.
     */
    List<Fragment> fragments;
    private ArticleFragment mArticleFragment;

    private String[] titles = {"作业提问", "作业检查"};
    /**
     * Tab titles, matched to fragments by index.
     */
    private List<String> titleList = new ArrayList<>();

    private boolean mUploadAnswer;

    /**
     * Extra top padding set by adjustPadding; it is applied in init only when positive.
     */
    private int mPaddingTopForImmer = 0;

    @Override
    protected void initViewBinder(View rootView) {
        tablayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
        mLlRoot = (LinearLayout) rootView.findViewById(R.id.root);
        mBtnAdd = (FloatingActionButton) rootView.findViewById(R.id.home2_book_fab_add);
    }

    @Override
    protected void init() {
        // The check keeps a repeated init from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(BusyworkNewFragment.this)) {
            EventBus.getDefault().register(BusyworkNewFragment.this);
        }

        initView();

        // A value set through adjustPadding after init has run is not applied until init runs
        // again.
        if(mPaddingTopForImmer > 0) {
            mLlRoot.setPadding(mLlRoot.getPaddingLeft(), mPaddingTopForImmer, mLlRoot.getPaddingRight(), mLlRoot.getPaddingBottom());
        }
    }

    public void adjustPadding(int paddingTop) {
        mPaddingTopForImmer = paddingTop;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(BusyworkNewFragment.this)) {
            EventBus.getDefault().unregister(BusyworkNewFragment.this);
        }
    }

    private void initView() {
        initFloatingBtn();

        if (fragments == null) {
            fragments = new ArrayList<>(3);

            mArticleFragment = new ArticleFragment();

            boolean needShowHomeworkFragment = false;
            if (MyApp.sMenu != null) {
                if (MyApp.sMenu.contains("zuoyejiancha")) {
                    needShowHomeworkFragment = true;
                }
            }

            Config config = ConfigProvider.getInstance().getConfigInternal();
            // Example: show_question 0 and show_pigai 0 sum to 0, so the button is hidden; 1 and 0
            // keep it. A null config leaves it visible.
            if (config != null && (config.show_question + config.show_pigai == 0)) {
                mBtnAdd.hide();
            }
            // 家长互动
            fragments.add(mArticleFragment);
            titleList.add("家长互动");
            tablayout.setTabMode(TabLayout.MODE_FIXED);
            for (int i = 0; i < fragments.size(); i++) {
                tablayout.addTab(tablayout.newTab().setText(titleList.get(i)));
            }
            simpleAdapter = new SimpleAdapter(getChildFragmentManager());
            viewpager.setAdapter(simpleAdapter);
            // The offscreen limit equals the page count, so every page stays alive while swiping.
            viewpager.setOffscreenPageLimit(fragments.size());
            tablayout.setupWithViewPager(viewpager);

            // Applies an index requested through setCurrentItem before the pager existed.
            if (mDefaultItemIndex != 0) {
                viewpager.setCurrentItem(mDefaultItemIndex);
            }
        }
    }

    /**
     * Switches now only if the adapter has more pages than the index. Example: index 1 with one
     * page stays pending in mDefaultItemIndex; index 0 switches and clears it.
     */
    public void setCurrentItem(int itemIndex) {
        mDefaultItemIndex = itemIndex;
        if (viewpager != null) {
            PagerAdapter adapter = viewpager.getAdapter();
            if (adapter != null && adapter.getCount() > itemIndex) {
                viewpager.setCurrentItem(itemIndex);
                mDefaultItemIndex = 0;
            }
        }
    }

    private void initFloatingBtn() {
        // The posted runnable runs after layout, when the button's width is known.
        mBtnAdd.post(new Runnable() {
            @Override
            public void run() {
                mBtnAddHeight = mBtnAdd.getWidth();
            }
        });
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAddBtnClick();
            }
        });
    }

    /**
     * 加号按钮处理点击对应的逻辑
     */
    private void handleAddBtnClick() {
        // The first argument forces a fresh fetch. On failure null is passed, which hides the
        // show-work entry.
        ConfigProvider.getInstance().fetchConfig(true, new OnRequestListener<Config>() {
            @Override
            public void onSuccess(Config config, boolean cached) {
                showAddBookPopupWindow(config);
            }

            @Override
            public void onFailure(String errMsg, boolean cached) {
                showAddBookPopupWindow(null);
            }
        });
    }

    private boolean checkUserLogin() {
        return MyApp.hasLogin;
    }

    /**
     * Views and the animator are created on the first call and kept in fields; later calls only
     * update visibility and show the popup again. The on-screen location read here places the
     * popup.
     */
    private void showAddBookPopupWindow(final Config config) {
        int [] location = {0, 0};
        int [] location2 = {0, 0};
        mBtnAdd.getLocationOnScreen(location);
        mBtnAdd.getLocationInWindow(location2);
        Logger.d("HomeFragment2", "onScreen=left=" + location[0] + " top=" + location[1]);
        Logger.d("HomeFragment2", "inWindow=left=" + location2[0] + " top=" + location2[1]);

        if (mAddBookPopupWindow == null){
            View view = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_pengyouquan, null);

            // 添加书籍
            mSearchBookView = (LinearLayout) view.findViewById(R.id.popup_searchBook);
            mSearchBookView.setVisibility(View.GONE);
            mSearchBookView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that FastClickChecker reports as too fast is ignored.
                    if (FastClickChecker.check()) return;

                    if(mAddBookPopupWindow!=null && mAddBookPopupWindow.isShowing()){
                        mAddBookPopupWindow.dismiss();
                    }
                }
            });

            mPostHomework = (LinearLayout) view.findViewById(R.id.popup_quiz);
            mWrongQuestion = (LinearLayout) view.findViewById(R.id.popup_markWrongQuestion);
            mWrongQuestion.setVisibility(View.GONE);
            mQuzi = (LinearLayout) view.findViewById(R.id.popup_showWork);

            mPostHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickChecker.check()) return;

                    // A logged-out user is sent to the login screen; in every case the popup is
                    // dismissed afterwards.
                    if (!checkUserLogin()) {
                        ToastUtil.toast("请先登录");
                        Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                        startActivity(intent);
                    }

                    if(mAddBookPopupWindow!=null && mAddBookPopupWindow.isShowing()){
                        mAddBookPopupWindow.dismiss();
                    }
                }
            });


            mQuzi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickChecker.check()) return;

                    // Logged-out users go to login; logged-in users get the phone-binding dialog
                    // when checkUserHasBoundMobile is false. The popup is dismissed either way.
                    if (!checkUserLogin()) {
                        ToastUtil.toast("请先登录");
                        Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                        startActivity(intent);
                    } else {
                        // 检查用户是否绑定手机号
                        if (!checkUserHasBoundMobile()) {
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("根据国家有关法律法规要求,发布信息必须绑定手机号")
                                    .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }

                                    }).show();
                        }
                    }
                    if(mAddBookPopupWindow!=null && mAddBookPopupWindow.isShowing()){
                        mAddBookPopupWindow.dismiss();
                    }
                }
            });

            // The popup is focusable and has a background set, so a touch outside it dismisses it.
            mAddBookPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mAddBookPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mAddBookPopupWindow.setOutsideTouchable(true);

            contentView =  mAddBookPopupWindow.getContentView();
            // Measuring with a zero spec (unspecified) gives the content's natural height before
            // it has ever been shown.
            contentView.measure(0, 0);
            mMeasuredContentHeight = contentView.getMeasuredHeight();
            Logger.d("HomeFragment2", "mMeasuredContentHeight=" + mMeasuredContentHeight);

            // 添加缩放动画
            scaleAnims = ValueAnimator.ofFloat(0, 1).setDuration(500);
            scaleAnims.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scaleValue = (Float) animation.getAnimatedValue();
                    contentView.setScaleX(scaleValue);
                    contentView.setScaleY(scaleValue);
                }
            });

            // Every dismissal, by tap or outside touch, restores the dimmed views and rotates the
            // button back.
            mAddBookPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideGrayLayer();
                }
            });
        }

        // 如果服务器配置了发布功能，显示之
        mPostHomework.setVisibility(View.GONE);
        if(config != null) {
            if(config.show_question > 0) {
                mQuzi.setVisibility(View.VISIBLE);
            } else {
                mQuzi.setVisibility(View.GONE);
            }
        } else {
            mQuzi.setVisibility(View.GONE);
        }

        showGrayLayer();

        // Rotates the button 0 to 45 degrees; hideGrayLayer turns it back from 45 to 0.
        ObjectAnimator.ofFloat(mBtnAdd, "rotation", 0, 45).setDuration(500).start();

        Logger.d("HomeFragment2", "pivotX=" + contentView.getPivotX() + " pivotY=" + contentView.getPivotY());
        // The pivot is the content's bottom-right corner, so the 0-to-1 scale grows the menu from
        // there.
        contentView.setPivotX(ScreenUtil.getScreenWidth(getActivity()));
        contentView.setPivotY(mMeasuredContentHeight);
        scaleAnims.start();

        if(mBtnAddHeight > 0) {
            // The y value puts the popup's bottom at the button's top. Example: button top 1600
            // and content height 400 give y 1200.
            mAddBookPopupWindow.showAtLocation(mBtnAdd, Gravity.NO_GRAVITY, 0, location[1] - mMeasuredContentHeight);
        } else {
            // Before the button is laid out, its location is read again inside a posted runnable,
            // after layout.
            mBtnAdd.post(new Runnable() {
                @Override
                public void run() {
                    int []location = {0, 0};
                    mBtnAdd.getLocationOnScreen(location);
                    mAddBookPopupWindow.showAtLocation(mBtnAdd, Gravity.NO_GRAVITY, 0, location[1] - mMeasuredContentHeight);
                }
            });
        }
    }

    private void showGrayLayer() {
        // The page and the navigation bar drop to 5% opacity and the activity's divider is hidden
        // while the popup shows.
        mLlRoot.setAlpha(0.05f);
        BottomNavigationBar navigationBar = ((HomeNewActivity) getActivity()).getNavigationBar();
        if(navigationBar != null) {
            navigationBar.setAlpha(0.05f);
        }
        View divider = ((HomeNewActivity) getActivity()).getDivider();
        if(divider != null) {
            divider.setVisibility(View.INVISIBLE);
        }
    }

    private void hideGrayLayer() {
        ObjectAnimator.ofFloat(mBtnAdd, "rotation", 45, 0).setDuration(500).start();
        mLlRoot.setAlpha(1f);
        BottomNavigationBar navigationBar = ((HomeNewActivity) getActivity()).getNavigationBar();
        if(navigationBar != null) {
            navigationBar.setAlpha(1f);
        }
        View divider = ((HomeNewActivity) getActivity()).getDivider();
        if(divider != null) {
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_busywork, container, false);
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private SimpleAdapter simpleAdapter;

    public class SimpleAdapter extends FragmentPagerAdapter {

        public SimpleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page when notifyDataSetChanged
            // is called.
            return POSITION_NONE;
        }
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuDataFetched(MenuDataFetchedEvent event) {

    }

    public void onBackPress() {
        EventBus.getDefault().post(new BackToHomeEvent());
    }

    /**
     * 检查用户是否绑定手机号
     */
    private boolean checkUserHasBoundMobile() {
        // Returns false in every case, so logged-in users get the binding dialog on every tap of
        // show-work.
        return false;
    }
}
