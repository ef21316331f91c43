/*
 * Binds Blocks items to cards that show a title, a "more" area shown only when detail has text,
 * and a three-column grid of the block's boxes. Each bind builds a new DataItemAdapter for that
 * grid, so the outer and inner lists share no state.
 */
package com.jj.o5wang.clazz.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.gone
import com.jj.common.utils.visible
import com.jj.o5wang.http.Blocks
import com.fenledex.jj.R

class DataAdapter : GenericAdapter<Blocks>() {

    private val layoutRes = R.layout.item_o5wang_rv_class_fragment_info

    override fun getLayoutRes(): Int {
        return layoutRes
    }


    override fun bind(holder: GenericViewHolder, data: Blocks, position: Int) {
        val titleView = holder.get<TextView>(R.id.item_rv_class_fragment_info_tv_title)
        titleView?.text = data.title

        val moreLayout = holder.get<View>(R.id.item_rv_class_fragment_info_v_more)
        val moreTextView = holder.get<TextView>(R.id.item_rv_class_fragment_info_tv_more)

        // A null or empty detail hides the "more" area with gone, which also removes the space it
        // takes up.
        if (data.detail.isNullOrEmpty()) {
            moreLayout.gone()
        } else {
            moreLayout.visible()
        }


        val rvView = holder.get<RecyclerView>(R.id.item_rv_class_fragment_info_rv_detail)
        // A new inner adapter and layout manager are created on every bind, so the grid is rebuilt
        // whenever the card is rebound.
        val dataItemAdapter = DataItemAdapter()
        dataItemAdapter.setData(data.boxes.toMutableList())
        rvView?.layoutManager = GridLayoutManager(holder.itemView.context, 3)
        rvView?.adapter = dataItemAdapter
    }
}
