package com.fenledex.jj.widget.rance;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A round button in the bottom right corner that fans its other buttons out on a quarter circle
 * (up to left). Button 0 is the main button: tapping it expands or collapses the menu; tapping
 * another button reports its index and collapses the menu.
 */
public class SectorMenuButton extends View implements ValueAnimator.AnimatorUpdateListener {
    private static final long DURATION = 300;

    private final float density;
    private final float buttonRadius;
    private final float sectorRadius;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final QuickClickChecker clickChecker = new QuickClickChecker(300);

    private List<ButtonData> buttonDatas = new ArrayList<>();
    private ButtonEventListener buttonEventListener;
    private boolean expanded;
    /** 0 collapsed, 1 expanded. */
    private float progress;
    private ValueAnimator animator;

    public SectorMenuButton(Context context) {
        this(context, null);
    }

    public SectorMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        buttonRadius = 24 * density;
        sectorRadius = 110 * density;
        circlePaint.setColor(Color.parseColor("#4a90e2"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(13 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setButtonDatas(List<ButtonData> buttonDatas) {
        this.buttonDatas = buttonDatas;
        invalidate();
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        this.buttonEventListener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation != null) {
            progress = (Float) animation.getAnimatedValue();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (sectorRadius + 2 * buttonRadius + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    private float centerX(int index) {
        float x = getWidth() - getPaddingRight() - buttonRadius;
        return index == 0 ? x : x - (float) Math.sin(angle(index)) * sectorRadius * progress;
    }

    private float centerY(int index) {
        float y = getHeight() - getPaddingBottom() - buttonRadius;
        return index == 0 ? y : y - (float) Math.cos(angle(index)) * sectorRadius * progress;
    }

    private double angle(int index) {
        int subCount = buttonDatas.size() - 1;
        return subCount <= 1 ? Math.PI / 4 : (Math.PI / 2) * (index - 1) / (subCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = buttonDatas.size() - 1; i >= 0; i--) {
            if (i > 0 && progress <= 0f) {
                continue;
            }
            float cx = centerX(i), cy = centerY(i);
            canvas.drawCircle(cx, cy, buttonRadius, circlePaint);
            ButtonData data = buttonDatas.get(i);
            Drawable icon = data.getIcon();
            if (icon != null) {
                int r = (int) (buttonRadius - data.getIconPaddingDp() * density);
                icon.setBounds((int) cx - r, (int) cy - r, (int) cx + r, (int) cy + r);
                icon.draw(canvas);
            } else if (data.getText() != null) {
                canvas.drawText(data.getText(), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int hit = hitButton(event.getX(), event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return hit >= 0;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && hit >= 0 && !clickChecker.isQuick()) {
            if (hit == 0) {
                toggle();
            } else {
                if (buttonEventListener != null) {
                    buttonEventListener.onButtonClicked(hit);
                }
                toggle();
            }
            return true;
        }
        return hit >= 0;
    }

    private int hitButton(float x, float y) {
        for (int i = 0; i < buttonDatas.size(); i++) {
            if (i > 0 && !expanded) {
                break;
            }
            float dx = x - centerX(i), dy = y - centerY(i);
            if (dx * dx + dy * dy <= buttonRadius * buttonRadius) {
                return i;
            }
        }
        return -1;
    }

    private void toggle() {
        expanded = !expanded;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, expanded ? 1f : 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(this);
        animator.start();
        if (buttonEventListener != null) {
            if (expanded) {
                buttonEventListener.onExpand();
            } else {
                buttonEventListener.onCollapse();
            }
        }
    }
}
