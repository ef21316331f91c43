package com.jj.o5wang.ev

/**
 * 备注: 作业上传成功，带学生 id
 */
data class OnHomeworkUploadedEvent2(var studentId: String)
