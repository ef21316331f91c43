/*
 * Describes a photo with its corner points and a process type; realPhotoPath returns newPhotoPath
 * when it is set, else photoPath.
 */
package com.taltetia.common.homework2

import android.graphics.PointF

data class PhotoRect(
    var photoPath: String = "",
    var newPhotoPath: String = "",
    var corner: MutableList<PointF> = mutableListOf(),
    var processType: Int = 0,
) {
    fun realPhotoPath(): String {
        return if (newPhotoPath.isEmpty()) photoPath else newPhotoPath
    }
}
