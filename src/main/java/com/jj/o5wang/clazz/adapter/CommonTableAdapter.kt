/*
 * Renders each Table item as a title plus rows of TextViews built in code inside a LinearLayout
 * container. The first row is the header: it sets the column count and, through its text lengths,
 * the width weights that every later row reuses. The weights list is an adapter field, refilled
 * each time a table's header row is bound.
 */
package com.jj.o5wang.clazz.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.px
import com.jj.o5wang.http.Table
import com.fenledex.jj.R

/**
 *
 * desc   : 通用表格
 */
class CommonTableAdapter : GenericAdapter<Table>() {

    private val layoutRes = R.layout.item_o5wang_rv_class_common_table
    /**
     * Holds the header text lengths of the table bound most recently; body rows read it by column
     * index.
     */
    private val weights = ArrayList<Int>()

    override fun getLayoutRes(): Int {
        return layoutRes
    }


    override fun bind(holder: GenericViewHolder, data: Table, position: Int) {
        val titleTv = holder.get<TextView>(R.id.item_rv_class_common_table_tv_title)
        val tableContainerLayout = holder.get<LinearLayout>(R.id.item_rv_class_common_table_v_container)

        titleTv?.text = data.title

        // A recycled holder may still hold rows from another table, so the container is emptied
        // before rebuilding.
        tableContainerLayout?.removeAllViews()

        // The first row sets the column count. With no rows or an empty first row, the table shows
        // its title and no rows.
        val firstRow = data.items.firstOrNull()
        val count = firstRow?.size ?: 0
        if (count <= 0) {
            return
        }

        for ((index, items) in data.items.withIndex()) {
            if (index == 0) {
                // column weights come from this table's header row
                weights.clear()
                val rowLayout = LinearLayout(tableContainerLayout!!.context).also { it.orientation = LinearLayout.HORIZONTAL }

                for (i in 0 until count) {
                    TextView(rowLayout.context).apply {
                        gravity = Gravity.CENTER
                        textSize = 14f
                        setTextColor(Color.parseColor("#FF8E93A3"))
                        text = items[i]

                        // Column weight equals the header text length. For example, headers "Name"
                        // and "Score" give weights 4 and 5, so the columns split the width 4:5.
                        weights.add(items[i].length)

                        // A zero width combined with a weight lets LinearLayout share the row
                        // width between the columns in proportion to their weights.
                        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, items[i].length.toFloat())
                        rowLayout.addView(this, params)
                    }
                }
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                tableContainerLayout!!.addView(rowLayout, params)
            } else {
                val rowLayout = LinearLayout(tableContainerLayout!!.context).also { it.orientation = LinearLayout.HORIZONTAL }

                // Every body row is read up to the header's column count. A shorter row throws on
                // items[i], and extra entries are not shown.
                for (i in 0 until count) {
                    TextView(rowLayout.context).apply {
                        gravity = Gravity.CENTER
                        textSize = 16f
                        setTextColor(Color.parseColor("#FF242939"))
                        text = items[i]

                        // Reusing the header's weights keeps the body cells aligned under their
                        // header cells.
                        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weights[i].toFloat())
                        rowLayout.addView(this, params)
                    }
                }
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Body rows get a px(12) top margin; the header row has none.
                params.topMargin = px(12)
                tableContainerLayout!!.addView(rowLayout, params)
            }
        }

    }
}
