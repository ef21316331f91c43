/*
 * Four floats x, y, w, h, each 0 by default, used as the rects list of RemovedImgInfo.
 */
package com.jj.o5wang.add_question

data class SimpleRect(
    val x: Float = 0f, val y: Float = 0f,
    val w: Float = 0f, val h: Float = 0f
)
