/*
 * No-op Animation.AnimationListener, so subclasses override only the callbacks they need.
 */
package com.jj.o5wang.utils

import android.view.animation.Animation

open class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
