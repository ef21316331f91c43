/*
 * Restyles one circular pager title as its selection changes: when selected it gets white text on
 * the selected circle drawable, and when deselected it gets the activity's indicator color on the
 * normal drawable.
 */
package com.jj.o5wang.clazz.ui

import android.graphics.Color
import com.jj.o5wang.clazz.widget.CirclePagerTitleView
import com.jj.o5wang.clazz.widget.CirclePagerTitleView.OnSelectionChangedListener
import com.fenledex.jj.R

class PagerTitleSelectionListener(
    private val simplePagerTitleView: CirclePagerTitleView,
    private val activity: HomeworkDetailActivity,
) :
    OnSelectionChangedListener {

    /**
     * Styles the view given to the constructor; the item argument is not used.
     */
    override fun onSelected(item: CirclePagerTitleView) {
        simplePagerTitleView.setTextColor(Color.WHITE)
        simplePagerTitleView.setBackgroundResource(R.drawable.o5wang_shape_circle_indicator_selected_2)
    }

    override fun onDeselected(item: CirclePagerTitleView) {
        // The activity's color is read at each deselection, so later changes to it take effect.
        simplePagerTitleView.setTextColor(activity.mIndicatorSelectedBgColor)
        simplePagerTitleView.setBackgroundResource(R.drawable.o5wang_shape_circle_indicator_normal_2)
    }
}
