/*
 * Shows feedback options as a single-choice list with a selected or grey icon. Tapping a row calls
 * select() with its current layout position, which refreshes the old and new rows.
 * selectedFeedbackItem() later reads back the chosen entry.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.widget.ImageView
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.onClick
import com.jj.o5wang.http.CuotiFeedbackItem
import com.fenledex.jj.R

class CuotiFeedbackAdapter : GenericAdapter<CuotiFeedbackItem>() {
  
  private val layoutRes = R.layout.item_o5wang_rv_homework_detail2_cuoti_feedback
  override fun getLayoutRes() = layoutRes
  
  /**
   * -1 means nothing is chosen.
   */
  private var selectedFeedbackItemIndex = -1
  
  fun select(pos: Int): Boolean {
    if (pos == this.selectedFeedbackItemIndex) {
      return false
    }
    val before = selectedFeedbackItemIndex
    selectedFeedbackItemIndex = pos
    notifyItemChanged(before)
    notifyItemChanged(this.selectedFeedbackItemIndex)
    return true
  }
  fun selectedFeedbackItem(): CuotiFeedbackItem? {
    // getOrNull returns null for -1 or any index out of range, and the safe call returns null when
    // datas is null.
    return datas ?. getOrNull(selectedFeedbackItemIndex)
  }
  
  override fun bind(holder: GenericViewHolder, data: CuotiFeedbackItem, position: Int) {
    val imageView = holder.get(R.id.item_iv) as ImageView?
    val textView = holder.get(R.id.item_tv) as TextView?
    textView?.text = data.name
    // layoutPosition is read at click time rather than the bound position, so the choice follows
    // rows that have moved since binding. The listener is set again on each bind.
    holder.itemView.onClick {
      select(holder.layoutPosition)
    }
    if (selectedFeedbackItemIndex == position) {
      imageView?.setImageResource(R.drawable.o5wang_icon_opt_selected_blue_24)
    }
    else {
      imageView?.setImageResource(R.drawable.o5wang_icon_opt_normal_grey_24)
    }
  }
}
