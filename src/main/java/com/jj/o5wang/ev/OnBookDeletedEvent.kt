package com.jj.o5wang.ev

/**
 * 作用: 书籍删除成功
 */
class OnBookDeletedEvent
