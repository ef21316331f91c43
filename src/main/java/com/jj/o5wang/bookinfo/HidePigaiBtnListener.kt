/*
 * Animation listener for hiding a button; when the animation ends it only runs the base adapter's
 * handling.
 */
package com.jj.o5wang.bookinfo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class HidePigaiBtnListener : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }
}
