/*
 * Shows student books in list cells sized from the screen width, marks books uploaded today, loads
 * rounded covers with Glide and shows delete icons in edit mode. Cell size is computed once and
 * cached in fields, and edit() changes the flag that every later bind reads.
 */
package com.jj.o5wang.classroom.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.invisible
import com.jj.common.utils.isToday
import com.jj.common.utils.newWH
import com.jj.common.utils.px
import com.jj.common.utils.screenInfo
import com.jj.common.utils.visible
import com.jj.o5wang.http.StudentBook
import com.fenledex.jj.R

class HomeworkBookAdapter : GenericAdapter<StudentBook>() {
    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_homework_book
    /**
     * Changing this after the first bind has no effect, because the cell size is already cached.
     */
    private var itemCount = 3//每行显示几个
    //计算出来的
    private var itemWidth = 0
    private var itemHeight = 0
    private var isEditing = false

    /**
     * Returns early if the flag is unchanged. With notify=false, rows that are already bound keep
     * the old delete state until they rebind.
     */
    fun edit(edit: Boolean, notify: Boolean = true) {
        if (isEditing == edit) return
        isEditing = edit
        if (notify) notifyDataSetChanged()
    }

    fun isEditing(): Boolean = isEditing

    override fun bind(holder: GenericViewHolder, data: StudentBook, position: Int) {
        val vRoot = holder.get<View>(R.id.item_rv_homework_book_v_root)
        if (itemWidth <= 0) {
            // Example: if screenInfo().first is 1080 and (3*8+16).px() is 120, then width =
            // (1080-120)/3 = 320 and height = 320*140/104 = 430.
            itemWidth =
                ((screenInfo(holder.itemView.context).first - (itemCount * 8 + 16).px()) * 1f / itemCount).toInt()
            //高度，104是宽，140是高
            itemHeight = (itemWidth * 140 * 1f / 104).toInt()
        }
        // Skips resizing when the computed size is not positive.
        if (itemWidth > 0 && itemHeight > 0) {
            vRoot.newWH(itemWidth, itemHeight)
        }
        //今日上传
        val tvCount = holder.get<TextView?>(R.id.item_rv_homework_book_tv_upload_count)
        val tvToday = holder.get<TextView?>(R.id.item_rv_homework_book_tv_today)
        // last_upload is multiplied by 1000 before isToday is called. The count and today labels
        // always show or hide together.
        if ((data.last_upload * 1000).isToday()) {
            tvToday.visible()
            tvCount.visible()
            tvCount?.text = "今日上传${data.lastday_upload_count}页"
        } else {
            tvCount.invisible()
            tvToday.invisible()
        }
        // The !! assertion throws if the layout lacks the cover view.
        val ivCover = holder.get<ImageView?>(R.id.item_rv_homework_book_iv_book_cover)!!
        Glide.with(ivCover).load(data.cover).transforms(RoundedCorners(4.px())).into(ivCover)
        holder.get<TextView?>(R.id.item_rv_homework_book_iv_book_name)?.text = data.bookname
        val ivDelete = holder.get<ImageView?>(R.id.item_rv_homework_book_iv_delete)
        if (isEditing) {
            ivDelete.visible()
        } else {
            ivDelete.invisible()
        }
    }
}
