/*
 * Rounds the corners of a RelativeLayout by trimming what it draws. setCornerRadii stores
 * per-corner radii and, together with onSizeChanged, rebuilds two paths sized to the view: the
 * rounded outline and the region outside it. When a background is set and layer compositing has
 * not failed, draw renders into an offscreen layer and erases the outside region with a DST_OUT
 * paint. Otherwise it clips the canvas to the outline. A throw during layer compositing switches
 * that mode off for all later frames.
 */
package com.pribefen.ads.zd.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundCornerRelativeLayout extends RelativeLayout {
    /**
     * Radii as x,y pairs in the order top-left, top-right, bottom-right, bottom-left, which is the
     * layout Path.addRoundRect expects.
     */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final Path cornerPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint maskPaint = new Paint();
    private boolean hasRadius;
    /**
     * Cleared permanently once saveLayer or the layered draw throws, so every later frame uses the
     * clip path instead.
     */
    private boolean layerCompositeUsable = true;

    public RoundCornerRelativeLayout(Context context) {
        super(context);
        init();
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.BLACK);
        // DST_OUT with an opaque paint clears the destination pixels wherever the path is filled,
        // leaving them transparent in the layer.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rebuildPath();
    }

    private void rebuildPath() {
        clipPath.reset();
        cornerPath.reset();
        // With no radius or a zero size, both paths stay empty, and draw then falls through to a
        // plain super.draw.
        if (!hasRadius || getWidth() <= 0 || getHeight() <= 0) return;
        bounds.set(0f, 0f, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        // Area outside the rounded rect, erased from the layer to cut the corners
        cornerPath.addRect(bounds, Path.Direction.CW);
        // Added counter-clockwise against the clockwise rect, so under the default winding fill
        // the inside of the rounded rect nets to zero and only the four corner pieces are filled.
        cornerPath.addRoundRect(bounds, radii, Path.Direction.CCW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!hasRadius || clipPath.isEmpty()) {
            super.draw(canvas);
            return;
        }

        // The layer is tried only when a background exists. If saveLayer throws, the method
        // returns false and the clip path draws this same frame.
        if (!layerCompositeUsable || getBackground() == null || !drawWithSingleComposite(canvas)) {
            drawWithClipPath(canvas);
        }
    }

    private int saveLayerCompat(Canvas canvas) {
        return canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null);
    }

    private boolean drawWithSingleComposite(Canvas canvas) {
        int saveCount;
        try {
            saveCount = saveLayerCompat(canvas);
        } catch (Throwable e) {
            e.printStackTrace();
            layerCompositeUsable = false;
            return false;
        }
        try {
            super.draw(canvas);
            canvas.drawPath(cornerPath, maskPaint);
        } catch (Throwable e) {
            e.printStackTrace();
            layerCompositeUsable = false;
        } finally {
            canvas.restoreToCount(saveCount);
        }
        // Returns true even when the layered draw threw, so this frame is not redrawn with the
        // clip; only later frames fall back.
        return true;
    }

    private void drawWithClipPath(Canvas canvas) {
        int restoreCount = canvas.save();
        try {
            canvas.clipPath(clipPath);
            super.draw(canvas);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            canvas.restoreToCount(restoreCount);
        }
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Negative radii become 0, and each corner uses one value for both x and y. For example,
        // setCornerRadii(8, 8, 0, 0) rounds only the top two corners.
        radii[0] = radii[1] = Math.max(0f, topLeft);
        radii[2] = radii[3] = Math.max(0f, topRight);
        radii[4] = radii[5] = Math.max(0f, bottomRight);
        radii[6] = radii[7] = Math.max(0f, bottomLeft);
        hasRadius = radii[0] > 0f || radii[2] > 0f || radii[4] > 0f || radii[6] > 0f;
        rebuildPath();
        invalidate();
    }
}
