/*
 * A Glide listener for a downloaded image file: it stores the file's absolute path in the
 * WrongQuestionInfo field chosen by imgType, then asks the adapter to show that image at position.
 */
package com.jj.o5wang.add_question

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

class QuestionFileRequestListener constructor(val imgType: Int, val homework: WrongQuestionInfo, val adapter: AddQuestionActivity.QuestionAdapter, val position: Int) : RequestListener<File> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
        return false
    }

    override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // imgType 0 fills img_user_path, 1 fills img_removed_path, and any other value, such as 2,
        // fills img_match_path.
        when (imgType) {
            0 -> homework.img_user_path = resource.absolutePath ?: ""
            1 -> homework.img_removed_path = resource.absolutePath ?: ""
            else -> homework.img_match_path = resource.absolutePath ?: ""
        }
        adapter.showPhotoReal(imgType, position)
        // Returning false lets Glide go on to deliver the file to the target as usual.
        return false
    }

}
