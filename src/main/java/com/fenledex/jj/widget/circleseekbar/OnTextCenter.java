/*
 * Draws the progress value as a number centred in the arc view. The colour and size can be set,
 * and default to grey and 50.
 */
package com.fenledex.jj.widget.circleseekbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 自定义中间是文字的
 */
public class OnTextCenter implements ArcProgress.OnCenterDraw {
        private int textColor = 0xff888888;//字体颜色
        private int textSize = 50;//字体大小

        public OnTextCenter() {
        }

        public OnTextCenter(int textColor, int textSize) {
            this.textColor = textColor;
            this.textSize = textSize;
        }

        @Override
        public void draw(Canvas canvas, RectF rectF, float centerX, float centerY, float stokeWith, int progress) {
            Paint girthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            girthPaint.setStrokeWidth(35);
            girthPaint.setTextSize(textSize);
            girthPaint.setColor(textColor);

            // The number is drawn as plain digits with no percent sign.
            String str = String.valueOf(progress);

            // The text is centred horizontally by half its measured width; for example, a width of
            // 60 and a centerX of 150 give x 120. Vertically, an ascent of -46 and a descent of 12
            // put the baseline at centerY plus 17.
            float textStartX = centerX - (girthPaint.measureText(str) / 2);
            // 计算基线 baseline = 文字的绘制点Y = 控件中心Y坐标 - (文字顶部Y坐标 + 文字底部Y坐标) / 2
            float textBaseline = centerY - (girthPaint.descent() + girthPaint.ascent()) / 2;
            canvas.drawText(str, textStartX, textBaseline, girthPaint);
        }
    }
