/*
 * A Lottie view that holds back playback until it is attached to a window and starts it again
 * after a detach. If the view is detached while animating, it pauses and sets a flag, and the next
 * attach plays again. saveState and restoreState keep a single progress value in memory.
 */
package com.taltetia.kt

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class LifecycleAwareLottieView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {
    private var lastProgress = 0f
    // 标记需要在附加时播放
    private var shouldPlayOnAttach = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (shouldPlayOnAttach) {
            playAnimation()
            shouldPlayOnAttach = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isAnimating) {
            pauseAnimation()
            // 标记需要在重新附加时继续播放
            shouldPlayOnAttach = true
        }
    }

    // 保存当前进度
    fun saveState() {
        lastProgress = progress
    }

    // 恢复保存的进度
    fun restoreState() {
        progress = lastProgress
    }

    // 安全地播放动画的包装函数
    fun safePlayAnimation() {
        // 检查视图是否已附加到窗口
        if (isAttachedToWindow) {
            playAnimation()
        } else {
            // 延迟到视图附加后播放
            shouldPlayOnAttach = true
        }
    }

    // 安全地暂停动画的包装函数
    fun safePauseAnimation() {
        pauseAnimation()
        // Clearing the flag cancels any play held back by safePlayAnimation or by an earlier
        // detach, so the next attach does not start the animation.
        shouldPlayOnAttach = false
    }
}
