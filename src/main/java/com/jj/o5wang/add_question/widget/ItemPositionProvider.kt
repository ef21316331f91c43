package com.jj.o5wang.add_question.widget

import android.graphics.RectF

/**
 * 列表一侧的数据源：给出指定ID的项在容器中的位置，并通知滚动
 */
interface ItemPositionProvider {
    fun getItemLocationInContainer(itemId: Int): RectF?

    fun addScrollListener(listener: () -> Unit)
}
