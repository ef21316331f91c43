/*
 * Helpers move one image view onto another. runScaleAnimation scales and translates ivFrom
 * together over 500 ms until it matches ivTo's size and screen position, then hides ivFrom and
 * calls onFinish. enableRun changes no view. It waits for ivFrom's queued post, then waits delay
 * ms on ivTo before calling end. runScaleAnimation reads measured sizes and screen positions, so
 * it needs both views already laid out.
 */
package net.braberia.compat

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import com.fenledex.jj.util.Logger

/**
 * end runs only after ivFrom's pending messages, and then after delay ms more (the default is
 * 1000).
 */
fun enableRun(ivFrom: ImageView, ivTo: ImageView, delay: Long = 1000, end: () -> Unit) {
    ivFrom.post {
        ivTo.postDelayed({
            end()
        }, delay)
    }
}

fun runScaleAnimation(
    vRoot: View,
    ivFrom: ImageView, ivTo: ImageView,
    margin: Int, onFinish: () -> Unit
) {
    ivFrom.clearAnimation()
    ivFrom.visibility = View.VISIBLE
    val imageFromWidth = ivFrom.measuredWidth
    val imageFromHeight = ivFrom.measuredHeight
    val imageToWidth = ivTo.measuredWidth
    val imageToHeight = ivTo.measuredHeight
    // The pivot is at 0,0 relative to the view itself, so the view grows or shrinks from its
    // top-left corner. For example, going from 100×100 to 50×200 scales x by 0.5 and y by 2.
    val scaleAnimation =
        ScaleAnimation(
            1.0f, imageToWidth * 1.0f / imageFromWidth,
            1.0f, imageToHeight * 1.0f / imageFromHeight,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
    scaleAnimation.repeatCount = 0
    // Without fillAfter, the view snaps back once the animation ends, which is why the end
    // listener hides it.
    scaleAnimation.fillAfter = false
    scaleAnimation.interpolator = LinearInterpolator()
    scaleAnimation.duration = 500

    // true shares the set's interpolator with its children, and both children last 500 ms, so the
    // scale and the move run in step.
    val animationSet = AnimationSet(true)
    animationSet.duration = 500
    animationSet.fillAfter = false
    animationSet.interpolator = LinearInterpolator()
    animationSet.repeatCount = 0
    animationSet.addAnimation(scaleAnimation)

    val rootPoint = IntArray(2)
    vRoot.getLocationOnScreen(rootPoint)
    val ivFromPoint = IntArray(2)
    ivFrom.getLocationOnScreen(ivFromPoint)
    val ivToPoint = IntArray(2)
    ivTo.getLocationOnScreen(ivToPoint)
    // Both deltas are relative to the root, with ivFrom's own left and top removed, so the motion
    // is in ivFrom's coordinates. For example, with the root at screen x 0, ivFrom at x 40 with
    // left 40, and ivTo at x 300, the move goes from 0 to 260.
    val fromXDelta = ivFromPoint[0] - rootPoint[0] - ivFrom.left
    val fromYDelta = ivFromPoint[1] - rootPoint[1] - ivFrom.top
    val toXDelta = ivToPoint[0] - rootPoint[0] - ivFrom.left
    val toYDelta = ivToPoint[1] - rootPoint[1] - ivFrom.top
    val translateAnimation = TranslateAnimation(
        Animation.ABSOLUTE, fromXDelta.toFloat(),
        Animation.ABSOLUTE, toXDelta.toFloat(),
        Animation.ABSOLUTE, fromYDelta.toFloat(),
        Animation.ABSOLUTE, toYDelta.toFloat()
    )
    translateAnimation.repeatCount = 0
    translateAnimation.interpolator = LinearInterpolator()
    translateAnimation.fillAfter = false
    translateAnimation.duration = 500
    // The listener sits on the translate child, which ends at the same moment as the scale.
    translateAnimation.setAnimationListener(object : AnimationListenerAdapter() {
        override fun onAnimationEnd(animation: Animation?) {
            Logger.d("onAnimationEnd")
            ivFrom.visibility = View.GONE
            onFinish.invoke()
        }
    })
    animationSet.addAnimation(translateAnimation)
    ivFrom.startAnimation(animationSet)
}
