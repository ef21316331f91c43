/*
 * Renders filter chips where the chip whose id equals the selected id gets white text and the
 * selected background, and every other chip gets grey text and the white background.
 */
package com.jj.o5wang.classroom.adapter

import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.fenledex.jj.R

class ClassroomFilterAdapter : GenericAdapter<ClassroomFilter>() {
	override fun getLayoutRes() = R.layout.item_o5wang_rv_search_book_filter
	private var selectedFilterId = ""
	/**
	 * Repeating the current id does nothing. With notify false the id is stored without rebinding,
	 * so the change appears only when rows are next bound.
	 */
	fun select(filterId: String, notify:Boolean =true) {
		if (selectedFilterId == filterId) {
			return
		}
		selectedFilterId = filterId
		if (!notify){
			return
		}
		notifyDataSetChanged()
	}

	override fun bind(holder: GenericViewHolder, data: ClassroomFilter, pos: Int) {
		val itemView = holder.itemView
		val tv_name = holder.get<TextView?>(R.id.item_search_filter_name)

		tv_name?.let {
			it.text = data.name
		}

		if (selectedFilterId == data.id) {
			tv_name?.setTextColor(selectedTextColor)
			itemView.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_selected)
		} else {
			tv_name?.setTextColor(normalTextColor)
			itemView.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_normal_white)

		}
	}

	companion object {
		val selectedTextColor = Color.parseColor("#FFFFFFFF")
		val normalTextColor = Color.parseColor("#FF616676")
	}
}
