/*
 * Extension helpers for Android views that resize views, set margins, toggle visibility, wire
 * click listeners, build rounded solid backgrounds, measure text and finish SmartRefreshLayout
 * refresh or load states. Nearly every helper accepts a null receiver and returns quietly. The
 * layout helpers edit the view's existing LayoutParams in place and then assign them back to the
 * view, which is what makes the view request a new layout. The margin helpers cast those params to
 * ViewGroup.MarginLayoutParams, so a view whose parent supplies other params will throw
 * ClassCastException there.
 */
package com.jj.common.utils

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jj.common.widget.drawable.DrawableFactory
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Constants
 */
private const val MAGIC_MARGIN_VALUE = Integer.MIN_VALUE

/**
 * 重置View宽度
 * @param newWidth 新宽度
 */
fun View?.newWidth(newWidth: Int) {
    if (this == null) {
        return
    }
    // A negative width is ignored, so the MATCH_PARENT (-1) and WRAP_CONTENT (-2) constants cannot
    // be passed here; matchParent and wrapContent cover those cases.
    if (newWidth < 0) {
        return
    }
    val layoutParams = layoutParams
    layoutParams?.width = newWidth
    // Assigning the params back, even unchanged, makes the view request a layout. A view that has
    // no params yet is left alone.
    layoutParams?.let {
        this.layoutParams = layoutParams
    }
}

/**
 * 宽度适配内容
 */
fun View?.wrapContent() {
    if (this == null) {
        return
    }
    val layoutParams = layoutParams
    layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
    if (layoutParams != null) {
        this.layoutParams = layoutParams
    }
}

/**
 * 高度适配内容
 */
fun View?.wrapHeightContent() {
    if (this == null) {
        return
    }
    val layoutParams = layoutParams
    layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    if (layoutParams != null) {
        this.layoutParams = layoutParams
    }
}

/**
 * Weight only applies under LinearLayout.LayoutParams, where height becomes WRAP_CONTENT so the
 * parent shares space by weight. Any other params type is reassigned without changes.
 */
