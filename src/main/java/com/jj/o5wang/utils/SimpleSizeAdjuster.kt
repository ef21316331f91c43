/*
 * Resizes a view to fit inside a maximum box while keeping an image's width-to-height ratio.
 */
package com.jj.o5wang.utils

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

object SimpleSizeAdjuster {
    fun adjustSize(
        imageView: View,
        imgRatio: Float,
        maxWidth: Int,
        maxHeight: Int
    ) {
        var newWidth = maxWidth
        var newHeight = maxHeight
        // A 1000x500 box has ratio 2: an image ratio of 1.5 gives 750x500, a ratio of 4 gives
        // 1000x250; toInt truncates.
        if (imgRatio < maxWidth.toFloat() / maxHeight) {
            newWidth = (imgRatio * maxHeight).toInt()
        } else {
            newHeight = (maxWidth / imgRatio).toInt()
        }
        // The view must already have layoutParams; the new size takes effect after requestLayout.
        imageView.layoutParams.width = newWidth
        imageView.layoutParams.height = newHeight
        imageView.requestLayout()
    }

    fun adjustImageView(
        imageView: ImageView,
        bitmap: Bitmap,
        maxHeight: Int
    ) {
        val parent = imageView.parent
        val viewGroup = parent as? ViewGroup ?: return
        val lp = imageView.layoutParams
        val leftMargin: Int
        val rightMargin: Int
        if (lp is ViewGroup.MarginLayoutParams) {
            leftMargin = lp.leftMargin
            rightMargin = lp.rightMargin
        } else {
            leftMargin = 0
            rightMargin = 0
        }
        // The available width is the parent's current width minus the view's side margins, so the
        // parent must already be laid out; before that its width is 0.
        val maxWidth: Int = viewGroup.width - leftMargin - rightMargin
        val imgRatio: Float = bitmap.width.toFloat() / bitmap.height.toFloat()
        adjustSize(imageView, imgRatio, maxWidth, maxHeight)
    }
}
