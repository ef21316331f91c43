/*
 * Draws a 40dp icon in a 120dp-by-40dp view and lets the user drag it sideways between a left and
 * a right resting position. onTouchEvent moves currentX, onDraw places the drawable from it, and
 * handleRelease decides on lift whether the icon settles right or returns left, reporting through
 * OnSlideListener. onSizeChanged sets minX and maxX; until it runs both are zero, so dragging pins
 * the icon at 0. Outside code can read the position with currentX() and restore it with sync().
 */
package com.jj.o5wang.add_question.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.jj.common.utils.Logger
import com.jj.common.utils.sp2pxFloat
import com.fenledex.jj.R
import kotlin.math.abs

class SlideUnlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // region 🔧 配置参数
    private val dp120 = dpToPx(120f)
    private val dp40 = dpToPx(40f)
    /**
     * Used only when a drag began at the right end: ending at least this far left of maxX sends
     * the icon back left.
     */
    private val dp2Threshold = dpToPx(2f) // 判断是否在右边的容差

    private var paddingX = 0f
    private var paddingY = 0f

    private val iconDrawable: Drawable
    private var iconWidth = dp40.toInt()
    private var iconHeight = dp40.toInt()
    // endregion

    // region 🚀 拖动状态

    private val touchSlop: Int
    private var isDragging = false
    private var currentX = 0f
    private var startX = 0f
    private var lastX = 0f
    private var wasAtRight = false
    private val tempDoodlePaint: Paint
    /**
     * Grows the icon's hit rectangle by 4dp on every side, so a slightly missed press still starts
     * a drag.
     */
    private val touchPadding = dpToPx(4f)
    private var downY = 0f
    private var downX = 0f
    // endregion

    // region 📍 滑动边界
    private var minX = 0f
    private var maxX = 0f
    // endregion

    var onSlideListener: OnSlideListener? = null

    /**
     * onPressDownAtLeft fires on a press over the icon when it is not already at the right end;
     * the other two fire from handleRelease once the icon settles.
     */
    interface OnSlideListener {
        fun onReachedRight()

        fun onReachedLeft()

        fun onPressDownAtLeft()
    }

    private fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    )

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        setBackgroundColor(Color.TRANSPARENT)

        // ✅ 关键：启用点击事件
        isClickable = true          // 允许响应点击
        isLongClickable = false     // 禁用长按
        isFocusable = false         // 禁用焦点

        // The non-null assertion throws during construction if the drawable cannot be loaded.
        val drawable = ContextCompat.getDrawable(context, R.drawable.o5wang_icon_switch_blue_32)!!
        iconDrawable = drawable.apply {
            setBounds(0, 0, iconWidth, iconHeight)
        }
        currentX = 0f

        // 消费所有通用动作事件
        setOnGenericMotionListener { _, _ -> true }

        // 初始化画笔
        tempDoodlePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = Color.RED
            strokeWidth = 3.sp2pxFloat()
            isAntiAlias = true
        }
    }

    // region 🖼 测量与布局
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This is the preferred size; resolveSize lets an exact or at-most parent spec override
        // it.
        val width = dp120.toInt()
        val height = dp40.toInt()
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        paddingX = 0f
        paddingY = 0f

        minX = paddingX
        // maxX is the icon's left edge when its right edge meets the view's right edge; at density
        // 2 a 240px view and an 80px icon give maxX = 160. If the view is narrower than the icon,
        // maxX < minX and coerceIn throws.
        maxX = w - paddingX - iconWidth

        // Re-clamps the stored position so that shrinking the view never leaves the icon past the
        // new right end.
        val newCurrentX = currentX.coerceIn(minX, maxX)

        Logger.d("📐 onSizeChanged: w=$w, minX=$minX, maxX=$maxX")
        Logger.d("📐 currentX: $currentX -> $newCurrentX")

        currentX = newCurrentX
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = currentX.toInt()
        val y = paddingY.toInt()
        // Bounds are set again on every draw because currentX changes between frames; the float
        // position is truncated to whole pixels.
        iconDrawable.setBounds(x, y, x + iconWidth, y + iconHeight)
        iconDrawable.draw(canvas)
    }
    // endregion

    // region 👆 触摸逻辑

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Asks the parent not to intercept from the first DOWN, before onTouchEvent runs, so a
        // scrolling container cannot take over the horizontal drag.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // ✅ 关键：按下时立即禁止父布局拦截
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 按下时禁止父布局拦截触摸事件
                parent.requestDisallowInterceptTouchEvent(true)

                val x = event.x
                val y = event.y
                val inflatedRect = RectF(
                    currentX - touchPadding,
                    paddingY - touchPadding,
                    currentX + iconWidth + touchPadding,
                    paddingY + iconHeight + touchPadding
                )
                downX = x
                downY = event.y
                // A press outside the padded icon still returns true to keep the gesture, but
                // isDragging stays false, so later MOVE events return false and UP does nothing.
                if (inflatedRect.contains(x, y)) {
                    isDragging = true
                    startX = x
                    lastX = x
                    // Records which end the gesture started from for handleRelease; the 0.5px
                    // slack absorbs float rounding.
                    wasAtRight = currentX >= (maxX - 0.5f)
                    if (!wasAtRight) onSlideListener?.onPressDownAtLeft()

                } else {
                    // 图标外的按下：只消费事件
                    return true
                }

                true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    // Moves by the change since the previous event, not since startX, so time
                    // spent clamped at an end is not stored up: with maxX 160 and currentX 150, a
                    // 30px move stops at 160 and a 10px move back gives 150.
                    val dx = event.x - lastX
                    currentX += dx
                    currentX = currentX.coerceIn(minX, maxX)
                    lastX = event.x
                    invalidate()
                    true
                } else {
                    false
                }
            }

            // CANCEL takes the same release path as UP, so an interrupted drag still settles at
            // one end.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    parent.requestDisallowInterceptTouchEvent(false)
                    handleRelease(event)
                }
                true
            }

            else -> false
        }
    }

    private fun handleRelease(event: MotionEvent) {
        // Travel is measured straight from press to lift, so dragging out and back to the start
        // counts as a click.
        val totalTraveled = abs(event.x - startX)
        val isClick = totalTraveled < touchSlop

        if (wasAtRight) {
            // With maxX 160 and a 4px threshold, a release at 155 goes left and reports
            // onReachedLeft, while 157 snaps back to 160 with no callback.
            if (isClick || currentX <= maxX - dp2Threshold) {
                // 👆 判定为点击，或滑动距离 >2dp → 回左
                animateTo(minX) {
                    onSlideListener?.onReachedLeft()
                }
            } else {
                // ✅ 贴最右侧：精确贴右
                currentX = maxX
                invalidate()
            }
        } else {
            // From the left, the halfway point decides the outcome: with maxX 160, a release at 80
            // or beyond snaps right and reports onReachedRight, and below 80 it returns left.
            if (currentX >= maxX / 2) {
                // ✅ 贴最右侧：精确贴右
                currentX = maxX
                invalidate()
                onSlideListener?.onReachedRight()
            } else {
                // 回左
                animateTo(minX) {
                    onSlideListener?.onReachedLeft()
                }
            }
        }
    }
    // endregion

    // region 📤 对外接口
    fun currentX(): Float {
        return currentX
    }

    /**
     * Sets the position without clamping or telling the listener; the next MOVE or onSizeChanged
     * clamps it.
     */
    fun sync(currentX: Float) {
        this.currentX = currentX
        invalidate()
    }
    // endregion

    // region ✨ 动画工具
    private fun animateTo(target: Float, onEnd: () -> Unit) {
        // Jumps straight to target, redraws and runs onEnd at once, so the listener callback runs
        // inside the UP or CANCEL handling.
        currentX = target
        invalidate()
        onEnd()
    }
    // endregion
    private class AnimateToListener(
        private val view: SlideUnlockView,
        private val target: Float,
        private val onEnd: () -> Unit
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            view.currentX = target
            view.invalidate()
            onEnd()
        }
    }

    private fun animateToUpdate(view: SlideUnlockView, anim: ValueAnimator) {
        view.currentX = anim.animatedValue as Float
        view.invalidate()
    }
}
