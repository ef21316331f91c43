package com.jj.o5wang.ev

/**
 * 备注: 作业上传成功
 */
class OnHomeworkUploadedEvent
