// Stand-in for pickerview's PickerView (org.jaaksi.pickerview.widget): a wheel of text items. The
// centre item is drawn at the centre size and colour, the others blend towards the outer size and
// colour; the shadow colours fade the wheel's top and bottom. The static styles are read when a
// wheel is built.
package org.jaaksi.pickerview.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends BasePickerView {
    /** Text sizes in sp. */
    public static int sOutTextSize = 18;
    public static int sCenterTextSize = 22;
    public static int sCenterColor = Color.BLUE;
    public static int sOutColor = Color.GRAY;
    /** Colours of the fade from each edge towards the centre; null draws no fade. */
    public static int[] sShadowColors = {0xefffffff, 0xcfffffff, 0x3fffffff};

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadowPaint = new Paint();
    private final float mOutTextSize;
    private final float mCenterTextSize;
    private final int mCenterColor;
    private final int mOutColor;
    private final int[] mShadowColors;
    private final List<CharSequence> mItems = new ArrayList<>();

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        mOutTextSize = sOutTextSize * scaledDensity;
        mCenterTextSize = sCenterTextSize * scaledDensity;
        mCenterColor = sCenterColor;
        mOutColor = sOutColor;
        mShadowColors = sShadowColors == null ? null : sShadowColors.clone();
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Replaces the items and shows {@code selected}, without calling the listener. */
    public void setItems(List<? extends CharSequence> items, int selected) {
        mItems.clear();
        mItems.addAll(items);
        setSelectedPosition(selected);
    }

    public CharSequence getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    protected void drawItem(Canvas canvas, int position, float centerY, float distance) {
        float t = Math.min(1f, distance);
        mPaint.setTextSize(mCenterTextSize + (mOutTextSize - mCenterTextSize) * t);
        mPaint.setColor((Integer) EVALUATOR.evaluate(t, mCenterColor, mOutColor));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = centerY - (fm.ascent + fm.descent) / 2;
        CharSequence text = mItems.get(position);
        canvas.drawText(text, 0, text.length(), getWidth() / 2f, baseline, mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShadowColors != null && mShadowColors.length > 1 && getHeight() > mItemHeight) {
            float edge = (getHeight() - mItemHeight) / 2f;
            mShadowPaint.setShader(new LinearGradient(0, 0, 0, edge, mShadowColors, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), edge, mShadowPaint);
            mShadowPaint.setShader(new LinearGradient(0, getHeight(), 0, getHeight() - edge, mShadowColors, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, getHeight() - edge, getWidth(), getHeight(), mShadowPaint);
        }
    }
}
