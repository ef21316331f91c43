/*
 * Draws outlined, tappable regions for a list of questions over a content area placed somewhere
 * inside the view. setQuestionDatas stores each source object with a rect whose values are
 * fractions of that area. calculateArea, run from setLocation or refresh, maps the rects into view
 * coordinates and lays out button rects in their bottom-right corners. onDraw strokes each mapped
 * rect, red-tinted when the source is a Question with has_video above zero and blue otherwise, and
 * fills the selected one. onTouchEvent only records the down point; a later call to onClick()
 * hit-tests that point and reports the matching source and index to the listener.
 */
package com.taltetia.common.homework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.homework.bean.question.Question;

import java.util.ArrayList;
import java.util.List;

public class WebViewCompatibleDetectionView extends View {

    /**
     * Milliseconds between animation steps; used both as the throttle in refreshProgress and as
     * the repost delay.
     */
    private static final long timeInterval = 200;

    private static final int mProgressBtnBg = Color.parseColor("#33FE5656");

    private static int _3DP = ScreenUtil.dp2px(3);
    private static int _2DP = ScreenUtil.dp2px(2);
    private static int _1DP = ScreenUtil.dp2px(1);
    private static int _4DP = ScreenUtil.dp2px(4);
    private static int _8DP = ScreenUtil.dp2px(8);
    private static int _16DP = ScreenUtil.dp2px(16);

    private int mTextAnswerNoticeColor = Color.parseColor("#0BC3F2");
    private int mVideoAnswerNoticeColor = Color.parseColor("#FE5656");

    private int mSelectedSolidColor = Color.parseColor("#1f000000");
    private int mTextAnswerRectStrokeColor = Color.parseColor("#CC0BC3F2");
    private int mVideoAnswerRectStrokeColor = Color.parseColor("#CCFE5656");
    /**
     * Base border width; onScaleChanged multiplies it by mRatio.
     */
    private float mAnswerRectStrokeWidth = ScreenUtil.dp2px(0.5f);
    private int mSelectedAnswerRectSolidColor = Color.parseColor("#EEEEEE");
    /**
     * Starts at 4dp, but onScaleChanged sets it to _8DP times the ratio, so after any valid scale
     * change the radius is derived from 8dp.
     */
    private int mRectCornerRadius = _4DP;

    private Paint mDrawRectSolidPaint;
    private Paint mDrawRectStrokePaint;
    private Paint mDrawBarPaint;
    private Paint mDrawAnalysisNoticePaint;
    private float mDrawRectStrokePaintSize = ScreenUtil.dp2px(1);
    private float mDrawAnalysisBtnPaintSize = ScreenUtil.sp2px(14);
    private float mDrawAnswerPaintSize = ScreenUtil.sp2px(10);
    private float mDrawErrorRectPaintSize = ScreenUtil.dp2px(1);
    /**
     * Baseline scale from initScale; while it is zero, onScaleChanged sets mRatio to -1 and leaves
     * paints and paddings as they are.
     */
    private float mInitScale;
    private float mRatio = 0;

    /**
     * Position of the most recent ACTION_DOWN, read later by onClick().
     */
    private float mLocX;
    private float mLocY;
    /**
     * Content area in view coordinates. The reference is kept, not copied, so later edits to the
     * caller's rect show up on the next calculateArea; while null, no regions are computed.
     */
    private RectF mLocation;
    /**
     * Index into the question list that gets the filled background; -1 or any index out of range
     * draws no fill.
     */
    private int selectedQuestionIndex = -1;

    private OnItemClickListener mOnItemClickListener;
    private TextView fakeTextView;
    /**
     * Zero means no step has run yet, so the first refreshProgress call advances at once.
     */
    private long triggerTimestamp = 0;
    /**
     * Each run calls onGifBtnProgressChanged, which reposts this runnable, so one post keeps the
     * animation ticking every timeInterval.
     */
    private final Runnable refreshProgressRunnable = new Runnable() {
        @Override
        public void run() {
            onGifBtnProgressChanged();
        }
    };

    private static class NoticeLocation {
    }

    /**
     * State of three bars that bounce between 0 and maxProgress. In next(), a bar turns around on
     * reaching an end, then moves one step. From progress {2,3,1} with all directions up, one call
     * gives {3,2,2} (bar 1 hit 3 and turned down), and the next gives {2,1,3}.
     */
    private static class GifBtnInfo {
        /**
         * Bar width, reset to 2 times mRatio by onScaleChanged.
         */
        public float itemWidth = 2;
        public int itemCount = 3;
        public int[] progress = {2, 3, 1};
        public int[] direction = {1, 1, 1};
        public int maxProgress = 3;

