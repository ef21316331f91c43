/*
 * Runs a handwriting drill over the word list from Mock.createHandWrittingDatas: for each word it
 * shows the pinyin and meaning, the user writes it on a square PaintView, and a commit judges the
 * attempt and counts correct answers. initView sets up the bars, the clear button and the square
 * drawing area, wires the buttons, then loads word 0. Commit switches to result mode and runs the
 * check. Next switches back to commit mode and advances, or shows a summary after the last word.
 * mCurrentWord, mCurrentItem and mRightCount carry the session state across these handlers. Lookup
 * opens a stroke-order GIF over a layer that a tap dismisses.
 */
package com.fenledex.jj.handwritting.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.handwritting.bean.Word;
import com.fenledex.jj.handwritting.lib.PaintView;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.Mock;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.jj.common.utils.RequestListenerAdapter;

import java.util.List;

public class HandWrittingExerciseActivity extends BaseActivityAdapter {

    @BindView(R.id.handwritting_exercise_fl_paint)
    FrameLayout mFlPaintRoot;

    @BindView(R.id.handwritting_exercise_fl_showingResult)
    FrameLayout mFlShowingResult;

    @BindView(R.id.handwritting_exercise_iv_audio_switch)
    ImageView mIvAudioSwitch;

    @BindView(R.id.handwritting_exercise_iv_showingResult)
    ImageView mIvShowingResult;

    @BindView(R.id.handwritting_exercise_pv_paintview)
    PaintView mPaintView;

    @BindView(R.id.handwritting_exercise_ll_commit)
    View mLlCommit;

    @BindView(R.id.handwritting_exercise_ll_check_result)
    View mVCheckResult;

    @BindView(R.id.handwritting_exercise_tv_pinyin)
    TextView mTvPinyin;

    @BindView(R.id.handwritting_exercise_tv_means)
    TextView mTvMeans;

    @BindView(R.id.db_result_words_iv_word_bishun)
    ImageView mIvWordBishun;

    @BindView(R.id.db_result_words_iv_word_bg)
    ImageView mIvWordBg;

    @BindView(R.id.db_result_words_tv_word_bishun)
    TextView mTvWordBishun;

    @BindView(R.id.db_result_words_pb_loading)
    View mVLoading;

    @BindView(R.id.db_result_words_layer)
    View mLayer;

    @BindView(R.id.db_result_words_rl_word_bishun)
    View mVWordBishun;

    @BindView(R.id.db_result_words_ll_word_bishun)
    View mVWordBishunS;

    @BindView(R.id.handwritting_exercise_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.handwritting_exercise_rl_clear)
    View mVClear;

    @BindView(R.id.handwritting_exercise_tv_commit)
    View mVCommit;

    @BindView(R.id.handwritting_exercise_tv_lookup)
    View mVLookup;

    @BindView(R.id.handwritting_exercise_tv_next)
    TextView mVNext;

