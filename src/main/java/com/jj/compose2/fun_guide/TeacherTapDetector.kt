package com.jj.compose2.fun_guide

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Suspends while pointer input is active; plain taps and double taps do nothing.
 */
internal suspend fun PointerInputScope.detectTeacherTaps(
    onConfirm: (String) -> Unit,
    teacher: FunGuide.Teacher
) {
    // Only a long press confirms the teacher's download URL
    detectTapGestures(onLongPress = {
        onConfirm(teacher.download_url)
    })
}
