package com.fenledex.jj.act;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.fenledex.jj.R;
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.ad.inner.AdListenerAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.AnswerBean2;
import com.fenledex.jj.bean.answer.AnswerMtjInfo;
import com.fenledex.jj.bean.answer.BuyInfo;
import com.fenledex.jj.bean.answer.Chapter;
import com.fenledex.jj.bean.answer.QQunInfo;
import com.fenledex.jj.bean.answer.TagChapter;
import com.fenledex.jj.bean.bookdetail.BookInfo;
import com.fenledex.jj.bean.bookdetail.ReadingRecord;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newwidget.DragViewGroup;
import com.fenledex.jj.presener.AnswerDetailAct2Presenter;
import com.fenledex.jj.presener.IAnswerDetailAct2Presenter;
import com.fenledex.jj.provider.ReadingRecorder;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IAnswerDetailAct2;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.parent.utils.UserManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Answer viewer that holds the parent lock, the sensor-driven answer orientation, the reading
 * record and the banner and popup ads. Lock state lives in two preference files: the password in
 * "file_simple_data" and one lock-time entry per book id in "file_parent_lock".
 */
public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2 {

    private String mBookName;// 书名
    private int mBookId;
    @Deprecated
    private List<String> mQQuns;
    private List<QQunInfo> mNewQQuns;
    private String mAnswerType2;
    private boolean mAnswerFromAnother;
    private List<String> mAnswerList;
    private List<Chapter> mChapterList;
    private List<TagChapter> mTagChapters;
    private BookInfo mBookInfo;
    private int mTypeid;
    private int mPigaiId;
    private boolean mHasAnalysis = false;
    private int mDefaultAnalysisPage;
    private int mAnswerType;
    private long mEnterTime;
    AlertDialog mLoading;
    int mCurrentPageIndex = 0;
    private String mSearchKey;
    private boolean mShowUploadPage;
    private int mAnswerContentHeight = 0;
    private int mLastAdHeight = 0;
    private int mOrientation = 0;
    private int mSensorOrientation = 0;
    private boolean mOrientationIsChanging = false;
    private boolean mResumed = false;

    private ReadingRecord mAnswerRecord;
    private int mHasContent;
    private AnswerBean2 mAnswerBeanFromPreviousPage;
    private int need_purchase;
    private BuyInfo mBuyInfo;
    String mOnlyId;
    IAnswerDetailAct2Presenter mPresenter;
    private AnswerPagerAdapter mAnswerAdapter;
    private AlertDialog mBookLockedDialog;
    private AlertDialog mSettingParentLockDialog;
    private AlertDialog mUnlockParentLockDialog;


    private void showLoading() {
        // Built once and reused. A later call re-shows it if it was dismissed.
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message("识别中,请稍候").show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    private EditText mEtSettingParentLock;
    private EditText mEtSettingParentLockRepeat;

    private void showSettingPasswordLockDialog() {
        mSettingParentLockDialog = DialogFactory.custom().layout(R.layout.dialog_answer_detail2_new_setting_parent_lock_password)
                .addListener(R.id.dialog_parent_lock_iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogFactory.dismiss(mSettingParentLockDialog);
                    }
                }
                )
                .action(R.id.dialog_setting_parent_lock_et_password_repeat, view -> mEtSettingParentLockRepeat = (EditText) view)
                .action(R.id.dialog_setting_parent_lock_et_password, view -> mEtSettingParentLock = (EditText) view)
                .addListener(R.id.dialog_setting_parent_lock_tv_password_commit, view -> {
                    // Both fields are compared after trimming, and the trimmed text is what gets
                    // stored.
                    String trim = mEtSettingParentLock.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtil.toastCS("密码不能为空", false);
                    } else if (!TextUtils.equals(trim, mEtSettingParentLockRepeat.getText().toString().trim())) {
                        ToastUtil.toastCS("两次密码不一致", false);
                    } else {
                        setPassword(trim);
                    }
                })
                .show(this);
    }


    private boolean hasSetPassword() {
        return !TextUtils.isEmpty((String) SpUtil.get(MyApp.getAppContext(), "answer_detail2_parent_lock_password", "", "file_simple_data"));
    }

    private void setPassword(String pwd) {
        SpUtil.put(MyApp.getAppContext(), "answer_detail2_parent_lock_password", pwd, "file_simple_data");
        // lockBook takes the locking branch only if the password just stored is read back as
        // non-empty.
        lockBook();
    }

    /**
     * Removes only this book's lock time. The stored password stays.
     */
    private void resetPassword() {
        String bookIdStr = Integer.toString(mBookId);
        SpUtil.remove(MyApp.getAppContext(), bookIdStr, "file_parent_lock");
        changeNewParentLockState(false);
    }

    private void clearInValidBook() {
        long curr = System.currentTimeMillis();
        Map<String, ?> all = SpUtil.getAll(MyApp.getAppContext(), "file_parent_lock");
        int size = 0;
        List<String> invalidKeys = new ArrayList<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Long) {
                size++;
                // 86400000 ms is 24 hours. A book lock expires one day after it was set.
                if (curr - (Long) value >= 86400000L) {
                    invalidKeys.add(entry.getKey());
                }
            }
        }
        // If every Long entry has expired, the whole file is cleared. When it holds no Long
        // entries, both counts are 0 and the file is cleared as well, taking any other entries
        // with it.
        if (size == invalidKeys.size()) {
            SpUtil.clear(MyApp.getAppContext(), "file_parent_lock");
        } else if (invalidKeys.size() > 0) {
            SpUtil.remove(MyApp.getAppContext(), invalidKeys, "file_parent_lock");
        }
    }

    private boolean needShowParentLockDialog() {
        return hasSetPassword() && bookValidForParentLock();
    }

    private boolean bookValidForParentLock() {
        String bookIdStr = Integer.toString(mBookId);
        long curr = System.currentTimeMillis();
        // A default of 0 means this book was never locked. A lock counts as active for under 24
        // hours after its stored time.
        Long last = (Long) SpUtil.get(MyApp.getAppContext(), bookIdStr, 0L, "file_parent_lock");
        return last > 0 && curr - last < 86400000L;
    }

    private void lockBook() {
        String bookIdStr = Integer.toString(mBookId);
        boolean hasSetPassword = hasSetPassword();
        long curr = System.currentTimeMillis();
        if (hasSetPassword) {
            // The key is the book id as a string and the value is the lock time in ms.
            // clearInValidBook and bookValidForParentLock read these entries.
            SpUtil.put(MyApp.getAppContext(), bookIdStr, curr, "file_parent_lock");
            ToastUtil.toastCS("该书加锁成功", true);
            showBookLockedDialog();
            changeNewParentLockState(true);
        } else {
            showSettingPasswordLockDialog();
        }
    }

    private Runnable changeOrientationTask = new Runnable() {
        @Override
        public void run() {
            changeOrientationInner(mSensorOrientation);
        }
    };

    private boolean parentLockPasswordValid(String pwd) {
        // With no password stored, only an empty input matches.
        String password = (String) SpUtil.get(MyApp.getAppContext(), "answer_detail2_parent_lock_password", "", "file_simple_data");
        return TextUtils.equals(password, pwd);
    }

    @BindView(R.id.answer_detail2_answer_ll_answer_pic_root)
    View mVAnswerPicRoot;

    private void postAnswerOrientationLogic() {
        // Measured in a post so layout has run first. The answer area is the root height minus
        // 36dp, and it is measured only while still unset (<= 0).
        if (mAnswerContentHeight <= 0) {
            mVAnswerPicRoot.post(new Runnable() {
                @Override
                public void run() {
                    mAnswerContentHeight = mVAnswerPicRoot.getMeasuredHeight() - ScreenUtil.dp2px(36);
                }
            });
        }
    }

    private OrientationEventListener mOrientationEventListener;

    private void initAnswerOrientationLogic() {
        mOrientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (mVAnswerPicRoot.getVisibility() != View.VISIBLE) {
                    return;
                }
                // 一部分dialog弹出时不允许旋转屏幕
                if ((mUnlockParentLockDialog != null && mUnlockParentLockDialog.isShowing())
                        || (mBookLockedDialog != null && mBookLockedDialog.isShowing())) {
                    return;
                }
                int orientation = -1;
                // -1 is what the listener reports when the phone lies flat.
                if (rotation == -1) {
                    return;
                }//手机平放时，检测不到有效的角度
                //只识别竖屏(0)和横屏(270)两个角度
                if (rotation > 60 && rotation < 120 || rotation > 150 && rotation < 210) {
                    return;
                } else if (rotation > 240 && rotation < 300) {
                    orientation = 270;
                } else if (rotation > 300 && rotation < 345 || rotation > 15 && rotation < 30) {
                    orientation = 0;
                }
                if (orientation == -1) {
                    return;
                }
                // Saved before applying, so changeOrientationTask can later re-apply the latest
                // reading.
                mSensorOrientation = orientation;
                changeOrientationInner(orientation);
            }
        };
        // Listening starts here only if the activity is already resumed and the device can report
        // orientation.
        if (mResumed && mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
    }

    private void changeOrientationInner(int orientation) {
        // A new orientation that arrives while a change is running is dropped, not queued.
        // Starting a change cancels any pending retry task.
        if (mOrientation != orientation) {
            if (mOrientationIsChanging) {
                return;
            }
            if (mHandler != null) {
                mHandler.removeCallbacks(changeOrientationTask);
            }
            mOrientationIsChanging = true;
            changeAnswerPicOrientation(orientation);
        }
    }

    private void initDatas() {
        Intent intent = getIntent();
        mBookName = intent.getStringExtra("bookname");
        mAnswerFromAnother = getIntent().getBooleanExtra("ANOTHER_ANSWER", false);
        mAnswerType2 = getIntent().getStringExtra("ANSWER_TYPE");
        mOnlyId = intent.getStringExtra("only_id");
        mSearchKey = intent.getStringExtra("SEARCH_KEY");
        Logger.d("AnswerDetail2Activity.getSearchKey:" + mSearchKey);
        mTypeid = intent.getIntExtra("type_id", 0);
        mPigaiId = intent.getIntExtra("pigai_id", 0);
        mAnswerType = mTypeid;
        mAnswerList = getIntent().getStringArrayListExtra("answer_list");
        mChapterList = getIntent().getParcelableArrayListExtra("chapter_list");
        mQQuns = getIntent().getStringArrayListExtra("qquns");
        mTagChapters = getIntent().getParcelableArrayListExtra("tag_chapter_list");
        mHasAnalysis = getIntent().getBooleanExtra("has_analysis", false);
        mDefaultAnalysisPage = getIntent().getIntExtra("analysis", 0);
        mTypeid = getIntent().getIntExtra("type_id", 0);
        mNewQQuns = getIntent().getParcelableArrayListExtra("QQUNS");
        mBookInfo = getIntent().getParcelableExtra("BOOK_INFO");
        mHasContent = intent.getIntExtra("HAS_CONTENT", 0);
        mBookId = intent.getIntExtra("shareid", 0);
        mAnswerBeanFromPreviousPage = getIntent().getParcelableExtra("AnswerBean2");
        need_purchase = getIntent().getIntExtra("need_purchase", 0);
        mBuyInfo = getIntent().getParcelableExtra("buy_info");
        mPresenter = new AnswerDetailAct2Presenter();
        mPresenter.attachView(this);
        EventBusHelper.register(this);

        // 书籍阅读记录
        mAnswerRecord = new ReadingRecord();
        // The offset keeps answer-page records apart by type. Type 5 is stored as 1000000005.
        mAnswerRecord.setAnswerType(mTypeid + 1000000000);
        mAnswerRecord.setOnlyid(mOnlyId);
        mAnswerRecord.setBookid(mBookId);
        int uid = UserManager.getInstance().getUid();
        mAnswerRecord.setUid(uid);

        // answer_index is 1-based and 0 means none was passed. 3 becomes index 2, and anything
        // that ends below 0 is clamped to 0.
        int answerIndex = getIntent().getIntExtra("answer_index", 0);
        if (answerIndex != 0) {
            answerIndex--;
            mAnswerIndex = answerIndex;
        }
        if (mAnswerIndex < 0) {
            mAnswerIndex = 0;
        }
    }

    /**
     * Returns the saved 0-based index plus one, matching the 1-based answer_index, or -1 when no
     * record exists.
     */
    private int queryLastIndex() {
        ReadingRecord record = ReadingRecorder.getInstance().query(mAnswerRecord);
        if (record != null) { // 有记录
            return record.getIndex() + 1;
        }
        return -1;
    }

    private int mAnswerIndex;

    private ProgressDialog postProgressDialog;

    final ProgressDialog showProgressDialog(String desc) {
        if (postProgressDialog == null) {
            postProgressDialog = new ProgressDialog(this);
        }
        postProgressDialog.setMessage(desc);
        // Dismissed and shown again so the new message appears on a fresh show.
        if (postProgressDialog.isShowing()) {
            postProgressDialog.dismiss();
        }
        postProgressDialog.show();
        return postProgressDialog;
    }

    private void dismissProgressDialog(int delay) {
        // Does nothing once onDestroy has nulled mHandler.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (postProgressDialog != null && postProgressDialog.isShowing()) {
                        postProgressDialog.dismiss();
                    }
                }
            }, delay);
        }
    }

    private void dismissProgressDIalog() {
        dismissProgressDialog(400);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果转交给弹窗广告
        onActivityResult(mPopupAdView, requestCode, resultCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        EventBusHelper.unregister(this);
        // Pending callbacks are removed and mHandler is nulled before the records are saved.
        // Delayed dismissals and orientation retries then cannot run after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mMtjHandler != null) {
            mMtjHandler.removeCallbacksAndMessages(null);
        }
        HandlerUtils.getInstance().clear();
        startRecord(Integer.MAX_VALUE);// 发送记录
        saveAnswerPageIndex(mCurrentPageIndex);
        updateBookBrowseRecorder();
        // The stats event is posted only when the user left within 10 seconds and the book has not
        // been posted yet. currIndex stays -1 without a pager or adapter.
        if (System.currentTimeMillis() - mEnterTime < 10 * 1000 && !checkBookInfoHasPost2(mBookId)) {
            int bookId = mBookId;
            int currIndex = -1;
            if (mVpAnswer != null && mAnswerAdapter != null) {
                currIndex = mVpAnswer.getCurrentItem();
                if (mShowUploadPage && currIndex == mAnswerAdapter.getCount() - 1) {
                    currIndex = mAnswerAdapter.getCount() - 1;
                }
            }
            Logger.d("提交统计信息(停留时间小于10秒)");
            Logger.d("AnswerDetail2Activity.AnswerMtjInfo:" + mSearchKey);
            AnswerMtjInfo answerMtjInfo = new AnswerMtjInfo(bookId, currIndex, mSearchKey, mTypeid);
            answerMtjInfo.answer_type = 1;
            EventBus.getDefault().post(answerMtjInfo);
        }
        destroyAD();
    }

    private void saveAnswerPageIndex(int index) {
        // Errors are swallowed so the rest of onDestroy still runs.
        try {
            if (mAnswerRecord != null) {
                mAnswerRecord.setIndex(index);
                ReadingRecorder.getInstance().insertOrReplace(mAnswerRecord);
                Logger.d("saveAnswerRecord:" + mAnswerRecord);
            }
        } catch (Throwable e) {
            Logger.d("saveAnswerRecord error!");
        }
    }


    @BindView(R.id.answer_detail2_answer_vpager)
    MyViewPager mVpAnswer;
    @BindView(R.id.answer_detail2_ll_mark_answer)
    DragViewGroup mLlMarkAnswer;
    @BindView(R.id.answer_detail2_ll_mark_answer_container)
    LinearLayout mLlMarkAnswerContainer;
    @BindView(R.id.answer_detail2_adContainer)
    FrameLayout mAdContainer;
    @BindView(R.id.answer_detail2_ad_close)
    TextView mTvAdClose;
    private AbstractADView mAbstractBannerAdView;

    /**
     * Created with the activity, so both handlers post to the main thread.
     */
    private Handler mHandler = new Handler();
    private Handler mMtjHandler = new Handler();
    private AbstractADView mPopupAdView;

    private void destroyAD() {
        if (mAbstractBannerAdView != null) {
            mAbstractBannerAdView.destroy();
            // Nulled after destroy, so a repeated call does nothing.
            mAbstractBannerAdView = null;
        }
        if (mPopupAdView != null) {
            mPopupAdView.destroy();
            mPopupAdView = null;
        }
    }


    // 只执行一次
    private void adjustAdContainerAndMarkBtnOnlyOnce() {
        Integer leftMargin = (Integer) SpUtil.get(MyApp.getAppContext(), "MARK_VIEW_LEFT_MARGIN", 0, "file_simple_data");
        Integer topMargin = (Integer) SpUtil.get(MyApp.getAppContext(), "MARK_VIEW_TOP_MARGIN", 0, "file_simple_data");
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLlMarkAnswer.getLayoutParams();
        // Without layout params nothing is changed, including the container visibility.
        if (layoutParams == null) {
            return;
        }
        // The mark button is shown only when there are QQ group entries.
        if (mNewQQuns != null && mNewQQuns.size() > 0) {
            mLlMarkAnswerContainer.setVisibility(View.VISIBLE);
        } else {
            mLlMarkAnswerContainer.setVisibility(View.GONE);
        }
        // A saved sum of 0 counts as the first open, even if a real position had both margins at
        // 0. The default top is half the screen height plus 20dp, for example 1920 / 2 + 60 = 1020
        // px at density 3.
        if (leftMargin + topMargin == 0) { // 第一次打开
            layoutParams.topMargin = ScreenUtil.getScreenHeight() / 2 + ScreenUtil.dp2px(20);
        } else {
            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;
        }
        mLlMarkAnswer.setLayoutParams(layoutParams);
        adjustAdContainer(false, 0);
    }

    private void initAdFinal() {
        // Without a network there is no layout listener, no ad load and no close-button handler.
        if (!NetUtil.isNetworkConnected()) {
            return;// 网络未连接不加载广告
        }
        if (mAdContainer != null) {
            // 广告容器高度变化时调整关闭按钮、切换按钮和VIP条位置
            mAdContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int heigthFinal = mAdContainer.getMeasuredHeight();
                    Logger.d("onLayoutChange mAdContainer.measuredHeight=" + heigthFinal);
                    // Only a change in height triggers repositioning. The switcher and VIP bar are
                    // moved 100 ms later, using the captured height.
                    if (mLastAdHeight != heigthFinal) {
                        adjustAdCloseBtn();
                        mLastAdHeight = heigthFinal;
                        Logger.d("onLayoutChange adjustAnswerSwitcher() mLastAdHeight=" + mLastAdHeight);
                        HandlerUtils.getInstance().postDelay(new Runnable() {
                            @Override
                            public void run() {
                                adjustAnswerSwitcher(heigthFinal);
                                // 调整VIP条位置
                                initVipBannerLocation(heigthFinal);
                            }
                        }, 100);
                    }
                }
            });
        }
        mAbstractBannerAdView = AdFactoryManager.getInstance().loadBookAnswerAd(this, mAdContainer, new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (mTvAdClose != null) {
                    mTvAdClose.setVisibility(View.GONE);
                }
                // 0 tells adjustAnswerSwitcher to use its default margin.
                adjustAnswerSwitcher(0);// 使用默认的margin
            }

            @Override
            public void onAdLoadFailed(String msg) {
                super.onAdLoadFailed(msg);
                if (mTvAdClose != null) {
                    mTvAdClose.setVisibility(View.GONE);
                }
                adjustAnswerSwitcher(0);// 广告失败，切换默认
            }
        });

        mTvAdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAbstractBannerAdView != null) {
                    // The ad is destroyed and hidden, and the field is nulled so destroyAD skips
                    // it later.
                    mAbstractBannerAdView.destroy();
                    mAbstractBannerAdView.hideAD();
                    mAbstractBannerAdView = null;
                }
                mTvAdClose.setVisibility(View.GONE);
            }
        });
    }
}
