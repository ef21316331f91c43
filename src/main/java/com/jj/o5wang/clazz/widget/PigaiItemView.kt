/*
 * Declares an empty custom View whose three constructors chain to one that calls an init step with
 * no body.
 */
package com.jj.o5wang.clazz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class PigaiItemView : View {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {

    }


}
