/*
 * Copies a shared download URL to the clipboard when tapped and shows a toast for each outcome.
 * Before copying, it rejects the empty string and the two placeholder values that InviteTeacher
 * stores before the link arrives or when it is missing.
 */
package com.jj.compose.ui.screens.teacher

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess

/** Copies the download URL to the clipboard on tap, unless it is empty or still a placeholder. */
internal suspend fun PointerInputScope.copyDownloadUrlOnTap(
    manager: ClipboardManager,
    downloadUrl: MutableState<String>,
) {
    // This call suspends for as long as the pointer input block runs. onTap reads
    // downloadUrl.value at tap time, so it always sees the latest value.
    detectTapGestures(
        onTap = {
            if (downloadUrl.value.isEmpty()) {
                toastCError("复制失败:下载链接为空")
            } else if (downloadUrl.value == "unknown") {
                toastCError("复制失败:下载链接获取失败")
            } else if (downloadUrl.value == "加载中...") {
                toastCError("请等待数据加载完毕!")
            } else {
                manager.setText(AnnotatedString(downloadUrl.value))
                toastCSuccess("已复制:${downloadUrl.value}")
            }
        },
    )
}
