/*
 * Runs one mental-arithmetic drill screen. It builds a question generator from the
 * "arithmetic_type" extra and fills mQuestionList either from that generator or from a JSON list
 * in the "skipped_questions" extra, then shows the questions one at a time with an on-screen digit
 * keypad. Each tapped digit goes through numberInput, flushInputAnswer and autoCheckAnswer, which
 * marks wrong digits or, on a match, waits 500 ms and calls next() to advance. Normal mode runs a
 * count-up timer; time mode runs a countdown and refills the list whenever it runs out. Reaching
 * the end of the list, or the end of the countdown in time mode, computes a percentage score,
 * saves it through ArithmeticResultInfoProvider and shows a completion dialog that can restart
 * this activity. Shared state such as mCurrentIndex, mCurrentQuestion and the mChanging guard ties
 * these paths together, and every delay and timer is posted on mHandler, which onDestroy passes to
 * HandlerHelper.clear.
 */
package com.fenledex.jj.other.arithmetic;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.draravik.utils.HandlerHelper;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.other.arithmetic.generator.ArithmeticGenerator;
import com.fenledex.jj.other.arithmetic.generator.ArithmeticGeneratorFactory;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.ObservableOnSubscribeAdapter;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.kt.utils.AudioManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ArithmeticActivity extends BaseActivityAdapter {
    @BindView(R.id.arithmetic_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.arithmetic_tv_title)
    TextView mTvTitle;
    @BindView(R.id.arithmetic_ll_timecost)
    View mVLlTimeCost;
    @BindView(R.id.arithmetic_tv_timecost)
    TextView mTvTimeCost;
    @BindView(R.id.arithmetic_ll_timelimit)
    LinearLayout mLlTimeLimit;
    @BindView(R.id.arithmetic_tv_timelimit)
    TextView mTvTimeLimit;
    @BindView(R.id.arithmetic_tv_questionIndex)
    TextView mTvQuestionIndex;
    @BindView(R.id.arithmetic_tv_question)
    TextView mTvQuestion;
    @BindView(R.id.arithmetic_rl_question)
    View mRlQuestion;
    @BindView(R.id.arithmetic_cv_answer_root)
    View mCvAnswerRoot;
    @BindView(R.id.arithmetic_rv_answer_list)
    RecyclerView mRvAnswerList;
    @BindView(R.id.arithmetic_tv_input_answer)
    TextView mTvInputAnswer;
    @BindView(R.id.arithmetic_ll_answer_voice)
    RelativeLayout mLlVoiceRoot;
    @BindView(R.id.arithmetic_tv_answer_voice_result)
    TextView mTvVoiceResult;
    @BindView(R.id.arithmetic_tv_answer_voice_start)
    FloatingActionButton mTvVoiceStart;
    @BindView(R.id.arithmetic_tv_answer_is_right)
    TextView mTvAnswerIsRight;
    @BindView(R.id.arithmetic_tv_answer_is_wrong)
    TextView mTvAnswerIsWrong;

    /**
     * Set only in generateArithmeticQuestion from config.answerType, which is forced to 0 just
     * before, so it stays false and the keypad path is taken.
     */
    private boolean mVoiceToAnswer;
    private View mCompleteContentView;
    private AlertDialog mCompleteDialog;
    private ArithmeticAnswerAdapter mAdapter;
    private int mArithmeticType;
    private static final int MODE_NORMAL = 1;
    private static final int MODE_TIME = 2;
    /**
     * Index of the question on screen; -1 until the first next() call, which increments it before
     * reading the list.
     */
    private int mCurrentIndex = -1;
    /**
     * Read from the "limit" extra and only passed on unchanged to each new ArithmeticActivity this
     * screen starts.
     */
    private boolean limit;

    /**
     * Seconds left on the countdown; defaults to 6 and is overwritten from the config in
     * generateArithmeticQuestion.
     */
    private int mLimitTime = 6;
    /**
     * Set when synchronous generation returns nothing, so initViews does not start the quiz behind
     * the failure dialog.
     */
    private boolean errorAppear;
    /**
     * Switched to MODE_TIME when config.timeMode is set, but forced back to MODE_NORMAL for a
     * skipped-question session.
     */
    private int MODE = MODE_NORMAL;
    private static int mRight = Color.parseColor("#E91E63");
    private static int mWrong = Color.parseColor("#FCBE1F");
    /**
     * Questions in play order; skip() moves items to the end and next() may swap a later item for
     * a retry copy, so order changes during the drill.
     */
    private List<ArithmeticAnswerItem2> mQuestionList;
    /**
     * Collects questions answered wrongly through commitInput, evaluateVoiceAnswer or a
     * per-question timeout.
     */
    private List<ArithmeticAnswerItem2> mWrongList;
    /**
     * Read when counting skipped questions for the score and when building the skipped-question
     * session.
     */
    private List<ArithmeticAnswerItem2> mSkipList;
    /**
     * Reused across answers by play(); released in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Carries the timers, the answer-transition delays and the auto-rollback delay, so one clear
     * in onDestroy stops them all.
     */
    private Handler mHandler = new Handler();
    /**
     * Loaded from the "arithmetic_auto_rollback" preference; when true, a wrong last digit is
     * undone automatically after 500 ms.
     */
    private boolean autoRollback = false;
    /**
     * Loaded from the "arithmetic_clean_all" preference; chooses whether auto-rollback clears the
     * whole input or only the last digit.
     */
    private boolean cleanAll = false;
    /**
     * Holds the operator description used as the screen title.
     */
    private String method = "";

    private ArithmeticGenerator mArithmeticGenerator;
    private KeyboardAdapter mKeyboardAdapter;
    /**
     * Keypad labels in display order; the click handler in initChooseTypeAnswer dispatches by
     * position, so this order must match it.
     */
    private List<String> mKeyboardNames = new ArrayList<>();
    private int mWrongTextColor = Color.parseColor("#FFFE5656");
    private int mRightTextColor = Color.parseColor("#FF0BC3F2");
    /**
     * True while an auto-rollback is pending; keypad taps are ignored until it runs so no digit
     * lands before the undo.
     */
    private boolean isRunningRollback = false;
    /**
     * Digits typed for the current question; an empty buffer is shown as "?".
     */
    private StringBuffer mSbInput = new StringBuffer();



    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.arithmetic_toolbar_iv_back);
        mTvTitle = (TextView) findViewById(R.id.arithmetic_tv_title);
        mVLlTimeCost = findViewById(R.id.arithmetic_ll_timecost);
        mTvTimeCost = (TextView) findViewById(R.id.arithmetic_tv_timecost);
        mLlTimeLimit = (LinearLayout) findViewById(R.id.arithmetic_ll_timelimit);
        mTvTimeLimit = (TextView) findViewById(R.id.arithmetic_tv_timelimit);
        mTvQuestionIndex = (TextView) findViewById(R.id.arithmetic_tv_questionIndex);
        mTvQuestion = (TextView) findViewById(R.id.arithmetic_tv_question);
        mRlQuestion = findViewById(R.id.arithmetic_rl_question);
        mCvAnswerRoot = findViewById(R.id.arithmetic_cv_answer_root);
        mRvAnswerList = (RecyclerView) findViewById(R.id.arithmetic_rv_answer_list);
        mTvInputAnswer = (TextView) findViewById(R.id.arithmetic_tv_input_answer);
        mLlVoiceRoot = (RelativeLayout) findViewById(R.id.arithmetic_ll_answer_voice);
        mTvVoiceResult = (TextView) findViewById(R.id.arithmetic_tv_answer_voice_result);
        mTvVoiceStart = (FloatingActionButton) findViewById(R.id.arithmetic_tv_answer_voice_start);
        mTvAnswerIsRight = (TextView) findViewById(R.id.arithmetic_tv_answer_is_right);
        mTvAnswerIsWrong = (TextView) findViewById(R.id.arithmetic_tv_answer_is_wrong);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_arithmetic;
    }

    /**
     * initData runs first because it reads the intent and builds the question list; the
     * preferences are loaded last, before any digit can be typed.
     */
    @Override
    protected void initView() {
        initData();
        initCommon();
        initAutoRollbackState();
    }

    private void initAutoRollbackState() {
        autoRollback = (boolean) SpUtil.get(this, "arithmetic_auto_rollback", false);
        cleanAll = (boolean) SpUtil.get(this, "arithmetic_clean_all", false);
    }

    private void initCommon() {
        AudioManager INSTANCE = AudioManager.INSTANCE;

        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        method = ArithmeticOperator.operator2Desc(mArithmeticType);
        mTvTitle.setText(method);
    }


    /**
     * Plays the right or wrong sound. The first call creates the player from the raw resource;
     * later calls reset it and load the resource through a file descriptor, then prepare
     * synchronously. Any failure is swallowed, so a missing sound never interrupts the drill.
     */
    private void play(boolean isRight) {
        int raw = isRight ? R.raw.answer_true : R.raw.answer_error;
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(this, raw);
            } else {
                mMediaPlayer.reset();
                AssetFileDescriptor afd = MyApp.getAppContext().getResources().openRawResourceFd(raw);
                if (afd == null) {
                    return;
                } else {
                    // A negative declared length means the length is unknown, so the whole
                    // descriptor is handed to the player instead of an offset and length.
                    if (afd.getDeclaredLength() < 0) {
                        mMediaPlayer.setDataSource(afd.getFileDescriptor());
                    } else {
                        mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
                    }
                    afd.close();
                    mMediaPlayer.prepare();
                }
            }
            mMediaPlayer.start();
        } catch (Throwable throwable) {

        }
    }


    /**
     * The player is created and reset at once, so play() takes its reset-and-reload branch from
     * the first answer on.
     */
    private void initData() {
        ImmersionBar.with(this).statusBarColor(R.color.pure_white).statusBarDarkFont(true).navigationBarColor(R.color.pure_white).fitsSystemWindows(true).init();
        Intent intent = getIntent();
        initKeyboard();
        mMediaPlayer = MediaPlayer.create(this, R.raw.answer_true);
        mMediaPlayer.reset();
        limit = intent.getBooleanExtra("limit", false);
        // An absent type falls back to 1; the type selects both the generator and, above 8,
        // background generation.
        mArithmeticType = intent.getIntExtra("arithmetic_type", 1);
        generateArithmeticQuestion();
    }

    /**
     * On success the button starts the quiz through initViews; on failure it closes the activity.
     * The dialog cannot be cancelled, so one of these two paths always follows. The elapsed time
     * is printed in seconds, e.g. 1234 ms shows as 1.234.
     */
    private void showGenerationCompletedDialog(int size, long time, boolean success) {
        if (success) {
            DialogFactory.message().button("确定", new Runnable() {
                @Override
                public void run() {
                    initViews();
                }
            }).cancelable(false).message("题目生成成功,共有" + size + "道题目,耗时" + (time * 1.0 / 1000.0) + "秒.加油!").buttonColor(Color.parseColor("#FF6666")).show(this);
        } else {
            DialogFactory.message().button("确定", new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }).cancelable(false).message("题目生成失败,请进入题目设置页调整参与运算的数字生成规则!").buttonColor(Color.parseColor("#FF6666")).show(this);
        }
    }


    /**
     * True when a non-empty question list was handed in, i.e. this run replays questions from an
     * earlier session.
     */
    private boolean isExercisingSkippedQuestion() {
        return !TextUtils.isEmpty(getIntent().getStringExtra("skipped_questions"));
    }

    /**
     * Chooses the mode and time limits from the generator's config, then fills the question list.
     * A handed-in JSON list wins over generation; an empty or unreadable one falls back to
     * generating with a toast. A null generator leaves all three lists empty and returns before
     * anything is shown.
     */
    private void generateArithmeticQuestion() {
        mArithmeticGenerator = ArithmeticGeneratorFactory.build(mArithmeticType);
        mWrongList = new ArrayList<>();
        mSkipList = new ArrayList<>();
        mQuestionList = new ArrayList<>();
        if (mArithmeticGenerator == null) {
            return;
        }
        ArithmeticConfig config = mArithmeticGenerator.getConfig();
        config.answerType = 0;
        mVoiceToAnswer = config.answerType == 1;
        if (config.timeMode) {
            MODE = MODE_TIME;
        }
        if (isExercisingSkippedQuestion()) {
            MODE = MODE_NORMAL;
        }
        // Normal mode keeps the default of 6 seconds unless perTimeLimit is positive; time mode
        // converts totalTimeLimit minutes to seconds, e.g. 3 gives 180.
        if (MODE == MODE_NORMAL) {
            if (config.perTimeLimit > 0) {
                mLimitTime = config.perTimeLimit;
                mOriginalTimeLimit = config.perTimeLimit;
            }
        } else {
            mLimitTime = config.totalTimeLimit * 60;
            mOriginalTimeLimit = config.totalTimeLimit * 60;
        }
        // The list is restored with Gson using the same element type it was written with in
        // exerciseSkippedQuestion and the repeat button.
        String json = getIntent().getStringExtra("skipped_questions");
        if (!TextUtils.isEmpty(json)) {
            List<ArithmeticAnswerItem2> list = HttpManagerNew.getInstance().getGson().fromJson(json, new TypeToken<List<ArithmeticAnswerItem2>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                mQuestionList.addAll(list);
                initViews();
                return;
            } else {
                ToastUtil.toastCS("未能获取到跳过的题目数据，直接重新生成题目!", false);
            }
        }
        // Types above 8 are generated on an IO thread behind a loading dialog, with results
        // delivered on the main thread; lower types are generated inline.
        if (mArithmeticType > 8) {
            final AlertDialog mLoading = DialogFactory.loading().message("题目生成中...").show(this);
            // Taken before subscribing, so the reported time covers thread switching as well as
            // generation.
            final long genStart = System.currentTimeMillis();
            Observable.create(new ObservableOnSubscribeAdapter<List<ArithmeticAnswerItem2>>() {
                @Override
                public void call(Subscriber<? super List<ArithmeticAnswerItem2>> subscriber) {
                    List<ArithmeticAnswerItem2> list = mArithmeticGenerator.generic();
                    if (list == null || list.size() == 0) {
                        subscriber.onError(new Exception("题目生成失败!"));
                    } else {
                        subscriber.onNext(list);
                        subscriber.onCompleted();
                    }
                }
            }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ArithmeticAnswerItem2>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    DialogFactory.dismiss(mLoading);
                    ToastUtil.toast("出错:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                    showGenerationCompletedDialog(0, 0, false);
                }

                @Override
                public void onNext(List<ArithmeticAnswerItem2> arithmeticAnswerItem2s) {
                    // The quiz does not start here; initViews runs only when the user confirms the
                    // success dialog.
                    DialogFactory.dismiss(mLoading);
                    mQuestionList.addAll(arithmeticAnswerItem2s);
                    Logger.d("generateArithmeticQuestion:size=" + mQuestionList.size());
                    showGenerationCompletedDialog(mQuestionList.size(), System.currentTimeMillis() - genStart, true);
                }
            });
        } else {
            // Inline path: initViews runs right after, and errorAppear makes it do nothing when
            // generation failed, leaving only the failure dialog.
            List<ArithmeticAnswerItem2> list = mArithmeticGenerator.generic();
            if (list == null || list.size() == 0) {
                errorAppear = true;
                showGenerationCompletedDialog(0, 0, false);
            } else {
                mQuestionList.addAll(list);
            }
            initViews();
        }
    }

    /**
     * Clears the per-attempt fields of every skipped question, serializes the list into the
     * "skipped_questions" extra and restarts this activity with it, so the new instance runs only
     * these questions in normal mode.
     */
    private void exerciseSkippedQuestion() {
        Intent intent = new Intent(this, ArithmeticActivity.class);
        intent.putExtra("limit", limit);
        intent.putExtra("arithmetic_type", mArithmeticType);
        for (ArithmeticAnswerItem2 item2 : mSkipList) {
            item2.endTime = 0;
            item2.startTime = 0;
            item2.skip = 0;
            item2.selectedIndex = -1;
        }
        intent.putExtra("skipped_questions", HttpManagerNew.getInstance().getGson().toJson(mSkipList));
        startActivity(intent);
        finish();
    }

    /**
     * Appends a fresh batch to the end of mQuestionList so mCurrentIndex keeps counting from where
     * the drill is. Success and failure both end in onQuestionReGenerated, which decides from the
     * size change whether to continue.
     */
    private void reGenericQuestions() {
        // Size before generation, compared later to see whether anything was added.
        final int beforeGen = mQuestionList.size();
        if (mArithmeticType > 8) {
            final AlertDialog mLoading = DialogFactory.loading().message("题目生成中...").show(this);
            Observable.create(new ObservableOnSubscribeAdapter<List<ArithmeticAnswerItem2>>() {
                @Override
                public void call(Subscriber<? super List<ArithmeticAnswerItem2>> subscriber) {
                    List<ArithmeticAnswerItem2> list = mArithmeticGenerator.generic();
                    if (list == null || list.size() == 0) {
                        subscriber.onError(new Exception("题目生成失败!"));
                    } else {
                        subscriber.onNext(list);
                        subscriber.onCompleted();
                    }
                }
            }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ArithmeticAnswerItem2>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    DialogFactory.dismiss(mLoading);
                    ToastUtil.toast("出错:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                    onQuestionReGenerated(beforeGen);
                }

                @Override
                public void onNext(List<ArithmeticAnswerItem2> arithmeticAnswerItem2s) {
                    DialogFactory.dismiss(mLoading);
                    mQuestionList.addAll(arithmeticAnswerItem2s);
                    onQuestionReGenerated(beforeGen);
                }
            });
        } else {
            List<ArithmeticAnswerItem2> list = mArithmeticGenerator.generic();
            if (list == null || list.size() == 0) {
                errorAppear = true;
            } else {
                mQuestionList.addAll(list);
            }
            onQuestionReGenerated(beforeGen);
        }
    }

    /**
     * If the list did not grow, force_finish makes next() finish instead of regenerating again.
     * Example: 20 questions and a batch of 20 gives 40, so next() shows question 21; a failed
     * batch leaves 20 and ends the drill.
     */
    private void onQuestionReGenerated(int beforeGen) {
        force_finish = beforeGen == mQuestionList.size();
        next();
    }

    /**
     * Guarded by errorAppear so a failed inline generation does not start timers or show
     * questions.
     */
    private void initViews() {
        if (errorAppear) {
            return;
        }
        initQuestions();
    }

    /**
     * Twelve keys: positions 0–8 are digits 1–9, 9 is skip, 10 is 0 and 11 is delete.
     */
    private void initKeyboard() {
        mKeyboardNames.clear();
        mKeyboardNames.add("1");
        mKeyboardNames.add("2");
        mKeyboardNames.add("3");
        mKeyboardNames.add("4");
        mKeyboardNames.add("5");
        mKeyboardNames.add("6");
        mKeyboardNames.add("7");
        mKeyboardNames.add("8");
        mKeyboardNames.add("9");
        mKeyboardNames.add("跳过");
        mKeyboardNames.add("0");
        mKeyboardNames.add("删除");
    }

    /**
     * 清空当前输入
     *
     * @param all true清除所有输入,false只删除最后一位
     */
    private void clearInput(boolean all) {
        // Clearing all shows "?" as the empty placeholder; removing the last of one digit goes
        // through the same path so the placeholder also appears then.
        if (all) {
            mSbInput.setLength(0);
            mTvInputAnswer.setText("?");
        } else {
            int len = mSbInput.length();
            if (len == 1) {
                clearInput(true);
            } else {
                mSbInput.setLength(len - 1);
                mTvInputAnswer.setText(mSbInput.toString());
            }
        }
    }

    /**
     * Each new digit is checked at once, so the user never needs to submit an answer.
     */
    private void flushInputAnswer() {
        mTvInputAnswer.setText(mSbInput.toString());
        autoCheckAnswer();
    }

    /**
     * Caps input at the number of characters in the correct answer: for 42 a third digit is
     * ignored. With no current question there is no cap.
     */
    private void numberInput(String number) {
        if (mCurrentQuestion != null) {
            String answer = Integer.toString(mCurrentQuestion.rightAnswer);
            if (answer.length() <= mSbInput.length()) {
                return;
            }
        }
        mSbInput.append(number);
        flushInputAnswer();
    }

    /**
     * 回滚输入
     */
    private void rollback() {
        // Nothing to delete on empty input; this also keeps clearInput(false) from running on an
        // empty buffer.
        if (mSbInput.length() <= 0) {
            return;
        }
        clearInput(false);
    }

    /**
     * Shows the right marker and uses the right colour and background on the input field.
     */
    private void answerIsRight() {
        mTvAnswerIsRight.setVisibility(View.VISIBLE);
        mTvAnswerIsWrong.setVisibility(View.INVISIBLE);
        mTvInputAnswer.setTextColor(mRightTextColor);
        mTvInputAnswer.setBackgroundResource(R.drawable.shape_rect_solid_light_gray_16_arithmetic_answer_is_right_bg);
    }

    private void answerIsWrong() {
        mTvAnswerIsRight.setVisibility(View.INVISIBLE);
        mTvAnswerIsWrong.setVisibility(View.VISIBLE);
        mTvInputAnswer.setTextColor(mWrongTextColor);
        mTvInputAnswer.setBackgroundResource(R.drawable.shape_rect_solid_light_gray_16_arithmetic_answer_is_wrong_bg);
    }

    /**
     * Restores the neutral look between questions; it reuses the right-answer colour and
     * background.
     */
    private void resetAnswerStyle() {
        mTvAnswerIsRight.setVisibility(View.INVISIBLE);
        mTvAnswerIsWrong.setVisibility(View.INVISIBLE);
        mTvInputAnswer.setTextColor(mRightTextColor);
        mTvInputAnswer.setBackgroundResource(R.drawable.shape_rect_solid_light_gray_16_arithmetic_answer_is_right_bg);
    }

    /**
     * Only one rollback can be pending. Example: answer 42, input "43"; after 500 ms the input
     * becomes "4", or "?" when cleanAll is set.
     */
    private void autoRollback() {
        if (isRunningRollback) {
            return;
        }
        isRunningRollback = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cleanAll) {
                    clearInput(true);
                } else {
                    rollback();
                }
                isRunningRollback = false;
            }
        }, 500);
    }

    /**
     * Runs after every digit. Empty or non-digit input is ignored, and nothing happens while a
     * question change is under way.
     */
    private void autoCheckAnswer() {
        if (mChanging) {
            return;
        }
        String currentInput = mSbInput.toString();
        if (TextUtils.isEmpty(currentInput) || !TextUtils.isDigitsOnly(currentInput)) {
            return;
        }
        // If parsing fails, the value stays 0 and 0 is what gets compared.
        int right = 0;
        try {
            right = Integer.parseInt(currentInput);
        } catch (Throwable e) {
            Logger.d("ex=" + e.getMessage());
        }
        boolean isEqual = mCurrentQuestion.isRightAnswer(right);
        // A match counts as right, locks input through mChanging, stamps the end time, and moves
        // on after 500 ms so the right marker stays visible.
        if (isEqual) {
            this.right++;
            answerIsRight();
            play(true);
            mChanging = true;
            mCurrentQuestion.endTime = System.currentTimeMillis();
            HandlerHelper.postDelayed(mHandler, new Runnable() {
                @Override
                public void run() {
                    mChanging = false;
                    clearInput(true);
                    resetAnswerStyle();
                    next();
                }
            }, 500);
        } else {
            // 逐位比对输入与正确答案，标出输错的数字
            String correctAnswer = Integer.toString(mCurrentQuestion.rightAnswer);
            // Only the typed prefix is compared; lastWrong is set only when the digit just typed
            // is compared and differs.
            String input = mSbInput.toString();
            int lastPosition = input.length() - 1;
            int compareLen = Math.min(correctAnswer.length(), input.length());
            SparseBooleanArray array = new SparseBooleanArray();
            boolean lastWrong = false;
            for (int i = 0; i < compareLen; i++) {
                char c1 = correctAnswer.charAt(i);
                char c2 = input.charAt(i);
                boolean isChar1Eqc2 = c1 == c2;
                array.put(i, isChar1Eqc2);
                // Example: answer 42 and input "43" compare two places; place 1 differs and is the
                // last typed, so lastWrong is true and "3" is coloured. Input "4" matches, so
                // nothing is shown.
                if (lastPosition == i) {
                    lastWrong = !isChar1Eqc2;
                }
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(input);
            for (int i = 0; i < compareLen; i++) {
                boolean equal = array.get(i);
                if (!equal) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(mWrongTextColor), i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            mTvInputAnswer.setText(spannableStringBuilder);

            // A wrong digit only plays the wrong sound and, if enabled, schedules a rollback; the
            // question is not counted as wrong and stays on screen.
            if (lastWrong) {
                AudioManager.INSTANCE.wrong();
                if (autoRollback) {
                    autoRollback();
                }
            }
        }
    }

    /**
     * Moves the current question to the end of the list and shows the one after it. The timer goes
     * back to the value stored in next() when the question appeared, so the time spent on it does
     * not count, and that time is added to mWastedTime instead.
     */
    private void skip() {
        // The running timer is removed before mCost or mLimitTime is restored, so a pending tick
        // cannot overwrite the restored value.
        if (MODE == MODE_NORMAL) {
            HandlerHelper.clear(mHandler, mTimeCounter);
            mCost = mTimeStamp;
            formatTime();
        } else {
            HandlerHelper.clear(mHandler, mLimitTimeCounter);
            mLimitTime = mTimeStamp;
            mTvTimeLimit.setText("倒计时:" + formatTime(mLimitTime));
        }
        // Example: [A,B,C] at index 0 becomes [B,C,A]; the decrement below plus the increment in
        // next() puts B on screen at index 0. With only one question, A is shown again.
        ArithmeticAnswerItem2 skipped = mQuestionList.remove(mCurrentIndex);
        mQuestionList.add(skipped);
        // Per-attempt fields are cleared so the question starts fresh when it comes up again.
        if (mCurrentQuestion != null) {
            long wastedTime = System.currentTimeMillis() - mCurrentQuestion.startTime;
            mWastedTime += wastedTime;
            Logger.d("currentIndex=" + mCurrentIndex + ",currentWastedTime=" + wastedTime + ",allWastedTime=" + mWastedTime);
            mCurrentQuestion.endTime = 0;
            mCurrentQuestion.startTime = 0;
            mCurrentQuestion.skip = 0;
            mCurrentQuestion.selectedIndex = -1;
        }
        mCurrentIndex--;
        // The timer is posted again with a full one-second delay after the restore.
        if (MODE == MODE_NORMAL) {
            HandlerHelper.postDelayed(mHandler, mTimeCounter, 1000);
        } else {
            HandlerHelper.postDelayed(mHandler, mLimitTimeCounter, 1000);
        }
        mChanging = false;
        clearInput(true);
        resetAnswerStyle();
        next();
    }

    /**
     * Submits the whole input at once: a wrong value is added to mWrongList and shown as wrong,
     * unlike the per-digit check. Both outcomes lock input and advance after 500 ms.
     */
    private void commitInput() {
        if (mChanging) {
            return;
        }
        String input = mSbInput.toString();
        if (TextUtils.isEmpty(input) || !TextUtils.isDigitsOnly(input)) {
            ToastUtil.toastCS("答案不能为空或异常!", false);
            return;
        }
        int right = 0;
        try {
            right = Integer.parseInt(input);
        } catch (Throwable e) {
            Logger.d("ex=" + e.getMessage());
        }
        boolean isRightAnswer = mCurrentQuestion.isRightAnswer(right);
        if (isRightAnswer) {
            this.right++;
            answerIsRight();
            play(true);
        } else {
            mWrongList.add(mCurrentQuestion);
            answerIsWrong();
            play(false);
        }
        mChanging = true;
        mCurrentQuestion.endTime = System.currentTimeMillis();
        HandlerHelper.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                mChanging = false;
                clearInput(true);
                resetAnswerStyle();
                next();
            }
        }, 500);
    }


    /**
     * Shows the keypad and wires its keys by position. Taps are dropped during a question change
     * or a pending rollback.
     */
    private void initChooseTypeAnswer() {
        mLlVoiceRoot.setVisibility(View.GONE);
        mRvAnswerList.setVisibility(View.VISIBLE);
        mTvInputAnswer.setVisibility(View.VISIBLE);
        mKeyboardAdapter = new KeyboardAdapter();
        mKeyboardAdapter.setDatas(mKeyboardNames);
        mKeyboardAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String s, int pos) {
                if (mChanging) {
                    return;
                }
                if (isRunningRollback) {
                    return;
                }
                // Positions 0–8 and 10 are digits, so both send their label text as the digit.
                if (pos <= 8) {
                    numberInput(s);
                } else if (pos == 9) {
                    skip();
                } else if (pos == 10) {
                    numberInput(s);
                } else if (pos == 11) {
                    rollback();
                }
            }
        });
        // Six spans with each key spanning two gives three keys per row, so the twelve keys form
        // four rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 2;
            }
        });
        mRvAnswerList.setLayoutManager(layoutManager);
        mRvAnswerList.setAdapter(mKeyboardAdapter);
    }

    /**
     * Shows the voice answer area in place of the keypad; the start button ignores rapid repeat
     * taps.
     */
    private void initVioceTypeAnswer() {
        mRvAnswerList.setVisibility(View.GONE);
        mLlVoiceRoot.setVisibility(View.VISIBLE);
        mTvVoiceResult.setText("待回答");
        mTvVoiceStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                showIFlyVioceDialog();
            }
        });
    }

    /**
     * Does nothing for an empty list. Otherwise it sets up the answer area, shows the first
     * question, records the session start, and starts the count-up timer in normal mode or a fresh
     * countdown in time mode.
     */
    private void initQuestions() {
        if (mQuestionList.size() <= 0) {
            return;
        }
        mCvAnswerRoot.setVisibility(View.VISIBLE);
        if (mVoiceToAnswer) {
            initVioceTypeAnswer();
        } else {
            initChooseTypeAnswer();
        }
        // Posted so the container has been measured before its height is given to the keyboard
        // adapter.
        mCvAnswerRoot.post(new Runnable() {
            @Override
            public void run() {
                mKeyboardAdapter.onViewContainerInited(mCvAnswerRoot.getMeasuredHeight());
            }
        });
        next();
        // The session start is taken after the first question is shown; it also forms part of the
        // key under which results are saved.
        start = System.currentTimeMillis();
        if (MODE == MODE_NORMAL) {
            mLlTimeLimit.setVisibility(View.INVISIBLE);
            mVLlTimeCost.setVisibility(View.VISIBLE);
            HandlerHelper.postDelayed(mHandler, mTimeCounter, 1000);
        } else {
            mLlTimeLimit.setVisibility(View.VISIBLE);
            mVLlTimeCost.setVisibility(View.INVISIBLE);
            // Any earlier countdown callback is removed and the limit reset from
            // mOriginalTimeLimit, so only one countdown ticks, from the full time.
            HandlerHelper.clear(mHandler, mLimitTimeCounter);
            mLimitTime = mOriginalTimeLimit;
            mTvTimeLimit.setText("倒计时:" + formatTime(mLimitTime));
            HandlerHelper.postDelayed(mHandler, mLimitTimeCounter, 1000);
        }
    }

    /**
     * Records a spoken answer, scores it and advances after a delay that is half as long, 750 ms
     * instead of 1500 ms, on the last question.
     */
    private void evaluateVoiceAnswer(int answer) {
        if (mChanging) {
            return;
        }
        mCurrentQuestion.answers.add(answer);
        boolean isRightAnswer = mCurrentQuestion.isRightAnswer(answer);
        if (isRightAnswer) {
            right++;
            play(true);
        } else {
            mWrongList.add(mCurrentQuestion);
            play(false);
        }
        mChanging = true;
        HandlerHelper.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                mChanging = false;
                next();
            }
        }, mCurrentIndex == mQuestionList.size() - 1 ? 750 : 1500);
    }

    /**
     * Fills and shows the result dialog; the content view and dialog are created once and reused.
     * The buttons start a repeat run, a new run, or a run of skipped questions, and the score
     * opens the records screen. It returns early if the activity is already destroyed.
     */
    private void showCompleteNotice(final ArithmeticResult arithmeticResult, final int score) {
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }
        if (mCompleteContentView == null) {
            mCompleteContentView = LayoutInflater.from(this).inflate(R.layout.item_dialog_show_arithmetic_result, null);
        }
        if (mCompleteDialog == null) {
            mCompleteDialog = new AlertDialog.Builder(this).setView(mCompleteContentView).setCancelable(false).create();
        }
        TextView mTvScore = (TextView) mCompleteContentView.findViewById(R.id.arithmetic_result_tv_score);
        TextView mTvScoreDesc = (TextView) mCompleteContentView.findViewById(R.id.arithmetic_result_tv_score_desc);
        TextView mTvScoreUnit = (TextView) mCompleteContentView.findViewById(R.id.arithmetic_result_tv_score_unit);
        View mTvExerciseSkippedQuestion = mCompleteContentView.findViewById(R.id.arithmetic_result_tv_exercise_skipped_question);
        TextView mTvRepeat = (TextView) mCompleteContentView.findViewById(R.id.arithmetic_result_tv_repeat);
        TextView mTvNew = (TextView) mCompleteContentView.findViewById(R.id.arithmetic_result_tv_new);
        mTvRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                Intent intent = new Intent(ArithmeticActivity.this, ArithmeticActivity.class);
                intent.putExtra("limit", limit);
                intent.putExtra("arithmetic_type", mArithmeticType);
                // The whole list goes through the skipped-questions extra, so the repeat run is
                // treated as a skipped-question session: normal mode, no regeneration, and a
                // skipped-question flag on the saved result.
                for (ArithmeticAnswerItem2 item2 : mQuestionList) {
                    item2.endTime = 0;
                    item2.startTime = 0;
                    item2.skip = 0;
                    item2.selectedIndex = -1;
                }
                intent.putExtra("skipped_questions", HttpManagerNew.getInstance().getGson().toJson(mQuestionList));
                startActivity(intent);
                finish();
            }
        });
        mTvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                Intent intent = new Intent(ArithmeticActivity.this, ArithmeticActivity.class);
                intent.putExtra("limit", limit);
                intent.putExtra("arithmetic_type", mArithmeticType);
                startActivity(intent);
                finish();
            }
        });
        if (ListUtils.isNotEmpty(mSkipList)) {
            mTvExerciseSkippedQuestion.setVisibility(View.VISIBLE);
            mTvExerciseSkippedQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) {
                        return;
                    }
                    DialogFactory.dismiss(mCompleteDialog);
                    exerciseSkippedQuestion();
                }
            });
        } else {
            mTvExerciseSkippedQuestion.setVisibility(View.GONE);
        }
        // Normal mode shows seconds used: end minus start minus the wasted time saved for this
        // session. Example: 95000 ms elapsed with 5000 ms wasted shows 90.
        if (MODE == MODE_NORMAL) {
            // Same key that saveExerciseResult builds, so the value stored just before is read
            // back.
            String exerciseName = start + "-" + end;
            long wastedTime = ArithmeticResultInfoProvider.getInstance().loadExerciseWastedTime(exerciseName);
            mTvScore.setText(Long.toString((arithmeticResult.end - arithmeticResult.start - wastedTime) / 1000));
            mTvScoreDesc.setText("用时");
            mTvScoreUnit.setText("秒");
        } else {
            // Time mode shows how many questions were done instead of a time.
            mTvScore.setText(Long.toString(mQuestionList.size() - mSkipList.size()));
            mTvScoreDesc.setText("答题");
            mTvScoreUnit.setText("道");
        }
        mTvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ArithmeticActivity.this, ArithmeticExerciseRecordActivity.class);
                startActivity(intent);
                DialogFactory.dismiss(mCompleteDialog);
                finish();
            }
        });
        TextView detail = (TextView) mCompleteContentView.findViewById(R.id.arithmetic_result_tv_detail);
        // The detail label reuses the score's click handler.
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvScore.performClick();
            }
        });
        TextView tvOk = (TextView) mCompleteContentView.findViewById(R.id.arithmetic_result_tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.dismiss(mCompleteDialog);
                finish();
            }
        });
        mCompleteDialog.show();
        Window window = mCompleteDialog.getWindow();
        // Width is four fifths of the screen width; the height wraps the content.
        window.setLayout(ScreenUtil.getScreenWidth(MyApp.getAppContext()) * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.drawable.dialog_received_coupon_bg_rectangle);
    }

    /**
     * Builds and stores one result row and then the per-session extras keyed by "start-end". Wrong
     * count is derived, e.g. 20 questions, 15 right and 0 skipped gives 5. The full question list
     * is stored as JSON in the wrongs field.
     */
    private ArithmeticResult saveExerciseResult(int score) {
        ArithmeticResult arithmeticResult = new ArithmeticResult();
        arithmeticResult.start = start;
        arithmeticResult.end = end;
        arithmeticResult.answerType = mVoiceToAnswer ? 1 : 0;
        arithmeticResult.questionAmount = mQuestionList.size();
        arithmeticResult.right = right;
        arithmeticResult.wrong = arithmeticResult.questionAmount - right - mSkipList.size();
        arithmeticResult.score = score;
        arithmeticResult.method = ArithmeticOperator.operator2Desc(mArithmeticType);
        arithmeticResult.wrongs = HttpManagerNew.getInstance().getGson().toJson(mQuestionList);
        ArithmeticResultInfoProvider.getInstance().insert(arithmeticResult);
        String exerciseName = start + "-" + end;
        // Time-mode sessions also store the original limit in seconds, which identifies the
        // session type.
        if (MODE == MODE_TIME) {
            ArithmeticResultInfoProvider.getInstance().saveExerciseType(exerciseName, mOriginalTimeLimit);
            ArithmeticResultInfoProvider.getInstance().saveExerciseWastedTime(exerciseName, mWastedTime);
        }
        ArithmeticResultInfoProvider.getInstance().saveExerciseWastedTime(exerciseName, mWastedTime);
        // Sessions started from a handed-in list are flagged as skipped-question practice.
        if (isExercisingSkippedQuestion()) {
            ArithmeticResultInfoProvider.getInstance().saveExerciseSkippedQuestionType(exerciseName);
        }
        return arithmeticResult;
    }


    /**
     * Warns that leaving now saves no record; confirming calls the superclass back handler so this
     * class's override is bypassed.
     */
    private void showUncompleteNotice() {
        DialogFactory.notice().message("没有完成答题,将没有答题记录!\r\n确认要退出答题吗?").leftButton("取消", null).leftButtonColor(Color.parseColor("#ff6666")).rightButton("确定", new Runnable() {
            @Override
            public void run() {
                ArithmeticActivity.super.onBackPressed();
            }
        }).rightButtonColor(Color.parseColor("#FF6666")).show(this);
    }


    private int _180dp = ScreenUtil.dp2px(180);
    private int mFakeMeasureSpec;
    private int mPrevHeight = _180dp;
    /**
     * Count of questions answered right; it is the numerator of the percentage score.
     */
    private int right = 0;
    /**
     * Timer value captured by next() when a question appears; skip() restores it.
     */
    private int mTimeStamp;

    /**
     * When true, reaching the end of the list finishes the drill even in time mode instead of
     * generating more.
     */
    private boolean force_finish = false;

    /**
     * Milliseconds spent on skipped questions, subtracted from the normal-mode time in the result
     * dialog.
     */
    private long mWastedTime = 0;

    private ArithmeticAnswerItem2 mCurrentQuestion;
    /**
     * Seconds counted up in normal mode.
     */
    private int mCost;
    /**
     * Counts one second, redraws and reposts itself until the handler is cleared.
     */
    private Runnable mTimeCounter = new Runnable() {
        @Override
        public void run() {
            mCost++;
            formatTime();
            HandlerHelper.postDelayed(mHandler, this, 1000);
        }
    };

    /**
     * Formats mCost seconds as HH:MM:SS, e.g. 3725 gives 01:02:05; hours of 100 or more print all
     * their digits. It also shows the time-cost row if it was hidden.
     */
    private void formatTime() {
        StringBuilder builder = new StringBuilder();
        int second = (mCost % 60);
        int hour = mCost / (3600);
        int minute;
        // Both branches give the same minutes; with hour 0 subtracting zero hours changes nothing.
        if (hour == 0) {
            minute = mCost / 60;
        } else {
            minute = (mCost - (hour * (3600))) / 60;
        }
        if (hour < 10) {
            builder.append(0);
        }
        builder.append(hour).append(":");
        if (minute < 10) {
            builder.append(0);
        }
        builder.append(minute).append(":");
        if (second < 10) {
            builder.append(0);
        }
        builder.append(second);
        String time = builder.toString();
        if (mVLlTimeCost.getVisibility() != View.VISIBLE) {
            mVLlTimeCost.setVisibility(View.VISIBLE);
        }
        mTvTimeCost.setText("总用时 " + time);
    }


    /**
     * Same HH:MM:SS layout for any seconds value, returned instead of displayed; used for the
     * countdown.
     */
    private String formatTime(int time) {
        StringBuilder builder = new StringBuilder();
        int second = (time % 60);
        int hour = time / (3600);
        int minute;
        if (hour == 0) {
            minute = time / 60;
        } else {
            minute = (time - (hour * (3600))) / 60;
        }
        if (hour < 10) {
            builder.append(0);
        }
        builder.append(hour).append(":");
        if (minute < 10) {
            builder.append(0);
        }
        builder.append(minute).append(":");
        if (second < 10) {
            builder.append(0);
        }
        builder.append(second);
        return builder.toString();
    }

    private boolean mPostedLimitTimeCounter = false;
    /**
     * Ticks the countdown once a second. At zero in normal mode the current question is counted
     * wrong and the next one shown; in time mode the whole drill ends and is scored.
     */
    private Runnable mLimitTimeCounter = new Runnable() {
        @Override
        public void run() {
            mLimitTime--;
            if (mLimitTime > 0) {
                mTvTimeLimit.setText("倒计时" + formatTime(mLimitTime));
                HandlerHelper.postDelayed(mHandler, this, 1000);
            } else {
                // When a question change is already in progress, this tick is rescheduled and the
                // end is handled on a later tick.
                if (mChanging) {
                    // Checking at each second means a tick that falls during a 500 ms transition
                    // is not lost.
                    HandlerHelper.postDelayed(mHandler, this, 1000);
                    return;
                }
                if (MODE == MODE_NORMAL) {
                    mChanging = true;
                    mWrongList.add(mCurrentQuestion);
                    mCurrentQuestion.endTime = System.currentTimeMillis();
                    // -2 in selectedIndex marks that the question ran out of time.
                    mCurrentQuestion.selectedIndex = -2;
                    next();
                    mChanging = false;
                } else {
                    // Stops all timers and delayed steps on mHandler before scoring, so no further
                    // tick or transition runs.
                    end = System.currentTimeMillis();
                    HandlerHelper.clear(mHandler);
                    hideTimeCost();
                    //先将未完成的同时也是无答案的移除
                    if (MODE == MODE_TIME) {
                        // Keeps only questions with an end time. This runs before the current
                        // question is stamped below, so an unanswered question on screen is
                        // dropped from the list and the score.
                        List<ArithmeticAnswerItem2> list = new ArrayList<>();
                        for (int i = 0; i < mQuestionList.size(); i++) {
                            ArithmeticAnswerItem2 item2 = mQuestionList.get(i);
                            if (item2.endTime > 0) {
                                list.add(item2);
                            }
                        }
                        mQuestionList = list;
                    }
                    int currentWholeQuestionAmount = mQuestionList.size() - mSkipList.size();
                    if (mCurrentQuestion != null) {
                        if (mCurrentQuestion.endTime <= 0) {
                            mCurrentQuestion.endTime = System.currentTimeMillis();
                        }
                    }
                    int score = 0;
                    if (currentWholeQuestionAmount > 0) {
                        // Integer percentage truncated down: 8 right of 10 gives 80, 2 of 3 gives
                        // 66. Zero counted questions leave the score at 0.
                        score = right * 100 / currentWholeQuestionAmount;
                    }
                    ArithmeticResult arithmeticResult = saveExerciseResult(score);
                    showCompleteNotice(arithmeticResult, score);
                }
            }
        }
    };

    /**
     * Retry copies made by next(); these are never replaced by another copy.
     */
    private List<ArithmeticAnswerItem2> mReExerciseQuestions = new ArrayList<>();
    /**
     * Limit in seconds restored at the start of each countdown and saved as the session type in
     * time mode.
     */
    private int mOriginalTimeLimit;
    /**
     * Set during the pause between questions so input, submission and countdown ends are ignored
     * until the next question is shown.
     */
    private boolean mChanging = false;
    private long end;
    private long start;

    /**
     * Advances to the next question or ends the drill. At the end, time mode without force_finish
     * asks for more questions; otherwise it stops timers, scores, saves and shows the result
     * dialog. Otherwise it stamps the previous question and may queue a retry copy of it.
     */
    private void next() {
        // Ends once the last index has been shown; an index still at -1 on an empty list also
        // lands here.
        if (mCurrentIndex >= mQuestionList.size() - 1) {
            //结束答题
            String json = getIntent().getStringExtra("skipped_questions");
            // A handed-in question list is never topped up with generated questions.
            if (!TextUtils.isEmpty(json)) {
                force_finish = true;
            }
            if (MODE == MODE_TIME && !force_finish) {
                reGenericQuestions();
                return;
            }
            end = System.currentTimeMillis();
            HandlerHelper.clear(mHandler);
            hideTimeCost();
            int currentWholeQuestionAmount = mQuestionList.size() - mSkipList.size();
            if (mCurrentQuestion != null) {
                if (mCurrentQuestion.endTime <= 0) {
                    mCurrentQuestion.endTime = System.currentTimeMillis();
                }
            }
            // Example: 17 right of 20 with nothing skipped gives 85.
            int score = 0;
            if (currentWholeQuestionAmount > 0) {
                score = right * 100 / currentWholeQuestionAmount;
            }
            ArithmeticResult arithmeticResult = saveExerciseResult(score);
            showCompleteNotice(arithmeticResult, score);
            return;
        }
        // 记下当前计时，跳过题目时据此恢复
        if (MODE == MODE_NORMAL) {
            mTimeStamp = mCost;
        } else {
            mTimeStamp = mLimitTime;
        }
        // The increment happens after the end check, so mCurrentIndex never passes the last index.
        mCurrentIndex++;
        mCurrentQuestion = mQuestionList.get(mCurrentIndex);
        if (mCurrentIndex > 0) {
            ArithmeticAnswerItem2 last = mQuestionList.get(mCurrentIndex - 1);
            // The previous question gets an end time now if it had none, so the duration check
            // below always has both stamps.
            if (last.endTime <= 0) {
                last.endTime = System.currentTimeMillis();
            }
            // 上一题用时超过2秒时，用它的副本替换后面的一道题，以便再练一次
            if (last.endTime - last.startTime > 2000) {

                // Scans from the end down to the position after the current one and replaces the
                // first item that is not itself a retry copy. Example: 10 items at index 3, with
                // item 2 taking 3 s: item 9 is removed and a copy of item 2 appended, so the size
                // stays 10; if item 9 is a copy, item 8 goes instead.
                for (int i = mQuestionList.size() - 1; i > mCurrentIndex; i--) {
                    ArithmeticAnswerItem2 item2 = mQuestionList.get(i);
                    if (mReExerciseQuestions.contains(item2)) {
                        continue;
                    }
                    mQuestionList.remove(i);
                    ArithmeticAnswerItem2 clone = new ArithmeticAnswerItem2();
                    mReExerciseQuestions.add(clone);
                    // The copy reuses the numbers and answers references of the previous question
                    // rather than new containers.
                    clone.numbers = last.numbers;
                    clone.operator = last.operator;
                    clone.question = last.question;
                    clone.rightAnswer = last.rightAnswer;
                    clone.selectedIndex = last.selectedIndex;
                    clone.skip = last.skip;
                    clone.answers = last.answers;
                    mQuestionList.add(clone);
                    // Only items after the current index are touched, so this reads back the same
                    // current question.
                    mCurrentQuestion = mQuestionList.get(mCurrentIndex);
                    break;
                }
            }
        }
        // Start time is set when the question appears; skip() and the retry check measure from it.
        mCurrentQuestion.startTime = System.currentTimeMillis();
        // Normal mode shows "position/total"; time mode has no fixed total and shows only the
        // position.
        if (MODE == MODE_NORMAL) {
            mTvQuestionIndex.setText(((mCurrentIndex + 1) + "/" + mQuestionList.size()));
            Logger.d("mTvQuestion.lines1=" + mTvQuestion.getLineCount());
        } else {
            mTvQuestionIndex.setText(((mCurrentIndex + 1) + ""));
        }
        mTvQuestion.setText(mCurrentQuestion.getQuestion());
        Logger.d("mTvQuestion.height1=" + mTvQuestion.getMeasuredHeight());
        if (mVoiceToAnswer) {
            mTvVoiceResult.setText("待回答");
        }
    }

    private void hideTimeCost() {
        mVLlTimeCost.setVisibility(View.INVISIBLE);
        mLlTimeLimit.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears every pending callback on mHandler so no timer or transition runs after destruction,
     * then stops and releases the player, ignoring any error.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HandlerHelper.clear(mHandler);
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Before the last question is reached, leaving asks for confirmation; from the last question
     * on, it leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (!(mCurrentIndex >= mQuestionList.size() - 1)) {
            showUncompleteNotice();
        } else {
            super.onBackPressed();
        }
    }

    private void showIFlyVioceDialog() {
    }

}
