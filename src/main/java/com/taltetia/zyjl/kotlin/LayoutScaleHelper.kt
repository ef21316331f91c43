package com.taltetia.zyjl.kotlin

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenledex.jj.util.Logger
import com.taltetia.zyjl.kotlin.utils.UiScaler

/**
 * Scales laid-out view layouts to the screen, as UiScaler does for Compose: the factor is the
 * screen width (dp) over the 375dp design width, bounded to 0.8..1.5. init reads it from the
 * activity; scaleLayoutSafely scales a view and its children (fixed sizes, margins, paddings,
 * text sizes) and leaves the view as it is if anything fails.
 */
object LayoutScaleHelper {

    private var scaler = UiScaler(1f)

    fun init(activity: Activity) {
        scaler = UiScaler(activity.resources.configuration.screenWidthDp / 375f)
    }

    fun scaleLayoutSafely(view: View) {
        try {
            scale(view)
        } catch (e: Exception) {
            Logger.d("scaleLayoutSafely error:" + e.message)
        }
    }

    private fun px(value: Int): Int = scaler.scaleValue(value).toInt()

    private fun scale(view: View) {
        val lp = view.layoutParams
        if (lp != null) {
            if (lp.width > 0) lp.width = px(lp.width)
            if (lp.height > 0) lp.height = px(lp.height)
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.setMargins(px(lp.leftMargin), px(lp.topMargin), px(lp.rightMargin), px(lp.bottomMargin))
            }
            view.layoutParams = lp
        }
        view.setPadding(px(view.paddingLeft), px(view.paddingTop), px(view.paddingRight), px(view.paddingBottom))
        if (view is TextView) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleValue(view.textSize))
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                scale(view.getChildAt(i))
            }
        }
    }
}
