/*
 * Stores an answer rectangle as origin plus size and converts it to and from an Android RectF,
 * which uses edge coordinates.
 */
package com.jj.o5wang.add_question

import android.graphics.RectF

data class HomeworkAnswerRect(
    var id: Int = 0,
    var x: Float = 0f,
    var y: Float = 0f,
    var w: Float = 0f,
    var h: Float = 0f,
    var status: Int = 0,
    var fakeId: Int = 0,
    var status_origin: Int = 0,
    var del_status: Int = 0,
    var rect_change_status: Int = 0,
) {
    fun toRectF(): RectF {
        // Example: x=10, y=20, w=30, h=40 gives RectF(10, 20, 40, 60).
        return RectF(x, y, x + w, y + h)
    }

    fun fromRectF(rectF: RectF) {
        x = rectF.left
        y = rectF.top
        w = rectF.width()
        h = rectF.height()
    }
}
