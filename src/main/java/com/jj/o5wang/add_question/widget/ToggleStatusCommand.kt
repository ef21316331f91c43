package com.jj.o5wang.add_question.widget

/**
 * 切换矩形框状态命令: sets the box's status; undo puts the old one back.
 */
class ToggleStatusCommand(
    private val targetBoxId: Int,
    private val oldStatus: Int,
    private val newStatus: Int
) : Command() {
    override fun execute(
        boxes: MutableMap<Int, HomeworkCheckView.AnnotationBox>,
        strokes: MutableMap<String, HomeworkCheckView.DoodlePath>
    ) {
        boxes[targetBoxId]?.status = newStatus
    }

    override fun undo(
        boxes: MutableMap<Int, HomeworkCheckView.AnnotationBox>,
        strokes: MutableMap<String, HomeworkCheckView.DoodlePath>
    ) {
        boxes[targetBoxId]?.status = oldStatus
    }
}
