package com.jj.o5wang.add_question.widget

import android.graphics.RectF

/**
 * 移动矩形框命令: sets the box's relative rect; undo puts the old one back.
 */
class MoveBoxCommand(
    private val targetBoxId: Int,
    private val oldRelativeRect: RectF,
    private val newRelativeRect: RectF
) : Command() {
    override fun execute(
        boxes: MutableMap<Int, HomeworkCheckView.AnnotationBox>,
        strokes: MutableMap<String, HomeworkCheckView.DoodlePath>
    ) {
        boxes[targetBoxId]?.relativeRect?.set(newRelativeRect)
    }

    override fun undo(
        boxes: MutableMap<Int, HomeworkCheckView.AnnotationBox>,
        strokes: MutableMap<String, HomeworkCheckView.DoodlePath>
    ) {
        boxes[targetBoxId]?.relativeRect?.set(oldRelativeRect)
    }
}
