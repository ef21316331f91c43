/*
 * Binds School items to selectable rows with the same layout and the same logic as ClassAdapter,
 * comparing each item's id with a stored selectedSchoolId. It reads its colours and backgrounds
 * from ClassAdapter's companion, so the two lists always look the same.
 */
package com.jj.o5wang.clazz.adapter

import android.widget.ImageView
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.invisible
import com.jj.common.utils.visible
import com.jj.o5wang.http.School
import com.fenledex.jj.R

class SchoolAdapter : GenericAdapter<School>() {

    private val layoutRes = R.layout.item_o5wang_rv_class

    /**
     * Starts as "0", so an item whose id is "0" shows as selected until select is called with
     * another id.
     */
    private var selectedSchoolId = "0"

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    /**
     * Passing the current id does nothing. With notify = false, rows keep their old look until
     * they are bound again.
     */
    fun select(schoolId: String, notify: Boolean = true) {
        if (selectedSchoolId == schoolId) {
            return
        }
        selectedSchoolId = schoolId
        if (notify) {
            // The whole list is refreshed because the previously selected row's position is not
            // stored.
            notifyDataSetChanged()
        }
    }


    override fun bind(holder: GenericViewHolder, data: School, position: Int) {
        val tv = holder.get<TextView>(R.id.item_rv_class_tv_name)
        tv?.text = data.name

        val indicatorView = holder.get<ImageView>(R.id.item_rv_class_iv_indicator)

        if (selectedSchoolId == data.id) {
            tv?.setTextColor(ClassAdapter.selectedTextColor)
            tv?.setBackgroundResource(ClassAdapter.selectedItemBg)
            indicatorView.visible()
        } else {
            tv?.setTextColor(ClassAdapter.normalTextColor)
            tv?.setBackgroundResource(ClassAdapter.normalItemBg)
            indicatorView.invisible()
        }
    }

}
