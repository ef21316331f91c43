package com.jj.o5wang.ev

/**
 * 备注: 添加教材之后
 */
class AfterBookAddedEvent {

}
