/*
 * Single-choice list of the classes in one school. onDataChanged clears the selection and swaps in
 * the school's classes. A row click stores that row's id and redraws every row, so only the row
 * with a matching id gets the selected colour and background. The text colours come from
 * SignInStudentAdapter's companion.
 */
package com.jj.o5wang.classroom.adapter

import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.onClick
import com.fenledex.jj.R

class AddOrganizationClassAdapter : GenericAdapter<OrganizationJoinInfoSimpleData>() {

    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_add_organization_class

    /**
     * Holds the id of the chosen class. It is set to an empty string whenever the data is
     * replaced.
     */
    private var selectedClassId = ""

    fun selectedClassIds() = selectedClassId

    fun onDataChanged(school: OrganizationJoinInfoSchool) {
        // The selection is cleared before the new list is set, so a class id from the previous
        // school cannot stay highlighted.
        selectedClassId = ""
        setDatas(school.classes.toMutableList())
        notifyDataSetChanged()
    }

    override fun bind(holder: GenericViewHolder, data: OrganizationJoinInfoSimpleData, position: Int) {
        val nameView = holder.get<TextView>(R.id.item_search_filter_name)
        nameView?.text = data.name

        if (selectedClassId == data.id) {
            nameView?.setTextColor(SignInStudentAdapter.selectedTextColor)
            holder.itemView.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_selected)
        } else {
            nameView?.setTextColor(SignInStudentAdapter.normalTextColor)
            holder.itemView.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_normal)
        }

        // The listener is set again on each bind, so it always captures the id of the item
        // currently shown in this holder.
        holder.itemView.onClick {
            selectedClassId = data.id
            notifyDataSetChanged()
        }
    }
}
