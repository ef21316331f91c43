package com.taltetia.zyjl.kotlin.learning_forest

import android.util.Size

/**
 * Orders camera resolutions largest first (by pixel count, then width), the order a
 * ResolutionFilter hands back as preferred.
 */
class ResolutionComparator : Comparator<Size> {
    override fun compare(a: Size, b: Size): Int {
        val byArea = (b.width.toLong() * b.height).compareTo(a.width.toLong() * a.height)
        return if (byArea != 0) byArea else b.width.compareTo(a.width)
    }
}
