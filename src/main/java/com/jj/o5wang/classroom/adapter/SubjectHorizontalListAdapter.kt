/*
 * Horizontal list of subjects built from CuotiFeedbackItem entries, highlighting the one whose id
 * equals selectedSubjectId and borrowing its text colors and selected background from
 * ClassAdapter. select stores a new ID and by default redraws all rows; choosing the current ID
 * again does nothing.
 */
package com.jj.o5wang.classroom.adapter

import android.widget.ImageView
import android.widget.TextView

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.invisible
import com.jj.o5wang.clazz.adapter.ClassAdapter
import com.jj.o5wang.http.CuotiFeedbackItem
import com.fenledex.jj.R

/**
 * 科目横向列表适配器
 */
class SubjectHorizontalListAdapter : GenericAdapter<CuotiFeedbackItem>() {
    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_class
    /**
     * Starts at 0, so an item with id 0 shows as selected before any select call.
     */
    private var selectedSubjectId: Int = 0
    fun select(subjectId: Int, notify: Boolean = true) {
        if (selectedSubjectId == subjectId) return
        selectedSubjectId = subjectId
        if (!notify) return
        notifyDataSetChanged()
    }
    override fun bind(holder: GenericViewHolder, data: CuotiFeedbackItem, position: Int) {
        val tvName = holder[R.id.item_rv_class_tv_name] as? TextView
        tvName?.text = data.name
        val ivIndicator = holder[R.id.item_rv_class_iv_indicator] as? ImageView
        if (selectedSubjectId == data.id) {
            tvName?.setTextColor(ClassAdapter.selectedTextColor)
            tvName?.setBackgroundResource(ClassAdapter.selectedItemBg)
            ivIndicator?.invisible()
        } else {
            tvName?.setTextColor(ClassAdapter.normalTextColor)
            tvName?.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_normal_pure_white)
            ivIndicator?.invisible()
        }
    }
}
