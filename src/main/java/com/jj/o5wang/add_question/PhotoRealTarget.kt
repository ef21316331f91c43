package com.jj.o5wang.add_question

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.visible

/**
 * Shows a page's photo (decoded at the screen width) in its check view; a failed load shows the error layout.
 */
class PhotoRealTarget constructor(
    val activity: HomeworkCheck2Activity,
    val homework: Homework,
    val viewHolder: HomeworkCheck2Activity.QuestionAdapter.ViewHolder,
    val screenWidth: Int,
    val position: Int
) : SimpleTarget<Bitmap>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        viewHolder.loading?.gone()
        viewHolder.err?.visible()
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Logger.d("showPhotoReal[$position]: homework=${homework.id},bitmap.width=${resource.width},screenWidth=$screenWidth")
        viewHolder.pv?.setImage(ImageSource.bitmap(resource.copy(Bitmap.Config.ARGB_8888, true)))
    }
}
