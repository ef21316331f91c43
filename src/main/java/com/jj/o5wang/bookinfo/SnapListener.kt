/*
 * Passes a captured screen bitmap to the feedback photo manager with the flag set to true.
 * Failures are only logged at debug level.
 */
package com.jj.o5wang.bookinfo

import android.graphics.Bitmap
import com.jj.common.interf.OnRequestListener
import com.jj.o5wang.bookinfo.compat.Logger
import com.jj.o5wang.bookinfo.helper.FeedbackPhotoManager

class SnapListener : OnRequestListener<Bitmap> {

    override fun onSuccess(result: Bitmap) {
        FeedbackPhotoManager.getInstance().snapScreenPhoto(result, true)
    }

    override fun onFailure(error: String) {
        Logger.d("onSnap error!")
    }
}
