package com.jj.o5wang.ev

/**
 * 班级信息改变
 */
class O5wangClassInfoChangedEvent
