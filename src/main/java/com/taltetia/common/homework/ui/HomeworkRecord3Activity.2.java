package com.taltetia.common.homework.ui;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.bookdetail.ReadingRecord;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.mtj.AppUsingInfoProviderLite;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.provider.ReadingRecorder;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.FixedLazyViewPager;
import com.taltetia.common.answerfeedback.ui.AnswerFeedbackActivity;
import com.taltetia.common.answerfeedback.ui.JiexiFeedbackActivity;
import com.taltetia.common.homework.bean.jiexi.JiexiImg;
import com.taltetia.common.homework.bean.jiexi.JiexiPage;
import com.taltetia.common.homework.bean.jiexi.JiexiPages;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.utils.BookAccessManager;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.utils.JiexiFeedbackHelper;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.kt.ErrorAndEmptyLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import net.braberia.compat.FileManager;

public class HomeworkRecord3Activity extends BaseActivityAdapter implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    @BindView(com.fenledex.jj.R.id.homework_record3_vp_answer)
    FixedLazyViewPager mVpAnswer;
    @BindView(com.fenledex.jj.R.id.homework_record3_ll_answer_page_indictor)
    View mVAnswerPageAnchor;
    @BindView(com.fenledex.jj.R.id.homework_record_toolbar_tv_title)
    TextView mTvTitle;
    @BindView(com.fenledex.jj.R.id.homework_record_v_error)
    ErrorAndEmptyLayout mVError;
    @BindView(com.fenledex.jj.R.id.homework_record3_tv_bookid_and_typeid)
    TextView mTvBookIdAndTypeId;
    private int mTypeId;
    private int mBookId;
    private int mLocalPage;
    private AnswerPagerAdapter mAnswerPagerAdapter;
    private List<JiexiPage> mRealJiexiPages;
    private JiexiPages mJiexiPages;
    private Handler mHandler = new Handler();
    private int mPendingScrollPage = -1;
    private String mTimuId;
    private long mResumeTime = 0;
    private ReadingRecord mReadingRecord = new ReadingRecord();
    private boolean mShowCheck;
    private int mDefaultPage = -1;
    private int mCurrentPageIndex = 0;
    private long mEnterTime;
    private boolean mHasPosted = false;
    private Handler mPostingHandler = new Handler();

    private void toFeedbackPageWithWebViewAnswerV2() {
        ViewHolder holder = mAnswerPagerAdapter.viewHolder(mCurrentPageIndex);
        if (holder == null || holder.isEmpty()) return;

        // The snapshot arrives through a callback; a null bitmap or a failed save still continues,
        // with an empty snapshot path.
        snapView(holder.webview, new OnRequestListener<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                String snapImagePath = "";
                if (result != null) {
                    Logger.d("snap != null");
                    File snapFile = FileManager.INSTANCE.save(FileManager.INSTANCE.innerCacheDir("homework_record3_web_snap"), result);
                    if (snapFile != null) {
                        Logger.d("snapFile != null");
                        snapImagePath = snapFile.getAbsolutePath();
                    }
                }

                saveHtml();//保存html内容
                Logger.d("snapImagePath=" + snapImagePath);
                Intent intentToFeedback;
                // Both feedback screens receive the same extras; only the target class differs.
                if (checkForHomeworkPageState(mCurrentPageIndex)) {
                    intentToFeedback = new Intent(HomeworkRecord3Activity.this, JiexiFeedbackActivity.class);
                } else {
                    intentToFeedback = new Intent(HomeworkRecord3Activity.this, AnswerFeedbackActivity.class);
                }

                intentToFeedback.putExtra("answer_feedback2_bookid", mBookId);
                intentToFeedback.putExtra("answer_feedback2_typeid", mTypeId);
                intentToFeedback.putExtra("answer_feedback2_answer_type", 3);
                // The feedback screen opens only when the current index is within the loaded pages
                // and the adapter already has the image data for that page; otherwise the user is
                // asked to wait and retry.
                if (!ListUtils.isEmpty(mRealJiexiPages) && mCurrentPageIndex < mRealJiexiPages.size()) {
                    JiexiPage page = mRealJiexiPages.get(mCurrentPageIndex);
                    intentToFeedback.putExtra("answer_feedback2_page", page.page);
                    if (mAnswerPagerAdapter != null) {
                        JiexiImg jiexiImg = mAnswerPagerAdapter.getJiexiImg(page.page);
                        if (jiexiImg != null) {
                            intentToFeedback.putExtra("answer_feedback2_answer_url", jiexiImg.img_answer);
                            intentToFeedback.putExtra("answer_feedback2_answer_snap", snapImagePath);
                            if (jiexiImg.timu != null && jiexiImg.timu.size() > 0) {
                                List<Question> timus = jiexiImg.timu;
                                // The intent needs an ArrayList, so the question list is copied
                                // into one.
                                intentToFeedback.putParcelableArrayListExtra("answer_feedback2_answer_timus", new ArrayList<>(timus));
                            }
                            startActivity(intentToFeedback);
                            return;
                        }
                    }

                }
                ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toastCS("未知错误", false);
            }
        });
    }

    /**
     * Snapshot errors are swallowed so the feedback screen can still open without a snapshot.
     */
    private void toFeedbackPageWithWebViewAnswer() {
        ViewHolder viewHolder = mAnswerPagerAdapter.viewHolder(mCurrentPageIndex);
        String snapImagePath = "";
        if (viewHolder != null && !viewHolder.isEmpty()) {
            Logger.d("viewHolder != null");
            try {
                View decorView = getWindow().getDecorView();
                // The decor-view snapshot is tried first; the plain WebView snapshot is the
                // fallback when it yields null.
                Bitmap snap = JiexiFeedbackHelper.getInstance().snapWebViewV2(decorView, viewHolder.webview);
                if (snap == null) {
                    snap = JiexiFeedbackHelper.getInstance().snapWebView(viewHolder.webview);
                }
                if (snap != null) {
                    Logger.d("snap != null");
                    File snapFile = FileManager.INSTANCE.save(FileManager.INSTANCE.innerCacheDir("homework_record3_web_snap"), snap);
                    if (snapFile != null) {
                        Logger.d("snapFile != null");
                        snapImagePath = snapFile.getAbsolutePath();
                    }
                }
            } catch (Throwable e) {
            }
        }

        saveHtml();//保存html内容
        Logger.d("snapImagePath=" + snapImagePath);
        Intent intentToFeedback;
        if (checkForHomeworkPageState(mCurrentPageIndex)) {
            intentToFeedback = new Intent(this, JiexiFeedbackActivity.class);
        } else {
            intentToFeedback = new Intent(this, AnswerFeedbackActivity.class);
        }

        intentToFeedback.putExtra("answer_feedback2_bookid", mBookId);
        intentToFeedback.putExtra("answer_feedback2_typeid", mTypeId);
        intentToFeedback.putExtra("answer_feedback2_answer_type", 3);
        if (!ListUtils.isEmpty(mRealJiexiPages) && mCurrentPageIndex < mRealJiexiPages.size()) {
            JiexiPage page = mRealJiexiPages.get(mCurrentPageIndex);
            intentToFeedback.putExtra("answer_feedback2_page", page.page);
            if (mAnswerPagerAdapter != null) {
                JiexiImg jiexiImg = mAnswerPagerAdapter.getJiexiImg(page.page);
                if (jiexiImg != null) {
                    intentToFeedback.putExtra("answer_feedback2_answer_url", jiexiImg.img_answer);
                    intentToFeedback.putExtra("answer_feedback2_answer_snap", snapImagePath);
                    if (jiexiImg.timu != null && jiexiImg.timu.size() > 0) {
                        List<Question> timus = jiexiImg.timu;
                        intentToFeedback.putParcelableArrayListExtra("answer_feedback2_answer_timus", new ArrayList<>(timus));
                    }
                    startActivity(intentToFeedback);
                    return;
                }
            }

        }
        ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        autoCollect();
        Logger.d("开启自动收藏");
        mResumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelAutoCollect();
        // A zero resume time means this pause was already counted, so nothing is reported twice.
        if (mResumeTime <= 0) {
            return;
        }
        // Example: resumed at 1000 ms and paused at 4500 ms reports 3500 ms of viewing.
        long pausedInter = System.currentTimeMillis() - mResumeTime;
        mResumeTime = 0;
        AppUsingInfoProviderLite.getInstance().browserJiexi(pausedInter);
    }

    private void initDatas() {
        mTypeId = getIntent().getIntExtra("type_id", 0);
        mBookId = getIntent().getIntExtra("book_id", 0);
        mLocalPage = getIntent().getIntExtra("page", 0);
        // Any positive show_check value turns the check on; a missing extra reads as 0 and turns
        // it off.
        mShowCheck = getIntent().getIntExtra("show_check", 0) > 0;
        Logger.d("bookid=" + mBookId + ",type_id=" + mTypeId);
        // Developer builds show the ids as "bookId/typeId", for example "123/4".
        if (AppInfoProvider.getInstance().devVersion()) {
            mTvBookIdAndTypeId.setVisibility(View.VISIBLE);
            mTvBookIdAndTypeId.setText(mBookId + "/" + mTypeId);
        } else {
            mTvBookIdAndTypeId.setVisibility(View.GONE);
        }

        // A page of 0 or below from the intent means no target page.
        if (mLocalPage > 0) {
            mPendingScrollPage = mLocalPage;
        }

        mTimuId = getIntent().getStringExtra("timu_id");
        // An empty onlyid is left unset, which later keeps the reading position from being stored.
        String onlyid = BookAccessManager.query(mBookId, "");
        if (!TextUtils.isEmpty(onlyid)) {
            mReadingRecord.setOnlyid(onlyid);
        }

        mReadingRecord.setBookid(mBookId);
        mReadingRecord.setAnswerType(mTypeId);
        int uid = UserManager.getInstance().getUid();
        mReadingRecord.setUid(uid);

        HomeworkRecordHelper.getInstance().showCacheState();

        initChild();
    }

    private void processLocalShare(final int page, JiexiImg jiexiImg) {
        // This runs at most once: the question id is cleared before the search, so a miss does not
        // retry on later pages.
        if (TextUtils.isEmpty(mTimuId)) return;
        // Only the page the activity was opened with can trigger the jump to the analysis screen.
        if (mLocalPage != page) {
            return;
        }

        String timuId = mTimuId;
        mTimuId = null;
        List<Question> questions = jiexiImg.timu;
        int index = -1;
        if (jiexiImg.timu != null) {
            for (int i = 0; i < jiexiImg.timu.size(); i++) {
                if (TextUtils.equals(jiexiImg.timu.get(i).timuid, timuId)) {
                    index = i;
                    break;
                }
            }
        }

        // When the question id is not on this page, nothing opens.
        if (index < 0) {
            return;
        }

        Intent intent = new Intent(this, HomeworkAnalysisActivity.class);
        intent.putExtra("index", index);
        String url = jiexiImg.img;
        // The answer image is preferred; the question image is used only when no answer image is
        // set.
        if (!TextUtils.isEmpty(jiexiImg.img_answer)) {
            url = jiexiImg.img_answer;
        }
        intent.putExtra("image", url);
        intent.putExtra("page", page);
        intent.putExtra("book_id", mBookId);
        intent.putExtra("type_id", mTypeId);
        ArrayList<Question> list = new ArrayList<>();
        if (!ListUtils.isEmpty(questions)) {
            list.addAll(questions);
        }
        intent.putParcelableArrayListExtra("questions", list);
        startActivity(intent);
    }

    private int queryLastIndex() {
        ReadingRecord readingRecord = ReadingRecorder.getInstance().query(mReadingRecord);
        if (readingRecord != null) {
            return readingRecord.getIndex();
        }
        return -1;
    }

    @Override
    protected boolean onSaveData(Bundle outState) {
        if (mVpAnswer != null && mAnswerPagerAdapter != null) {
            // The page number is saved rather than the pager index; on restore it is mapped back
            // through page2IndexV2.
            JiexiPage page = indexPage(mVpAnswer.getCurrentItem());
            if (page != null) {
                outState.putInt("page", page.page);
            }
        }
        return true;
    }

    @Override
    protected void onRestoreSavedData(Bundle savedInstanceState) {
        int page_ = savedInstanceState.getInt("page");
        // A missing key reads as 0 and is ignored, like any non-positive page.
        if (page_ > 0) {
            mPendingScrollPage = page_;
        }
    }

    private void initChild() {
        Child child = UserManager.getInstance().getChild();
        if (child != null) {
            // The child's nickname prefixes the title; without a child a generic title is used.
            String nickname = UserManager.getInstance().getNickname(child.head_id);
            mTvTitle.setText(nickname + "的电子作业");
        } else {
            mTvTitle.setText("电子作业");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending callbacks are dropped, and the handlers are cleared so they cannot be reused
        // after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mPostingHandler != null) {
            mPostingHandler.removeCallbacksAndMessages(null);
            mPostingHandler = null;
        }

        EventBusHelper.unregister(this);
        // The short-visit statistic and the reading position are saved during teardown, after
        // event bus unregistration.
        checkForPostLess10sMtj();
        saveReadingRecord();
        // Failures while destroying the ad are swallowed so they cannot crash onDestroy.
        try {
            destroyAd();
        } catch (Throwable t) {
        }
        Logger.d("HomeworkRecord3Activity onDestroy");
    }

    private void saveReadingRecord() {
        // A position is stored only for books with a non-empty onlyid and a loaded, non-empty
        // pager.
        if (!TextUtils.isEmpty(mReadingRecord.onlyid) && mVpAnswer != null && mAnswerPagerAdapter != null && mAnswerPagerAdapter.getCount() > 0) {
            int index = mVpAnswer.getCurrentItem();
            mReadingRecord.setIndex(index);
            ReadingRecorder.getInstance().insertOrReplace(mReadingRecord);
        }
    }

    private void checkForPostLess10sMtj() {
        long entering = System.currentTimeMillis() - mEnterTime;
        // The short-visit record goes out only if nothing was posted yet and the visit lasted
        // under 10 s (10 000 ms).
        if (!mHasPosted && entering < 10 * 1000L) {
            if (hasPostedRecordLess10s()) return;

            int page = -1;
            if (mVpAnswer != null && mRealJiexiPages != null) {
                int index = mVpAnswer.getCurrentItem();
                // Guards against a pager index past the end of the loaded pages.
                if (mRealJiexiPages.size() > index) {
                    JiexiPage _page = mRealJiexiPages.get(index);
                    if (_page != null) {
                        page = _page.page;
                    }
                }
            }
            // With no resolved page number, no short-visit record is posted.
            if (page < 0) {
                return;
            }

            postMtjRecordLess10s(page);
        }
    }

    private void initJiexiAnswerLayout() {
        initAnswerBtn();
        initPagerIndicator();
        initJiexiAnswerViewPager();
        initToolbarActionBtnVisible();
    }

    private void initAnswerBtn() {
        mVAnswerPageAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks flagged by the checker are dropped before the pages dialog opens.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                showPagesDialog();
            }
        });
    }

    private void fetchJiexiAnswers() {
        fetchJiexiAnswerV2();
    }

    private void fetchJiexiAnswerV2() {
        // A book id of 0 skips the request; passing null leaves the screen uninitialized.
        if (mBookId == 0) {
            initJiexiAnswerV2(null);
            return;
        }
        showLoading();
        Logger.d("fetchJiexiAnswerV2");
        HomeworkRecordHelper.getInstance().fetchJiexiPages(mBookId, "", mTypeId, new OnRequestListener<JiexiPages>() {
            @Override
            public void onSuccess(JiexiPages result) {
                initJiexiAnswerV2(result);
                Logger.d("fetchJiexiAnswerV2 onSuccess:" + GsonUtils.toJson(result));
                hideLoading();
                // A successful load hides any error view left from an earlier failure.
                mVError.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                Logger.d("fetchJiexiAnswerV2 onFailure:" + msg);
                // On failure the error layout is shown and the pager stays empty.
                mVError.showError();
                mVError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void mtjServiceStart() {
        startTiming(-1);
    }

    private JiexiPage indexPage(int index) {
        // Returns null when pages are not loaded or the index is past the end.
        if (mRealJiexiPages != null && mRealJiexiPages.size() > index) {
            return mRealJiexiPages.get(index);
        }
        return null;
    }

    private int jiexiPageSize() {
        return mRealJiexiPages == null ? 0 : mRealJiexiPages.size();
    }

    public void initJiexiAnswerV2(JiexiPages jiexiPages) {
        Logger.d(HttpManagerNew.getInstance().getGson().toJson(jiexiPages));
        // Null or empty page data leaves the pager and its buttons uninitialized and skips the
        // timing start.
        if (jiexiPages == null || ListUtils.isEmpty(jiexiPages.pages)) {
            return;
        }
        mtjServiceStart();
        mJiexiPages = jiexiPages;
        mRealJiexiPages = jiexiPages.pages;
        // fall back to the default page only when nothing else was requested
        if (mPendingScrollPage < 0 && mDefaultPage > 0) {
            mPendingScrollPage = mDefaultPage;
            // Zeroing the default page makes it apply only on the first load that has no other
            // target.
            mDefaultPage = 0;
        }
        // A requested page wins over the stored position; a page number missing from the loaded
        // list falls back to index 0.
        if (mPendingScrollPage > 0) {
            mCurrentPageIndex = page2IndexV2(mPendingScrollPage);
            if (mCurrentPageIndex < 0) {
                mCurrentPageIndex = 0;
            }
        }
        // When the index is still 0, the stored reading index replaces it if it is above 0.
        if (mCurrentPageIndex <= 0) {
            int lastIndex = queryLastIndex();
            if (lastIndex > 0) {
                mCurrentPageIndex = lastIndex;
            }
        }
        initJiexiAnswerLayout();
    }

    /**
     * Returns the first index whose page number matches, or -1 when there is no match or no pages
     * are loaded.
     */
    private int page2IndexV2(int page) {
        if (mRealJiexiPages != null) {
            for (int i = 0; i < mRealJiexiPages.size(); i++) {
                if (page == mRealJiexiPages.get(i).page) {
                    return i;
                }
            }
        }
        return -1;
    }

}
