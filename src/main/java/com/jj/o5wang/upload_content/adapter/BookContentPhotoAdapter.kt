/*
 * Shows book-content photos in a three-column grid. Each cell is sized once from the screen width
 * to a 104:140 ratio. A state label is shown only while the item has no url, and Glide loads the
 * image, preferring the local path over the url.
 */
package com.jj.o5wang.upload_content.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.gone
import com.jj.common.utils.newWH
import com.jj.common.utils.pxFloat
import com.jj.common.utils.screenInfo
import com.jj.common.utils.visible
import com.jj.o5wang.needbook.adapter.BookContent
import com.fenledex.jj.R

class BookContentPhotoAdapter : GenericAdapter<BookContent>() {

    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_book_content

    private var itemWidth = 0
    private var itemHeight = 0


    override fun bind(holder: GenericViewHolder, data: BookContent, position: Int) {
        val vRoot: View? = holder.get(R.id.item_rv_upload_book_content_v_root)
        val iv: ImageView? = holder.get<ImageView?>(R.id.item_rv_upload_book_content_iv_photo)
        val tv: TextView? = holder.get<TextView?>(R.id.item_rv_upload_book_content_tv_state)

        // The size is worked out on the first bind and kept in the fields, so every later cell
        // reuses it; e.g. a 1080-wide screen with 48.pxFloat() at 144 gives (1080-144)/3 = 312
        // wide and 140*312/104 = 420 high.
        if (itemWidth <= 0 || itemHeight <= 0) {
            val screenWidth: Int = holder.itemView.context.screenInfo().first
            // three columns, 104:140 aspect ratio
            val width = (screenWidth - 48.pxFloat()) / 3.0F
            itemWidth = width.toInt()
            itemHeight = (140 * width / 104).toInt()
        }
        if (itemWidth > 0 && itemHeight > 0) {
            vRoot.newWH(itemWidth, itemHeight)
        }

        if (data.url.isNotEmpty()) {
            tv.gone()
        } else {
            tv.visible()
        }

        val url = if (data.path.isNotEmpty()) data.path else data.url
        Glide.with(iv!!).load(url).into(iv)
    }

}
