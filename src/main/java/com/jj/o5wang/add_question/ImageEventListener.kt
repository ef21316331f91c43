package com.jj.o5wang.add_question

import android.view.View
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.visible
import com.jj.o5wang.add_question.widget.HomeworkCheckView2
import com.jj.o5wang.common.ErrorLayout
import net.pellazo.base.utils.msg

/**
 * A page's check view finished loading its photo: draws the homework's boxes; on a load error shows the error
 * layout.
 */
class ImageEventListener constructor(
    val loading: View,
    val err: ErrorLayout,
    val position: Int,
    val homework: Homework,
    val pv: HomeworkCheckView2,
    val activity: HomeworkCheck2Activity
) : SubsamplingScaleImageView.DefaultOnImageEventListener() {

    override fun onImageLoadError(e: Exception) {
        super.onImageLoadError(e)
        Logger.d("HomeworkCheckView2[$position].onImageLoadError:${e.msg()}")
        loading.gone()
        err.visible()
    }

    override fun onImageLoaded() {
        super.onImageLoaded()
        pv.addBoxes(homework)
        loading.gone()
    }
}
