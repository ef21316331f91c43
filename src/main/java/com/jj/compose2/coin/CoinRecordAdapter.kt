/*
 * Binds each coin record to a row showing its name, its time and a signed amount. Holding and
 * notifying the list is left to GenericAdapter, and this class supplies only the row layout and
 * per-row binding.
 */
package com.jj.compose2.coin

import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.fenledex.jj.R

class CoinRecordAdapter : GenericAdapter<CoinBean.CoinRecord>() {
    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_coin_record

    override fun bind(
        holder: GenericViewHolder,
        data: CoinBean.CoinRecord,
        position: Int
    ) {
        val tvName: TextView? = holder[R.id.item_rv_coin_record_tv_name] as TextView?
        val tvDate: TextView? = holder[R.id.item_rv_coin_record_tv_date] as TextView?
        val tvCount: TextView? = holder[R.id.item_rv_coin_record_tv_count] as TextView?

        tvName?.text = data.name
        tvDate?.text = data.time
        tvCount?.run {
            // Type "1" counts as a gain and gets a plus sign and one color. Every other type,
            // including null, gets a minus and the other color; for example, num "5" shows as
            // "-5".
            if (data.type == "1") {
                setTextColor(Color.parseColor("#FF0396FF"))
                text = "+" + data.num
            } else {
                setTextColor(Color.parseColor("#FFFF8F1F"))
                text = "-" + data.num
            }
        }

    }
}
