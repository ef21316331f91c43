/*
 * Shows uploaded books as a cover image plus name and keeps an edit-mode flag that callers set
 * with edit() and read with inEditMode(); delete() removes a row through the base adapter's
 * notifying delete.
 */
package com.jj.o5wang.upload_content.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.needbook.adapter.UploadedBookContent
import com.fenledex.jj.R

class NewUploadedBookAdapter : GenericAdapter<UploadedBookContent>() {

    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_new_uploaded_book

    private var editMode: Boolean = false

    private var itemWidth = 0
    private var itemHeight = 0

    fun inEditMode(): Boolean = editMode

    /**
     * Setting the same mode again returns early, so only a real change redraws every row.
     */
    fun edit(edit: Boolean) {
        if (this.editMode == edit) {
            return
        }
        this.editMode = edit

        notifyDataSetChanged()
    }

    fun delete(index: Int) {
        deleteAndNotify(index)
    }

    override fun bind(holder: GenericViewHolder, data: UploadedBookContent, position: Int) {
        val iv: ImageView? = holder.get<ImageView?>(R.id.item_rv_upload_book_content_iv_photo)
        val tvBookName: TextView? = holder.get<TextView?>(R.id.item_rv_upload_book_content_tv_name)
        tvBookName?.text = data.bookname
        // The !! throws if the layout has no view with this id.
        Glide.with(iv!!).load(data.cover).into(iv)
    }

}
