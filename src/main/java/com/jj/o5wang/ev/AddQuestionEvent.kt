package com.jj.o5wang.ev

/**
 * 备注: 添加题目
 */
class AddQuestionEvent
