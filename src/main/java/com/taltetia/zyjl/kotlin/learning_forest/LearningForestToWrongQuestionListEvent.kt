package com.taltetia.zyjl.kotlin.learning_forest

/**
 * 事件类，用于切换到错题列表
 */
class LearningForestToWrongQuestionListEvent
