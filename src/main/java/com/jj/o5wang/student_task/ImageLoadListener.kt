/*
 * Image event listener whose two overrides only call the default implementation, so it behaves
 * exactly like the default listener.
 */
package com.jj.o5wang.student_task

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class ImageLoadListener : SubsamplingScaleImageView.DefaultOnImageEventListener() {
    override fun onImageLoadError(exc: Exception) {
        super.onImageLoadError(exc)
    }

    override fun onImageLoaded() {
        super.onImageLoaded()
    }
}
