package com.jj.o5wang.add_question

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.jj.common.utils.Logger
import com.jj.o5wang.add_question.widget.HomeworkCheckView

/**
 * Puts the page's photo (loaded at the screen width) into the hidden snap view; the view's image listener then
 * copies the boxes and doodles and takes the snapshot. A failed load ends the snap of this page.
 */
class HomeworkCheckViewSnapTarget constructor(
    val homeworkCheckView: HomeworkCheckView,
    val width: Int,
    val activity: HomeworkCheck2Activity,
    val position: Int
) : SimpleTarget<Bitmap>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        Logger.d("homeworkCheckViewSnap[$position],图片加载失败")
        activity.snapFinished(position)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Logger.d("homeworkCheckViewSnap[$position]: bitmap.width=${resource.width},width=$width")
        homeworkCheckView.setImage(ImageSource.bitmap(resource.copy(Bitmap.Config.ARGB_8888, true)))
    }
}
