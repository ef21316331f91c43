/*
 * Binds a RecyclerView grid of square photo tiles. An entry whose filePath is "add" shows a
 * take-photo image in place of a photo and hides its delete button. Tile size is worked out from
 * the screen width during bind and kept in itemWidth and itemHeight. It is worked out again only
 * while the kept size is not positive. Images load through Glide, and removing or adding entries
 * goes through the GenericAdapter helpers deleteAndNotify and appendAndNotify.
 */
package com.jj.o5wang.login.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.gone
import com.jj.common.utils.newWH
import com.jj.common.utils.onClick
import com.jj.common.utils.visible
import com.jj.common.utils.px
import com.jj.common.utils.pxFloat
import com.jj.common.utils.screenInfo
import com.fenledex.jj.R

class OrganizationPhotoAdapter(var rvItemCount: Int = 3) :
    GenericAdapter<OrganizationPhoto>() {
    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_organization_photo
    /**
     * Kept tile width in pixels; zero means it has not been worked out yet.
     */
    private var itemWidth: Int = 0

    private var itemHeight: Int = 0

    // Square items: screen width minus 16px gaps, split across rvItemCount columns
    private fun calculateItemRect(context: Context) {
        // Example: a 1080px screen, 3 columns and a pxFloat(16) of 48 give (1080 - 4*48) / 3 =
        // 296.
        itemWidth = (((screenInfo(context).first * 1f) - (rvItemCount + 1) * pxFloat(16)) * 1f / rvItemCount).toInt()
        itemHeight = itemWidth
    }

    override fun bind(holder: GenericViewHolder, data: OrganizationPhoto, position: Int) {
        val vBg = holder.get<View>(R.id.item_rv_organization_photo_v_bg)
        val cardView = holder.get<CardView>(R.id.item_rv_organization_photo_cv_photo)
        val ivPhoto = holder.get<ImageView>(R.id.item_rv_organization_photo_iv_photo)
        val ivPHotoDelete = holder.get<ImageView>(R.id.item_rv_organization_photo_iv_delete)
        val addOp = data.filePath == "add"

        if (itemWidth <= 0 || itemHeight <= 0) {
            holder.itemView.context.apply {
                calculateItemRect(this)
            }
        }
        // Sizes are applied only when positive, so a bind that worked out a zero width keeps the
        // layout's own sizes.
        if (itemWidth > 0 && itemHeight > 0) {
            vBg.newWH(itemWidth, itemHeight)
            // The card is px(2) smaller than its background in each dimension, so the background
            // shows around it.
            cardView.newWH(itemWidth - px(2), itemHeight - px(2))
        }

        if (addOp) {
            Glide.with(ivPhoto).load(R.drawable.o5wang_img_sign_in_dialog_take_photo).into(ivPhoto)
        } else {
            Glide.with(ivPhoto).load(data.filePath).into(ivPhoto)
        }
        ivPHotoDelete.onClick {
            // layoutPosition is read when the click happens, so the removed entry is the one shown
            // at that moment, not the one present at bind time.
            deleteAndNotify(holder.layoutPosition)
            itemCount
        }
        if (!addOp) {
            ivPHotoDelete.visible()
        } else {
            ivPHotoDelete.gone()
        }
    }

    fun addPhoto(photoPath: String) {
        if (itemCount > 0 && getItem(0)!!.filePath == "add") {

        }
        // The new entry gets only filePath; fileUrl stays empty.
        val photo = OrganizationPhoto()
        photo.filePath = photoPath
        appendAndNotify(photo)
    }
}
