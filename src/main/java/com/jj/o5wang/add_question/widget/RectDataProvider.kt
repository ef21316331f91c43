/*
 * Contract for a source of id-tagged image rectangles, their container positions, and change
 * callbacks.
 */
package com.jj.o5wang.add_question.widget

import android.graphics.RectF

// 定义数据提供者接口
interface RectDataProvider {
    fun getAllRects(): List<RectInfo>
    fun getRectLocationInContainer(rectId: Int): RectF?
    fun setOnRectDataChangedListener(listener: () -> Unit)
}
