/*
 * Lists search filters and highlights the one whose id matches selectedFilterId with the selected
 * text colour and background. select() changes that id.
 */
package com.jj.o5wang.classroom.adapter

import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.http.FilterInfo
import com.fenledex.jj.R

class SearchFilterAdapter : GenericAdapter<FilterInfo>() {

    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_search_book_filter
    /**
     * -1024 is the starting value, so no row is highlighted until select() is called, unless a
     * filter's id equals -1024.
     */
    private var selectedFilterId = -1024
    /**
     * Returns early on the same id. With notify=false, the redraw is left to the caller.
     */
    fun select(filterId: Int, notify: Boolean = true) {
        if (selectedFilterId == filterId) return
        selectedFilterId = filterId
        if (notify) notifyDataSetChanged()
    }

    override fun bind(holder: GenericViewHolder, data: FilterInfo, position: Int) {
        val itemView = holder.itemView
        val filterName = holder.get<TextView?>(R.id.item_search_filter_name)
        filterName?.text = data.name
        // Both branches set the colour and the background, so recycled views drop an earlier
        // highlight.
        if (selectedFilterId == data.id) {
            filterName?.setTextColor(selectedTextColor)
            itemView.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_selected)
        } else {
            filterName?.setTextColor(normalTextColor)
            itemView.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_normal)
        }
    }

    companion object {
        val selectedTextColor = Color.parseColor("#FFFFFFFF")
        val normalTextColor = Color.parseColor("#FF616676")
    }
}
