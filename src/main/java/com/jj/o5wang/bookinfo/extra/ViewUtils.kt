/*
 * Lets callers set a nullable view's height through the shared newHeight extension.
 */
package com.jj.o5wang.bookinfo.extra

import android.view.View
import com.jj.common.utils.newHeight

object ViewUtils {
    fun newHeight(target: View?, newHeight: Int) {
        target.newHeight(newHeight)
    }
}
