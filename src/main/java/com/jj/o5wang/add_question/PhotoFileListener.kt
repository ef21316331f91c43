package com.jj.o5wang.add_question

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jj.common.utils.gone
import com.jj.common.utils.visible
import java.io.File

/**
 * Records the fetched photo file of a page (as the local-file branch of showPhoto does) and shows it; a failed
 * fetch shows the page's error layout.
 */
class PhotoFileListener constructor(
    val viewHolder: HomeworkCheck2Activity.QuestionAdapter.ViewHolder,
    val activity: HomeworkCheck2Activity,
    val homework: Homework,
    val origin: Boolean,
    val adapter: HomeworkCheck2Activity.QuestionAdapter,
    val position: Int
) : RequestListener<File> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
        viewHolder.loading?.gone()
        viewHolder.err?.visible()
        return false
    }

    override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val path = resource.absolutePath
        activity.homeworkPhotoFiles[homework.id] = path
        if (origin) {
            homework.imgPath2 = path
        } else {
            homework.imgPath = path
        }
        adapter.showPhotoReal(origin, position)
        return false
    }
}
