package com.jj.o5wang.clazz.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the answer and analysis screens; its listeners are ViewPager listeners.
 */
open class LazyViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    interface OnPageChangeListener : ViewPager.OnPageChangeListener

    open class SimpleOnPageChangeListener : ViewPager.SimpleOnPageChangeListener(), OnPageChangeListener
}
