/*
 * Shows book pages as fixed-size grid cells, tracking one selected index and an edit flag that
 * both shape how bind draws each row. select, selectPage and delete change the selection and
 * notify only the affected rows, while edit redraws every row. bind sizes cells once from the
 * screen width and draws an entry whose path is "add" as an add tile with no number, tag or delete
 * icon. Every other entry shows its position, its image and a status tag.
 */
package com.jj.o5wang.needbook.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.invisible
import com.jj.common.utils.newWH
import com.jj.common.utils.pxFloat
import com.jj.common.utils.screenInfo
import com.jj.common.utils.toStringWithZero
import com.jj.common.utils.visible
import com.fenledex.jj.R
import kotlin.math.max

class BookContentAdapter(private val first: Boolean = false) :
    GenericAdapter<BookContent>() {
    override fun getLayoutRes(): Int =
        R.layout.item_o5wang_rv_upload_book_content

    /**
     * Cell size cached after the first bind; zero means it has not yet been computed.
     */
    private var itemWidth = 0
    private var itemHeight = 0

    private var selectedIndex = -1
    fun selectedIndex() = selectedIndex

    /**
     * One more than the highest page in datas; for pages 0, 3 and 1 it returns 4, and with null or
     * empty data it returns 0.
     */
    fun nextPage(): Int {
        var maxPage = -1
        datas?.forEach {
            maxPage = max(it.page, maxPage)
        }
        return ++maxPage
    }

    /**
     * Returns early for the current index; otherwise it redraws the new row and then the previous
     * one, skipping the previous one when it was -1.
     */
    fun select(index: Int) {
        if (index == selectedIndex) return
        val preIndex = selectedIndex
        selectedIndex = index
        notifyItemChanged(index)
        if (preIndex >= 0) {
            notifyItemChanged(preIndex)
        }
    }

    /**
     * Index 0 is never matched; if several rows share the page, the last match ends up selected
     * because each select replaces the one before.
     */
    fun selectPage(page: Int) {
        datas?.forEachIndexed { index, bookContent ->
            if (index > 0 && bookContent.page == page) {
                select(index)
            }
        }
    }

    private var editMode = false
    fun edit(edit: Boolean) {
        editMode = edit
        notifyDataSetChanged()
    }

    /**
     * The selection is cleared because removing a row shifts later indices, so the old index could
     * point at a different item.
     */
    fun delete(index: Int) {
        selectedIndex = -1
        deleteAndNotify(index)
    }

    override fun bind(holder: GenericViewHolder, data: BookContent, position: Int) {
        val root = holder.get<View?>(R.id.item_rv_upload_book_content_v_root)
        val photo = holder.get<ImageView?>(R.id.item_rv_upload_book_content_iv_photo)
        val pageIndex = holder.get<TextView?>(R.id.item_rv_upload_book_content_tv_page_index)
        val delete = holder.get<ImageView?>(R.id.item_rv_upload_book_content_iv_delete)
        val stateTip = holder.get<TextView?>(R.id.item_rv_upload_book_content_tv_state)

        // Runs until both sizes are positive, then reuses them; if screen width minus 48.pxFloat()
        // is 984, width is 328 and height is 441 (140 × 328 / 104 = 441.5, truncated).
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
        root?.isSelected = position == selectedIndex
        if (data.path == "add") {
            pageIndex?.invisible()
            stateTip?.invisible()
            Glide.with(photo!!).load(R.drawable.o5wang_img_book_content_add).into(photo)
            delete?.invisible()
            root?.setBackgroundResource(R.drawable.o5wang_shape_upload_content_photo_item_bg)
        } else {
            val path = if (data.path.isNotEmpty()) data.path else data.url
            pageIndex?.visible()
            // Shows the adapter position, not data.page.
            pageIndex?.text = position.toStringWithZero()
            // Status 5 shows the default preview instead of loading the entry's path or url.
            if (data.status != 5) {
                Glide.with(photo!!).load(path).into(photo)
            } else {
                Glide.with(photo!!).load(R.drawable.o5wang_img_uploaded_content_preview_default).into(photo)
            }

            // Only statuses 4 and 5 show a tag; status 1 and every other value hide it.
            when (data.status) {
                4 -> {
                    stateTip?.visible()
                    stateTip?.text = "待重拍"
                    stateTip?.setBackgroundResource(R.drawable.o5wang_shape_uploaded_book_state4)
                }
                5 -> {
                    stateTip?.visible()
                    stateTip?.text = "待上传"
                    stateTip?.setBackgroundResource(R.drawable.o5wang_shape_uploaded_book_state1)
                }
                1 -> {
                    stateTip?.invisible()
                }
                else -> {
                    stateTip?.invisible()
                }
            }

            if (editMode) delete?.visible() else delete?.invisible()
        }
    }
}
