/*
 * Shows the grid of functions for one book version and routes each tapped function to its own
 * screen. Callers configure it with setVolume, setOnlyId, setBookInfo and setSearchKey. Then init
 * starts fetchData2: directly, through peddingInit once onViewCreated has bound the views, or from
 * onViewStateRestored. The STATUS field lets only one init fetch run until an error or refreshPage
 * sets it back to STATUS_INIT. The response, which may come from cache, is flattened by
 * initFuncRecyclerView2 into section titles, function tiles and an optional spacer for a
 * MultiTypeAdapter grid. The fragment also registers on EventBus from construction until
 * onDestroy, and a purchase event for the current book expires the cached response and fetches
 * again.
 */
package com.fenledex.jj.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenledex.jj.R;
import com.fenledex.jj.act.AnswerDetail2Activity;
import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.adapter.BookDetailFuncAdapter;
import com.fenledex.jj.adapter.ChapterAdapter2;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CacheControlCommonSubscriber;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.answer.AnswerInfo2;
import com.fenledex.jj.bean.bookdetail.BookFuncResp;
import com.fenledex.jj.bean.bookdetail.BookFunction;
import com.fenledex.jj.bean.bookdetail.BookInfo;
import com.fenledex.jj.bean.bookdetail.Contact;
import com.fenledex.jj.bean.bookdetail.ReadingRecord;
import com.fenledex.jj.bean.bookdetail.SimpleVersionBook;
import com.fenledex.jj.bean.bookdetail.SubBookInfo;
import com.fenledex.jj.bean.bookdetail.Volume;
import com.fenledex.jj.bean.uploadanswer.UploadAnswerOrContent;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.RefreshAnswerAfterLoginEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.model.UploadedAnsewerModel;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.TencentUtils;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.provider.ReadingRecorder;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.viewbinder.bookdetail.EmptyItemBinder;
import com.fenledex.jj.viewbinder.bookdetail.FuncItemBinder2;
import com.fenledex.jj.viewbinder.bookdetail.SubBookNameItemBinder;
import com.taltetia.common.base.event.ChooseNewVersionEvent;
import com.taltetia.common.base.event.HomeworkJiexiPurchasedEvent;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.homework.ui.HomeworkRecord3Activity;
import com.taltetia.common.homework.ui.NewHomeworkActivity;
import com.taltetia.common.homework.ui.SimpleAnswerActivity;
import com.taltetia.common.homework.utils.BookAccessManager;
import com.taltetia.common.homework.utils.BookBrowseRecorder;
import com.taltetia.common.homework.utils.NewVersionBookHelper;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.kt.utils.AliOSSManager;
import com.taltetia.kt.utils.ConfigHelper;
import com.taltetia.kt.utils.NeedCheckStateManager;
import com.taltetia.zyjl.kotlin.answer.AnswerDetailH5Activity;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.drakeet.multitype.MultiTypeAdapter;

