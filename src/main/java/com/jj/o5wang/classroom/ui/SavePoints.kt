/*
 * Stores the points for currentIndex in both pointsArray and the activity's corners, each
 * receiving its own new list copy.
 */
package com.jj.o5wang.classroom.ui

import android.graphics.PointF
import android.util.SparseArray

fun savePoints(
    pointsArray: SparseArray<List<PointF>>,
    currentIndex: Int,
    points: List<PointF>,
    activity: MarkWrongQuestionActivity
) {
    pointsArray.put(currentIndex, points.toMutableList())
    activity.corners().put(currentIndex, points.toMutableList())
}
