// Stand-in for pickerview's BasePickerView (org.jaaksi.pickerview.widget): a vertical wheel of items
// that is dragged or flung, settles on the item nearest the centre and reports the new selection.
// With circulation on, the wheel wraps around. Subclasses draw the items.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

public abstract class BasePickerView extends View {
    /** Height of one item, in dp, read when a wheel is built. */
    public static int sDefaultItemSize = 50;

    public interface OnSelectedListener {
        void onSelected(BasePickerView pickerView, int position);
    }

    protected final float mDensity;
    protected final int mItemHeight;
    private final DefaultCenterDecoration mDecoration;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private OnSelectedListener mListener;
    private int mVisibleItemCount = 5;
    private boolean mIsCirculation = true;
    private int mSelectedPosition;
    /** Scroll distance in pixels: item i is centred at i * mItemHeight. */
    private float mScroll;
    private float mLastY;

    public BasePickerView(Context context) {
        this(context, null);
    }

    public BasePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mItemHeight = (int) (sDefaultItemSize * mDensity);
        mDecoration = new DefaultCenterDecoration(mDensity);
        mScroller = new Scroller(context);
    }

    public abstract int getItemCount();

    /** Draws item {@code position} centred at {@code centerY}; {@code distance} is 0 at the centre row, 1 one row away. */
    protected abstract void drawItem(Canvas canvas, int position, float centerY, float distance);

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public OnSelectedListener getListener() {
        return mListener;
    }

    public void setVisibleItemCount(int count) {
        mVisibleItemCount = count;
        requestLayout();
    }

    public void setIsCirculation(boolean isCirculation) {
        mIsCirculation = isCirculation;
        invalidate();
    }

    private boolean circulating() {
        return mIsCirculation && getItemCount() > mVisibleItemCount;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /** Moves the wheel to {@code position} without calling the listener. */
    public void setSelectedPosition(int position) {
        int count = getItemCount();
        mScroller.forceFinished(true);
        mSelectedPosition = count == 0 ? 0 : Math.max(0, Math.min(position, count - 1));
        mScroll = mSelectedPosition * mItemHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(mItemHeight * mVisibleItemCount, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemCount();
        float centerY = getHeight() / 2f;
        mDecoration.drawIndicator(canvas, 0, (int) (centerY - mItemHeight / 2f), getWidth(), (int) (centerY + mItemHeight / 2f));
        if (count == 0) {
            return;
        }
        int center = Math.round(mScroll / mItemHeight);
        int half = getHeight() / mItemHeight / 2 + 1;
        for (int i = center - half; i <= center + half; i++) {
            int position = i;
            if (circulating()) {
                position = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            float y = centerY + i * mItemHeight - mScroll;
            drawItem(canvas, position, y, Math.abs(y - centerY) / mItemHeight);
        }
    }

    private void clampScroll() {
        if (!circulating()) {
            mScroll = Math.max(0, Math.min(mScroll, Math.max(0, getItemCount() - 1) * mItemHeight));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mScroll -= event.getY() - mLastY;
                mLastY = event.getY();
                clampScroll();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > 300 * mDensity) {
                    int min = circulating() ? Integer.MIN_VALUE / 2 : 0;
                    int max = circulating() ? Integer.MAX_VALUE / 2 : Math.max(0, getItemCount() - 1) * mItemHeight;
                    mScroller.fling(0, (int) mScroll, 0, (int) -velocity, 0, 0, min, max);
                    invalidate();
                } else {
                    snap();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void snap() {
        int target = Math.round(mScroll / mItemHeight) * mItemHeight;
        if (Math.abs(target - mScroll) < 1) {
            settle();
        } else {
            mScroller.startScroll(0, (int) mScroll, 0, target - (int) mScroll, 200);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScroll = mScroller.getCurrY();
            clampScroll();
            invalidate();
            if (mScroller.isFinished()) {
                snap();
            }
        }
    }

    private void settle() {
        int count = getItemCount();
        int position = ((Math.round(mScroll / mItemHeight) % count) + count) % count;
        mScroll = position * mItemHeight;
        invalidate();
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mListener != null) {
                mListener.onSelected(this, position);
            }
        }
    }
}
