/*
 * Draws quadrilateral outlines and status glyphs over a view and maps touches back to the data
 * item under them. setDatas splits each Position2 by whether its timuid is empty. Empty ones
 * become a status code plus a point for a drawn glyph; the rest become a Path and a Region for hit
 * testing, keyed by the item's index in mDatas. onDraw strokes and fills each path, using the
 * selected fill for mSelectedPos, then draws the glyphs. onTouchEvent only records the last touch
 * point, which getTargetId and findingData later hit-test against the regions, updating the
 * selection; a DataConverter supplies all geometry.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.fenledex.jj.bean.Position2;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class QuadrilateralView extends View{
    /**
     * Holds every item from the last setDatas call at its original index, so a region key can be
     * passed straight to get.
     */
    private List<Position2> mDatas;

    private int mRectColor = Color.parseColor("#E7E7E7");
    private int mNormalBackgroundColor = Color.parseColor("#0FFFFFFF");
    private int mSelectedBackgroundColor = Color.parseColor("#80FFFFFF");
    private Paint mDrawRectPaint;
    private Paint mBackgroundPaint;//绘制未选中区域背景
    private Paint mBackgroundPaint2;//绘制选中区域背景

    private Paint mTextPaint;
    private float mOriginalTextSize;
    private float mOriginalScale;
    private List<Path> mPaths;
    /**
     * Glyph entries: the item's status code paired with the point where the glyph's text baseline
     * starts.
     */
    private List<Pair<Integer,PointF>> mPositions;
    /**
     * Keys are indices into mDatas, not mPaths; since keys are added in increasing order, the n-th
     * entry here belongs to the n-th path.
     */
    private SparseArray<Region> mRegions;//<数据的索引,区域>
    /**
     * Stays null until the first touch event, and until then getTargetId finds nothing.
     */
    private float[] mClickedPosition;//如果用户有触摸相关的操作,记录下来
    private OnItemClickListener<Position2> mListener;
    /**
     * Index into mPaths of the highlighted path; -1 means nothing is selected.
     */
    private int mSelectedPos = -1;

    public QuadrilateralView(Context context) {
        super(context);
        init();
    }

    public QuadrilateralView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuadrilateralView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * Builds empty containers, a 2px dashed outline paint (10 on, 5 off), the two fill paints and
     * a red 10dp text paint.
     */
    private void init(){
        mPaths = new ArrayList<>();
        mDatas = new ArrayList<>();
        mRegions = new SparseArray<>();
        mPositions = new ArrayList<>();
        mDrawRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawRectPaint.setColor(mRectColor);
        mDrawRectPaint.setStyle(Paint.Style.STROKE);
        mDrawRectPaint.setStrokeWidth(2);
        mDrawRectPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(mNormalBackgroundColor);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        
        mBackgroundPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint2.setColor(mSelectedBackgroundColor);
        mBackgroundPaint2.setStyle(Paint.Style.FILL);
        
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.RED);
        mTextPaint.setTextSize(ScreenUtil.dp2px(10));
    }

    public void setNormalBackgroundColor(String color){
        mNormalBackgroundColor = Color.parseColor(color);
        if(null != mBackgroundPaint){
            mBackgroundPaint.setColor(mNormalBackgroundColor);
        }
    }
    
    public void setSelectedBackgroundColor(String color){
        mSelectedBackgroundColor = Color.parseColor(color);
        if(null != mBackgroundPaint2){
            mBackgroundPaint2.setColor(mSelectedBackgroundColor);
        }
    }

    public void setRectColor(String color){
        mRectColor = Color.parseColor(color);
        if(null != mDrawRectPaint){
            mDrawRectPaint.setColor(mRectColor);
        }
    }
    
    /**
     * Takes packed color ints and sets the paints without null checks, so it relies on init having
     * run.
     */
    public void setBackgroundColor(int normalBackgroundColor, int selectedBackgroundColor, int rectColor){
        mRectColor = rectColor;
        mNormalBackgroundColor = normalBackgroundColor;
        mSelectedBackgroundColor = selectedBackgroundColor;
        mDrawRectPaint.setColor(mRectColor);
        mBackgroundPaint.setColor(mNormalBackgroundColor);
        mBackgroundPaint2.setColor(mSelectedBackgroundColor);
    }

    /**
     * Each string goes through Color.parseColor, which throws IllegalArgumentException for an
     * unknown color; colors set by the earlier calls then stay changed.
     */
    public void setBackgroundColor(String normalBackgroundColor, String selectedBackgroundColor, String rectColor){
        setRectColor(rectColor);
        setNormalBackgroundColor(normalBackgroundColor);
        setSelectedBackgroundColor(selectedBackgroundColor);
    }

    /**
     *
     * @param scale　图片的缩放比例,用来控制mTextPaint的缩放比例, 首次调用时该值作为原始缩放比例
     */
    public void setDatas(float scale, List<Position2> data, DataConverter<Position2> converter){
        // The first call fixes the reference scale and text size, and later calls scale text
        // relative to them. A first scale of 0.5 with 30px text, followed by a scale of 1.0, gives
        // ratio 2 and 60px text.
        if(mOriginalScale == 0){
            mOriginalScale = scale;
            mOriginalTextSize = mTextPaint.getTextSize();
        }else {
            float ratio = scale / mOriginalScale;
            mTextPaint.setTextSize(mOriginalTextSize * ratio);
            Logger.d("textSize = " + (mOriginalTextSize * ratio));
        }
        // All four containers are rebuilt together so indices in mPaths, mRegions and mDatas stay
        // consistent; mSelectedPos is left as it was.
        mPaths.clear();
        mRegions.clear();
        mDatas.clear();
        mPositions.clear();
        final RectF bounds = new RectF();
        if(null != data && data.size() > 0) {
            mDatas.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                Position2 position = data.get(i);
                // Items without a timuid only get a glyph and can never be hit; all others get an
                // outline and a region keyed by their index in data.
                if(TextUtils.isEmpty(position.timuid)){
                    mPositions.add(new Pair<>(position.status, converter.convert2Pos(position)));
                }else {
                    Path path = converter.convert2Path(position);
                    mPaths.add(path);
                    path.computeBounds(bounds, false);
                    Region region = new Region();
                    // The clip is the path's bounding box truncated to whole pixels, so the region
                    // is the path's interior limited to that box.
                    region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
                    mRegions.put(i, region);
                }
            }
        }
        invalidate();
    }
    
    /**
     * Same rebuild as the scaled overload, but the text size stays as it is.
     */
    public void setDatas(List<Position2> data, DataConverter<Position2> converter){
        mPaths.clear();
        mRegions.clear();
        mDatas.clear();
        mPositions.clear();
        final RectF bounds = new RectF();
        if(null != data && data.size() > 0) {
            mDatas.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                Position2 position = data.get(i);
                if(TextUtils.isEmpty(position.timuid)){
                    mPositions.add(new Pair<>(position.status, converter.convert2Pos(position)));
                }else {
                    Path path = converter.convert2Path(position);
                    mPaths.add(path);
                    path.computeBounds(bounds, false);
                    Region region = new Region();
                    region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
                    mRegions.put(i, region);
                }
            }
        }
        invalidate();
    }
    
    public void onSelected(int pos){
        // pos is an index into mPaths; out-of-range values are ignored and keep the current
        // selection.
        if(pos < 0 || ListUtils.isEmpty(mPaths) || mPaths.size() <= pos){
            return;
        }
        mSelectedPos = pos;
        invalidate();
    }

    public int getClickedPos(){
        return mSelectedPos;
    }

    /**
     * Tests the point, truncated to int, against the regions in key order and returns the first
     * match's item, selecting that path and redrawing. When nothing contains the point it returns
     * null and the selection is unchanged.
     */
    public Position2 findingData(float x, float y){
        //遍历区域, 寻找包含该点的Region,若找到,选中并返回对应的数据
        if(null == mRegions || mRegions.size() == 0
                || null == mDatas || mDatas.size() == 0){
            return null;
        }
        Position2 clickedId = null;
        for (int i = 0; i < mRegions.size(); i++) {
            int key = mRegions.keyAt(i);
            Region region = mRegions.valueAt(i);
            if(region.contains((int) x, (int) y)){
                // The sparse-array index i equals the path index because both were filled in the
                // same order, while key is needed to find the data item.
                mSelectedPos = i;
                clickedId = mDatas.get(key);
                invalidate();
                break;
            }
        }
        return clickedId;
    }
    
    /**
     * Turns the last recorded touch point into an item's timuid, with the same selection side
     * effect as findingData. Returns null when there has been no touch or nothing was hit.
     */
    public String getTargetId(){
        Position2 data = null;
        if(null != mClickedPosition) {
            data = findingData(mClickedPosition[0], mClickedPosition[1]);
        }
        String targetId = null;
        if(null != data){
            targetId = data.timuid;
        } 
        return targetId;
    }
    
    public void setOnItemClickListener(OnItemClickListener<Position2> listener){
        mListener = listener;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event overwrites the stored point, so it holds the latest event of any action,
        // such as the ACTION_UP of a tap.
        if(null == mClickedPosition){
            mClickedPosition = new float[2];
        }
        mClickedPosition[0] = event.getX();
        mClickedPosition[1] = event.getY();
        // The point is recorded before delegating, so a click listener fired by View's handling
        // can already call getTargetId.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes whatever the mode, so under wrap_content the view takes all the
        // space the parent offers.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no paths and no status glyphs there is nothing to draw.
        if((null == mPaths || mPaths.size() == 0) && (null == mPositions || mPositions.size() == 0)){
            return;
        }
        // Each path gets its dashed outline and then one fill, using the selected colour only for
        // the path at mSelectedPos.
        for (int i = 0; i < mPaths.size(); i++) {
            Path path = mPaths.get(i);
            canvas.drawPath(path, mDrawRectPaint);
            if(mSelectedPos == i){
                canvas.drawPath(path, mBackgroundPaint2);
            }else{
                canvas.drawPath(path, mBackgroundPaint);
            }
        }
        if(null != mPositions && mPositions.size() > 0){
            for (int i = 0; i < mPositions.size(); i++) {
                Pair<Integer, PointF> pair = mPositions.get(i);
                int answerStatus = pair.first;
                PointF position = pair.second;
                String text = null;
                // Status 2 draws a red ×, 0 a red ?, and 1 a green √; any other status leaves text
                // null and draws nothing. The color is set per glyph because the paint is shared.
                switch (answerStatus){
                    case 2:
                        mTextPaint.setColor(Color.RED);
                        text = "×";
                        break;
                    case 1:
                        mTextPaint.setColor(Color.GREEN);
                        text = "√";
                        break;
                    case 0:
                        mTextPaint.setColor(Color.RED);
                        text = "?";
                        break;
                }
                Logger.d("answerStatus=" + text);
                if(!TextUtils.isEmpty(text)){
                    canvas.drawText(text, position.x, position.y, mTextPaint);
                }
            }
        }
    }
    
    /**
     * Maps Position2 corners given as fractions into a fixed rectangle. For a rect from (100,50)
     * to (500,250), a corner at (0.25, 0.5) lands at (100+0.25*400, 50+0.5*200) = (200, 150).
     */
    public static class BuildInConverter implements DataConverter<Position2>{
        
        private RectF mRect;
        
        public BuildInConverter(RectF mRect) {
            this.mRect = mRect;
        }
        
        @Override
        public Path convert2Path(Position2 data) {
            Path path = new Path();
            float width = mRect.right - mRect.left;
            float height = mRect.bottom - mRect.top;
            // Corners are joined in the order p1, p2, p3, p4 and closed, so they must go round the
            // shape to give a simple quadrilateral.
            path.moveTo(mRect.left + data.p1.x * width, mRect.top + data.p1.y * height);
            path.lineTo(mRect.left + data.p2.x * width, mRect.top + data.p2.y * height);
            path.lineTo(mRect.left + data.p3.x * width, mRect.top + data.p3.y * height);
            path.lineTo(mRect.left + data.p4.x * width, mRect.top + data.p4.y * height);
            path.close();
            return path;
        }

        @Override
        public PointF convert2Pos(Position2 data) {
            float width = mRect.right - mRect.left;
            float height = mRect.bottom - mRect.top;
            PointF positionF = new PointF();
            // The glyph is anchored at corner p3, mapped the same way as the path corners.
            positionF.x = mRect.left + data.p3.x * width;
            positionF.y = mRect.top + data.p3.y * height;
            return positionF;
        }

        @Override
        public String identify(Position2 bean) {
            return null == bean ? null : bean.timuid;
        }
    }
    
    /**
     * Supplies an item's shape and glyph point; the view calls convert2Path only for items with a
     * timuid and convert2Pos only for the others.
     */
    public interface DataConverter<DATA>{
        Path convert2Path(DATA data);
        PointF convert2Pos(DATA data);
        String identify(DATA data);
    }
}
