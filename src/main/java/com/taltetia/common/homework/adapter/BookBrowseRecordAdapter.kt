/*
 * Fills one row of the browse-record list for each BookBrowseRecord. The row's cover image is
 * loaded with Glide using a rounded-corner, ratio-based crop transformation. The record's
 * newTimestamp() value is shown as friendly relative time in the tag text.
 */
package com.taltetia.common.homework.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.Logger
import com.jj.common.utils.pxFloat
import com.jj.o5wang.common.RoundedCornerCropByRatioTransformation
import com.fenledex.jj.R
import com.fenledex.jj.util.DateUtil
import com.taltetia.common.homework.utils.BookBrowseRecord

/**
 * 书籍浏览记录适配器
 */
class BookBrowseRecordAdapter : GenericAdapter<BookBrowseRecord>() {

    override fun getLayoutRes(): Int = R.layout.item_home_book_browse_record

    /**
     * The cover ImageView is force-unwrapped, so the row layout must contain that id. The tag
     * TextView is looked up with a safe call, and the time text is only set when that view exists.
     */
    override fun bind(holder: GenericViewHolder, bookRecord: BookBrowseRecord, position: Int) {
        val ivCover = holder.get<ImageView>(R.id.item_rv_home2_collec_book_iv_cover)
        Logger.d("BookBrowseRecordAdapter.bookcover:${bookRecord.bookcover}")
        Glide.with(holder.itemView.context)
            .load(bookRecord.bookcover)
            .transforms(
                RoundedCornerCropByRatioTransformation(
                    0.7368421f,
                    8.pxFloat()
                )
            )
            .into(ivCover!!)

        holder.get<TextView>(R.id.item_rv_remedial_post_homework_pic_tv_tag)?.let {
            it.text =
                DateUtil.getInstance().friendlyTimeFormat(bookRecord.newTimestamp())
        }
    }
}
