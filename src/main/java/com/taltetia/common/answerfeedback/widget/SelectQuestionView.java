/*
 * Draws highlight rectangles over a region of the view and hit-tests taps against them. Callers
 * pass question items, wrong items and right points through converters that give coordinates as
 * fractions of the region. calculateArea maps these into view pixels using mLocation, along with a
 * small button rectangle in each question's top-right corner. onDraw paints every mapped question,
 * using other colours for the selected index. onTouchEvent only stores the ACTION_DOWN position
 * and returns false, so a caller must invoke onClick() to hit-test, which updates the selection
 * and notifies the item listener.
 */
package com.taltetia.common.answerfeedback.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 若需要返回初始化状态，请设置setSelectedQuestionIndex为(-1)
 */
public class SelectQuestionView extends View {


    /**
     * Position of the last ACTION_DOWN, read later by onClick().
     */
    private float mLocX, mLocY;
    /**
     * Computed once when the class loads; scaled copies live in btnPaddingLeft and btnPaddingTop.
     */
    private static int _9DP = ScreenUtil.dp2px(9);
    private static int _2DP = ScreenUtil.dp2px(2);
    private Paint mDrawRectSolidPaint;
    private Paint mDrawRectStrokePaint;
    private Paint mDrawAnalysisBtnPaint;
    private Paint mDrawAnalysisBtnBgPaint;
    private int mRectSolidColor = Color.parseColor("#0DFE5656");
    private int mRectStrokeColor = Color.parseColor("#FFFE5656");
    private int mRectCornerRadius = ScreenUtil.dp2px(8);
    private boolean mShowAnalysisBtn = true;
    //注意此处是按钮组的概念
    private int mSelectedQuestionIndex = -1;
    /**
     * Region in view pixels that all relative coordinates are mapped into; nothing is mapped until
     * it is set.
     */
    private RectF mLocation;
    private float mInitScale;
    private float mDrawRectStrokePaintSize = ScreenUtil.dp2px(1);
    private float mDrawAnalysisBtnPaintSize = ScreenUtil.sp2px(10);
    private float mDrawAnswerPaintSize = ScreenUtil.sp2px(10);
    private float mDrawErrorRectPaintSize = ScreenUtil.dp2px(1);
    /**
     * Ratio of the current scale to the initial one, or -1 after an invalid scale.
     */
    private float mRatio = 0;

    /**
     * Items kept index-aligned with mQuestionRectFs, so a hit at index i reports
     * mQuestionSources.get(i).
     */
    private List<Object> mQuestionSources = new ArrayList<>();
    private List<RectF> mQuestionRectFs = new ArrayList<>();
    /**
     * The underscore lists hold the pixel-space results of calculateArea, while the plain lists
     * hold the fractional input.
     */
    private List<RectF> _mQuestionRectFs = new ArrayList<>();
    private List<RectF> _mAnalysisBtnRectFs = new ArrayList<>();

    private List<RectF> mWrongRectFs = new ArrayList<>();
    private List<Object> mWrongSources = new ArrayList<>();
    private List<RectF> _mWrongRectFs = new ArrayList<>();

    private List<PointF> mRightRectFs = new ArrayList<>();
    private List<PointF> _mRightRectFs = new ArrayList<>();

    //与按钮的间距
    private float btnPaddingTop = _2DP;
    private float btnPaddingLeft = _9DP;

    private RectF _mTempRectF = new RectF();


    public SelectQuestionView(Context context) {
        this(context, null);
    }

    public SelectQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置当前选中的Item索引
     */
    public void setSelectedQuestionIndex(int selectedQuestionIndex) {
        this.mSelectedQuestionIndex = selectedQuestionIndex;
    }

    public void setRectSolidColor(int colorId) {
        this.mRectSolidColor = colorId;
        // onDraw fills unselected questions with mNormalBGAlphaColor, not mRectSolidColor, so both
        // must change together.
        this.mNormalBGAlphaColor = colorId;
    }

    public void setRectStrokeColor(int colorId) {
        this.mRectStrokeColor = colorId;
        this.mNormalBGColor = colorId;
    }

    public void setRectCornerRadius(int cornerRadius) {
        // The argument is in dp and is stored in pixels.
        this.mRectCornerRadius = ScreenUtil.dp2px(cornerRadius);
    }

    public void showAnalysisBtn(boolean showAnalysisBtn) {
        this.mShowAnalysisBtn = showAnalysisBtn;
    }

    public void refresh() {
        // Redraws only when a region is set, because calculateArea returns false without one.
        if (calculateArea()) {
            invalidate();
        }
    }

