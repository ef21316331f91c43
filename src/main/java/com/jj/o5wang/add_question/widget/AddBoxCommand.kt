/*
 * Records adding one annotation box to the history. execute stores a copy of the box, with its own
 * RectFs, under the box id and replaces any box already under that id. undo removes that id.
 */
package com.jj.o5wang.add_question.widget

import android.graphics.RectF

/**
 * 添加矩形框命令
 */
class AddBoxCommand(private val box: HomeworkCheckView.AnnotationBox) : Command() {

    override fun execute(
        boxes: MutableMap<Int, HomeworkCheckView.AnnotationBox>,
        strokes: MutableMap<String, HomeworkCheckView.DoodlePath>
    ) {
        // 添加时深拷贝RectF，避免外部引用修改
        boxes[box.id] = box.copy(
            relativeRect = RectF(box.relativeRect),
            actualRect = RectF(box.actualRect)
        )
    }

    override fun undo(
        boxes: MutableMap<Int, HomeworkCheckView.AnnotationBox>,
        strokes: MutableMap<String, HomeworkCheckView.DoodlePath>
    ) {
        // Redo calls execute again, which re-inserts a new copy. Edits made to the caller's box
        // object after the add never reach the map.
        boxes.remove(box.id) // 撤销添加=删除框
    }
}
