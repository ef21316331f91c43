/*
 * Draws an overlay on a page image whose position in the view is mLocation. It shows a tinted
 * rounded box for each question, and each box gets either a small "解析" button or, for a Question
 * whose has_video is positive, an animated "讲解中" badge with three bouncing bars. It also draws red
 * borders for wrong options, with optional answer text, and check-mark bitmaps at given points.
 * Callers pass data lists with converters that yield rectangles or points as fractions of the
 * page, and calculateArea maps these into the underscore-prefixed pixel lists that onDraw and the
 * click hit test read. onScaleChanged rescales strokes, text, corners and padding by currentScale
 * / mInitScale, and setLocation starts a 200 ms self-reposting timer that steps the bar animation.
 */
package com.taltetia.common.homework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.bean.question.Wrong;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetectionWithGifView extends View {

    /**
     * Converters turn one caller data item into a rectangle or point given as fractions of
     * mLocation's width and height, which is how calculateArea reads them; each set*Datas method
     * calls one once per item.
     */
    public interface RectFConverter<T> extends Converter<T, RectF>{}
    public interface PointFConverter<T> extends Converter<T, PointF>{}

    private int mRectSolidColor = Color.parseColor("#0D0BC3F2");
    private int mRectStrokeColor = Color.parseColor("#800BC3F2");
    /**
     * Corner radius in pixels, shared by every rounded shape in onDraw; a valid onScaleChanged
     * resets it to 8dp times the ratio, replacing any value from setRectCornerRadius.
     */
    private int mRectCornerRadius = _8DP;
    private boolean mShowAnalysisBtn = true;
    private boolean mShowErrorRect = true;
    private boolean mShowAnswer = false;
    private boolean mShowRightTag = true;
    private Paint mDrawRectSolidPaint;//绘制png解析区域矩形
    private Paint mDrawRectStrokePaint;//绘制png解析区域矩形
    private Paint mDrawBarPaint;//绘制动画进度条
    private float mDrawRectStrokePaintSize = ScreenUtil.dp2px(1);
    private Paint mDrawAnalysisBtnPaint;//绘制png"解析"两个字
    private Paint mDrawAnalysisBtnBgPaint;//绘制解析png和动画背景
    private float mDrawAnalysisBtnPaintSize = ScreenUtil.sp2px(10);
    private Paint mDrawErrorRectPaint;//绘制错误选项边框
    private float mDrawErrorRectPaintSize = ScreenUtil.dp2px(1);
    private Paint mDrawRightTagPaint;//绘制正确对勾
    private Paint mDrawAnswerPaint;//绘制答案文字
    private float mDrawAnswerPaintSize = ScreenUtil.sp2px(10);
    private Bitmap mRightTagBitmap;
    /**
     * Base scale for all sizes; it stays 0 until initScale, and while it is 0 onScaleChanged
     * leaves every size alone and sets mRatio to -1.
     */
    private float mInitScale;//初始化标准比例
    /**
     * currentScale / mInitScale, for example 3.0 / 2.0 = 1.5; it also multiplies the check-mark
     * bitmap size in onDraw, so it stays 0 until the first valid onScaleChanged.
     */
    private float mRatio = 0f;//缩放比例
    /**
     * Touch-down point kept by onTouchEvent for the later onClick hit test.
     */
    private float mLocX,mLocY;
    /**
     * Page rectangle in view pixels that every relative rect is mapped into; while it is null
     * calculateArea does nothing.
     */
    private RectF mLocation;//真实的

    /**
     * Time of the last animation step; 0 means no step has run yet, so the first refreshProgress
     * always advances.
     */
    private long triggerTimestamp = 0;

    /**
     * Milliseconds between bar animation steps, used both as the repost delay and as the minimum
     * gap refreshProgress allows.
     */
    private final static long timeInterval = 200;

    // 定时推进进度条动画
    private final Runnable refreshProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run calls back into onGifBtnProgressChanged, which posts this runnable again,
            // so the loop does not end on its own; the removeCallbacks just before each repost
            // keeps a single pending run.
            onGifBtnProgressChanged();
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // 矩形层相关属性
    ///////////////////////////////////////////////////////////////////////////
    private GifBtnInfo gifBtnInfo = new GifBtnInfo();
    /**
     * Semi-transparent red swapped into the shared button background paint while gif badges are
     * drawn.
     */
    private final static int mProgressBtnBg = Color.parseColor("#33FE5656");

    /**
     * Caller data items in the same order as mQuestionRectFs; index i in one matches index i in
     * the other, and both the click and the layout code rely on that.
     */
    private List<Object> mQuestionSources = new ArrayList<>();
    private List<RectF> mQuestionRectFs= new ArrayList<>();
    /**
     * Pixel versions of mQuestionRectFs in the same order; clicks are tested against these.
     */
    private List<RectF> _mQuestionRectFs = new ArrayList<>();
    /**
     * Holds boxes only for questions without video, so its indices do not line up with question
     * indices.
     */
    private List<RectF> _mAnalysisBtnRectFs = new ArrayList<>();
    /**
     * The three gif lists are filled together for each question with video, so index i in each
     * refers to the same badge: whole badge, bar area and text area.
     */
    private List<RectF> _mGifBtnRInfoectFs = new ArrayList<>();
    private List<RectF> _mGifBtnRectFs = new ArrayList<>();
    private List<RectF> _mGifTextRectFs = new ArrayList<>();

    private List<RectF> mWrongRectFs = new ArrayList<>();
    private List<Object> mWrongSources = new ArrayList<>();
    private List<RectF> _mWrongRectFs = new ArrayList<>();

    /**
     * Check-mark anchors as page fractions; each pixel copy is the left edge and vertical center
     * of one mark.
     */
    private List<PointF> mRightRectFs = new ArrayList<>();
    private List<PointF> _mRightRectFs = new ArrayList<>();

    private List<Object> mAnswerSources = new ArrayList<>();
    private List<RectF> mAnswerRectFs = new ArrayList<>();
    private List<RectF> _mAnswerRectFs = new ArrayList<>();

    private Map<String, Bitmap> mBitmapAnswers = new HashMap<>();

    /**
     * Button padding in pixels, rescaled by onScaleChanged; the button rects in calculateArea are
     * sized from these.
     */
    private float btnPaddingTop = _1DP;
    private float btnPaddingLeft = _3DP;

    /**
     * Scratch rects reused on every draw so onDraw allocates nothing: _mTempRectF is for check
     * marks, mTempRectF for bars.
     */
    private RectF _mTempRectF = new RectF();
    private RectF mTempRectF = new RectF();

    private OnItemClickListener mOnItemClickListener;

    public DetectionWithGifView(Context context) {
        this(context, null);
    }

    public DetectionWithGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetectionWithGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setRectSolidColor(int mRectSolidColor) {
        this.mRectSolidColor = mRectSolidColor;
        // The paint is updated as well, because paints are built only once in init.
        mDrawRectSolidPaint.setColor(mRectSolidColor);
    }

    public void setRectStrokeColor(int mRectStrokeColor) {
        this.mRectStrokeColor = mRectStrokeColor;
        mDrawRectStrokePaint.setColor(mRectStrokeColor);
    }

    public void setRectCornerRadius(int rectCornerRadiusDp) {
        // Takes dp and stores pixels; a later valid onScaleChanged replaces this value with a
        // scaled 8dp.
        this.mRectCornerRadius = ScreenUtil.dp2px(rectCornerRadiusDp);
    }

    public void showAnalysisBtn(boolean needShow) {
        // These toggles only set flags that onDraw reads, so the change shows after the next
        // invalidate or refresh.
        this.mShowAnalysisBtn = needShow;
    }

    public void showErrorRect(boolean needShow) {
        this.mShowErrorRect = needShow;
    }

    public void showRightTag(boolean needShow) {
        this.mShowRightTag = needShow;
    }

    public void showAnswer(boolean needShow) {
        this.mShowAnswer = needShow;
    }

    /**
     * Rebuilds the pixel lists from the current data and location, then repaints; it does nothing
     * while mLocation is null. Call it after any set*Datas, because those only replace the
     * relative lists.
     */
    public void refresh() {
        if (calculateArea()) {
            invalidate();
        }
    }

    /**
     * Builds every paint once; the sizes here are unscaled base values that onScaleChanged
     * multiplies.
     */
    private void init() {
        // 矩形
        mDrawRectSolidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawRectSolidPaint.setColor(mRectSolidColor);
        mDrawRectSolidPaint.setStyle(Paint.Style.FILL);
        // 边框
        mDrawRectStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawRectStrokePaint.setColor(mRectStrokeColor);
        mDrawRectStrokePaint.setStyle(Paint.Style.STROKE);
        mDrawRectStrokePaint.setStrokeWidth(mDrawRectStrokePaintSize);
        // 进度条
        mDrawBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawBarPaint.setColor(Color.parseColor("#AAFFFFFF"));
        mDrawBarPaint.setStyle(Paint.Style.FILL);
        //分析按钮的pang文字
        mDrawAnalysisBtnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawAnalysisBtnPaint.setColor(Color.parseColor("#AAFFFFFF"));
        mDrawAnalysisBtnPaint.setTextSize(mDrawAnalysisBtnPaintSize);
        mDrawAnalysisBtnPaint.setTextAlign(Paint.Align.CENTER);
        //分析按钮的背景
        mDrawAnalysisBtnBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawAnalysisBtnBgPaint.setColor(Color.parseColor("#330BC3F2"));
        mDrawAnalysisBtnBgPaint.setStyle(Paint.Style.FILL);
        //选项矩形
        mDrawErrorRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawErrorRectPaint.setColor(Color.parseColor("#FFFE5656"));
        mDrawErrorRectPaint.setStyle(Paint.Style.STROKE);
        mDrawErrorRectPaint.setStrokeWidth(mDrawErrorRectPaintSize);
        //答案文字
        mDrawAnswerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawAnswerPaint.setColor(Color.parseColor("#FF0BC3F2"));
        mDrawAnswerPaint.setTextSize(mDrawAnswerPaintSize);
        mDrawAnswerPaint.setTextAlign(Paint.Align.CENTER);
        mDrawAnswerPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // 对勾
        mDrawRightTagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawRightTagPaint.setFilterBitmap(true);
        mDrawRightTagPaint.setDither(true);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 decodes the check mark at half its width and height, and onDraw then
        // multiplies that by mRatio.
        options.inSampleSize = 2;
        mRightTagBitmap = BitmapFactory.decodeResource(getResources(),
                com.fenledex.jj.R.drawable.img_detection_answer_is_right, options);
        fakeTextView = new TextView(getContext());
        fakeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        fakeTextView.setTextColor(Color.RED);
        fakeTextView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        fakeTextView.setLayoutParams(layoutParams);
    }

    /**
     * Must come before onScaleChanged; until then mInitScale is 0 and every scale change is
     * ignored.
     */
    public void initScale(float mScale) {
        this.mInitScale = mScale;
    }

    /**
     * Example: mInitScale 2 and currentScale 3 give a ratio of 1.5, so a 1dp stroke becomes 1.5dp
     * and the 8dp corners become 12dp, truncated to whole pixels. Rects derived from text size and
     * padding only follow after calculateArea runs again.
     */
    public void onScaleChanged(float currentScale) {
        // 这里一起通知变换
        if(mInitScale>0 && currentScale>0){
            mRatio = currentScale/mInitScale;
            mDrawRectStrokePaint.setStrokeWidth(mDrawRectStrokePaintSize * mRatio);
            mDrawAnalysisBtnPaint.setTextSize(mDrawAnalysisBtnPaintSize * mRatio);
            mDrawAnswerPaint.setTextSize(mDrawAnswerPaintSize * mRatio);
            mDrawErrorRectPaint.setStrokeWidth(mDrawErrorRectPaintSize * mRatio);

            gifBtnInfo.itemWidth = mRatio * 2;

            mRectCornerRadius = (int) (_8DP * mRatio);

            btnPaddingTop = _1DP * mRatio;
            btnPaddingLeft = _3DP * mRatio;
        }else{
            // -1 marks an invalid scale; paint sizes keep their previous values.
            mRatio = -1;
        }
    }

    /**
     * Hit-tests the point stored by the last touch-down and returns whether a question box was
     * hit.
     */
    public boolean onClick() {
        return handleClickEvent(mLocX, mLocY);
    }

    /**
     * Tests the pixel question boxes in order and reports the first box that contains the point
     * and also has a source item at the same index. Returns true on a hit even when no listener is
     * set, and false for an empty list or a miss.
     */
    private boolean handleClickEvent(float x, float y) {
        // 解析按钮
        if (!ListUtils.isEmpty(_mQuestionRectFs)) {
            for (int i = 0; i < _mQuestionRectFs.size(); i++) {
                if (!_mQuestionRectFs.get(i).contains(x, y)) {
                    continue;
                }
                if (mQuestionSources != null && mQuestionSources.size() > i) {
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mQuestionSources.get(i), i);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down position is recorded. Returning false leaves the gesture unconsumed, so
        // Android sends this view no later events of that gesture.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            mLocX = event.getX();
            mLocY = event.getY();
        }
        return false;
    }

    /**
     * 设置本页在原始文件中的location
     *
     * @param mLocation 本页在原始文件中的location
     */
    public void setLocation(RectF mLocation, float scale) {
        this.mLocation = mLocation;
        // calculateArea returns false only for a null location, so the first call acts as that
        // guard. The second call is needed because onScaleChanged changes the text size and
        // padding that the button rects were built from.
        if (calculateArea()) {
            onScaleChanged(scale);
            calculateArea();
            invalidate();
            // Starts or restarts the 200 ms bar animation loop.
            onGifBtnProgressChanged();
        }
    }

    private TextView fakeTextView;

    public <R> void setAnswerDatas(List<R> datas, RectFConverter<R> converter) {
        // A null list, an empty list or a missing converter clears both answer lists; otherwise
        // both are rebuilt in step, one rect per item.
        if (datas == null || datas.size() == 0 || converter == null) {
            mAnswerSources.clear();
            mAnswerRectFs.clear();
            return;
        }

        mAnswerSources.clear();
        mAnswerRectFs.clear();

        for (R data : datas) {
            RectF questionRect = converter.convert(data);
            mAnswerRectFs.add(questionRect);
            mAnswerSources.add(data);
        }
    }

    /**
     * Replaces the question boxes and their source items in matching order; the new boxes only
     * appear after refresh or setLocation maps them.
     */
    public <F> void setQuestionDatas(List<F> datas, RectFConverter<F> converter) {
        if (datas == null || datas.size() == 0 || converter == null) {
            if (mQuestionRectFs != null) {
                mQuestionRectFs.clear();
            }
            if (mQuestionSources != null) {
                mQuestionSources.clear();
            }
            return;
        }

        if (mQuestionRectFs == null) {
            mQuestionRectFs = new ArrayList<>();
        } else {
            mQuestionRectFs.clear();
        }
        if (mQuestionSources == null) {
            mQuestionSources = new ArrayList<>();
        } else {
            mQuestionSources.clear();
        }

        for (F data : datas) {
            RectF questionRect = converter.convert(data);
            mQuestionRectFs.add(questionRect);
            mQuestionSources.add(data);
        }
    }

    /**
     * Wrong boxes and sources are kept in step, because onDraw reads the source at the same index
     * to print its answer.
     */
    public <F> void setWrongDatas(List<F> datas, RectFConverter<F> converter) {
        if (datas == null || datas.size() == 0 || converter == null) {
            mWrongRectFs.clear();
            mWrongSources.clear();
            return;
        }

        mWrongRectFs.clear();
        mWrongSources.clear();

        for (F data : datas) {
            RectF wrongRect = converter.convert(data);
            mWrongRectFs.add(wrongRect);
            mWrongSources.add(data);
        }
    }

    /**
     * Keeps only points, no sources, since check marks take no part in click handling.
     */
    public <F> void setRightsDatas(List<F> datas, PointFConverter<F> converter) {
        if (datas == null || datas.size() == 0 || converter == null) {
            if (mRightRectFs != null) {
                mRightRectFs.clear();
            }
            return;
        }

        if (mRightRectFs == null) {
            mRightRectFs = new ArrayList<>();
        } else {
            mRightRectFs.clear();
        }

        for (F data : datas) {
            PointF pointF = converter.convert(data);
            mRightRectFs.add(pointF);
        }
    }

    private <T> boolean isEmpty(List<T> datas) {
        return datas == null || datas.size() == 0;
    }

    private <T> void cleanList(List<T> datas) {
        if(datas != null) {
            datas.clear();
        }
    }

    // 将相对坐标换算为实际绘制区域
    private boolean calculateArea() {
        // Each relative rect maps as left = page left + fraction × page width, and likewise for
        // top. Example: page (100, 50, 500, 650) is 400 × 600, so a box at left 0.25, top 0.5 with
        // size 0.5 × 0.1 becomes (200, 350, 400, 410). Every pixel list is cleared and rebuilt, so
        // repeated calls never duplicate entries.
        if (mLocation == null) {
            return false;
        }
        float locationW = mLocation.width();
        float locationH = mLocation.height();

        // 计算题目Rects
        cleanList(_mQuestionRectFs);
        cleanList(_mAnalysisBtnRectFs);
        cleanList(_mGifBtnRInfoectFs);
        cleanList(_mGifBtnRectFs);
        cleanList(_mGifTextRectFs);
        if (!isEmpty(mQuestionRectFs)) {
            // 计算分析按钮RectF
            Paint.FontMetrics fontMetrics = mDrawAnalysisBtnPaint.getFontMetrics();
            // Button sizes come from the current text size, which is why this must rerun after a
            // scale change.
            float analysisTextW = mDrawAnalysisBtnPaint.measureText("解析");
            float analysisTextH = fontMetrics.bottom - fontMetrics.top;
            float gifTextW = mDrawAnalysisBtnPaint.measureText("讲解中");
            for (int i = 0; i < mQuestionRectFs.size(); i ++) {
                RectF rectF = mQuestionRectFs.get(i);
                RectF realRectF = new RectF();
                realRectF.left = mLocation.left + rectF.left * locationW;
                realRectF.right = realRectF.left + rectF.width() * locationW;
                realRectF.top = mLocation.top + rectF.top * locationH;
                realRectF.bottom = realRectF.top + rectF.height() * locationH;
                _mQuestionRectFs.add(realRectF);

                // Reads the source at the same index, so the question rect list and source list
                // must be the same length, as setQuestionDatas keeps them.
                Object source = mQuestionSources.get(i);

                // Only a Question with has_video above 0 gets the animated badge; any other source
                // gets the plain analysis button.
                boolean hasVideoAnalys = source instanceof Question && ((Question)source).has_video > 0;
                if(!hasVideoAnalys) {

                    RectF analysisBtnRectF = new RectF();
                    // The button sits in the box's bottom-right corner. Its width is the text
                    // width plus two left paddings, and its height is the text line plus two top
                    // paddings.
                    analysisBtnRectF.left = realRectF.right - btnPaddingLeft * 2 - analysisTextW;
                    analysisBtnRectF.top = realRectF.bottom - btnPaddingTop * 2 - analysisTextH;
                    analysisBtnRectF.bottom = realRectF.bottom;
                    analysisBtnRectF.right = realRectF.right;
                    _mAnalysisBtnRectFs.add(analysisBtnRectF);

                } else {

                    RectF  gifBtnInfoRectF = new RectF();
                    // Width is the text width + line height + three left paddings. Two paddings
                    // come before the bars, the bars take line height minus one padding, then one
                    // padding gap, the text, and one padding at the end, so the text area is
                    // exactly as wide as 讲解中.
                    gifBtnInfoRectF.left = realRectF.right - btnPaddingLeft * 2 - gifTextW - analysisTextH - btnPaddingLeft;
                    gifBtnInfoRectF.top = realRectF.bottom - btnPaddingTop * 2 - analysisTextH;
                    gifBtnInfoRectF.bottom = realRectF.bottom;
                    gifBtnInfoRectF.right = realRectF.right;
                    _mGifBtnRInfoectFs.add(gifBtnInfoRectF);

                    RectF  gifBtnRectF = new RectF();
                    gifBtnRectF.left = gifBtnInfoRectF.left + btnPaddingLeft * 2;
                    // Bars are inset by 20% of the line height at the top and bottom.
                    gifBtnRectF.top = gifBtnInfoRectF.top + analysisTextH * 0.2f;
                    gifBtnRectF.bottom = gifBtnInfoRectF.bottom - analysisTextH * 0.2f;
                    gifBtnRectF.right = gifBtnRectF.left + analysisTextH - btnPaddingLeft;
                    _mGifBtnRectFs.add(gifBtnRectF);

                    RectF  gifTextRectF = new RectF();
                    gifTextRectF.left = gifBtnRectF.right + btnPaddingLeft;
                    gifTextRectF.top = gifBtnInfoRectF.top;
                    gifTextRectF.bottom = gifBtnInfoRectF.bottom;
                    gifTextRectF.right = gifBtnInfoRectF.right - btnPaddingLeft;
                    _mGifTextRectFs.add(gifTextRectF);

                }

            }
        }

        // 计算错误选项位置
        cleanList(_mWrongRectFs);
        if(!isEmpty(mWrongRectFs)) {
            for (RectF rectF : mWrongRectFs) {
                RectF realRectF = new RectF();
                realRectF.left = mLocation.left + rectF.left * locationW;
                realRectF.right = realRectF.left + rectF.width() * locationW;
                realRectF.top = mLocation.top + rectF.top * locationH;
                realRectF.bottom = realRectF.top + rectF.height() * locationH;
                _mWrongRectFs.add(realRectF);
            }
        }

        // 计算正确的选项位置
        cleanList(_mRightRectFs);
        if(!isEmpty(mRightRectFs)) {
            for (PointF pointF : mRightRectFs) {
                PointF realPointF = new PointF();
                // Points map like rect corners, but with no size.
                realPointF.x = mLocation.left + pointF.x * locationW;
                realPointF.y = mLocation.top + pointF.y * locationH;
                _mRightRectFs.add(realPointF);
            }
        }

        // 计算正确答案的位置
        cleanList(_mAnswerRectFs);
        if(!isEmpty(mAnswerRectFs)) {
            for (RectF rectF : mAnswerRectFs) {
                RectF realRectF = new RectF();
                realRectF.left = mLocation.left + rectF.left * locationW;
                realRectF.right = realRectF.left + rectF.width() * locationW;
                realRectF.top = mLocation.top + rectF.top * locationH;
                realRectF.bottom = realRectF.top + rectF.height() * locationH;
                _mAnswerRectFs.add(realRectF);
            }
        }

        return true;
    }

    private void refreshProgress() {
        // Throttles steps: if the timer fires early, the step is skipped unless 200 ms have passed
        // since the last one. Only the bar areas are invalidated, not the whole view.
        if(triggerTimestamp == 0) {
            triggerTimestamp = System.currentTimeMillis();
        } else {
            long t = System.currentTimeMillis();
            if(t - triggerTimestamp < timeInterval) {
                return;
            }
            triggerTimestamp = t;
        }
        gifBtnInfo.next();
        for (RectF rectF : _mGifBtnRectFs) {
            invalidate((int)rectF.left, (int)rectF.top, (int)rectF.right, (int)rectF.bottom);
        }
    }

    private void onGifBtnProgressChanged() {
        refreshProgress();
        // Removing before posting keeps exactly one pending run, even when setLocation calls this
        // while the loop is already going.
        removeCallbacks(refreshProgressRunnable);
        postDelayed(refreshProgressRunnable, timeInterval);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered size whatever the measure mode, so the overlay matches the space its
        // parent gives it.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 闭合问题绘制区域等于控件大小
        setMeasuredDimension(width, height);
    }

    /**
     * Base sizes in pixels, computed once when the class loads.
     */
    private static int _3DP = ScreenUtil.dp2px(3);
    private static int _1DP = ScreenUtil.dp2px(1);
    private static int _8DP = ScreenUtil.dp2px(8);
    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order is question boxes, then their buttons, then wrong borders, then check
        // marks, so each later layer paints over the earlier ones.
        super.onDraw(canvas);
        // 绘制题目Rects
        if (_mQuestionRectFs != null && _mQuestionRectFs.size() > 0) {
            for (RectF rectF : _mQuestionRectFs) {
                // Fill and then stroke with the same radius gives a tinted box with a darker
                // outline.
                canvas.drawRoundRect(rectF, mRectCornerRadius, mRectCornerRadius, mDrawRectSolidPaint);
                canvas.drawRoundRect(rectF, mRectCornerRadius, mRectCornerRadius, mDrawRectStrokePaint);
            }
            if(mShowAnalysisBtn) {
                // 绘制分析按钮
                Paint.FontMetrics fontMetrics = mDrawAnalysisBtnPaint.getFontMetrics();
                for (RectF rectF : _mAnalysisBtnRectFs) {
                    canvas.drawRoundRect(rectF, mRectCornerRadius, mRectCornerRadius, mDrawAnalysisBtnBgPaint);

                    // Baseline = center y + half the line height − descent, which centers the text
                    // box vertically. Example: top −30 and bottom 8 give center + 19 − 8 = center
                    // + 11.
                    canvas.drawText("解析",
                            rectF.centerX(),
                            rectF.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2
                                    - fontMetrics.bottom,
                            mDrawAnalysisBtnPaint);
                }

                // The background paint is shared with the analysis buttons, so its color is saved
                // here and restored after the badges are drawn.
                int color = mDrawAnalysisBtnBgPaint.getColor();
                mDrawAnalysisBtnBgPaint.setColor(mProgressBtnBg);

                for (int i = 0; i < _mGifBtnRInfoectFs.size(); i ++) {
                    RectF infoRect = _mGifBtnRInfoectFs.get(i);
                    canvas.drawRoundRect(infoRect, mRectCornerRadius, mRectCornerRadius, mDrawAnalysisBtnBgPaint);

                    // 进度条
                    RectF gifRect = _mGifBtnRectFs.get(i);

                    // All badges share one animation state, so their bars move in step.
                    GifBtnInfo info = gifBtnInfo;

                    // Three bars, each one fifth wide, placed at 0, 2 and 4 fifths, leave equal
                    // gaps and span the whole bar area exactly.
                    float barWidth = gifRect.width() / 5f;

                    float top = gifRect.top;
                    mTempRectF.bottom = gifRect.bottom;
                    for (int j = 0; j < info.itemCount; j ++) {
                        // A bar's top drops by progress / maxProgress of the height: progress 0
                        // gives a full bar, and 3 of 3 gives none.
                        mTempRectF.top = top + gifRect.height() * info.progress[j] / info.maxProgress;
                        mTempRectF.left = gifRect.left + (j * 2 * barWidth);
                        mTempRectF.right = mTempRectF.left + barWidth;

                        canvas.drawRoundRect(mTempRectF, mRectCornerRadius, mRectCornerRadius, mDrawBarPaint);
                    }

                    // 讲解中 三个字
                    RectF gifTextRect = _mGifTextRectFs.get(i);

                    canvas.drawText("讲解中",
                            gifTextRect.centerX(),
                            gifTextRect.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2
                                    - fontMetrics.bottom,
                            mDrawAnalysisBtnPaint);
                }

                mDrawAnalysisBtnBgPaint.setColor(color);
            }
        }
        // 绘制错误选项边框
        Paint.FontMetrics fontMetrics = mDrawAnswerPaint.getFontMetrics();
        // Uses the answer paint's metrics, not the button paint's, to center the answer text.
        if (_mWrongRectFs != null && _mWrongRectFs.size() > 0) {
            for (int i = 0; i < _mWrongRectFs.size(); i ++) {
                RectF rectF = _mWrongRectFs.get(i);
                // Relies on mWrongSources matching _mWrongRectFs in length, which holds when the
                // data was set before the last calculateArea.
                Object source = mWrongSources.get(i);
                if (mShowErrorRect) {
                    canvas.drawRoundRect(rectF, mRectCornerRadius, mRectCornerRadius, mDrawErrorRectPaint);
                }
                if(mShowAnswer && source instanceof Wrong) {
                    canvas.drawText(((Wrong) source).answer,
                            rectF.centerX(),
                            rectF.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2
                                    - fontMetrics.bottom,
                            mDrawAnswerPaint);
                }
            }
        }
        // 绘制答案对错标记
        if (mShowRightTag && _mRightRectFs != null && _mRightRectFs.size() > 0 && mRightTagBitmap != null) {
            // Each mark is the bitmap size times mRatio, with its left edge at the point and its
            // vertical center on it.
            RectF rectF = _mTempRectF;
            float rw = mRightTagBitmap.getWidth() * mRatio;
            float rh = mRightTagBitmap.getHeight() * mRatio;
            for (PointF pointF : _mRightRectFs) {
                rectF.left = pointF.x;
                rectF.top = pointF.y - rh / 2;
                rectF.right = rectF.left + rw;
                rectF.bottom = rectF.top + rh;
                canvas.drawBitmap(mRightTagBitmap, null, rectF, mDrawRightTagPaint);
            }
        }
    }

    private interface Converter<T, F> {
        F convert(T t);
    }

    public interface OnClickListener<T> {
        void onClick(T source);
    }

    /**
     * Shared bouncing state for the badge bars: each of itemCount bars has a level from 0 to
     * maxProgress and a direction.
     */
    private static class GifBtnInfo {

        public float itemWidth = 2f;

        public int itemCount = 3;

        /**
         * Starting levels differ so the bars move out of phase.
         */
        public int[] progress = new int[]{2,3,1};

        public int[] direction = new int[]{1, 1, 1};

        public int maxProgress = 3;

        /**
         * Each step turns a bar around at either end and then moves it one level. Trace from
         * {2,3,1}: bar 0 rises to 3, bar 1 is at the maximum so it turns and drops to 2, and bar 2
         * rises to 2. The next step gives {2,1,3}.
         */
        public void next() {
            for (int i = 0; i < itemCount; i ++) {
                if(direction[i] > 0) {
                    if(progress[i] == maxProgress) {
                        direction[i] = -1;
                    } else {
                        direction[i] = 1;
                    }
                } else {
                    if (progress[i] == 0) {
                        direction[i] = 1;
                    } else {
                        direction[i] = -1;
                    }
                }
                progress[i] += direction[i];
            }
        }

    }

}
