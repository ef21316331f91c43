package net.pellazo.camera.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import net.pellazo.camera.inner.OnActionListener;

/**
 * Lies over the camera preview and turns touches into actions: a tap is a click at the down
 * point, a drag past the touch slop reports each move step, and a horizontal drag reports its
 * direction when it starts and whenever it turns.
 */
public class DelegateTouchEventView extends View {

    private OnActionListener mOnActionListener;
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private float mLastDeltaX;
    private boolean mMoved;
    private boolean mFirstMove;

    public DelegateTouchEventView(Context context) {
        this(context, null);
    }

    public DelegateTouchEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public OnActionListener getOnActionListener() {
        return mOnActionListener;
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mStartY = event.getY();
                mMoved = false;
                mFirstMove = true;
                break;
            case MotionEvent.ACTION_MOVE: {
                float deltaX = event.getX() - mStartX;
                float deltaY = event.getY() - mStartY;
                if (Math.abs(deltaX) >= mTouchSlop || Math.abs(deltaY) >= mTouchSlop) {
                    if (mOnActionListener != null) {
                        mOnActionListener.onMove(deltaX, deltaY);
                        if (deltaX != 0 && (mFirstMove || deltaX * mLastDeltaX < 0)) {
                            mOnActionListener.onHorizontalDirectionChanged(deltaX > 0);
                        }
                    }
                    if (deltaX != 0) {
                        mFirstMove = false;
                        mLastDeltaX = deltaX;
                    }
                    mMoved = true;
                    mStartX = event.getX();
                    mStartY = event.getY();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (!mMoved && mOnActionListener != null) {
                    mOnActionListener.onClick(mStartX, mStartY);
                }
                break;
        }
        return true;
    }
}