    private void init() {

        mDrawRectSolidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawRectSolidPaint.setColor(mRectSolidColor);
        mDrawRectSolidPaint.setStyle(Paint.Style.FILL);

        mDrawRectStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawRectStrokePaint.setColor(mRectStrokeColor);
        mDrawRectStrokePaint.setStyle(Paint.Style.STROKE);
        mDrawRectStrokePaint.setStrokeWidth(mDrawRectStrokePaintSize);

        mDrawAnalysisBtnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawAnalysisBtnPaint.setColor(Color.parseColor("#FFFFFF"));
        mDrawAnalysisBtnPaint.setTextSize(mDrawAnalysisBtnPaintSize);
        mDrawAnalysisBtnPaint.setTextAlign(Paint.Align.CENTER);

        mDrawAnalysisBtnBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawAnalysisBtnBgPaint.setColor(Color.parseColor("#B2FE5656"));
        mDrawAnalysisBtnBgPaint.setStyle(Paint.Style.FILL);
    }

    public void initScale(float scale) {
        mInitScale = scale;
    }

    public void onScaleChanged(float currentScale) {
        // If either scale is not positive, only the ratio is marked -1; stroke width, text size
        // and padding keep their previous values.
        if (mInitScale <= 0 || currentScale <= 0) {
            mRatio = -1;
            return;
        }
        // For example, an initial scale of 1 and a current scale of 2 double the stroke, the
        // button text size and the button padding.
        mRatio = (currentScale / mInitScale);
        mDrawRectStrokePaint.setStrokeWidth(mDrawRectStrokePaintSize * mRatio);
        mDrawAnalysisBtnPaint.setTextSize(mDrawAnalysisBtnPaintSize * mRatio);
        btnPaddingTop = _2DP * mRatio;
        btnPaddingLeft = _9DP * mRatio;
    }

    public boolean onClick() {
        return handleClickEvent(mLocX, mLocY);
    }

