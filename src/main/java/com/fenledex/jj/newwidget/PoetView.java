/*
 * Sets up an anti-aliased, bold, blue paint at construction; the one- and two-argument
 * constructors chain to the three-argument one with null attributes and style 0, so init runs once
 * per instance.
 */
package com.fenledex.jj.newwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class PoetView extends View {

    private Paint mTextPaint;

    public PoetView(Context context) {
        this(context,null);
    }

    public PoetView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PoetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#0000FF"));
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }


}
