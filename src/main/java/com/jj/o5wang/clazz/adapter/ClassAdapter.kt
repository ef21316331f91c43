/*
 * Binds Clazz items to rows whose text is styled as selected or normal by comparing each item's id
 * with one stored selectedClassId. select() changes that id and can refresh the whole list. The
 * colours and backgrounds live in a public companion, which SchoolAdapter also reads.
 */
package com.jj.o5wang.clazz.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.invisible
import com.jj.common.utils.visible
import com.jj.o5wang.http.Clazz
import com.fenledex.jj.R

/**
 *
 * desc   : 班级
 */
class ClassAdapter : GenericAdapter<Clazz>() {

    /**
     * These values are shared with SchoolAdapter, so any change here restyles both lists.
     */
    companion object {
        val normalItemBg = R.drawable.o5wang_shape_search_book_filter_item_normal_white
        val selectedItemBg = R.drawable.o5wang_shape_search_book_filter_item_selected
        val normalTextColor = Color.parseColor("#FF616676")
        val selectedTextColor = Color.WHITE
    }

    /**
     * Starts as "0", so an item whose id is "0" shows as selected until select is called with
     * another id.
     */
    private var selectedClassId: String = "0"

    private val layoutRes = R.layout.item_o5wang_rv_class


    override fun getLayoutRes(): Int {
        return layoutRes
    }


    /**
     * Passing the current id does nothing. With notify = false, only the stored id changes, and
     * rows restyle the next time they are bound.
     */
    fun select(classId: String, notify: Boolean = true) {
        if (selectedClassId == classId) {
            return
        }
        selectedClassId = classId
        if (notify) {
            // The whole list is refreshed because the previously selected row's position is not
            // stored.
            notifyDataSetChanged()
        }
    }


    override fun bind(holder: GenericViewHolder, data: Clazz, position: Int) {
        val tv = holder.get<TextView>(R.id.item_rv_class_tv_name)
        tv?.text = data.name

        val indicatorView = holder.get<ImageView>(R.id.item_rv_class_iv_indicator)

        if (selectedClassId == data.id) {
            tv?.setTextColor(selectedTextColor)
            tv?.setBackgroundResource(selectedItemBg)
            indicatorView.visible()
        } else {
            tv?.setTextColor(normalTextColor)
            tv?.setBackgroundResource(normalItemBg)
            indicatorView.invisible()
        }
    }

}
