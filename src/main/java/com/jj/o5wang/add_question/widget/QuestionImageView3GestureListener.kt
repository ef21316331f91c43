/*
 * Gesture callback that reports every double tap as handled, so a detector stops its default
 * double-tap action, while single taps return false and stay unhandled.
 */
package com.jj.o5wang.add_question.widget

import android.view.GestureDetector
import android.view.MotionEvent

import com.jj.common.utils.Logger

class QuestionImageView3GestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        Logger.d("QuestionImageView2: Double tap intercepted")
        return true // 表示事件已被处理，阻止默认处理
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return false
    }
}
