/*
 * An ImageView whose onDraw catches any exception thrown while drawing. It logs the exception and,
 * while MyApp.isInDebug is set, shows a toast, so a recycled bitmap skips the draw instead of
 * crashing the app.
 */
package com.fenledex.jj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;

public class EmptyImageView extends ImageView {

    public EmptyImageView(Context context) {
        super(context);
    }

    public EmptyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only Exception is caught, so Errors thrown while drawing still propagate.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            if (MyApp.isInDebug) {
                ToastUtil.toast("错误使用了已回收的Bitmap,已拦截!");
            }
            Logger.d("EmptyImageView", "尝试引用已回收的Bitmap,发生错误,已经捕获!");
        }
    }
}
