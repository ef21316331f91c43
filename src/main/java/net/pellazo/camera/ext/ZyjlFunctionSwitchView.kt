/*
 * Shows a horizontal row of three fixed labels, one of them selected, and moves the whole row with
 * translationX so the selected label's center lines up with the container's center. The selected
 * label is drawn white, bold and 16sp, and the others translucent at 14sp. The selection changes
 * through taps (unless they are disabled), setSelectedPosition, next and prev, and each change
 * restyles the labels before re-measuring. Centering needs real widths, so it is done once
 * automatically when the first layout or size change sees every label laid out; after that it is
 * done on each selection or through forceRefreshCenter.
 */
package net.pellazo.camera.ext

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.jj.common.utils.toastCError

/**
 * 使用动画动态实现居中效果，无透明渐变
 */
class ZyjlFunctionSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The list order fixes the indices 0 to 2 that next, prev and the listener use.
     */
    private val functions = listOf("整理错题", "作业批改", "作业记录")
    /**
     * Only setSelectedPosition changes this, and it accepts only valid indices.
     */
    var selectedIndex = 0
        private set
    private val textViews = mutableListOf<TextView>()

    // 文字颜色配置
    private val selectedTextColor: Int
    /**
     * Both colors are assigned at the end of init, after the labels already got the normal color
     * as a literal.
     */
    private val normalTextColor: Int

    // 动画控制
    private var translationAnimator: ValueAnimator? = null

    init {
        orientation = HORIZONTAL
        gravity = android.view.Gravity.CENTER_VERTICAL

        // 关键点1：关闭子视图裁剪效果，防止超出范围的元素消失
        this.clipToPadding = false
        this.clipChildren = false

        // Rounded from dp, for example 16dp at density 3 gives 48px; the last label gets no end
        // margin.
        val margin = dpToPx(16)

        // 初始化文字视图
        functions.forEachIndexed { index, function ->
            val textView = TextView(context).apply {
                text = function
                setTextColor(Color.parseColor("#99FFFFFF"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                typeface = Typeface.DEFAULT

                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                ).apply {
                    if (index < functions.size - 1) marginEnd = margin
                }
                setOnClickListener {
                    // While disabled, a tap only shows a toast and the selection stays as it was.
                    if (!actionClickable) {
                        toastCError("拍完照片后不允许切换!")
                        return@setOnClickListener
                    }
                    // The tap animates the move and then reports the label's own text, while
                    // callbackInvoke stays false, so the listener fires once per tap.
                    setSelectedPosition(index, animated = true)
                    onFunctionSelectedListener?.invoke(index, function)
                }
            }
            textViews.add(textView)
            addView(textView)
        }

        selectedTextColor = Color.WHITE
        normalTextColor = Color.parseColor("#99FFFFFF")
    }

    /**
     * This initializer runs after the init block, so the click lambdas must only read it at click
     * time, never during construction.
     */
    private var actionClickable = true

    /**
     * Blocks taps only; setSelectedPosition, next and prev still change the selection.
     */
    public fun enableClickAction(enable: Boolean) {
        this.actionClickable = enable
    }

    /**
     * Set to true once and never reset, so later size changes need forceRefreshCenter to recenter.
     */
    private var hasInitialized = false // 标记是否已初始化

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // 关键点2：在布局完成时自动校准位置
        if (!hasInitialized && (r - l) > 0) {
            // If any label still has zero width, centering waits for a later layout pass.
            val allItemsReady = textViews.all { it.width > 0 }
            if (allItemsReady) {
                hasInitialized = true
                centerToPosition(selectedIndex, animated = false)
            }
        }
    }

    /**
     * Uses the same guard as onLayout, so whichever callback first sees every width does the one
     * automatic centering.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 关键点3：处理尺寸变化时的重新校准
        if (!hasInitialized && w > 0) {
            val allItemsReady = textViews.all { it.width > 0 }
            if (allItemsReady) {
                hasInitialized = true
                centerToPosition(selectedIndex, animated = false)
            }
        }
    }

    /**
     * Returns without any effect when the view has no width or the position is out of range.
     */
    private fun centerToPosition(position: Int, animated: Boolean = true) {
        // 容器宽度检查
        if (width <= 0) return

        if (textViews.isEmpty()) return

        // 安全边界检查
        if (position < 0 || position >= textViews.size) return

        // The styles change first so that the measure below sees the 16sp bold selected label and
        // not its old size.
        updateTextStyles()
        // makeMeasureSpec(0, 0) is UNSPECIFIED mode with size 0, which measures each label at its
        // natural text width.
        textViews.forEach { it.measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0)) }

        val targetTranslation = calculateTranslationForPosition(position)
        if (animated) {
            animateToCenter(targetTranslation)
        } else {
            translationX = targetTranslation
        }
    }

    /**
     * Cancelling stops the update listener from writing translationX after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理动画
        translationAnimator?.cancel()
    }

    /**
     * 设置选中位置
     * @param position 位置
     * @param animated 是否使用动画
     * @param callbackInvoke 是否回调选中监听
     */
    fun setSelectedPosition(
        position: Int, animated: Boolean = true, callbackInvoke: Boolean = false
    ) {
        // An out-of-range index changes nothing and fires no callback.
        if (position < 0 || position >= functions.size) return

        // 立即更新数据
        selectedIndex = position

        // 立即更新样式
        updateTextStyles()

        // 尝试居中（带安全边界检查）
        if (this.width > 0 && textViews.getOrNull(position)?.width ?: 0 > 0) {
            centerToPosition(position, animated)
        }

        // The listener receives an empty text here, unlike a tap, which passes the label.
        if (callbackInvoke) {
            onFunctionSelectedListener?.invoke(position, "")
        }
    }

    /**
     * A shortcut for a jump with no animation and no callback.
     */
    fun setSelectedPosition(position: Int) {
        setSelectedPosition(position, animated = false, callbackInvoke = false)
    }

    /**
     * At the last index (2 of 3) this returns false and changes nothing.
     */
    fun next(): Boolean {
        val allowNext = selectedIndex < functions.size - 1
        if (allowNext) {
            setSelectedPosition(selectedIndex + 1, animated = true, callbackInvoke = true)
        }
        return allowNext
    }

    fun prev(): Boolean {
        val allowPrev = selectedIndex > 0
        if (allowPrev) {
            setSelectedPosition(selectedIndex - 1, animated = true, callbackInvoke = true)
        }
        return allowPrev
    }

    /**
     * Ignores hasInitialized, so it recenters whenever every width is known.
     */
    fun forceRefreshCenter() {
        if (width > 0 && textViews.all { it.width > 0 }) {
            centerToPosition(selectedIndex, animated = false)
        }
    }

    /**
     * 通用字体切换
     */
    private fun updateTextStyles() {
        textViews.forEachIndexed { index, textView ->
            when (index) {
                // The branch matches when index equals the current selectedIndex value.
                selectedIndex -> {
                    textView.setTextColor(selectedTextColor)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    textView.typeface = Typeface.DEFAULT_BOLD
                }

                else -> {
                    textView.setTextColor(normalTextColor)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    textView.typeface = Typeface.DEFAULT
                }
            }
        }
    }

    /**
     * Example: with paddingLeft 0, label 0 measured at 100 with a 48 margin, selected label 1 at
     * 120 and a width of 600, the left edge is 148, the center is 208, and the result is 300 − 208
     * = 92.
     */
    private fun calculateTranslationForPosition(position: Int): Float {
        // 当容器未初始化或宽度为零时直接返回初始偏移量
        if (width == 0 || position < 0 || position >= textViews.size) return 0f

        val selectedView = textViews[position]

        // 优先使用样式更新后的测量宽度
        val selectedWidth = when {
            // The measured width comes from the re-measure after the style change, while width may
            // still reflect the old style.
            selectedView.measuredWidth > 0 -> selectedView.measuredWidth
            else -> selectedView.width // 使用布局宽度作为备用
        }

        // 当选中视图宽度为零时直接返回初始偏移量
        if (selectedWidth == 0) return 0f

        var selectedLeft = paddingLeft
        for (i in 0 until position) {
            val lp = textViews[i].layoutParams as LayoutParams
            // The preceding labels are summed with their fresh measured widths and both margins.
            selectedLeft += textViews[i].measuredWidth + lp.marginStart + lp.marginEnd
        }
        selectedLeft += (selectedView.layoutParams as LayoutParams).marginStart

        val selectedCenterX = selectedLeft + selectedWidth / 2f
        val containerCenterX = width / 2f
        return containerCenterX - selectedCenterX
    }

    private fun animateToCenter(targetTranslation: Float) {
        val startTranslation = translationX
        if (startTranslation == targetTranslation) return

        // The new animation starts from the current translationX, so an interrupted move continues
        // from where it stopped.
        translationAnimator?.cancel()
        translationAnimator = ValueAnimator.ofFloat(startTranslation, targetTranslation).apply {
            duration = 300
            addUpdateListener { translationX = it.animatedValue as Float }
            start()
        }
    }

    /**
     * Only one listener is held; setting another replaces it.
     */
    private var onFunctionSelectedListener: ((position: Int, text: String) -> Unit)? = null

    fun setOnFunctionSelectedListener(listener: (position: Int, text: String) -> Unit) {
        this.onFunctionSelectedListener = listener
    }

    private fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5f rounds to the nearest pixel, for example 16dp × 1.3 = 20.8 becomes 21, not
        // 20.
        return (dp * density + 0.5f).toInt()
    }

}
