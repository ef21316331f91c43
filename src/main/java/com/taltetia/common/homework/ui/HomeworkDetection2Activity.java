/*
 * Shows a swipeable pager of homework page images, each overlaid with answer rectangles and
 * question rectangles taken from a detail request made per record, and also records viewing
 * statistics and may auto-collect the book. initView reads the intent into mHomeworkRecords and a
 * clamped start index, then installs DetectionPagerAdapter. Each page loads its image with Glide,
 * aligns both overlay views to the image's display rect, and only then fetches the detail, which
 * is cached by page position. Page changes update the indicator, the right/wrong counts and the
 * visibility of the answer button, which opens a dialog for the cached jiexi_img. On destroy, a
 * visit shorter than ten seconds posts a statistics record for the current page, and the pending
 * auto-collect runnable posted by autoCollect is dropped.
 */
package com.taltetia.common.homework.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.answer.AnswerMtjInfo;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.homework.bean.pigai.Answer;
import com.taltetia.common.homework.bean.pigai.Comment;
import com.taltetia.common.homework.bean.pigai.HomeworkPigaiDetail;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.ev.AutoCollectedEvent;
import com.taltetia.common.homework.utils.BookAccessManager;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.utils.TransparentTransformation;
import com.taltetia.common.homework.widget.DetectionWithGifView;
import com.taltetia.common.homework.widget.QuestionViewLayout;
import com.taltetia.common.mtj.AnswerMtjManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class HomeworkDetection2Activity extends BaseActivityAdapter {
    @BindView(R.id.homework_detection2_iv_back)
    View mVBack;
    @BindView(R.id.homework_detection2_vp)
    MyViewPager mVpHomeworks;
    @BindView(R.id.homework_detection2_v_page_indicator)
    View mVPageIndicator;
    @BindView(R.id.homework_detection2_tv_page_indicator)
    TextView mTvPageIndicator;
    @BindView(R.id.homework_detection2_iv_answer_control)
    ImageView mIvAnswerControl;
    @BindView(R.id.homework_detection2_pigai_result)
    View mVPigaiResult;
    @BindView(R.id.homework_detection2_pigai_result_tv_right_count)
    TextView mTvPigaiRightCount;
    @BindView(R.id.homework_detection2_pigai_result_tv_wrong_count)
    TextView mTvPigaiWrongCount;
    @BindView(R.id.homework_detection2_iv_jiexi_answer)
    SubsamplingScaleImageView mIvJiexiAnswer;

    /**
     * Pages shown by the pager, in order. initDatas always replaces it with a new list, which
     * stays empty when the intent carries no record.
     */
    private List<HomeworkRecord> mHomeworkRecords;
    private int mTypeId;
    private int mBookId;
    /**
     * Start page taken from the intent's pos and clamped into the list; with an empty list the
     * clamp gives 0 >= 0, so it becomes size - 1 = -1.
     */
    private int mIndex;
    /**
     * Runs the delayed auto-collect runnable. onDestroy sets it to null, so every later use checks
     * for null first.
     */
    private Handler mHandler = new Handler();
    private DetectionPagerAdapter mDetectionPagerAdapter;
    /**
     * Created lazily by showLoading and dismissed by hideLoading, which JiexiAnswerImageTarget and
     * JiexiAnswerImageEventListener also call.
     */
    AlertDialog mLoading;
    private ShowJiexiAnswerFragmentDialog mShowJiexiAnswerFragmentDialog;
    private HomeworkDetectionEditCommentFragmentDialog homeworkDetection2CommentFragmentDialog;
    private String mOnlyId;
    private int mPos;
    private int fetchCount = 0;
    private boolean mAnswerIsShowing = false;
    private int mPrevShowAnswerPage = -1;
    /**
     * Last page reported by the page listener; onDestroy uses it to choose the page for the
     * short-visit record.
     */
    private int mCurrentPosition = 0;

    /**
     * Page being timed for the statistic of more than ten seconds; -1 means none.
     * LookingPageTimeoutChecker and hasPostedRecordMore10s read it.
     */
    int mLookingPage = -1;
    /**
     * Zero means no timing is running, and LookingPageTimeoutChecker returns at once in that case.
     */
    long mStartTimeForLookingPage;
    private long mEnterTime;
    /**
     * Preferences file holding, under a month:day key, the set of book ids whose long-view record
     * was posted.
     */
    private static final String FILE_NAME = "file_record_jiexi_answer_list";
    /**
     * Preferences file handed to AnswerMtjManager for short visits and read back by
     * hasPostedRecordLess10s.
     */
    private static final String FILE_NAME2 = "file2_record_jiexi_answer_list";
    boolean mHasPosted = false;
    private String mLocalKey;

    /**
     * Only clearTiming touches this handler, and it removes every callback and message it holds.
     */
    private Handler mPostingHander = new Handler();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homework_detection2;
    }

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.homework_detection2_iv_back);
        mVpHomeworks = (MyViewPager) findViewById(R.id.homework_detection2_vp);
        mVPageIndicator = findViewById(R.id.homework_detection2_v_page_indicator);
        mTvPageIndicator = (TextView) findViewById(R.id.homework_detection2_tv_page_indicator);
        mIvAnswerControl = (ImageView) findViewById(R.id.homework_detection2_iv_answer_control);
        mVPigaiResult = findViewById(R.id.homework_detection2_pigai_result);
        mTvPigaiRightCount = (TextView) findViewById(R.id.homework_detection2_pigai_result_tv_right_count);
        mTvPigaiWrongCount = (TextView) findViewById(R.id.homework_detection2_pigai_result_tv_wrong_count);
        mIvJiexiAnswer = (SubsamplingScaleImageView) findViewById(R.id.homework_detection2_iv_jiexi_answer);
    }

    @Override
    protected void initView() {
        initDatas();
        initImmersionBar();
        initBtns();
        initDetectionViewPager();
        mEnterTime = System.currentTimeMillis();
        autoCollect();
    }

    /**
     * Builds the dialog once and shows it again if it has been dismissed, so repeated calls never
     * stack dialogs.
     */
    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message("请稍候").show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    /**
     * Package-private and final so the image target and its event listener in this package can
     * close the dialog.
     */
    final void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    private void initImmersionBar() {
        ImmersionBar
                .with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.pure_white)
                .init();
    }

    private void initBtns() {
        mVBack.setOnClickListener(view -> finish());
        mIvAnswerControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAnswerDisplayStateChanged();
            }
        });
        mIvJiexiAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void showAnswerBtn() {
        mIvAnswerControl.setVisibility(View.VISIBLE);
    }

    private void hideAnswerBtn() {
        mIvAnswerControl.setVisibility(View.GONE);
    }

    /**
     * The dialog is built once and reused. Its dismiss listener resets the button icon through
     * hideJiexiAnswer, and each call loads the given URL before showing it under a fixed tag.
     */
    private void showJiexiAnswerDialog(String answerImgUrl) {
        if (mShowJiexiAnswerFragmentDialog == null) {
            mShowJiexiAnswerFragmentDialog = new ShowJiexiAnswerFragmentDialog();
            mShowJiexiAnswerFragmentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hideJiexiAnswer();
                }
            });
        }
        mShowJiexiAnswerFragmentDialog.loadAnswer(answerImgUrl);
        mShowJiexiAnswerFragmentDialog.show(getSupportFragmentManager(), "dialog_show_jiexi_answer");
    }

    /**
     * Works only from the adapter cache. If the current page's detail has not arrived yet, a tap
     * does nothing.
     */
    private void showJiexiAnswer() {
        int currentItem = mVpHomeworks.getCurrentItem();
        if (mDetectionPagerAdapter != null) {
            HomeworkPigaiDetail homeworkPigaiDetail = mDetectionPagerAdapter.getHomeworkPigaiDetailFromCache(currentItem);
            if (homeworkPigaiDetail != null) {
                showJiexiAnswerDialog(homeworkPigaiDetail.jiexi_img);
            }
        }
    }

    private void hideJiexiAnswer() {
        mIvAnswerControl.setImageResource(R.drawable.icon_float_answer_display_56);
    }

    /**
     * Calls for any page other than the current one are ignored, because fetch callbacks also
     * arrive for neighbour pages that the pager builds ahead. The button is visible only when the
     * cached detail has a non-empty jiexi_img. Before the fetch lands it stays hidden, and the
     * fetch's success path calls this again to show it.
     */
    private void checkForShowingJiexiAnswerBtn(int position) {
        if (mDetectionPagerAdapter == null) {
            return;
        }
        if (mVpHomeworks.getCurrentItem() != position) {
            return;
        }
        boolean show = false;
        HomeworkPigaiDetail homeworkPigaiDetail = mDetectionPagerAdapter.getHomeworkPigaiDetailFromCache(position);
        if (homeworkPigaiDetail != null) {
            if (!TextUtils.isEmpty(homeworkPigaiDetail.jiexi_img)) {
                show = true;
            }
        }
        if (!show) {
            mIvAnswerControl.setVisibility(View.GONE);
        } else {
            mIvAnswerControl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only opens the dialog for the current page; the adapter's own toggle of the answer overlay
     * is not called from here.
     */
    public void onAnswerDisplayStateChanged() {
        showJiexiAnswer();
    }

    /**
     * A book_id of 0 means a single record is passed as "homework_record"; otherwise a list is
     * passed as "homework_records". In both cases pos is clamped. For example, pos 5 with 3
     * records gives index 2, and pos -1 gives index 0.
     */
    private void initDatas() {
        mTypeId = getIntent().getIntExtra("type_id", 0);
        mBookId = getIntent().getIntExtra("book_id", 0);
        mPos = getIntent().getIntExtra("pos", 0);
        // An empty result leaves mOnlyId empty, and autoCollect then stops early.
        mOnlyId = BookAccessManager.query(mBookId, "");
        mHomeworkRecords = new ArrayList<>();
        if (mBookId == 0) {
            HomeworkRecord homeworkRecord = getIntent().getParcelableExtra("homework_record");
            if (homeworkRecord != null) {
                mHomeworkRecords.add(homeworkRecord);
            }
            mIndex = mPos;
            if (mIndex < 0) {
                mIndex = 0;
            } else if (mIndex >= mHomeworkRecords.size()) {
                mIndex = mHomeworkRecords.size() - 1;
            }
        } else {
            ArrayList<HomeworkRecord> homeworkRecords = getIntent().getParcelableArrayListExtra("homework_records");
            if (!ListUtils.isEmpty(homeworkRecords)) {
                mHomeworkRecords.addAll(homeworkRecords);
            }
            mIndex = mPos;
            if (mIndex < 0) {
                mIndex = 0;
            } else if (mIndex >= mHomeworkRecords.size()) {
                mIndex = mHomeworkRecords.size() - 1;
            }
        }

    }

    /**
     * A null or empty list hides the result panel. Otherwise status 1 counts as right, any status
     * above 1 as wrong, and status 0 or below is skipped. For example, statuses [1, 2, 0, 1] show
     * 2 right and 1 wrong.
     */
    private void initPigaiResult(List<Answer> answerList) {
        if (ListUtils.isEmpty(answerList)) {
            mVPigaiResult.setVisibility(View.GONE);
        } else {
            mVPigaiResult.setVisibility(View.VISIBLE);
            int rightCount = 0;
            int wrongCount = 0;
            boolean answerHasImg = false;
            for (Answer answer : answerList) {
                if (answer.status > 0) {
                    if (answer.status == 1) {
                        rightCount++;
                    } else {
                        wrongCount++;
                    }
                }
                if (!answerHasImg) {
                    if (!TextUtils.isEmpty(answer.img)) {
                        answerHasImg = true;
                    }
                }
            }
            mTvPigaiWrongCount.setText(wrongCount + "题");
            mTvPigaiRightCount.setText(rightCount + "题");
        }
    }

    /**
     * Opens the comment dialog only when the tapped answer has at least one comment; pos is not
     * used.
     */
    private void onRectClick(Answer answer, int pos) {
        if (answer == null) {
            return;
        }
        if (ListUtils.isEmpty(answer.comments)) {
            return;
        }
        initComments(answer);
    }

    /**
     * The dialog is created once and reused. The current answer is set before each show so the
     * dialog reflects the rectangle just tapped.
     */
    private void initComments(Answer answer) {
        if (homeworkDetection2CommentFragmentDialog == null) {
            homeworkDetection2CommentFragmentDialog = new HomeworkDetectionEditCommentFragmentDialog();
            homeworkDetection2CommentFragmentDialog.setOnItemClickListener(new HomeworkDetectionEditCommentFragmentDialog.OnActionListener() {

                @Override
                public void onAudioEnd() {

                }

                @Override
                public void onAudioStart(Comment comment) {

                }

                @Override
                public void onDismiss() {

                }
            });
        }
        homeworkDetection2CommentFragmentDialog.setCurrentAnswer(answer);
        homeworkDetection2CommentFragmentDialog.show(getSupportFragmentManager(), "dialog_homework_detection_edit_comment");
    }

    /**
     * pos is passed as "index" into the question list, so it must index timu. The list is copied
     * into an ArrayList because putParcelableArrayListExtra takes only that type.
     */
    private void onJiexiClicked(HomeworkRecord homeworkRecord, Question question, List<Question> timu, int pos) {
        if (homeworkRecord == null || ListUtils.isEmpty(timu)) {
            Logger.d("onJiexiClicked null");
            return;
        }
        Intent intent = new Intent(this, HomeworkAnalysisActivity.class);
        intent.putExtra("index", pos);
        intent.putExtra("page", homeworkRecord.page);
        intent.putExtra("image", homeworkRecord.img);
        intent.putExtra("book_id", mBookId);
        intent.putExtra("type_id", mTypeId);
        ArrayList<Question> datas = new ArrayList<>();
        if (!ListUtils.isEmpty(timu)) {
            datas.addAll(timu);
        }
        intent.putParcelableArrayListExtra("questions", datas);
        startActivity(intent);
    }

    /**
     * Object exposed to page scripts under the name "android" by
     * Detection2PagerAdapter.initWebView.
     */
    private class JSTools {
        @JavascriptInterface
        public void loadData() {

        }
    }

    /**
     * Pager adapter that renders each record in a WebView from a bundled HTML page, then passes
     * the record's detail to the page's setData function once loading finishes.
     */
    private class Detection2PagerAdapter extends PagerAdapter {
        private List<HomeworkRecord> mInnerHomeworkRecords;

        ValueCallback<String> jsValCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        };

        /**
         * Details keyed by page position; cleared whenever the record list is replaced, so
         * positions never map to details of an older list.
         */
        private SparseArray<HomeworkPigaiDetail> mCachedHomeworkPigaiDetails = new SparseArray<>();

        public void setHomeworkRecords(List<HomeworkRecord> homeworkRecords) {
            mInnerHomeworkRecords = homeworkRecords;
            mCachedHomeworkPigaiDetails.clear();
        }

        /**
         * A null detail is sent as "{}" so setData always receives an object. The JSON is placed
         * directly as the script argument, for example "javascript:setData({...})".
         */
        private void onPigaiDetailsFetched(int position, HomeworkPigaiDetail homeworkPigaiDetail, WebView wvContent) {
            String json;
            if(homeworkPigaiDetail != null){
                json = GsonUtils.toJson(homeworkPigaiDetail);
            }else{
                json = "{}";
            }
            Logger.d("json=" + json);
            String cmd = "javascript:setData(" + json + ")";
            wvContent.evaluateJavascript(cmd, jsValCallback);
        }

        /**
         * Data is pushed only from the page-finished callback, because setData exists only after
         * the HTML has loaded. A cache hit skips the request, and a failed fetch just hides the
         * spinner and leaves the page empty.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = View.inflate(container.getContext(), R.layout.item_vp_homework_detection2_new, null);
            View vLoading = v.findViewById(R.id.item_vp_homework_detection2_loading);
            vLoading.setVisibility(View.VISIBLE);
            HomeworkRecord homeworkRecord = mInnerHomeworkRecords.get(position);

            WebView wvContent = (WebView) v.findViewById(R.id.item_vp_homework_detection2_webView);
            initWebView(wvContent, new Runnable() {
                @Override
                public void run() {
                    HomeworkPigaiDetail homeworkPigaiDetail = mCachedHomeworkPigaiDetails.get(position);
                    if (homeworkPigaiDetail != null) {
                        onPigaiDetailsFetched(position, homeworkPigaiDetail, wvContent);
                        vLoading.setVisibility(View.INVISIBLE);
                    } else {
                        HomeworkRecordHelper.getInstance().fetchPigaiDetails(homeworkRecord.id, new com.taltetia.common.interf.OnRequestListener<HomeworkPigaiDetail>() {
                            @Override
                            public void onSuccess(HomeworkPigaiDetail data) {
                                mCachedHomeworkPigaiDetails.put(position, data);
                                onPigaiDetailsFetched(position, data, wvContent);
                                vLoading.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onFailure(String reason) {
                                vLoading.setVisibility(View.INVISIBLE);
                                Logger.d("fetchPigaiDetails failed pos=" + position);
                            }
                        });
                    }
                }
            });


            container.addView(v);
            return v;
        }

        /**
         * The onLoaded runnable runs from onPageFinished. shouldOverrideUrlLoading loads every
         * navigated URL in this same WebView instead of leaving it to another app.
         */
        private void initWebView(WebView webView, Runnable onLoaded) {
            //开启js交互
            webView.getSettings().setJavaScriptEnabled(true);
            //适应屏幕
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //html调用window.open()跳转
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setUseWideViewPort(true);
            // 页面自适应手机屏幕
            webView.getSettings().setLoadWithOverviewMode(true);
            //允许访问文件
            webView.getSettings().setAllowFileAccess(true);
            //打开插件支持
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            //webview显示字体大小的大小
            webView.getSettings().setTextZoom(100);
            //加载缓存策略
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            //禁止文件URL访问其他文件
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            //禁止跨域访问
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            long startTiming = System.currentTimeMillis();
            webView.addJavascriptInterface(new JSTools(), "android");//android是java对象名字，在js中对应
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    webView.loadUrl(url);
                    Logger.d("shouldOverrideUrlLoading:url=" + url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    long endTiming = System.currentTimeMillis();
                    Logger.d("load web cost:" + (endTiming - startTiming) + "ms");
                    if(onLoaded != null){
                        onLoaded.run();
                    }
                }
            });
            webView.loadUrl("file:///android_asset/answer/homework_analysis.html");
            // webView加载https webView加载http
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        @Override
        public int getCount() {
            return mInnerHomeworkRecords == null ? 0 : mInnerHomeworkRecords.size();
        }

        /**
         * Only the view is removed; the cached detail for the position is kept, so returning to
         * the page needs no new request.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }


    /**
     * Keeps per-position arrays of overlay and spinner views. setHomeworkRecords sizes them,
     * instantiateItem fills them and destroyItem clears them, so only pages the pager still holds
     * have entries. The detail cache outlives destroyed pages, so returning to a page skips the
     * network.
     */
    private class DetectionPagerAdapter extends PagerAdapter {
        private List<HomeworkRecord> mInnerHomeworkRecords;
        private QuestionViewLayout[] mCachedQuestionViews;
        private View[] mLoadingViews;

        private SparseArray<HomeworkPigaiDetail> mCachedHomeworkPigaiDetails = new SparseArray<>();
        /**
         * This adapter's own flag, separate from the activity field of the same name; each new
         * page starts with its value through instantiateItem.
         */
        private boolean mAnswerIsShowing = false;
        /**
         * Per position, the number of answers whose bitmap load has finished, whether it succeeded
         * or failed; answerBitmapFetched compares it with answers.size().
         */
        private SparseArray<Integer> mCounts = new SparseArray<>();

        public boolean answerIsShowing() {
            return mAnswerIsShowing;
        }

        public HomeworkPigaiDetail getHomeworkPigaiDetailFromCache(int position) {
            return mCachedHomeworkPigaiDetails.get(position);
        }

        /**
         * Neighbour positions may be out of range. A negative one stops at the cache lookup
         * because SparseArray.get returns null for a missing key, and one past the end is caught
         * by the getCount check. Bitmap loading starts before the view checks, so it also runs for
         * a page whose view has been destroyed.
         */
        private void onTargetPageAnswerDisplayStateChanged(int position) {
            HomeworkPigaiDetail homeworkPigaiDetail = mCachedHomeworkPigaiDetails.get(position);
            if (homeworkPigaiDetail == null) {
                return;
            }
            loadAnswerBitmapBeforeShowing(position);
            if (position >= getCount()) {
                return;
            }
            if (mCachedQuestionViews == null) {
                return;
            }
            if (position >= mCachedQuestionViews.length) {
                return;
            }
            QuestionViewLayout questionView = mCachedQuestionViews[position];
            if (questionView == null) {
                return;
            }
            Logger.d("onAnswerDisplayStateChanged invalidate");
            questionView.showAnswer(mAnswerIsShowing);
            questionView.invalidate();
        }

        /**
         * Flips the flag once, then applies it to the current page and to both neighbours the
         * pager may keep alive, so a swipe does not reveal a page in the old state.
         */
        public void onAnswerDisplayStateChanged() {
            mAnswerIsShowing = !mAnswerIsShowing;
            int currentIndex = mVpHomeworks.getCurrentItem();
            onTargetPageAnswerDisplayStateChanged(currentIndex);
            onTargetPageAnswerDisplayStateChanged(currentIndex - 1);
            onTargetPageAnswerDisplayStateChanged(currentIndex + 1);
        }

        /**
         * Refreshes the counts panel from the cache. An uncached page hides the panel until
         * showDetectionResult fills it after the fetch.
         */
        public void onPageSelected(int position) {
            HomeworkPigaiDetail homeworkPigaiDetail = mCachedHomeworkPigaiDetails.get(position);
            if (homeworkPigaiDetail != null) {
                initPigaiResult(homeworkPigaiDetail.answers);
            } else {
                initPigaiResult(null);
            }
        }

        /**
         * Only the current page may update the panel, so a neighbour's fetch that finishes later
         * does not overwrite the counts on screen.
         */
        private void showDetectionResult(HomeworkPigaiDetail homeworkPigaiDetail, int position) {
            if (mVpHomeworks == null) {
                return;
            }
            if (mVpHomeworks.getCurrentItem() != position) {
                return;
            }
            initPigaiResult(homeworkPigaiDetail.answers);
        }

        /**
         * Resets the counter to 0 and shows the page spinner, counts at once each answer that
         * already has a bitmap, and starts a Glide load for each of the rest. For example, with 3
         * answers and 1 bitmap present, the count starts at 1 and the two callbacks bring it to 3,
         * which matches the size and ends the wait. It returns before the spinner when every
         * bitmap is already present.
         */
        private void loadAnswerBitmapBeforeShowing(int position) {
            HomeworkPigaiDetail homeworkPigaiDetail = mCachedHomeworkPigaiDetails.get(position);
            if (homeworkPigaiDetail == null) {
                return;
            }
            if (ListUtils.isEmpty(homeworkPigaiDetail.answers)) {
                return;
            }
            if (allAnserImageDownloaded(homeworkPigaiDetail)) {
                return;
            }
            mCounts.put(position, 0);
            showLoading(position);
            for (Answer answer : homeworkPigaiDetail.answers) {
                if (answer.imgBitmap != null) {
                    Integer count = mCounts.get(position);
                    mCounts.put(position, count + 1);
                } else {
                    Logger.d("fetchAnswerBitmap pos=" + position);
                    fetchAnswerBitmap(answer, position);
                }
            }
        }

        /**
         * Both transformations are built once and shared by all loads: transparency first, then
         * corners rounded with an 8 dp radius. A failed load still increments the counter, so the
         * spinner does not wait for an answer that will never arrive.
         */
        private void fetchAnswerBitmap(Answer answer, int position) {
            if (mRoundedCornersTransformation == null) {
                mRoundedCornersTransformation = new RoundedCornersTransformation(ScreenUtil.dp2px(8), 1);
            }
            if (mTransparentTransformation == null) {
                mTransparentTransformation = new TransparentTransformation(MyApp.getAppContext());
            }
            HomeworkPigaiDetail homeworkPigaiDetail = mCachedHomeworkPigaiDetails.get(position);
            if (Checker.assertActivityDestroyed(HomeworkDetection2Activity.this) || homeworkPigaiDetail == null) {
                return;
            }
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                    answer.imgBitmap = resource;
                    Logger.d("fetchAnswerBitmap success pos=" + position);
                    Integer count = mCounts.get(position);
                    mCounts.put(position, count + 1);
                    answerBitmapFetched(position);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    Integer count = mCounts.get(position);
                    mCounts.put(position, count + 1);
                    Logger.d("fetchAnswerBitmap failed pos=" + position);
                    answerBitmapFetched(position);
                }
            };
            Glide.with(HomeworkDetection2Activity.this)
                    .asBitmap()
                    .load(answer.img)
                    .transform(mTransparentTransformation, mRoundedCornersTransformation)
                    .into(target);
        }

        private Transformation<Bitmap> mRoundedCornersTransformation;
        private Transformation<Bitmap> mTransparentTransformation;

        /**
         * Acts only when the counter reaches the number of answers. It then refreshes the page's
         * overlay if that view still exists and hides the page spinner.
         */
        public void answerBitmapFetched(int position) {
            HomeworkPigaiDetail homeworkPigaiDetail = mCachedHomeworkPigaiDetails.get(position);
            if (Checker.assertActivityDestroyed(HomeworkDetection2Activity.this) || homeworkPigaiDetail == null) {
                Logger.d("homeworkPigaiDetail == null || questionView == null");
                return;
            }
            Integer count = mCounts.get(position);
            if (count == homeworkPigaiDetail.answers.size()) {
                if (mCachedQuestionViews != null && position < mCachedQuestionViews.length) {
                    QuestionViewLayout questionView = mCachedQuestionViews[position];
                    if (questionView != null) {
                        questionView.refresh();
                        Logger.d("answerBitmapFetched refresh");
                    }
                } else {
                    Logger.d("answerBitmapFetched wrong");
                }
                hideLoading(position);
            }
        }

        /**
         * A null list counts as fully downloaded, and so does an empty one, because the loop has
         * nothing to reject.
         */
        private boolean allAnserImageDownloaded(HomeworkPigaiDetail homeworkPigaiDetail) {
            List<Answer> answerList = homeworkPigaiDetail.answers;
            if (answerList == null) {
                return true;
            }
            for (Answer answer : answerList) {
                if (answer.imgBitmap == null) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Arrays match the list length, or are zero-length for an empty or null list, so a
         * position index is valid exactly for existing records. Clearing the cache stops positions
         * from keeping the details of older records.
         */
        public void setHomeworkRecords(List<HomeworkRecord> homeworkRecords) {
            mInnerHomeworkRecords = homeworkRecords;
            if (ListUtils.isEmpty(homeworkRecords)) {
                mCachedQuestionViews = new QuestionViewLayout[0];
                mLoadingViews = new View[0];
            } else {
                mCachedQuestionViews = new QuestionViewLayout[mInnerHomeworkRecords.size()];
                mLoadingViews = new View[mInnerHomeworkRecords.size()];
            }
            mCachedHomeworkPigaiDetails.clear();
        }

        /**
         * When answers are showing, bitmap loading starts before the rectangles are set.
         * Rectangles come from x, y, w, h; for example, x 10, y 20, w 30, h 40 gives RectF(10, 20,
         * 40, 60). Questions use the same conversion for the second overlay.
         */
        private void onPigaiDetailsFetched(int position, QuestionViewLayout questionView, DetectionWithGifView detectionView, HomeworkPigaiDetail homeworkPigaiDetail) {
            if (mAnswerIsShowing) {
                loadAnswerBitmapBeforeShowing(position);
            }
            showDetectionResult(homeworkPigaiDetail, position);
            questionView.setDatas(homeworkPigaiDetail.answers, new QuestionViewLayout.RectFConverter<Answer>() {
                @Override
                public RectF convert(Answer answer) {
                    return new RectF(answer.x, answer.y,
                            answer.x + answer.w, answer.y + answer.h);
                }
            });
            if (homeworkPigaiDetail.answers == null) {
                questionView.invalidate();
            }


            detectionView.setQuestionDatas(homeworkPigaiDetail.timu, new DetectionWithGifView.RectFConverter<Question>() {
                @Override
                public RectF convert(Question question) {
                    return new RectF(question.x, question.y,
                            question.x + question.w, question.y + question.h);
                }
            });
            detectionView.refresh();
        }

        /**
         * A cache hit applies the detail directly. On success the detail is cached by position and
         * the answer button is checked. A failure caches nothing, so a later rebuild of the page
         * retries the request.
         */
        private void fetchPigaiDetails(int position, int contentId, QuestionViewLayout questionView, DetectionWithGifView detectionView) {
            Logger.d("fetchPigaiDetails pos=" + position);
            HomeworkPigaiDetail homeworkPigaiDetail = mCachedHomeworkPigaiDetails.get(position);
            if (homeworkPigaiDetail != null) {
                onPigaiDetailsFetched(position, questionView, detectionView, homeworkPigaiDetail);
            } else {
                HomeworkRecordHelper.getInstance().fetchPigaiDetails(contentId, new com.taltetia.common.interf.OnRequestListener<HomeworkPigaiDetail>() {
                    @Override
                    public void onSuccess(HomeworkPigaiDetail data) {
                        mCachedHomeworkPigaiDetails.put(position, data);
                        onPigaiDetailsFetched(position, questionView, detectionView, data);
                        checkForShowingJiexiAnswerBtn(position);
                    }

                    @Override
                    public void onFailure(String reason) {
                        Logger.d("fetchPigaiDetails failed pos=" + position);
                    }
                });
            }
        }

        /**
         * Shadows the activity's no-argument showLoading inside this adapter; it toggles only the
         * page spinner and does not touch the dialog.
         */
        private void showLoading(int position) {
            if (mLoadingViews != null) {
                if (mLoadingViews.length > position) {
                    View view = mLoadingViews[position];
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        private void hideLoading(int position) {
            if (mLoadingViews != null) {
                if (mLoadingViews.length > position) {
                    View view = mLoadingViews[position];
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * The image is loaded first, and the detail is fetched only after the image is ready, so
         * both overlays already have the display rect and base scale when the rectangles arrive.
         * If the image fails to load, this page instance never fetches the detail.
         */
        private void loadImage(final int position, HomeworkRecord homeworkRecord, PhotoView photoView, QuestionViewLayout questionView, DetectionWithGifView detectionView) {
            Glide.with(photoView.getContext())
                    .load(GlideUrlTransfer.transfer(homeworkRecord.img))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            hideLoading(position);
                            photoView.setImageDrawable(resource);
                            RectF rect = photoView.getDisplayRect();
                            if (rect != null) {
                                float baseScale = photoView.getScale();
                                questionView.initScale(baseScale);
                                questionView.setLocation(rect, baseScale);
                                detectionView.initScale(baseScale);
                                detectionView.setLocation(rect, baseScale);
                            }
                            fetchPigaiDetails(position, homeworkRecord.id, questionView, detectionView);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Logger.d("onLoadFailed");
                            hideLoading(position);
                        }
                    });
        }

        /**
         * Registers the page's views by position. The matrix listener keeps both overlays aligned
         * while the photo is zoomed or panned. A tap goes to the question overlay only when the
         * detection overlay's onClick returns false.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = View.inflate(container.getContext(), R.layout.item_vp_homework_detection2, null);
            PhotoView photoView = (PhotoView) v.findViewById(R.id.item_vp_homework_detection2_pv);
            View vLoading = v.findViewById(R.id.item_vp_homework_detection2_loading);
            QuestionViewLayout questionView = (QuestionViewLayout) v.findViewById(R.id.item_vp_homework_detection2_qvl);
            DetectionWithGifView detectionView = (DetectionWithGifView) v.findViewById(R.id.item_vp_homework_detection2_dv);
            if (mCachedQuestionViews != null) {
                mCachedQuestionViews[position] = questionView;
            }
            if (mLoadingViews != null) {
                mLoadingViews[position] = vLoading;
            }
            vLoading.setOnClickListener(view -> {

            });
            photoView.setOnMatrixChangeListener(rect -> {
                if (rect != null) {
                    float baseScale = photoView.getScale();
                    questionView.setLocation(rect, baseScale);
                    detectionView.setLocation(rect, baseScale);
                }
            });
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setOnClickListener(view -> {
                if (!detectionView.onClick()) {
                    questionView.onClick();
                }
            });
            questionView.setOnItemClickListener((o, pos) -> {
                if (o instanceof Answer) {
                    onRectClick((Answer) o, pos);
                }
            });
            HomeworkRecord homeworkRecord = mInnerHomeworkRecords.get(position);
            detectionView.setOnItemClickListener((o, pos) -> {
                if (o instanceof Question) {
                    Logger.d("detectionView o instance Question");
                    HomeworkPigaiDetail homeworkPigaiDetail = mCachedHomeworkPigaiDetails.get(position);
                    if (homeworkPigaiDetail != null) {
                        onJiexiClicked(homeworkRecord, (Question) o, homeworkPigaiDetail.timu, pos);
                    } else {
                        Logger.d("detectionView homeworkPigaiDetail = null");
                    }

                }
            });
            questionView.showAnswer(mAnswerIsShowing);
            loadImage(position, homeworkRecord, photoView, questionView, detectionView);
            container.addView(v);
            return v;
        }

        /**
         * Clearing the slots makes late callbacks such as answerBitmapFetched skip a view the
         * pager has thrown away.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (mCachedQuestionViews != null) {
                if (mCachedQuestionViews.length > position) {
                    mCachedQuestionViews[position] = null;
                }
            }
            if (mLoadingViews != null) {
                if (mLoadingViews.length > position) {
                    mLoadingViews[position] = null;
                }
            }
        }

        @Override
        public int getCount() {
            return mInnerHomeworkRecords == null ? 0 : mInnerHomeworkRecords.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }


    /**
     * Needs mDetectionPagerAdapter to exist already. Unlike initDetectionViewPager, page selection
     * here does not update the counts panel through the adapter.
     */
    private void initDetectionViewPager2() {
        mDetectionPagerAdapter.setHomeworkRecords(mHomeworkRecords);
        mVpHomeworks.setAdapter(mDetectionPagerAdapter);
        mCurrentPosition = 0;
        mVpHomeworks.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                HomeworkDetection2Activity.this.mCurrentPosition = position;
                onPageChanged(mCurrentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if (mIndex > 0) {
            mVpHomeworks.setCurrentItem(mIndex);
        }
        onPageChanged(mIndex);
    }

    /**
     * The listener is added before setCurrentItem, so jumping to mIndex fires onPageSelected.
     * Index 0 is not set because the pager already starts there, and onPageChanged is called
     * directly because no selection event fires in that case; for a later index it therefore runs
     * twice.
     */
    private void initDetectionViewPager() {
        mDetectionPagerAdapter = new DetectionPagerAdapter();
        mDetectionPagerAdapter.setHomeworkRecords(mHomeworkRecords);
        mVpHomeworks.setAdapter(mDetectionPagerAdapter);
        mCurrentPosition = 0;
        mVpHomeworks.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                HomeworkDetection2Activity.this.mCurrentPosition = position;
                if (mDetectionPagerAdapter != null) {
                    mDetectionPagerAdapter.onPageSelected(mCurrentPosition);
                }
                onPageChanged(mCurrentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if (mIndex > 0) {
            mVpHomeworks.setCurrentItem(mIndex);
        }
        onPageChanged(mIndex);
    }

    /**
     * The indicator shows a 1-based page, for example position 2 of 5 as "3 /5". The start-timing
     * call is guarded so an index of -1 from an empty list does not reach get.
     */
    private void onPageChanged(int position) {
        mTvPageIndicator.setText((position + 1) + " /" + mHomeworkRecords.size());
        checkForShowingJiexiAnswerBtn(position);
        if (mHomeworkRecords != null) {
            if (position >= 0 && mHomeworkRecords.size() > position) {
                startTiming(mHomeworkRecords.get(position).page);
            }
        }
    }

    /**
     * The key is the current month and day with no year. The result is true only when today's set
     * holds this book id.
     */
    private boolean hasPostedRecordLess10s() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM:dd");
        String key = formatter.format(new Date());
        SharedPreferences config = getSharedPreferences(FILE_NAME2, Context.MODE_PRIVATE);
        Set<String> set = config.getStringSet(key, null);
        if (set == null) {
            return false;
        }
        if (set.size() == 0) {
            return false;
        }
        return set.contains(Integer.toString(mBookId));
    }

    /**
     * The page is read into finalPage once, because clearTiming can reset mLookingPage to -1
     * before the response arrives. Only a response with code 0 marks the page as posted locally.
     */
    final void postMtjRecordMore10s() {
        final int finalPage = mLookingPage;
        if (finalPage < 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("bookid", Integer.toString(mBookId));
        params.put("page", Integer.toString(finalPage));
        params.put("longitude", ""); // 当前登陆用户的经度
        params.put("latitude", "");  // 当前登陆用户的纬度
        // fromword is added only when the second value of the pair is non-empty.
        Pair<String, String> result = BookAccessManager.queryV2(mBookId, "");
        if (result.second != null && !TextUtils.isEmpty(result.second)) {
            params.put("fromword", result.second); // 从哪里跳到答案
        }
        params.put("typeid", Integer.toString(mTypeId)); // 跳转来源id
        params.put("answer_type", "3"); // 答案类型，3解析答案
        HttpManagerNew.getInstance().getHttpService().postAnswerStatistics(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.d("数据提交失败：" + params.toString());
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
                        if (objectNewApiBaseEntity.getCode() == 0) {
                            Logger.d("数据提交成功：" + params.toString());
                            HomeworkDetection2Activity.this.savePostInfoMore10s(finalPage);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Builds the record with answer type 3 and, when present, the keyword, then hands it to
     * AnswerMtjManager together with the FILE_NAME2 file name.
     */
    private void postMtjRecordLess10s(int _page) {
        AnswerMtjInfo answerMtjInfo = new AnswerMtjInfo(mBookId, _page, "", mTypeId);
        answerMtjInfo.answer_type = 3;
        Pair<String, String> result = BookAccessManager.queryV2(mBookId, "");
        if (result.second != null && !TextUtils.isEmpty(result.second)) {
            answerMtjInfo.keyword = result.second;
        }
        AnswerMtjManager.postAnswerJiexiMtjWithType3(answerMtjInfo, FILE_NAME2);
        mHasPosted = true;
    }

    /**
     * Page 0 counts as posted under either the plain id or the id followed by "_"; any other page
     * needs the plain id. For example, with book 42 and the set {"42_"}, page 0 gives true and
     * page 5 gives false.
     */
    final boolean hasPostedRecordMore10s() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM:dd");
        String key = formatter.format(new Date());
        SharedPreferences config = getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Set<String> set = config.getStringSet(key, null);
        if (set == null) {
            return false;
        }
        if (set.size() == 0) {
            return false;
        }
        if (mLookingPage == 0) {
            return set.contains(Integer.toString(mBookId)) || set.contains(mBookId + "_");
        } else {
            return set.contains(Integer.toString(mBookId));
        }
    }

    /**
     * Reads today's set, clears the whole file so that entries under other day keys are dropped,
     * then writes the set back under today's key. Page 0 is stored as the id followed by "_";
     * other pages store the plain id and set mHasPosted.
     */
    private void savePostInfoMore10s(int page) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM:dd");
        String key = formatter.format(new Date());
        SharedPreferences config = getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Set<String> set = config.getStringSet(key, null);
        config.edit().clear().commit();
        if (set == null) {
            set = new HashSet<>();
        }
        if (page == 0) {
            set.add(mBookId + "_");
        } else {
            set.add(Integer.toString(mBookId));
            mHasPosted = true;
        }
        config.edit().putStringSet(key, set).commit();
        Logger.d("[解析答案停留统计>10s] 提交成功后，书籍保存到本地");
    }

    /**
     * Reads mOnlyId when it runs rather than when it is posted.
     */
    private Runnable mAutoCollecBookRunnable = new Runnable() {
        @Override
        public void run() {
            autoCollecBook(mOnlyId);
        }
    };

    /**
     * Restores the sentinels -1 and 0 so LookingPageTimeoutChecker returns early, and drops
     * anything queued on the posting handler.
     */
    private void clearTiming() {
        Logger.d("clearTiming:停止任务!");
        mLookingPage = -1;
        mStartTimeForLookingPage = 0;
        if (mPostingHander != null) {
            mPostingHander.removeCallbacksAndMessages(null);
        }
    }

    private void startTiming(int page) {
    }

    /**
     * mHandler is cleared before cancelAutoCollect runs, so the pending collect is removed here
     * and the later cancel passes its null check. A visit under 10 000 ms posts the short record
     * for the current page; for example, 9 s posts and 12 s does not.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        long timing = System.currentTimeMillis() - mEnterTime;
        cancelAutoCollect();
        if (timing < 10000) {
            if (mHomeworkRecords != null) {
                if (mHomeworkRecords.size() > mCurrentPosition) {
                    postMtjRecordLess10s(mHomeworkRecords.get(mCurrentPosition).page);
                }
            }

        }
    }

    private void cancelAutoCollect() {
        if (mHandler != null)
            mHandler.removeCallbacks(mAutoCollecBookRunnable);
        Logger.d("取消自动收藏");
    }

    /**
     * Schedules only when the user is logged in, mOnlyId is non-empty, the book is not collected
     * yet and the configured time is positive. The time is in seconds, so 30 becomes 30 000 ms.
     * Any earlier post is removed first, so at most one runnable is pending.
     */
    private void autoCollect() {
        if (!MyApp.hasLogin) {
            return;
        }
        if (TextUtils.isEmpty(mOnlyId)) {
            Logger.d("onlyid=" + mOnlyId + ",已收藏,停止自动收藏");
            return;
        }
        if (OnlyBookCollectionProvider.instance().isCollected(mOnlyId)) {
            Logger.d("onlyid=" + mOnlyId + ",已收藏,停止自动收藏");
            return;
        }
        int auto_collect_time = 0;
        Config config = ConfigProvider.getInstance().getConfigInternal();
        if (config != null) {
            auto_collect_time = config.auto_collect_time;
        }
        if (auto_collect_time <= 0) {
            return;
        }
        Logger.d("自动收藏操作开始倒计时!");
        if (mHandler != null) {
            mHandler.removeCallbacks(mAutoCollecBookRunnable);
            mHandler.postDelayed(mAutoCollecBookRunnable, auto_collect_time * 1000);
        }
    }

    /**
     * Checks the collected state again when the timer fires, because it may have changed during
     * the wait. Events and the toast are sent only if the activity is still alive when the request
     * succeeds.
     */
    private void autoCollecBook(String onlyId) {
        Logger.d("自动收藏操作开始");
        if (onlyId == null) {
            return;
        }
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }
        if (OnlyBookCollectionProvider.instance().isCollected(onlyId)) {
            Logger.d("该书已收藏，取消自动收藏流程!");
            return;
        }
        OnlyBookCollectionProvider.instance().autoCollect(onlyId, new OnRequestListener<OnlyBook>() {
            @Override
            public void onSuccess(OnlyBook data, boolean isRefresh) {
                if (Checker.assertActivityDestroyed(HomeworkDetection2Activity.this)) {
                    return;
                }
                EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                ToastUtil.toastCS("已为您收藏该书", true);
                EventBus.getDefault().post(new AutoCollectedEvent(mBookId));
            }

            @Override
            public void onFailure(String error, boolean isRefresh) {
                Logger.d("自动收藏书本失败!");
            }
        });
    }

}
