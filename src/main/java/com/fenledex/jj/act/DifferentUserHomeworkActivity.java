/*
 * Shows one book's homework pages, one user at a time, in a ViewPager of
 * DifferentUserHomeworkFragment pages; a pushed homework has no user list and gets a single page.
 * Startup runs initDatas, then initViews, then fetchDatas. initDatas reads the intent extras and
 * registers for EventBus; initViews builds the toolbar and the user header; fetchDatas loads the
 * current user's page-status map into mPageResult and then builds the pager, whose fragments read
 * that shared map. Switching user through onUserChanged runs fetchDatas again, and every load
 * after the first also posts an OnUserChangedEvent. A ranking dialog fetches per-page rankings,
 * and concern sends follow requests that update the header, the ranking rows and the app-wide
 * follow cache.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.UserRankingAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.analysis.PageAndIndex;
import com.fenledex.jj.bean.other_homework.ConcernStatusChangedEvent;
import com.fenledex.jj.bean.other_homework.UploadedUserInfo;
import com.fenledex.jj.bean.other_homework.UserRankItem;
import com.fenledex.jj.event.HideUserContainerEvent;
import com.fenledex.jj.event.OnUserChangedEvent;
import com.fenledex.jj.fragment.DifferentUserHomeworkFragment;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.OtherHomeworkModel;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.MyViewPager;
import com.fenledex.jj.widget.RecycleViewDivider;
import com.taltetia.common.parent.utils.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 多用户习题展示页面
 */
public class DifferentUserHomeworkActivity extends BaseActivityAdapter implements View.OnClickListener {
    /**
     * initViewBinder also assigns every one of these annotated fields directly with findViewById.
     */
    @BindView(R.id.different_user_homework_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.different_user_homework_toolbar_container)
    LinearLayout mLlToolbarContainer;
    @BindView(R.id.different_user_homework_toolbar_title)
    TextView mUserNickname;
    @BindView(R.id.different_user_homework_toolbar_tv_ranking)
    TextView mTvRanking;
    @BindView(R.id.different_page_homework_act_vp)
    MyViewPager mViewPager;
    @BindView(R.id.different_page_homework_act_ll_users)
    LinearLayout mLlUsersRoot;
    @BindView(R.id.different_page_homework_act_ll_usersContainer)
    LinearLayout mLlUsersContainer;
    @BindView(R.id.different_page_homework_act_ll_user_root)
    RelativeLayout mLlUserRoot;
    @BindView(R.id.different_page_homework_act_civ_avator)
    CircleImageView mCivAvator;
    @BindView(R.id.different_page_homework_act_tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.different_page_homework_act_iv_concern)
    ImageView mIvConcern;
    @BindView(R.id.different_page_homework_act_tv_concern)
    TextView mTvConcern;
    @BindView(R.id.different_page_homework_act_rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.different_page_homework_act_v_gray_layer)
    View mGrayLayer;

    /**
     * mCurrentPage is the pager position: it starts from the "page" extra and onPageSelected
     * updates it. mMaxPage is the pager's page count: it defaults to 300 and is forced to 1 for
     * pushed homework.
     */
    private int mCurrentPage,mMaxPage;
    /**
     * This is the user whose work is shown. It is picked from mUserInfos by mIndex and stays null
     * when that index is out of range.
     */
    private UploadedUserInfo mCurrentUser;
    private List<UploadedUserInfo> mUserInfos;
    private PagerAdapter mAdapter;
    private PagerAdapter2 mAdapter2;
    private String mBookId;

