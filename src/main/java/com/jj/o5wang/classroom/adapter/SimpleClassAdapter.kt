/*
 * Single-select list of classes: the chosen ID is held in selectedClassId and compared with each
 * clazz.id in bind to choose selected or normal text color and background. Tapping a row calls
 * select, which ignores a repeat of the current ID and otherwise redraws every row so the previous
 * choice loses its highlight.
 */
package com.jj.o5wang.classroom.adapter

import android.graphics.Color
import android.widget.TextView

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.http.Clazz
import com.fenledex.jj.R

class SimpleClassAdapter : GenericAdapter<Clazz>() {
    companion object {
        val selectedTextColor = Color.parseColor("#FFFFFFFF")
        val normalTextColor = Color.parseColor("#FF616676")
    }

    // 当前选中的班级ID
    private var selectedClassId: String = ""

    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_search_book_filter
    fun selectedClassId(): String = selectedClassId

    fun select(classId: String, notify: Boolean = true) {
        if (selectedClassId == classId) return
        selectedClassId = classId
        // With notify false the ID changes but rows keep their old look until the adapter is
        // redrawn by some other call.
        if (!notify) return
        notifyDataSetChanged()
    }

    override fun bind(holder: GenericViewHolder, clazz: Clazz, position: Int) {
        val root = holder.itemView
        val tvSubjectsItem = holder[R.id.item_search_filter_name] as? TextView
        tvSubjectsItem?.text = clazz.name
        root.setOnClickListener {
            select(clazz.id)
        }
        if (selectedClassId == clazz.id) {
            tvSubjectsItem?.setTextColor(selectedTextColor)
            root.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_selected)
        } else {
            tvSubjectsItem?.setTextColor(normalTextColor)
            root.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_normal)
        }
    }

}
