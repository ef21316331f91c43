/*
 * Records crop corners per page in the activity's corners() list and hands the same points to the
 * crop view, which keeps the stored state and the visible frame in step.
 */
package com.jj.o5wang.classroom.ui

import android.graphics.PointF
import com.jj.o5wang.add_question.widget.CropImageView2

// Relative crop corners inset 2.5% from each edge, clockwise from top-left.
internal fun defaultCorners(): MutableList<PointF> {
    return mutableListOf(
        PointF(0.025f, 0.025f),
        PointF(0.975f, 0.025f),
        PointF(0.975f, 0.975f),
        PointF(0.025f, 0.975f)
    )
}

internal fun MarkWrongQuestionActivity.applyCorners(
    position: Int,
    points: List<PointF>,
    civ: CropImageView2
) {
    // toMutableList stores a new list, but the PointF objects are still shared with the caller.
    corners()[position] = points.toMutableList()
    civ.setCropPoints(points)
}

internal fun MarkWrongQuestionActivity.applyDefaultCorners(position: Int, civ: CropImageView2) {
    val defaultPoints = defaultCorners()
    corners()[position] = defaultPoints
    civ.setCropPoints(defaultPoints)
}
