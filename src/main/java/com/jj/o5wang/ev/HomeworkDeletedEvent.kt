package com.jj.o5wang.ev

/**
 * 删除作业
 */
data class HomeworkDeletedEvent(var bookid: String = "")
