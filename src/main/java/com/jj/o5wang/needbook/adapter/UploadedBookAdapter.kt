/*
 * Shows uploaded books as fixed-size grid cells with cover, addtime and a status tag. An edit flag
 * shows or hides the delete icon on every row, and edit skips the full redraw when the flag is
 * unchanged. Cell size is worked out on the first bind and reused.
 */
package com.jj.o5wang.needbook.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.gone
import com.jj.common.utils.invisible
import com.jj.common.utils.newWH
import com.jj.common.utils.pxFloat
import com.jj.common.utils.screenInfo
import com.jj.common.utils.visible
import com.fenledex.jj.R

class UploadedBookAdapter : GenericAdapter<UploadedBookContent>() {
    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_uploaded_book

    private var itemWidth = 0
    private var itemHeight = 0

    private var editMode = false
    fun edit(edit: Boolean) {
        if (editMode == edit) return
        editMode = edit
        notifyDataSetChanged()
    }

    fun inEditMode(): Boolean {
        return editMode
    }

    fun delete(index: Int) {
        deleteAndNotify(index)
    }

    /**
     * Uses photo!!, so binding throws if the layout lacks the photo view.
     */
    override fun bind(holder: GenericViewHolder, data: UploadedBookContent, position: Int) {
        val root = holder.get<View>(R.id.item_rv_upload_book_content_v_root)
        val photo = holder.get<ImageView>(R.id.item_rv_upload_book_content_iv_photo)
        val date = holder.get<TextView>(R.id.item_rv_upload_book_content_tv_date)
        val state = holder.get<TextView>(R.id.item_rv_upload_book_content_tv_state)
        // Statuses 2, 1 and 4 show status_name on their own background; any other status uses
        // gone, which also frees the tag's layout space.
        when (data.status) {
            2 -> {
                state?.text = data.status_name
                state?.setBackgroundResource(R.drawable.o5wang_shape_uploaded_book_state2)
                state?.visible()
            }
            1 -> {
                state?.text = data.status_name
                state?.setBackgroundResource(R.drawable.o5wang_shape_uploaded_book_state1)
                state?.visible()
            }
            4 -> {
                state?.text = data.status_name
                state?.setBackgroundResource(R.drawable.o5wang_shape_uploaded_book_state4)
                state?.visible()
            }
            else -> {
                state?.gone()
            }
        }
        date?.text = data.addtime

        // Same sizing as the other adapter: three columns of screen width minus 48.pxFloat(), with
        // height at 140/104 of width.
        if (itemWidth <= 0 || itemHeight <= 0) {
            // three columns across the screen, 140:104 aspect ratio
            val width = (holder.itemView.context
                .screenInfo().first - 48.pxFloat()) / 3f
            itemWidth = width.toInt()
            itemHeight = (140 * width / 104).toInt()
        }
        if (itemWidth > 0 && itemHeight > 0) {
            root?.newWH(itemWidth, itemHeight)
        }
        val delete = holder.get<ImageView?>(R.id.item_rv_upload_book_content_iv_delete)
        // The icon is hidden with invisible, so it keeps its space while edit mode is off.
        if (editMode) delete?.visible() else delete?.invisible()
        Glide.with(photo!!).load(data.cover).into(photo)
    }
}
