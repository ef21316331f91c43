/*
 * Shows organization books in cells sized from the screen width, loads rounded covers with Glide
 * and shows delete icons in edit mode. Unlike the homework grid, it reserves (itemCount+1)*16 for
 * gaps, can force one-line names and has no upload labels.
 */
package com.jj.o5wang.classroom.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.invisible
import com.jj.common.utils.newWH
import com.jj.common.utils.px
import com.jj.common.utils.pxFloat
import com.jj.common.utils.screenInfo
import com.jj.common.utils.visible
import com.jj.o5wang.http.OrganizationBook2
import com.fenledex.jj.R

/**
 * oneLineBookName is fixed for each adapter, so every row gets the same name styling and nothing
 * needs resetting on rebind.
 */
class OrganizationBookAdapter(private val oneLineBookName: Boolean = false) :
    GenericAdapter<OrganizationBook2>() {
    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_organization_book
    private var itemCount = 3//每行显示几个
    //计算出来的
    private var itemWidth = 0
    private var itemHeight = 0
    private var isEditing = false
    /**
     * Does nothing if the flag is unchanged. With notify=false, the caller must refresh the rows
     * itself.
     */
    fun edit(edit: Boolean, notify: Boolean = true) {
        if (isEditing == edit) return
        isEditing = edit
        if (notify) notifyDataSetChanged()
    }

    fun isEditing(): Boolean = isEditing

    override fun bind(holder: GenericViewHolder, data: OrganizationBook2, position: Int) {
        val vRoot = holder.get<View>(R.id.item_rv_homework_book_v_root)
        if (itemWidth <= 0) {
            // Example: if screenInfo().first is 1080 and 64.pxFloat() is 192, then width =
            // (1080-192)/3 = 296. Height uses the unrounded width: 140*296/104 = 398.
            val width =
                (screenInfo(holder.itemView.context).first - ((itemCount + 1) * 16).pxFloat()) * 1f / itemCount
            itemWidth = width.toInt()
            //高度，104是宽，140是高
            itemHeight = (140 * width / 104).toInt()
        }
        if (itemWidth > 0 && itemHeight > 0) {
            vRoot.newWH(itemWidth, itemHeight)
        }
        // Throws at !! if the layout lacks the cover view.
        val ivCover = holder.get<ImageView?>(R.id.item_rv_homework_book_iv_book_cover)!!
        Glide.with(ivCover).load(data.cover).transforms(RoundedCorners(4.px())).into(ivCover)
        val tvBookName = holder.get<TextView?>(R.id.item_rv_homework_book_iv_book_name)
        if (oneLineBookName) {
            //显示一行
            tvBookName?.setLines(1)
            tvBookName?.ellipsize = TextUtils.TruncateAt.END
        }
        tvBookName?.text = data.bookname
        val ivDelete = holder.get<ImageView?>(R.id.item_rv_homework_book_iv_delete)
        if (isEditing) {
            ivDelete.visible()
        } else {
            ivDelete.invisible()
        }
    }
}
