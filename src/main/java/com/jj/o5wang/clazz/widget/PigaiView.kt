package com.jj.o5wang.clazz.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PigaiView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Every constructor calls this, so setup placed here applies both to code-built and to
     * XML-inflated instances.
     */
    private fun init(context: Context) {

    }


}
