/*
 * Opens the URL through an ACTION_VIEW intent on a non-null Activity and shows a toast if anything
 * throws.
 */
package com.taltetia.kt

import android.app.Activity
import android.content.Intent
import androidx.core.net.toUri
import com.fenledex.jj.util.ToastUtil

fun Activity?.openUrl(url: String) {
    if (this == null) return
    try {
        val uri = url.toUri()
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: Throwable) {
        ToastUtil.toastCS("打开失败!", false)
    }
}
