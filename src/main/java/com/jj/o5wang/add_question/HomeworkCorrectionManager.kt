/*
 * Keeps an undo/redo history of edits to annotation boxes and doodle strokes, and tells whether
 * the current data differ from a saved baseline. Each public edit method wraps its edit in a
 * Command and pushes it onto one list. currentIndex points at the last applied command: undo
 * reverts that command and steps back, and redo steps forward and calls execute. push never runs
 * execute itself; deleteLatestStroke clears the stroke's valid flag after pushing. Change
 * detection compares string fingerprints of boxes and strokes against one taken by captureBaseline
 * or markAsSubmitted, so hasChanges stays false until one of those has run.
 */
package com.jj.o5wang.add_question

import android.graphics.RectF
import com.jj.o5wang.add_question.widget.HomeworkCheckView2
import java.util.Locale

/**
 * 批改核心管理器（支持撤销/重做 + 变更指纹）
 * 1. 管理框（移动、状态切换、新增/删除）
 * 2. 手绘（新增、删除、擦除）
 * 3. 统一命令栈（执行/撤销/重做）
 * 4. changeType 事件收集
 * 5. hasChanges（变更指纹，用于防误判）
 */
class HomeworkCorrectionManager(
    // 作业id
    val homeworkId: Long,
    // 批注框
    private val boxes: MutableList<HomeworkCheckView2.AnnotationBox>,
    // 手绘笔迹
    private val doodlePaths: MutableList<HomeworkCheckView2.DoodlePath>,
    // 撤销/重做栈长度上限
    private val maxHistorySteps: Int = 50
) {
    // 命令基类
    sealed class Command {
        /**
         * Reapplies the edit; redo calls it on the command just after currentIndex.
         */
        abstract fun execute()

        /**
         * Reverts the edit; undo calls it on the command at currentIndex before moving the index
         * back.
         */
        abstract fun undo()
    }

    /** 统一事件类型 */
    enum class ChangeType {
        // 新增批注框
        BOX_ADDED,

        // 移动批注框
        BOX_MOVED,

        // 切换对号/错号
        BOX_STATUS_CHANGED,

        // 删除批注框
        BOX_DELETED,

        // 新增手绘
        STROKE_ADDED,

        // 删除/擦除手绘
        STROKE_DELETED
    }

    // 命令栈
    private val commandStack = mutableListOf<Command>()
    // 当前命令索引（-1 表示空栈）
    private var currentIndex = -1

    // ============== 防误判关键：变更指纹 ==============
    // 原始数据指纹（用于判断用户是否真实修改）
    private var baselineFingerprint: String? = null

    // 干净标记（保存后清零）
    private var isDirty = false

    // 事件集合（只存当前未保存阶段）
    private val changeTypeSet = mutableSetOf<ChangeType>()

    // 拖拽缓存（按框 id 记录开始位置）
    private val actionStartCache = mutableMapOf<Int, RectF>()

    /**
     * 快速计算数据指纹（业务判断专用）
     * 只包含：未删除批注框（位置、状态）、有效手绘笔迹（点数、首尾点）
     */
    private fun calculateFingerprint(): String {
        // 批注框序列化（固定排序、固定精度，无冗余）
        val boxStr = boxes
            .filter { it.del_status == 0 }
            .sortedBy { it.id }
            .joinToString(";") { box ->
                val left = String.format(Locale.US, "%.4f", box.relativeRect.left)
                // Locale.US fixes the decimal point whatever the device locale. Example: a box
                // with id 3 at 0.1, 0.2, 0.5, 0.6 and status 1 becomes
                // 3|0.1000|0.2000|0.5000|0.6000|1. Shifts smaller than 0.00005 do not show.
                val top = String.format(Locale.US, "%.4f", box.relativeRect.top)
                val right = String.format(Locale.US, "%.4f", box.relativeRect.right)
                val bottom = String.format(Locale.US, "%.4f", box.relativeRect.bottom)
                "${box.id}|$left|$top|$right|$bottom|${box.status}"
            }

        // 手绘笔迹：仅 首+尾
        val pathStr = doodlePaths
            .filter { it.valid && it.relativePoints.isNotEmpty() }
            .mapIndexed { index: Int, path ->
                val first = path.relativePoints.first()
                // Only the count and the end points go in, so a stroke whose inner points change
                // but whose count and ends stay the same gives the same text. The index is its
                // position among valid, non-empty strokes.
                val last = path.relativePoints.last()
                val count = path.relativePoints.size
                val firstX = String.format(Locale.US, "%.3f", first.x)
                val firstY = String.format(Locale.US, "%.3f", first.y)
                val lastX = String.format(Locale.US, "%.3f", last.x)
                val lastY = String.format(Locale.US, "%.3f", last.y)
                "$index|$count|$firstX,$firstY|$lastX,$lastY"
            }
            .joinToString("|")

        // The triple bar separates the box text from the stroke text; an empty list on either side
        // leaves that part empty.
        return "$boxStr|||$pathStr"
    }

    /** 同步脏标记 */
    private fun syncDirtyState() {
        // 等于 -1：撤销为空 → 回到基线 → 干净
        if (currentIndex == -1 && baselineFingerprint != null) {
            // This is reached only once every command is undone and a baseline exists; in every
            // other case isDirty becomes true even if the data match the baseline.
            val currentFp = calculateFingerprint()
            isDirty = currentFp != baselineFingerprint
        } else {
            // 有修改 → 脏
            isDirty = true
        }
    }

    /** 压入命令（更新脏状态与事件） */
    private fun push(command: Command, changeType: ChangeType) {
        // 撤销后 push：清空重做栈（从 currentIndex+1 往后删）
        if (currentIndex < commandStack.lastIndex) {
            // Example: five commands with currentIndex 2 after two undos drops indices 3 and 4, so
            // they can no longer be redone.
            commandStack.subList(currentIndex + 1, commandStack.size).clear()
        }
        // 如果指针越界，重置到末尾
        if (currentIndex >= commandStack.size) {
            currentIndex = commandStack.lastIndex
        }
        // 如果指针异常，重置为栈空
        if (currentIndex < -1) {
            currentIndex = -1
        }
        // 限制栈长度为 maxHistorySteps
        if (commandStack.size >= maxHistorySteps) {
            // With 50 commands and currentIndex 49, the oldest command is dropped and the index
            // becomes 48; the add then brings the size back to 50 and currentIndex to 49.
            commandStack.removeAt(0)
            currentIndex--
            if (currentIndex < -1) {
                currentIndex = -1
            }
        }
        // 压入新命令
        commandStack.add(command)
        currentIndex++
        // 修改状态更新
        isDirty = true
        // Types are added only here; undo and redo leave the set as it is until captureBaseline,
        // markAsSubmitted or reset clear it.
        changeTypeSet.add(changeType)
    }

    /** 拖拽开始：只记录初始位置 */
    fun onBoxDragStart(box: HomeworkCheckView2.AnnotationBox) {
        // A copy, because relativeRect is changed in place during the drag.
        actionStartCache[box.id] = RectF(box.relativeRect)
    }

    /** 拖拽结束：仅当真的移动了才记录命令 */
    fun commitBoxDrag(box: HomeworkCheckView2.AnnotationBox) {
        // Without a matching onBoxDragStart the call does nothing; removing the entry makes a
        // second commit for the same drag do nothing.
        val before = actionStartCache.remove(box.id) ?: return
        val after = RectF(box.relativeRect)
        // RectF equality compares the four coordinates, so a drag that ends where it began pushes
        // nothing.
        if (before != after) {
            push(MoveBoxCommand(box, before, after), ChangeType.BOX_MOVED)
        }
    }

    /** 切换状态（点击一次就记录） */
    fun toggleBoxStatus(box: HomeworkCheckView2.AnnotationBox) {
        val before = box.status
        // Only the prior status is stored; execute derives the new one from it.
        push(ToggleStatusCommand(box, before), ChangeType.BOX_STATUS_CHANGED)
    }

    /** 添加批注框 */
    fun addBox(box: HomeworkCheckView2.AnnotationBox) {
        push(AddBoxCommand(boxes, box), ChangeType.BOX_ADDED)
    }

    /** 删除批注框 */
    fun deleteBox(box: HomeworkCheckView2.AnnotationBox, index: Int) {
        // index is the box's list position, which the command uses to remove the box and later
        // reinsert it at the same place.
        push(DeleteBoxCommand(boxes, box, index), ChangeType.BOX_DELETED)
    }

    /** 添加手绘笔迹 */
    fun addStroke(stroke: HomeworkCheckView2.DoodlePath) {
        push(AddStrokeCommand(doodlePaths, stroke), ChangeType.STROKE_ADDED)
    }

    /** 删除最后一条笔迹 */
    fun deleteLatestStroke(): Boolean {
        // Deleted strokes stay in the list with valid false, so this skips them and finds the
        // newest valid one; it returns false when none is valid.
        val stroke = doodlePaths.lastOrNull { it.valid } ?: return false
        push(DeleteStrokeCommand(stroke), ChangeType.STROKE_DELETED)
        stroke.valid = false
        return true
    }

    /** 撤销 */
    fun undo(): Boolean {
        // -1 means no applied command is left.
        if (currentIndex < 0) return false
        commandStack[currentIndex].undo()
        currentIndex--
        syncDirtyState()
        return true
    }

    /** 重做 */
    fun redo(): Boolean {
        // There is nothing after currentIndex when no command was undone or a push cleared the
        // tail.
        if (currentIndex >= commandStack.lastIndex) {
            return false
        }
        currentIndex++
        commandStack[currentIndex].execute()
        isDirty = true
        return true
    }

    /** 是否可撤销 */
    fun canUndo(): Boolean = currentIndex >= 0

    /** 是否可重做 */
    fun canRedo(): Boolean = currentIndex < commandStack.lastIndex

    /** 设置干净基线 */
    fun captureBaseline() {
        // The command stack is kept, so edits made before the baseline can still be undone.
        baselineFingerprint = calculateFingerprint()
        isDirty = false
        changeTypeSet.clear()
        actionStartCache.clear()
    }

    /** ===================== 核心精确判断 ===================== */
    /** 是否有未提交的修改（用户真实操作过） */
    fun hasChanges(): Boolean {
        // The result depends only on fingerprints, so edits that bring the data back to the
        // baseline count as no change.
        val baseline = baselineFingerprint ?: return false
        val current = calculateFingerprint()
        return current != baseline
    }

    /** 变更类型集合 */
    val changeTypes: Set<ChangeType>
        get() = changeTypeSet.toSet()

    /** 批注提交后调用（更新基线 + 清空事件） */
    fun markAsSubmitted() {
        baselineFingerprint = calculateFingerprint()
        isDirty = false
        changeTypeSet.clear()
        actionStartCache.clear()
    }

    /** 重置所有状态 */
    fun reset() {
        // History and baseline are cleared together, so hasChanges reports false until
        // captureBaseline runs again.
        commandStack.clear()
        currentIndex = -1
        baselineFingerprint = null
        isDirty = false
        changeTypeSet.clear()
        actionStartCache.clear()
    }

    // ===================== 命令实现 =====================
    class AddBoxCommand(
        private val boxes: MutableList<HomeworkCheckView2.AnnotationBox>,
        private val box: HomeworkCheckView2.AnnotationBox
    ) : Command() {
        override fun execute() {
            boxes.add(box)
        }

        override fun undo() {
            // Removes by id.
            boxes.removeAll { it.id == box.id }
        }
    }

    class DeleteBoxCommand(
        private val boxes: MutableList<HomeworkCheckView2.AnnotationBox>,
        private val box: HomeworkCheckView2.AnnotationBox,
        private val index: Int
    ) : Command() {
        override fun execute() {
            // Removes by position while the index is in range, otherwise by matching id.
            if (index in boxes.indices) boxes.removeAt(index)
            else boxes.removeAll { it.id == box.id }
        }

        override fun undo() {
            // The index is clamped to the list bounds: with index 7 and four boxes, the box goes
            // back at position 4, the end.
            boxes.add(index.coerceIn(0, boxes.size), box)
        }
    }

    class MoveBoxCommand(
        private val box: HomeworkCheckView2.AnnotationBox,
        private val before: RectF,
        private val after: RectF
    ) : Command() {
        override fun execute() {
            // Both directions set relativeRect from the stored copy, then empty actualRect.
            box.relativeRect.set(after)
            box.actualRect.setEmpty()
        }

        override fun undo() {
            box.relativeRect.set(before)
            box.actualRect.setEmpty()
        }
    }

    class ToggleStatusCommand(
        private val box: HomeworkCheckView2.AnnotationBox,
        private val before: Int
    ) : Command() {
        override fun execute() {
            // Status 1 becomes 2 and any other value becomes 1; undo restores the exact prior
            // value.
            box.status = if (before == 1) 2 else 1
        }

        override fun undo() {
            box.status = before
        }
    }

    class AddStrokeCommand(
        private val doodlePaths: MutableList<HomeworkCheckView2.DoodlePath>,
        private val stroke: HomeworkCheckView2.DoodlePath
    ) : Command() {
        override fun execute() {
            doodlePaths.add(stroke)
        }

        override fun undo() {
            // Removes the list's last path; an empty list is left as it is.
            if (doodlePaths.isNotEmpty()) doodlePaths.removeAt(doodlePaths.lastIndex)
        }
    }

    class DeleteStrokeCommand(
        private val stroke: HomeworkCheckView2.DoodlePath
    ) : Command() {
        override fun execute() {
            // The stroke stays in the list, and while valid is false the fingerprint and
            // deleteLatestStroke skip it.
            stroke.valid = false
        }

        override fun undo() {
            stroke.valid = true
        }
    }
}
