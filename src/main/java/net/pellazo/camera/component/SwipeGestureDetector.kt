/*
 * Turns fling gestures on a view into left-to-right or right-to-left callbacks, using a
 * GestureDetector fed from onTouch. Only mostly-horizontal flings fire a callback and are
 * consumed.
 */
package net.pellazo.camera.component

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class SwipeGestureDetector(
    context: Context,
    private val onSwipeLeftToRight: () -> Unit,
    private val onSwipeRightToLeft: () -> Unit
) : View.OnTouchListener {

    
    // 使用 GestureDetector 来识别手势
    private val gestureDetector: GestureDetector

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Without the starting down event there is no distance to compare, so the fling is
                // ignored.
                e1 ?: return false
                val deltaX = e2.x - e1.x
                val deltaY = e2.y - e1.y

                // 判断是否为水平滑动（左右方向）
                if (abs(deltaX) >= abs(deltaY)) {
                    if (deltaX > 0) {
                        // 左 -> 右滑动
                        onSwipeLeftToRight()
                    } else {
                        // 右 -> 左滑动
                        onSwipeRightToLeft()
                    }
                    return true
                }

                // Mostly vertical flings are not consumed, so they are left to other handlers.
                return false
            }
        })
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // 将触摸事件传递给 GestureDetector 处理
        return gestureDetector.onTouchEvent(event)
    }
}
