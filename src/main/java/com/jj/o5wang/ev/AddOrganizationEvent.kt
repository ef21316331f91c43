package com.jj.o5wang.ev

/**
 * 添加机构事件
 */
class AddOrganizationEvent
