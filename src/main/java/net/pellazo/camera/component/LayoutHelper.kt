package net.pellazo.camera.component

import android.content.res.Resources
import android.widget.FrameLayout
import kotlin.math.ceil

/**
 * Layout params for the camera screens' containers: sizes are in dp, negative values are
 * MATCH_PARENT / WRAP_CONTENT and pass through unchanged.
 */
object LayoutHelper {

    @JvmStatic
    fun createFrame(width: Int, height: Float): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(size(width.toFloat()), size(height))

    private fun size(dp: Float): Int =
        if (dp < 0) dp.toInt() else ceil(Resources.getSystem().displayMetrics.density * dp).toInt()
}
