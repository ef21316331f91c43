/*
 * Stores a box position and size keyed by cuoti_id.
 */
package com.jj.o5wang.http

import android.graphics.RectF

data class TimuPos(
    var cuoti_id: String = "",
    var x: Float = 0.0F,
    var y: Float = 0.0F,
    var w: Float = 0.0F,
    var h: Float = 0.0F
){
    /**
     * Turns size into edges, so x=10 and w=5 give right=15.
     */
    fun toRectF():RectF{
        return RectF(x, y, x + w, y + h)
    }
}
