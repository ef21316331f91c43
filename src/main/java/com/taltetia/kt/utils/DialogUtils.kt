package com.taltetia.kt.utils

import androidx.appcompat.app.AlertDialog

object DialogUtils {
    /**
     * Writes the changed layout attributes back to the window, which applies the new width.
     */
    fun AlertDialog.updateWidth(newWidth: Int) {
        window?.attributes?.apply {
            width = newWidth
            window?.attributes = this
        }
    }
}
