/*
 * Draws one numbered indicator for each wrong question and highlights a single selected index with
 * a different label, colour, background and a doubled width. select() moves the highlight and
 * sends partial updates with Boolean payloads. The payload overload of bind then restyles only the
 * affected rows, and a full bind compares the position with selectedIndex. onItemDeleted()
 * compares against the current itemCount, so it expects the data to have shrunk already.
 */
package com.jj.o5wang.classroom.adapter

import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.newWidth
import com.jj.common.utils.px
import com.jj.o5wang.http.Cuoti
import com.fenledex.jj.R

class WrongQuestionIndicatorAdapter : GenericAdapter<Cuoti>() {

  private companion object {
    const val itemNormalBG = R.drawable.o5wang_shape_homework_detail2_wrong_question_indicator_bg_normal
    const val itemSelectedBG = R.drawable.o5wang_shape_homework_detail2_wrong_question_indicator_bg_selected
    val textNormalColor = Color.parseColor("#FF8E93A3")
    val textSelectedColor = Color.parseColor("#FFFEFEFE")
    val normalItemWidth = 32.px()
    /**
     * The selected width is twice the normal one so it can hold the longer "第N题" label.
     */
    val selectedItemWidth = normalItemWidth * 2
  }

  private val layoutRes = R.layout.item_o5wang_rv_homework_detail2_wrong_question_indicator
  override fun getLayoutRes() = layoutRes

  /**
   * This starts at 0, so the first item is highlighted before any select() call.
   */
  private var selectedIndex: Int = 0

  fun select(pos: Int) {
    if (selectedIndex == pos) {
      return
    }
    val beforeSelectedIndex = selectedIndex
    selectedIndex = pos
    // The payload false restyles a row as normal and true as selected. For example, moving from 2
    // to 5 sends false to row 2 and true to row 5.
    notifyItemChanged(beforeSelectedIndex, false)
    notifyItemChanged(selectedIndex, true)
  }

  override fun bind(holder: GenericViewHolder, data: Cuoti, position: Int) {
    val tv = holder.get(R.id.tv_indicator) as TextView?
    if (selectedIndex == position) {
      // Labels are 1-based. The selected row shows "第N题" and other rows show only N.
      tv?.text = "第${position + 1}题"
      tv?.setTextColor(textSelectedColor)
      tv?.setBackgroundResource(itemSelectedBG)
      tv?.newWidth(selectedItemWidth)
    } else {
      tv?.text = "${position + 1}"
      tv?.setTextColor(textNormalColor)
      tv?.setBackgroundResource(itemNormalBG)
      tv?.newWidth(normalItemWidth)
    }
  }

  override fun bind(holder: GenericViewHolder, data: Cuoti, position: Int, payloads: List<Any>) {
    if (payloads.isEmpty()) {
      // Empty payloads mean a full rebind, which is handed to the base class.
      super.bind(holder, data, position, payloads)
    } else {
      val tv = holder.get(R.id.tv_indicator) as TextView?
      for (any in payloads) {
        // Payloads that are not Boolean are ignored. If several Booleans arrive, they are applied
        // in order and the last one decides the style.
        if (any is Boolean) {
          if (any) {
            tv?.text = "第${position + 1}题"
            tv?.setTextColor(textSelectedColor)
            tv?.setBackgroundResource(itemSelectedBG)
            tv?.newWidth(selectedItemWidth)
          } else {
            tv?.text = "${position + 1}"
            tv?.setTextColor(textNormalColor)
            tv?.setBackgroundResource(itemNormalBG)
            tv?.newWidth(normalItemWidth)
          }
        }
      }
    }
  }

  fun onItemDeleted() {
    // For example, with 4 items left after a delete and selectedIndex 4, the index drops to 3. An
    // index of 0 stays 0. No row is notified here.
    if (selectedIndex == itemCount) {
      if (selectedIndex > 0) {
        selectedIndex--
      }
    }
  }

}
