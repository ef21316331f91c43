/*
 * Stores a question rectangle as an origin plus a size, and converts it to and from a RectF.
 */
package com.jj.o5wang.add_question

import android.graphics.RectF

data class HomeworkQuestionRect(
    var incorrect_id:String = "",
    var id:String = "",
    var x:Float = 0f,
    var y:Float = 0f,
    var w:Float = 0f,
    var h:Float = 0f,
    var imgId: Long = 0,
) {
    /**
     * For x=10 and w=30, the right edge is 40.
     */
    fun toRectF() = RectF(x, y, x + w, y + h)
    
    fun fromRectF(rectF: RectF) {
        this.x = rectF.left
        this.y = rectF.top
        this.w = rectF.width()
        this.h = rectF.height()
    }
}
