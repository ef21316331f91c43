/*
 * Shows a list of image URLs, loading each one with Glide as a full-size bitmap and then setting
 * the ImageView height so the image fits the item width. The usable width is worked out once, on
 * the first bind, from the first value of screenInfo() minus the margin on both sides, and is then
 * kept in itemWidth for later binds. When the bitmap is ready, the listener picks the height.
 */
package com.jj.o5wang.classroom.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.Logger
import com.jj.common.utils.newHeight
import com.jj.common.utils.px
import com.jj.common.utils.screenInfo
import com.fenledex.jj.R

/**
 * The margin is in the unit that px() converts from, and it counts once for each side.
 */
class WrongQuestionImageListAdapter(/*外边距*/private val margin: Int) : GenericAdapter<String>() {

  private val layoutRes = R.layout.item_o5wang_rv_wrong_question_image_list
  override fun getLayoutRes() = layoutRes

  /**
   * A value of 0 or less means "not computed yet". Any positive value, including one set from
   * outside, skips the screen lookup.
   */
  var itemWidth = 0

  override fun bind(holder: GenericViewHolder, data: String, position: Int) {

    val imageView = holder.get(R.id.item_rv_wrong_question_image_list_iv_question) as ImageView

    if (itemWidth <= 0) {
      itemWidth = holder.itemView.context.screenInfo().first - (margin * 2).px()
    }
    Logger.d("WrongQuestionImageListAdapter.loadImage:" + data)

    Glide.with(imageView)
        .asBitmap()
        .load(data)
        .override(Target.SIZE_ORIGINAL)
        .listener(object : RequestListener<Bitmap> {

          override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
            Logger.d("WrongQuestionImageListAdapter.loadImage:" + data + " error:" + e?.message);
            // Returning false lets Glide go on with its usual failure handling for the target.
            return false
          }

          override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            var width = resource.width
            val height = resource.height
            if (width <= 0) {
            } else {
              // Images narrower than the item keep their own height and are not scaled up.
              if (width < itemWidth) {
                imageView.newHeight(height)
              } else {
                // scale the height to fit the item width
                val newHeigh = (height * 1.0f * itemWidth / width).toInt()
                imageView.newHeight(newHeigh)
              }
            }
            // Returning false lets Glide still put the bitmap into imageView.
            return false
          }
        })
        .into(imageView)
  }

}