fun View?.heightWeight(weight: Float = 1f) {
    if (this == null) {
        return
    }
    val layoutParams = layoutParams
    if (layoutParams is LinearLayout.LayoutParams) {
        layoutParams.weight = weight
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    if (layoutParams != null) {
        this.layoutParams = layoutParams
    }
}

fun View?.matchParent() {
    if (this == null) {
        return
    }
    val layoutParams = layoutParams
    layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
    if (layoutParams != null) {
        this.layoutParams = layoutParams
    }
}

/**
 * 重置View高度
 * @param newHeight 新高度
 */
fun View?.newHeight(newHeight: Int) {
    if (this == null) {
        return
    }
    if (newHeight < 0) {
        return
    }
    val layoutParams = layoutParams
    layoutParams?.height = newHeight
    layoutParams?.let {
        this.layoutParams = layoutParams
        Logger.d("[ViewUtils.kt] View.newHeight success!")
    }
}

/**
 * 重置View宽高
 * @param newWidth 新宽度
 * @param newHeight 新高度
 */
fun View?.newWH(newWidth: Int, newHeight: Int) {
    if (this == null) {
        return
    }
    if (newWidth < 0) {
        return
    }
    // Both sizes must be non-negative; if either is negative, neither one is applied.
    if (newHeight < 0) {
        return
    }
    val layoutParams = layoutParams
    layoutParams?.width = newWidth
    layoutParams?.height = newHeight
    if (layoutParams != null) {
        this.layoutParams = layoutParams
    }
}

/**
 * 重置View的margin
 * @param marginTop 新marginTop
 * @param marginLeft 新marginLeft
 */
fun View?.marginTopAndLeft(marginTop: Int, marginLeft: Int) {
    if (this == null) {
        return
    }
    if (marginTop < 0) {
        return
    }
    if (marginLeft < 0) {
        return
    }
    // A missing LayoutParams returns early. Params that are not MarginLayoutParams throw
    // ClassCastException.
    val layoutParams = (layoutParams ?: return) as ViewGroup.MarginLayoutParams
    layoutParams.topMargin = marginTop
    layoutParams.leftMargin = marginLeft
    this.layoutParams = layoutParams
}

/**
 * Same as marginTopAndLeft, but negative margins are written as given.
 */
fun View?.marginTopAndLeftUncheck(marginTop: Int, marginLeft: Int) {
    if (this == null) {
        return
    }
    val layoutParams = (layoutParams ?: return) as ViewGroup.MarginLayoutParams
    layoutParams.topMargin = marginTop
    layoutParams.leftMargin = marginLeft
    this.layoutParams = layoutParams
}

/**
 * 重置marginTop
 * @param marginTop 新marginTop
 */
fun View?.marginTop(marginTop: Int = 0) {
    if (this == null) {
        return
    }
    // Zero returns early, so this helper cannot clear an existing top margin; marginTopUnCheck
    // can. A negative value leaves topMargin as it was but still reassigns the params.
    if (marginTop == 0) {
        return
    }
    val layoutParams = (layoutParams ?: return) as ViewGroup.MarginLayoutParams
    if (marginTop >= 0) {
        layoutParams.topMargin = marginTop
    }
    this.layoutParams = layoutParams
}

fun View?.marginTopUnCheck(marginTop: Int = 0) {
    if (this == null) {
        return
    }
    val layoutParams = (layoutParams ?: return) as ViewGroup.MarginLayoutParams
    if (marginTop >= 0) {
        layoutParams.topMargin = marginTop
    }
    this.layoutParams = layoutParams
}

/**
 * 重置marginBottom
 * @param marginBottom 新marginBottom
 */
fun View?.marginBottom(marginBottom: Int = 0) {
    if (this == null) {
        return
    }
    // As with marginTop, zero returns early and a negative value leaves bottomMargin untouched.
    if (marginBottom == 0) {
        return
    }
    val layoutParams = (layoutParams ?: return) as ViewGroup.MarginLayoutParams
    if (marginBottom >= 0) {
        layoutParams.bottomMargin = marginBottom
    }
    this.layoutParams = layoutParams
}

/**
 * 重置marginRight
 * @param marginRight 新marginRight
 */
fun View?.marginRight(marginRight: Int = 0) {
    if (this == null) {
        return
    }
    // Unlike the other single-side helpers, any value, including zero or a negative one, is
    // written straight to rightMargin.
    val layoutParams = (layoutParams ?: return) as ViewGroup.MarginLayoutParams
    layoutParams.rightMargin = marginRight
    this.layoutParams = layoutParams
}

fun View?.marginTopAndBottomUncheck(
    marginTop: Int = MAGIC_MARGIN_VALUE,
    marginBottom: Int = MAGIC_MARGIN_VALUE
) {
    if (this == null) {
        return
    }
    this.marginUncheck(
        marginTop = marginTop,
        marginBottom = marginBottom
    )
}

/**
 * Forwards only the left and right margins to marginUncheck. Top and bottom keep their current
 * values.
 */
fun View?.marginLeftAndBottomUncheck(
    marginLeft: Int = MAGIC_MARGIN_VALUE,
    marginRight: Int = MAGIC_MARGIN_VALUE
) {
    if (this == null) {
        return
    }
    this.marginUncheck(
        marginLeft = marginLeft,
        marginRight = marginRight
    )
}

/**
 * Int.MIN_VALUE marks a side as "not given", so any other value, negatives included, is applied.
 * Example: marginUncheck(marginTop = -10) sets topMargin to -10 and leaves the other three sides
 * alone.
 */
fun View?.marginUncheck(
    marginTop: Int = MAGIC_MARGIN_VALUE,
    marginLeft: Int = MAGIC_MARGIN_VALUE,
    marginRight: Int = MAGIC_MARGIN_VALUE,
    marginBottom: Int = MAGIC_MARGIN_VALUE
) {
    if (this == null) {
        return
    }
    val layoutParams = (layoutParams ?: return) as ViewGroup.MarginLayoutParams
    var isNeedCallLayout = false
    if (marginTop != MAGIC_MARGIN_VALUE) {
        isNeedCallLayout = true
        layoutParams.topMargin = marginTop
    }
    if (marginLeft != MAGIC_MARGIN_VALUE) {
        isNeedCallLayout = true
        layoutParams.leftMargin = marginLeft
    }
    if (marginRight != MAGIC_MARGIN_VALUE) {
        isNeedCallLayout = true
        layoutParams.rightMargin = marginRight
    }
    if (marginBottom != MAGIC_MARGIN_VALUE) {
        isNeedCallLayout = true
        layoutParams.bottomMargin = marginBottom
    }
    // The params are reassigned, and a layout requested, only when at least one side actually
    // changed.
    if (isNeedCallLayout) {
        this.layoutParams = layoutParams
    }
}

/**
 * Here -1 is the "not given" marker, so every negative value is skipped. Example:
 * margin(marginLeft = 16) keeps top, right and bottom and sets left to 16.
 */
fun View?.margin(
    marginTop: Int = -1,
    marginLeft: Int = -1,
    marginRight: Int = -1,
    marginBottom: Int = -1
) {
    if (this == null) {
        return
    }
    // When all four values are negative, the view is not touched and no layout is requested.
    if (marginTop < 0 && marginLeft < 0 && marginRight < 0 && marginBottom < 0) {
        return
    }
    val layoutParams = (layoutParams ?: return) as ViewGroup.MarginLayoutParams
    layoutParams.topMargin = if (marginTop >= 0) {
        marginTop
    } else {
        layoutParams.topMargin
    }
    layoutParams.leftMargin = if (marginLeft >= 0) {
        marginLeft
    } else {
        layoutParams.leftMargin
    }
    layoutParams.rightMargin = if (marginRight >= 0) {
        marginRight
    } else {
        layoutParams.rightMargin
    }
    layoutParams.bottomMargin = if (marginBottom >= 0) {
        marginBottom
    } else {
        layoutParams.bottomMargin
    }
    this.layoutParams = layoutParams
}

/**
 * 防快速点击
 * @param action 点击事件回调
 */
infix fun View?.onClick(action: (View) -> Unit) {
    // The user action runs inside Click.throttle, receiving the clicked view. Setting a new
    // listener replaces any earlier one.
    this?.setOnClickListener {
        Click.throttle(it) {
            Logger.d("[ViewUtils.kt] View.click triggered")
            action.invoke(it)
        }
    }
}

/**
 * Runs the action on every click, with no Click.throttle wrapper.
 */
fun View?.onClickUnCheck(action: (View) -> Unit) {
    this?.setOnClickListener {
        Logger.d("[ViewUtils.kt] [onClickUnCheck] View.click triggered")
        action.invoke(it)
    }
}

/**
 * The action's Boolean is returned to the framework; true marks the long click as consumed.
 */
fun View?.onLongClick(action: (View) -> Boolean) {
    this?.setOnLongClickListener {
        Logger.d("[ViewUtils.kt] View.longClick triggered")
        action.invoke(it)
    }
}

/**
 * 设置背景
 * @param radius 半径
 * @param solidColor 字符串类型的颜色
 */
fun View?.background(radius: Int, solidColor: String) {
    // Color.parseColor runs before the receiver null check and throws IllegalArgumentException for
    // a string it cannot parse, even when the view is null.
    this.background(radius, Color.parseColor(solidColor))
}

/**
 * 设置背景
 * @param radius 半径
 * @param solidColor 整型类型的颜色
 */
fun View?.background(radius: Int, solidColor: Int) {
    Logger.d("[ViewUtils.kt] View.background triggered")
    // Builds a rectangle drawable filled with solidColor and rounded by radius, replacing any
    // current background.
    this?.background = DrawableFactory.rectangle()
        .solid(solidColor)
        .corner(radius)
        .build()
}

/**
 * 可见性
 * @param visible 可见性
 */
fun View?.status(visible: Int) {
    if (this == null) {
        return
    }
    // 0, 4 and 8 are the values of View.VISIBLE, INVISIBLE and GONE. Any other number keeps the
    // current visibility.
    visibility = when (visible) {
        0 -> View.VISIBLE
        4 -> View.INVISIBLE
        8 -> View.GONE
        else -> visibility
    }
}

/**
 * 显示View
 */
fun View?.visible() {
    if (this == null) {
        return
    }
    // Returning early when the state already matches avoids reassigning visibility. The same
    // pattern appears in invisible and gone.
    if (visibility == View.VISIBLE) {
        return
    }
    visibility = View.VISIBLE
}

/**
 * 隐藏View
 */
fun View?.invisible() {
    if (this == null) {
        return
    }
    if (visibility == View.INVISIBLE) {
        return
    }
    visibility = View.INVISIBLE
}

/**
 * 隐藏View
 */
fun View?.gone() {
    if (this == null) {
        return
    }
    if (visibility == View.GONE) {
        return
    }
    visibility = View.GONE
}

fun EditText?.text(): String {
    // Returns the trimmed text, or an empty string when the view or its text is null.
    return this?.text?.toString()?.trim() ?: ""
}

fun TextView?.textHeight(): Float {
    return this?.paint?.textHeight() ?: -1f
}

fun Paint?.textHeight(): Float {
    // Returns -1 when the paint is null. Height is bottom minus top of the font metrics; for
    // example, top -30 and bottom 8 give 38.
    val fontMetrics = this?.fontMetrics ?: return -1f
    return fontMetrics.bottom - fontMetrics.top
}

/**
 * 结束下拉刷新和上拉加载
 */
fun SmartRefreshLayout?.stopImmediately() {
    this.stopWithDelay(0)
}

/**
 * 延迟结束下拉刷新和上拉加载
 */
fun SmartRefreshLayout?.stopWithDelay(delay: Int) {
    if (this == null) {
        return
    }
    // Refresh and load-more are checked separately, so both finish when both are running. The
    // delay is passed through to finishRefresh and finishLoadmore.
    if (isRefreshing) {
        finishRefresh(delay)
    }
    if (isLoading) {
        finishLoadmore(delay)
    }
}

fun TextView?.measureText(content: String): Float {
    if (this == null) {
        return 0f
    }
    // Width of content measured with this view's paint, in pixels. Returns 0 for a null view.
    return paint.measureText(content)
}

fun TextView?.unBold() {
    if (this == null) {
        return
    }
    // Toggles fake bold on the paint, which keeps the current typeface.
    paint?.isFakeBoldText = false
}

fun TextView?.bold() {
    if (this == null) {
        return
    }
    paint?.isFakeBoldText = true
}

/**
 * Fits the image into ivMaxWidthPx by ivMaxHeightPx, using photoRatio as width divided by height.
 * maybeWidthByHeight is the height the image would need at full width.
 */
fun ImageView.adjustBounds(photoRatio: Float, ivMaxHeightPx: Int = ScreenUtil.dp2px(48), ivMaxWidthPx: Int) {
    val maybeWidthByHeight = (ivMaxWidthPx / photoRatio).toInt()
    // Throws NullPointerException when the view has no LayoutParams yet, for example before it is
    // attached.
    val params = this.layoutParams ?: throw kotlin.NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    when {
        // The full-width height is too tall, so height is capped and width comes from the ratio.
        // For example, with ratio 2, maxWidth 300 and maxHeight 96, the full-width height is 150,
        // which exceeds 96. The result is height 96 and width 192.
        maybeWidthByHeight > ivMaxHeightPx -> {
            params.height = ivMaxHeightPx
            when {
                (ivMaxHeightPx * photoRatio).toInt() > ivMaxWidthPx -> {
                    // If the width derived from the ratio would exceed the maximum, width is
                    // clamped to the maximum and height to the smaller of the two heights.
                    params.width = ivMaxWidthPx
                    params.height = maybeWidthByHeight.coerceAtMost(ivMaxHeightPx)
                }
                else -> {
                    params.width = (photoRatio * ivMaxHeightPx).toInt()
                }
            }
        }
        else -> {
            // The full-width height fits. For example, ratio 4 and maxWidth 300 give width 300 and
            // height 75.
            params.width = ivMaxWidthPx
            params.height = maybeWidthByHeight
        }
    }
    this.layoutParams = params
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("onClickOf")
fun onClick(receiver: View?, action: (View) -> Unit): Unit = receiver.onClick(action)

@JvmName("goneOf")
fun gone(receiver: View?): Unit = receiver.gone()

@JvmName("visibleOf")
fun visible(receiver: View?): Unit = receiver.visible()

@JvmName("textOf")
fun text(receiver: EditText?): String = receiver.text()

@JvmName("newHeightOf")
fun newHeight(receiver: View?, newHeight: Int): Unit = receiver.newHeight(newHeight)

@JvmName("marginTopOf")
fun marginTop(receiver: View?, marginTop: Int = 0): Unit = receiver.marginTop(marginTop)

@JvmName("invisibleOf")
fun invisible(receiver: View?): Unit = receiver.invisible()
