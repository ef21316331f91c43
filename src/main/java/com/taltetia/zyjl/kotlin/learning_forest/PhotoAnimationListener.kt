package com.taltetia.zyjl.kotlin.learning_forest

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenledex.jj.util.ScreenUtil
import net.braberia.compat.enableRun
import net.braberia.compat.runScaleAnimation

/**
 * Glide listener of the learning-forest camera's capture animation (as in LearningForestCamera2Activity):
 * once the photo is shown it shrinks into the thumbnail, then the animation layer hides, the count and
 * thumbnail refresh, and a camera shot resumes the preview. A failed load only resumes the preview of a
 * camera shot. Returns false both times so Glide still sets the image.
 */
class PhotoAnimationListener(private val isCamera: Boolean, private val activity: LearningForestCameraActivity) :
    RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (isCamera) {
            activity.resumeCameraNoCheck()
        }
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>,
                                 dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val ivPhoto = activity.binding.learningForestCameraIvAnimationPhoto
        val ivThumb = activity.mIvPhotos ?: return false
        enableRun(ivPhoto, ivThumb, 1000) {
            runScaleAnimation(activity.binding.learningForestCameraVAnimation, ivPhoto, ivThumb, ScreenUtil.dp2px(32)) {
                activity.inRunningAnimation = false
                activity.binding.learningForestCameraVAnimation.visibility = View.GONE
                activity.onPhotoSizeChanged()
                if (isCamera) {
                    activity.resumeCameraNoCheck()
                }
            }
        }
        return false
    }
}