    /**
     * Set when the intent carries no user list; the user header and ranking entry are then hidden
     * and the pager shows one page.
     */
    private boolean mPushUser = false;
    private View mUserRankingContentView;
    private RecyclerView mUserRankingList;
    private UserRankingAdapter mUserRankingAdapter;
    private TextView mTvUserRankingEmpty;
    private RelativeLayout mRlUserRankingLoading;
    private AlertDialog mUserRankingDialog;
    private Drawable mDialogBackground;
    /**
     * Passed unchanged to getUploadedPageByUser with the book id and user id.
     */
    private int mType;
    /**
     * Counts successful page-status loads. While it is still 0, the load in progress is the first
     * one, so no OnUserChangedEvent is posted for it.
     */
    private int mCount = 0;
    /**
     * Maps pager positions to book page numbers through BookAnalysisActivity.getPageByIndexStatic,
     * both when building fragments and when asking for rankings.
     */
    private List<PageAndIndex> mPageAndIndex;
    private int m12dp = ScreenUtil.dp2px(2);
    /**
     * Holds the latest page-status map from getUploadedPageByUser. Every fragment the adapters
     * create receives it, and findZuoyeIdByPage looks up entries in it by page string.
     */
    private Map<String, String> mPageResult;
    private String mHomeworkId;
    /**
     * Position in mUserInfos of the user shown first, read from the "index" extra.
     */
    private int mIndex;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_different_user_homework;
    }

    @Override
    protected void initViewBinder() {
        mToolbar = findViewById(R.id.different_user_homework_toolbar);
        mLlToolbarContainer = findViewById(R.id.different_user_homework_toolbar_container);
        mUserNickname = findViewById(R.id.different_user_homework_toolbar_title);
        mTvRanking = findViewById(R.id.different_user_homework_toolbar_tv_ranking);
        mViewPager = findViewById(R.id.different_page_homework_act_vp);

        mLlUsersRoot = findViewById(R.id.different_page_homework_act_ll_users);
        mLlUsersContainer = findViewById(R.id.different_page_homework_act_ll_usersContainer);
        mLlUserRoot = findViewById(R.id.different_page_homework_act_ll_user_root);
        mCivAvator = findViewById(R.id.different_page_homework_act_civ_avator);
        mTvNickname = findViewById(R.id.different_page_homework_act_tv_nickname);
        mIvConcern = findViewById(R.id.different_page_homework_act_iv_concern);
        mTvConcern = findViewById(R.id.different_page_homework_act_tv_concern);
        mRlLoading = findViewById(R.id.different_page_homework_act_rl_loading);
        mGrayLayer = findViewById(R.id.different_page_homework_act_v_gray_layer);
    }

    @Override
    protected void initView() {
        init();
    }

    /**
     * The order matters: initViews and fetchDatas both read mPushUser and mCurrentUser, which only
     * initDatas sets.
     */
    private void init() {
        initDatas();
        initViews();
        // 拉取多张习题的查询结果
        fetchDatas();
    }

    /**
     * With no user to query, either a pushed homework or an index out of range, the pager is built
     * at once with no status map. Otherwise the loading overlay covers the screen until the
     * request answers.
     */
    private void fetchDatas() {
        if (mPushUser) {
            // 推送的作业，直接显示习题即可
            initOtherViews(null);
            return;
        }
        if (mCurrentUser == null) {
            initOtherViews(null);
            return;
        }
        showLoading();
        OtherHomeworkModel.getUploadedPageByUser(mBookId,mCurrentUser.uid,mType, new OnRequestListener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> result, boolean isRefresh) {
                // The first load only fills the initial pager. Later loads come from a user
                // switch, so fragments listening on EventBus get the new status map and user.
                // Example: at start mCount is 0, so no event is posted and mCount becomes 1; the
                // next switch posts an event.
                if (mCount != 0){
                    OnUserChangedEvent onUserChangedEvent = new OnUserChangedEvent();
                    onUserChangedEvent.newPageStatus = result;
                    onUserChangedEvent.newUserInfo = mCurrentUser;
                    EventBus.getDefault().post(onUserChangedEvent);
                }
                mCount++;
                // The map must be stored before initOtherViews, because PagerAdapter2.getItem
                // reads mPageResult when it creates fragments.
                mPageResult = result;
                initOtherViews(result);
                hideLoading();
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                ToastUtil.toast(errMsg);
                hideLoading();
            }
        });
    }

    /**
     * Builds the pager or moves it to the current page. Status data reaches the fragments through
     * mPageResult, which fetchDatas sets before calling here.
     */
    private void initOtherViews(Map<String, String> result) {
        initViewPager2();
    }


    /**
     * The title is cleared and the back arrow finishes the activity. For pushed homework the whole
     * title container is hidden; otherwise it shows the current user's nickname when there is one.
     */
    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (mPushUser){
            mLlToolbarContainer.setVisibility(View.GONE);
        }else{
            if (mCurrentUser != null){
                mUserNickname.setText(mCurrentUser.nickname);
            }
        }
        mLlToolbarContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPushUser){
                }
            }
        });
    }

    /**
     * The gray layer dims the page while the choose-user popup is open; the popup's dismiss
     * listener calls hideLayer.
     */
    private void showLayer(){
        mGrayLayer.setVisibility(View.VISIBLE);
    }

    private void hideLayer(){
        mGrayLayer.setVisibility(View.GONE);
    }

    /**
     * Default extras are index 0, page 0, max_page 300 and type 0. A missing or empty user_info
     * list switches to push mode with one page. mCurrentUser is set only when the index is in
     * range; for example, index 2 with two users leaves it null, and fetchDatas then builds the
     * pager without a request.
     */
    private void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            mIndex = intent.getIntExtra("index",0);
            mCurrentPage = intent.getIntExtra("page", 0);
            mMaxPage = intent.getIntExtra("max_page",300);
            mType = intent.getIntExtra("type", 0);
            mPageAndIndex = getIntent().getParcelableArrayListExtra("page_and_index");
            mBookId = intent.getStringExtra("book_id");
            mUserInfos = intent.getParcelableArrayListExtra("user_info");
            mHomeworkId = intent.getStringExtra("homework_id");
            if (mUserInfos == null || mUserInfos.size() == 0){
                mPushUser = true;
                mMaxPage = 1;
            }
            if (mIndex >= 0 && mUserInfos != null && mUserInfos.size() > mIndex){
                mCurrentUser = mUserInfos.get(mIndex);
            }
        }
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (! EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * In push mode the user strip and ranking entry are hidden; otherwise the header is filled for
     * the current user.
     */
    private void initViews() {
        initToolbar();

        if (mPushUser) {
            mLlUsersRoot.setVisibility(View.GONE);
            mTvRanking.setVisibility(View.GONE);
        } else {
            initUserList();
            mLlUsersRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates a user row showing a nickname and avatar. Because no parent is passed, the row's
     * own layout params from XML apply only once it is added to a container. The avatar loads from
     * headimg directly, without GlideUrlTransfer.
     */
    private View initUploadedUser(UploadedUserInfo user){
        View inflate = getLayoutInflater().inflate(R.layout.item_uploaded_user_info, null);
        CircleImageView civavator = inflate.findViewById(R.id.item_uploaded_user_info_civ_avator);
        TextView tvNickname = inflate.findViewById(R.id.item_uploaded_user_info_tv_nickname);
        tvNickname.setText(user.nickname);
        Glide.with(this).load(user.headimg).into(civavator);
        return inflate;
    }

    /**
     * Does nothing when there is no current user, so the header and the ranking button keep no
     * listeners.
     */
    private void initUserList() {
        if (mCurrentUser != null){
            mTvNickname.setText(mCurrentUser.nickname);
            Glide.with(this).load(GlideUrlTransfer.transfer(mCurrentUser.headimg)).into(mCivAvator);

            // The logged-in uid is a number and is turned into a string to compare with the user's
            // string uid. On one's own homework the follow button is hidden.
            if(TextUtils.equals(""+ UserManager.getInstance().getUid(),mCurrentUser.uid)){
                mTvConcern.setEnabled(true);
                mTvConcern.setText("关注");
                mTvConcern.setVisibility(View.GONE);
            }else{
                // A user counts as followed if the server flag is positive or the app cache has
                // recorded a follow from this session. The button is then disabled so the request
                // cannot be sent again.
                boolean isConcerned = mCurrentUser.isConcern > 0 || MyApp.getAppContext().concerned(mCurrentUser.uid);
                mTvConcern.setEnabled(!isConcerned);
                mTvConcern.setText(isConcerned ? "已关注" : "关注");
                mTvConcern.setVisibility(View.VISIBLE);
            }
            mTvConcern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickChecker.check()) return;
                    // mCurrentUser is read at click time, so after a user switch the click follows
                    // the newly shown user. Passing true shows a loading dialog.
                    concern(mCurrentUser.uid,true);
                }
            });

            mLlUserRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickChecker.check()) return;
                    if(mCurrentUser==null || TextUtils.isEmpty(mCurrentUser.uid)) return;
                    // A uid that is empty or not all digits becomes 0, and no profile is opened.
                    int uid = TextUtils.isDigitsOnly(mCurrentUser.uid) ? Integer.parseInt(mCurrentUser.uid) : 0;
                    if(uid==0) return;
                    Intent intent = new Intent(DifferentUserHomeworkActivity.this, PersonalCenter2Activity.class);
                    // MYSPACE tells the profile screen whether it is showing the logged-in user's
                    // own space.
                    intent.putExtra("MYSPACE", uid==UserManager.getInstance().getUid());
                    intent.putExtra("uid",uid);
                    DifferentUserHomeworkActivity.this.startActivity(intent);
                }
            });

            mTvRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickChecker.check()) return;
                    // The pager position is converted to a book page number before rankings are
                    // requested.
                    int pageByIndexStatic = BookAnalysisActivity.getPageByIndexStatic(mPageAndIndex, mCurrentPage);
                    showUserRanking(mBookId,pageByIndexStatic);
                }
            });
        }
    }

    /**
     * The request runs on the IO scheduler and reports on the main thread. A failure with no
     * message falls back to a fixed text before it reaches the listener.
     */
    private void fetchUserRanking(String bookid, int page,final OnRequestListener<List<UserRankItem>> listener){
        HttpManagerNew.getInstance().getHttpService()
                .userRankingByPage(bookid,page)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<UserRankItem>>() {
                    @Override
                    protected void error(Throwable e) {
                        String errMsg = e != null ? e.getMessage() : null;
                        if (TextUtils.isEmpty(errMsg))
                            errMsg = "获取排行榜数据失败";
                        if (listener != null)
                            listener.onFailure(errMsg,false);
                    }

                    @Override
                    protected void success(List<UserRankItem> data) {
                        if (listener != null)
                            listener.onSuccess(data,false);
                    }
                });
    }

    private TagLayout mChooseUserContainer;
    private PopupWindow mChooseUserWindow;
    /**
     * -1 means no tag has been clicked yet.
     */
    private int mLastCheckedTagPos = -1;
    private View mChooseUserContentView;
    /**
     * Needs at least two users. The content view and its tags are built only once, in the order of
     * datas, so tag index i matches mUserInfos index i only when datas is mUserInfos.
     */
    private void initChooseSubjectWindow(List<UploadedUserInfo> datas,boolean showOnTitle) {
        if (datas == null || datas.size() <= 1)
            return;
        if (mChooseUserContentView == null) {
            mChooseUserContentView = getLayoutInflater().inflate(R.layout.popupwindow_different_user_homework_choose_user, null);
            mChooseUserContainer = mChooseUserContentView.findViewById(R.id.choose_user_tl_tagContainer);
            ScrollView mScrollView = mChooseUserContentView.findViewById(R.id.choose_user_sv_tagContainer);

            mChooseUserContainer.setTagCheckListener(new TagView.OnTagCheckListener() {
                @Override
                public void onTagCheck(int i, String s, boolean b) {
                    Logger.d("onTagCheck:i=" + i + ",s=" + s + ",b=" + b);
                    // Reacts only when a tag becomes checked and its index is inside the user
                    // list.
                    if (!b || mUserInfos == null || i >= mUserInfos.size())
                        return;

                    UploadedUserInfo checked = mUserInfos.get(i);
                    onUserChanged(checked);
                }
            });

            mChooseUserContainer.setTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int i, String s, int i1) {
                    Logger.d("onTagClick:i=" + i + ",s=" + s + ",i1=" + i1);
                    // Clicking the tag that is already selected checks it again, so the selection
                    // cannot be cleared by a tap.
                    if (mLastCheckedTagPos == i) { // 点击的是已被选中的项
                        View child = mChooseUserContainer.getChildAt(mLastCheckedTagPos);
                        if (child instanceof TagView)
                            ((TagView) child).setChecked(true);
                        return;
                    }

                    // Clears the previous tag's check state, then checks the clicked tag by its
                    // text before the popup closes.
                    if (mLastCheckedTagPos >= 0 && mLastCheckedTagPos < mChooseUserContainer.getChildCount()) {
                        View child = mChooseUserContainer.getChildAt(mLastCheckedTagPos);
                        if (child instanceof TagView)
                            ((TagView) child).cleanTagCheckStatus();
                    }

                    mChooseUserContainer.setCheckTag(s);
                    mLastCheckedTagPos = i;
                    if (mChooseUserWindow != null)
                        mChooseUserWindow.dismiss();
                }
            });


            if (datas != null && datas.size() > 0) {
                for (UploadedUserInfo user : datas) {
                    mChooseUserContainer.addTag(user.nickname);
                }
            }
        }

        // Each time the popup is prepared, the checked tag is synced to the current user's
        // nickname. The stored position is refreshed only after a tag has been clicked; before
        // that it stays -1.
        if (mCurrentUser != null) {
            mChooseUserContainer.setCheckTag(mCurrentUser.nickname);
            if (mUserInfos != null && mLastCheckedTagPos >= 0)
                mLastCheckedTagPos = mUserInfos.indexOf(mCurrentUser);
        }
        if (mChooseUserWindow == null) {
            // The popup is focusable and full width. A background drawable is set so that, with
            // setOutsideTouchable, a tap outside the popup dismisses it.
            mChooseUserWindow = new PopupWindow(mChooseUserContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mChooseUserWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
            mChooseUserWindow.setOutsideTouchable(true);
            mChooseUserWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            mChooseUserWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideLayer();
                }
            });
        }
        // When showOnTitle is set, the popup drops below the toolbar container and the page is
        // dimmed until it is dismissed.
        if (showOnTitle) {
            mChooseUserWindow.showAsDropDown(mLlToolbarContainer);
            showLayer();
        }
    }

    /**
     * The content view and dialog are created once and reused. Each call shows the dialog, shows
     * the loading state, hides the empty text and fetches again.
     */
    private void showUserRanking(String bookid, int page) {
        if (mUserRankingContentView == null){
            mUserRankingContentView = LayoutInflater.from(this).inflate(R.layout.item_dialog_user_ranking,null);
            mUserRankingList = mUserRankingContentView.findViewById(R.id.item_dialog_user_ranking_rv_list);
            mRlUserRankingLoading = mUserRankingContentView.findViewById(R.id.item_dialog_user_ranking_rl_loading);
            mTvUserRankingEmpty = mUserRankingContentView.findViewById(R.id.item_dialog_user_ranking_tv_empty);
            ImageView ivClose = mUserRankingContentView.findViewById(R.id.item_dialog_user_ranking_iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFactory.dismiss(mUserRankingDialog);
                }
            });
        }

        if (mUserRankingDialog == null) {
            mUserRankingDialog = new AlertDialog.Builder(this).setView(mUserRankingContentView).setCancelable(false).create();
        }
        mUserRankingDialog.show();
        mRlUserRankingLoading.setVisibility(View.VISIBLE);
        mTvUserRankingEmpty.setVisibility(View.GONE);
        fetchUserRanking(bookid, page, new OnRequestListener<List<UserRankItem>>() {
            @Override
            public void onSuccess(List<UserRankItem> result, boolean isRefresh) {
                // A result that arrives after the dialog was closed is dropped.
                if (mUserRankingDialog == null || !mUserRankingDialog.isShowing())
                    return;
                if (result == null || result.size() == 0){
                    mTvUserRankingEmpty.setVisibility(View.VISIBLE);
                } else {
                    // The adapter, its click listeners, the layout manager and the divider are set
                    // up only the first time; later results only replace the data, which keeps
                    // listeners and dividers from stacking up.
                    if (mUserRankingAdapter == null) {
                        mUserRankingAdapter = new UserRankingAdapter();
                        mUserRankingAdapter.setDatas(result);
                        mUserRankingAdapter.addOnSubViewClickListener(R.id.item_dialog_user_ranking_item_tv_nickname, new OnItemClickListener<UserRankItem>(){
                            @Override
                            public void onItemClick(UserRankItem userRankItem, int pos) {
                                if (FastClickChecker.check()) return;
                                Intent intent = new Intent(DifferentUserHomeworkActivity.this, PersonalCenter2Activity.class);
                                intent.putExtra("MYSPACE", userRankItem.uid==UserManager.getInstance().getUid());
                                intent.putExtra("uid",userRankItem.uid);
                                DifferentUserHomeworkActivity.this.startActivity(intent);
                            }
                        });
                        mUserRankingAdapter.addOnSubViewClickListener(R.id.item_dialog_user_ranking_item_tv_concern, new OnItemClickListener<UserRankItem>() {
                            @Override
                            public void onItemClick(UserRankItem userRankItem, int pos) {
                                try {
                                    // The "concerning" payload redraws the row in a pending state
                                    // before the request. Passing false skips the loading dialog
                                    // and lets the result update this row.
                                    mUserRankingAdapter.notifyItemChanged(pos, "concerning");
                                    concern(Integer.toString(userRankItem.uid), false);
                                } catch (Exception e) {}
                            }
                        });
                        mUserRankingList.setLayoutManager(new LinearLayoutManager(DifferentUserHomeworkActivity.this));
                        RecycleViewDivider divider = new RecycleViewDivider(DifferentUserHomeworkActivity.this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gray_message));
                        mUserRankingList.addItemDecoration(divider);
                        mUserRankingList.setAdapter(mUserRankingAdapter);
                    } else {
                        mUserRankingAdapter.setDatas(result);
                        mUserRankingAdapter.notifyDataSetChanged();
                    }
                }
                mRlUserRankingLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                // On failure the dialog closes and the message is shown.
                DialogFactory.dismiss(mUserRankingDialog);
                ToastUtil.toast(errMsg);
            }
        });

        // Window sizing and the rounded white background run only once, because mDialogBackground
        // is non-null afterwards. Example: a 1080x1920 screen gives an 810x1536 dialog.
        if (mDialogBackground == null) {
            Window window = mUserRankingDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ScreenUtil.getScreenWidth() * 3 / 4;
            attributes.height = ScreenUtil.getScreenHeight() * 4 / 5;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(mDialogBackground = DrawableFactory.rectangle().corner(12).solid(Color.WHITE).build());
        }
    }

    private AlertDialog mLoadingDialog;
    /**
     * uid must be a non-empty digit string that parses to a non-zero value; otherwise nothing is
     * sent. showLoading is true only from the header button and shows a cancelable loading dialog.
     */
    private void concern(final String uid,final boolean showLoading) {
        int uid1 = 0;
        if(!TextUtils.isEmpty(uid) && TextUtils.isDigitsOnly(uid)){
            uid1 = Integer.parseInt(uid);
        }
        if(uid1==0) return;

        if (showLoading)
            mLoadingDialog = DialogFactory.loading().whenCancel(new Runnable() {
                @Override
                public void run() {
                }

            }).message("关注中...").show(this);

        HttpManager.getInstance().getHttpService()
                .addFriend(uid1)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallBack(new HttpLisenter<BaseSubject>() {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void onError(String errorMessage) {
                        // On error, any ranking row for this uid goes back to the not-followed
                        // state.
                        DialogFactory.dismiss(mLoadingDialog);
                        ToastUtil.toast("关注失败:" + errorMessage);
                        if (mUserRankingAdapter != null)
                            mUserRankingAdapter.concernStatus(uid, false);
                    }

                    @Override
                    public void onNext(BaseSubject arg) {
                        DialogFactory.dismiss(mLoadingDialog);
                        // The loading dialog is closed first; if the activity is already
                        // destroyed, no views are touched after that.
                        if (Checker.assertActivityDestroyed(DifferentUserHomeworkActivity.this))
                            return;
                        String message = arg.message;
                        if (null != arg) {
                            if (arg.status == 1) {
                                // The header button changes only when the followed uid is the user
                                // now shown.
                                if(TextUtils.equals(mCurrentUser.uid,uid)){
                                    mTvConcern.setEnabled(false);
                                    mTvConcern.setText("已关注");
                                }
                                // Ranking rows are marked followed only for requests made from the
                                // ranking list.
                                if (!showLoading && mUserRankingAdapter != null){
                                    mUserRankingAdapter.concernStatus(uid,true);
                                }

                                // Recording the follow in the app cache makes later header
                                // refreshes show it, even if the user's isConcern flag is stale.
                                // The event carries the uid and the current pager position.
                                MyApp.getAppContext().addConcern(uid);
                                EventBus.getDefault().post(new ConcernStatusChangedEvent(uid,mCurrentPage));
                            } else {
                                // Any status other than 1 resets the ranking row to not followed,
                                // and the server message is still shown.
                                if (mUserRankingAdapter != null)
                                    mUserRankingAdapter.concernStatus(uid, false);
                            }
                            ToastUtil.toast(message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Shows the full-screen loading overlay that fetchDatas keeps up while page status loads.
     */
    private void showLoading(){
        mRlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        mRlLoading.setVisibility(View.GONE);
    }

    /**
     * Uses identity: passing the current instance again does nothing. Otherwise the header and
     * follow button are rebuilt as in initUserList, the toolbar title changes, and fetchDatas
     * reloads status, which posts OnUserChangedEvent because mCount is no longer 0.
     */
    private void onUserChanged(UploadedUserInfo change) {

        if (change == mCurrentUser)
            return;

        // The button is hidden first and shown again only when the new user is not the logged-in
        // one.
        mTvConcern.setVisibility(View.GONE);
        mCurrentUser = change;
        mTvNickname.setText(change.nickname);
        Glide.with(this).load(GlideUrlTransfer.transfer(change.headimg)).into(mCivAvator);

        if(TextUtils.equals(""+ UserManager.getInstance().getUid(),mCurrentUser.uid)){
            mTvConcern.setEnabled(true);
            mTvConcern.setText("关注");
            mTvConcern.setVisibility(View.GONE);
        }else{
            boolean isConcerned = mCurrentUser.isConcern > 0 || MyApp.getAppContext().concerned(mCurrentUser.uid);
            mTvConcern.setEnabled(!isConcerned);
            mTvConcern.setText(isConcerned ? "已关注" : "关注");
            mTvConcern.setVisibility(View.VISIBLE);
        }

        if (change != null) {
            mUserNickname.setText(change.nickname);
        }


        fetchDatas();
    }

    /**
     * Linear search by uid string; returns the first match or null.
     */
    private UploadedUserInfo getUserByUid(String uid){
        for (int i = 0; i < mUserInfos.size(); i++) {
            UploadedUserInfo user = mUserInfos.get(i);
            if(TextUtils.equals(user.uid,uid)){
                return user;
            }
        }
        return null;
    }


    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if(tag instanceof String){
            String uid = (String) tag;
            UploadedUserInfo info = getUserByUid(uid);
            if(info!=null && mCurrentUser!=null){
                this.onUserChanged(info);
            }
        }

    }

    /**
     * Builds one fragment per page position for the current user; in push mode it builds one
     * fragment for the homework id.
     */
    private class PagerAdapter2 extends FragmentPagerAdapter {

        public PagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Logger.d("PagerAdapter2-getItem:" + position);
            DifferentUserHomeworkFragment fragment = new DifferentUserHomeworkFragment();
            fragment.setBookId(mBookId);
            // Pushed homework has no user, so a bare UploadedUserInfo carries only the homework
            // id, and page -1 is passed instead of a book page.
            if (mPushUser) {
                // 推送的作业没有用户信息，只带作业id
                UploadedUserInfo user = new UploadedUserInfo();
                user.id = mHomeworkId;
                fragment.setUsers(user);
                fragment.setCurrentPage(-1);
            } else {
                fragment.setUsers(mCurrentUser);
                // The pager position is mapped to the book page shown by this fragment.
                int pageByIndexStatic = BookAnalysisActivity.getPageByIndexStatic(mPageAndIndex, position);
                fragment.setCurrentPage(pageByIndexStatic);
            }
            fragment.setPageStatus(mPageResult);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows mMaxPage, for example 300 by default or 1 in push mode.
            return DifferentUserHomeworkActivity.this.mMaxPage;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Builds one page per user in mUsers. The single-user constructor leaves mUsers null, which
     * gives a count of 0.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private UploadedUserInfo mUser;

        private List<UploadedUserInfo> mUsers;

        public PagerAdapter(FragmentManager fm, List<UploadedUserInfo> users) {
            super(fm);
            mUsers = users;
        }

        public PagerAdapter(FragmentManager fm, UploadedUserInfo user) {
            super(fm);
            mUser = user;
        }

        public void setUser(UploadedUserInfo user) {
            mUser = user;
        }

        @Override
        public Fragment getItem(int position) {
            DifferentUserHomeworkFragment fragment = new DifferentUserHomeworkFragment();
            fragment.setBookId(mBookId);
            fragment.setUsers(mUsers.get(position));
            fragment.setPageStatus(mPageResult);
            return fragment;
        }

        @Override
        public int getCount() {
            return mUsers == null ? 0:mUsers.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * The adapter and page listener are created only once; later calls only move to mCurrentPage.
     * Any scroll calls hideUserContainer, and onPageSelected keeps mCurrentPage current for the
     * ranking request and the concern event. Position 0 is skipped because the pager already
     * starts there, and an exception from setCurrentItem is swallowed.
     */
    private void initViewPager2() {
        if (mAdapter2 == null) {
            mAdapter2 = new PagerAdapter2(getSupportFragmentManager());
            mViewPager.setAdapter(mAdapter2);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    hideUserContainer(null);
                }

                @Override
                public void onPageSelected(int position) {
                    mCurrentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        if (mCurrentPage > 0) {
            try {
                mViewPager.setCurrentItem(mCurrentPage);
            } catch (Exception e) {}
        }
    }

    /**
     * Later calls refresh the adapter instead of creating it. The pager jumps only when
     * mCurrentPage is a valid user index.
     */
    private void initViewPager() {
        if (mAdapter == null) {
            mAdapter = new PagerAdapter(getSupportFragmentManager(), mUserInfos);
            mViewPager.setAdapter(mAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    hideUserContainer(null);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }

        if (mCurrentPage > 0 && mUserInfos != null && mUserInfos.size() > mCurrentPage) {
            mViewPager.setCurrentItem(mCurrentPage);
        }
    }

    /**
     * Returns the status entry for a page key, or null when there is no map or no entry.
     */
    private String findZuoyeIdByPage(String page) {
        return mPageResult != null ? mPageResult.get(page) : null;
    }

    /**
     * Receives HideUserContainerEvent on the main thread. The pager listeners also call it
     * directly with null on every scroll, so it must accept a null argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideUserContainer(HideUserContainerEvent ev){
    }
}
