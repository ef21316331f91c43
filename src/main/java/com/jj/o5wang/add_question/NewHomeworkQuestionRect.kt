/*
 * Same geometry holder as HomeworkQuestionRect, but without an image id.
 */
package com.jj.o5wang.add_question

import android.graphics.RectF

data class NewHomeworkQuestionRect(
    var incorrect_id:String = "",
    var id:String = "",
    var x:Float = 0f,
    var y:Float = 0f,
    var w:Float = 0f,
    var h:Float = 0f
) {
    // 转换为RectF（用于Canvas绘制）
    fun toRectF() = RectF(x, y, x + w, y + h)

    // 从RectF更新位置和尺寸
    fun fromRectF(rectF: RectF) {
        this.x = rectF.left
        this.y = rectF.top
        this.w = rectF.width()
        // height() is bottom minus top, so an inverted RectF gives a negative h.
        this.h = rectF.height()
    }
}
