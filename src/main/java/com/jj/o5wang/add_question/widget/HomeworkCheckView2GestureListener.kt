/*
 * Gesture listener that consumes double taps, only logging them, while reporting confirmed single
 * taps as unhandled so they stay with the code outside.
 */
package com.jj.o5wang.add_question.widget

import android.view.GestureDetector
import android.view.MotionEvent

import com.jj.common.utils.Logger

/**
 * 自定义手势监听器：拦截双击事件，单击事件交给外部处理。
 */
class HomeworkCheckView2GestureListener internal constructor() :
    GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        Logger.d("QuestionImageView2: Double tap intercepted")
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // 返回 false 允许外部处理单击事件
        return false
    }

}
