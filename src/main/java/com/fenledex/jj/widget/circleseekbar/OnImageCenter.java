/*
 * Draws a resource image cut to a circle in the middle of an arc progress view. The bitmap is
 * decoded once in the constructor and scaled once on the first draw. On every draw, a filled
 * circle is painted and the image is composited over it with SRC_IN, so the image only shows where
 * pixels are already present. The progress value is not used.
 */
package com.fenledex.jj.widget.circleseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * 自定义中间是图片
 */
public class OnImageCenter implements ArcProgress.OnCenterDraw {
        private Context context;
        private int rid;
        private Bitmap mBmp, mTarget;

        public OnImageCenter(Context context, int rid) {
            this.context = context;
            this.rid = rid;
            mBmp = BitmapFactory.decodeResource(context.getResources(), rid);
        }

        @Override
        public void draw(Canvas canvas, RectF rectF, float centerX, float centerY, float storkeWidth, int progress) {
            // Scaling happens only on the first draw, so later size changes keep the first size;
            // for example, rectF.right 300 and stroke 20 give a 260 by 260 bitmap.
            if (mTarget == null) {
                mTarget = Bitmap.createScaledBitmap(mBmp,
                        (int) (rectF.right - 2 * storkeWidth),
                        (int) (rectF.right - 2 * storkeWidth),
                        false);
            }
            // A fresh copy of the scaled bitmap is taken on every draw.
            Bitmap output = Bitmap.createBitmap(mTarget, 0, 0,
                    mTarget.getWidth(), mTarget.getHeight());

            float src_left;
            float src_top;
            // Integer halving centres the bitmap on the given point; for example, a width of 260
            // and a centerX of 150 give a left edge of 20.
            src_left = centerX - output.getWidth() / 2;
            src_top = centerY - output.getHeight() / 2;

            //画图
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The radius is half the scaled side, so the circle exactly fits the bitmap square.
            canvas.drawCircle(centerX, centerY,
                    (rectF.right - 2 * storkeWidth) / 2, paint);
            // SRC_IN keeps the image only where the destination already has pixels, such as the
            // circle just drawn.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(output, src_left, src_top, paint);
        }
    }
