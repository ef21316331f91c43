package com.jj.o5wang.student_task.adapter

/**作业任务
 */
data class HomeworkTaskPreview(
    val words: String = "",//文字
    val photo: String = "",//照片
    val ratio: Float = 0f//照片缩放比例
)
