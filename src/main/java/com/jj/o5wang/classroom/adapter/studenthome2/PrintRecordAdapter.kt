/*
 * Lists print records with title, friendly date, question count and print state. There are two tap
 * targets, and both open PrintPreviewActivity only when the record's url is not empty. The state
 * label opens the answer view, adding showAnswer to the url and passing a fixed title and
 * hide_func. The row opens the plain preview with only the url and shareTitle.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.friendlyData
import com.jj.common.utils.onClick
import com.jj.o5wang.classroom.ui.PrintPreviewActivity
import com.jj.o5wang.http.PrintLog
import com.fenledex.jj.R

class PrintRecordAdapter : GenericAdapter<PrintLog>() {
  
  private companion object {
    /**
     * printState0Color is used when has_print is anything but 1, and printState1Color is used when
     * it is 1.
     */
    val printState0Color = Color.parseColor("#FFFE5656")
    val printState1Color = Color.parseColor("#FF0396FF")
  }
  
  private val layoutRes = R.layout.item_o5wang_rv_print_record
  override fun getLayoutRes() = layoutRes
  
  override fun bind(holder: GenericViewHolder, data: PrintLog, position: Int) {
  
    val tvTitle = holder.get(R.id.item_rv_print_record_tv_title) as TextView?
    val tvPrintState = holder.get(R.id.item_rv_print_record_tv_print_state) as TextView?
    val tvDate = holder.get(R.id.item_rv_print_record_tv_date) as TextView?
    val tvCount = holder.get(R.id.item_rv_print_record_tv_count) as TextView?
  
    tvTitle ?. text = data.title
    tvDate ?. text = data.day.friendlyData()
    tvCount ?. text = "共${data.timu_count}题"
    // Only the value 1 counts as printed. 0 and every other value show "未打印".
    if (data.has_print == 1) {
      tvPrintState ?. text = "查看答案"
      tvPrintState ?. setTextColor(printState1Color)
    }
    else {
      tvPrintState ?. text = "未打印"
      tvPrintState ?. setTextColor(printState0Color)
    }
    // This listener is attached whatever the print state is, and it is set again on each bind.
    tvPrintState.onClick {
      if (data.url.length > 0) {
        val intent = Intent(holder .itemView.context, PrintPreviewActivity::class.java)
        // The flag is appended with '&' as-is. For example, "…?id=7" becomes
        // "…?id=7&showAnswer=true".
        intent.putExtra("url", data.url + "&showAnswer=true")
        intent.putExtra("shareTitle", data.title)
        intent.putExtra("title", "题目答案查看")
        intent.putExtra("hide_func", true)
        holder .itemView.context .startActivity(intent)
      }
    }
    holder.itemView.onClick {
      // With an empty url, a tap on the row does nothing.
      if (data.url.length > 0) {
        val intent = Intent(holder .itemView.context, PrintPreviewActivity::class.java)
        intent.putExtra("url", data.url)
        intent.putExtra("shareTitle", data.title)
        holder .itemView.context .startActivity(intent)
      }
    }
  }
}
