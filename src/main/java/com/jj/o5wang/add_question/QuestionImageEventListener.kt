/*
 * Listens to load events of a scalable question image: on success it draws the homework's boxes
 * onto the view, and on either outcome it hides the loading progress bar.
 */
package com.jj.o5wang.add_question

import android.widget.ProgressBar
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.common.utils.Logger
import com.jj.common.utils.invisible
import com.jj.o5wang.add_question.widget.QuestionImageView3
import net.pellazo.base.utils.msg

class QuestionImageEventListener constructor(val pbLoading: ProgressBar, val photoView: QuestionImageView3, val homework: WrongQuestionInfo) : SubsamplingScaleImageView.DefaultOnImageEventListener() {

    override fun onImageLoadError(exc: Exception) {
        super.onImageLoadError(exc)
        Logger.d("QuestionImageView.onImageLoadError:${exc.msg()}")
        // A failed load hides the progress bar without adding any boxes.
        pbLoading.invisible()
    }

    override fun onImageLoaded() {
        super.onImageLoaded()
        photoView.addBoxes(homework)
        Logger.d("onImageLoaded,addBoxes start ")
        Logger.d("onImageLoaded,addBoxes end")
        pbLoading.invisible()
    }
}
