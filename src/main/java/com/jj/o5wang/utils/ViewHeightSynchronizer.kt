/*
 * Mirrors a source view's height onto a target view's layout params through a global-layout
 * listener. synchronizeHeight first drops any earlier pairing, records the starting height,
 * registers the listener and applies that height once. After that, the listener pushes a height
 * only when it differs from lastHeight. cancelSynchronization detaches the listener and clears
 * both view references.
 */
package com.jj.o5wang.utils

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Keeps the height of a target view in step with the height of a source view.
 */
class ViewHeightSynchronizer {
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    var sourceView: View? = null
        private set
    var targetView: View? = null
        private set
    var isSynchronizing: Boolean = false
        private set
    private var lastHeight: Int = 0


    fun synchronizeHeight(sourceView: View, targetView: View) {
        if (isSynchronizing) {
            cancelSynchronization()
        }

        this.sourceView = sourceView
        this.targetView = targetView
        // Seeding lastHeight means a layout pass with an unchanged height does nothing, and the
        // direct call at the end applies this first value.
        this.lastHeight = sourceView.height
        this.isSynchronizing = true

        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val currentHeight = sourceView.height
                if (currentHeight != lastHeight) {
                    lastHeight = currentHeight
                    updateTargetHeight(currentHeight)
                }
            }
        }

        sourceView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        updateTargetHeight(lastHeight)
    }

    private fun updateTargetHeight(height: Int) {
        // A detached target is skipped with no retry, because lastHeight was already updated; that
        // height is applied only if the source changes again.
        if (targetView == null || !targetView!!.isAttachedToWindow) {
            return
        }

        val params = targetView!!.layoutParams
        params.height = height
        targetView!!.layoutParams = params
        targetView!!.requestLayout()
    }

    fun cancelSynchronization() {
        if (!isSynchronizing) {
            return
        }
        // Removal is attempted only on a live observer, and the references are cleared either way.
        if (sourceView != null && layoutListener != null && sourceView!!.viewTreeObserver.isAlive) {
            sourceView!!.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        layoutListener = null
        sourceView = null
        targetView = null
        isSynchronizing = false
        lastHeight = 0
    }
}