    private boolean handleClickEvent(float locX, float locY) {
        boolean isHandled = false;
        // The first containing rectangle wins, so the lowest index takes overlapping taps. If the
        // source list is shorter than the rectangle list, the loop stops without handling. The new
        // selection is stored but not redrawn here.
        if (!ListUtils.isEmpty(_mQuestionRectFs)) {
            RectF rect;
            for (int i = 0; i < _mQuestionRectFs.size(); i++) {
                rect = _mQuestionRectFs.get(i);
                if (rect.contains(locX, locY)) {
                    if (mQuestionSources == null || mQuestionSources.size() <= i) {
                        break;
                    }
                    mSelectedQuestionIndex = i;
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mQuestionSources.get(i), i);
                    }
                    isHandled = true;
                    break;
                }
            }
        }
        return isHandled;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLocX = event.getX();
                mLocY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning false means this view consumes no gesture past ACTION_DOWN.
        return false;
    }

    public void setLocation(RectF rectF, float currentScale) {
        this.mLocation = rectF;
        // Maps once to confirm a region exists, then applies the scale and maps again, because the
        // button rectangles depend on the scaled padding and text size.
        if (calculateArea()) {
            onScaleChanged(currentScale);
            calculateArea();
            invalidate();
        }
    }

    public <F> void setQuestionDatas(List<F> datas, RectFConverter<F> rectFConverter) {
        // Empty input or a null converter clears both question lists. Mapped rectangles are
        // rebuilt only by refresh() or setLocation().
        if (datas == null || datas.size() == 0 || rectFConverter == null) {
            cleanList(mQuestionRectFs);
            cleanList(mQuestionSources);
            return;
        }
        RectF rectF;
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
        for (F f : datas) {
            rectF = rectFConverter.convert(f);
            mQuestionRectFs.add(rectF);
            mQuestionSources.add(f);
        }
    }

    public <F> void setWrongDatas(List<F> datas, RectFConverter<F> rectFConverter) {
        if (datas == null || datas.size() == 0 || rectFConverter == null) {
            mWrongRectFs.clear();
            mWrongSources.clear();
            return;
        }
        RectF rectF;
        mWrongRectFs.clear();
        mWrongSources.clear();
        for (F f : datas) {
            rectF = rectFConverter.convert(f);
            mWrongRectFs.add(rectF);
            mWrongSources.add(f);
        }
    }

    /**
     * Stores only points; no source items are kept for them.
     */
    public <F> void setRightsDatas(List<F> datas, PointFConverter<F> rectFConverter) {
        if (datas == null || datas.size() == 0 || rectFConverter == null) {
            cleanList(mRightRectFs);
            return;
        }
        PointF point;
        if (mRightRectFs == null) {
            mRightRectFs = new ArrayList<>();
        } else {
            mRightRectFs.clear();
        }
        for (F f : datas) {
            point = rectFConverter.convert(f);
            mRightRectFs.add(point);
        }
    }


    private <T> boolean isEmpty(final List<T> datas) {
        return datas == null || datas.size() == 0;
    }

    private <T> void cleanList(final List<T> datas) {
        if (datas != null) {
            datas.clear();
        }
    }

    private boolean calculateArea() {
        if (mLocation == null) {
            return false;
        }
        // Each fractional rectangle becomes left = region.left + fraction * width, and likewise
        // for the other edges. For example, region (100, 50) sized 400 x 800 and fraction (0.1,
        // 0.2, 0.5, 0.3) give pixels (140, 210, 300, 290).
        float width = mLocation.width();
        float height = mLocation.height();
        cleanList(_mQuestionRectFs);
        cleanList(_mAnalysisBtnRectFs);
        if (!isEmpty(mQuestionRectFs)) {
            Paint.FontMetrics fontMetrics = mDrawAnalysisBtnPaint.getFontMetrics();
            RectF clone, analysisBtnRect;
            String btnText = "解析";
            float btnWidth = mDrawAnalysisBtnPaint.measureText(btnText);
            float textHeight = fontMetrics.bottom - fontMetrics.top;
            for (RectF rectF : mQuestionRectFs) {
                clone = new RectF();
                clone.left = this.mLocation.left + (rectF.left * width);
                clone.right = clone.left + width * rectF.width();
                clone.top = this.mLocation.top + height * rectF.top;
                clone.bottom = clone.top + height * rectF.height();
                _mQuestionRectFs.add(clone);

                analysisBtnRect = new RectF();
                // The button hugs the question's right edge: its width is the measured text plus
                // btnPaddingLeft on each side, and its height is the font height plus
                // btnPaddingTop above and below.
                analysisBtnRect.left = clone.right - btnPaddingLeft * 2 - btnWidth;
                analysisBtnRect.top = clone.top;
                analysisBtnRect.bottom = clone.top + btnPaddingTop * 2 + textHeight;
                analysisBtnRect.right = clone.right;
                _mAnalysisBtnRectFs.add(analysisBtnRect);
            }
        }
        cleanList(_mWrongRectFs);
        if (!isEmpty(mWrongRectFs)) {
            RectF clone;
            for (RectF rectF : mWrongRectFs) {
                clone = new RectF();
                clone.left = this.mLocation.left + rectF.left * width;
                clone.right = clone.left + width * rectF.width();
                clone.top = this.mLocation.top + height * rectF.top;
                clone.bottom = clone.top + height * rectF.height();
                _mWrongRectFs.add(clone);
            }
        }
        cleanList(_mRightRectFs);
        if (!isEmpty(mRightRectFs)) {
            PointF clone;
            for (PointF pointF : mRightRectFs) {
                clone = new PointF();
                clone.x = this.mLocation.left + pointF.x * width;
                clone.y = this.mLocation.top + pointF.y * height;
                _mRightRectFs.add(clone);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as given, whatever the measure mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (_mQuestionRectFs != null && _mQuestionRectFs.size() > 0) {
            RectF rectF;
            for (int i = 0; i < _mQuestionRectFs.size(); i++) {
                rectF = _mQuestionRectFs.get(i);
                // The fill and stroke paints are shared, so their colours are set again for every
                // rectangle.
                if (i == mSelectedQuestionIndex) {
                    mDrawRectSolidPaint.setColor(mSelectedBGAlphaColor);
                    mDrawRectStrokePaint.setColor(mSelectedBGColor);
                } else {
                    mDrawRectSolidPaint.setColor(mNormalBGAlphaColor);
                    mDrawRectStrokePaint.setColor(mNormalBGColor);
                }

                canvas.drawRoundRect(rectF, mRectCornerRadius, mRectCornerRadius, mDrawRectSolidPaint);
                canvas.drawRoundRect(rectF, mRectCornerRadius, mRectCornerRadius, mDrawRectStrokePaint);
            }
            if (mShowAnalysisBtn) {
                Paint.FontMetrics fontMetrics = mDrawAnalysisBtnPaint.getFontMetrics();
                for (int i = 0; i < _mAnalysisBtnRectFs.size(); i++) {
                    rectF = _mAnalysisBtnRectFs.get(i);
                    if (i == mSelectedQuestionIndex) {
                        mDrawAnalysisBtnBgPaint.setColor(mSelectedBGColor);
                    } else {
                        mDrawAnalysisBtnBgPaint.setColor(mNormalBGColor);
                    }
                    canvas.drawRoundRect(rectF, mRectCornerRadius, mRectCornerRadius, mDrawAnalysisBtnBgPaint);

                    // Adding half the font height and subtracting fontMetrics.bottom from centerY
                    // places the baseline so the text is centred vertically in the button.
                    canvas.drawText("反馈", rectF.centerX(), rectF.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom, mDrawAnalysisBtnPaint);
                }

            }
        }
    }

    /**
     * Field initialisers run in textual order, so these copy the default colours declared above;
     * the setters keep them in step afterwards.
     */
    private int mNormalBGColor = mRectStrokeColor;
    private int mNormalBGAlphaColor = mRectSolidColor;
    private int mSelectedBGColor = Color.parseColor("#0BC3F2");
    private int mSelectedBGAlphaColor = Color.parseColor("#660BC3F2");

    public interface RectFConverter<T> extends Converter<T, RectF> {

    }

    public interface PointFConverter<T> extends Converter<T, PointF> {

    }

    /**
     * Maps one caller item to its fractional shape; the returned value is stored as is.
     */
    private interface Converter<T, F> {

        F convert(T t);
    }

    public interface OnClickListener<T> {
        void onClick(T t);
    }


}
