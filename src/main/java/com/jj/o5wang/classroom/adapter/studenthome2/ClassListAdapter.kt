/*
 * Lists classes by name and highlights one selected index with white text and a selected
 * background. select(pos) returns false when the position is already selected; otherwise it stores
 * the position and refreshes the old and new rows. select(clazz) only sets the index by matching
 * id and does not notify any row.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.http.Clazz
import com.fenledex.jj.R

class ClassListAdapter : GenericAdapter<Clazz>() {
  
  companion object {
    private val normalTextColor = Color.parseColor("#FF616676")
    private var selectedTextColor = Color.WHITE
    private var normalItemBg = R.drawable.o5wang_shape_daily_report_preview_subject_bg_normal
    private var selectedItemBg = R.drawable.o5wang_shape_daily_report_preview_subject_bg_selected
  }
  
  private val layoutRes = R.layout.item_o5wang_rv_homework_detail2_student_list
  override fun getLayoutRes() = layoutRes
  
  /**
   * -1 means that no class is selected yet.
   */
  private var selectedStudentIndex = -1
  
  fun select(pos: Int): Boolean {
    if (pos == selectedStudentIndex) {
      return false
    }
    var before = selectedStudentIndex
    selectedStudentIndex = pos
    notifyItemChanged(before)
    notifyItemChanged(selectedStudentIndex)
    return true
  }
  fun select(clazz: Clazz?) {
    if (clazz != null) {
      // A null clazz or an id with no match leaves the index unchanged. If several entries share
      // the id, the last one wins.
      datas ?. forEachIndexed { index, clazz1 ->
        if (clazz1.id == clazz.id) {
          selectedStudentIndex = index
        }
      }
    }
  }
  
  override fun bind(holder: GenericViewHolder, data: Clazz, position: Int) {
    val tv = holder.get(R.id.item_rv_student_sign_in_state_tv_student_name) as TextView?
    tv ?. text = data.name
    // The row background and the text colour switch together.
    if (selectedStudentIndex == position) {
      tv ?. setTextColor(selectedTextColor)
      holder.itemView.setBackgroundResource(selectedItemBg)
    }
    else {
      tv ?. setTextColor(normalTextColor)
      holder.itemView.setBackgroundResource(normalItemBg)
    }
  }
}
