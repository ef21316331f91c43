/*
 * Styles one numbered indicator circle as its selection changes. When it is selected, it gets
 * white text on the selected background. Otherwise it gets the enabled or disabled style,
 * depending on the state of the activity's page at the same index.
 */
package com.jj.o5wang.bookinfo

import android.graphics.Color
import com.jj.o5wang.clazz.widget.CirclePagerTitleView
import com.fenledex.jj.R

class IndexedSelectionListener(
    private val simplePagerTitleView: CirclePagerTitleView,
    private val activity: HomeworkRecord4Activity,
    private val index: Int
) : CirclePagerTitleView.OnSelectionChangedListener {

    override fun onSelected(item: CirclePagerTitleView) {
        simplePagerTitleView.setTextColor(Color.WHITE)
        simplePagerTitleView.setBackgroundResource(R.drawable.o5wang_shape_circle_indicator_selected_2)
    }

    override fun onDeselected(item: CirclePagerTitleView) {
        // If the page lookup fails, for example because the page list is null or the index is out
        // of range, the circle falls back to the enabled normal style.
        try {
            val temp = activity.mRealJiexiPages!![index]
            // A null page, or a page whose state is zero or below, gets the disabled style.
            if (temp != null && temp.state > 0) {
                simplePagerTitleView.setTextColor(activity.mIndicatorSelectedBgColor)
                simplePagerTitleView.setBackgroundResource(R.drawable.o5wang_shape_circle_indicator_normal_2)
            } else {
                simplePagerTitleView.setTextColor(activity.mIndicatorDisablleBgColor)
                simplePagerTitleView.setBackgroundResource(R.drawable.o5wang_shape_circle_indicator_disable_2)
            }
        } catch (e: Throwable) {
            simplePagerTitleView.setTextColor(activity.mIndicatorSelectedBgColor)
            simplePagerTitleView.setBackgroundResource(R.drawable.o5wang_shape_circle_indicator_normal_2)
        }
    }
}
