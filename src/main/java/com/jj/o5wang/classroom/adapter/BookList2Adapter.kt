/*
 * Binds each book's cover, year-and-volume label and selection tag into a row, and keeps a weak
 * reference to each bound cover view keyed by adapter position so callers can ask where a cover
 * sits in the window. onSelected moves the single selected position and rebinds every row, bind
 * records the cover view, getViewLocation reads it back, and onViewRecycled drops it.
 */
package com.jj.o5wang.classroom.adapter

import android.app.Activity
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.destroyed
import com.jj.o5wang.http.SimpleVersionBook
import com.fenledex.jj.R
import com.ralvevan.jj.newutils.glide.GlideUrlTransfer
import java.lang.ref.WeakReference

/**
 * 书册列表
 */
class BookList2Adapter : GenericAdapter<SimpleVersionBook>() {

    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_bookdetail2_book_list
    /**
     * Position that shows the selection tag; it starts at 0, so the first row is marked before any
     * onSelected call.
     */
    private var mSelectedIndex: Int = 0

    //记录查看过的元素位置
    private var mRects: SparseArray<WeakReference<ImageView>>? = SparseArray()

    fun onSelected(index: Int) {
        mSelectedIndex = index
        notifyDataSetChanged()

    }

    override fun bind(holder: GenericViewHolder, bookInfo2: SimpleVersionBook, pos: Int) {

        val linear_ction = holder.get<ImageView>(R.id.item_rv_home2_collec_book_iv_cover)
        val year = holder.get<TextView>(R.id.item_rv_remedial_post_homework_pic_tv_tag)
        // When the context is an Activity that destroyed reports as finished, the whole bind is
        // skipped so no Glide load is started for it and the row keeps its previous content.
        var destroyed: Boolean = if (holder.itemView.context != null && holder.itemView.context is Activity) destroyed(holder.itemView.context as Activity) else false
        if (destroyed) return
        linear_ction!!.let {
            val builder = Glide.with(holder.itemView.context).load(GlideUrlTransfer.transfer(bookInfo2.cover))
            builder.into(it)
        }

        year?.let {
            it.text = "${bookInfo2.year}${bookInfo2.volumes_name}"
        }


        val selectedIV = holder.get<ImageView>(R.id.item_bookdetail2_cover_iv_select_tag)
        selectedIV?.also {
            it.visibility = if (mSelectedIndex == pos) View.VISIBLE else View.GONE
        }

        if (mRects == null) {
            mRects = SparseArray()
        }
        // Overwrites any earlier view stored for the same position.
        mRects!!.put(pos, WeakReference(linear_ction))


    }

    /**
     * 位置
     */
    fun getViewLocation(pos: Int): IntArray? {
        // Returns null when the position was never bound, has been recycled, or its view has been
        // collected.
        val rect = mRects!!.get(pos) ?: return null
        val location = IntArray(2)
        (rect.get() ?: return null).getLocationInWindow(location)
        return location
    }

    override fun onViewRecycled(holder: GenericViewHolder) {
        super.onViewRecycled(holder)
        mRects!!.remove(holder.layoutPosition)

    }


}
