/*
 * Groups View extensions, callable within the ViewUtils scope, that change size or margins by
 * editing the view's existing LayoutParams and assigning them back, which makes the view request
 * layout. They also cover throttled click, long-click, rounded backgrounds and visibility. Every
 * size setter does nothing when the view has no LayoutParams, and every margin setter casts them
 * to MarginLayoutParams. In several methods a negative argument means "leave unchanged".
 */
package com.taltetia.kt.utils

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.fenledex.jj.newutils.drawable.DrawableFactory
import com.fenledex.jj.util.Logger

object ViewUtils {

    /**
     * 重设控件宽度，值都是px，<0 不做处理
     * 修改原有的layoutParams，并通过[View].setLayoutParams(layoutParams:[android.view.ViewGroup.LayoutParams])方法重新设置
     */
    @SuppressLint("WrongConstant")
    fun View.newWidth(newWidth: Int) {
        // The view's own LayoutParams object is edited in place.
        if (newWidth < 0) return
        val layoutParams = this.layoutParams
        layoutParams?.width = newWidth
        // Assigning the edited object back applies the change; changing width alone does not
        // request layout.
        layoutParams?.let { this.layoutParams = it }
    }

    /**
     * 用于重设控件宽度，修改完控件的宽度后通过[View].setLayoutParams(layoutParams:[android.view.ViewGroup.LayoutParams])方法重新设置
     * LayoutParams的宽度为wrap_content
     */
    @SuppressLint("WrongConstant")
    fun View.wrapContent() {
        val layoutParams = this.layoutParams
        // Passing -2 to newWidth would be rejected by its negative check, so this is the way to
        // get wrap_content.
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.let { this.layoutParams = it }
    }

    /**
     * 用于重设控件高度，修改完控件的高度后通过[View].setLayoutParams(layoutParams:[android.view.ViewGroup.LayoutParams])方法重新设置
     * LayoutParams的高度为wrap_content
     */
    @SuppressLint("WrongConstant")
    fun View.wrapHeightContent() {
        val layoutParams = this.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.let { this.layoutParams = it }
    }

    /**
     * 用于重设控件宽度，修改完控件的宽度后通过[View].setLayoutParams(layoutParams:[android.view.ViewGroup.LayoutParams])方法重新设置
     * LayoutParams的宽度为match_parent
     */
    @SuppressLint("WrongConstant")
    fun View.matchParent() {
        val layoutParams = this.layoutParams
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The same applies here for -1.
        layoutParams?.let { this.layoutParams = it }
    }

    /**
     * 重设控件高度，值都是px，<0 不做处理
     * 修改原有的layoutParams，并通过[View].setLayoutParams(layoutParams:[android.view.ViewGroup.LayoutParams])方法重新设置
     */
    @SuppressLint("WrongConstant")
    fun View.newHeight(newHeight: Int) {
        if (newHeight < 0) return
        val layoutParams = this.layoutParams
        layoutParams?.height = newHeight
        layoutParams?.let { this.layoutParams = it
            // Logs only when LayoutParams exist and the height was applied.
            Logger.d("[ViewUtils.kt] View.newHeight success!")
        }
    }

    /**
     * 重设控件宽高，值都是px，<0 不做处理
     * 修改原有的layoutParams，并通过[View].setLayoutParams(layoutParams:[android.view.ViewGroup.LayoutParams])方法重新设置
     */
    @SuppressLint("WrongConstant")
    fun View.newWH(newWidth: Int, newHeight: Int) {
        // Both values must be non-negative; for example, newWH(100, -1) changes neither dimension.
        if (newWidth < 0 || newHeight < 0) return
        val layoutParams = this.layoutParams
        layoutParams?.width = newWidth
        layoutParams?.height = newHeight
        layoutParams?.let { this.layoutParams = it }
    }

    /**
     * 重新设置控件的上边距和左边距，值都是px
     */
    @SuppressLint("WrongConstant")
    fun View.marginTopAndLeft(marginTop: Int, marginLeft: Int) {
        if (marginTop < 0 || marginLeft < 0) return
        val layoutParams = this.layoutParams
        if (layoutParams == null) {
            return
        }

        // If the parent's params are not MarginLayoutParams, this cast throws ClassCastException.
        // A view without LayoutParams has already returned above.
        val mLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        mLayoutParams.topMargin = marginTop
        mLayoutParams.leftMargin = marginLeft
        this.layoutParams = mLayoutParams
    }

