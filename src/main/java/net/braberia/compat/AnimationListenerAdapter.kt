/*
 * Gives empty bodies for all three Animation.AnimationListener callbacks, so a subclass overrides
 * only the ones it needs.
 */
package net.braberia.compat

import android.view.animation.Animation

open class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