import net.braberia.camera.ext.HomeworkCameraActivity;
import net.braberia.camera.ext.KousuanCameraActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VolumeFragment extends Fragment {
    /**
     * Preference file names used by checkForShowNewVersionDialog: the second is chosen when the
     * check is for the answer entry, the first for the homework entry, so each entry remembers its
     * notice separately.
     */
    private final static String FILE_SHOW_NEW_VERSION = "file_show_new_version";
    private final static String FILE_SHOW_NEW_VERSION2 = "file_show_new_version2"; //官方答案

    /**
     * These views are assigned twice in onViewCreated, by ButterKnife.bind and again by
     * initViewBinder with the same ids, and stay null before that; the fetch callbacks toggle
     * them, which is why an early init must be deferred with peddingInit.
     */
    @BindView(R.id.volume_fragment_rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.volume_fragment_ll_contents)
    LinearLayout mLlContents;
    @BindView(R.id.volume_fragment_rv_contents)
    RecyclerView mRvContents;
    @BindView(R.id.volume_fragment_ll_error)
    LinearLayout mNscError;
    @BindView(R.id.volume_fragment_tv_reload)
    TextView mTvReload;
    @BindView(R.id.volume_fragment_ll_notice_when_no_answer)
    LinearLayout mLlNoAnswer;
    @BindView(R.id.volume_fragment_tv_notice_when_no_answer)
    TextView mTvNoAnswer;

    private BookInfo mBookInfo;
    private SimpleVersionBook book;
    /**
     * Package-visible because HomeworkPigaiSubscriber reads it directly; it only changes when
     * setVolume gets an all-digit book.id, or on state restore.
     */
    int mBookId; //书籍ID
    /**
     * Kept non-null: setVolume and onViewStateRestored both fall back to an empty string, and it
     * is passed as-is into request parameters and intent extras.
     */
    private String mBookId2 = ""; //书籍同种版本ID
    private int index;
    /**
     * Read only by checkIfNeedLogin, where any positive value means a logged-out user must sign in
     * first.
     */
    private int mNeedLogin;
    private Volume mVolume;
    private List<String> mQQuns;

    private String mOnlyId;

    /**
     * Cleared by setVolume, setOnlyId and refreshPage, and set true on a successful fetch; init
     * itself is gated by STATUS, not by this flag.
     */
    private boolean inited = false;
    private GridLayoutManager mLinearLayoutManager;

    private AlertDialog mLoading;
    private ProgressDialog mProgressDialog;
    private AnswerInfo2 mAnswerInfo;
    private int mAnswerType;
    private ChapterAdapter2 mChapterAdapter;

    /**
     * Rebuilt on every initFuncRecyclerView2 call as the whitelist of box types that may become
     * tiles.
     */
    private List<String> mEnableFuncs; //有效的功能项
    /**
     * Holds three kinds of item: String section titles, BookFunction tiles and one Integer spacer.
     * The same instance is handed to the adapter and read by the span lookup, so it is cleared and
     * refilled in place, never replaced.
     */
    private List<Object> mFuncDatas; //具体的功能信息
    @Deprecated
    private BookDetailFuncAdapter mAdapter; //功能分析和习题集展示列表中绑定的数据, 已弃用
    private String mSearchKey;

    /**
     * STATUS moves from INIT to FETCHING in init and to SUCCESS on a response; an error puts it
     * back to INIT so the reload button can fetch again, and refreshPage forces INIT. In any other
     * state init returns without fetching.
     */
    private static final int STATUS_INIT = 0;
    private static final int STATUS_FETCHING = 1;
    private static final int STATUS_SUCCESS = 2;
    private int STATUS = STATUS_INIT;

    private Handler mHandler = new Handler();

    /**
     * Registering in the constructor means each instance receives HomeworkJiexiPurchasedEvent from
     * creation, before it has a view; onDestroy pairs this with the unregister.
     */
    public VolumeFragment() {
        EventBusHelper.register(this);
    }

    public void setBookInfo(BookInfo bookInfo) {
        this.mBookInfo = bookInfo;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void needLogin(int needLogin) {
        this.mNeedLogin = needLogin;
    }

    /**
     * Restores the fields written by onSaveInstanceState and, only when both the book info and the
     * book came back, starts init. Any exception thrown by init is discarded. Views are already
     * bound at this point because the framework calls this after onViewCreated.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            mBookId = savedInstanceState.getInt("bookid");
            mNeedLogin = savedInstanceState.getInt("need_login");
            mBookInfo = savedInstanceState.getParcelable("bookinfo");
            mOnlyId = savedInstanceState.getString("onlyid");
            book = savedInstanceState.getParcelable("book");
            // Same empty-string fallback as setVolume, so mBookId2 is never null after a restore.
            mBookId2 = book != null && book.id2 != null ? book.id2 : "";
            mSearchKey = savedInstanceState.getString("searchkey");
            mShowHomework = savedInstanceState.getBoolean("show_homework");
            // init does nothing unless STATUS is STATUS_INIT, so a freshly recreated instance
            // fetches here while one whose fetch has already started is left alone.
            if (mBookInfo != null && book != null) {
                try {
                    init();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The keys match the ones read in onViewStateRestored. The search key is only written when
        // non-empty, so after a restore it is null rather than an empty string.
        if (outState != null) {
            outState.putInt("bookid", mBookId);
            outState.putInt("need_login", mNeedLogin);
            outState.putParcelable("bookinfo", mBookInfo);
            outState.putString("onlyid", mOnlyId);
            if (!TextUtils.isEmpty(mSearchKey)) {
                outState.putString("searchkey", mSearchKey);
            }
            outState.putParcelable("book", book);
            outState.putBoolean("show_homework", mShowHomework);
        }
    }

    /**
     * Stores an uploaded answer on mAnswerInfo, creating the answer2 list on first use; does
     * nothing while mAnswerInfo is null.
     */
    public void onCustomAnswerUpload(UploadAnswerOrContent uploadAnswerOrContent) {
        //将数据保存下来
        if (mAnswerInfo != null) {
            if (mAnswerInfo.answer2 == null) {
                mAnswerInfo.answer2 = new ArrayList<>();
            }
            // contains and remove rely on UploadAnswerOrContent.equals, so an equal entry is
            // replaced and the new one goes to the end of the list rather than keeping the old
            // position.
            if (mAnswerInfo.answer2.contains(uploadAnswerOrContent)) {
                mAnswerInfo.answer2.remove(uploadAnswerOrContent);
            }
            mAnswerInfo.answer2.add(uploadAnswerOrContent);
        }
    }

    public void setSearchKey(String searchKey) {
        this.mSearchKey = searchKey;
    }

    public void needShowNewVersionBookDialog(boolean show) {
        this.needShowNewVersionBookDialog = false;
    }

    /**
     * Checked by toAnswerPage and toMyHomeworkPage to decide whether to show showNewVersionDialog
     * before opening the page.
     */
    private boolean needShowNewVersionBookDialog = false;

    /**
     * 设置当前书籍版本, 不会立即请求数据
     *
     * @param book
     */
    public void setVolume(SimpleVersionBook book) {
        // An equal book returns early and keeps all state. Otherwise ids and inited are reset, but
        // STATUS is left as it is, so a following init only fetches while STATUS is still
        // STATUS_INIT.
        if (book != null && this.book != null) {
            if (book.equals(this.book)) {
                return;
            }
        }

        // need_jiexi equal to 1 is the only value that turns this on; the flag is also saved and
        // restored with the instance state.
        mShowHomework = (book.need_jiexi == 1);
        inited = false;
        this.mBookId2 = book.id2;
        if (mBookId2 == null) mBookId2 = "";
        // mBookId is parsed only from an all-digit id: "1203" gives 1203, while "a12" or an empty
        // id leaves the previous value untouched.
        if (book != null && !TextUtils.isEmpty(book.id) && TextUtils.isDigitsOnly(book.id)) {
            mBookId = Integer.parseInt(book.id);
        }
        this.book = book;
    }

    public int getBookId() {
        return mBookId;
    }

    public String getBookName() {
        return mBookInfo != null ? mBookInfo.bookname : "";
    }

    /**
     * Clearing inited marks the current data as stale for the new id; no request is made here.
     */
    public void setOnlyId(String onlyId) {
        this.mOnlyId = onlyId;
        inited = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_volume, container, false);
    }

    private void initViewBinder(View rootView) {
        mRlLoading = rootView.findViewById(R.id.volume_fragment_rl_loading);
        mLlContents = rootView.findViewById(R.id.volume_fragment_ll_contents);
        mRvContents = rootView.findViewById(R.id.volume_fragment_rv_contents);
        mNscError = rootView.findViewById(R.id.volume_fragment_ll_error);
        mTvReload = rootView.findViewById(R.id.volume_fragment_tv_reload);
        mLlNoAnswer = rootView.findViewById(R.id.volume_fragment_ll_notice_when_no_answer);
        mTvNoAnswer = rootView.findViewById(R.id.volume_fragment_tv_notice_when_no_answer);
    }

    private boolean mPeddingInit = false; // 如果在UI初始化之前调用init, 则挂起init步骤等待视图创建完成后触发

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife.bind comes first, and initViewBinder then reassigns the same fields with
        // findViewById.
        ButterKnife.bind(this, view);
        initViewBinder(view);

        // A pending init requested before the view existed runs here exactly once, after both
        // bindings, and then the flag is cleared.
        if (mPeddingInit) {
            init();
            mPeddingInit = false;
        }
    }

    public void peddingInit() {
        mPeddingInit = true;
    }

    /**
     * True only for a logged-out user when mNeedLogin is positive, e.g. mNeedLogin = 1 while
     * logged out gives true, and the same value gives false once MyApp.hasLogin is set.
     */
    private boolean checkIfNeedLogin() {
        return !MyApp.hasLogin && mNeedLogin > 0;
    }

    /**
     * The STATUS check makes repeated calls harmless while a fetch is running or after it has
     * succeeded; only refreshPage or a failed fetch allows a new one.
     */
    public void init() {
        if (STATUS != STATUS_INIT) {
            return;
        }
        STATUS = STATUS_FETCHING;

        fetchData2();
    }

    /**
     * 获取书籍的功能信息
     */
    private void fetchData2() {
        // The request runs on the io scheduler and its callbacks on the main thread, which the
        // view updates in initFuncInfos and initErrorLayout need. success reports through isCache
        // whether the data came from cache or from the server.
        HttpManagerNew.getInstance().getHttpService()
                .fetchBookFuncs(book.id, mBookId2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CacheControlCommonSubscriber<BookFuncResp>() {
                    @Override
                    protected void error(Throwable e) {
                        // Resetting to STATUS_INIT before showing the error layout is what lets
                        // the reload button's init start a new fetch.
                        STATUS = STATUS_INIT;
                        ToastUtil.toast(e.getMessage());
                        initErrorLayout();
                    }

                    @Override
                    public void errorForUnlogin() {
                        super.errorForUnlogin();
                        mNscError.setVisibility(View.GONE);
                        mLlContents.setVisibility(View.GONE);
                        mRlLoading.setVisibility(View.VISIBLE);
                        init();
                    }

                    @Override
                    protected void success(BookFuncResp t, boolean isCache) {
                        inited = true;
                        STATUS = STATUS_SUCCESS;
                        // Only a server response clears the upload-cover notice flag. The key
                        // joins both ids, e.g. book.id "1203" and id2 "7" give
                        // "upload_book_cover_flag_show_notice_1203_7".
                        if (!isCache) {
                            //来自服务器时, 移除上传书籍封面的提示标记
                            MMKV mmkv = ConfigHelper.INSTANCE.mmkv();
                            if (mmkv != null && book != null) {
                                mmkv.remove("upload_book_cover_flag_show_notice_" + book.id + "_" + book.id2);
                            }
                        }
                        // Read later by toMyHomeworkPage to choose which extras go into the
                        // homework record page.
                        isUserBook = t.user_book > 0;
                        initFuncInfos(t, isCache);
                        // The ids are stamped onto the response before it is posted on EventBus,
                        // so subscribers can tell which book version it belongs to.
                        t.book_id = book.id;
                        t.book_id2 = book.id2;
                        EventBusHelper.post(t);
                    }
                });
    }


    /**
     * Runs on the main thread for a purchase event and acts only when the event's book id equals
     * mBookId. It marks the matching funcs URL as expired in HttpCacheManagerProxy and then
     * fetches again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookAnalysisPurchased(HomeworkJiexiPurchasedEvent ev) {

        Logger.d("onBookAnalysisPurchased currentBookid=" + mBookId);
        if (ev != null && ev.bookid == mBookId) {
            String url = null;
            // A positive event id builds the URL from the event's ids, e.g. 1203 and "7" give
            // BASE_URL + "book/funcs/1203?id2=7". Because the guard above requires ev.bookid ==
            // mBookId, the fallback branch only runs when mBookId is zero or negative, and it then
            // uses the current book's ids.
            if (ev.bookid > 0) {
                url = HttpManagerNew.BASE_URL + "book/funcs/" + ev.bookid + "?id2=" + ev.bookid2;
            } else {
                if (book != null) {
                    url = HttpManagerNew.BASE_URL + "book/funcs/" + book.id + "?id2=" + book.id2;
                }
            }
            if (url != null) {
                HttpCacheManagerProxy.markExpired(url);
                Logger.d("onBookAnalysisPurchased 清空缓存:" + url);
            }
            Logger.d("onBookAnalysisPurchased 准备重新请求书籍信息");
            // fetchData2 is called directly, bypassing the STATUS gate in init, so this refetch
            // happens even after a successful load.
            fetchData2();
        }
    }

    /**
     * 初始化功能信息
     */
    private void initFuncInfos(BookFuncResp t, boolean fromCache) {
        // The loading view is made INVISIBLE rather than GONE, so it keeps its layout space.
        mLlContents.setVisibility(View.VISIBLE);
        mRlLoading.setVisibility(View.INVISIBLE);
        initFuncRecyclerView2(t, fromCache);
    }

    private void initErrorLayout() {
        mLlContents.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.INVISIBLE);
        mNscError.setVisibility(View.VISIBLE);
        // The listener is reinstalled on every error. It shows the loading view and calls init,
        // which only fetches because error() has already reset STATUS.
        mTvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNscError.setVisibility(View.GONE);
                mLlContents.setVisibility(View.GONE);
                mRlLoading.setVisibility(View.VISIBLE);
                init();
            }
        });
    }

    // 查询上次阅读的位置, 如果尚未开始阅读, 则返回-1
    private int queryLastIndex(AnswerInfo2 answerInfo, List<String> answers) {
        // The shared mRecord is the query key: only its uid is updated here (0 when logged out),
        // so its other fields carry over from earlier use.
        int uid = MyApp.hasLogin ? UserManager.getInstance().getUid() : 0;
        getRecord().setUid(uid);
        ReadingRecord record = ReadingRecorder.getInstance().query(getRecord());
        int index = -1;
        if (record != null) {
            // The stored position is zero-based and is returned one-based. A stored 4 gives 5, and
            // 5 is kept if the answer needs login or answers has at least 5 entries; with only 3
            // answers the result is -1.
            index = record.getIndex() + 1;
            if (answerInfo.need_login > 0 || (answers != null && answers.size() >= index)) {
                return index;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns the one-based position after the stored one, never below 1: no record gives 1, a
     * stored -3 is clamped to 0 and gives 1, and a stored 4 gives 5.
     */
    private int queryLastJiexiIndex() {
        int uid = MyApp.hasLogin ? UserManager.getInstance().getUid() : 0;
        getRecord().setUid(uid);
        ReadingRecord record = ReadingRecorder.getInstance().query(getRecord());
        int index = 0;
        if (record != null) {
            index = record.getIndex();
        }
        index = index >= 0 ? index : 0;
        index++;
        return index;
    }

    /**
     * Forcing STATUS_INIT makes init fetch even after a success; if a fetch is still in flight, a
     * second one is started alongside it.
     */
    public void refreshPage() {
        inited = false;
        STATUS = STATUS_INIT;
        init();
        Logger.d("开始刷新答案");
    }

    /**
     * Does nothing once the activity is destroyed. The login button checks again because the
     * dialog can outlive the activity.
     */
    private void showNeedLoginDialog() {
        if (Checker.assertActivityDestroyed(getActivity())) {
            return;
        }
        DialogFactory.notice()
                .message("该答案需要登录才能查看!")
                .leftButton("取消", null)
                .rightButton("去登录", new Runnable() {
                    @Override
                    public void run() {
                        final FragmentActivity activity = getActivity();
                        if (Checker.assertActivityDestroyed(activity)) {
                            return;
                        }

                        // The event carries the current book id and is posted before the login
                        // screen opens, so a listener can reload this book's answers after login.
                        EventBus.getDefault().post(new RefreshAnswerAfterLoginEvent(getBookId()));
                        Intent i = new Intent(activity, AccountLoginActivity.class);
                        startActivity(i);
                    }
                })
                .rightButtonColor(Color.parseColor("#FF6666"))
                .show(getActivity());
    }

    /**
     * Reusable probe passed to List.indexOf: only its type is changed between lookups, so a match
     * depends on how BookFunction.equals treats type.
     */
    private BookFunction mTempFunc = new BookFunction();

    //如果批改功能开启了检查, 则把批改功能的id关联到答案功能的extraId上
    private void handleAnswerExtraId(BookFuncResp resp) {
        // Within each section that has a pigai box with show_check above 0 and also an answer box,
        // the pigai box's id is copied into the answer box's extraId; toAnswerPage and
        // toH5AnswerPage later send it as "pigai_id". A section whose boxes list is null throws
        // here, and the caller catches that.
        if (resp != null && !ListUtils.isEmpty(resp.lists)) {
            for (SubBookInfo subBookInfo : resp.lists) {
                List<BookFunction> f = subBookInfo.boxes;
                mTempFunc.type = "pigai";
                int pigaiIndex = f.indexOf(mTempFunc);
                if (pigaiIndex >= 0 && f.get(pigaiIndex).show_check > 0) {
                    mTempFunc.type = "answer";
                    int answerIndex = f.indexOf(mTempFunc);
                    if (answerIndex >= 0) {
                        f.get(answerIndex).extraId = f.get(pigaiIndex).id;
                        Logger.d("handleAnswerExtraId init()");
                    }
                    continue;
                }
            }
        }
    }

    /**
     * 初始化功能信息
     */
    private void initFuncRecyclerView2(final BookFuncResp resp, final boolean fromCache) {
        // The list is cleared in place rather than reallocated because the adapter and the span
        // lookup keep a reference to this instance.
        if (mFuncDatas == null) {
            mFuncDatas = new ArrayList<>();
        } else {
            mFuncDatas.clear();
        }
        if (mEnableFuncs == null) {
            mEnableFuncs = new ArrayList<>();
        } else {
            mEnableFuncs.clear();
        }

        //构建有效功能集合
        mEnableFuncs.add("answer");
        // Box types missing from this list are dropped and get no tile.
        mEnableFuncs.add("listen");
        mEnableFuncs.add("tingxie");
        mEnableFuncs.add("diandu");
        mEnableFuncs.add("diandu2");
        mEnableFuncs.add("jiexi");
        mEnableFuncs.add("teacherbook");
        mEnableFuncs.add("kousuan");
        mEnableFuncs.add("pigai");
        mEnableFuncs.add("zuoye");
        mEnableFuncs.add("simple_answer");
        mEnableFuncs.add("answer2");

        try {
            // Must run before the flattening loop, because that loop renames pigai boxes to zuoye
            // and the lookup above would then find none. Any failure is ignored and the grid is
            // still built.
            handleAnswerExtraId(resp);
        } catch (Throwable e) {

        }

        //处理数据
        if (resp != null && resp.lists != null && resp.lists.size() > 0) {
            //二级列表数据平铺, 名称标题占一整行

            for (SubBookInfo subfuncInfo : resp.lists) {
                // The section name becomes a String item, which the span lookup stretches across
                // the whole row; an empty name adds no title row.
                if (!TextUtils.isEmpty(subfuncInfo.name))
                    mFuncDatas.add(subfuncInfo.name); //标题名称
                if (subfuncInfo.boxes != null && subfuncInfo.boxes.size() > 0) {
                    for (BookFunction function : subfuncInfo.boxes) {
                        if (mEnableFuncs.contains(function.type)) {
                            // The response object itself is changed, so a pigai box is opened
                            // through toMyHomeworkPage as zuoye and the pigai case in the click
                            // switch is not reached for it.
                            if (TextUtils.equals("pigai", function.type)) {
                                function.type = "zuoye";
                            }

                            mFuncDatas.add(function);
                        }
                    }
                }
            }
            if (resp.lists.size() > 1) {
                // A spacer is appended only when there are at least two sections. For example, a
                // 1080 px screen at density 3 gives 1080 / 6 + 36 = 216; EmptyItemBinder renders
                // this Integer item.
                int i = ScreenUtil.getScreenWidth() / 6 + ScreenUtil.dp2px(12);
                mFuncDatas.add(i);
            }
        }

        // The adapter, binders, listener and layout manager are created only on the first call;
        // later calls just refresh the span count and the items.
        if (mSubBookAdapter == null) {
            mSubBookAdapter = new MultiTypeAdapter();

            SubBookNameItemBinder subBookNameItemBinder = new SubBookNameItemBinder();
            EmptyItemBinder emptyItemBinder = new EmptyItemBinder();
            funcItemBinder = new FuncItemBinder2(ScreenUtil.dp2px(6));
            // The column count comes from the tile binder's width calculation for the current
            // activity, and the grid layout manager is built with it.
            int spanCount = funcItemBinder.initSpanWidth(getActivity());
            funcItemBinder.setOnItemClickListener(new OnItemClickListener<BookFunction>() {
                @Override
                public void onItemClick(BookFunction item, int position) {
                    // The debounce key differs per position, e.g. the tile at position 2 uses
                    // 3002, so taps on different tiles do not block each other.
                    if (FastClickCheckerProxy.check(3000 + position)) {
                        return;
                    }
                    // Every accepted tap records the access with both ids, the only id and the
                    // search key before dispatching, even for types the switch ignores.
                    BookAccessManager.access(mBookId, mBookId2, mOnlyId, mSearchKey);
                    switch (item.type) {
                        case "listen":
                            toListenPage(item);
                            break;
                        case "tingxie":
                            toTingxiePage(item);
                            break;
                        case "answer":
                            // fromCache is captured when this listener is created, which happens
                            // only on the first call, so later responses do not change the value
                            // passed here.
                            toAnswerPage(item, fromCache);
                            break;
                        case "answer2":
                            toH5AnswerPage(item, fromCache);
                            break;
                        case "kousuan":
                            toKousuanPigaiPage(item);
                            break;
                        case "homework_check":
                            toHomeworkCheckPage(item);
                            break;
                        case "diandu":
                            toDianduPage(item);
                            break;
                        case "diandu2":
                            toDiandu2Page(item);
                            break;
                        case "teacherbook":
                            toBookForTeacherPage(item);
                            break;
                        case "jiexi":
                            toJiexiPage(item);
                            break;
                        case "simple_answer":
                            toSimpleAnswerPage(item);
                            break;
                        case "zuoye":
                            toMyHomeworkPage(item);
                            break;
                        case "pigai":
                            toHomeworkPigaiPage(item);
                            break;
                    }
                }
            });

            mSubBookAdapter.register(String.class, subBookNameItemBinder);
            mSubBookAdapter.register(BookFunction.class, funcItemBinder);
            mSubBookAdapter.register(Integer.class, emptyItemBinder);

            GridLayoutManager mManager = new GridLayoutManager(getActivity(), spanCount);
            mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Function tiles take one cell and every other item takes the whole row; the
                    // lookup indexes mFuncDatas, which is why that list must stay the adapter's
                    // list.
                    if (mFuncDatas.get(position) instanceof BookFunction) {
                        return 1;
                    }
                    return mManager.getSpanCount();
                }
            });
            mRvContents.setLayoutManager(mManager);
            mRvContents.setAdapter(mSubBookAdapter);
            mRvContents.setNestedScrollingEnabled(true);
            mSubBookAdapter.setItems(mFuncDatas);
            mSubBookAdapter.notifyDataSetChanged();
        } else {
            // The span count is recomputed on later responses as well, in case the available width
            // has changed since the grid was built.
            if (funcItemBinder != null) {
                int spanCount = funcItemBinder.initSpanWidth(getActivity());
                RecyclerView.LayoutManager layoutManager = mRvContents.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
                }
            }

            mSubBookAdapter.setItems(mFuncDatas);
            mSubBookAdapter.notifyDataSetChanged();
        }
    }

    private FuncItemBinder2 funcItemBinder;
    private MultiTypeAdapter mSubBookAdapter;

    @Override
    public void onResume() {
        super.onResume();

        // Tile animations run only while the fragment is resumed; onPause and onDestroy pause them
        // again.
        if (funcItemBinder != null) {
            funcItemBinder.resumeAllAnimations();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (funcItemBinder != null) {
            funcItemBinder.pauseAllAnimations();
        }
    }


    private UploadedAnsewerModel mModel = new UploadedAnsewerModel();

    private void toDianduPage(BookFunction type) {
    }

    private void toH5AnswerPage(BookFunction type, boolean isFromCache) {
        // Sends the same extras as toAnswerPage, but without the need-check and new-version steps.
        Intent dIntent = new Intent(getActivity(), AnswerDetailH5Activity.class);
        dIntent.putExtra("shareid", mBookId);
        dIntent.putExtra("shareid2", mBookId2);
        if (!TextUtils.isEmpty(mSearchKey)) {
            dIntent.putExtra("SEARCH_KEY", mSearchKey);
        }
        dIntent.putExtra("only_id", mOnlyId);
        dIntent.putExtra("BOOK_INFO", mBookInfo);
        dIntent.putExtra("type_id", type.id);
        dIntent.putExtra("pigai_id", type.extraId);
        startActivity(dIntent);
    }

    private void takePhoto() {
    }

    //<editor-fold desc="最新的答案">
    private void toAnswerPage(BookFunction type, boolean isFromCache) {
        // When need_check is positive, server data always asks for a check photo first, while
        // cached data asks only if NeedCheckStateManager has not yet recorded this book and type.
        // For example, cached data with the check already recorded goes straight on.
        if (type.need_check > 0) {
            if (!isFromCache) {
                //来自服务器的数据, 直接要求检查
                showNeedCheckDialog(type);
                return;
            }
            if (!NeedCheckStateManager.Companion.getInstance().isShown(mBookId, type.id)) {
                showNeedCheckDialog(type);
                return;
            }
        }

        // The new-version step runs only after the check step has passed, and only while
        // needShowNewVersionBookDialog is set.
        if (needShowNewVersionBookDialog) {
            if (NewVersionBookHelper.hasNoticed(mOnlyId, book, true)) {
                showNewVersionDialog(type, true);
                return;
            }
        }
        Intent dIntent = new Intent(getActivity(), AnswerDetail2Activity.class);
        dIntent.putExtra("shareid", mBookId);
        dIntent.putExtra("shareid2", mBookId2);
        if (!TextUtils.isEmpty(mSearchKey)) {
            dIntent.putExtra("SEARCH_KEY", mSearchKey);
        }
        dIntent.putExtra("only_id", mOnlyId);
        dIntent.putExtra("BOOK_INFO", mBookInfo);
        dIntent.putExtra("type_id", type.id);
        // pigai_id is the extraId that handleAnswerExtraId copied from the section's pigai box; it
        // is left unset when no such box was linked.
        dIntent.putExtra("pigai_id", type.extraId);
        startActivity(dIntent);
    }

    //</editor-fold>

    private void toJiexiPage(BookFunction type) {
    }

    //<editor-fold desc="我的作业">
    private void toMyHomeworkPage(BookFunction type) {

        // Follows the same new-version step as toAnswerPage, but with the homework flag (false)
        // instead of the answer flag.
        if (needShowNewVersionBookDialog) {
            if (NewVersionBookHelper.hasNoticed(mOnlyId, book, false)) {
                showNewVersionDialog(type, false);
                return;
            }
        }

        // 进入HomeworkRecord4Activity

        if (MyApp.hasLogin) {

            // The cover and only id are recorded in BookBrowseRecorder before the homework page
            // opens, with an empty cover when no book is set.
            if (book != null) {
                BookBrowseRecorder.INSTANCE.setCurrentBookCover(book.cover);
            } else {
                BookBrowseRecorder.INSTANCE.setCurrentBookCover("");
            }
            BookBrowseRecorder.INSTANCE.setCurrentOnlyId(mOnlyId);

            // A catalog book with a positive type id also sends show_check. A user book, or a type
            // id of 0 or less, sends book_name instead, falling back to the only id when mBookInfo
            // is missing.
            if (!isUserBook && type.id > 0) {
                Intent intent = new Intent(getActivity(), HomeworkRecord3Activity.class);
                intent.putExtra("type_id", type.id);
                intent.putExtra("book_id", mBookId);
                intent.putExtra("book_sub_id", type.subid);
                intent.putExtra("book_id2", mBookId2);
                intent.putExtra("show_check", type.show_check);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), HomeworkRecord3Activity.class);
                if (mBookInfo != null) {
                    intent.putExtra("book_name", mBookInfo.bookname);
                } else {
                    intent.putExtra("book_name", mOnlyId);
                }
                intent.putExtra("type_id", type.id);
                intent.putExtra("book_id", mBookId);
                intent.putExtra("book_id2", mBookId2);
                intent.putExtra("book_sub_id", type.subid);
                startActivity(intent);
            }

        } else {
            // Logged-out users are sent to the login screen with a toast, and the homework page is
            // not opened.
            startActivity(new Intent(getActivity(), AccountLoginActivity.class));
            ToastUtil.toastCS("请先登录!", false);
        }


    }

    //</editor-fold>

    private void toHomeworkCheckPage(BookFunction bookFunction) {
        // Requires login; the target page gets the type id and both book ids.
        if (MyApp.hasLogin) {
            Intent intent = new Intent(getActivity(), NewHomeworkActivity.class);
            intent.putExtra("type_id", bookFunction.id);
            intent.putExtra("book_id", mBookId);
            intent.putExtra("book_id2", mBookId2);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), AccountLoginActivity.class));
            ToastUtil.toastCS("请先登录!", false);
        }
    }

    private void toSimpleAnswerPage(BookFunction bookFunction) {
        // Same login gate and extras as toHomeworkCheckPage, with SimpleAnswerActivity as the
        // target.
        if (MyApp.hasLogin) {
            Intent intent = new Intent(getActivity(), SimpleAnswerActivity.class);
            intent.putExtra("type_id", bookFunction.id);
            intent.putExtra("book_id", mBookId);
            intent.putExtra("book_id2", mBookId2);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), AccountLoginActivity.class));
            ToastUtil.toastCS("请先登录!", false);
        }
    }

    //<editor-fold desc="口算批改">
    private void toKousuanPigaiPage(BookFunction book) {
        // Shows the camera-permission notice first; only its confirm action goes on to request the
        // permission, and the camera opens after that is granted.
        PermissionUtils.showPermissionNotice(
                "即将拍摄口算题目，识别答案并自动判断对错，需要开启<font color = '#FF0000'>相机权限</font>。",
                getActivity(),
                new Runnable() {
                    @Override
                    public void run() {
                        requestPermissionsBeforeTakingPicture();
                    }
                },
                Manifest.permission.CAMERA
        );
    }

    //</editor-fold>

    //<editor-fold desc="作业批改">
    private void toHomeworkPigaiPage(final BookFunction bookFunction) {
        ToastUtil.toastCS("功能已下架!", false);
    }

    //</editor-fold>

    private void openCamera2() {
        // The FROM_PGAE extra tells KousuanCameraActivity which page opened it.
        Intent intent = new Intent(getActivity(), KousuanCameraActivity.class);
        intent.putExtra("FROM_PGAE", "kousuan");
        startActivity(intent);
    }

    //<editor-fold desc="请求权限">
    private void requestPermissionsBeforeTakingPicture() {
        // Granting opens KousuanCameraActivity; a denial shows a dialog asking the user to check
        // the camera permission.
        PermissionManager.requestPermission(this, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                openCamera2();
            }

            @Override
            public void onDenied(boolean showAgain) {
                PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", getActivity());
            }
        }, Manifest.permission.CAMERA);
    }

    //</editor-fold>

    private BookFunction mPendingCheckBook;
    private void showNeedCheckDialog(BookFunction book) {
        // The chosen function is kept in mPendingCheckBook until checkPhoto, after the photo
        // upload, saves the check for it; if it is null at that point, checkPhoto reports an
        // error.
        mPendingCheckBook = book;
        DialogFactory.notice()
                .message("[测试]需要拍自己的作业进行检查")
                .leftButton("取消", new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .rightButtonColor(Color.parseColor("#FF6666"))
                .rightButton("拍照", new Runnable() {
                    @Override
                    public void run() {
                        takePhoto();
                    }
                })
                .show(getActivity());
    }

    /**
     * Runs the given action only after the camera permission is granted; a null action is allowed
     * and then nothing runs.
     */
    private void requestPermissionsBeforeTakingPicture(Runnable action) {
        PermissionManager.requestPermission(this, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                if (action != null) {
                    action.run();
                }
            }

            @Override
            public void onDenied(boolean showAgain) {
                PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", getActivity());
            }
        }, Manifest.permission.CAMERA);
    }

    private void openCamera3() {
        Intent i = new Intent(getActivity(), HomeworkCameraActivity.class);
        // The same number is used as the mode extra and as the request code, and onActivityResult
        // matches that code to start uploadPhoto.
        i.putExtra("mode", 10086);
        startActivityForResult(i, 10086);
    }



    private void showLoading() {
        // One loading dialog is created lazily and reused, so repeated calls never stack dialogs.
        if (mLoading == null) {
            mLoading = DialogFactory.loading2()
                    .message("请稍候")
                    .show(getActivity());
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    private void uploadPhoto(String uri) {
        // The loading dialog stays up across the image load, the upload and checkPhoto; every exit
        // path (load failure, upload failure, missing pending function, save error or save
        // success) hides it.
        showLoading();
        Glide.with(this)
                .as(byte[].class)
                .load(uri)
                .into(new SimpleTarget<byte[]>() {

                    @Override
                    public void onResourceReady(byte[] resource, Transition<? super byte[]> transition) {
                        // The success callback passes the upload result string on to checkPhoto,
                        // which sends it as urlJson.
                        AliOSSManager.Companion.getInstance().upload(
                                resource,
                                new Function1<String, Unit>() {
                                    @Override
                                    public Unit invoke(String s) {
                                        checkPhoto(s);
                                        return Unit.INSTANCE;
                                    }
                                },
                                new Function1<String, Unit>() {
                                    @Override
                                    public Unit invoke(String s) {
                                        hideLoading();
                                        ToastUtil.toastCS("图片上传失败:" + s, false);
                                        return Unit.INSTANCE;
                                    }
                                }
                        );
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        hideLoading();
                        ToastUtil.toastCS("图片加载失败，请重试!", false);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK with non-null data for this request code starts an upload; other
        // request codes go to the superclass.
        if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    uploadPhoto(data.getStringExtra("image_file_path"));
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void checkPhoto(String urlJson) {
        // Without a pending function there is nothing to attach the photo to, so the flow stops
        // here with an error toast.
        if (mPendingCheckBook == null) {
            hideLoading();
            ToastUtil.toastCS("数据异常，请重试!", false);
            return ;
        }
        // A local copy keeps the saved request and the later page launch tied to the same
        // function, even if mPendingCheckBook changes meanwhile.
        final BookFunction book = mPendingCheckBook;
        HttpManagerNew.getInstance().getHttpService().saveAnswerCheckFile(urlJson, mBookId, book.id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toastCS(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        hideLoading();
                    }

                    @Override
                    protected void success(Object o) {
                        // The check is recorded before toAnswerPage is called with isFromCache
                        // true, so its need-check gate finds it recorded and opens the page
                        // instead of asking again.
                        NeedCheckStateManager.Companion.getInstance().show(mBookId, book.id);
                        toAnswerPage(book, true);
                        hideLoading();

                    }
                });
    }



    private boolean checkForShowNewVersionDialog(boolean isAnswer) {
        // The key joins the only id and the book id, e.g. "X_1203". The result is true only when
        // that key is absent from the chosen preference file and NewVersionBookHelper reports a
        // newer version; book must not be null.
        String key = mOnlyId + "_" + book.id;
        String file = isAnswer ? FILE_SHOW_NEW_VERSION2 : FILE_SHOW_NEW_VERSION;
        boolean hasNoticed = SpUtil.contains(MyApp.getAppContext(), key, file);
        boolean cond = false;
        cond = !hasNoticed && NewVersionBookHelper.newestVersionBook(mOnlyId, book) != null;
        cond = !hasNoticed && cond;
        return cond;
    }

    /**
     * Set from need_jiexi in setVolume and carried through onSaveInstanceState and
     * onViewStateRestored.
     */
    private boolean mShowHomework;
    private boolean isUserBook = false;

    private void initFuncRecyclerView(List<Integer> actions, final AnswerInfo2 answerInfo) {
        // Appends a drawable id for each reading mode whose flag is positive, in the order diandu,
        // then diandu2.
        if (answerInfo.diandu > 0) {
            actions.add(R.drawable.img_book_detail_diandu2);
        }

        if (answerInfo.diandu2 > 0) {
            actions.add(R.drawable.img_book_detail_diandu3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (funcItemBinder != null) {
            funcItemBinder.pauseAllAnimations();
        }
        // Pairs with the register call in the constructor, so events stop arriving once the
        // fragment is destroyed.
        EventBusHelper.unregister(this);
    }

    private void showNewVersionDialog(BookFunction type, final boolean isAnswer) {
        // NewVersionBookHelper.notice is called before the dialog is built, with the answer or
        // homework flag passed through.
        NewVersionBookHelper.notice(mOnlyId, book, isAnswer);
        SimpleVersionBook newestBook = NewVersionBookHelper.newestVersionBook(mOnlyId, book);
        // The buttons are labelled with the two edition years, and 0 stands in when a book is
        // missing. The left button continues to the page that was asked for; the right posts
        // ChooseNewVersionEvent carrying the newest book, which may be null.
        int currentYear = book != null ? book.year : 0;
        int newYear = newestBook != null ? newestBook.year : 0;


        DialogFactory.notice()
                .message("本书已有更新的版本，切换至最新的版本？")
                .leftButton("" + currentYear, new Runnable() {
                    @Override
                    public void run() {
                        if (isAnswer) {
                            toAnswerPage(type, true);
                        } else {
                            toMyHomeworkPage(type);
                        }
                    }
                })
                .rightButton("" + newYear, new Runnable() {
                    @Override
                    public void run() {
                        ChooseNewVersionEvent event = new ChooseNewVersionEvent();
                        event.book = newestBook;
                        EventBusHelper.post(event);
                    }
                })
                .rightButtonColor(Color.parseColor("#ff6666"))
                .show(getActivity());
    }

    private void showContactDialog(final Contact contact) {
        DialogFactory.notice()
                .message(contact.note)
                .leftButton("取消", null)
                .rightButton("确定", new Runnable() {
                    @Override
                    public void run() {
                        // A QQ number takes priority over a QQ group; when both are empty the
                        // confirm button does nothing.
                        if (!TextUtils.isEmpty(contact.qq)) {
                            if (!TencentUtils.openQQ(getActivity(), contact.qq)) {
                                ToastUtil.toast("打开QQ失败!");
                            }
                        } else if (!TextUtils.isEmpty(contact.qqun)) {
                            if (!TencentUtils.openQQun(getActivity(), contact.qqun)) {
                                ToastUtil.toast("打开QQ群失败!");
                            }
                        }
                    }
                })
                .rightButtonColor(Color.parseColor("#FF6666"))
                .show(getActivity());
    }

    private ReadingRecord mRecord = new ReadingRecord();

    /**
     * Lazily recreates the shared record so queryLastIndex and queryLastJiexiIndex never receive
     * null.
     */
    private ReadingRecord getRecord() {
        if (mRecord == null) {
            mRecord = new ReadingRecord();
        }
        return mRecord;
    }

    //<editor-fold desc="老师用书">
    private void toBookForTeacherPage(BookFunction book) {
        // Opens the same detail screen as toAnswerPage, without the need-check, new-version or
        // pigai_id steps.
        Intent intent = new Intent(getActivity(), AnswerDetail2Activity.class);
        intent.putExtra("shareid", mBookId);
        intent.putExtra("shareid2", mBookId2);
        if (!TextUtils.isEmpty(mSearchKey)) {
            intent.putExtra("SEARCH_KEY", mSearchKey);
        }
        intent.putExtra("only_id", mOnlyId);
        intent.putExtra("BOOK_INFO", mBookInfo);
        intent.putExtra("type_id", book.id);
        startActivity(intent);
    }

    //</editor-fold>

    //<editor-fold desc="听写">
    private void toTingxiePage(BookFunction book) {
        // The loading dialog is held only by the callbacks below, which dismiss it on success or
        // error unless the activity is already destroyed.
        final AlertDialog loading = DialogFactory
                .loading2()
                .message("数据准备中")
                .show(getActivity());
        // All parameters are sent as strings, e.g. bookid "1203", bookid2 "7" and typeid "5".
        final Map<String, String> param = new HashMap<>();
        param.put("bookid", Integer.toString(mBookId));
        param.put("bookid2", mBookId2);
        param.put("typeid", Integer.toString(book.id));
        HttpManagerNew.getInstance().getHttpService().getTingxiePageUrl(param)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<String>() {
                    @Override
                    protected void error(Throwable e) {
                        // When the activity is destroyed the callback returns before dismissing,
                        // so the dialog is left to go away with the activity.
                        if (Checker.assertActivityDestroyed(getActivity())) {
                            return;
                        }
                        DialogFactory.dismiss(loading);

                    }

                    @Override
                    protected void success(String s) {
                        if (Checker.assertActivityDestroyed(getActivity())) {
                            return;
                        }
                        DialogFactory.dismiss(loading);

                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("bookid", getBookId());
                        i.putExtra("bookid2", mBookId2);
                        i.putExtra("url", s);
                        i.putExtra("bookname", getBookName());
                        startActivity(i);
                    }
                });
    }

    //</editor-fold>


    private void toListenPage(BookFunction book) {
        Intent i = new Intent(getActivity(), AnswerDetail2Activity.class);
        i.putExtra("shareid", mBookId);
        i.putExtra("shareid2", mBookId2);
        if (!TextUtils.isEmpty(mSearchKey)) {
            i.putExtra("SEARCH_KEY", mSearchKey);
        }
        i.putExtra("only_id", mOnlyId);
        i.putExtra("BOOK_INFO", mBookInfo);
        // is_answer false is the only extra that sets this launch apart from toBookForTeacherPage.
        i.putExtra("is_answer", false);
        i.putExtra("type_id", book.id);
        startActivity(i);
    }

    private void toDiandu2Page(BookFunction book) {
    }

    private ProgressDialog showProgressDialog(String message) {
        // One progress dialog is created lazily and reused; each call only updates its message and
        // shows it if hidden.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        return mProgressDialog;
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d("VolumeFragment onConfigurationChanged");
        // The column count is recomputed for the new configuration and applied to the existing
        // grid, and the tile binder is then notified.
        if (funcItemBinder != null) {
            int spanCount = funcItemBinder.initSpanWidth(getActivity());
            RecyclerView.LayoutManager layoutManager = mRvContents.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
            }

            funcItemBinder.onConfigurationChanged();
        }
    }

    /**
     * Stores the list as given, without copying it.
     */
    public void setQquns(List<String> qquns) {
        this.mQQuns = qquns;
    }
}
