/*
 * Draws markers over answer regions of a zoomable question image and maps taps back to the answer
 * that was hit. setDatas turns each item into a rectangle given as fractions of the image, through
 * a converter. setLocation supplies the image's current on-screen bounds, and calculateArea scales
 * those fractions into screen rectangles. onDraw marks each Answer by its status, optionally draws
 * its answer image, and outlines the selected one. The view does not take the gesture itself:
 * onTouchEvent only records where a press began, and the owner calls onClick to hit-test that
 * spot.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.homework.bean.pigai.Answer;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于画图的
 */
public class QuestionViewLayout extends View {

    /**
     * Base paddings in pixels; onScaleChanged multiplies them by the zoom ratio to give
     * btnPaddingTop and btnPaddingLeft.
     */
    private static int _9DP = ScreenUtil.dp2px(9);
    private static int _2DP = ScreenUtil.dp2px(2);
    private int mRectSolidColor = Color.parseColor("#0D0BC3F2");
    private int mRectStrokeColor = Color.parseColor("#330BC3F2");
    private int mRectCornerRadius = ScreenUtil.dp2px(8);


    private RectF mLocation;
    /**
     * 是否显示答案
     */
    private boolean mShowAnswer = false;

    private float mDrawRectPaintSize = ScreenUtil.dp2px(1);
    private Paint mDrawSelectedRectPaint;
    private Paint mDrawSelectedRectSolidPaint;
    private Paint mDrawWrongPaint;
    private Paint mDrawRightPaint;
    private Paint mDrawAnswerImgPaint;
    private Bitmap mRightTagBitmap;

    /* 初始化比例 */
    private float mInitScale;
    /* 当前的比例  */
    private float mRatio = 0;
    /**
     * Index into mAnswerRectFsReal of the outlined answer, or -1 when nothing is selected.
     */
    private int mSelectedPos = -1;

    /**
     * The converter's output for each item: fractions of the image's width and height, scaled to
     * screen space in calculateArea.
     */
    private List<RectF> mAnswerRectFs = new ArrayList<>();
    /**
     * The original items, index-aligned with mAnswerRectFs and mAnswerRectFsReal; these are what
     * the listener receives and what onDraw checks for Answer.
     */
    private List<Object> mAnswerSourceRectFs = new ArrayList<>();
    private List<RectF> mAnswerRectFsReal = new ArrayList<>();
    private OnItemClickListener<Object> mOnItemClickListener;
    private float btnPaddingTop = _2DP;
    private float btnPaddingLeft = _9DP;

    public QuestionViewLayout(Context context) {
        this(context, null);
    }

    public QuestionViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setRectSolidColor(int color) {
        mRectSolidColor = color;
    }

    public void setRectStrokeColor(int color) {
        mRectStrokeColor = color;
    }

    public void setRectCornerRadius(int radius) {
        // The argument is taken in dp and stored in pixels.
        mRectCornerRadius = ScreenUtil.dp2px(radius);
    }

    public void refresh() {
        invalidate();
    }

    public void showAnswer(boolean show) {
        // Takes effect only on the next redraw, through refresh() or anything else that
        // invalidates.
        mShowAnswer = show;
    }


