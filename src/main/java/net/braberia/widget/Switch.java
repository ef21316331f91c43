/*
 * Custom on/off toggle view that draws a pill-shaped track inside the padding and a round thumb at
 * its left or right end. Colors, thumb gap and initial state come from the CustomSwitch
 * attributes. A click flips the state through setChecked, which notifies the registered listener,
 * and then requests a redraw. onDraw reads only mChecked, so the drawn thumb position follows that
 * one field.
 */
package net.braberia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenledex.jj.R;
import com.fenledex.jj.util.ScreenUtil;

public class Switch extends View {
    private Paint mDrawBgPaint;
    private Paint mDrawSlidePaint;

    private int mOnBgColor;
    private int mOffBgColor;
    /**
     * Gap between track and thumb, passed through ScreenUtil.dp2px at draw time.
     */
    private int slideGap = 1;

    /**
     * Reused on every draw so onDraw allocates no new rectangles.
     */
    private RectF bgRect = new RectF();
    private RectF slideRect = new RectF();

    private boolean mChecked;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults when an attribute is absent: on color #3F5DB3, off color #EEEEEE, gap 1,
        // unchecked. The initial state is set directly, so no listener is called for it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitch);
        mOnBgColor = a.getColor(R.styleable.CustomSwitch_csOnColor, Color.parseColor("#3F5DB3"));
        mOffBgColor = a.getColor(R.styleable.CustomSwitch_csOffColor, Color.parseColor("#EEEEEE"));
        slideGap = a.getInt(R.styleable.CustomSwitch_csSlideGap, 1);

        mChecked = a.getBoolean(R.styleable.CustomSwitch_csChecked, false);

        // Recycles the TypedArray only after every attribute has been read; a must not be used
        // after this.
        a.recycle();
        initView(context);
    }

    private void initView(Context context) {
        mDrawSlidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawSlidePaint.setColor(Color.WHITE);
        mDrawSlidePaint.setStyle(Paint.Style.FILL);

        mDrawBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawBgPaint.setStyle(Paint.Style.FILL);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeCheckedStateInner();
            }
        });
    }

    public void setOnCheckStateChangedListener(OnCheckStateChangedListener listener) {
        mCheckStateChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever the mode, so wrap_content makes the view as large as its
        // parent allows.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制背景
        int measureWidth = getMeasuredWidth();
        int measureHeight = getMeasuredHeight();

        bgRect.left = getPaddingLeft();
        bgRect.right = measureWidth - getPaddingRight();
        bgRect.top = getPaddingTop();
        bgRect.bottom = measureHeight - getPaddingBottom();

        // A corner radius of half the height rounds the short ends into semicircles.
        final float corner = bgRect.height() / 2;

        if (mChecked) {
            mDrawBgPaint.setColor(mOnBgColor);
        } else {
            mDrawBgPaint.setColor(mOffBgColor);
        }
        canvas.drawRoundRect(bgRect, corner, corner, mDrawBgPaint);

        // Worked example: bgRect 0..60 by 0..30 and a padding of 3 px give a thumb from top 3 to
        // bottom 27, 24 px high; checked it spans 33..57, unchecked 3..27.
        int slidePadding = ScreenUtil.dp2px(slideGap);

        //绘制滑块
        if (mChecked) {
            slideRect.top = bgRect.top + slidePadding;
            slideRect.bottom = bgRect.bottom - slidePadding;
            slideRect.right = bgRect.right - slidePadding;
            // top and bottom must be set before height() is read here, since the thumb is a square
            // as tall as the track minus both paddings.
            slideRect.left = slideRect.right - slideRect.height();
        } else {
            slideRect.top = bgRect.top + slidePadding;
            slideRect.bottom = bgRect.bottom - slidePadding;
            slideRect.left = bgRect.left + slidePadding;
            slideRect.right = slideRect.left + slideRect.height();
        }
        // An oval in a square rectangle is a circle.
        canvas.drawOval(slideRect, mDrawSlidePaint);
    }

    private void changeCheckedStateInner() {
        // setChecked does not invalidate, so this click path redraws after it; the listener
        // therefore runs before the redraw.
        setChecked(!mChecked);
        invalidate();
    }

    public void setChecked(boolean checked) {
        // Returning early means the listener fires only on a real change, never for a repeated
        // value.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;

        if (mCheckStateChangedListener != null) {
            mCheckStateChangedListener.onCheckStateChanged(checked);
        }
    }

    /**
     * Null until setOnCheckStateChangedListener is called; setChecked skips the callback while it
     * is null.
     */
    private OnCheckStateChangedListener mCheckStateChangedListener;

    public interface OnCheckStateChangedListener {
        void onCheckStateChanged(boolean checked);
    }
}
