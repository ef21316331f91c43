package com.jj.o5wang.ev

/**
 * 备注: 作业科目改变
 */
data class OnHomeworkSubjectChangedEvent(val subjectId: Int)
