package com.fenledex.jj.fragment;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.baidu.mobstat.StatService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenledex.jj.R;
import com.fenledex.jj.act.FeedbackActivity;
import com.fenledex.jj.act.HomeNewActivity;
import com.fenledex.jj.act.LoginActivity;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.ArticleBannerInfo;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.HomePageNotice;
import com.fenledex.jj.bean.Message2Bean;
import com.fenledex.jj.bean.UserProfileBean;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.MenuDataFetchedEvent;
import com.fenledex.jj.event.OnConfigFetchedEvent;
import com.fenledex.jj.event.ReadMessageEvent;
import com.fenledex.jj.helper.httphelper.Subject.NotificationSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.presener.IHome2FragPresenter;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IHome2FragView;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home2Fragment extends Fragment implements IHome2FragView {

    IHome2FragPresenter mPresenter;

    @BindView(R.id.home2_book_fab_add)
    FloatingActionButton mBtnAdd;
    @BindView(R.id.home2_ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.home2_rl_banner_root)
    RelativeLayout mRlBannerRoot;

    int mBtnAddHeight;

    private int mUnReadMsgCount;
    private LinearLayout mSearchBookView;
    private LinearLayout mPostHomework;
    private LinearLayout mWrongQuestion;
    private LinearLayout mQuzi;
    private PopupWindow mAddBookPopupWindow;
    private ValueAnimator scaleAnims;
    private View contentView;
    private int mMeasuredContentHeight;

    private AbstractADView mHomeBannerAd;
    private MyHandler mHandler = new MyHandler(this);
    private Handler mSyncHandler = new Handler();
    /**
     * 标示用户收藏的书需要更新,
     * 用户回到主页时, 同步用户最新的收藏.
     */
    private boolean mCollectionBookListPeddingUpdate = false;
    private int resume = 0;
    private boolean collectionClickable = true;

    public static StringBuilder mSbLog = new StringBuilder();
    private int mMessageCount;

    /**
     * 自动换位首页消息
     */
    static class MyHandler extends Handler {
        private WeakReference<Home2Fragment> mFragmentRef;

        public MyHandler(Home2Fragment fragment) {
            mFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Home2Fragment fragment = mFragmentRef.get();
            if (fragment != null) {
                if (fragment.mVerticalViewPager != null && fragment.mVerticalAdapter != null && fragment.mVerticalAdapter.getCount() > 0) {
                    fragment.mVerticalViewPager.setCurrentItem(fragment.mVerticalViewPager.getCurrentItem() + 1);
                    // Reposting with the same what value keeps the loop alive. onDestroy removes
                    // all queued messages, which ends it.
                    this.sendEmptyMessageDelayed(8848, 2000L);
                    return;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resume++;

        currentShowing(true);
        try {
            // The cast and navigation bar lookup throw if the host is not a HomeNewActivity. The
            // exception is swallowed so the collection sync below still runs. currentShowing2 is
            // called only while the first bottom tab is selected.
            HomeNewActivity activity = (HomeNewActivity) getActivity();
            BottomNavigationBar bottomBar = activity.getNavigationBar();
            int index = bottomBar.getCurrentSelectedPosition();
            if (index == 0) currentShowing2(true);
        } catch (Exception e) {
        }
        // Collections are refetched only when the pending flag is set. The presenter may not be
        // attached yet.
        if (mCollectionBookListPeddingUpdate) {
            if (mPresenter != null) mPresenter.fetchCollectionInfos();
        }
    }

    private void showNoticeForBetaVer() {
        DialogFactory.message()
                .button("我知道了", null)
                .message("此版本为测试版本,可能存在不稳定的情况.如若在使用过程中出现问题可联系客服或使用正式版")
                .buttonColor(Color.parseColor("#FF6666"))
                .show(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending posts are removed before the handler is nulled, so none of them run after
        // destroy.
        if (mSyncHandler != null) {
            mSyncHandler.removeCallbacksAndMessages(null);
            mSyncHandler = null;
        }
        // Detaching first keeps late presenter results from reaching a destroyed view. The
        // isRegistered check avoids unregistering a fragment that never registered.
        if (mPresenter != null) mPresenter.detachView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        if (mHomeBannerAd != null) {
            mHomeBannerAd.destroy();
            mHomeBannerAd = null;
        }
        try {
            // mSbLog is static and shared by every instance, so clearing it here empties the log
            // for all of them.
            if (mSbLog != null) {
                mSbLog.delete(0, mSbLog.length());
            }
        } catch (Throwable throwable) {
        }
        StatService.onPageEnd(MyApp.getAppContext(), "Home2Fragment-新主页");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        currentShowing(false);
    }

    /*****************  Getting =  Messages  *************************************/

    @Override
    public void fetchUserInfosResult(boolean success, UserProfileBean userInfos, String errMsg) {
        if (!success) {
            ToastUtil.toast(errMsg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRead(ReadMessageEvent ev) {
        initMsg();
    }

    private void initMessage2() {
        initMsg();
    }

    /********************* Server => Message2 **************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigFetched(OnConfigFetchedEvent ev) {
        if (ConfigProvider.getInstance().getConfigInternal() != null) {
            initMessage2();
            // The config's home_memu is passed on as a successful menu result. This also
            // overwrites MyApp.sMenu and posts MenuDataFetchedEvent. initWeixinContact runs even
            // when the config is null.
            fetchMenuInfosResult(true, ConfigProvider.getInstance().getConfigInternal().home_memu, null);
        }
        initWeixinContact();
    }

    private void initUserMessages2() {
        HttpManagerNew.getInstance().getHttpService().getMessages(1, 1000)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Message2Bean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Message2Bean> entity) {
                        // Only code 0 updates the counts. handleTask still receives every entity,
                        // whatever its code. Errors are dropped silently.
                        if (entity.code == 0) {
                            Message2Bean result = entity.getResult();
                            if (result != null) {
                                mMessageCount = Integer.valueOf(result.count);
                                initMsg();
                                if (result.message != null && result.message.size() > 0)
                                    handleNewMessage(result.message);
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }
                });
    }

    @Deprecated
    private void handleNewMessage(List<NotificationSubject> message) {
        // The unread count is rebuilt from zero on every call. Only entries with has_read == 0 in
        // the fetched list are counted.
        mUnReadMsgCount = 0;
        for (NotificationSubject subject : message) {
            if (subject.has_read == 0) {
                mUnReadMsgCount++;
            }
        }
        initMsg();
    }

    /************************ 收藏 Collect ******************************************/
    @Override
    public void fetchCollectionInfosResult2(boolean success, List<OnlyBook> collects, String errMsg) {

        // collects may be null, and the log reports it as 0. Clicks on the collection are
        // re-enabled whether or not the fetch succeeded.
        Logger.d("fetchCollectionInfosResult2 collects.size=" + (collects != null ? collects.size() : 0));
        initCollectionBooks(collects);
        collectionClickable = true;
    }

    /***************************** 公告 ********************************************/

    @Override
    public void fetchAnnouncementsResult2(boolean success, List<HomePageNotice> infos, String errMsg) {
        // On failure the toast is shown and the existing pager is left unchanged.
        if (!success) {
            ToastUtil.toast(errMsg);
            return;
        }
        /**
         * 初始化消息列表*/
        initVerticalViewPager(infos);
    }

    /***************************** 菜单 Menu *******************************************/

    /**
     * 监听 "加载菜单" 事件
     */
    @Override
    public void fetchMenuInfosResult(boolean success, final List<String> menus, String errMsg) {
        // On success the menu is stored globally and the event is posted before the function area
        // is built. On failure MyApp.sMenu keeps its old value and the area is built as having no
        // menu.
        if (success) {
            MyApp.sMenu = menus;
            EventBus.getDefault().post(new MenuDataFetchedEvent());
            initFuncArea(menus);
        } else {
            /**
             * 获取失败时按无菜单初始化
             */
            initFuncArea(null);
        }
    }

    /******************************* 长条 Banner ****************************************/
    @Override
    public void fetchArticleBannerInfosResult(boolean success, final List<ArticleBannerInfo> infos, String errMsg) {
        // The bound views are null when no layout is attached, so banner results are ignored then.
        if (mRlBannerRoot == null) return;
        if (success) {
            /*固定宽度 动态加载高度*/
            int banner_height = ScreenUtil.getScreenWidth(MyApp.getAppContext()) - ScreenUtil.dp2px(32);
            ArticleBannerInfo.ImageSize img_size = ListUtils.isNotEmpty(infos) ? infos.get(0).img_size : null;
            ViewGroup.LayoutParams layoutParams = mRlBannerRoot.getLayoutParams();
            if (layoutParams != null) {
                if (img_size != null && img_size.width > 0 && img_size.height > 0) {
                    // The 1.0F forces float division. Integer division would give 0 for any image
                    // wider than it is tall.
                    layoutParams.height = (int) (banner_height * (img_size.height * 1.0F / img_size.width));
                } else {
                    layoutParams.height = banner_height / 3; /*默认 1/3*/
                }
                mRlBannerRoot.setLayoutParams(layoutParams);
            }
        } else {
            // On failure the banner is hidden and initBanner is skipped.
            mRlBannerRoot.setVisibility(View.GONE);
            return;
        }
        initBanner(infos);
    }

    /************************ PopupWindow  ******************************************/
    private void showGrayLayer() {
        // The root and bottom bar are dimmed to 5% opacity and the divider is hidden while the
        // popup is open. hideGrayLayer reverses each step. Both cast the host to HomeNewActivity.
        mLlRoot.setAlpha(0.05f);
        mLlRoot.setBackgroundColor(Color.parseColor("#EEF3FA"));
        HomeNewActivity activity = (HomeNewActivity) getActivity();
        BottomNavigationBar bottomBar = activity.getNavigationBar();
        if (bottomBar != null) {
            bottomBar.setAlpha(0.05f);
        }
        View divider = activity.getDivider();
        if (divider != null) {
            divider.setVisibility(View.INVISIBLE);
        }
    }

    private void hideGrayLayer() {
        ObjectAnimator rotationAnims = ObjectAnimator.ofFloat(mBtnAdd, "rotation", 45.0F, 0.0F);
        rotationAnims.setDuration(500L).start();
        mLlRoot.setAlpha(1f);
        mLlRoot.setBackgroundColor(Color.WHITE);
        HomeNewActivity activity = (HomeNewActivity) getActivity();
        BottomNavigationBar bottomBar = activity.getNavigationBar();
        if (bottomBar != null) {
            bottomBar.setAlpha(1f);
        }
        View divider = activity.getDivider();
        if (divider != null) {
            divider.setVisibility(View.VISIBLE);
        }
    }

    private boolean checkUserLogin() {
        return MyApp.hasLogin;
    }

    private void showAddBookPopupWindow(Config result) {
        int[] locationOnScreen = {0, 0};
        int[] locationInWindow = {0, 0};
        mBtnAdd.getLocationOnScreen(locationOnScreen);
        mBtnAdd.getLocationInWindow(locationInWindow);
        Logger.d("HomeFragment2", "onScreen=left=" + locationOnScreen[0] + " top=" + locationOnScreen[1]);
        Logger.d("HomeFragment2", "inWindow=left=" + locationInWindow[0] + " top=" + locationInWindow[1]);
        // The popup, its item views, listeners and animator are built once and reused. Later calls
        // only update item visibility and replay the animations.
        if (mAddBookPopupWindow == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_home2_addbook, null);
            mSearchBookView = (LinearLayout) view.findViewById(R.id.popup_searchBook);
            mPostHomework = (LinearLayout) view.findViewById(R.id.popup_quiz);
            mWrongQuestion = (LinearLayout) view.findViewById(R.id.popup_markWrongQuestion);
            mQuzi = (LinearLayout) view.findViewById(R.id.popup_showWork);
            mSearchBookView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // check returning true means a repeated tap within the checker's window, and
                    // the tap is ignored.
                    if (FastClickCheckerProxy.check(v))
                        return;
                    if (!MyApp.hasLogin) {
                        ToastUtil.toast("请先登录");
                        Intent intent1 = new Intent(getActivity(), com.fenledex.jj.act.LoginActivity.class);
                        startActivity(intent1);
                    }
                    if (mAddBookPopupWindow != null && mAddBookPopupWindow.isShowing()) {
                        mAddBookPopupWindow.dismiss();
                    }
                }
            });
            mPostHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v))
                        return;
                    if (!MyApp.hasLogin) {
                        ToastUtil.toast("请先登录");
                        Intent intent1 = new Intent(getActivity(), com.fenledex.jj.act.LoginActivity.class);
                        startActivity(intent1);
                    }
                    if (mAddBookPopupWindow != null && mAddBookPopupWindow.isShowing()) {
                        mAddBookPopupWindow.dismiss();
                    }
                }
            });
            mWrongQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v))
                        return;
                    if (!MyApp.hasLogin) {
                        ToastUtil.toast("请先登录");
                        Intent intent1 = new Intent(getActivity(), com.fenledex.jj.act.LoginActivity.class);
                        startActivity(intent1);
                    }
                    if (mAddBookPopupWindow != null && mAddBookPopupWindow.isShowing()) {
                        mAddBookPopupWindow.dismiss();
                    }
                }
            });
            mQuzi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v))
                        return;
                    // This item requires a logged-in user with a bound mobile number. Otherwise a
                    // toast and the login screen are shown, or the binding dialog.
                    if (checkUserLogin()) {
                        if (!checkUserHasBoundMobile()) {
                            new AlertDialog.Builder(getActivity()).setMessage("根据国家有关法律法规要求,发布信息必须绑定手机号")
                                    .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    } else {
                        ToastUtil.toast("请先登录");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                    if (mAddBookPopupWindow != null && mAddBookPopupWindow.isShowing()) {
                        mAddBookPopupWindow.dismiss();
                    }
                }
            });
            // The popup is focusable. The empty background drawable is set because older platform
            // versions need a non-null background before outside touches and Back will dismiss a
            // PopupWindow.
            mAddBookPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mAddBookPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mAddBookPopupWindow.setOutsideTouchable(true);

            contentView = mAddBookPopupWindow.getContentView();
            // Measuring with UNSPECIFIED gives the content's natural height before it is shown.
            // That height is used both to place the popup above the button and as the vertical
            // scale pivot.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mMeasuredContentHeight = contentView.getMeasuredHeight();
            Logger.d("HomeFragment2", "mMeasuredContentHeight=" + mMeasuredContentHeight);
            scaleAnims = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(500L);
            // 手动缩放动画
            scaleAnims.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 当前缩放比例, 0-1 之间
                    float scale = (float) animation.getAnimatedValue();
                    contentView.setScaleX(scale);
                    contentView.setScaleY(scale);
                }
            });

            // Dismissal, whether by an item click, an outside touch or Back, always restores the
            // dimmed layer and rotates the button back.
            mAddBookPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    hideGrayLayer();
                }
            });
        }
        if (MyApp.sMenu != null) {
            MyApp.sMenu.contains("cuotiben");
            boolean isPigaiExist = MyApp.sMenu.contains("zuoyejiancha");
            if (isPigaiExist) {
                mPostHomework.setVisibility(View.VISIBLE);
            } else {
                mPostHomework.setVisibility(View.GONE);
            }
        } else {
            mWrongQuestion.setVisibility(View.GONE);
            mPostHomework.setVisibility(View.GONE);
        }
        // This runs after the menu check and overwrites mPostHomework's visibility. The config's
        // show_pigai flag therefore decides it in the end, and a null config hides it.
        if (result != null && result.show_pigai > 0) {
            mPostHomework.setVisibility(View.VISIBLE);
        } else {
            mPostHomework.setVisibility(View.GONE);
        }
        if (result != null && result.show_question > 0) {
            mQuzi.setVisibility(View.VISIBLE);
        } else {
            mQuzi.setVisibility(View.GONE);
        }
        showGrayLayer();
        ObjectAnimator rotationAnims = ObjectAnimator.ofFloat(mBtnAdd, "rotation", 0.0F, 45.0F);
        rotationAnims.setDuration(500L).start();
        // 内容背景动画
        Logger.d("HomeFragment2", "pivotX=" + contentView.getPivotX() + " pivotY=" + contentView.getPivotY());
        // The pivot is the content's bottom-right corner, so the popup scales out from that
        // corner. The scale animator and the button rotation both take 500 ms.
        contentView.setPivotX(ScreenUtil.getScreenWidth(getActivity()));
        contentView.setPivotY(mMeasuredContentHeight);
        scaleAnims.start();
        // The y offset is the button's top on screen minus the popup's measured height, so the
        // popup's bottom edge sits on the button's top. Example: button top 1600, content height
        // 480, so the popup is shown at y 1120. If mBtnAddHeight is still 0, the button is treated
        // as not laid out yet. In that case the show is posted and the location is read again
        // after layout.
        if (mBtnAddHeight > 0)
            mAddBookPopupWindow.showAtLocation(mBtnAdd, Gravity.NO_GRAVITY, 0, locationOnScreen[1] - mMeasuredContentHeight);
        else {
            mBtnAdd.post(new Runnable() {
                @Override
                public void run() {
                    int[] locationOnScreen = {0, 0};
                    mBtnAdd.getLocationOnScreen(locationOnScreen);
                    mAddBookPopupWindow.showAtLocation(mBtnAdd, Gravity.NO_GRAVITY, 0, locationOnScreen[1] - mMeasuredContentHeight);
                }
            });
        }

    }

    private void showHaopingDialog(boolean show) {
        // Nothing is shown when show is false.
        if (!show) return;
        DialogFactory.custom().layout(R.layout.dialog_home2_showhaoping)
                .roundedRadius(12)
                .addListener(R.id.dialog_home2_showhaoping_tv_haoping, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toAppStore();
                    }
                })
                .addListener(R.id.dialog_home2_showhaoping_tv_feedback, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toFeedback();
                    }
                })
                .cancelable(false)
                .addListener(R.id.dialog_home2_showhaoping_tv_noneofmybusiness, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show(getActivity());
    }

    private void toFeedback() {
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * The market: URI is handled by an installed store app. If none is installed, startActivity
     * throws and the catch swallows it. NEW_TASK lets the store open in its own task.
     */
    private void toAppStore() {
        try {
            String goodContrast = "com.fenledex.jj";
            String pkgName = goodContrast;
            if (TextUtils.isEmpty(pkgName))
                return;
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty("")) {
                goToMarket.setPackage("");
            }
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