    /**
     * The word list is built once when the activity object is created. Each Word supplies pinyin,
     * mean, the stroke count bishun and the gif address.
     */
    private List<Word> mDatas = Mock.createHandWrittingDatas();
    private Word mCurrentWord;
    /**
     * Index of the shown word, or -1 when init was asked for a position outside the list.
     */
    private int mCurrentItem = 0;
    /**
     * Grows by one for each commit that passes both checks, and is reported by onExerciseFinished.
     */
    private int mRightCount = 0;
    /**
     * Zero means the stroke-order panel has not been sized yet. It is computed on first use and
     * then reused.
     */
    private int mBishunImageWidth = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_hand_writting_exercise;
    }

    @Override
    protected void initView() {

        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();

        // next() clears the canvas through performClick on this button, so this listener must be
        // set before next can run.
        mVClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPaintView.reset();
            }
        });

        // Sizing is deferred until after layout, so the square drawing area is ready before the
        // user first draws.
        adjustPaintView();

        initBtns();

       // Loads the first word's texts. An empty list leaves mCurrentWord null and mCurrentItem at
       // -1.
       init(0);
    }

    private void initBtns() {

        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full drawing is kept and saved, and only a 48dp-square copy is shown as the
                // result thumbnail. If scaling yields null, the original bitmap is shown instead.
                Bitmap bitmap = mPaintView.getBitmap();
                if (null != bitmap) {
                    Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap,
                            ScreenUtil.dp2px(48), ScreenUtil.dp2px(48), true);
                    if (null != scaleBitmap) {
                        mIvShowingResult.setImageBitmap(scaleBitmap);
                    } else {
                        mIvShowingResult.setImageBitmap(bitmap);
                    }
                    saveBitmap(bitmap);
                }

                // Result mode turns finger input off, so strokes cannot change between the check
                // and the next word.
                showResultLayout();

                checkForWord();

                // On the last word the next button is relabelled to lead to the summary. Its click
                // handler makes the same hasFinished test.
                if (hasFinished()) {
                    mVNext.setText("查看练习结果");
                }
            }
        });

        mVLookup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWordStrokeOrderImage();
            }
        });

        mVNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last word ends the session with the summary toast and stays on screen. Any
                // other word returns to commit mode and loads the following word.
                if (hasFinished()) {
                    onExerciseFinished();
                } else {
                    showCommitLayout();
                    next();
                }
            }
        });

        mLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消图层,隐藏图片笔顺和底图
                mVWordBishun.setVisibility(View.GONE);
                hideLayer();
            }
        });
    }



    /**
     * The stroke-count check runs first and stops at the first failure. Only an attempt that
     * passes both checks shows the success toast and raises mRightCount.
     */
    private void checkForWord() {
        //笔顺算法

        boolean isPass = checkWithBishun();
        if (!isPass) {
            ToastUtil.toast("笔顺数不对!");
            return;
        }

        //ocr 结果算法
        boolean isOcrMatch = checkWithOcr();
        if (!isOcrMatch) {
            ToastUtil.toast("文字识别不对!");
            return;
        }

        //对
        ToastUtil.toast("书写正确!");
        mRightCount++;
    }

    private boolean checkWithOcr() {
        // Returns true for every input, so the stroke count alone decides the result.
        return true;
    }

    /**
     * Compares the strokes the PaintView counted with the word's bishun value. For example, a word
     * with bishun 4 passes only if exactly 4 strokes were drawn. With no current word it returns
     * false.
     */
    private boolean checkWithBishun() {
        if (null == mCurrentWord) {
            return false;
        }

        int paintCount = mPaintView.getDrawingCount();
        int bishunCount = mCurrentWord.bishun;

        if (paintCount == bishunCount) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bounds-checks position against the list. When the position is out of range or the list is
     * null, the word becomes null, the index becomes -1, and the pinyin and meaning labels keep
     * their old text.
     */
    private void init(int position) {
        if (null != mDatas && mDatas.size() > position) {
            mCurrentWord = mDatas.get(position);
            mCurrentItem = position;
        } else {
            mCurrentWord = null;
            mCurrentItem = -1;
        }
        if (-1 == mCurrentItem) {
            return;
        }
        // The pinyin is wrapped in bracket marks, so a pinyin of ni shows as 【 ni 】.
        mTvPinyin.setText("【 " + mCurrentWord.pinyin + " 】");
        mTvMeans.setText(mCurrentWord.mean);
    }

    //显示笔顺图
    private void showWordStrokeOrderImage() {
        if (null == mCurrentWord) {
            return;
        }

        String ocrUrl = mCurrentWord.gif;
        // strokeName is null here, so the check below always takes the branch that hides the
        // stroke-name label.
        String strokeName = null;

        showLayer();
        //最外层
        mVWordBishun.setVisibility(View.VISIBLE);


        // The panel is sized once as a square three quarters of the screen width; for example, a
        // 1080 px screen gives 810 × 810. The label gets the same width so it lines up under the
        // image.
        if (mBishunImageWidth == 0) {
            mBishunImageWidth = (int) (ScreenUtil.getScreenWidth() * 3f / 4);

            ViewGroup.LayoutParams layoutParams = mVWordBishunS.getLayoutParams();
            if (null != layoutParams) {
                layoutParams.width = mBishunImageWidth;
                layoutParams.height = mBishunImageWidth;
                mVWordBishunS.setLayoutParams(layoutParams);
            }

            layoutParams = mTvWordBishun.getLayoutParams();
            if (null != layoutParams) {
                layoutParams.width = mBishunImageWidth;
                mTvWordBishun.setLayoutParams(layoutParams);
            }
        }

        if (!TextUtils.isEmpty(strokeName)) {
            mTvWordBishun.setVisibility(View.VISIBLE);
            mTvWordBishun.setText("笔顺名称: " + strokeName);
        } else {
            mTvWordBishun.setVisibility(View.GONE);
        }

        // The spinner shows until the GIF request reports success or failure. Both listener
        // callbacks hide it and return false.
        mVLoading.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(R.drawable.img_bg_word)
                .into(mIvWordBg);
        // The GIF skips the memory cache but keeps the downloaded source data on disk, so
        // reopening the same word reads from disk instead of the network.
        Glide.with(this)
                .asGif()
                .load(ocrUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListenerAdapter<String, GifDrawable>(){
                    @Override
                    public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                        mVLoading.setVisibility(View.GONE);
                        Logger.d("showWordImage 加载失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                        // TODO: show error view
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mVLoading.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(mIvWordBishun);
    }

    private void showLayer() {
        mLayer.setVisibility(View.VISIBLE);
    }

    private void hideLayer() {
        mLayer.setVisibility(View.GONE);
    }

    /**
     * Clears the canvas and blanks the thumbnail before advancing, so the next word starts with no
     * leftover strokes or old result.
     */
    private void next() {
        //清除paintview
        mVClear.performClick();
        //重置结果图片
        mIvShowingResult.setImageDrawable(new ColorDrawable());

        // Pre-increments the index and passes it to init, which stores the same value back. The
        // caller has already checked hasFinished, so the new index stays inside the list.
        init(++mCurrentItem);
    }

    private void onExerciseFinished() {
        // A null list is reported as 0 questions.
        ToastUtil.toast("练习结束:总共" + (null == mDatas ? 0 : mDatas.size()) + "道题目,正确数:" + mRightCount);
    }

    private boolean hasFinished() {
        // True when the index is the last one. For an empty list init sets the index to -1, which
        // equals size minus one, so the session counts as finished at once.
        return mCurrentItem == mDatas.size() - 1;
    }

    private void showCommitLayout() {
        mLlCommit.setVisibility(View.VISIBLE);
        mVCheckResult.setVisibility(View.GONE);
        mVClear.setVisibility(View.VISIBLE);
        mPaintView.setFingerEnable(true);
    }

    private void showResultLayout() {
        mVCheckResult.setVisibility(View.VISIBLE);
        mLlCommit.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the clear button's space, so the layout does not shift
        // between the two modes.
        mVClear.setVisibility(View.INVISIBLE);
        mPaintView.setFingerEnable(false);
    }

    private void adjustPaintView() {
        long start = System.currentTimeMillis();
        // The posted task runs after the first layout pass, when the measured width is known. It
        // logs how long the wait took.
        mFlPaintRoot.post(new Runnable() {
            @Override
            public void run() {
                Logger.d("cost:" + (System.currentTimeMillis() - start) + " ms");

                int width = mFlPaintRoot.getMeasuredWidth();

                // A zero width means the view has not been measured yet. In that case the area is
                // left at its layout size and the PaintView is not initialised.
                if (width > 0) {
                    ViewGroup.LayoutParams layoutParams = mFlPaintRoot.getLayoutParams();
                    if (null != layoutParams) {
                        // Height is set equal to width to make the area square. A 1000 px wide
                        // area becomes 1000 × 1000, and the PaintView is initialised with those
                        // sizes.
                        layoutParams.height = width;
                        mFlPaintRoot.setLayoutParams(layoutParams);
                        int viewWidth = width;
                        int viewHeight = viewWidth;
                        mPaintView.init(viewWidth, viewHeight, null);
                    }
                }
            }
        });
    }

    private void saveBitmap(final Bitmap bitmap) {
    }

    @Override
    protected void initViewBinder() {
        // Assigns each view field with findViewById, using the same ids that the @BindView
        // annotations name.
        mVBack = findViewById(R.id.handwritting_exercise_toolbar_iv_back);
        mTvPinyin = findViewById(R.id.handwritting_exercise_tv_pinyin);
        mTvMeans = findViewById(R.id.handwritting_exercise_tv_means);
        mFlShowingResult = findViewById(R.id.handwritting_exercise_fl_showingResult);
        mIvShowingResult = findViewById(R.id.handwritting_exercise_iv_showingResult);
        mFlPaintRoot = findViewById(R.id.handwritting_exercise_fl_paint);
        mVClear = findViewById(R.id.handwritting_exercise_rl_clear);
        mIvAudioSwitch = findViewById(R.id.handwritting_exercise_iv_audio_switch);
        mPaintView = findViewById(R.id.handwritting_exercise_pv_paintview);
        mVCheckResult = findViewById(R.id.handwritting_exercise_ll_check_result);
        mVLookup = findViewById(R.id.handwritting_exercise_tv_lookup);
        mVNext = findViewById(R.id.handwritting_exercise_tv_next);
        mLlCommit = findViewById(R.id.handwritting_exercise_ll_commit);
        mVCommit = findViewById(R.id.handwritting_exercise_tv_commit);
        mVWordBishun = findViewById(R.id.db_result_words_rl_word_bishun);
        mVWordBishunS = findViewById(R.id.db_result_words_ll_word_bishun);
        mIvWordBishun = findViewById(R.id.db_result_words_iv_word_bishun);
        mIvWordBg = findViewById(R.id.db_result_words_iv_word_bg);
        mTvWordBishun = findViewById(R.id.db_result_words_tv_word_bishun);
        mVLoading = findViewById(R.id.db_result_words_pb_loading);
        mLayer = findViewById(R.id.db_result_words_layer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
