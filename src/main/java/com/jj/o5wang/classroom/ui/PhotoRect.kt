/*
 * Holds a photo path, optional replacement path, corner points and process type.
 */
package com.jj.o5wang.classroom.ui

import android.graphics.PointF

data class PhotoRect(
    var photoPath: String = "",
    var newPhotoPath: String = "",
    var corner: MutableList<PointF> = mutableListOf(),
    var processType: Int = 0
) {
    fun realPhotoPath(): String {
        // An empty newPhotoPath means no replacement, so photoPath is returned.
        return if (newPhotoPath.isEmpty()) {
            photoPath
        } else {
            newPhotoPath
        }
    }
}
