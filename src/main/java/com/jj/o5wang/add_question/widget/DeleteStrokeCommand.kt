/*
 * Undoable removal of one doodle stroke: execute drops it by id, and undo re-adds a copy of the
 * stored snapshot.
 */
package com.jj.o5wang.add_question.widget

import android.graphics.PointF

class DeleteStrokeCommand(
    private val strokeId: String,
    private val snapshot: HomeworkCheckView.DoodlePath
) : Command() {
    override fun execute(
        boxes: MutableMap<Int, HomeworkCheckView.AnnotationBox>,
        strokes: MutableMap<String, HomeworkCheckView.DoodlePath>
    ) {
        strokes.remove(strokeId)
    }

    override fun undo(
        boxes: MutableMap<Int, HomeworkCheckView.AnnotationBox>,
        strokes: MutableMap<String, HomeworkCheckView.DoodlePath>
    ) {
        // Points are copied into new PointF objects, so edits to the restored stroke leave the
        // snapshot unchanged for later undos.
        strokes[strokeId] = snapshot.copy(
            relativePoints = snapshot.relativePoints.map { PointF(it.x, it.y) }
        )
    }
}
