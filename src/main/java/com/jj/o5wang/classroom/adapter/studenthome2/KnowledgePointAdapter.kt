/*
 * Shows each knowledge point's name and its question count, with "题" after the count. For example,
 * n = 3 is shown as "3题".
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.http.KnowledgePoint
import com.fenledex.jj.R

class KnowledgePointAdapter : GenericAdapter<KnowledgePoint>() {
  
  private val layoutRes = R.layout.item_o5wang_rv_knowledge_point
  override fun getLayoutRes() = layoutRes
  
  override fun bind(holder: GenericViewHolder, data: KnowledgePoint, position: Int) {
    val tvName = holder.get(R.id.item_rv_knowledge_point_tv_name) as TextView?
    val tvCount = holder.get(R.id.item_rv_knowledge_point_tv_count) as TextView?
    tvName ?. text = data.name
    tvCount ?. text = "${data.n}题"
  }
}
