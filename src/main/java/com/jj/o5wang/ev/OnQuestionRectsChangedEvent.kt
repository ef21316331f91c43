package com.jj.o5wang.ev

import com.jj.o5wang.add_question.HomeworkQuestionRect

/**
 * 备注: 题目区域发生了变化
 */
data class OnQuestionRectsChangedEvent(
    var id: Long = 0,
    var photoShowingType: Int = 0,
    var imgRects: List<HomeworkQuestionRect> = listOf(),
    var removedQuestionIds: Set<String> = setOf(),
    var newQuestionIds: Set<String> = setOf(),
    var editQuestionIds: Set<String> = setOf())
