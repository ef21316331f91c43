/*
 * Animation helpers for moving one image onto another. runScaleAnimation scales ivFrom to ivTo's
 * measured size while moving it to ivTo's place, with both offsets taken relative to vRoot, then
 * empties and hides ivFrom and calls onFinish. enableRun runs a callback after ivFrom's queued
 * work plus a delay on ivTo.
 */
package com.jj.o5wang.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.visible

fun enableRun(
    ivFrom: ImageView,
    ivTo: ImageView,
    delay: Long = 1000L,
    end: () -> Unit
) {
    // The callback first waits its turn on ivFrom's message queue, then waits delay milliseconds
    // (1000 by default) on ivTo before end runs.
    ivFrom.post {
        ivTo.postDelayed({
            end()
        }, delay)
    }
}


fun runScaleAnimation(vRoot: View, ivFrom: ImageView, ivTo: ImageView, margin: Int, onFinish: () -> Unit) {
    ivFrom.clearAnimation()
    ivFrom.visible()

    // Both views need a non-zero measured size before this runs; e.g. 200x300 onto 100x150 gives
    // scale factors of 0.5 on each axis.
    val fromWidth = ivFrom.measuredWidth
    val fromHeight = ivFrom.measuredHeight

    val toWidth = ivTo.measuredWidth
    val toHeight = ivTo.measuredHeight

    // The pivot is the top-left corner, so the scaled image stays anchored to the point that the
    // translation moves.
    val scaleAnimation =
        ScaleAnimation(
            1.0f,
            1.0f * toWidth / fromWidth,
            1.0f,
            1.0f * toHeight / fromHeight,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f
        )
    scaleAnimation.repeatCount = 0
    scaleAnimation.fillAfter = false
    scaleAnimation.interpolator = LinearInterpolator()
    scaleAnimation.duration = 500L

    // Passing true makes both child animations share the set's linear interpolator, and with
    // fillAfter false the view returns to its layout place afterwards.
    val animationSet = AnimationSet(true)
    animationSet.duration = 500L
    animationSet.fillAfter = false
    animationSet.interpolator = LinearInterpolator()
    animationSet.repeatCount = 0

    animationSet.addAnimation(scaleAnimation)

    val vRootLocation = IntArray(2)
    vRoot.getLocationOnScreen(vRootLocation)

    val ivFromLocation = IntArray(2)
    ivFrom.getLocationOnScreen(ivFromLocation)

    val ivToLocation = IntArray(2)
    ivTo.getLocationOnScreen(ivToLocation)

    val fromX = ivFromLocation[0] - vRootLocation[0] - ivFrom.left.toInt()
    val fromY = ivFromLocation[1] - vRootLocation[1] - ivFrom.top.toInt()

    val toX = ivToLocation[0] - vRootLocation[0] - ivFrom.left.toInt()
    val toY = ivToLocation[1] - vRootLocation[1] - ivFrom.top.toInt()


    val translateAnimation = TranslateAnimation(
        Animation.ABSOLUTE, fromX.toFloat(),
        Animation.ABSOLUTE, toX.toFloat(),
        Animation.ABSOLUTE, fromY.toFloat(),
        Animation.ABSOLUTE, toY.toFloat()
    )
    translateAnimation.repeatCount = 0
    translateAnimation.interpolator = LinearInterpolator()
    translateAnimation.fillAfter = false
    translateAnimation.duration = 500L
    // The translation lasts the same 500 ms as the scale, so its end marks the end of the whole
    // move; ivFrom is emptied and hidden before onFinish runs.
    translateAnimation.setAnimationListener(object : AnimationListenerAdapter() {
        override fun onAnimationEnd(animation: Animation?) {
            Logger.d("onAnimationEnd")
            ivFrom.setImageDrawable(null)
            ivFrom.gone()

            onFinish.invoke()
        }
    })

    animationSet.addAnimation(translateAnimation)
    ivFrom.startAnimation(animationSet)
}
