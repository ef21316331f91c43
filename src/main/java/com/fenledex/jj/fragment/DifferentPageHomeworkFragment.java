/*
 * Shows, for one page of a book, a two-column grid of users who uploaded homework for that page,
 * with the current user always in the first slot. Callers set the book id, page, max page, request
 * type, page-to-index list and search key before the view exists; onViewCreated, or
 * onViewStateRestored after recreation, then calls init. init fetches the list through
 * OtherHomeworkModel, rearranges it and hands it to a fresh UploadedUserAdapter. EventBus events
 * reload the list or patch single rows for this page. Row clicks either post a
 * ShowTargetHomeworkFragmentEvent for the user's own entry, or open DisplaySinglePhotoActivity or
 * DifferentUserHomeworkActivity.
 */
package com.fenledex.jj.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.fenledex.jj.R;
import com.fenledex.jj.act.BookAnalysisActivity;
import com.fenledex.jj.act.DifferentUserHomeworkActivity;
import com.fenledex.jj.act.DisplaySinglePhotoActivity;
import com.fenledex.jj.adapter.UploadedUserAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.analysis.PageAndIndex;
import com.fenledex.jj.bean.other_homework.ConcernStatusChangedEvent;
import com.fenledex.jj.bean.other_homework.MarkUserHomeworkEvent;
import com.fenledex.jj.bean.other_homework.RewardUser;
import com.fenledex.jj.bean.other_homework.UploadedUserInfo;
import com.fenledex.jj.bean.other_homework.UploadedUserInfo2;
import com.fenledex.jj.event.HomeworkHasUploadedEvent;
import com.fenledex.jj.event.ShowTargetHomeworkFragmentEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.OtherHomeworkModel;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.parent.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DifferentPageHomeworkFragment extends Fragment {

    private static int mDp12 = ScreenUtil.dp2px(12);

    @BindView(R.id.different_page_homework_rv)
    RecyclerView mRvUserList;
    @BindView(R.id.different_page_homework_ll)
    LinearLayout mUserListRoot;
    @BindView(R.id.different_page_homework_tv)
    TextView mTvEmpty;
    @BindView(R.id.different_page_homework_tv_pageIndicator)
    TextView mTvPageIndicator;
    @BindView(R.id.different_page_homework_rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.different_page_homework_tv_expand)
    TextView mTvExpand;

    /**
     * Rebuilt on every successful load, so the EventBus handlers always patch the list that is
     * currently shown.
     */
    private UploadedUserAdapter mUserListAdapter;

    /**
     * Set through setInfos or restored from saved state; when it is empty, onViewCreated does not
     * load anything.
     */
    private String mBookid;
    /**
     * Page number of the book, not a position in mPageAndIndex; a restored value of zero or less
     * stops the reload in onViewStateRestored.
     */
    private int mCurrentPage;
    private int mMaxPage;
    /**
     * Maps page numbers to positions; BookAnalysisActivity.getIndexByPageStatic turns mCurrentPage
     * into the position that other screens expect.
     */
    private List<PageAndIndex> mPageAndIndex;
    private int mType;
    /**
     * SharedPreferences key of the form bookid_page, for example "1024_7", used in the
     * "file_analysis_purchase_ids" file to mark a paid answer page.
     */
    private String mKey;
    private String mOnlyid;
    private String mSearchKey;

    /**
     * Filled by handleExpandableUsers with entries whose hide() is true; init shows the expand
     * label only when this list is non-empty.
     */
    private List<UploadedUserInfo> mExpandableUsers;

    /**
     * Saves only these five values, under the same keys that onViewStateRestored reads back; mKey,
     * mPageAndIndex and mSearchKey are not written to the bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("only_id", mOnlyid);
        outState.putString("book_id", mBookid);
        outState.putInt("max_page", mMaxPage);
        outState.putInt("type", mType);
        outState.putInt("page_index", mCurrentPage);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        mOnlyid = savedInstanceState.getString("only_id");
        mBookid = savedInstanceState.getString("book_id");
        mMaxPage = savedInstanceState.getInt("max_page");
        mType = savedInstanceState.getInt("type");
        mCurrentPage = savedInstanceState.getInt("page_index");
        // On recreation the setters have not run, so onViewCreated skipped loading because mBookid
        // was empty; this is where a recreated fragment loads its list, but only if it has a book
        // id and a positive page.
        if (TextUtils.isEmpty(mBookid) || mCurrentPage <= 0) {
            return;
        }
        init();
    }

    public void setInfos(String bookid, int currentPage, int maxPage) {
        mCurrentPage = currentPage;
        mBookid = bookid;
        mMaxPage = maxPage;
        // mKey is derived here and nowhere else, so changing mCurrentPage later without calling
        // setInfos leaves the purchase key pointing at the old page.
        mKey = bookid + "_" + mCurrentPage;
    }

    public void setInfos(String bookid, int currentPage, int maxPage, String onlyid) {
        setInfos(bookid, currentPage, maxPage);
        mOnlyid = onlyid;
    }

    public void setPageAndIndexMaps(List<PageAndIndex> pageAndIndex) {
        mPageAndIndex = pageAndIndex;
    }

    public void setRequestType(int type) {
        mType = type;
    }

    public void setSearchKey(String searchKey) {
        mSearchKey = searchKey;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_different_page, container, false);
    }

    private void initViewBinder(View rootView) {
        mRvUserList = rootView.findViewById(R.id.different_page_homework_rv);
        mUserListRoot = rootView.findViewById(R.id.different_page_homework_ll);
        mTvEmpty = rootView.findViewById(R.id.different_page_homework_tv);
        mTvPageIndicator = rootView.findViewById(R.id.different_page_homework_tv_pageIndicator);
        mRlLoading = rootView.findViewById(R.id.different_page_homework_rl_loading);
        mTvExpand = rootView.findViewById(R.id.different_page_homework_tv_expand);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife binds the annotated fields, and initViewBinder then assigns the same views
        // again with findViewById.
        ButterKnife.bind(this, view);
        initViewBinder(view);

        // The check keeps a second onViewCreated from registering twice; the registration lasts
        // until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Without a book id there is nothing to request yet.
        if (TextUtils.isEmpty(mBookid)) {
            return;
        }
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reloads the list only when the uploaded page matches this fragment's page, so the other page
     * fragments ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(HomeworkHasUploadedEvent ev) {
        if (ev == null) return;
        int page = ev.page;
        if (page != mCurrentPage) {
            return;
        }
        init();
    }

    /**
     * Patches one row instead of reloading: a like adds one to zan_num, and any other mark removes
     * the user's row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void markTagetUserHomework(MarkUserHomeworkEvent ev) {
        if (TextUtils.isEmpty(ev.uid) || ev.page != mCurrentPage) {
            return;
        }

        if (mUserListAdapter == null) {
            return;
        }

        try {
            List<UploadedUserInfo> datas = mUserListAdapter.getDatas();
            if (datas == null) {
                return;
            }

            // Passes a probe object that holds only the uid to indexOf, so whether a row matches
            // depends on how UploadedUserInfo.equals compares instances.
            UploadedUserInfo targetUser = new UploadedUserInfo();
            targetUser.uid = ev.uid;
            int indexOf = datas.indexOf(targetUser);
            if (indexOf < 0) {
                return;
            }

            if (ev.zan) {
                datas.get(indexOf).zan_num += 1;
                mUserListAdapter.notifyItemChanged(indexOf);
            } else {
                datas.remove(indexOf);
                mUserListAdapter.notifyItemRemoved(indexOf);
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserConcernStatusChanged(ConcernStatusChangedEvent ev) {
        // The event page is compared with mCurrentPage - 1, so the event carries a zero-based
        // page; for example, page 5 reacts to an event with page 4.
        if (TextUtils.isEmpty(ev.targetUid) || ev.page != mCurrentPage - 1) {
            return;
        }

        if (mUserListAdapter == null) {
            return;
        }

        try {
            List<UploadedUserInfo> datas = mUserListAdapter.getDatas();
            if (datas == null) {
                return;
            }

            UploadedUserInfo targetUser = new UploadedUserInfo();
            targetUser.uid = ev.targetUid;

            int indexOf = datas.indexOf(targetUser);
            if (indexOf < 0) {
                return;
            }

            // Only ever sets the follow flag to 1; an unfollow event is not handled here.
            datas.get(indexOf).isConcern = 1;
            mUserListAdapter.notifyItemChanged(indexOf);
        } catch (Exception e) {

        }
    }

    private void init() {
        // The page goes to the server as a string; the callback may run once for cached data and
        // again for fresh data, rebuilding the grid each time.
        OtherHomeworkModel.getUserListWithPage2(mBookid, "" + mCurrentPage, mType, new OnRequestListener<UploadedUserInfo2>() {
            @Override
            public void onSuccess(UploadedUserInfo2 uploadedInfos, boolean isCache) {
                // A null response becomes an empty result, so the steps below always have an
                // object to read.
                if (uploadedInfos == null) {
                    uploadedInfos = new UploadedUserInfo2();
                }

                List<UploadedUserInfo> userList = uploadedInfos.list;
                mRlLoading.setVisibility(View.GONE);

                // With no uploads, the list gets a single placeholder for the current user; the
                // image value "null" marks an entry that has no picture yet.
                if (userList == null || userList.size() == 0) {
                    userList = new ArrayList<>();
                    UploadedUserInfo info = new UploadedUserInfo();
                    info.uid = Integer.toString(UserManager.getInstance().getUid());
                    info.nickname = UserManager.getInstance().getUsername();
                    info.is_top = 1;
                    info.img = "null";
                    userList.add(info);
                }

                if (userList != null && userList.size() > 0) {
                    UploadedUserInfo first = userList.get(0);
                    String username = Integer.toString(UserManager.getInstance().getUid());
                    // Uids are compared as strings built from UserManager's numeric uid. If the
                    // first entry is not the current user, a placeholder is inserted at position
                    // 0; otherwise the existing first entry is flagged is_top = 1.
                    if (!TextUtils.equals(first.uid, username)) { //服务器返回的没有自己, 默认去新建一个
                        UploadedUserInfo info = new UploadedUserInfo();
                        info.uid = Integer.toString(UserManager.getInstance().getUid());
                        info.nickname = UserManager.getInstance().getUsername();
                        info.is_top = 1;
                        info.img = "null";
                        userList.add(0, info);
                    } else {
                        first.is_top = 1;
                    }
                }
                if (userList == null || userList.size() == 0) {
                    showEmpty();
                } else {

                    // Reflects mExpandableUsers as it was before this load; this method does not
                    // refill it.
                    if (mExpandableUsers != null && mExpandableUsers.size() > 0) {
                        mTvExpand.setVisibility(View.VISIBLE);
                    } else {
                        mTvExpand.setVisibility(View.GONE);
                    }

                    hideEmpty();
                    int size = userList.size();


                    // Inserts an is_top = 2 placeholder at position 1, or appends one when the
                    // list has a single entry. The loop below then removes every is_top = 2 entry,
                    // including any that came from the server. Trace: the server returns [B, C]
                    // and the current user is A, giving [A, B, C], then [A, T, B, C], and after
                    // removal [A, B, C].
                    if (size >= 1) {
                        UploadedUserInfo topUser = new UploadedUserInfo();
                        int uid = UserManager.getInstance().getUid();
                        String nickname = UserManager.getInstance().getUsername();
                        if (size > 1) {
                            UploadedUserInfo secondUser = userList.get(1);
                            if (secondUser != null && secondUser.is_top != 2) {
                                topUser.uid = Integer.toString(uid);
                                topUser.nickname = nickname;
                                topUser.is_top = 2;
                                topUser.img = "null";
                                userList.add(1, topUser);
                            }
                        } else {
                            topUser.uid = Integer.toString(uid);
                            topUser.nickname = nickname;
                            topUser.is_top = 2;
                            topUser.img = "null";
                            userList.add(topUser);
                        }
                    }

                    Iterator<UploadedUserInfo> it = userList.iterator();
                    while (it.hasNext()) {
                        UploadedUserInfo user = it.next();
                        if (user.is_top != 2) {
                            continue;
                        }
                        it.remove();
                    }

                    showUserUploadedInfos(userList, uploadedInfos.reward_users, uploadedInfos.note);
                }
            }

            @Override
            public void onFailure(String errorMessage, boolean isCache) {
                ToastUtil.toast("获取已上传用户列表失败!");
                mRlLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Moves every entry whose hide() is true out of userList and into mExpandableUsers, reusing
     * that list. removeAll relies on equals, so other entries that are equal to a hidden one are
     * removed too.
     */
    private void handleExpandableUsers(List<UploadedUserInfo> userList) {
        if (mExpandableUsers == null) {
            mExpandableUsers = new ArrayList<>();
        } else {
            mExpandableUsers.clear();
        }
        for (UploadedUserInfo info : userList) {
            if (!info.hide()) {
                continue;
            }
            mExpandableUsers.add(info);
        }
        userList.removeAll(mExpandableUsers);
    }

    private void initPageIndicator() {
        mTvPageIndicator.setText(Integer.toString(mCurrentPage));
    }

    private void hideEmpty() {
        mTvEmpty.setVisibility(View.GONE);
    }

    private void showEmpty() {
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * True when at least one is_top = 2 entry has a real image, meaning img is not the string
     * "null".
     */
    private boolean hasRecommendHomework(List<UploadedUserInfo> userList) {
        if (userList == null || userList.size() == 0) {
            return false;
        }

        for (UploadedUserInfo user : userList) {
            if (user.is_top != 2) {
                continue;
            }

            if (!TextUtils.equals(user.img, "null")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates a new adapter with a span of two and replaces the old one together with its click
     * handling.
     */
    private void showUserUploadedInfos(final List<UploadedUserInfo> userList, final List<RewardUser> rewardUsers, String note) {
        mUserListAdapter = new UploadedUserAdapter(2);
        mUserListAdapter.setDatas(userList);
        mUserListAdapter.setPage(mCurrentPage);
        mUserListAdapter.hasRecommend(hasRecommendHomework(userList));
        mUserListAdapter.setRewardUsers(rewardUsers);
        mUserListAdapter.setNote(note);
        mUserListAdapter.setOnItemClickListener(new OnItemClickListener<UploadedUserInfo>() {
            @Override
            public void onItemClick(final UploadedUserInfo uploadedUserInfo, int pos) {
                // A true result means the click came too soon after the previous one and is
                // ignored.
                if (FastClickChecker.check()) {
                    return;
                }

                // the current user's own entry
                if (uploadedUserInfo != null
                        && TextUtils.equals(Integer.toString(UserManager.getInstance().getUid()), uploadedUserInfo.uid)
                        && uploadedUserInfo.is_top != 2) {
                    // The user's own row sends a ShowTargetHomeworkFragmentEvent with the page's
                    // position in mPageAndIndex, not the page number.
                    int indexByPageStatic = BookAnalysisActivity.getIndexByPageStatic(mPageAndIndex, mCurrentPage);
                    ShowTargetHomeworkFragmentEvent showTargetHomeworkEvent = new ShowTargetHomeworkFragmentEvent(0, indexByPageStatic, false);

                    // Without an uploaded image the event asks for an upload. For a numeric book
                    // id it also sets button type 1 and shows the notice only for UI types 1 and
                    // 3; the digit check keeps parseInt from receiving letters.
                    if (TextUtils.equals(uploadedUserInfo.img, "null")) {
                        showTargetHomeworkEvent.upload = true;
                        if (!TextUtils.isEmpty(mBookid) && TextUtils.isDigitsOnly(mBookid)) {
                            showTargetHomeworkEvent.btnType = 1;
                            int uiType = MyApp.getAppContext().getUiType(Integer.parseInt(mBookid));
                            showTargetHomeworkEvent.showNotice = uiType == 1 || uiType == 3;
                        }
                    }

                    EventBus.getDefault().post(showTargetHomeworkEvent);
                    return;
                }

                // An is_top = 2 row without an image does nothing when tapped; with an image it
                // opens the standard answer.
                if (uploadedUserInfo.is_top == 2) {//存在推荐作业
                    if (TextUtils.equals(uploadedUserInfo.img, "null")) {
                        return;
                    }
                    checkForStandardAnswer(uploadedUserInfo);
                    return;
                }

                Intent intent = new Intent(getActivity(), DifferentUserHomeworkActivity.class);
                intent.putExtra("max_page", mMaxPage);
                intent.putExtra("type", mType);
                // The extra needs an ArrayList, so the pages are copied, and a missing map becomes
                // an empty list rather than null.
                ArrayList<PageAndIndex> pageAndIndices = new ArrayList<>();
                if (mPageAndIndex != null && mPageAndIndex.size() > 0) {
                    pageAndIndices.addAll(mPageAndIndex);
                }
                intent.putParcelableArrayListExtra("page_and_index", pageAndIndices);

                // The activity receives a single-element user list starting at index 0, and "page"
                // here is the position from getIndexByPageStatic.
                ArrayList<UploadedUserInfo> data = new ArrayList<>();
                data.add(uploadedUserInfo);
                intent.putExtra("page", BookAnalysisActivity.getIndexByPageStatic(mPageAndIndex, mCurrentPage));
                intent.putExtra("index", 0);
                intent.putParcelableArrayListExtra("user_info", data);
                intent.putExtra("book_id", mBookid);
                startActivity(intent);
            }
        });
        mRvUserList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvUserList.setAdapter(mUserListAdapter);
    }

    /**
     * Unlike the user-homework path, "page" here is the raw page number, and "type" comes from the
     * entry's typeid instead of mType.
     */
    private void checkForStandardAnswer(UploadedUserInfo uploadedUserInfo) {
        Intent intent = new Intent(getActivity(), DisplaySinglePhotoActivity.class);
        intent.putExtra("photo_url", uploadedUserInfo.img);

        ArrayList<PageAndIndex> pageAndIndices = new ArrayList<>();
        if (mPageAndIndex != null && mPageAndIndex.size() > 0) {
            pageAndIndices.addAll(mPageAndIndex);
        }
        intent.putParcelableArrayListExtra("page_and_index", pageAndIndices);
        intent.putExtra("page", mCurrentPage);
        // search_key is added only when there is one, so the receiver can tell that the extra is
        // absent.
        if (!TextUtils.isEmpty(mSearchKey)) {
            intent.putExtra("search_key", mSearchKey);
        }

        intent.putExtra("only_id", mOnlyid);
        intent.putExtra("book_id", mBookid);
        intent.putExtra("max_page", mMaxPage);
        intent.putExtra("type", uploadedUserInfo.typeid);
        startActivity(intent);
    }

    /**
     * Shows the entry's answer_qingdou cost in the message. The dialog cannot be cancelled, so the
     * user must tap pay, which calls purchase, or cancel, which does nothing.
     */
    private void showPurchaseDialog(final UploadedUserInfo info) {
        DialogFactory.notice().message("查看该页解析答案需要扣除" + info.answer_qingdou + "青豆,是否确认支付?")
                .rightButton("支付", new Runnable() {
                    @Override
                    public void run() {
                        purchase(info);
                    }
                }).leftButton("取消", new Runnable() {
                    @Override
                    public void run() {
                    }
                }).cancelable(false).rightButtonColor(
                Color.parseColor("#FF6666")).show(getActivity());
    }

    /**
     * A paid page is marked by the presence of mKey in the preferences file; info is only checked
     * for null and does not affect the result.
     */
    private boolean hasPurchased(UploadedUserInfo info) {
        if (info == null) return false;
        boolean fileAnalysisPurchaseIds = SpUtil.contains(MyApp.getAppContext(), mKey, "file_analysis_purchase_ids");
        return fileAnalysisPurchaseIds;
    }

    /**
     * Returns early if the activity is gone. On success it opens the photo and stores mKey with an
     * empty value, which is what hasPurchased tests; on failure it shows the server message.
     */
    private void purchaseResult(UploadedUserInfo uploadedUserInfo, boolean success, String message) {
        if (Checker.assertActivityDestroyed(getActivity())) {
            return;
        }
        if (success) {
            ToastUtil.toast("支付成功!");
            Intent intent = new Intent(getActivity(), DisplaySinglePhotoActivity.class);
            intent.putExtra("photo_url", uploadedUserInfo.img);
            intent.putExtra("page", mCurrentPage);
            intent.putExtra("book_id", mBookid);
            startActivity(intent);

            SpUtil.put(MyApp.getAppContext(), mKey, "", "file_analysis_purchase_ids");
        } else {
            ToastUtil.toast("支付失败:" + message);
        }
    }

    private void purchase(final UploadedUserInfo uploadedUserInfo) {
        // The loading dialog stays open until one of the callbacks dismisses it.
        final AlertDialog loading = DialogFactory.loading().message("支付中...").show(getActivity());

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because purchaseResult touches the UI.
        HttpManagerNew.getInstance().getHttpService()
                .purchaseStandardAnswer(mBookid, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        // purchaseResult runs before the dismiss, and the dismiss still happens
                        // when purchaseResult returns early for a destroyed activity.
                        purchaseResult(uploadedUserInfo, false, ExceptionUtil.getMessageFromExceptionSafely(e));
                        DialogFactory.dismiss(loading);
                    }

                    @Override
                    protected void success(Object o) {
                        purchaseResult(uploadedUserInfo, true, null);
                        DialogFactory.dismiss(loading);
                    }
                });
    }

    /**
     * Lists page numbers in the same order as mPageAndIndex, so a picker position matches a
     * position in that list.
     */
    private void showChoosePageDialog(final OnRequestListener<Integer> listener) {
        List<PageAndIndex> pageAndIndices = mPageAndIndex;
        final List<String> allPages = new ArrayList<>(pageAndIndices == null ? 0 : pageAndIndices.size());
        if (pageAndIndices != null) {
            for (PageAndIndex pageAndIndex : pageAndIndices) {
                allPages.add(Integer.toString(pageAndIndex.page));
            }
        }
        int indexOf = allPages.indexOf(Integer.toString(mCurrentPage));
        // Falls back to the first entry when the current page is not in the list. Example: with
        // pages [3, 5, 8] and current page 5, the picker starts at 1, and choosing "8" passes 2 to
        // the listener.
        indexOf = indexOf < 0 ? 0 : indexOf;
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_book_analysis_choose_page, null);
        TextView tvCurrentPage = rootView.findViewById(R.id.dialog_book_analysis_choose_page_tv_currentPage);
        tvCurrentPage.setText(Html.fromHtml("请核对要上传的页码:<font color=\"red\">" + mCurrentPage  + "</font>"));
        final AlertDialog mChoosePageDialog = DialogFactory.custom()
                .layout(rootView)
                .cancelable(false)
                .show(getActivity());

        final NumberPickerView numberPicker = rootView.findViewById(R.id.dialog_book_analysis_choose_page_picker);
        numberPicker.refreshByNewDisplayedValues(allPages.toArray(new String[0]));
        numberPicker.setValue(indexOf);

        rootView.findViewById(R.id.dialog_book_analysis_choose_page_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs; the listener gets an index into
                // mPageAndIndex, not a page number.
                DialogFactory.dismiss(mChoosePageDialog);
                if (listener != null) {
                    String contentByCurrValue = numberPicker.getContentByCurrValue();
                    int index = allPages.indexOf(contentByCurrValue);
                    listener.onSuccess(index, false);
                }
            }
        });

        rootView.findViewById(R.id.dialog_book_analysis_choose_page_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.dismiss(mChoosePageDialog);
            }
        });
    }

    /**
     * Does nothing when the activity is already destroyed, because the dialog needs a live
     * activity.
     */
    private void showUploadRequirementDialog(final View.OnClickListener listener) {
        if (Checker.assertActivityDestroyed(getActivity())) {
            return;
        }
        DialogFactory.custom()
                .layout(R.layout.dialog_book_contents_notice)
                .action(R.id.item_dialog_book_contents_notice_tv_desc, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        // The server notice is rendered as HTML; when it is empty, a built-in
                        // three-line notice is shown instead.
                        String sUploadNotice = MyApp.sUploadNotice;
                        if (TextUtils.isEmpty(sUploadNotice)) {
                            view.setText("1.请拍整页内容\n2.请尽量拍照清晰\n3.请将页码拍入图片\n");
                        } else {
                            view.setText(Html.fromHtml(sUploadNotice));
                        }
                    }
                })
                .action(R.id.item_dialog_book_contents_notice_tv_title, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText("上传须知");
                    }
                })
                .addListener(R.id.item_dialog_choose_upload_type_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives a null view, so callers must not read the view
                        // argument.
                        if (listener != null) {
                            listener.onClick(null);
                        }
                    }
                })
                .cancelable(false)
                .show(getActivity());
    }
}
