/*
 * Declares native functions from the "image_process" library, which is loaded when the object is
 * first used. The functions take an AssetManager, bitmaps, a float threshold or a float array, and
 * return booleans, bitmaps, arrays or doubles.
 */
package com.taltetia.image_processor

import android.content.res.AssetManager
import android.graphics.Bitmap

object ImageProcess {
    init {
        System.loadLibrary("image_process")
    }

    @JvmStatic
    external fun init(manager: AssetManager): Boolean
    @JvmStatic
    external fun process(bitmap: Bitmap): Bitmap
    @JvmStatic
    external fun processV2(source: Bitmap, photo: Bitmap, threshold: Float): Array<Any>
    @JvmStatic
    external fun detectCorner(bitmap: Bitmap): Array<FloatArray>
    @JvmStatic
    external fun applyPerspectiveTransform(bitmap: Bitmap, points: FloatArray): Bitmap
    @JvmStatic
    external fun sharpness(bitmap: Bitmap): Double
    @JvmStatic
    external fun init2(manager: AssetManager): Boolean
    @JvmStatic
    external fun sharpness2(bitmap: Bitmap): Double

}
