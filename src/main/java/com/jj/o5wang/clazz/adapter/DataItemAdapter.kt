/*
 * Binds Box items to grid cells showing a name and a value, colouring the value with the box's own
 * colour string when it parses.
 */
package com.jj.o5wang.clazz.adapter

import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.http.Box
import com.fenledex.jj.R

class DataItemAdapter : GenericAdapter<Box>() {

    private val layoutRes = R.layout.item_o5wang_rv_class_fragment_info_detail

    private val normalTextColor = Color.parseColor("#FF242939")


    override fun getLayoutRes(): Int {
        return layoutRes
    }


    override fun bind(holder: GenericViewHolder, data: Box, position: Int) {
        val titleView = holder.get<TextView>(R.id.item_rv_class_fragment_info_detail_tv_title)
        val countView = holder.get<TextView>(R.id.item_rv_class_fragment_info_detail_tv_value)

        titleView?.text = data.name
        countView?.text = data.value

        // Color.parseColor throws on a null, empty or malformed string; runCatching turns any such
        // failure into normalTextColor. For example, "#FF0000" gives red, while "red!" gives the
        // default colour.
        val countColor = runCatching {
            Color.parseColor(data.value_color)
        }.getOrDefault(normalTextColor)

        countView?.setTextColor(countColor)
    }
}
