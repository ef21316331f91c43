/*
 * Shows three text labels in a row as a mode switcher, and moves the whole row with translationX
 * so the selected label sits at the container's horizontal center. Clicks, setSelectedPosition,
 * next and prev all change selectedIndex, restyle the labels and recenter, animated or not. The
 * first centering waits until the container and every label have a positive width; onSizeChanged
 * and onLayout both check this, and hasInitialized makes it happen once. Label clicks can be
 * blocked with enableClickAction while programmatic changes still work.
 */
package net.pellazo.camera.ext

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jj.common.utils.toastCError

class FunctionSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    // 功能列表
    private val functions = listOf("整理错题", "作业批改", "作业记录")
    /**
     * Index into functions, kept within 0 until functions.size by setSelectedPosition.
     */
    private var selectedIndex = 0
    /**
     * Set by the first successful centering; after that, layout callbacks no longer recenter and
     * only setSelectedPosition or forceRefreshCenter do.
     */
    private var hasInitialized = false
    
    /**
     * When false, tapping a label shows an error toast instead of switching; next, prev and
     * setSelectedPosition ignore this flag.
     */
    private var actionClickable = true
    // 文字视图列表
    private val textViews = mutableListOf<TextView>()
    
    // 颜色配置
    private val selectedTextColor = Color.WHITE
    private val normalTextColor = Color.parseColor("#99FFFFFF")

    // 动画控制器
    private var translationAnimator: ValueAnimator? = null
    
    // 功能选中回调
    private var onFunctionSelectedListener: ((Int, String) -> Unit)? = null
    
    
    init {
        // 设置LinearLayout属性
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        clipToPadding = false
        clipChildren = false
        
        // 动态创建文字视图
        val margin = dpToPx(16)
        
        functions.forEachIndexed { index, functionName ->
            TextView(context).apply {
                text = functionName
                setTextColor(normalTextColor)
                textSize = 14f
                typeface = Typeface.DEFAULT
                
                val params = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                
                if (index < functions.size - 1) {
                    params.marginEnd = margin
                }
                
                layoutParams = params
                
                setOnClickListener {
                    if (!actionClickable) {
                        toastCError("拍完照片后不允许切换!")
                        return@setOnClickListener
                    }
                    // A click recenters with animation but passes callbackInvoke false, then
                    // notifies the listener itself with the label's name. next and prev notify
                    // through callbackInvoke with an empty name instead.
                    setSelectedPosition(index, true, false)
                    onFunctionSelectedListener?.invoke(index, functionName)
                }
                
                textViews.add(this)
                addView(this)
            }
        }
    }
    
    fun enableClickAction(enable: Boolean) {
        this.actionClickable = enable
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Label widths may still be zero when the size first changes, so onLayout repeats the same
        // check and whichever call first sees all widths positive centers once.
        if (!hasInitialized && w > 0) {
            val allWidthReady = textViews.all { it.width > 0 }
            if (allWidthReady) {
                hasInitialized = true
                centerToPosition(selectedIndex, false)
            }
        }
    }
    
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (!hasInitialized && r - l > 0) {
            val allWidthReady = textViews.all { it.width > 0 }
            if (allWidthReady) {
                hasInitialized = true
                centerToPosition(selectedIndex, false)
            }
        }
    }
    
    private fun centerToPosition(position: Int, animated: Boolean) {
        if (width <= 0) return
        if (textViews.isEmpty() || position < 0 || position >= textViews.size) {
            return
        }
        
        // 更新所有文字样式
        updateTextStyles()
        
        // 确保所有文本视图都已经测量过
        textViews.forEach { textView ->
            textView.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }
        
        // The labels were re-measured just above, so their measuredWidth already reflects the
        // current styles, even before the next layout pass.
        val targetTranslation = calculateTranslationForPosition(position)
        
        if (animated) {
            animateToCenter(targetTranslation)
        } else {
            // Without animation the row jumps straight to the target offset.
            translationX = targetTranslation
        }
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running slide so it no longer updates translationX after the view is detached.
        translationAnimator?.cancel()
    }
    
    fun setSelectedPosition(position: Int, animated: Boolean = true, callbackInvoke: Boolean = false) {
        if (position < 0 || position >= functions.size) {
            return
        }
        
        selectedIndex = position
        
        updateTextStyles()
        
        // Centering runs only once the container and the target label have a width. Earlier calls
        // just restyle, and the first layout pass later centers on selectedIndex.
        if (width > 0 && textViews.getOrNull(position)?.width ?: 0 > 0) {
            centerToPosition(position, animated)
        }
        if (callbackInvoke) {
            // This path always reports an empty name, unlike the click path.
            onFunctionSelectedListener?.invoke(position, "")
        }
    }
    /**
     * A one-argument call resolves to this overload, so it jumps without animation or callback,
     * unlike the default animated = true of the three-parameter version.
     */
    fun setSelectedPosition(position: Int) {
        setSelectedPosition(position, animated = false, callbackInvoke = false)
    }
    
    
    fun getSelectedIndex(): Int = selectedIndex
    
    
    /**
     * Moves one label right with animation and notifies the listener; at the last label nothing
     * changes and false is returned. prev mirrors this at index 0.
     */
    fun next(): Boolean {
        if (selectedIndex < functions.size - 1) {
            setSelectedPosition(selectedIndex + 1, true, true)
            return true
        }
        return false
    }
    
    fun prev(): Boolean {
        if (selectedIndex > 0) {
            setSelectedPosition(selectedIndex - 1, true, true)
            return true
        }
        return false
    }
    
    /**
     * 强制刷新居中状态
     */
    fun forceRefreshCenter() {
        // Recenters without animation, and only when every label has been laid out.
        if (width > 0 && textViews.all { it.width > 0 }) {
            centerToPosition(selectedIndex, false)
        }
    }
    
    /**
     * The selected label becomes white, 16sp and bold, and every other label becomes translucent
     * white, 14sp and regular. The size change is why centerToPosition re-measures afterwards.
     */
    private fun updateTextStyles() {
        textViews.forEachIndexed { index, textView ->
            if (index == selectedIndex) {
                textView.setTextColor(selectedTextColor)
                textView.textSize = 16f

                textView.typeface = Typeface.DEFAULT_BOLD
            } else {
                textView.setTextColor(normalTextColor)
                textView.textSize = 14f

                textView.typeface = Typeface.DEFAULT
            }
        }
    }
    
    /**
     * The label's left edge is the sum of the widths and margins of the labels before it. For
     * example, with paddingStart 0, widths 60 and 70 and a 48 px gap, position 1 gives a left edge
     * of 108 and a center of 143. In a 400 px container the shift is 200 - 143 = 57.
     */
    private fun calculateTranslationForPosition(position: Int): Float {
        if (width == 0 || position < 0 || position >= textViews.size) return 0f
        
        val textView = textViews[position]
        val textWidth = textView.measuredWidth
        var textLeft = paddingStart
        for (i in 0 until position) {
            val lp = textViews[i].layoutParams as LayoutParams
            textLeft += lp.marginStart + textViews[i].measuredWidth + lp.marginEnd
        }
        textLeft += (textView.layoutParams as LayoutParams).marginStart
        
        // An unmeasured label gives no shift rather than centering on a zero-width point.
        if (textWidth == 0) return 0f
        
        val textCenterX = textLeft + textWidth / 2f
        val containerCenterX = width / 2f
        return containerCenterX - textCenterX
    }
    
    private fun animateToCenter(targetTranslation: Float) {
        val startTranslation = translationX
        // No animator is created when the row is already at the target.
        if (startTranslation == targetTranslation) return
        
        // A slide already in progress is cancelled so two animators do not both write
        // translationX.
        translationAnimator?.cancel()
        translationAnimator = ValueAnimator.ofFloat(startTranslation, targetTranslation).apply {
            duration = 300
            addUpdateListener { animator ->
                translationX = animator.animatedValue as Float
            }
            start()
        }
    }
    
    fun setOnFunctionSelectedListener(listener: (Int, String) -> Unit) {
        onFunctionSelectedListener = listener
    }
    
    
    
    private fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
