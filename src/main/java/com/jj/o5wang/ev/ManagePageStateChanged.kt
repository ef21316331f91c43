package com.jj.o5wang.ev

/**
 * 管理页面状态改变
 */
class ManagePageStateChanged
