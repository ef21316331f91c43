package com.jj.o5wang.ev

/**
 * 备注: 认证完成
 */
class AuthFinishedEvent
