/*
 * Single-select list of schools that also reports taps: a row click first marks the school through
 * select and then hands its ID to the optional schoolChangedListener. The selection lives in
 * selectedSchoolId, and bind compares it with school.id to choose selected or normal styling;
 * select ignores the current ID and otherwise redraws all rows unless notify is false.
 */
package com.jj.o5wang.classroom.adapter

import android.graphics.Color
import android.widget.TextView

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.http.School
import com.fenledex.jj.R

class SimpleSchoolAdapter : GenericAdapter<School>() {
    companion object {
        val selectedTextColor = Color.parseColor("#FFFFFFFF")
        val normalTextColor = Color.parseColor("#FF616676")
    }

    // 当前选中的学校ID
    private var selectedSchoolId: String = ""

    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_search_book_filter
    private var schoolChangedListener: ((String) -> Unit)? = null

    fun selectedSchoolId(): String = selectedSchoolId

    fun select(schoolId: String, notify: Boolean = true) {
        if (selectedSchoolId == schoolId) return
        selectedSchoolId = schoolId
        if (!notify) return
        notifyDataSetChanged()
    }

    /**
     * 学校改变时回调
     */
    fun onSchoolChanged(callback: ((String) -> Unit)?) {
        schoolChangedListener = callback
    }

    override fun bind(holder: GenericViewHolder, school: School, position: Int) {
        val root = holder.itemView
        val tvSubjectsItem = holder[R.id.item_search_filter_name] as? TextView
        tvSubjectsItem?.text = school.name
        root.setOnClickListener {
            // The listener fires even when the tapped school was already selected, because select
            // only returns early without telling the caller; e.g. tapping the current school twice
            // calls the callback twice.
            select(school.id)
            schoolChangedListener?.invoke(school.id)
        }
        if (selectedSchoolId == school.id) {
            tvSubjectsItem?.setTextColor(selectedTextColor)
            root.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_selected)
        } else {
            tvSubjectsItem?.setTextColor(normalTextColor)
            root.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_normal)
        }
    }

}
