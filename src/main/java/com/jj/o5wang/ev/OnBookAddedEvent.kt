package com.jj.o5wang.ev

/**
 * 作用: 书籍添加成功
 */
class OnBookAddedEvent