    /**
     * 重新设置上边距，值都是px
     */
    @SuppressLint("WrongConstant")
    fun View.marginTop(marginTop:Int = 0) {
        // Zero is treated as a no-op, so marginTop(0) cannot clear an existing top margin.
        if (marginTop == 0) return
        val layoutParams = this.layoutParams
        if (layoutParams == null) {
            return
        }
        val mLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // A negative value passes the zero check but is skipped here; the params are still
        // reassigned.
        if (marginTop >= 0){
            mLayoutParams.topMargin = marginTop
        }
        this.layoutParams = mLayoutParams
    }

    /**
     * 重新设置右边距，值都是px
     */
    @SuppressLint("WrongConstant")
    fun View.marginRight(marginRight:Int = 0) {
        val layoutParams = this.layoutParams
        if (layoutParams == null) {
            return
        }
        Logger.d("ViewUtils.marginRight:layoutParams != null")
        val mLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // Unlike the other margin setters, this writes any value unchecked, including 0 and
        // negative values.
        mLayoutParams.rightMargin = marginRight
        this.layoutParams = mLayoutParams
        Logger.d("ViewUtils.marginRight:set layoutParams")
    }


    /**
     * 重新设置margin，值都是px
     */
    @SuppressLint("WrongConstant")
    fun View.margin(
        marginTop: Int = -1,
        marginLeft:Int = -1,
        marginRight:Int = -1,
        marginBottom:Int = -1
    ) {
        // The -1 defaults mean "unchanged". For example, margin(marginLeft = 8) sets only the left
        // margin to 8 px and keeps the other three.
        if (marginTop < 0 && marginLeft < 0 && marginRight < 0 && marginBottom < 0) return

        val layoutParams = this.layoutParams
        if (layoutParams == null) {
            return
        }
        val mLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        if (marginTop >= 0 ) mLayoutParams.topMargin = marginTop
        if (marginLeft >= 0 ) mLayoutParams.leftMargin = marginLeft
        if ( marginRight >= 0) mLayoutParams.rightMargin = marginRight
        if (marginBottom >= 0) mLayoutParams.bottomMargin = marginBottom
        this.layoutParams = mLayoutParams
    }

    @SuppressLint("WrongConstant")
    fun View?.onClick(action: (v: View) -> Unit){
        this?.setOnClickListener {
            // The listener hands the clicked view and a block to Click.throttle. The action and
            // its log line run only from inside that block.
            Click.throttle(it){
                Logger.d("[ViewUtils.kt] View.click triggered")
                action(it)
            }
        }
    }

    @SuppressLint("WrongConstant")
    fun View?.onLongClick(action:(v: View) -> Boolean){
        this?.setOnLongClickListener {
            Logger.d("[ViewUtils.kt] View.longClick triggered")
            // The Boolean returned by the action goes back to the listener, so true consumes the
            // long click.
            action(it)
        }
    }

    @SuppressLint("WrongConstant")
    fun View?.background(radius:Int,@ColorInt solidColor:Int){
        // Logs even when the receiver is null.
        Logger.d("[ViewUtils.kt] View.background triggered")
        this?.let {
            // Replaces any existing background with a new rectangle drawable that has a solid fill
            // and a corner radius.
            it.background =
                DrawableFactory
                    .rectangle()
                    .solid(solidColor)
                    .corner(radius)
                    .build()
        }
    }

    fun View?.background(radius:Int,solidColor:String){
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse; "#FF0000"
        // works. The parsed Int is passed to the overload above.
        background(radius,Color.parseColor(solidColor))
    }

    @SuppressLint("WrongConstant")
    fun View?.status(visible:Int){
        this?.let {
            // Only VISIBLE, INVISIBLE and GONE are applied. Any other Int writes back the current
            // visibility; for example, status(5) leaves the view unchanged.
            it.visibility = when(visible){
                View.VISIBLE -> View.VISIBLE
                View.INVISIBLE -> View.INVISIBLE
                View.GONE -> View.GONE
                else -> it.visibility
            }
        }
    }
}
