/*
 * Animation listener for showing a button; when the animation starts it only runs the base
 * adapter's handling.
 */
package com.jj.o5wang.bookinfo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ShowPigaiBtnListener : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
    }
}
