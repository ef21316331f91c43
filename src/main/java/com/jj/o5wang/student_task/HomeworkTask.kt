/*
 * HomeworkTask groups plain data holders for homework tasks, subjects, students, state-change
 * notices and detected boxes. Two wrappers turn raw row lists into typed boxes: BoxesOcr parses
 * string rows into BoxOcr, and TaskBoxes maps float rows into TaskBox. TaskBox can turn its origin
 * and size into a RectF. Every field has a default, so each type can be built with no arguments.
 */
package com.jj.o5wang.student_task

import android.graphics.RectF

object HomeworkTask {

    data class Tasks(val items: List<Task> = emptyList())

    data class Task(
        val id: String = "",
        val subject_id: Int = 0,
        val type: Int = 0,
        val content: String = "",
        val status: Int = 0,
        var note: String = "",
        var fakeSubjectId: Int = 0
    )

    data class TaskStateChanged(
        val studentIds: List<String> = emptyList()
    )

    data class SubTaskBox(
        val id: String = "",
        val rect: RectF = RectF(),
        val width: Int = 0,
        val height: Int = 0,
        val localPath: String = "",
        var content: String = ""
    )

    data class Subject(
        val id: Int = 0,
        val name: String = ""
    )

    data class Student(
        val id: String = "",
        val name: String = ""
    )

    data class SameGroupStudents(
        val students: List<Student> = emptyList(),
        val subjects: List<Subject> = emptyList()
    )

    data class BoxesOcr(
        val text: List<List<String>> = emptyList()
    ) {
        // Rows with fewer than 5 entries are skipped; ids are assigned sequentially.
        fun toBoxOcrList(): List<BoxOcr> {
            // The start value is above the Int range, so i must be a Long. The first kept row gets
            // id "8000000000" and the next gets "8000000001".
            var i = 8000000000L
            val list = mutableListOf<BoxOcr>()
            text.forEach {
                if (it.size < 5) {
                    // This label return skips only the current row, like continue, and iteration
                    // goes on.
                    return@forEach
                }
                list.add(
                    BoxOcr(
                        id = i.toString(),
                        x = it[0].toFloatOrNull() ?: 0f,
                        y = it[1].toFloatOrNull() ?: 0f,
                        w = it[2].toFloatOrNull() ?: 0f,
                        h = it[3].toFloatOrNull() ?: 0f,
                        content = it[4]
                    )
                )
                // The counter advances only after a row is added, so skipped rows leave no gaps in
                // the ids.
                i++
            }

            return list
        }
    }

    data class TaskBoxes(
        val text: List<List<Float>> = emptyList()
    ) {
        // Rows with fewer than 5 entries are skipped; ids are assigned sequentially.
        fun toTaskBoxList(): List<TaskBox> {
            var i = 8000000000L
            val list = mutableListOf<TaskBox>()
            text.forEach {
                if (it.size < 5) {
                    return@forEach
                }
                // selected is true when the fifth value is 1 or more: 0.5 gives false and 1.0
                // gives true. NaN also gives true, because NaN < 1f is false.
                list.add(
                    TaskBox(
                        id = i.toString(),
                        x = it[0],
                        y = it[1],
                        w = it[2],
                        h = it[3],
                        selected = !(it[4] < 1f)
                    )
                )
                i++
            }

            return list
        }
    }

    data class BoxOcr(
        val id: String = "",
        val x: Float = 0f,
        val y: Float = 0f,
        val w: Float = 0f,
        val h: Float = 0f,
        val content: String = ""
    )

    data class TaskUndoStateChanged(
        val studentIds: List<String> = emptyList(),
        val undo: Int = 0,
        val done: Int = 0
    )

    data class TaskBox(
        val id: String = "",
        val x: Float = 0f,
        val y: Float = 0f,
        val w: Float = 0f,
        val h: Float = 0f,
        val selected: Boolean = false
    ) {
        /**
         * Right and bottom are x + w and y + h. For example, x=10, y=20, w=30, h=40 gives
         * RectF(10, 20, 40, 60).
         */
        fun toRectF() = RectF(x, y, x + w, y + h)
    }

}
