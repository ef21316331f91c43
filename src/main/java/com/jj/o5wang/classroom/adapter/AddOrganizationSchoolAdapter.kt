/*
 * List of schools that highlights the row whose id equals selectedSchoolId. It has no click
 * handling of its own. The selection is set from outside, either through defaultSchoolId, which
 * does not redraw, or through selectedSchoolIdChanged, which redraws every row. Bind takes its
 * text colours from SignInStudentAdapter, not from this class's companion.
 */
package com.jj.o5wang.classroom.adapter

import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.fenledex.jj.R

class AddOrganizationSchoolAdapter : GenericAdapter<OrganizationJoinInfoSchool>() {

    companion object {
        val selectedTextColor = Color.parseColor("#FFFFFFFF")
        val normalTextColor = Color.parseColor("#FF616676")
    }

    private var selectedSchoolId = ""

    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_add_organization_class

    /**
     * Does not call notify, so it only affects rows bound afterwards; call it before the data is
     * first shown.
     */
    fun defaultSchoolId(id: String) {
        selectedSchoolId = id
    }

    fun selectedSchoolId() = selectedSchoolId

    /**
     * Redraws the whole list, because both the old and the new selected rows must change
     * appearance.
     */
    fun selectedSchoolIdChanged(schoolId: String) {
        selectedSchoolId = schoolId

        notifyDataSetChanged()
    }


    override fun bind(holder: GenericViewHolder, data: OrganizationJoinInfoSchool, position: Int) {
        val nameView = holder.get<TextView>(R.id.item_search_filter_name)
        nameView?.text = data.name

        if (selectedSchoolId == data.id) {
            nameView?.setTextColor(SignInStudentAdapter.selectedTextColor)
            holder.itemView.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_selected)
        } else {
            nameView?.setTextColor(SignInStudentAdapter.normalTextColor)
            holder.itemView.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_normal)
        }
    }

}
