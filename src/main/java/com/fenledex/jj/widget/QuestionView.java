/*
 * Draws error-question boxes and mark icons over an image area given by mLocation, reading each
 * Position's coordinates as fractions of that area. MASK decides what is drawn and hit-tested: the
 * NONE bit hides everything, ERROR enables the boxes and their touch handling, and MARK enables
 * the icons. Positions whose width and height are both "0" are marks, and positions with neither
 * equal to "0" are boxes. onTouchEvent hit-tests a press against the boxes, drops it after a
 * horizontal move beyond touch slop, and reports the box id to the listener on release. Nothing is
 * drawn or hit until both setDatas and setLocation have supplied values.
 */
package com.fenledex.jj.widget;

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
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.Position;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionView extends View{

    private Paint mBitmapPaint;
    private Paint mTextPaint;
    private Paint mRectPaint;
    /**
     * Public and kept by reference, so changes callers make to the list show up at the next draw.
     */
    public List<Position> mDatas;
    
    /**
     * Static, so all instances share these bitmaps, and each construction decodes and replaces
     * them.
     */
    private static Bitmap mMarkBitmap;
    private static Bitmap mErrorBitmap;
    private static Bitmap mMessageBitmap;
    private Paint mBackgroundPaint;

    private List<PointF> mMarkPoints;
    private List<Pair<PointF, PointF>> mErrorPoints;
    private RectF mLocation;
    
    public static final int NONE = 1;
    public static final int ERROR = 2;
    public static final int MARK = 4;
    /**
     * Bit set of NONE, ERROR and MARK; it starts with boxes and marks enabled.
     */
    private int MASK = ERROR | MARK;
    
    private OnQuestionClickListener mListener;
    /**
     * X of the last ACTION_DOWN, the origin for the horizontal slop test.
     */
    private float xCoo;
    /**
     * A 5-pixel margin expressed as a fraction of the screen size, computed once when the class
     * loads; on a 1080-pixel-wide screen it is about 0.0046.
     */
    private static float mRectStrokeWidth = 5f / ScreenUtil.getScreenWidth(MyApp.getAppContext());//横向
    private static float mRectStrokeHeight = 5f / ScreenUtil.getScreenHeight(MyApp.getAppContext());//纵向
    private int mScaleFactor = 2;
    /**
     * Fraction of the image added on each side when scaleLocation grows a box.
     */
    private float mErrorQuestionScaleFactor = .015f;
    private boolean mScaled = false;
    /**
     * Id of the box under the current press, set on ACTION_DOWN and cleared by a large horizontal
     * move.
     */
    private String mClickedQuestionId = null;

    public QuestionView(Context context) {
        this(context, null);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    public void setOnQuestionClickListener(OnQuestionClickListener listener){
        mListener = listener;
    }

    public void setLocation(RectF mRect) {
        this.mLocation = mRect;
        invalidate();
    }
    
    private void init(){
        int screenWidth = ScreenUtil.getScreenWidth(MyApp.getAppContext());
        // Screens wider than 720px divide the error and message icons by 2, and others divide them
        // by 3; the mark icon keeps its full size. A 90px icon becomes 30px on a 720px screen.
        if(screenWidth > 720){
            mScaleFactor = 2;
        }else if(screenWidth <= 720){
            mScaleFactor = 3;
        }
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Turns off density scaling so the bitmaps keep their pixel size before the manual resize.
        options.inScaled = false;
        mMarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_zuoyejiancha_mark, options);

        mErrorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cuoti_mark, options);
        mErrorBitmap = BitmapUtils.resizeImage(mErrorBitmap, mErrorBitmap.getWidth() / mScaleFactor, mErrorBitmap.getHeight() / mScaleFactor);

        mMessageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cuoti_message, options);
        mMessageBitmap = BitmapUtils.resizeImage(mMessageBitmap, mMessageBitmap.getWidth() / mScaleFactor, mMessageBitmap.getHeight() / mScaleFactor);


        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setDither(true);
        
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(48f);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        
        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectPaint.setColor(Color.parseColor("#FF0000"));
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(5f);
        
        initMarkPoints();
        initErrorPoints();
    }

    @Deprecated
    private void initErrorPoints(){
        mErrorPoints = new ArrayList<>();
        for (int i = 0; i < 17; i++) {
            mErrorPoints.add(new Pair<>(new PointF(0.2f, 0.6f), new PointF(0.8f, 0.7f)));
        }
    }

    /**
     * 按下时落在错题区域内则消费整个事件序列, 横向滑动超过阈值则取消, 抬起时回调点击
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                xCoo = event.getX();
                float yCoo = event.getY();
               // Only ACTION_DOWN starts a press, and a press outside every box clears any earlier
               // id.
               if((mClickedQuestionId = containsError(xCoo, yCoo)) != null){
                   Logger.d("点中错题id=" + mClickedQuestionId);
               }
                break;
            case MotionEvent.ACTION_UP:
                // The id is reported through onMarkClick with a null second argument. It is not
                // cleared on release, so it stays until the next press.
                if(mClickedQuestionId != null && null != mListener){
                    mListener.onMarkClick(mClickedQuestionId, null);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts, so vertical moves keep the press.
                if (Math.abs(event.getX() - xCoo) > ViewConfiguration.get(MyApp.getAppContext()).getScaledTouchSlop()) {
                    mClickedQuestionId = null;
                }
                break;
        }
        // Returning true while an id is held keeps the rest of the gesture coming to this view;
        // otherwise View's default handling runs.
        result = null != mClickedQuestionId;
        return result ? result : super.onTouchEvent(event);
    }

    /**
     * Returns the id of the first box in list order that strictly contains the point. Returns null
     * when location or data is missing, the ERROR bit is off, or no box matches. The bounds use
     * the same formula as onDraw, so the hit area matches the drawn rectangle.
     */
    private String containsError(float xCoo, float yCoo) {
        if(null == mLocation || null == mDatas){
            return null;
        }
        if((MASK & ERROR) == 0){
            //屏蔽掉错题按钮
            return null;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            Position position = mDatas.get(i);
            // Positions with either size equal to the exact string "0" are skipped, so marks can
            // never be hit here.
            if(!TextUtils.equals(position.height, "0") && !TextUtils.equals(position.width, "0")) {
                float left = mLocation.left + (mLocation.right - mLocation.left) * position.getX();
                float top = mLocation.top + (mLocation.bottom - mLocation.top) * position.getY();
                float right = mLocation.left + (mLocation.right - mLocation.left) * (position.getX() + position.getWidth());
                float bottom = mLocation.top + (mLocation.bottom - mLocation.top) * (position.getY() + position.getHeight());
                if (xCoo > left && xCoo < right && yCoo > top && yCoo < bottom) {
                    return position.getId();
                }
            }
        }
        return null;
    }

    @Deprecated
    private int contains(float x, float y) {
        int width = mMarkBitmap.getWidth();
        int height = mMarkBitmap.getHeight();
        for (int i = 0; i < mMarkPoints.size(); i++) {
            PointF point = mMarkPoints.get(i);
            float left = mLocation.left + (mLocation.right - mLocation.left) * point.x;
            float top = mLocation.top + (mLocation.bottom - mLocation.top) * point.y;
            if(Math.abs(x - left) < width && Math.abs(y - top) < height){
                return i;
            }
        }
        return -1;
    }

    @Deprecated
    private void initMarkPoints(){
        mMarkPoints = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Places five mark points at random fractions.
            mMarkPoints.add(new PointF((float) Math.random(), (float) Math.random()));
        }
    }
    
    /**
     * Stores the list by reference and sets mScaled on the first call; no redraw is requested
     * here.
     */
    public void setDatas(List<Position> datas){
        if(mScaled){
            mDatas = datas;
        }else{
            mScaled = true;
            mDatas = datas;
        }
    }

    /**
     * Grows each box by mErrorQuestionScaleFactor on every side and keeps it within the 0..1
     * range, changing the Position objects in place; the returned list holds those same objects.
     * For x=0.1, y=0.2, width 0.3 and height 0.4, the result is x=0.085, y=0.185, width 0.33 and
     * height 0.43.
     */
    private List<Position> scaleLocation(List<Position> datas) {
        List<Position> mData = new ArrayList<>();
        for (Position position : datas) {
            if(!TextUtils.equals(position.height, "0") && !TextUtils.equals(position.width, "0")) {
                float left = position.getX() - mErrorQuestionScaleFactor;
                // A side that would reach 0 or below is placed at the stroke margin instead.
                left = left > 0 ? left : mRectStrokeWidth;
                float top = position.getY() - mErrorQuestionScaleFactor;
                top = top > 0 ? top : mRectStrokeHeight;
                position.setX(left + "");
                position.setY(top + "");
                float height = position.getHeight() + 2 * mErrorQuestionScaleFactor;
                // Reads the already-updated y, so setY must come first; a box reaching the bottom
                // edge is cut to end one stroke margin above it.
                if (position.getY() + height >= 1) {
                    height = 1 - position.getY() - mRectStrokeHeight;
                }
                float width = position.getWidth() + 2 * mErrorQuestionScaleFactor;
                if (position.getX() + width >= 1) {
                    width = 1 - position.getX() - mRectStrokeWidth;
                }
                position.setHeight("" + height);
                position.setWidth("" + width);
            }
            mData.add(position);
        }
        return mData;
    }

    /**
     * Replaces the whole bit set: ERROR alone hides marks, and any value with the NONE bit hides
     * everything.
     */
    public void showStrategy(int mask){
        MASK = mask;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(null == mDatas){
            return;
        }
        
        if(null == mLocation){
            return;
        }
        if((MASK & NONE) > 0){
            return;
        }
        if((MASK & ERROR) > 0){
            for (int i = 0; i < mDatas.size(); i++) {
                Position position = mDatas.get(i);
                // Boxes need both sizes to differ from "0".
                if(TextUtils.equals(position.height, "0") || TextUtils.equals(position.width, "0")) {
                    continue;
                }
                float left = mLocation.left + (mLocation.right - mLocation.left) * position.getX();
                float top = mLocation.top + (mLocation.bottom - mLocation.top) * position.getY();
                float right = mLocation.left + (mLocation.right - mLocation.left) * (position.getX() + position.getWidth());
                float bottom = mLocation.top + (mLocation.bottom - mLocation.top) * (position.getY() + position.getHeight());

                canvas.drawRect(left, top, right, bottom, mRectPaint);

                // The error icon sits at the box's top-left corner. When getMsgCount is positive,
                // the message icon sits at its bottom-right corner inside the box.
                canvas.drawBitmap(mErrorBitmap, left, top, mBitmapPaint);
                
                if(position.getMsgCount() > 0) {
                    float bottom1 = bottom - mMessageBitmap.getHeight();
                    float right1 = right - mMessageBitmap.getWidth();
                    canvas.drawBitmap(mMessageBitmap, right1, bottom1, mBitmapPaint);
                }
            }
        }
        if((MASK & MARK) > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                Position position = mDatas.get(i);
                // Marks are the reverse: both sizes must be "0".
                if(!TextUtils.equals(position.height, "0") || !TextUtils.equals(position.width, "0")) {
                    continue;
                }
                float left = mLocation.left + (mLocation.right - mLocation.left) * position.getX();
                float top = mLocation.top + (mLocation.bottom - mLocation.top) * position.getY();
                // Centres the icon on the point, then clamps its corner to 0, which is the view's
                // edge rather than mLocation's.
                float right = left - mMarkBitmap.getWidth() / 2;
                float bottom = top - mMarkBitmap.getHeight() / 2;
                left = right <= 0 ? 0 : right;
                top = bottom <= 0 ? 0 : bottom;
                canvas.drawBitmap(mMarkBitmap, left, top, mBitmapPaint);
            }
        }
    }

    public interface OnQuestionClickListener<M, E> {
        /**
         * 点击了错题
         * @param questionId 题目id
         * @param e
         */
        void onErrorClick(String questionId, E e);

        /**
         * 点击了标记
         * @param questionId 题目id
         * @param e
         */
        void onMarkClick(String questionId, M e);

    }
}
