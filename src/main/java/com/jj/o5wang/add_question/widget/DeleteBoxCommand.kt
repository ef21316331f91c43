/*
 * Undoable removal of one annotation box: execute drops the entry by id, and undo puts back a copy
 * of the snapshot given at construction.
 */
package com.jj.o5wang.add_question.widget

import android.graphics.RectF

class DeleteBoxCommand(
    private val boxId: Int,
    private val snapshot: HomeworkCheckView.AnnotationBox
) : Command() {
    override fun execute(
        boxes: MutableMap<Int, HomeworkCheckView.AnnotationBox>,
        strokes: MutableMap<String, HomeworkCheckView.DoodlePath>
    ) {
        boxes.remove(boxId)
    }

    override fun undo(
        boxes: MutableMap<Int, HomeworkCheckView.AnnotationBox>,
        strokes: MutableMap<String, HomeworkCheckView.DoodlePath>
    ) {
        // New RectF copies keep the restored box from sharing rects with the snapshot, so a later
        // undo still restores the original bounds.
        boxes[boxId] = snapshot.copy(
            relativeRect = RectF(snapshot.relativeRect),
            actualRect = RectF(snapshot.actualRect)
        )
    }
}
