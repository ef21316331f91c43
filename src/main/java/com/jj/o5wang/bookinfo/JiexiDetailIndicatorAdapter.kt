/*
 * Supplies a fixed number of numbered circle titles to a MagicIndicator CommonNavigator and draws
 * no indicator. Each title shows its one-based position and is padded toward a 32dp circle. It has
 * normal and selected colors and backgrounds, and a click on it moves the activity's answer-detail
 * pager to that position.
 */
package com.jj.o5wang.bookinfo

import android.content.Context
import android.graphics.Color
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.clazz.widget.CirclePagerTitleView
import com.fenledex.jj.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class JiexiDetailIndicatorAdapter(
        private val timus: Int,
        private val activity: HomeworkRecord4Activity) : CommonNavigatorAdapter() {

    override fun getCount(): Int = timus

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = CirclePagerTitleView(context)
        // Labels are one-based, so index 0 shows 1.
        simplePagerTitleView.text = "${index + 1}"

        // Pad the title so it fills a 32dp-wide circle
        var widthPadding = (ScreenUtil.dp2px(32) - (simplePagerTitleView.contentRight - simplePagerTitleView.contentLeft)) / 2
        // Content wider than 32dp would give negative padding, so it is clamped to zero. For
        // example, 40px of content inside a 96px circle leaves 28px on each side.
        if (widthPadding < 0) {
            widthPadding = 0
        }
        simplePagerTitleView.setPadding(widthPadding, 0, widthPadding, 0)

        simplePagerTitleView.normalColor = activity.mIndicatorSelectedBgColor
        simplePagerTitleView.selectedColor = Color.WHITE
        simplePagerTitleView.normalBgRes = R.drawable.o5wang_shape_circle_indicator_normal_2
        simplePagerTitleView.selectedBgRes = R.drawable.o5wang_shape_circle_indicator_selected_2

        simplePagerTitleView.setOnClickListener {
            // If the pager is not set, the click does nothing.
            if (activity.mVpAnswerDetail != null) {
                activity.mVpAnswerDetail!!.currentItem = index
            }
        }
        return simplePagerTitleView
    }

    /**
     * Returning null means no indicator is drawn under the titles.
     */
    override fun getIndicator(context: Context): IPagerIndicator? = null

}
