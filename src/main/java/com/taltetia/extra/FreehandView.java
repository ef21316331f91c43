/*
 * Draws freehand strokes over a zoomable SubsamplingScaleImageView and stores them through
 * AnswerMarkManager under a book, type and position key. init loads saved strokes, startDraw wipes
 * them and switches touch input from pan and zoom to drawing, and endDraw saves. Points are kept
 * in image source coordinates, so strokes stay fixed to the image under zoom and pan. onDraw
 * converts them back to view coordinates and paints each stroke as a smoothed double line that
 * scales with zoom.
 */
package com.taltetia.extra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class FreehandView extends SubsamplingScaleImageView implements View.OnTouchListener {
    private final Paint paint = new Paint();
    private final Path vPath = new Path();
    private final PointF vPoint = new PointF();
    private PointF vPrev = new PointF();
    /**
     * Every stroke is a list of points in source coordinates; onDraw, init, reset and endDraw all
     * share this one list.
     */
    private final List<List<PointF>> sPoints = new ArrayList<>();
    private PointF vStart;
    private PointF vPrevious;
    /**
     * Base line width in pixels, also used for the spacing between recorded points.
     */
    private int strokeWidth;
    private List<PointF> currentPoints;
    private boolean inDrawing = false;

    /**
     * Scale at which strokes should show at strokeWidth; onDraw divides the current scale by it.
     */
    private float initScale = 1.0f;

    private int bookid = 0;
    private int typeid = 0;
    private int pos = 0;
    /**
     * The outer halo uses the same RGB as the inner line, with alpha 0x1A instead of full opacity.
     */
    private int innerColor = Color.parseColor("#FFFE5656");
    private int outerColor = Color.parseColor("#1AFE5656");

    public FreehandView(Context context, AttributeSet attr) {
        super(context, attr);
        initialise();
    }

    public FreehandView(Context context) {
        this(context, null);
    }

    private void initialise() {
        // The listener's onTouch returns false, so touches still reach onTouchEvent.
        this.setOnTouchListener(this);
        // Derived from screen density; at 480 dpi, 480 / 125 = 3.84, which truncates to 3.
        strokeWidth = (int) (getResources().getDisplayMetrics().densityDpi / 125F);
        sPoints.clear();
    }

    public void startDraw() {
        // Starting a drawing session clears both the strokes on screen and those saved for the
        // current key.
        inDrawing = true;
        reset();
    }

    public void endDraw() {
        inDrawing = false;
        // Saves all strokes under the key set by init.
        AnswerMarkManager.INSTANCE.savePoints(bookid, typeid, pos, sPoints);
    }

    public void initScale(float initScale) {
        this.initScale = initScale;
    }

    public void init(int bookid, int typeid, int pos) {
        this.bookid = bookid;
        this.typeid = typeid;
        this.pos = pos;

        // Loaded strokes are added to whatever sPoints already holds, without clearing it first.
        List<List<PointF>> points = AnswerMarkManager.INSTANCE.loadPoints(bookid, typeid, pos);
        if (points.size() > 0) {
            sPoints.addAll(points);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!inDrawing) {
            // Outside drawing mode, the image view handles the touch for panning and zooming; in
            // drawing mode every event is consumed.
            return super.onTouchEvent(event);
        }

        int pointerCount = event.getPointerCount();

        switch ((event.getActionMasked())) {
            case MotionEvent.ACTION_DOWN:
                if (event.getActionIndex() == 0) {
                    vStart = new PointF(event.getX(), event.getY());
                    vPrevious = new PointF(event.getX(), event.getY());
                } else {
                    vStart = null;
                    vPrevious = null;
                }
                // A new stroke is added to sPoints only when its start maps to a point on the
                // image.
                currentPoints = new ArrayList<>();
                PointF from = viewToSourceCoord(vStart);
                if (from != null) {
                    currentPoints.add(new PointF(from.x, from.y));
                    sPoints.add(currentPoints);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                invalidate();
                vPrevious = null;
                vStart = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Extends the stroke only while a start point exists and both ends map onto the
                // image.
                PointF vTemp = viewToSourceCoord(event.getX(), event.getY());

                if (vTemp == null || vStart == null || viewToSourceCoord(vStart) == null) {
                    break;
                }

                PointF sCurEnd = new PointF(vTemp.x, vTemp.y);
                PointF sCurStart = vStart != null ? new PointF(viewToSourceCoord(vStart).x, viewToSourceCoord(vStart).y) : null;

                if (pointerCount == 1 && vStart != null) {
                    float curX = event.getX();
                    float curY = event.getY();

                    // Distances are measured in view pixels from the last recorded point, so
                    // points are spaced by screen movement rather than zoom. With strokeWidth 3, a
                    // point is added only after 15 px of movement on either axis.
                    float dx = Math.abs(curX - vPrevious.x);
                    float dy = Math.abs(curY - vPrevious.y);

                    // 移动距离超过阈值才记录新点
                    if (dx >= strokeWidth * 5 || dy >= strokeWidth * 5) {
                        if (currentPoints == null) {
                            currentPoints = new ArrayList<>();
                            currentPoints.add(sCurStart);
                        }

                        currentPoints.add(sCurEnd);

                        vPrevious.x = curX;
                        vPrevious.y = curY;
                    }

                    invalidate();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!isReady()) {
            return;
        } else {
            paint.setAntiAlias(true);
        }

        if (sPoints.size() > 0) {
            for (int i = 0; i < sPoints.size(); i++) {
                List<PointF> points = sPoints.get(i);
                // Strokes with fewer than two points draw nothing.
                if (points.size() < 2) {
                    continue;
                }
                vPath.reset();

                sourceToViewCoord(points.get(0).x, points.get(0).y, vPrev);
                vPath.moveTo(vPrev.x, vPrev.y);
                for (int j = 1; j < points.size(); j++) {
                    sourceToViewCoord(points.get(j).x, points.get(j).y, vPoint);
                    // Each segment curves through the previous point to the midpoint of the two,
                    // which smooths corners between the sampled points.
                    vPath.quadTo(vPrev.x, vPrev.y, (vPoint.x + vPrev.x) / 2, (vPoint.y + vPrev.y) / 2);
                    vPrev.set(vPoint);
                }

                // Zooming scales line width with the image. With initScale 0.5 and current scale
                // 1.0, the factor is 2, so a strokeWidth of 3 draws a 12 px halo and a 6 px line.
                float scale = getScale() / initScale;

                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);

                paint.setStrokeWidth(strokeWidth * 2 * scale);
                paint.setColor(outerColor);
                canvas.drawPath(vPath, paint);

                paint.setStrokeWidth(strokeWidth * scale);
                paint.setColor(innerColor);
                canvas.drawPath(vPath, paint);
            }
        }
    }

    /**
     * Also removes the saved strokes for the current key; internalReset clears only the screen.
     */
    public void reset() {
        sPoints.clear();
        invalidate();
        AnswerMarkManager.INSTANCE.cleanPoints(bookid, typeid, pos);
    }

    public void internalReset() {
        sPoints.clear();
        invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves handling to onTouchEvent.
        return false;
    }

}
