/*
 * Records adding one doodle stroke. execute stores a copy of the path, with new PointF objects,
 * under strokeId and replaces any stroke already under that key. undo removes the key.
 */
package com.jj.o5wang.add_question.widget

import android.graphics.PointF

/**
 * 添加涂鸦命令
 */
class AddStrokeCommand(
    private val strokeId: String,
    private val path: HomeworkCheckView.DoodlePath
) : Command() {

    override fun execute(
        boxes: MutableMap<Int, HomeworkCheckView.AnnotationBox>,
        strokes: MutableMap<String, HomeworkCheckView.DoodlePath>
    ) {
        // 深拷贝涂鸦点集（避免外部修改）
        val copiedPoints = path.relativePoints.map { PointF(it.x, it.y) }
        // Each execute, including a redo, stores a fresh copy, so points edited on the original
        // path are not picked up.
        strokes[strokeId] = path.copy(relativePoints = copiedPoints)
    }

    override fun undo(
        boxes: MutableMap<Int, HomeworkCheckView.AnnotationBox>,
        strokes: MutableMap<String, HomeworkCheckView.DoodlePath>
    ) {
        strokes.remove(strokeId) // 撤销添加=删除涂鸦
    }
}
