/*
 * Extends the subsampling image view so that, while drawing mode is on, single-finger drags become
 * strokes. The strokes are stored in image (source) coordinates and redrawn on every onDraw at the
 * current zoom. Call init to bind the view to a book, type and position and load its saved
 * strokes, startDraw to discard old marks and begin, and endDraw to stop and save. While drawing
 * mode is off, touches go to the parent class for panning and zooming.
 */
package com.jj.o5wang.bookinfo.extra;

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
import com.jj.extra.AnswerMarkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image view that lets the user draw freehand marks over the image; marks are kept in source
 * coordinates and persisted through AnswerMarkManager.
 */
public class FreehandView extends SubsamplingScaleImageView implements View.OnTouchListener {

    final private Paint paint = new Paint();
    /**
     * vPath, vPoint and vPrev are reused by onDraw for every stroke rather than allocated on each
     * frame.
     */
    final private Path vPath = new Path();
    final private PointF vPoint = new PointF();
    /**
     * The last recorded touch in view pixels, used for the move threshold. It is null between
     * gestures.
     */
    private PointF vPrevious;
    private PointF vPrev = new PointF();
    /**
     * Base stroke width in pixels, densityDpi / 125 truncated: 480 dpi gives 3.
     */
    private int strokeWidth;

    /**
     * One list per stroke, each holding points in source coordinates, so marks stay on the same
     * image spot after zooming or panning.
     */
    final private List<List<PointF>> sPoints = new ArrayList<List<PointF>>();
    private List<PointF> currentPoints;

    private boolean inDrawing = false;
    private PointF vStart;

    /**
     * The scale that strokeWidth corresponds to. onDraw multiplies widths by getScale() /
     * initScale.
     */
    private float initScale = 1.0f;

    private int bookid = 0;
    private int typeid = 0;
    private int pos = 0;

    private int innerColor = Color.parseColor("#FFFE5656");
    /**
     * Same red as innerColor but at alpha 0x1A, giving a faint halo under the opaque inner line.
     */
    private int outerColor = Color.parseColor("#1AFE5656");

    public FreehandView(Context context) {
        this(context, null);
    }

    public FreehandView(Context context, AttributeSet attr) {
        super(context, attr);
        initialise();
    }

    private void initialise() {
        setOnTouchListener(this);
        float density = getResources().getDisplayMetrics().densityDpi;
        strokeWidth = (int) (density / 125f);
        sPoints.clear();
    }

    /**
     * reset also cleans the points stored through AnswerMarkManager, so starting a session
     * discards earlier marks both in memory and in storage.
     */
    public void startDraw() {
        inDrawing = true;
        reset();
    }

    public void endDraw() {
        inDrawing = false;
        AnswerMarkManager.INSTANCE.savePoints(bookid, typeid, pos, sPoints);
    }

    public void initScale(float initScale) {
        this.initScale = initScale;
    }

    /**
     * Loaded strokes are appended to whatever sPoints already holds, so a second call without a
     * reset duplicates them.
     */
    public void init(int bookid, int typeid, int pos) {
        this.bookid = bookid;
        this.typeid = typeid;
        this.pos = pos;

        List<List<PointF>> list = AnswerMarkManager.INSTANCE.loadPoints(bookid, typeid, pos);
        if (list.size() > 0) {
            sPoints.addAll(list);
        }

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inDrawing) {
            return super.onTouchEvent(event);
        }

        int pointerCount = event.getPointerCount();
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (event.getActionIndex() == 0) {
                    vStart = new PointF(event.getX(), event.getY());
                    vPrevious = new PointF(event.getX(), event.getY());
                } else {
                    vStart = null;
                    vPrevious = null;
                }

                // currentPoints is the same list object added to sPoints, so points appended in
                // ACTION_MOVE appear on the next onDraw. If the start point cannot be mapped to
                // source coordinates, the stroke is never added to sPoints.
                currentPoints = new ArrayList<>();
                PointF sP1 = viewToSourceCoord(vStart);
                if (sP1 != null) {
                    currentPoints.add(new PointF(sP1.x, sP1.y));
                    sPoints.add(currentPoints);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                PointF vTemp = viewToSourceCoord(event.getX(), event.getY());
                if (vTemp == null) {
                    break;
                }
                PointF vTempV2 = new PointF(vTemp.x, vTemp.y);

                PointF sP2 = null;
                if (vStart != null) {
                    sP2 = new PointF(viewToSourceCoord(vStart).x, viewToSourceCoord(vStart).y);
                }

                // With strokeWidth 3, a point is added only after a move of 15 pixels on either
                // axis; smaller moves only invalidate. vPrevious is compared in view pixels, while
                // the stored point is in source coordinates.
                if (pointerCount == 1 && vStart != null) {
                    // only record a point once the finger has moved far enough
                    float dx = Math.abs(event.getX() - vPrevious.x);
                    float dy = Math.abs(event.getY() - vPrevious.y);
                    if (dx >= strokeWidth * 5 || dy >= strokeWidth * 5) {

                        if (currentPoints == null) {
                            currentPoints = new ArrayList<>();
                            currentPoints.add(sP2);
                        }
                        currentPoints.add(vTempV2);

                        vPrevious.x = event.getX();
                        vPrevious.y = event.getY();
                    }
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Clearing vStart ends the stroke, and later moves are ignored until the next
            // ACTION_DOWN.
            case MotionEvent.ACTION_UP:
                invalidate();

                vPrevious = null;
                vStart = null;

                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isReady()) {
            return;
        }
        paint.setAntiAlias(true);

        if (sPoints.size() > 0) {
            for (int m = 0; m < sPoints.size(); m++) {
                List<PointF> tempPoints = sPoints.get(m);
                // A stroke needs at least two points to be drawn, so a tap without movement leaves
                // nothing visible.
                if (tempPoints.size() >= 2) {
                    vPath.reset();
                    sourceToViewCoord(tempPoints.get(0).x, tempPoints.get(0).y, vPrev);
                    vPath.moveTo(vPrev.x, vPrev.y);
                    for (int i = 1; i < tempPoints.size(); i++) {
                        sourceToViewCoord(tempPoints.get(i).x, tempPoints.get(i).y, vPoint);
                        // Each segment is a quadratic curve that uses the previous point as its
                        // control point and ends at the midpoint toward the next point, which
                        // rounds off corners.
                        vPath.quadTo(vPrev.x, vPrev.y, (vPoint.x + vPrev.x) / 2, (vPoint.y + vPrev.y) / 2);
                        vPrev.set(vPoint);
                    }

                    float currentScale = getScale();
                    // With strokeWidth 3, initScale 1 and a current scale of 2, the outer width is
                    // 12 and the inner width is 6.
                    float temp = currentScale / initScale;
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeCap(Paint.Cap.ROUND);

                    //画外层描边
                    paint.setStrokeWidth(strokeWidth * 2 * temp);
                    paint.setColor(outerColor);
                    canvas.drawPath(vPath, paint);

                    //画内层描边
                    paint.setStrokeWidth(strokeWidth * temp);
                    paint.setColor(innerColor);
                    canvas.drawPath(vPath, paint);
                }
            }
        }
    }

    /**
     * Reset the view.
     */
    public void reset() {
        sPoints.clear();
        invalidate();
        AnswerMarkManager.INSTANCE.cleanPoints(bookid, typeid, pos);
    }

    /**
     * Unlike reset, clears only the strokes held in memory and leaves the data stored through
     * AnswerMarkManager alone.
     */
    public void internalReset() {
        sPoints.clear();
        invalidate();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
