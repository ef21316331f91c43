/*
 * Defines the pair of operations each history entry implements: execute applies a change to the
 * given box and stroke maps, and undo reverses it. Subclasses must share this sealed class's
 * package and module.
 */
package com.jj.o5wang.add_question.widget

import com.jj.o5wang.add_question.widget.HomeworkCheckView.AnnotationBox

/**
 * 命令模式核心：定义执行/撤销方法
 * 1. execute：执行命令（更新Map缓存）
 * 2. undo：撤销命令（逆向更新Map缓存）
 * 3. 传入参数：boxes/strokes（修改缓存）
 */
sealed class Command {
    abstract fun execute(
        boxes: MutableMap<Int, AnnotationBox>,
        strokes: MutableMap<String, HomeworkCheckView.DoodlePath>
    )

    /**
     * After execute, undo must return both maps to their earlier state, because
     * AnnotationHistoryManager alternates the two calls freely.
     */
    abstract fun undo(
        boxes: MutableMap<Int, AnnotationBox>,
        strokes: MutableMap<String, HomeworkCheckView.DoodlePath>
    )
}
