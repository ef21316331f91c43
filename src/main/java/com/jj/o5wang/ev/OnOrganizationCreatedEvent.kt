package com.jj.o5wang.ev

/**
 * 作用: 机构创建成功
 */
class OnOrganizationCreatedEvent
