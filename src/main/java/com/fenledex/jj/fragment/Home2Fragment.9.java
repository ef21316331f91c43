package com.fenledex.jj.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.jj.common.base.adpater.GenericAdapter;
import com.jj.o5wang.ev.BookBrowseRecordChanged;
import com.fenledex.jj.R;
import com.fenledex.jj.act.BookDetailNewNewActivity;
import com.fenledex.jj.act.HomeNewActivity;
import com.fenledex.jj.adapter.MessageVeticalViewPagerAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.RecommendBook;
import com.fenledex.jj.bean.RecommendBookDetail;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.event.ToutiaoAdLoadSuccessEvent;
import com.fenledex.jj.helper.httphelper.Subject.CollectSubject;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IHome2FragView;
import com.taltetia.common.home.adapter.ClassBookAdapter;
import com.taltetia.common.home.adapter.OrganizationBenefitAdapter;
import com.taltetia.common.homework.adapter.BookBrowseRecordAdapter;
import com.taltetia.common.homework.utils.BookBrowseRecord;
import com.taltetia.common.homework.utils.BookBrowseRecorder;
import com.taltetia.common.homework.utils.VideoNeedStatusUpdateService;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.adapter.Child2Adapter;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.ui.ChildManageActivity;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.user.bean.CoInfo;
import com.taltetia.common.user.utils.VipHelper;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;
import com.taltetia.kt.utils.WeixinUtils;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home2Fragment extends Fragment implements IHome2FragView{
    @BindView(R.id.home2_content_root)    View mVContentRoot;
    @BindView(R.id.home2_toolbar)   View mVToolbar;
    @BindView(R.id.home2_vertivalViewPager)   VerticalViewPager mVerticalViewPager;

    private MessageVeticalViewPagerAdapter mVerticalAdapter;

    private ClassBookAdapter mClassBookAdapter;
    private View tvCollectAll;

    private View mChooseChildContentView;  // 选择用户的PopupWindow对应的View
    private PopupWindow mChooseChildWindow;  // 选择孩子的弹框
    private RecyclerView mRvChildren;  // 用户列表
    private View mTvEditChildInfo;  // 编辑用户信息按钮
    private View mTvAddChild;       // 添加用户

    private Child2Adapter mChildAdapter;

    /**
     * Stays -1 until initChildren finds the current child.
     */
    private int mCurrentChildIndex = -1;
    private RecyclerView mRvBookBrowseRecords;
    private View mRvBookBrowseRecordRoot;   // 书籍浏览记录区域
    private BookBrowseRecordAdapter mBookBrowseRecordAdapter;    // 书籍浏览记录区域的Adapter

    private OrganizationBenefitAdapter mOrganizationBenefitAdapter;

    /**
     * Bound to the looper of the thread that creates the fragment.
     */
    private Handler mSyncHandler = new Handler();  // 同步的Handler
    private boolean mHasShownOrganizationAccountDialog = false;   // 是否已经显示过企业用户的弹框

    // [名称栏]初始化图层
    private void initLayer() {
        int[] location = new int[2];
        mVContentRoot.getLocationOnScreen(location);
        Logger.d("Fragment initLayer top = " + location[1]);

        FragmentActivity activity = getActivity();

        if (activity != null && activity instanceof HomeNewActivity) {
            ((HomeNewActivity) activity).initLayer(location[1]);
        }
    }

    /**
     * On success the collection list is reloaded with true as its first argument, and the change
     * event is posted only once that reload succeeds; a failed reload posts nothing.
     */
    private void collectClassBooks(){
        showCustomLoading();
        HttpManagerNew.getInstance().getHttpService()
            .collectClassBooks()
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CommonSubscriber<Object>() {
                @Override
                protected void error(Throwable e) {
                    ToastUtil.toastCS("收藏失败:" + ExceptionUtil.getMessageFromExceptionSafely(e),false);
                    hideCustomLoading();
                }

                @Override
                protected void success(Object o) {
                    hideCustomLoading();
                    ToastUtil.toastCS("收藏成功!",true);
                    OnlyBookCollectionProvider.instance().getOnlyBooks(true, new com.fenledex.jj.interf.OnRequestListener<List<OnlyBook>>() {
                        @Override
                        public void onSuccess(List<OnlyBook> onlyBooks, boolean isAll) {
                            EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                        }

                        @Override
                        public void onFailure(String describe, boolean isAll) {

                        }
                    });
                    // Both views may be null if the request finishes before they are set up.
                    if (mClassBookAdapter != null){
                        mClassBookAdapter.allCollected();
                    }
                    if (tvCollectAll != null){
                        tvCollectAll.setVisibility(View.GONE);
                    }
                }
            });
    }

    /**
     * Holds the fragment only weakly, so pending messages do not keep a detached fragment alive.
     */
    static class MyHandler extends Handler{
        private WeakReference<Home2Fragment> mFragmentRef;

        public MyHandler(Home2Fragment fragment) {
            mFragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Home2Fragment fragment = mFragmentRef.get();

            // Each message advances the pager one page and queues the next in 2000 ms, so the loop
            // stops once the fragment is collected, the pager or adapter is null, or the adapter
            // is empty.
            if (fragment != null
                    && fragment.mVerticalViewPager != null
                    && fragment.mVerticalAdapter != null
                    && fragment.mVerticalAdapter.getCount() > 0
            ){
                fragment.mVerticalViewPager.setCurrentItem(fragment.mVerticalViewPager.getCurrentItem()+1);
                sendEmptyMessageDelayed(8848,2000);
            }
        }
    }

    // 检查是否显示企业用户提醒弹框
    private void checkForShowOrganizationAccountDialog() {
        if (mSyncHandler != null) {
            mSyncHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pendingShowOrganizationAccountDialog();
                }
            },20 * 1000);
        }

        afterShowOrganizationAccountDialog();
    }


    private void pendingShowOrganizationAccountDialog() {
        Config configInternal = ConfigProvider.getInstance().getConfigInternal();

        // Shows the dialog only when the config and its role_check exist and role_check is not
        // invalid.
        if (configInternal != null
                && configInternal.role_check != null
                && !configInternal.role_check.invalid()
        ) {
            showOrganizationAccountDialog(configInternal.role_check);
        }
    }


    /**
     * The flag makes sure the 20-second delayed check is scheduled at most once per fragment
     * instance; later calls only run the follow-up step.
     */
    private void afterShowUserSchoolOrClassInfoWrongDialog() {
        Logger.d("Home2Fragment.afterShowUserSchoolOrClassInfoWrongDialog");
        if (mHasShownOrganizationAccountDialog) {
            afterShowOrganizationAccountDialog();
        } else {
            mHasShownOrganizationAccountDialog = true;
            checkForShowOrganizationAccountDialog();
        }
    }

    private void afterShowOrganizationAccountDialog() {
        Logger.d("Home2Fragment.afterShowOrganizationAccountDialog");
        VideoNeedStatusUpdateService.start();
    }

    // ----------------------- 显示企业用户提醒弹框 -------------------------

    // 企业用户弹框点击后的处理
    private void openWeixinForOrganizationAccount() {
        showLoading();
        VipHelper.getInstance().fetchQywx(1, new OnRequestListener<CoInfo>() {
            @Override
            public void onSuccess(CoInfo info) {
                FragmentActivity activity = getActivity();
                if (Checker.assertActivityDestroyed(activity)) return;
                if (info != null) {
                    WeixinUtils.INSTANCE.contact(activity, info.corpId, info.url);
                } else {
                    ToastUtil.toastCS("获取客服信息失败", false);
                }
                hideLoading();
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtil.toastCS("获取客服信息失败", false);
                hideLoading();
            }
        });
    }

    private void showOrganizationAccountDialog(Config.OrganizationInfo config) {
        // Uses the app's current activity and not this fragment's host, because the call can
        // arrive 20 seconds later, after navigation.
        Activity activity = MyApp.getAppContext().getCurrentActivity();

        if (Checker.assertActivityDestroyed(activity)) return;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_home_for_organization_account, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_home_for_organization_account_tv_title);
        RecyclerView rvContent = (RecyclerView) view.findViewById(R.id.dialog_home_for_organization_account_rv_content);
        View root = view.findViewById(R.id.dialog_home_for_organization_account_ll_content);
        TextView tvCommit = (TextView) view.findViewById(R.id.dialog_home_for_organization_account_tv_commit);
        ImageView ivClose = (ImageView) view.findViewById(R.id.dialog_home_for_organization_account_iv_close);

        // 修改对话框内容的边距
        int marginTopAndBottom = ScreenUtilsKt.screenWidth(this) * 15 / 100;
        ViewUtils.INSTANCE.margin(root, 0, marginTopAndBottom, marginTopAndBottom, 0);

        tvTitle.setText(config.title);
        tvCommit.setText(config.button);

        ArrayList betinfos = new ArrayList<>(config.items);
        mOrganizationBenefitAdapter = new OrganizationBenefitAdapter();
        mOrganizationBenefitAdapter.setDatas(betinfos);

        rvContent.setAdapter(mOrganizationBenefitAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(activity));

        // Not cancelable, so only the close or commit buttons end it, and every dismissal runs the
        // follow-up step.
        AlertDialog mOrganizationAccountDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        afterShowOrganizationAccountDialog();
                    }
                })
                .create();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.dismiss(mOrganizationAccountDialog);
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are ignored, so the customer-service lookup is not started twice.
                if (FastClickCheckerProxy.check(v)) return;

                openWeixinForOrganizationAccount();
                DialogFactory.dismiss(mOrganizationAccountDialog);
            }
        });

        // The window is resized after show(), once it has its default layout: full width and
        // height, centered, on a ColorDrawable whose default color is transparent.
        mOrganizationAccountDialog.show();

        Window window = mOrganizationAccountDialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -1);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    // -------------------------- 选择孩子的弹框 --------------------------
    private void showChooseChildDialog() {
        initLayer();  // 更新图层

        if (mChooseChildWindow == null){
            if (mChooseChildContentView == null) {
                mChooseChildContentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_home2_choose_child, null);
                mRvChildren = (RecyclerView) mChooseChildContentView.findViewById(R.id.home2_choose_child_rv_children);
                mTvEditChildInfo = mChooseChildContentView.findViewById(R.id.home2_choose_child_tv_edit);
                mTvAddChild = mChooseChildContentView.findViewById(R.id.home2_choose_child_tv_add);

                mTvEditChildInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickCheckerProxy.check(v)) return;

                        editChildInfo();
                        if (mChooseChildWindow != null) mChooseChildWindow.dismiss();
                    }
                });

                mTvAddChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickCheckerProxy.check(v)) return;

                        addChildNormal();
                        if (mChooseChildWindow != null) mChooseChildWindow.dismiss();
                    }
                });

                // 显示/隐藏[编辑孩子信息]和[添加孩子]按钮
                Child child = UserManager.getInstance().getChild();
                // The edit button is shown only while the current child has uid <= 0.
                mTvEditChildInfo.setVisibility(child.uid > 0 ? View.INVISIBLE : View.VISIBLE);
                List<Child> allSelfChild = UserManager.getInstance().getAllSelfChild();
                // Adding is offered only while the user has fewer than 3 own children.
                mTvAddChild.setVisibility(allSelfChild.size() < 3 ? View.VISIBLE : View.GONE);

                List<Child> children = initChildren();

                if (mChildAdapter == null) {
                    mChildAdapter = new Child2Adapter();
                    mChildAdapter.setDatas(children);
                    // The selected index is taken from the previous initChildren call, which has
                    // just been refreshed.
                    mChildAdapter.currentSelectedUser(mCurrentChildIndex);
                    mChildAdapter.setOnItemClickListener(new OnItemClickListener<Child>() {
                        @Override
                        public void onItemClick(Child child, int i) {
                            // The popup is closed first, and picking the child that is already
                            // current changes nothing.
                            if (mChooseChildWindow != null) mChooseChildWindow.dismiss();

                            Child currentChild = UserManager.getInstance().getChild();

                            if (currentChild.equals(child)) return;


                            // 编辑孩子信息按钮
                            mTvEditChildInfo.setVisibility(child.uid > 0 ? View.INVISIBLE : View.VISIBLE);

                            // 设置选择的孩子为当前孩子
                            if (mChildAdapter != null) mChildAdapter.onItemSelected(i);
                            UserManager.getInstance().changeChild(child.uid,child.bid);  // 改变当前用户
                        }
                    });
                    mRvChildren.setLayoutManager(new LinearLayoutManager(mRvChildren.getContext()));
                    mRvChildren.setAdapter(mChildAdapter);
                } else {
                    mChildAdapter.currentSelectedUser(mCurrentChildIndex);
                    mChildAdapter.setDatas(children);
                    mChildAdapter.notifyDataSetChanged();
                }
            }

            // Focusable popup; the background is what lets outside touches close it.
            mChooseChildWindow = new PopupWindow(mChooseChildContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            mChooseChildWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
            mChooseChildWindow.setOutsideTouchable(true);
            mChooseChildWindow.setAnimationStyle(R.style.popupwindow2);
            // Every way of closing the popup removes the overlay shown after showAsDropDown.
            mChooseChildWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideBlockingLayer();  // 清空背景
                }
            });
        } else {
            List<Child> children = initChildren();
            if (mChildAdapter != null) {
                mChildAdapter.currentSelectedUser(mCurrentChildIndex);
                mChildAdapter.setDatas(children);
                mChildAdapter.notifyDataSetChanged();
            }

            // 显示/隐藏[添加孩子]按钮
            if (mTvAddChild != null) {
                List<Child> allSelfChild = UserManager.getInstance().getAllSelfChild();
                mTvAddChild.setVisibility(allSelfChild.size() < 3 ? View.VISIBLE : View.GONE);
            }
        }

        // Anchored below the toolbar, and the overlay is shown only after the popup is up.
        mChooseChildWindow.showAsDropDown(mVToolbar,0,0);

        showBlockingLayer();
    }

    // * 显示顶部的封闭式图层
    private void showBlockingLayer() {
        FragmentActivity activity = getActivity();

        if (activity instanceof HomeNewActivity){
            ((HomeNewActivity) activity).showLayer();
        }
    }

    // * 关闭顶部的封闭式图层
    private void hideBlockingLayer() {
        FragmentActivity activity = getActivity();

        if (activity instanceof HomeNewActivity){
            ((HomeNewActivity) activity).hideLayer();
        }
    }

    // 跳转到添加孩子的页面
    private void addChildNormal() {
        Intent intent = new Intent(getActivity(), ChildManageActivity.class);

        intent.putExtra("action", 2);
        startActivity(intent);
    }

    private void editChildInfo() {
        Child child = UserManager.getInstance().getChild();

        Intent intent = new Intent(getActivity(), ChildManageActivity.class);
        intent.putExtra("action", 3);
        // -1 is sent as the avatar id when there is no current child.
        intent.putExtra("avatar_id", child != null ? child.head_id : -1);
        intent.putExtra("nickname", UserManager.getInstance().getChildNickname(child));
        startActivity(intent);
    }

    /**
     * Builds the list with uid <= 0 entries first in ascending bid order, then uid > 0 entries in
     * their original order.
     */
    private List<Child> initChildren() {
        List<Child> children = new ArrayList<>();
        List<Child> allChild = UserManager.getInstance().getAllChild();
        Child child2 = UserManager.getInstance().getChild();

        for (Child child : allChild) {
            if (child.uid <= 0) children.add(child);
        }

        Collections.sort(children, new Comparator<Child>() {
            @Override
            public int compare(Child child, Child t1) {
                return child.bid - t1.bid;
            }
        });

        for (Child child : allChild) {
            if (child.uid > 0) children.add(child);
        }

        // The index is the first entry matching both uid and bid of the current child; with no
        // match it keeps its previous value, which starts at -1.
        for (int i = 0; i < children.size(); i++){
            if (children.get(i).uid == child2.uid && children.get(i).bid == child2.bid){
                mCurrentChildIndex = i;
                break;
            }
        }

        return children;
    }

    // -------------------------- 浏览过的书籍 --------------------------
    private void initBookBrowseRecord() {
        // The recorder is switched to the current user or child before reading, so the list shown
        // belongs to that person.
        BookBrowseRecorder.INSTANCE.onUserOrChildChanged();
        List<BookBrowseRecord> bookBrowseRecords = BookBrowseRecorder.INSTANCE.allBrowse();

        // The whole section is hidden when there are no records.
        if (bookBrowseRecords.isEmpty()) {
            mRvBookBrowseRecordRoot.setVisibility(View.GONE);
        } else {
            mRvBookBrowseRecordRoot.setVisibility(View.VISIBLE);
        }

        if (mBookBrowseRecordAdapter == null) {
            mBookBrowseRecordAdapter = new BookBrowseRecordAdapter();
            mBookBrowseRecordAdapter.setDatas(bookBrowseRecords);
            mBookBrowseRecordAdapter.setOnItemClickListener(new GenericAdapter.OnItemClickListener<BookBrowseRecord>() {
                @Override
                public void onItemClick(BookBrowseRecord bookBrowseRecord, int i) {
                    // 存储正在浏览的书籍信息
                    BookBrowseRecorder.INSTANCE.setPendingShowBookBrowseRecord(bookBrowseRecord);
                    // 跳转到书籍详情界面
                    Intent intent = new Intent(getContext(), BookDetailNewNewActivity.class);
                    intent.putExtra("only_id", bookBrowseRecord.getOnlyid());
                    intent.putExtra("from_book_browse_record", true);
                    intent.putExtra("from_book_browse_record_bookid", bookBrowseRecord.getBookid());
                    startActivity(intent);
                }
            });
            mRvBookBrowseRecords.setLayoutManager(new LinearLayoutManager(mRvBookBrowseRecords.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRvBookBrowseRecords.setAdapter(mBookBrowseRecordAdapter);
        } else {
            mBookBrowseRecordAdapter.setDatas(bookBrowseRecords);
            mBookBrowseRecordAdapter.notifyDataSetChanged();
        }
    }

    // 浏览记录发生变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookBrowseRecordChanged(BookBrowseRecordChanged bookBrowseRecordChanged) {
        initBookBrowseRecord();
    }


    @Override
    public void fetchRecommendationsResult(boolean success, List<RecommendBook> recommendBooks, String errMsg) {
        
    }

    @Override
    public void fetchRecommendationsResultNew(boolean success, List<RecommendBookDetail> recommendBooks, String errMsg) {

    }

    @Deprecated
    @Override
    public void fetchAnnouncementsResult(boolean success, List<String> strings, String errMsg) {

    }

    @Deprecated
    @Override
    public void fetchCollectionInfosResult(boolean success, List<CollectSubject> collectListSubjects, String errMsg) {

    }

    private void loadOrSwitchBannerAD() {

    }

    private boolean checkUserHasBoundMobile() {
        return false;
    }

    private void initMsg() {

    }

    private void marqueeStart() {

    }

    private void initBookList2(List<OnlyBook> collectListSubjects) {

    }

    public void log(String msg) {
    }

    private void test() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLog(String msg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToutiaoAdRanderSuccess(final ToutiaoAdLoadSuccessEvent event) {

    }

    /**
     * Column count grows with width in 360-pixel steps from 1440: 1080 gives 3, 1440 gives 4, 1800
     * gives 5, and 2160 or more gives 6.
     */
    public static int spanCount(int width){
        if (width >= 2160){
            return 6;
        } else if (width >= 1800){
            return 5;
        } else if (width >= 1440){
            return 4;
        } else {
            return 3;
        }
    }

    /**
     * Scales by 100 and truncates to two decimals toward zero, e.g. 0.123456f becomes 1234
     * hundredths, so 12.34f.
     */
    private float translate(float size){
        return (int)(size * 10000.0F) / 100.0F;
    }
}