        public void next() {
            for (int i = 0; i < itemCount; i++) {
                if (direction[i] > 0) {
                    if (progress[i] == maxProgress) {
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
                progress[i] = progress[i] + direction[i];
            }
        }
    }

    private GifBtnInfo gifBtnInfo = new GifBtnInfo();

    /**
     * Index-aligned with mQuestionRectFs: entry i of each comes from the same input item.
     */
    private List<Object> mQuestionSources = new ArrayList<>();
    private List<RectF> mQuestionRectFs = new ArrayList<>();
    /**
     * Mapped question rects in view coordinates, index-aligned with mQuestionSources. The analysis
     * and gif lists hold only the non-video or the video subset, so their indices do not match
     * question indices.
     */
    private List<RectF> _mQuestionRectFs = new ArrayList<>();
    private List<RectF> _mAnalysisBtnRectFs = new ArrayList<>();
    private List<RectF> _mGifBtnRInfoectFs = new ArrayList<>();
    private List<RectF> _mGifBtnRectFs = new ArrayList<>();
    private List<RectF> _mGifTextRectFs = new ArrayList<>();
    private float btnPaddingTop = _1DP;
    private float btnPaddingLeft = _3DP;
    private RectF _mTempRectF = new RectF();
    private RectF mTempRectF = new RectF();

    private interface Converter<T, F> {
        F convert(T input);
    }

    public interface RectFConverter<T> extends Converter<T, RectF> {
    }

    public interface PointFConverter<T> extends Converter<T, PointF> {
    }

    public interface OnClickListener<T> {
        void onClick(T source);
    }

    public WebViewCompatibleDetectionView(Context context) {
        this(context, null);
    }

    public WebViewCompatibleDetectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once per instance.
     */
    public WebViewCompatibleDetectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Recomputes regions for the current location and data, then redraws; does nothing while no
     * location is set.
     */
    public void refresh() {
        if (calculateArea()) {
            invalidate();
        }

    }

    private void init() {
        mDrawRectSolidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawRectSolidPaint.setColor(mSelectedSolidColor);
        mDrawRectSolidPaint.setStyle(Paint.Style.FILL);

        mDrawRectStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawRectStrokePaint.setColor(mTextAnswerRectStrokeColor);
        mDrawRectStrokePaint.setStyle(Paint.Style.STROKE);
        mDrawRectStrokePaint.setStrokeWidth(mAnswerRectStrokeWidth);

        mDrawBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawBarPaint.setColor(Color.parseColor("#AAFFFFFF"));
        mDrawBarPaint.setStyle(Paint.Style.FILL);

        mDrawAnalysisNoticePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawAnalysisNoticePaint.setColor(Color.parseColor("#AAFFFFFF"));
        mDrawAnalysisNoticePaint.setTextSize(mDrawAnalysisBtnPaintSize);
        mDrawAnalysisNoticePaint.setTextAlign(Paint.Align.CENTER);

        fakeTextView = new TextView(getContext());
        fakeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        fakeTextView.setTextColor(Color.RED);
        fakeTextView.setGravity(Gravity.CENTER);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        fakeTextView.setLayoutParams(lp);
    }

    /**
     * Must be called before onScaleChanged for any scaling to apply.
     */
    public void initScale(float scale) {
        mInitScale = scale;

    }

    /**
     * Example: initScale(2) then onScaleChanged(3) gives ratio 1.5, so the label text becomes 14sp
     * times 1.5 and the paddings become 1.5 and 4.5 times the dp unit. The new paddings and text
     * size reach the button rects only on the next calculateArea.
     */
    public void onScaleChanged(float scale) {
        if (mInitScale > 0 && scale > 0) {
            mRatio = scale / mInitScale;

            mDrawRectStrokePaint.setStrokeWidth(mAnswerRectStrokeWidth * mRatio);
            mDrawAnalysisNoticePaint.setTextSize(mDrawAnalysisBtnPaintSize * mRatio);
            gifBtnInfo.itemWidth = 2 * mRatio;
            mRectCornerRadius = (int) (_8DP * mRatio);
            btnPaddingTop = _1DP * mRatio;
            btnPaddingLeft = _3DP * mRatio;
        } else {
            mRatio = -1f;
        }
    }

    /**
     * 按最近一次按下的位置处理点击
     */
    public boolean onClick() {
        // Uses the last recorded down point, so call it after a touch has reached onTouchEvent.
        return this.handleClickEvent(mLocX, mLocY);
    }

    /**
     * The first mapped rect in list order that contains the point wins. It returns true for that
     * hit even when no listener is set. It returns false when nothing is hit or before any rects
     * have been mapped.
     */
    private boolean handleClickEvent(float x, float y) {
        float xx = x, yy = y;
        if (!ListUtils.isEmpty(_mQuestionRectFs)) {
            for (int i = 0; i < _mQuestionRectFs.size(); i++) {
                if (_mQuestionRectFs.get(i).contains(xx, yy)) {
                    if (mQuestionSources != null && mQuestionSources.size() > i) {
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(mQuestionSources.get(i), i);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Invalidates the whole view; the new fill appears on the next onDraw.
     */
    public void selectQuestion(int position) {
        this.selectedQuestionIndex = position;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed, so later events of the gesture do not
        // arrive here and the click is only handled when something calls onClick().
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLocX = event.getX();
            mLocY = event.getY();
        }
        return false;
    }

    public void setLocation(RectF location, float scale) {
        this.mLocation = location;

        // calculateArea runs before onScaleChanged, so the button rects built here use the
        // paddings and text size from before this scale.
        if (calculateArea()) {
            onScaleChanged(scale);
            invalidate();
        }

    }

    /**
     * Rect values from the converter are treated by calculateArea as fractions of the location's
     * width and height. A null or empty list, or a null converter, clears both lists. Nothing is
     * remapped or redrawn here; call refresh or setLocation afterwards.
     */
    public <F> void setQuestionDatas(List<F> questionDatas, RectFConverter<F> rectFConverter) {
        if (questionDatas != null && questionDatas.size() != 0 && rectFConverter != null) {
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
            for (F o : questionDatas) {
                mQuestionRectFs.add(rectFConverter.convert(o));
                mQuestionSources.add(o);
            }
        } else {
            if (mQuestionRectFs != null) {
                mQuestionRectFs.clear();
            }
            if (mQuestionSources != null) {
                mQuestionSources.clear();
            }
        }
    }

    private <T> boolean isEmpty(List<T> list) {
        return list == null || list.size() == 0;
    }

    private <T> void cleanList(List<T> list) {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 计算各个子视图可响应点击区间
     */
    private boolean calculateArea() {
        // Returns true whenever a location exists, even with no questions, so callers still redraw
        // and old outlines disappear.
        if (mLocation == null) {
            return false;
        }
        final float width = mLocation.width();
        final float height = mLocation.height();

        // Every output list is emptied first so rects from earlier data or an earlier location
        // never linger.
        cleanList(_mQuestionRectFs);
        cleanList(_mAnalysisBtnRectFs);
        cleanList(_mGifBtnRInfoectFs);
        cleanList(_mGifBtnRectFs);
        cleanList(_mGifTextRectFs);
        if (!isEmpty(mQuestionRectFs)) {
            final Paint.FontMetrics noticeBarPaintLineFm = mDrawAnalysisNoticePaint.getFontMetrics();
            final float t = mDrawAnalysisNoticePaint.measureText("解析");
            // Full line height from font metrics (bottom minus top); it sets the height of each
            // button row.
            final float lineHeight = noticeBarPaintLineFm.bottom - noticeBarPaintLineFm.top;


            final float w = mDrawAnalysisNoticePaint.measureText("讲解中");
            for (int i = 0; i < mQuestionRectFs.size(); i++) {
                RectF rectf = mQuestionRectFs.get(i);
                RectF _rect = new RectF();
                // Example: location left 100 and width 400 with a fractional left of 0.25 and
                // width of 0.5 gives view left 200 and right 400; the vertical axis uses height
                // the same way.
                _rect.left = mLocation.left + rectf.left * width;
                _rect.right = _rect.left + rectf.width() * width;
                _rect.top = mLocation.top + rectf.top * height;
                _rect.bottom = _rect.top + rectf.height() * height;
                _mQuestionRectFs.add(_rect);
                final Object o = mQuestionSources.get(i);
                boolean isVideo;
                isVideo = o instanceof Question && ((Question) o).has_video > 0;
                if (!isVideo) {

                    RectF questionAnalysisBtnRect = new RectF();

                    // Analysis button anchored to the bottom-right corner: one label width plus
                    // twice the horizontal padding wide, one line plus twice the vertical padding
                    // tall.
                    questionAnalysisBtnRect.left = _rect.right - btnPaddingLeft * 2 - t;
                    questionAnalysisBtnRect.top = _rect.bottom - btnPaddingTop * 2 - lineHeight;
                    questionAnalysisBtnRect.bottom = _rect.bottom;
                    questionAnalysisBtnRect.right = _rect.right;
                    _mAnalysisBtnRectFs.add(questionAnalysisBtnRect);
                } else {
                    {
                        RectF questionGifBtnInfoRect = new RectF();
                        // Info strip width is three horizontal paddings plus the text width w plus
                        // one lineHeight for the icon, measured leftward from the question's right
                        // edge.
                        questionGifBtnInfoRect.left = _rect.right - btnPaddingLeft * 2 - w - lineHeight - btnPaddingLeft;
                        questionGifBtnInfoRect.top = _rect.bottom - btnPaddingTop * 2 - lineHeight;
                        questionGifBtnInfoRect.bottom = _rect.bottom;
                        questionGifBtnInfoRect.right = _rect.right;
                        _mGifBtnRInfoectFs.add(questionGifBtnInfoRect);

                        RectF questionGifBtnRect = new RectF();
                        // Icon area starts two paddings in, is inset by 20% of the line height top
                        // and bottom, and is one line height minus one padding wide.
                        questionGifBtnRect.left = questionGifBtnInfoRect.left + btnPaddingLeft * 2;
                        questionGifBtnRect.top = questionGifBtnInfoRect.top + 0.2f * lineHeight;
                        questionGifBtnRect.bottom = questionGifBtnInfoRect.bottom - 0.2f * lineHeight;
                        questionGifBtnRect.right = questionGifBtnRect.left + lineHeight - btnPaddingLeft;
                        _mGifBtnRectFs.add(questionGifBtnRect);

                        RectF questionGifTextRect = new RectF();
                        // Text area runs from one padding past the icon to one padding before the
                        // strip's right edge.
                        questionGifTextRect.left = questionGifBtnRect.right + btnPaddingLeft;
                        questionGifTextRect.top = questionGifBtnInfoRect.top;
                        questionGifTextRect.bottom = questionGifBtnInfoRect.bottom;
                        questionGifTextRect.right = questionGifBtnInfoRect.right - btnPaddingLeft;
                        _mGifTextRectFs.add(questionGifTextRect);

                    }
                }

            }
        }

        return true;
    }

    private void refreshProgress() {
        // Throttle: a call within timeInterval of the last step returns without advancing.
        // Example: a first call at 1000 advances; a call at 1150 is skipped; a call at 1210
        // advances and stores 1210.
        if (triggerTimestamp == 0) {
            triggerTimestamp = System.currentTimeMillis();
        } else {
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - triggerTimestamp < timeInterval) {
                return;
            } else {
                triggerTimestamp = currentTimeMillis;
            }
        }
        gifBtnInfo.next();
        // Only the icon areas are invalidated, not the whole view.
        for (RectF rf : _mGifBtnRectFs) {
            invalidate((int) rf.left, (int) rf.top, (int) rf.right, (int) rf.bottom);
        }
    }

    private void onGifBtnProgressChanged() {
        refreshProgress();
        // Removing any pending post first keeps at most one runnable queued, so repeated calls do
        // not start parallel loops.
        removeCallbacks(refreshProgressRunnable);
        postDelayed(refreshProgressRunnable, timeInterval);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the parent's sizes as given, whatever the measure mode.
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws from the mapped rects only, so nothing appears until calculateArea has run with a
        // location.
        if (_mQuestionRectFs != null && _mQuestionRectFs.size() > 0) {
            int size = _mQuestionRectFs.size();
            for (int i = 0; i < size; i++) {

                final RectF rf = _mQuestionRectFs.get(i);
                {
                    // The fill is drawn before the border so the border stays visible on top.
                    if (selectedQuestionIndex == i) {
                        canvas.drawRoundRect(rf, mRectCornerRadius, mRectCornerRadius, mDrawRectSolidPaint);
                    }
                }
                // Relies on mQuestionSources staying index-aligned with the mapped rects.
                final Object o = mQuestionSources.get(i);
                boolean isVideo;
                isVideo = o instanceof Question && ((Question) o).has_video > 0;
                int color = isVideo ? mVideoAnswerRectStrokeColor : mTextAnswerRectStrokeColor;
                // The stroke paint is shared, so its color is set again for every rect.
                mDrawRectStrokePaint.setColor(color);
                canvas.drawRoundRect(rf, mRectCornerRadius, mRectCornerRadius, mDrawRectStrokePaint);
            }

        }
    }


}
