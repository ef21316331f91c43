/*
 * A Glide target that shows the loaded page image in the PhotoView and drives the PigaiLayout
 * overlay from it. The overlay gets the current zoom scale, then the detail's marks, then a posted
 * task hands it the displayed image rectangle. When img2 is null or empty, a second posted task
 * asks the adapter to snapshot the page by page.id and pos.
 */
package com.jj.o5wang.clazz.ui

import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.jj.common.utils.Logger
import com.jj.o5wang.clazz.widget.PigaiLayout
import com.jj.o5wang.http.Page
import com.jj.o5wang.http.PigaiDetail

class PigaiPhotoTarget(private val pageDetail: PigaiDetail, private val photoView: PhotoView,
                       private val decalView: PigaiLayout, private val adapter: HomeworkDetailActivity.HomeworkPagerAdapter,
                       private val page: Page, private val pos: Int) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        Logger.d("onResourceReady:url=${pageDetail.img}")
        photoView.setImageDrawable(resource)
        // The rectangle and scale are read right after the drawable is set, so they describe the
        // new image's fit, and the same values feed both posted tasks.
        val matrix: RectF = photoView.displayRect
        val scale = photoView.scale
        Logger.d("onResourceReady:decalView.scaleChanged(scale)")
        decalView.scaleChanged(scale)
        decalView.initWithPigaiDetail(pageDetail)
        decalView.post {
            decalView.rectChanged(matrix)
        }
        // 还没有批改截图时,布局完成后截取当前页
        if (pageDetail.img2.isNullOrEmpty()) {
            decalView.post {
                adapter.snapPigaiPhoto(page.id, matrix, pos)
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
    }
}
