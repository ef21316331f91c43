/*
 * Shares the homework photo with the student's code through shareHomework2Wx, and shows an error
 * toast when the info is null or its code is empty.
 */
package com.jj.o5wang.add_question

import com.jj.common.utils.toastCError
import com.jj.o5wang.http.StudentDetailInfo
import com.jj.o5wang.utils.shareHomework2Wx

fun shareHomeworkCheckResult(info: StudentDetailInfo?, photo: ByteArray, activity: HomeworkCheck2Activity) {
    when {
        info != null && info.code.isNotEmpty() -> shareHomework2Wx(HomeworkCheck2Activity.student_name + "今日作业已批改", info.code, photo)
        else -> toastCError("处理失败[null]!")
    }

    // Runs after either branch, so loading is hidden whether sharing started or failed.
    activity.hideLoading()
}
