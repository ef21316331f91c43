/*
 * A Glide target that receives a decoded bitmap and shows it in the view holder's scalable image
 * view.
 */
package com.jj.o5wang.add_question

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.jj.common.utils.Logger

class QuestionBitmapTarget constructor(val imgType: Int, val viewHolder: AddQuestionActivity.QuestionAdapter.ViewHolder) : SimpleTarget<Bitmap>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The view is given a mutable ARGB_8888 copy rather than the bitmap Glide handed in.
        val bitmap = resource.copy(Bitmap.Config.ARGB_8888, true)
        Logger.d("showPhotoReal[$imgType]: bitmap.width=${resource.width},bitmap.height=${resource.height}")
        // pv is force-unwrapped, so a holder whose pv is null throws here.
        viewHolder.pv!!.setImage(ImageSource.bitmap(bitmap))
    }
}
