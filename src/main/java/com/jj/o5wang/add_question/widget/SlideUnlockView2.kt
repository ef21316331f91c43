/*
 * Shows the same icon in a 120dp-by-40dp view, but as a press-and-release switch with a direction
 * that can be flipped, not as a draggable slider. Pressing on the icon reports one end and
 * releasing it reports the other, and the pair is swapped while reversed is true. A tap outside
 * the icon flips reversed and reports the change. Only the first finger of a gesture is tracked
 * through activePointerId, and resetTouchState clears it at the end of each gesture so that later
 * lifts are ignored. The icon is drawn at x = 0 throughout.
 */
package com.jj.o5wang.add_question.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.fenledex.jj.R
import kotlin.math.sqrt

class SlideUnlockView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    )

    // region 🔧 配置参数
    private val dp120 = dpToPx(120f)
    private val dp40 = dpToPx(40f)

    private var paddingX = 0f
    private var paddingY = 0f
    private val iconDrawable: Drawable
    private var iconWidth = dp40.toInt()
    private var iconHeight = dp40.toInt()
    // endregion

    // region 🚀 拖动状态

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var currentX = 0f
    /**
     * On DOWN exactly one of these two flags is set; resetTouchState clears both.
     */
    private var isOutsidePressed = false
    private var isIconPressed = false // 是否在 icon 上按下
    /**
     * Decides which callback fires on press and which on release; touch handling changes it only
     * through an outside tap, and sync() also sets it.
     */
    private var reversed = false // 是否反转
    private var downX = 0f
    private var downY = 0f
    private val touchPadding = dpToPx(4f)
    // 多指支持：追踪有效的触摸点 ID
    private var activePointerId = INVALID_POINTER_ID

    // endregion

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // ✅ 关键：启用点击事件
        isClickable = true          // 允许响应点击
        isLongClickable = false     // 禁用长按
        isFocusable = false         // 禁用焦点

        val drawable = ContextCompat.getDrawable(context, R.drawable.o5wang_icon_switch_blue_32)!!
        iconDrawable = drawable.apply {
            setBounds(0, 0, iconWidth, iconHeight)
        }
        currentX = 0f
    }

    interface OnSlideListener {
        fun onReachedRight()
        fun onReachedLeft()
        fun onReversedChanged(reversed: Boolean)
    }

    var onSlideListener: OnSlideListener? = null

    // region 🖼 测量与布局
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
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

        // Any resize puts the icon back at the left edge.
        currentX = 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = currentX.toInt()
        val y = paddingY.toInt()
        iconDrawable.setBounds(x, y, x + iconWidth, y + iconHeight)
        iconDrawable.draw(canvas)
    }
    // endregion

    // region 👆 触摸逻辑

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val pointerIndex = event.actionIndex
        return when (action) {
            MotionEvent.ACTION_DOWN -> {
                // 只响应第一个手指
                activePointerId = event.getPointerId(0)
                val x = event.x
                val y = event.y
                downX = x
                downY = y

                // 创建 icon 的扩展区域
                val inflatedRect = RectF(
                    currentX - touchPadding,
                    paddingY - touchPadding,
                    currentX + iconWidth + touchPadding,
                    paddingY + iconHeight + touchPadding
                )

                // Not reversed, a press on the icon reports onReachedRight now and onReachedLeft
                // on release; reversed swaps the two.
                if (inflatedRect.contains(x, y)) {
                    isIconPressed = true
                    isOutsidePressed = false
                    if (reversed) {
                        onSlideListener?.onReachedLeft()
                    } else {
                        onSlideListener?.onReachedRight()
                    }
                } else {
                    isOutsidePressed = true
                    isIconPressed = false
                }
                true
            }

            MotionEvent.ACTION_UP -> {
                // This happens after ACTION_POINTER_UP has already run the release callback and
                // reset the state, so returning here keeps that callback from firing twice.
                if (activePointerId == INVALID_POINTER_ID) {
                    // 多点触控场景：主手指已抬起，但次手指仍在
                    return true
                }
                // 只有主手指抬起才处理
                if (event.getPointerId(0) != activePointerId) {
                    return true
                }
                val x = event.x
                val y = event.y

                if (isIconPressed) {
                    if (reversed) {
                        onSlideListener?.onReachedRight()
                    } else {
                        onSlideListener?.onReachedLeft()
                    }
                } else if (isOutsidePressed) {
                    // Straight-line distance from press to lift: dx 3 and dy 4 give 5, which flips
                    // reversed only if touchSlop is at least 5. A longer move is ignored, and a
                    // press that landed on the icon never flips.
                    val dx = x - downX
                    val dy = y - downY
                    val distance = sqrt((dx * dx + dy * dy).toDouble())

                    if (distance <= touchSlop) {
                        reversed = !reversed
                        onSlideListener?.onReversedChanged(reversed)
                    }
                }

                resetTouchState()
                true
            }

            // MOVE is consumed but ignored; only the press and lift positions matter.
            MotionEvent.ACTION_MOVE -> true

            // Fires the release callback if the icon was pressed, then clears state.
            MotionEvent.ACTION_CANCEL -> {
                releaseIconIfPressed()
                resetTouchState()
                true
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // A finger lifting after the tracked one has been released is ignored.
                if (activePointerId == INVALID_POINTER_ID) return true
                // 检查哪个手指抬起了
                val pointerId = event.getPointerId(pointerIndex)
                // Lifting the tracked finger ends the gesture and fires the release callback.
                if (pointerId == activePointerId) {
                    // 主手指抬起，重置状态
                    releaseIconIfPressed()
                    resetTouchState()
                }
                true
            }

            else -> false
        }
    }
    // endregion

    // region 📤 对外接口
    fun sync(reverse: Boolean) {
        // Changes direction without firing onReversedChanged and without touching the flags of a
        // gesture in progress.
        this.reversed = reverse
        invalidate()
    }

    fun reversed(): Boolean {
        return this.reversed
    }
    // endregion

    private fun releaseIconIfPressed() {
        // Reports the end opposite to the one ACTION_DOWN reported, unless sync() changed reversed
        // in between.
        if (!isIconPressed) return
        if (reversed) onSlideListener?.onReachedRight() else onSlideListener?.onReachedLeft()
    }

    private fun resetTouchState() {
        // Clearing the pointer id makes any later POINTER_UP or UP of the same gesture return
        // early.
        activePointerId = INVALID_POINTER_ID
        isIconPressed = false
        isOutsidePressed = false
    }


    companion object {
        /**
         * Pointer ids are never negative, so -1 means no finger is being tracked.
         */
        private const val INVALID_POINTER_ID = -1
    }

}
