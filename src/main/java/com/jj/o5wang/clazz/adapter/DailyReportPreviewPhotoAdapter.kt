/*
 * Shows each string item as a photo: Glide loads it into the row's ImageView with corners rounded
 * by px(4).
 */
package com.jj.o5wang.clazz.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.px
import com.fenledex.jj.R

/**
 *
 * desc   : 日报预览的照片
 */
class DailyReportPreviewPhotoAdapter : GenericAdapter<String>() {

    private val layoutRes = R.layout.item_o5wang_rv_daily_report_preview_photo

    override fun getLayoutRes(): Int {
        return layoutRes
    }


    override fun bind(holder: GenericViewHolder, data: String, position: Int) {
        // The non-null assertion throws if the row layout lacks this view.
        val imageView = holder.get<ImageView>(R.id.item_rv_daily_report_preview_photo_iv_photo)!!

        // Glide.with(imageView) ties the request to the view, so a new load into a recycled row
        // replaces the earlier request for that view.
        Glide.with(imageView)
            .load(data)
            .transforms(RoundedCorners(px(4)))
            .into(imageView)
    }
}
