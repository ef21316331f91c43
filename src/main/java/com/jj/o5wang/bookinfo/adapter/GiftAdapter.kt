/*
 * Shows a row of gift images given as resource ids, sizing each item as an equal square share of
 * the screen width and keeping one selected position. Each bind sizes the content view, loads the
 * image with Glide and shows the check mark only on the selected row. A click moves the selection
 * and redraws every row. Selection starts at position 0.
 */
package com.jj.o5wang.bookinfo.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.screenInfo
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.fenledex.jj.R

class GiftAdapter(private val count: Int) : GenericAdapter<Int>() {
    override fun getLayoutRes(): Int {
        return R.layout.item_o5wang_rv_answer_feedback2_5s_gift
    }

    private var mWidth = 0
    /**
     * Runs on every bind but computes only once, then reuses the cached width. For example, with
     * count 4 the dp value passed to dp2px is 3 * 8 + 32 = 56.
     */
    private fun initWidth(cxt: Context) {
        if (mWidth <= 0) {
            // screen width minus the 8dp gaps and 32dp margins, split evenly among the items
            mWidth = ((cxt.screenInfo().first - ScreenUtil.dp2px((count - 1) * 8 + 32)) * 1f / count).toInt()
        }
    }

    override fun bind(holder: GenericViewHolder, model: Int, position: Int) {
        val vContent = holder.get<View>(R.id.item_rv_answer_feedback2_5s_gift_v_content)
        val cxt = holder.itemView.context
        initWidth(cxt)
        vContent?.apply {
            layoutParams?.apply {
                width = mWidth
                height = mWidth
                layoutParams = this
            }
        }
        val ivGift = holder.get<ImageView>(R.id.item_rv_answer_feedback2_5s_gift_iv_gift)
        val ivChoose = holder.get<ImageView>(R.id.item_rv_answer_feedback2_5s_gift_iv_choose)
        Glide.with(ivGift!!.context).load(model).into(ivGift)
        ivChoose?.visibility = if (choosedGiftIndex == position) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Reads holder.layoutPosition when the click happens rather than the position captured at
        // bind, so the index matches the row's current place.
        holder.itemView.setOnClickListener {
            onItemClicked(holder.layoutPosition)
        }
    }

    private fun onItemClicked(pos: Int) {
        if (pos != choosedGiftIndex) {
            choosedGiftIndex = pos
            // A full refresh rebinds every row, which hides the old check mark and shows the new
            // one.
            notifyDataSetChanged()
        }
    }

    var choosedGiftIndex: Int = 0
        private set
}
