/*
 * Runs a timed mental-arithmetic drill. It loads a chapter's questions, plays a one-shot ready-go
 * GIF, then counts down from 120 seconds while the user answers by an on-screen keyboard or by
 * handwriting that is recognized after a one-second pause. A right answer advances after 500 ms; a
 * second wrong attempt records the question as wrong and advances. When the questions run out or
 * the time reaches zero, the right questions are drawn into a grid picture, which is uploaded, and
 * a record with the counts is saved before the result screen opens. mHandler drives the countdown
 * and delayed advances, mDetectionHandler only delays recognition, and mQuestionChangeable blocks
 * advancing while a right-answer pause is pending.
 */
package com.fenledex.jj.other.arithmetic2.ui;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.other.arithmetic2.adapter.ShareResultAdapter;
import com.fenledex.jj.other.arithmetic2.adapter.ShareResultAdapter2;
import com.fenledex.jj.other.arithmetic2.bean.Question;
import com.fenledex.jj.other.arithmetic2.helper.KousuanHelper;
import com.fenledex.jj.other.arithmetic2.widget.HandwrittingQuestionView;
import com.fenledex.jj.other.arithmetic2.widget.QuestionView;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.FunctionAdapter;
import com.jj.common.utils.RequestListenerAdapter;
import com.taltetia.handwritting.DetectorProxy;
import com.taltetia.handwritting.HandWrittingView3;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ArithmeticExerciseActivity extends BaseActivityAdapter {
    /**
     * Placeholder tokens that may appear in Question.content; calculateLines replaces PH, or PH2
     * if PH is absent, with the answer so the filled-in text can be measured.
     */
    private final static String PH = "\\square";
    private final static String PH2 = "\\circle";
    private final static String PH3 = "\\frac";
    /**
     * Seconds per drill. saveResult computes the time used as 120 minus the seconds left, so it
     * relies on this value being 120.
     */
    private final static int DEFAULT_TIME_LIMIT = 120;//2min

    @BindView(R.id.arithmetic_exercise_handwrittingview)
    HandWrittingView3 mHandwrittingView;

    @BindView(R.id.arithmetic_exercise_iv_answer_error)
    ImageView mIvAnswerError;

    @BindView(R.id.arithmetic_exercise_result_iv_count_down)
    ImageView mIvCountDown;

    @BindView(R.id.arithmetic_exercise_ll_compare_layout)
    View mLlCompareLayout;

    @BindView(R.id.arithmetic_exercise_ll_handwritting_layout)
    View mLlHandWrittingLayout;

    @BindView(R.id.arithmetic_exercise_ll_keyboard_layout)
    View mLlKeyboardLayout;

    @BindView(R.id.arithmetic_exercise_ll_number_layout)
    View mLlNumberLayout;

    @BindView(R.id.arithmetic_exercise_toolbar_ll_question_container)
    LinearLayout mLlQuestionContainer;

    @BindView(R.id.arithmetic_exercise_qv)
    QuestionView mQuestionView;

    @BindView(R.id.arithmetic_exercise_qv2)
    HandwrittingQuestionView mQuestionView2;

    /**
     * Not annotated; initViewBinder points it at the same view id as mTvBasicResult, and
     * answerIsRight and answerIsError recolor it.
     */
    TextView mTvAnswer;
    @BindView(R.id.arithmetic_exercise_handwrittingview_tv_basic_result)
    TextView mTvBasicResult;
    @BindView(R.id.arithmetic_exercise_handwrittingview_tv_detect_result)
    TextView mTvDetectResult;

    @BindView(R.id.arithmetic_exercise_toolbar_tv_time_limit)
    TextView mTvTimeLimit;
    @BindView(R.id.arithmetic_exercise_toolbar_tv_title)
    TextView mTvTitle;
    @BindView(R.id.arithmetic_exercise_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.arithmetic_exercise_tv_commont)
    View mVCommit;
    @BindView(R.id.arithmetic_exercise_result_fl_count_down)
    View mVCountDown;
    @BindView(R.id.arithmetic_exercise_toolbar_ll_question_root)
    View mVQuestionRoot;
    @BindView(R.id.arithmetic_exercise_handwrittingview_tv_rewrite)
    View mVRewrite;
    @BindView(R.id.arithmetic_exercise_toolbar_tv_skip)
    View mVSkip;

    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private AlertDialog mLoadingDialog;


    private String mChapterId;
    private String mChapterName;
    /**
     * Seconds left. mTimeCoster decrements it once per tick, and saveResult reads it to derive the
     * time used.
     */
    private int mTimeLimit = DEFAULT_TIME_LIMIT;//2min
    private List<Question> mQuestions;
    /**
     * Main-thread handler for the countdown, the delayed advance after an answer, and the delayed
     * clearing of keyboard input. onDestroy sets it to null, which the null checks elsewhere treat
     * as "stop posting".
     */
    private Handler mHandler = new Handler();
    /**
     * A separate handler, so interruptDetect can drop every pending recognition without touching
     * the countdown or advance tasks on mHandler.
     */
    private Handler mDetectionHandler = new Handler();
    /**
     * URL returned by the image upload, passed to the result page.
     */
    private String mResultImageUrl;

    /********
     * exercise result data **********
     */
    private String mResultRecordId;//记录结果提交成功得到的id
    private int mResultTimuCount;//做题总数量
    private int mResultUsetime;//做题时间　秒
    private int mResultWrongTimuCount;//错误数量


    /**
     * Decided once in initView: when the detector is disabled, the keyboard is used; otherwise
     * handwriting.
     */
    private boolean mKeyboardInput = true;//键盘输入(笔画手写)
    /**
     * Makes initAnswerInputLayout size and show the handwriting panel only for the first question.
     */
    private boolean mHandWrittingLayoutAdjusted = false;
    /**
     * Tracks whether a stroke is in progress, so a timeout can wait for onEndDraw instead of
     * finishing mid-stroke.
     */
    private boolean mInWritting = false;//是否正在手写
    /**
     * Set by pendingForceFinish and consumed by onEndDraw, which then calls forceFinish.
     */
    private boolean mNeedForceFinish = false;//是否需要强制结束

    /*********
     * 手写变量
     **********/
    private Runnable mDetectionRunnable = new Runnable() {
        @Override
        public void run() {
            detect();
        }
    };
    private boolean mDetecting = false;
    /**
     * Scaled preview of the current strokes. It is cleared when a stroke starts, so detect does
     * nothing until showUserUserHandwritting rebuilds it. answerIsRight hands it to
     * saveHandwrittingPic.
     */
    private Bitmap mHandWrittingBitmap;
    /**
     * Cached after the first capture, so a repeated saveExerciseResult uploads the same picture
     * instead of rebuilding the grid.
     */
    private Bitmap mResultBitmap;//结果图片，绘制
    private boolean mQuestionLayoutAdjusted = false;


    /**
     * Keyboard answer buffer. keyboard_input_rev stops accepting non-delete keys once it reaches
     * the answer's length.
     */
    private StringBuilder mInputAnswer = new StringBuilder();
    private MediaPlayer mMediaPlayer;

    /**
     * Streak of consecutive right answers, which selects the praise image. Skipping, submitting
     * through the commit button or a wrong answer resets it.
     */
    private int mRightCount = 0;
    /**
     * Wrong attempts on the current question. It is reset by nextQuestion and by a right answer;
     * at 2, the question is skipped.
     */
    private int mWrongCount = 0;

    /**
     * Posted 500 ms after a second wrong attempt; nextQuestion removes it, so the question cannot
     * be advanced twice.
     */
    private Runnable mForceToNextQuestion = new Runnable() {
        @Override
        public void run() {
            forceToNextQuestionUncheck();
        }
    };
    /**
     * Once true, any queued countdown tick returns without doing anything.
     */
    private boolean mFinished = false;

    /**
     * One countdown tick per second, reposting itself; restartExercise and the GIF end start the
     * chain.
     */
    private Runnable mTimeCoster = new Runnable() {
        @Override
        public void run() {
            // A tick may already be queued when the drill ends, so this check stops it from
            // rescheduling.
            if (mFinished) {
                return;
            }
            // The check comes before the decrement: the tick that reaches 0 shows 00:00, and the
            // next tick, one second later, ends the drill.
            if (mTimeLimit <= 0) {
                // A stroke is in progress, so finishing is deferred until onEndDraw.
                if (mInWritting) {
                    pendingForceFinish();
                } else {
                    forceFinish();
                }
                return;
            }
            Logger.d("time countdown:" + mTimeLimit);
            mTimeLimit--;
            // Example: 120 becomes 119, so minute is 1 and seconds is 59, shown as "01:59"; 65
            // becomes 64, shown as "01:04" after the seconds are zero-padded. The minutes always
            // get one leading "0".
            int minute = mTimeLimit / 60;
            int seconds = mTimeLimit - minute * 60;
            StringBuilder secondBuilder = new StringBuilder();
            if (seconds < 10) {
                secondBuilder.append("0");
            }
            secondBuilder.append(seconds);
            String s_second = secondBuilder.toString();
            StringBuilder minuteBuilder = new StringBuilder();
            minuteBuilder.append("0");
            minuteBuilder.append(minute);
            String s_minute = minuteBuilder.toString();
            mTvTimeLimit.setText(s_minute + ":" + s_second);
            // mHandler is null after onDestroy, which ends the chain.
            if (mHandler != null) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * False during the 500 ms after a right answer; nextQuestion and forceToNextQuestionUncheck
     * return early while it is false. forceFinish treats false as "the current question was
     * answered right".
     */
    private boolean mQuestionChangeable = true;//用于动画播放时，不可以切换
    /**
     * Starts at -1 so the first nextQuestion shows index 0. It reaches mQuestions.size() when all
     * questions are done, which the commit button checks to retry saving.
     */
    private int mCurrentQuestionIndex = -1;

    //答案正确字体颜色
    private int mTextColor = Color.parseColor("#FF333333");
    /**
     * Color used for the answer text after a wrong answer.
     */
    private int mTextColor2 = Color.parseColor("#FC666E");
    private ShareResultAdapter mShareResultAdapter;
    private ShareResultAdapter2 mShareResultAdapter2;
    /**
     * Never attached to the window; used only to measure question widths for the result grid.
     */
    private QuestionView fakeQuestionView;
    private HandwrittingQuestionView fakeQuestionView2;
    /**
     * Right questions shown in the result picture, capped at 30.
     */
    private List<Question> mQuestionsForSave;
    private int mAnswerTextPadding = ScreenUtil.dp2px(16);
    /**
     * The result grid has two columns, so half of this width is one column. For example, on a 360
     * dp screen this is 304 dp, and one column is 152 dp.
     */
    private int mQuestionLayoutWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(56);
    private int mPadding = ScreenUtil.dp2px(16);

    /**
     * One span size (1 or 2) per entry of mQuestionsForSave, matched by index, and read by the
     * grid's SpanSizeLookup.
     */
    private List<Integer> mSpanSizes = new ArrayList<>();

    /**
     * Runs one second after a wrong keyboard answer. With an empty buffer, onUserInputCompleted
     * stores "" and checkUserAnswer stops because the lengths differ.
     */
    private Runnable mCleanUserInputAnswerTask = new Runnable() {
        @Override
        public void run() {
            mInputAnswer.setLength(0);
            onUserInputCompleted();
        }
    };
    /**
     * True while the ready-go GIF plays; onBackPressed ignores presses then.
     */
    private boolean disable_backpress = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_arithmetic_exercise2;
    }

    @Override
    protected void initViewBinder() {
        // Views are looked up directly here, whatever the @BindView annotations say.
        mHandwrittingView = findViewById(R.id.arithmetic_exercise_handwrittingview);
        mIvAnswerError = (ImageView) findViewById(R.id.arithmetic_exercise_iv_answer_error);
        mIvCountDown = (ImageView) findViewById(R.id.arithmetic_exercise_result_iv_count_down);
        mLlCompareLayout = findViewById(R.id.arithmetic_exercise_ll_compare_layout);
        mLlHandWrittingLayout = findViewById(R.id.arithmetic_exercise_ll_handwritting_layout);
        mLlKeyboardLayout = findViewById(R.id.arithmetic_exercise_ll_keyboard_layout);
        mLlNumberLayout = findViewById(R.id.arithmetic_exercise_ll_number_layout);
        mLlQuestionContainer = (LinearLayout) findViewById(R.id.arithmetic_exercise_toolbar_ll_question_container);
        mQuestionView = (QuestionView) findViewById(R.id.arithmetic_exercise_qv);
        mQuestionView2 = (HandwrittingQuestionView) findViewById(R.id.arithmetic_exercise_qv2);
        // Same id as the next line, so mTvAnswer and mTvBasicResult refer to one view.
        mTvAnswer = (TextView) findViewById(R.id.arithmetic_exercise_handwrittingview_tv_basic_result);
        mTvBasicResult = (TextView) findViewById(R.id.arithmetic_exercise_handwrittingview_tv_basic_result);
        mTvDetectResult = (TextView) findViewById(R.id.arithmetic_exercise_handwrittingview_tv_detect_result);
        mTvTimeLimit = (TextView) findViewById(R.id.arithmetic_exercise_toolbar_tv_time_limit);
        mTvTitle = (TextView) findViewById(R.id.arithmetic_exercise_toolbar_tv_title);
        mVBack = findViewById(R.id.arithmetic_exercise_toolbar_iv_back);
        mVCommit = findViewById(R.id.arithmetic_exercise_tv_commont);
        mVCountDown = findViewById(R.id.arithmetic_exercise_result_fl_count_down);
        mVQuestionRoot = findViewById(R.id.arithmetic_exercise_toolbar_ll_question_root);
        mVRewrite = findViewById(R.id.arithmetic_exercise_handwrittingview_tv_rewrite);
        mVSkip = findViewById(R.id.arithmetic_exercise_toolbar_tv_skip);
    }

    @Override
    protected void initView() {
        initImmersionBar();

        // With an empty chapter id, only a toast is shown; no questions are fetched, so onResume
        // never starts the countdown.
        mChapterId = getIntent().getStringExtra("chapter_id");
        mChapterName = getIntent().getStringExtra("chapter_name");
        if (TextUtils.isEmpty(mChapterId)) {
            ToastUtil.showToast("获取数据失败!请尝试重新打开该页面");
            return;
        }

        // A handwriting detector that reports itself enabled switches the screen to handwriting
        // mode and the handwriting question view.
        mKeyboardInput = !DetectorProxy.getInstance().enable();//判断是键盘输入法或者是手写输入法
        if (mKeyboardInput) {
            mQuestionView2.setVisibility(View.GONE);
            mQuestionView.setVisibility(View.VISIBLE);
        } else {
            mQuestionView.setVisibility(View.GONE);
            mQuestionView2.setVisibility(View.VISIBLE);
        }
        // The helper is a shared instance holding the wrong-question ids, so ids from an earlier
        // session are cleared before this one records any.
        KousuanHelper.getInstance().clearQuestionIds();
        initExercise();
        initBtns();
        fetchQuestions();
        // Must run after the compare layout exists, since it looks the keys up by their tags.
        fixInputKeyboardSymbol();
        initMediaPlayer();


    }

    /**
     * Drops any pending mDetectionRunnable; only recognition is ever posted to this handler.
     */
    private void interruptDetect() {
        if (mDetectionHandler != null) {
            mDetectionHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Callers interrupt first, so at most one recognition is pending at a time.
     */
    private void pendingDetect() {
        if (mDetectionHandler != null) {
            mDetectionHandler.postDelayed(mDetectionRunnable, 1000);
        }
    }

    /**
     * Runs on the main thread via mDetectionHandler. It tags the handwriting view with the current
     * question id, builds the bitmap for the detector, runs recognition synchronously and passes
     * the string to handleDetectResult. It skips silently when no preview bitmap exists or the
     * detection bitmap is null.
     */
    private void detect() {
        if (mHandWrittingBitmap == null) return;
        long s1 = System.currentTimeMillis();
        Question question = getCurrentQuestion();
        String answer = question != null ? question.id : "";
        mHandwrittingView.setQuestionId(answer);
        Bitmap bitmap = mHandwrittingView.buildDetectionBitmap();
        Logger.d("buildDetectionBitmap耗时:" + (System.currentTimeMillis() - s1) + "ms");
        if (bitmap == null) return;

        s1 = System.currentTimeMillis();
        String result = DetectorProxy.getInstance().detect(bitmap, false);
        Logger.d("detection耗时:" + (System.currentTimeMillis() - s1) + "ms");

        handleDetectResult(result);
    }

    /**
     * Scales to a height of 32 px while keeping the aspect ratio. For example, a 200×64 bitmap
     * gets a scale of 0.5 and becomes 100×32. If null is passed, null is returned.
     */
    private Bitmap defaultProcessBitmap(Bitmap bitmap) {
        Bitmap newBitmap = null;
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            float scale = 32F / bitmap.getHeight();
            matrix.setScale(scale, scale);
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (newBitmap == null) {
            return bitmap;
        }
        return newBitmap;
    }

    /**
     * Pads bitmaps narrower than 160 px onto a 160×32 grey (127,127,127) canvas, drawn at the
     * top-left corner; wider bitmaps are returned unchanged. For example, a 100×32 input gets 60
     * px of grey on its right.
     */
    private Bitmap anotherProcessBitmap(Bitmap bitmap) {
        Bitmap newBitmap = null;
        if (bitmap != null) {
            if (bitmap.getWidth() < 160) {//宽度不足160像素
                newBitmap = Bitmap.createBitmap(160, 32, Bitmap.Config.ARGB_4444);
                newBitmap.eraseColor(Color.rgb(127, 127, 127));
                Canvas canvas = new Canvas(newBitmap);
                canvas.drawBitmap(bitmap, 0, 0, null);
                canvas.save();
            }
        }
        if (newBitmap == null) {
            return bitmap;
        }
        return newBitmap;
    }

    /**
     * Normalizes the recognized text, shows it, stores it as the user answer and judges it.
     * Fraction answers are compared in the form parseFrac produces; on a match, question.answer is
     * overwritten with that form. A null result from preprocessing never matches, so it counts as
     * an error.
     */
    private void handleDetectResult(String detectResult) {
        Question question = getCurrentQuestion();
        if (question == null) return;
        detectResult = preProcessDetectedResult(question.answer, detectResult);
        String answer = question.answer;
        if (KousuanHelper.getInstance().isFrac(question.answer)) {
            answer = KousuanHelper.getInstance().parseFrac(question.answer);
        }
        mTvDetectResult.setText("识别结果:" + detectResult);
        question.userAnswer = detectResult;
        if (TextUtils.equals(detectResult, answer)) {
            question.answer = answer;
            answerIsRight();
        } else {
            answerIsError();
        }
    }

    /**
     * The recognizer can confuse '7' and '>'. For compare questions every '7' becomes '>', and for
     * plain numbers every '>' becomes '7'. Fractions are expected as "{n#d}" with an optional
     * whole-number prefix.
     */
    private String preProcessDetectedResult(String answer, String detectResult) {
        if (KousuanHelper.getInstance().isCompareQuestion(answer)) {
            detectResult = detectResult.replaceAll("7", ">");
        } else if (KousuanHelper.getInstance().isFrac(answer)) {
            //analyze frac
            int _left = detectResult.indexOf("{");
            int sign = detectResult.indexOf("#");
            int _right = detectResult.indexOf("}");
            Logger.d("answer=" + detectResult + ",isFrac: {=" + _left + ",#=" + sign + ",}=" + _right);
            // Requires "{", "#" and "}" in that order. For example, "{3#4}" gives _left=0, sign=2
            // and _right=4, so the result is "3#4". Any other arrangement yields null.
            if (_left >= 0 && sign > _left && _right > sign) {
                String n = detectResult.substring(_left + 1, sign);//分子
                String d = detectResult.substring(sign + 1, _right);//分母
                Logger.d("分子n=" + n + ",分母d=" + d);
                // Example: "7{1#2}" gives pre="7", n="1" and d="2", so p = 2*7+1 = 15 and the
                // result is "15#2". If pre, n and d are not all digits, the prefix is dropped and
                // n is kept.
                if (_left > 0) {//整数部分 eg:7{1#2} means 15/2
                    String pre = detectResult.substring(0, _left);
                    if (TextUtils.isDigitsOnly(pre + n + d)) {
                        int n1 = Integer.parseInt(n);
                        int d1 = Integer.parseInt(d);
                        int pre1 = Integer.parseInt(pre);
                        int p = d1 * pre1 + n1;
                        n = Integer.toString(p);
                    }
                }
                detectResult = n + "#" + d;
            } else {//模型bug 非合法数据
                Logger.d("模型识别分数失败:" + detectResult);
                detectResult = null;
            }
        } else {
            detectResult = detectResult.replaceAll(">", "7");
        }
        return detectResult;
    }

    /**
     * Builds the stroke bitmap and scales it so its longer side equals a target size taken from
     * the question view. The target is reduced by a factor of 1.414 for compare questions, or by
     * 20 px otherwise. For example, a target of 100 on a compare question gives 70, and a 400×200
     * bitmap then gets scale min(70/200, 70/400) = 0.175, so it becomes 70×35. The scaled bitmap
     * replaces mHandWrittingBitmap and is shown beside the question.
     */
    private void showUserUserHandwritting() {
        mHandWrittingBitmap = mHandwrittingView.buildBitmap();
        if (mHandWrittingBitmap == null) return;
        Logger.d("showUserUserHandwritting,mHandWrittingBitmap:height=" + mHandWrittingBitmap.getHeight() + ",width=" + mHandWrittingBitmap.getWidth());
        Question question = getCurrentQuestion();
        if (question == null) return;
        int handwrittingBitmapHeight = mQuestionView2.getHandwrittingBitmapHeight(question.content, question.answer);
        Logger.d("handwrittingBitmapHeight=" + handwrittingBitmapHeight);

        if (KousuanHelper.getInstance().isCompareQuestion(question.answer)) {
            handwrittingBitmapHeight = (int) (handwrittingBitmapHeight / 1.414f);
        } else {
            handwrittingBitmapHeight = handwrittingBitmapHeight - 20;
        }
        Matrix matrix1 = new Matrix();
        final float scale1 = Math.min(handwrittingBitmapHeight * 1.0f / mHandWrittingBitmap.getHeight(), handwrittingBitmapHeight * 1.0f / mHandWrittingBitmap.getWidth());
        matrix1.setScale(scale1, scale1);
        Bitmap scaledBitmap = Bitmap.createBitmap(mHandWrittingBitmap, 0, 0, mHandWrittingBitmap.getWidth(), mHandWrittingBitmap.getHeight(), matrix1, true);
        Logger.d("onResourceReady scaledBitmap.width=" + scaledBitmap.getWidth() + ",scaledBitmap.height=" + scaledBitmap.getHeight());
        mHandWrittingBitmap = scaledBitmap;
        mQuestionView2.setQuestion(question.content, question.answer, question.userAnswer, scaledBitmap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Questions load asynchronously, so the countdown resumes here only after they exist; on
        // first start, the GIF callback starts it instead.
        if (!ListUtils.isEmpty(mQuestions)) {
            restartExercise();
        }
    }

    /**
     * Removes only the tick; delayed advances already posted on mHandler still run.
     */
    private void pauseExercise() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeCoster);
        }
    }

    /**
     * Removing first keeps two tick chains from running at once. The tick is posted without delay,
     * so each resume runs a tick at once, which takes one second off the time left.
     */
    private void restartExercise() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeCoster);
            mHandler.post(mTimeCoster);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseExercise();
    }

    /**
     * Gives the writing panel half the screen height.
     */
    private void adjustHandwrittingLayout() {
        ViewGroup.LayoutParams layoutParams = mLlHandWrittingLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ScreenUtil.getScreenHeight() / 2;
            mLlHandWrittingLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Applied once, based on the first question: a compare question gets a fixed 240 dp question
     * area, and any other question gets weight 1 to fill the remaining space.
     */
    private void adjustQuestionLayout(boolean isCompareQuestion) {
        if (mQuestionLayoutAdjusted) return;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVQuestionRoot.getLayoutParams();
        if (lp != null) {
            if (isCompareQuestion) {
                lp.height = ScreenUtil.dp2px(240);
                lp.weight = 0;
                ToastUtil.toastD("240DP");
            } else {
                lp.weight = 1;
                lp.height = 0;
                ToastUtil.toastD("weight = 1");
            }
            mVQuestionRoot.setLayoutParams(lp);
        }
        mQuestionLayoutAdjusted = true;
    }

    private void initExercise() {
        mTvTitle.setText(mChapterName);
    }

    private void initImmersionBar() {
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.layer_color)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.layer_color)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Switches the system bars to white once the ready-go overlay is hidden.
     */
    private void initImmersionBar2() {
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.pure_white)
                .navigationBarColor(R.color.pure_white)
                .init();
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(500)) return;
                showStopExerciseNotice();
            }
        });
        mVCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Skipping breaks the streak, records the question as wrong and advances. During a
        // right-answer pause, nextQuestion returns early, but the question is still recorded.
        mVSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(500)) return;
                if (!mKeyboardInput) {//handwritting mode
                    interruptDetect();
                }
                mRightCount = 0;//斩断连击
                Question question = getCurrentQuestion();
                if (question != null) {
                    KousuanHelper.getInstance().addWrongQuestionId(mCurrentQuestionIndex, question.id);
                }
                nextQuestion();
            }
        });
        mVCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the last question the index equals the list size, so the button then
                // retries saving the result.
                if (mQuestions != null && mCurrentQuestionIndex >= mQuestions.size()) {
                    saveExerciseResult();
                    return;
                }
                if (mInputAnswer.length() == 0) {
                    ToastUtil.toast("请先输入答案!");
                } else {
                    // Right keyboard answers are detected and advanced automatically in
                    // checkUserAnswer, so an answer submitted here is recorded as wrong.
                    mRightCount = 0;//斩断连击
                    Question question = getCurrentQuestion();
                    if (question != null) {
                        KousuanHelper.getInstance().addWrongQuestionId(mCurrentQuestionIndex, question.id);
                    }
                    forceToNextQuestionUncheck();
                }
            }
        });

        // A stroke start cancels pending recognition and drops the preview. A stroke end either
        // runs the deferred timeout or rebuilds the preview and schedules recognition one second
        // later, so writing again within that second restarts the wait.
        mHandwrittingView._setOnDrawListener(new HandWrittingView3.OnDrawListener() {
            @Override
            public void onStartDraw() {
                Logger.d("onStartDraw");
                mInWritting = true;
                //stop detection
                interruptDetect();
                //remove bitmap ref
                mHandWrittingBitmap = null;
            }

            @Override
            public void onEndDraw() {
                Logger.d("onEndDraw");
                mInWritting = false;
                if (mNeedForceFinish) {
                    mNeedForceFinish = false;//reset to false for next time
                    forceFinish();
                } else {
                    interruptDetect();
                    showUserUserHandwritting();
                    pendingDetect();
                }
            }
        });

        // Cancels pending recognition, clears the strokes and removes the preview from the
        // question view.
        mVRewrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interruptDetect();
                cleanUserHandwritting();
                mQuestionView2.cleanHandwritting();
            }
        });

    }

    /**
     * The compare keys are found by the same tags that keyboard_input_rev switches on, so each of
     * "max", "min" and "equal" must exist in the compare layout.
     */
    private void fixInputKeyboardSymbol() {
        TextView max = (TextView) mLlCompareLayout.findViewWithTag("max");
        max.setText(">");
        TextView min = (TextView) mLlCompareLayout.findViewWithTag("min");
        min.setText("<");
        TextView equal = (TextView) mLlCompareLayout.findViewWithTag("equal");
        equal.setText("=");
    }

    private void fetchQuestions() {
        showLoading();
        // Whether the list came from cache is ignored; on failure, only a toast is shown and no
        // question appears.
        KousuanHelper.getInstance().getQuestionList(mChapterId, new OnRequestListener<List<Question>>() {
            @Override
            public void onSuccess(List<Question> object, boolean useCache) {
                initQuestion(object);
                dismissLoading();
            }

            @Override
            public void onFailure(String msg, boolean useCache) {
                ToastUtil.showToast(msg);
                dismissLoading();
            }
        });
    }

    /**
     * @param data 获取到的列表
     */
    private void initQuestion(List<Question> data) {
        // The first question is shown while the ready-go overlay is still up; the countdown starts
        // only when the GIF ends. An empty list goes straight through nextQuestion to quitQustion,
        // which finishes the activity.
        mQuestions = data;
        removeAnswerNotice();
        nextQuestion();
        startCountDownAnimation();
    }

    /**
     * Clears everything on mHandler, hides the overlay after millSec and starts ticking one second
     * later.
     */
    private void realStartExercise(int millSec) {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mTimeCoster, millSec + 1000);//延迟1s
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cleanCountDownAnimation();//clean count down animation
                }
            }, millSec);

        }
    }

    /**
     * Clears everything on mHandler, hides the overlay at once and runs the first tick after one
     * second.
     */
    private void realStartExercise() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mTimeCoster, 1000);
            cleanCountDownAnimation();
        }
    }


    private void cleanCountDownAnimation() {
        mVCountDown.setVisibility(View.GONE);
        initImmersionBar2();
    }

    /**
     * Memory and disk caching are skipped, so each call gets a fresh GIF drawable. The drawable
     * plays once, and its end callback unregisters itself, starts the countdown and re-enables
     * back presses. A failed load starts nothing here.
     */
    private void startCountDownAnimation() {
        Glide.with(this)
                .asGif()
                .load(R.drawable.img_arithmetic_exercise_ready_go)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListenerAdapter<Integer, GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Integer model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (resource != null) {
                            resource.setLoopCount(1);
                            disable_backpress = true;
                            resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    resource.unregisterAnimationCallback(this);
                                    realStartExercise();//倒计时 count down
                                    disable_backpress = false;
                                }
                            });

                        }
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, Integer model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(mIvCountDown);
    }

    /**
     * Stores the keyboard buffer as the user answer without judging it. It returns early during a
     * right-answer pause; otherwise it reopens handwriting and advances. The commit button and
     * mForceToNextQuestion call it.
     */
    private void forceToNextQuestionUncheck() {
        saveAnswer(mInputAnswer.toString());
        removeAnswerNotice();
        if (!mQuestionChangeable) {
            return;
        }
        if (!mKeyboardInput) {
            mHandwrittingView.drawable(true);//切换，变成可写状态
        }
        nextQuestion();
    }

    /**
     * Walks from the object's class up to, but not including, Object, returning the first declared
     * field with that name, read through reflection. It returns null for a null object, an empty
     * name or no match.
     */
    private static Object getValue(Object o, String fieldName) throws Exception {
        if (o == null) return null;
        if (TextUtils.isEmpty(fieldName)) return null;
        Class clazz = o.getClass();
        while (clazz != Object.class) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(o);
            } catch (Exception e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Keyboard path after each key: store the buffer, redraw the answer in the question view, hide
     * the previous notice, then judge.
     */
    private void onUserInputCompleted() {
        String answer = mInputAnswer.toString();
        saveAnswer(answer);
        mQuestionView.onUserAnswerChanged(answer);
        removeAnswerNotice();

        checkUserAnswer();
    }

    /**
     * Judges only once the input is as long as the answer. For example, with answer "12", "1" is
     * not judged, "12" is right and "13" is wrong.
     */
    private void checkUserAnswer() {
        Question question = getCurrentQuestion();
        if (question == null) return;
        int size = question.answer.length();
        if (question.userAnswer == null || size != question.userAnswer.length())
            return;
        if (question != null && TextUtils.equals(question.userAnswer, question.answer)) {
            answerIsRight();
        } else {
            answerIsError();
        }
    }

    /**
     * Colors the answer, keeps the handwriting picture, locks handwriting and advances after 500
     * ms. The lock flag is set after posting, but the posted task runs on this same thread only
     * after this method returns, so it always sees false first and then unlocks before calling
     * nextQuestion.
     */
    private void answerIsRight() {
        if (mTvAnswer != null) {
            mTvAnswer.setTextColor(mTextColor);
        }
        Question question = getCurrentQuestion();
        if (question != null) {//收藏手写
            KousuanHelper.getInstance().saveHandwrittingPic(question.id, mHandWrittingBitmap);
        }
        if (!mKeyboardInput) {
            mHandwrittingView.drawable(false);//切换，变成不可写状态
            cleanUserHandwritting();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mQuestionChangeable = true;
                nextQuestion();
            }
        }, 500);
        mQuestionChangeable = false;//can't change
        mRightCount++;
        mWrongCount = 0;
        showAnswerNotice(true);
        play();
    }

    /**
     * A wrong keyboard answer is wiped after one second so the user can retype; a wrong
     * handwritten answer is handled in checkIfNeedSkipCurrentQuestion.
     */
    private void answerIsError() {
        if (mTvAnswer != null) {
            mTvAnswer.setTextColor(mTextColor2);
        }
        showAnswerNotice(false);
        mRightCount = 0;
        mWrongCount++;
        if (mKeyboardInput) {
            cleanUserInputAnswerTask();
        }
        checkIfNeedSkipCurrentQuestion();
    }

    /**
     * First miss: handwriting is cleared and locked for 500 ms. Second miss: the question is
     * recorded as wrong and advanced after 500 ms. The keyboard clear task is cancelled first so
     * it cannot fire onUserInputCompleted against the next question.
     */
    private void checkIfNeedSkipCurrentQuestion() {
        if (mWrongCount >= 2) {
            if (mKeyboardInput) {
                interruptCleanUserInputAnswerTask();
            }
            Question question = getCurrentQuestion();
            if (question != null) {
                KousuanHelper.getInstance().addWrongQuestionId(mCurrentQuestionIndex, question.id);
            }
            if (mHandler != null) {
                if (!mKeyboardInput) {
                    mHandwrittingView.drawable(false);
                }
                mHandler.postDelayed(mForceToNextQuestion, 500);
            }
        } else {
            if (!mKeyboardInput) {//handwritting mode
                mHandwrittingView.drawable(false);
                cleanUserHandwritting();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHandwrittingView.drawable(true);
                    }
                }, 500);

            }
        }
    }

    private void saveAnswer(String answer) {
        Question question = getCurrentQuestion();
        if (question != null) {
            question.userAnswer = answer;
        }
    }

    /**
     * Returns null before the list loads, before the first nextQuestion, and after the last
     * question.
     */
    private Question getCurrentQuestion() {
        if (mQuestions == null || mCurrentQuestionIndex < 0 || mCurrentQuestionIndex >= mQuestions.size()) {
            return null;
        } else {
            return mQuestions.get(mCurrentQuestionIndex);
        }
    }

    @Override
    public void onBackPressed() {
        // Ignored while the ready-go GIF plays, and for taps repeated within 500 ms.
        if (disable_backpress) return;
        if (FastClickChecker.check(500)) return;
        showStopExerciseNotice();
    }

    /**
     * Shows a non-cancelable dialog and pauses the countdown while it is open. The view with the
     * ..._tv_delete id resumes the countdown, and the view with the ..._tv_cancel id finishes the
     * activity.
     */
    private void showStopExerciseNotice() {
        DialogFactory
                .custom()
                .layout(R.layout.dialog_arithmetic_exercise_exit_exercise_notice)
                .addListener(R.id.dialog_arithmetic_exercise_record_delete_record_tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        restartExercise();
                    }
                })
                .addListener(R.id.dialog_arithmetic_exercise_record_delete_record_tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .cancelable(false)
                .show(this);
        pauseExercise();
    }

    /**
     * The timeout arrived mid-stroke: the tick stops now, and onEndDraw completes the finish when
     * the stroke ends.
     */
    private void pendingForceFinish() {
        mNeedForceFinish = true;
        mFinished = true;//force
        mTvTimeLimit.setText("时间到!");
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeCoster);
        }
    }

    private void forceFinish() {
        mFinished = true;//force
        mTvTimeLimit.setText("时间到!");
        // Locks writing and cancels recognition so no late result can judge the question after the
        // drill ended.
        mHandwrittingView.drawable(false);
        interruptDetect();
        // Unless it was just answered right, the current question's answer is cleared and
        // recorded as wrong before the result is saved.
        if (mQuestionChangeable) {
            saveAnswer(null);
        }
        // Also drops a pending right-answer advance or forced skip, so nextQuestion cannot run
        // after saving begins.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        Question question = getCurrentQuestion();
        if (question != null && mQuestionChangeable) {
            KousuanHelper.getInstance().addWrongQuestionId(mCurrentQuestionIndex, question.id);
        }
        saveExerciseResult();
        mVSkip.setVisibility(View.GONE);
    }

    private void removeAnswerNotice() {
        mIvAnswerError.setVisibility(View.GONE);
    }

    /**
     * Picks the praise image from the streak: 1 to 10 each have their own image, 11–19 use the 10p
     * image, 20–29 use 20p, and so on up to 90 and above. For example, a streak of 25 shows
     * right20p. A wrong answer shows the error image, and resId 0 leaves the view unchanged.
     */
    private void showAnswerNotice(boolean isRight) {
        int resId = 0;
        if (isRight) {
            //use mRightCount to calculate
            if (mRightCount >= 90) {
                resId = R.drawable.img_arithmetic_exercise_right90p;
            } else if (mRightCount >= 80) {
                resId = R.drawable.img_arithmetic_exercise_right80p;
            } else if (mRightCount >= 70) {
                resId = R.drawable.img_arithmetic_exercise_right70p;
            } else if (mRightCount >= 60) {
                resId = R.drawable.img_arithmetic_exercise_right60p;
            } else if (mRightCount >= 50) {
                resId = R.drawable.img_arithmetic_exercise_right50p;
            } else if (mRightCount >= 40) {
                resId = R.drawable.img_arithmetic_exercise_right40p;
            } else if (mRightCount >= 30) {
                resId = R.drawable.img_arithmetic_exercise_right30p;
            } else if (mRightCount >= 20) {
                resId = R.drawable.img_arithmetic_exercise_right20p;
            } else if (mRightCount > 10) {
                resId = R.drawable.img_arithmetic_exercise_right10p;
            } else {
                switch (mRightCount) {
                    case 1:
                        resId = R.drawable.img_arithmetic_exercise_right;
                        break;
                    case 2:
                        resId = R.drawable.img_arithmetic_exercise_right2;
                        break;
                    case 3:
                        resId = R.drawable.img_arithmetic_exercise_right3;
                        break;
                    case 4:
                        resId = R.drawable.img_arithmetic_exercise_right4;
                        break;
                    case 5:
                        resId = R.drawable.img_arithmetic_exercise_right5;
                        break;
                    case 6:
                        resId = R.drawable.img_arithmetic_exercise_right6;
                        break;
                    case 7:
                        resId = R.drawable.img_arithmetic_exercise_right7;
                        break;
                    case 8:
                        resId = R.drawable.img_arithmetic_exercise_right8;
                        break;
                    case 9:
                        resId = R.drawable.img_arithmetic_exercise_right9;
                        break;
                    case 10:
                        resId = R.drawable.img_arithmetic_exercise_right10;
                        break;
                    default:
                        resId = 0;
                }
            }
        } else {
            resId = R.drawable.img_arithmetic_exercise_error;
        }
        if (resId != 0) {
            mIvAnswerError.setImageResource(resId);
            mIvAnswerError.setVisibility(View.VISIBLE);
        }
    }

    private void nextQuestion() {
        // These cancellations happen even if the early return below follows.
        if (mHandler != null) {
            mHandler.removeCallbacks(mForceToNextQuestion);
        }
        if (!mKeyboardInput) {
            interruptDetect();
        }
        // During a right-answer pause, the posted task calls this again once the flag is reset.
        if (!mQuestionChangeable) {
            return;
        }
        mWrongCount = 0;
        removeAnswerNotice();
        if (mKeyboardInput) {
            interruptCleanUserInputAnswerTask();
        } else {
            cleanUserHandwritting();
            //恢复可以手写状态
            if (!mKeyboardInput) {
                mHandwrittingView.drawable(true);
            }
        }
        mCurrentQuestionIndex++;
        Question question = null;
        if (mQuestions != null && mCurrentQuestionIndex < mQuestions.size()) {
            question = mQuestions.get(mCurrentQuestionIndex);
        }
        // Past the last question: mFinished makes the queued tick stop, and the result is saved.
        if (question == null) {//finish
            mFinished = true;
            quitQustion();
            return;
        }
        initQuestion(question);
        reset();
        initAnswerInputLayout(question);
    }

    /**
     * Shows the question in whichever view matches the input mode.
     */
    private void initQuestion(Question question) {
        if (mKeyboardInput) {
            mQuestionView.reset();
            mQuestionView.setQuestion(question.content, question.answer);
        } else {
            mQuestionView2.reset();
            mQuestionView2.setQuestion(question.content, question.answer);
        }
    }

    /**
     * Locks input and shows loading. The picture is built once (keyboard or handwriting grid);
     * later calls upload the cached bitmap directly.
     */
    private void saveExerciseResult() {
        disableInputBeforePost();
        showLoading();
        if (mResultBitmap == null) {
            if (mKeyboardInput) {
                createExerciseResultPicture();
            } else {
                createExerciseResultPicture2();
            }
        } else {
            saveResult(mResultBitmap);
        }
    }

    /**
     * The right count is total minus wrong, and the date is in seconds. Finishing keeps the back
     * button from returning to a completed drill.
     */
    private void toExerciseResultPage() {
        Intent intent = new Intent(this, ArithmeticExerciseResultActivity.class);
        intent.putExtra("from", "from_exercise");
        intent.putExtra("result_chapter_name", mChapterName);
        intent.putExtra("result_chapter_id", mChapterId);

        intent.putExtra("result_id", this.mResultRecordId);
        intent.putExtra("result_use_time", this.mResultUsetime);
        intent.putExtra("result_total_count", this.mResultTimuCount);
        intent.putExtra("result_right_count", this.mResultTimuCount - mResultWrongTimuCount);
        intent.putExtra("result_img_url", this.mResultImageUrl);
        intent.putExtra("result_exercise_date", System.currentTimeMillis() / 1000);

        startActivity(intent);
        finish();
    }

    /**
     * An empty or missing list cannot produce a result, so the activity closes.
     */
    private void quitQustion() {
        if (ListUtils.isEmpty(mQuestions)) {
            ToastUtil.showToast("出现异常!");
            finish();
            return;
        }
        saveExerciseResult();
    }

    /**
     * Decides for each question whether it fits in one grid column. The answer is substituted for
     * the placeholder, the text is measured, and 2 spans are used when padding plus width exceeds
     * half of mQuestionLayoutWidth. For example, "3+5=\square" with answer "8" is measured as
     * "3+5=8". Content with neither placeholder is measured unchanged.
     */
    private void calculateLines(List<Question> questions) {
        mSpanSizes.clear();
        if (fakeQuestionView == null) {
            fakeQuestionView = new QuestionView(this);
        }
        fakeQuestionView.min();
        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            String content = question.content;
            String text = content.replace(PH, question.answer);
            if (TextUtils.equals(content, text)) {//try again
                text = content.replace(PH2, question.answer);
            }
            float width = fakeQuestionView.getWidth(text, question.answer);
            int line = 1;
            if (mPadding + width > mQuestionLayoutWidth / 2F) {
                line = 2;
            }
            mSpanSizes.add(line);

            Logger.d("calculateLines，question=" + content + ",width=" + width + ",line=" + line);
        }
    }

    /**
     * Same measurement as calculateLines, using the handwriting question view.
     */
    private void calculateLines2(List<Question> questions) {
        mSpanSizes.clear();
        if (fakeQuestionView2 == null) {
            fakeQuestionView2 = new HandwrittingQuestionView(this);
        }
        fakeQuestionView2.min();
        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            String content = question.content;
            String text = content.replace(PH, question.answer);
            if (TextUtils.equals(content, text)) {//try again
                text = content.replace(PH2, question.answer);
            }
            float width = fakeQuestionView2.getWidth(text, question.answer);
            int line = 1;
            if (mPadding + width > mQuestionLayoutWidth / 2F) {
                line = 2;
            }
            mSpanSizes.add(line);

            Logger.d("calculateLines，question=" + content + ",width=" + width + ",line=" + line);
        }
    }

    /**
     * Fills the share layout's grid with the right questions, at most 30. mSpanSizes is computed
     * from the same capped list, so index i of the adapter and the lookup refer to the same
     * question. The capture is posted so it runs after the grid has been laid out.
     */
    private void createExerciseResultPicture() {
        View contentView = findViewById(R.id.arithmetic_exercise_v_share_layout);
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.layout_share_arithmetic_exercise_rv);
        TextView textView = contentView.findViewById(R.id.layout_share_arithmetic_exercise_tv_question_size_notice);
        mShareResultAdapter = new ShareResultAdapter();
        if (mQuestionsForSave == null) {
            mQuestionsForSave = new ArrayList<>();
        } else {
            mQuestionsForSave.clear();
        }
        for (Question question : mQuestions) {//only right questions for save
            if (question.right()) {//right question save
                mQuestionsForSave.add(question);
            }
        }
        if (mQuestionsForSave.size() > 30) {//higher than 30 questions
            mQuestionsForSave = ListUtils.subList(mQuestionsForSave, 0, 30);
            textView.setText("最多展示30道题");
            textView.setVisibility(View.VISIBLE);
        }
        mShareResultAdapter.setDatas(mQuestionsForSave);
        calculateLines(mQuestionsForSave);
        mShareResultAdapter.setSpanSizes(mSpanSizes);
        GridLayoutManager glm = new GridLayoutManager(this, 2);//2 x N
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mSpanSizes.get(position);
            }
        });
        rv.setLayoutManager(glm);
        rv.setAdapter(mShareResultAdapter);
        contentView.post(new Runnable() {
            @Override
            public void run() {
                mResultBitmap = saveExerciseResultBitmap(contentView);
                saveResult(mResultBitmap);
            }
        });
    }

    /**
     * Handwriting counterpart of createExerciseResultPicture, using ShareResultAdapter2 and
     * calculateLines2.
     */
    private void createExerciseResultPicture2() {
        View contentView = findViewById(R.id.arithmetic_exercise_v_share_layout);
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.layout_share_arithmetic_exercise_rv);
        TextView textView = contentView.findViewById(R.id.layout_share_arithmetic_exercise_tv_question_size_notice);
        mShareResultAdapter2 = new ShareResultAdapter2();
        if (mQuestionsForSave == null) {
            mQuestionsForSave = new ArrayList<>();
        } else {
            mQuestionsForSave.clear();
        }
        for (Question question : mQuestions) {//only right questions for save
            if (question.right()) {//right question save
                mQuestionsForSave.add(question);
            }
        }
        if (mQuestionsForSave.size() > 30) {//higher than 30 questions
            mQuestionsForSave = ListUtils.subList(mQuestionsForSave, 0, 30);
            textView.setText("最多展示30道题");
            textView.setVisibility(View.VISIBLE);
        }
        mShareResultAdapter2.setDatas(mQuestionsForSave);
        calculateLines2(mQuestionsForSave);
        mShareResultAdapter2.setSpanSizes(mSpanSizes);
        GridLayoutManager glm = new GridLayoutManager(this, 2);//2 x N
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mSpanSizes.get(position);
            }
        });
        rv.setLayoutManager(glm);
        rv.setAdapter(mShareResultAdapter2);
        contentView.post(new Runnable() {
            @Override
            public void run() {
                mResultBitmap = saveExerciseResultBitmap(contentView);
                saveResult(mResultBitmap);
            }

        });
    }

    /**
     * Stops skipping, writing and rewriting while the result is being posted.
     */
    private void disableInputBeforePost() {
        mVSkip.setVisibility(View.INVISIBLE);
        mHandwrittingView.setEnabled(false);
        mVRewrite.setVisibility(View.INVISIBLE);
    }

    /**
     * save result picture
     */
    private void saveResult(Bitmap bitmap) {
        // A failed capture ends here with a toast; nothing is uploaded.
        if (bitmap == null) {
            dismissLoading();
            ToastUtil.toast("保存练习结果失败!");
            return;
        }
        byte[] bytes = BitmapUtils.bitmap2Bytes(bitmap);

        // Sent as multipart field "fileList" with file name img.jpg and type image/jpeg.
        MultipartBody.Part requestBodyPart = MultipartBody.Part.createFormData(
                "fileList",
                "img.jpg",
                RequestBody.create(
                        MediaType.parse("image/jpeg"), // 文件类型
                        bytes
                ));

        // Uploads the picture, then uses the returned URL to save the drill record. The network
        // work runs on the IO scheduler and the callbacks on the main thread. On success the
        // record id is kept if it is a String and the result page opens; on failure a toast is
        // shown and loading is dismissed.
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .uploadImageWithFullUrl(requestBodyPart, "arithmetic_exercise", 0)
                .flatMap(new FunctionAdapter<NewApiBaseEntity<String>, Observable<NewApiBaseEntity<Object>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<Object>> call(NewApiBaseEntity<String> data) {
                        // A null response turns into an error, so the record is not saved.
                        if (data == null) {
                            mResultImageUrl = null;
                            return Observable.error(new Exception("口算结果上传失败!"));
                        } else {
                            String url = data.getResult();
                            mResultImageUrl = url;
                            // The right count covers every right question, not only the 30 in the
                            // picture. The total is the wrong count plus this value.
                            int right_count = 0;//正确数目
                            if (mQuestions != null) {
                                for (Question question : mQuestions) {
                                    if (question.right()) {
                                        right_count++;
                                    }
                                }
                            }
                            mResultWrongTimuCount = KousuanHelper.getInstance().getWrongQuestionCount();
                            mResultTimuCount = mResultWrongTimuCount + right_count;//题目数量
                            String wrongQuestionIds = KousuanHelper.getInstance().getWrongQuestionIds();//题目id 多个id用逗号隔开
                            // Example: 45 seconds left gives 120 − 45 = 75 seconds used; a timeout
                            // gives 120.
                            int use_time;//用时秒
                            if (mTimeLimit <= 0) {
                                use_time = 120;
                            } else {
                                use_time = 120 - mTimeLimit;
                            }
                            mResultUsetime = use_time;

                            return HttpManagerNew.getInstance().getHttpService()
                                    .saveKousuanExerciseRecord(mResultTimuCount, wrongQuestionIds, mChapterId, mResultUsetime, url);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("提交失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                        dismissLoading();
                        saveResultError();
                    }

                    @Override
                    protected void success(Object o) {
                        ToastUtil.toast("提交成功!");
                        if (o instanceof String) {
                            mResultRecordId = (String) o;
                        }
                        toExerciseResultPage();
                        dismissLoading();
                    }
                });
    }

    private void saveResultError() {

    }

    /**
     * reset leaves the player idle, so every play call below must set a data source and prepare
     * before starting.
     */
    private void initMediaPlayer() {
        mMediaPlayer = MediaPlayer.create(this, R.raw.arithmetic_answer_is_right);
        mMediaPlayer.reset();
    }

    /**
     * With no player, create() returns one ready to start. Otherwise the existing player is reset
     * and given the raw resource's descriptor, using offset and length when the declared length is
     * known. The descriptor is closed once the source is set, and the player is prepared
     * synchronously. Every Throwable is swallowed, so a sound failure cannot interrupt the drill.
     */
    private void play(int resId) {
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(this, resId);
            } else {
                mMediaPlayer.reset();
                AssetFileDescriptor afd = MyApp.getAppContext().getResources()
                        .openRawResourceFd(resId);
                if (afd == null) {
                    return;
                }

                if (afd.getDeclaredLength() < 0) {
                    mMediaPlayer.setDataSource(afd.getFileDescriptor());
                } else {
                    mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                            afd.getStartOffset(), afd.getDeclaredLength());
                }

                afd.close();
                mMediaPlayer.prepare();
            }
            mMediaPlayer.start();
        } catch (Throwable e) {
        }
    }

    /**
     * Same sequence as play(int) with the right-answer sound; answerIsRight calls it.
     */
    private void play() {
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(this, R.raw.arithmetic_answer_is_right);
            } else {
                mMediaPlayer.reset();
                AssetFileDescriptor afd = MyApp.getAppContext().getResources()
                        .openRawResourceFd(R.raw.arithmetic_answer_is_right);
                if (afd == null) {
                    return;
                }

                if (afd.getDeclaredLength() < 0) {
                    mMediaPlayer.setDataSource(afd.getFileDescriptor());
                } else {
                    mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                            afd.getStartOffset(), afd.getDeclaredLength());
                }

                afd.close();
                mMediaPlayer.prepare();
            }
            mMediaPlayer.start();
        } catch (Throwable e) {
        }
    }

    /**
     * Same sequence as play(int), choosing the true or error sound from the flag.
     */
    private void play(boolean is_answer_right) {
        int resId = 0;
        if (is_answer_right) {
            resId = R.raw.answer_true;
        } else {
            resId = R.raw.answer_error;
        }
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(this, resId);
            } else {
                mMediaPlayer.reset();
                AssetFileDescriptor afd = MyApp.getAppContext().getResources()
                        .openRawResourceFd(resId);

                if (afd == null) {
                    return;
                }

                if (afd.getDeclaredLength() < 0) {
                    mMediaPlayer.setDataSource(afd.getFileDescriptor());
                } else {
                    mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                            afd.getStartOffset(), afd.getDeclaredLength());
                }

                afd.close();
                mMediaPlayer.prepare();
            }
            mMediaPlayer.start();
        } catch (Throwable e) {
        }
    }


    /**
     * Draws the view into an ARGB_4444 bitmap of its current size. A view not yet laid out has
     * size zero, which makes createBitmap throw; that is caught, and null is returned, which
     * saveResult reports as a failure.
     */
    private Bitmap saveExerciseResultBitmap(View contentView) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(contentView.getWidth(), contentView
                    .getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);

            Logger.d("contentView width = " + contentView.getWidth());
            Logger.d("contentView height = " + contentView.getHeight());

            contentView.draw(canvas);
            return bitmap;
        } catch (Throwable throwable) {
            Logger.d("mIvShare click error:" + ExceptionUtil.getMessageFromExceptionSafely(throwable));
            return null;
        }
    }

    /**
     * Reuses one dialog, showing it again only if it is hidden.
     */
    private void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2().message("请稍后").show(this);
        } else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Wipes the keyboard buffer one second later; interruptCleanUserInputAnswerTask cancels it.
     */
    private void cleanUserInputAnswerTask() {
        if (mHandler != null) {
            mHandler.postDelayed(mCleanUserInputAnswerTask, 1000);
        }
    }

    private void cleanUserHandwritting() {
        mHandwrittingView.clear();
    }

    private void interruptCleanUserInputAnswerTask() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mCleanUserInputAnswerTask);
        }
    }

    private void dismissLoading() {
        DialogFactory.dismiss(mLoadingDialog);
    }


    /**
     * Public with a single View parameter, the signature Android requires for an android:onClick
     * handler in a layout.
     */
    public void keyboard_input(View view) {
        keyboard_input_rev(view);
    }

    /**
     * Handles a key by its string tag: digits and "." append, "max", "min" and "equal" append a
     * symbol, and either delete tag clears the whole buffer. Each change is judged at once. For
     * example, with answer "15", pressing "1" then "5" judges "15" as right, and a third digit is
     * ignored. Commit is enabled only when the buffer is as long as the answer.
     */
    private void keyboard_input_rev(View view) {
        Object tag = view.getTag();
        if (tag instanceof String) {
            Question question = getCurrentQuestion();
            if (question == null) return;
            int size = question.answer.length();
            if (mInputAnswer.length() >= size) {//超过了输入，不可以继续输入
                if (!((String) tag).contains("delete")) {//不允许输入
                    return;
                }
            }
            String s = (String) tag;
            switch (s) {
                case "0":
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                case "6":
                case "7":
                case "8":
                case "9":
                case ".":
                    mInputAnswer.append(s);
                    onUserInputCompleted();
                    break;
                case "max":
                    mInputAnswer.append(">");
                    onUserInputCompleted();

                    break;
                case "min":
                    mInputAnswer.append("<");
                    onUserInputCompleted();
                    break;
                case "equal":
                    mInputAnswer.append("=");
                    onUserInputCompleted();
                    break;
                case "delete1":
                case "delete2":
                    mInputAnswer.setLength(0);
                    onUserInputCompleted();
                    break;
                default:
                    break;
            }
            mVCommit.setEnabled(mInputAnswer.length() < size ? false : true);
        }
    }

    /**
     * Clears the keyboard buffer and disables commit for a new question; handwriting mode has no
     * buffer to reset.
     */
    private void reset() {
        if (!mKeyboardInput) return;
        mInputAnswer.setLength(0);
        mVCommit.setEnabled(false);
    }

    /**
     * In keyboard mode, each question picks the compare pad or the number pad from its answer. In
     * handwriting mode, the panel is sized and shown only once.
     */
    private void initAnswerInputLayout(Question question) {
        if (this.mKeyboardInput) {
            mLlHandWrittingLayout.setVisibility(View.GONE);
            mLlKeyboardLayout.setVisibility(View.VISIBLE);
            String answer = question.answer;
            boolean isCompareQuestion = KousuanHelper.getInstance().isCompareQuestion(answer);
            if (isCompareQuestion) {//is compare string
                mLlNumberLayout.setVisibility(View.GONE);
                mLlCompareLayout.setVisibility(View.VISIBLE);
            } else {//is number string
                mLlNumberLayout.setVisibility(View.VISIBLE);
                mLlCompareLayout.setVisibility(View.GONE);
            }

            adjustQuestionLayout(isCompareQuestion);

        } else if (!mHandWrittingLayoutAdjusted) {
            adjustHandwrittingLayout();
            mLlKeyboardLayout.setVisibility(View.GONE);
            mLlHandWrittingLayout.setVisibility(View.VISIBLE);
            mHandWrittingLayoutAdjusted = true;
        }
    }

    /**
     * Clears pending tasks and sets both handlers to null, so guarded posts after destruction are
     * skipped, then releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mDetectionHandler != null) {
            mDetectionHandler.removeCallbacksAndMessages(null);
            mDetectionHandler = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
