/*
 * Draws an overlay on a page image in view coordinates. setDatas runs each item through a
 * DataConverter into either a mark point, drawn as a half-transparent icon, or an id-tagged
 * rectangle. Rectangles get a dashed outline and a translucent fill unless their id contains
 * "true". They can also get an analysis icon and a check-or-question glyph, switched on by flags.
 * setPoints supplies answer strings, drawn in blue at their anchors last, over everything else.
 * Touch coordinates are recorded, and getCurrentClickId maps a point back to the id of the
 * rectangle that contains it.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.analysis.Area;
import com.fenledex.jj.bean.analysis.SimpleAnalysis;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class AnalysisView extends View {

    /**
     * Pixel text size for answers. It is multiplied by scaleSize in onDraw, e.g. 18 × 1.5 = 27.
     */
    private static final int DEFAULT_TEXT_SIZE = 18;
    /**
     * Centres of the mark icons; filled by setDatas.
     */
    private List<PointF> mPoints;

    private Paint mDrawRectPaint;
    private Paint mDrawAnswerPaint;

    private Paint mDrawBitmapPaint;
    private Paint mBackgroundPaint;

    private Bitmap mMarkBitmap;
    private Bitmap mAnalysisBitmap;

    private Pair<String, RectF> mClickedRect;

    /**
     * Coordinates of the latest touch event of any kind. It is null until the first touch, and the
     * same array is reused and returned by getClickedPosition.
     */
    private float[] mClickedPosition;
    private OnItemClickListener<String> mListener;

    /**
     * Id and view-space rectangle pairs from setDatas. They are drawn in order, and
     * getCurrentClickId scans them in the same order.
     */
    private ArrayList<Pair<String, RectF>> mRects;
    /**
     * Answer text and top-left anchor pairs. The list stays null until setPoints is first called.
     */
    private ArrayList<Pair<String, PointF>> mAnswerRects;
    /**
     * Multiplies DEFAULT_TEXT_SIZE for answer text only; the rate glyph uses a fixed size.
     */
    private float scaleSize = 1.0f;

    /**
     * Inner rectangle reused across onDraw calls, so drawing the fill does not allocate a new one
     * for each rectangle.
     */
    private RectF temp;
    private float xCoo;
    private float yCoo;

    public AnalysisView(Context context) {
        this(context, null);
    }

    public AnalysisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnalysisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (mPoints == null) {
            mPoints = new ArrayList<>();
        }
        if (mRects == null) {
            mRects = new ArrayList<>();
        }
        mDrawRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawRectPaint.setColor(Color.parseColor("#E7E7E7"));
        mDrawRectPaint.setStyle(Paint.Style.STROKE);
        mDrawRectPaint.setStrokeWidth(1.5f);
        // Dash pattern of 10 px drawn, 5 px skipped.
        mDrawRectPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        mDrawBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawBitmapPaint.setFilterBitmap(true);
        // An alpha of 127 of 255 draws both icons at about half opacity.
        mDrawBitmapPaint.setAlpha(127);
        mDrawBitmapPaint.setDither(true);

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(Color.parseColor("#66E7E7E7"));
        mBackgroundPaint.setStyle(Paint.Style.FILL);

        mDrawAnswerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawAnswerPaint.setColor(Color.parseColor("#0000FF"));
        mDrawAnswerPaint.setTextSize(DEFAULT_TEXT_SIZE);
        mDrawAnswerPaint.setTypeface(Typeface.DEFAULT_BOLD);

        int width = ScreenUtil.getScreenWidth(MyApp.getAppContext());
        // Screens wider than 720 px shrink the analysis icon by 2, others by 3. For example, on a
        // 1080 px screen a 60×60 icon becomes 30×30, and on a 720 px screen it becomes 20×20.
        int inSample = width > 720 ? 2 : (width > 720 ? 2 : 3);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false decodes the drawables at their stored pixel size, without density
        // scaling.
        options.inScaled = false;

        mMarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_zuoyejiancha_mark, options);
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cuoti_mark, options);
        mAnalysisBitmap = decodeResource;
        // Integer division, so an icon with a width of 31 and a factor of 2 becomes 15 wide.
        mAnalysisBitmap = BitmapUtils.resizeImage(mAnalysisBitmap, mAnalysisBitmap.getWidth() / inSample, mAnalysisBitmap.getHeight() / inSample);

    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        mListener = listener;
    }

    public <DATA> void setDatas(List<DATA> datas, DataConverter<DATA> converter) {

        // Data set while the view is not VISIBLE is dropped and the old shapes stay. A null
        // converter is rejected only after this check passes.
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        if (converter == null) {
            throw new NullPointerException("converter can not be null!");
        }

        // Both lists are emptied before refilling. A null or empty list leaves them empty, and the
        // view is redrawn so old shapes are removed.
        mPoints.clear();
        mRects.clear();
        invalidate();

        if (datas != null && datas.size() > 0) {

            for (DATA d : datas) {

                // An item lands in both lists if the converter allows both. BuildInDataConverter
                // makes the two cases exclusive.
                if (converter.canConvert2Point(d)) {
                    mPoints.add(converter.convert2Point(d));
                }

                if (converter.canConvert2Rect(d)) {
                    // The id is what getCurrentClickId returns, and onDraw also checks it for
                    // "true".
                    mRects.add(new Pair<>(converter.identify(d), converter.convert2Rect(d)));
                }
            }


            int length = mPoints.size();
            int length1 = mRects.size();
            // A second redraw is requested only when something was added; clearing already
            // requested one.
            if (length > 0 || length1 > 0) {
                invalidate();
            }
        }
    }

    /**
     * Replaces the answer texts: identify gives the text and convert2Point gives its top-left
     * anchor. It skips the visibility check and does not invalidate, so changes show at the next
     * redraw. A null or empty list just leaves the answers cleared.
     */
    public <T> void setPoints(List<T> datas, DataConverter<T> converter) {

        if (mAnswerRects == null) {
            mAnswerRects = new ArrayList<>();
        } else {
            mAnswerRects.clear();
        }

        if (datas == null || datas.size() == 0) {
            return;
        }

        for (T data : datas) {
            Pair<String, PointF> pair = new Pair<>(converter.identify(data), converter.convert2Point(data));
            mAnswerRects.add(pair);
        }
    }

    /**
     * No redraw is requested; the new size applies at the next onDraw.
     */
    public void setScaleSize(float scaleSize) {
        this.scaleSize = scaleSize;
    }

    public float[] getClickedPosition() {
        return mClickedPosition;
    }

    /**
     * Records every event's position, including down, move and up, so after a tap it holds the up
     * point. The event is then handed to View's default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClickedPosition == null) {
            mClickedPosition = new float[2];
        }
        mClickedPosition[0] = event.getX();
        mClickedPosition[1] = event.getY();
        return super.onTouchEvent(event);
    }

    /**
     * Returns the id of the first rectangle containing the point, or null. RectF.contains treats
     * right and bottom as exclusive, so for a rectangle (10,10,50,50), point (20,20) hits and
     * (50,20) misses.
     */
    public String getCurrentClickId(float x, float y) {
        Pair<String, RectF> currentClickRect = checkRect(x, y);
        if (currentClickRect != null) {
            return currentClickRect.first;
        }
        return null;
    }

    private Pair<String, RectF> checkRect(float x, float y) {
        for (Pair<String, RectF> mRect : mRects) {

            if (mRect.second.contains(x, y)) {
                return mRect;
            }
        }
        return null;
    }

    private boolean mShowJiexiBitmap = false;

    /**
     * Takes effect at the next redraw; this setter does not invalidate.
     */
    public void showJiexiBitmap(boolean showJiexi) {
        mShowJiexiBitmap = showJiexi;
    }

    private boolean mShowRateBitmap = false;
    private int mRightColor = Color.parseColor("#00FF00");
    private int mUnknownColor = Color.parseColor("#FF0000");

    /**
     * Takes effect at the next redraw; this setter does not invalidate.
     */
    public void showRateBitmap(boolean showRate) {
        mShowRateBitmap = showRate;
    }

    /**
     * Drawing order is mark icons, then each rectangle with its outline, fill, analysis icon and
     * rate glyph, then the answer texts, so answers end up on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Returns early when there is nothing to draw. mAnswerRects may still be null here.
        if (mPoints.size() == 0 && mRects.size() == 0 && (mAnswerRects == null || mAnswerRects.size() == 0)) {
            return;
        }

        for (PointF pointF : mPoints) {
            // Centres the icon on the point. Integer halves are used, so a 31 px wide icon starts
            // 15 px left of x.
            float left = pointF.x - mMarkBitmap.getWidth() / 2;
            float top = pointF.y - mMarkBitmap.getHeight() / 2;
            canvas.drawBitmap(mMarkBitmap, left, top, mDrawBitmapPaint);
        }

        for (Pair<String, RectF> rectF : mRects) {

            String id = rectF.first;
            RectF rect = rectF.second;

            int oldColor = mDrawRectPaint.getColor();

            if (mShowRateBitmap) {

                if (!TextUtils.isEmpty(id)) {
                }
            }
            // Ids containing the substring "true" get no outline or fill, e.g. "q3_true".
            if (!id.contains("true")) {
                canvas.drawRoundRect(rect, 8f, 8f, mDrawRectPaint);
                if (temp == null) {
                    temp = new RectF();
                }
                // Inset by 1 px on each side, so the fill sits inside the 1.5 px dashed stroke.
                temp.left = rect.left + 1;
                temp.top = rect.top + 1;
                temp.right = rect.right - 1;
                temp.bottom = rect.bottom - 1;
                canvas.drawRoundRect(temp, 8f, 8f, mBackgroundPaint);
            }
            mDrawRectPaint.setColor(oldColor);
            float markLeft = rect.left + rect.right / 2 - mAnalysisBitmap.getWidth() / 2;
            float markTop = rect.top + rect.bottom / 2 - mAnalysisBitmap.getHeight() / 2;
            // When enabled, the icon's top-right corner meets the rectangle's top-right corner.
            // For right = 200 and an icon 30 wide, the icon's left edge is 170.
            if (mShowJiexiBitmap) {
                markLeft = rect.right - mAnalysisBitmap.getWidth();
                markTop = rect.top;
                canvas.drawBitmap(mAnalysisBitmap, markLeft, markTop, mDrawBitmapPaint);
            }

            // Draws a green "√" when the id contains "true", otherwise a red "?". It sits 4 px
            // right of the rectangle, with its text top at the rectangle's top.
            if (mShowRateBitmap && !TextUtils.isEmpty(id)) {

                float left = rect.right;
                float top = rect.top;

                // This permanently sets the paint to 45 px; the answer pass below sets its own
                // size again before drawing.
                mDrawAnswerPaint.setTextSize(45);
                String rright = id.contains("true") ? "√" : "?";
                if (id.contains("true")) {

                    mDrawAnswerPaint.setColor(mRightColor);
                } else {
                    mDrawAnswerPaint.setColor(mUnknownColor);
                }
                float width = mDrawAnswerPaint.measureText(rright);
                Paint.FontMetrics fontMetrics = mDrawAnswerPaint.getFontMetrics();
                float baseline = top + Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.leading);
                canvas.drawText(rright, left + 4, baseline, mDrawAnswerPaint);
            }

        }

        // The baseline puts the text's top at the anchor. For example, with ascent -20, leading 0
        // and y = 100, the baseline is 120.
        if (mAnswerRects != null && mAnswerRects.size() > 0) {
            mDrawAnswerPaint.setColor(Color.parseColor("#0000FF"));
            mDrawAnswerPaint.setTextSize(scaleSize * DEFAULT_TEXT_SIZE);
            for (Pair<String, PointF> answerRect : mAnswerRects) {
                float width = mDrawAnswerPaint.measureText(answerRect.first);
                PointF pointF = answerRect.second;
                float left = pointF.x;
                Paint.FontMetrics fontMetrics = mDrawAnswerPaint.getFontMetrics();
                float baseline = pointF.y + Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.leading);
                canvas.drawText(answerRect.first, left, baseline, mDrawAnswerPaint);
            }
        }
    }

    /**
     * Maps caller items into this view. The canConvert methods decide which list an item goes to,
     * the convert methods produce view coordinates, and identify gives the id, or the answer text
     * in setPoints.
     */
    public interface DataConverter<DATA> {

        String identify(DATA data);

        PointF convert2Point(DATA data);

        RectF convert2Rect(DATA data);

        boolean canConvert2Rect(DATA data);

        boolean canConvert2Point(DATA data);
    }

    /**
     * Converts SimpleAnalysis items into points only, using fractions of the parent rectangle, and
     * uses their answer as the id. For a parent (100,50,500,350) with x 0.5 and y 0.2, the point
     * is (300,110).
     */
    public static class PointConverter implements DataConverter<SimpleAnalysis> {

        private RectF mParentRect;

        public PointConverter(RectF parentRect) {
            // A parent rectangle is required up front, since every conversion reads it.
            if (parentRect == null) {
                throw new NullPointerException("parentRect不能为空!");
            }
            mParentRect = parentRect;
        }

        @Override
        public PointF convert2Point(SimpleAnalysis data) {

            RectF parentRect = mParentRect;
            PointF pointF = new PointF();
            pointF.x = parentRect.left + parentRect.width() * data.getX();
            pointF.y = parentRect.top + parentRect.height() * data.getY();
            return pointF;
        }

        @Override
        public String identify(SimpleAnalysis data) {
            return data.getAnswer();
        }

        @Override
        public boolean canConvert2Point(SimpleAnalysis data) {
            return true;
        }

        @Override
        public boolean canConvert2Rect(SimpleAnalysis data) {
            return false;
        }

        @Override
        public RectF convert2Rect(SimpleAnalysis data) {
            return null;
        }
    }

    /**
     * Converts an Area, whose x, y, w and h are fractions of the parent rectangle. A zero-size
     * area becomes a point; any other area becomes a rectangle. For a parent (0,0,1000,800) with x
     * 0.1, y 0.25, w 0.2 and h 0.1, the rectangle is (100,200,300,280).
     */
    public static class BuildInDataConverter implements DataConverter<Area> {

        private RectF mParentRect;

        public BuildInDataConverter(RectF parentRect) {
            if (parentRect == null) {
                throw new NullPointerException("mParentRect 不能为空!");
            }
            mParentRect = parentRect;
        }

        @Override
        public RectF convert2Rect(Area area) {
            RectF parentRect = mParentRect;

            float left = parentRect.left + (parentRect.right - parentRect.left) * area.x;
            float right = parentRect.left + (parentRect.right - parentRect.left) * (area.x + area.w);
            float top = parentRect.top + (parentRect.bottom - parentRect.top) * area.y;
            float bottom = parentRect.top + (parentRect.bottom - parentRect.top) * (area.y + area.h);

            return new RectF(left, top, right, bottom);
        }

        @Override
        public PointF convert2Point(Area area) {

            RectF parentRect = mParentRect;

            float left = parentRect.left + (parentRect.right - parentRect.left) * area.getX();
            float top = parentRect.top + (parentRect.bottom - parentRect.top) * area.getY();

            return new PointF(left, top);
        }

        @Override
        public boolean canConvert2Rect(Area area) {
            // Exactly one of these two checks is true for any area, so each area goes into one
            // list. An area with w 0 and h 0.1 still counts as a (zero-width) rectangle.
            return !(area.w == 0 && area.h == 0);
        }

        @Override
        public boolean canConvert2Point(Area area) {
            return area.w == 0 && area.h == 0;
        }

        @Override
        public String identify(Area area) {
            // This id is returned on hit tests and checked for "true" when drawing.
            return area.timuid;
        }

    }

}
