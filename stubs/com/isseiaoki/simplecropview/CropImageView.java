// Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview): shows a bitmap fitted
// into the view with a crop frame over it. The frame is dragged to move it and by its corners to
// resize it (keeping the image's aspect ratio unless the mode is FREE). rotateImage turns the
// bitmap itself; getCroppedBitmap cuts the framed part out of the (rotated) bitmap.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum CropMode {
        /** The frame keeps the image's aspect ratio. */
        FIT_IMAGE,
        FREE
    }

    public enum RotateDegrees {
        ROTATE_90D(90),
        ROTATE_M90D(-90);

        private final int mValue;

        RotateDegrees(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int LEFT_TOP = 2;
    private static final int RIGHT_TOP = 3;
    private static final int LEFT_BOTTOM = 4;
    private static final int RIGHT_BOTTOM = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private final RectF mImageRect = new RectF();
    private final RectF mFrame = new RectF();
    private final float mDensity;
    private Bitmap mBitmap;
    private float mScale = 1f;
    private float mInitialFrameScale = 1f;
    private CropMode mCropMode = CropMode.FIT_IMAGE;
    private int mTouchArea = NONE;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        layoutImage();
    }

    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        layoutImage();
    }

    /** Size of the first frame as a fraction of the shown image, 0.01 to 1. */
    public void setInitialFrameScale(float scale) {
        mInitialFrameScale = Math.max(0.01f, Math.min(1f, scale));
        layoutImage();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix rotate = new Matrix();
        rotate.postRotate(degrees.getValue());
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), rotate, true);
        layoutImage();
    }

    /** The part of the bitmap inside the frame, or null with no bitmap. */
    public Bitmap getCroppedBitmap() {
        if (mBitmap == null) {
            return null;
        }
        if (mFrame.isEmpty() || mScale <= 0) {
            return Bitmap.createBitmap(mBitmap);
        }
        int x = clamp(Math.round((mFrame.left - mImageRect.left) / mScale), 0, mBitmap.getWidth() - 1);
        int y = clamp(Math.round((mFrame.top - mImageRect.top) / mScale), 0, mBitmap.getHeight() - 1);
        int w = clamp(Math.round(mFrame.width() / mScale), 1, mBitmap.getWidth() - x);
        int h = clamp(Math.round(mFrame.height() / mScale), 1, mBitmap.getHeight() - y);
        return Bitmap.createBitmap(mBitmap, x, y, w, h);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(v, max));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void layoutImage() {
        mImageRect.setEmpty();
        mFrame.setEmpty();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mBitmap != null && vw > 0 && vh > 0) {
            mScale = Math.min((float) vw / mBitmap.getWidth(), (float) vh / mBitmap.getHeight());
            float w = mBitmap.getWidth() * mScale;
            float h = mBitmap.getHeight() * mScale;
            float left = getPaddingLeft() + (vw - w) / 2;
            float top = getPaddingTop() + (vh - h) / 2;
            mImageRect.set(left, top, left + w, top + h);
            mMatrix.setScale(mScale, mScale);
            mMatrix.postTranslate(left, top);
            float fw = w * mInitialFrameScale;
            float fh = h * mInitialFrameScale;
            mFrame.set(mImageRect.centerX() - fw / 2, mImageRect.centerY() - fh / 2,
                    mImageRect.centerX() + fw / 2, mImageRect.centerY() + fh / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        if (mFrame.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xAA000000);
        canvas.drawRect(mImageRect.left, mImageRect.top, mImageRect.right, mFrame.top, mPaint);
        canvas.drawRect(mImageRect.left, mFrame.bottom, mImageRect.right, mImageRect.bottom, mPaint);
        canvas.drawRect(mImageRect.left, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, mImageRect.right, mFrame.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mDensity);
        canvas.drawRect(mFrame, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        float r = 6 * mDensity;
        canvas.drawCircle(mFrame.left, mFrame.top, r, mPaint);
        canvas.drawCircle(mFrame.right, mFrame.top, r, mPaint);
        canvas.drawCircle(mFrame.left, mFrame.bottom, r, mPaint);
        canvas.drawCircle(mFrame.right, mFrame.bottom, r, mPaint);
    }

    private int hit(float x, float y) {
        float slop = 24 * mDensity;
        boolean left = Math.abs(x - mFrame.left) < slop;
        boolean right = Math.abs(x - mFrame.right) < slop;
        boolean top = Math.abs(y - mFrame.top) < slop;
        boolean bottom = Math.abs(y - mFrame.bottom) < slop;
        if (left && top) {
            return LEFT_TOP;
        }
        if (right && top) {
            return RIGHT_TOP;
        }
        if (left && bottom) {
            return LEFT_BOTTOM;
        }
        if (right && bottom) {
            return RIGHT_BOTTOM;
        }
        return mFrame.contains(x, y) ? MOVE : NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mFrame.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchArea = hit(x, y);
                mLastX = x;
                mLastY = y;
                if (mTouchArea != NONE) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return mTouchArea != NONE;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                mLastX = x;
                mLastY = y;
                if (mTouchArea == MOVE) {
                    dx = Math.max(mImageRect.left - mFrame.left, Math.min(dx, mImageRect.right - mFrame.right));
                    dy = Math.max(mImageRect.top - mFrame.top, Math.min(dy, mImageRect.bottom - mFrame.bottom));
                    mFrame.offset(dx, dy);
                } else if (mTouchArea != NONE) {
                    resizeCorner(dx, dy);
                }
                invalidate();
                return true;
            default:
                mTouchArea = NONE;
                return true;
        }
    }

    private void resizeCorner(float dx, float dy) {
        float min = 48 * mDensity;
        boolean left = mTouchArea == LEFT_TOP || mTouchArea == LEFT_BOTTOM;
        boolean top = mTouchArea == LEFT_TOP || mTouchArea == RIGHT_TOP;
        float w = mFrame.width() + (left ? -dx : dx);
        float h = mFrame.height() + (top ? -dy : dy);
        if (mCropMode == CropMode.FIT_IMAGE) {
            float ratio = mImageRect.width() / mImageRect.height();
            h = w / ratio;
        }
        float maxW = left ? mFrame.right - mImageRect.left : mImageRect.right - mFrame.left;
        float maxH = top ? mFrame.bottom - mImageRect.top : mImageRect.bottom - mFrame.top;
        if (w < min || h < min || w > maxW + 0.5f || h > maxH + 0.5f) {
            return;
        }
        if (left) {
            mFrame.left = mFrame.right - w;
        } else {
            mFrame.right = mFrame.left + w;
        }
        if (top) {
            mFrame.top = mFrame.bottom - h;
        } else {
            mFrame.bottom = mFrame.top + h;
        }
    }
}