    private void init() {

        mDrawWrongPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawWrongPaint.setColor(Color.parseColor("#FFFE5656"));
        mDrawWrongPaint.setStyle(Paint.Style.STROKE);
        mDrawWrongPaint.setStrokeWidth(mDrawRectPaintSize);

        mDrawSelectedRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawSelectedRectPaint.setColor(Color.parseColor("#FF0BC3F2"));
        mDrawSelectedRectPaint.setStyle(Paint.Style.STROKE);
        mDrawSelectedRectPaint.setStrokeWidth(mDrawRectPaintSize);

        mDrawSelectedRectSolidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawSelectedRectSolidPaint.setColor(Color.parseColor("#1A0BC3F2"));
        mDrawSelectedRectSolidPaint.setStyle(Paint.Style.FILL);

        mDrawRightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawRightPaint.setFilterBitmap(true);
        mDrawRightPaint.setDither(true);

        mDrawAnswerImgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawAnswerImgPaint.setFilterBitmap(true);
        mDrawAnswerImgPaint.setDither(true);


        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;//宽高各为原来的一半大小
        // A sample size of 2 decodes the tick image at half its width and height, and onDraw
        // scales it again by mRatio.
        mRightTagBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_detection_answer_is_right, opts);
    }

    public void initScale(float initailScale) {
        mInitScale = initailScale;
    }

    /**
     * The ratio of the current zoom to the initial one, e.g. an initial scale of 2 and a current
     * scale of 3 give 1.5, so 1 dp strokes become 1.5 dp. A missing or non-positive scale sets the
     * ratio to -1 and leaves the paints as they were.
     */
    public void onScaleChanged(float cur) {
        if (mInitScale <= 0 || cur <= 0) {
            mRatio = -1;
            return;
        }
        mRatio = cur / mInitScale;

        mDrawSelectedRectPaint.setStrokeWidth(mDrawRectPaintSize * mRatio);
        mDrawWrongPaint.setStrokeWidth(mDrawRectPaintSize * mRatio);

        btnPaddingTop = _2DP * mRatio;
        btnPaddingLeft = _9DP * mRatio;
    }

    private float mLocX;
    private float mLocY;

    /**
     * Hit-tests the spot of the last ACTION_DOWN, so it relies on onTouchEvent having seen that
     * press.
     */
    public boolean onClick() {
        return handleClickEvent(mLocX, mLocY);
    }

    //点击事件
    private boolean handleClickEvent(float x, float y) {
        if (ListUtils.isEmpty(mAnswerRectFsReal))
            return false;
        boolean result = false;
        // There is no break, so every rectangle containing the point notifies the listener, and
        // the last such hit decides the selection.
        for (int i = 0; i < mAnswerRectFsReal.size(); i++) {
            if (mAnswerRectFsReal.get(i).contains(x, y)) {
                Object srcData = mAnswerSourceRectFs.get(i);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(srcData, i);
                }
                result = true;
                boolean hasComment;
                try {
                    Object src = mAnswerSourceRectFs.get(i);
                    if (src instanceof Answer) {
                        Answer ans = (Answer) src;
                        hasComment = !ListUtils.isEmpty(ans.comments);
                    } else {
                        hasComment = false;
                    }
                } catch (Throwable e) {
                    hasComment = false;
                }
                // Only an Answer with comments gets outlined; any other hit clears the selection.
                selected(hasComment ? i : -1);
            }
        }

        return result;
    }

    public void selected(int pos) {
        // Skips the redraw when the selection is unchanged.
        if (mSelectedPos == pos)
            return;
        mSelectedPos = pos;
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener<Object> l) {
        mOnItemClickListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLocX = event.getX();
                mLocY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // Returning false hands the rest of the gesture to other handlers, which is why only the
        // down position is recorded.
        return false;
    }

    public void setLocation(RectF rectF, float cur) {
        mLocation = rectF;
        // calculateArea returns false only when no location is set, and a call here has just set
        // one, so the zoom ratio and redraw follow the screen rectangles being rebuilt.
        if (calculateArea()) {
            onScaleChanged(cur);
            invalidate();
        }
    }

    private boolean calculateArea() {
        if (mLocation == null) return false;
        float w = mLocation.width();
        float h = mLocation.height();
        cleanList(mAnswerRectFsReal);
        if (!isEmpty(mAnswerRectFs)) {
            for (RectF rectF : mAnswerRectFs) {
                RectF real = new RectF();
                // Fractions map into the location box, e.g. bounds left 100 and width 400 with a
                // fraction left of 0.25 and width of 0.5 give a left of 200 and a right of 400.
                real.left = (mLocation.left + rectF.left * w);
                real.right = real.left + (rectF.width() * w);
                real.top = (mLocation.top + rectF.top * h);
                real.bottom = real.top + (rectF.height() * h);

                mAnswerRectFsReal.add(real);
            }
        }

        return true;
    }


    /**
     * All three lists are cleared before the empty check, so an empty list or a null converter
     * removes every marker; the redraw happens only when a location is already known.
     */
    public <T> void setDatas(List<T> datas, RectFConverter<T> converter) {
        Logger.d("QuestionViewLayout setDatas");
        mAnswerRectFs.clear();
        mAnswerRectFsReal.clear();
        mAnswerSourceRectFs.clear();

        if (isEmpty(datas) || converter == null) return;

        for (T curData : datas) {
            mAnswerRectFs.add(converter.convert(curData));
            mAnswerSourceRectFs.add(curData);

        }
        if (calculateArea()) {
            invalidate();
        }
    }

    private <T> boolean isEmpty(List<T> datas) {
        return datas == null || datas.size() == 0;
    }

    private <T> void cleanList(List<T> list) {
        if (list != null)
            list.clear();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size the parent offers, ignoring the spec modes.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setLocation has supplied the image bounds.
        if (mLocation == null) return;

        if (!isEmpty(mAnswerRectFsReal)) {
            for (int i = 0; i < mAnswerRectFsReal.size(); i++) {
                RectF realRectF = mAnswerRectFsReal.get(i);
                Object src = mAnswerSourceRectFs.get(i);
                if (src instanceof Answer) {
                    Answer ans = (Answer) src;
                    int mixedStatus = ans.getMixedStatus();
                    // Statuses 0 and 2 get a red rounded outline, status 1 gets the tick bitmap in
                    // the bottom-right corner, and any other value gets no status mark.
                    switch (mixedStatus) {
                        case 0:
                            canvas.drawRoundRect(realRectF, mRectCornerRadius, mRectCornerRadius, mDrawWrongPaint);
                            break;
                        case 1:
                            float w = mRightTagBitmap.getWidth(); //bitmap的宽度
                            float h = mRightTagBitmap.getHeight(); // bitmap的高度
                            // mRatio of -1 gives negative sizes here, and 0 before any zoom is
                            // reported gives a zero-size tick.
                            w = w * mRatio;
                            h = h * mRatio;

                            _mTempRectF.right = realRectF.right;
                            _mTempRectF.bottom = realRectF.bottom;
                            _mTempRectF.top = realRectF.bottom - h;
                            _mTempRectF.left = realRectF.right - w;
                            canvas.drawBitmap(mRightTagBitmap, null, _mTempRectF, mDrawRightPaint);
                            break;
                        case 2:
                            canvas.drawRoundRect(realRectF, mRectCornerRadius, mRectCornerRadius, mDrawWrongPaint);
                            break;
                        default:
                            break;
                    }

                    if (mShowAnswer) {
                        // Drawn only when the item has both an image string and a loaded bitmap,
                        // stretched to fill the answer's rectangle.
                        if (!TextUtils.isEmpty(ans.img) && ans.imgBitmap != null) {
                            canvas.drawBitmap(ans.imgBitmap, null, realRectF, mDrawAnswerImgPaint);
                        }
                    }

                    if (i == mSelectedPos) {

                        realRectF.inset(-mRectCornerRadius, -mRectCornerRadius);
                        canvas.drawRoundRect(realRectF, mRectCornerRadius, mRectCornerRadius, mDrawSelectedRectPaint);

                        realRectF.inset(mDrawRectPaintSize, mDrawRectPaintSize);
                        canvas.drawRoundRect(realRectF, mRectCornerRadius, mRectCornerRadius, mDrawSelectedRectSolidPaint);


                        realRectF.inset(-mDrawRectPaintSize, -mDrawRectPaintSize);
                        realRectF.inset(mRectCornerRadius, mRectCornerRadius);
                    }
                }

            }
        }
    }

    /**
     * Reused for each tick placement so drawing does not allocate a new rectangle for every item.
     */
    private RectF _mTempRectF = new RectF();

    /**
     * Converts one data item into a rectangle in fractions of the image, the form setDatas
     * expects.
     */
    public interface RectFConverter<T> extends Converter<T, RectF> {

    }

    public interface PointFConverter<T> extends Converter<T, PointF> {
    }

    private interface Converter<T, F> {
        F convert(T data);
    }

    public interface OnClickListener<T> {
        void onClick(T data);
    }
}
