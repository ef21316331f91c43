package com.jj.o5wang.http

import android.graphics.RectF

/**
 * One marking box on a homework page, in fractions of the page (x, y, w, h) with its grade
 * (status, 0 = not marked). fakeId tells where the box lives: 0 = saved on the server,
 * -1 = added here and not marked yet, its own id = added here, marked, waiting to be saved.
 * status_origin, rect_change_status and del_status record the edits since the last save.
 */
data class PigaiRect(
    var id: Int = 0,
    var status: Int = 0,
    var x: Float = 0f,
    var y: Float = 0f,
    var w: Float = 0f,
    var h: Float = 0f,
    var fakeId: Int = 0,
    var status_origin: Int = 0,
    var rect_change_status: Int = 0,
    var del_status: Int = 0,
    var tip: String = "",
    var offset: Float = 0f
) {
    fun toRectF() = RectF(x, y, x + w, y + h)

    fun fromRectF(rectF: RectF) {
        this.x = rectF.left
        this.y = rectF.top
        this.w = rectF.width()
        this.h = rectF.height()
    }

    /** Saved on the server. */
    fun added(): Boolean = fakeId == 0

    /** Added here and not marked yet. */
    fun isTempAdded(): Boolean = fakeId == -1

    /** Added here and marked: sent with its fakeId on the next save. */
    fun isPendingAdd(): Boolean = fakeId > 0

    /** Moved, resized or re-marked since the last save. */
    fun stateChanged(): Boolean = rect_change_status > 0 || status != status_origin
}
