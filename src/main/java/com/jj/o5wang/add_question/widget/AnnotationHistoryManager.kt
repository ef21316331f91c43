/*
 * Keeps the boxes and doodle strokes of a view in two maps and records each edit as a Command in a
 * bounded history list. Each public edit method first builds a command, then pushes it through
 * pushCommand, then executes it against the maps. undo and redo move currentIndex and call the
 * command's undo or execute. Queries read the maps directly. getBoxesForDraw keeps a lazily
 * filtered list, which pushCommand, undo and redo invalidate. getChangedBoxes compares the current
 * boxes with a list such as the one snapshotInitialState returns.
 */
package com.jj.o5wang.add_question.widget

import android.graphics.PointF
import android.graphics.RectF
import com.jj.o5wang.add_question.widget.HomeworkCheckView.AnnotationBox
import java.util.UUID

/**
 * 批注历史管理器（撤销/重做+批注管理）
 * 核心设计：
 * 1. 命令模式：每个操作封装为命令，支持执行/撤销
 * 2. 双缓存：矩形框/涂鸦各用Map缓存（O(1)查询）
 * 3. 历史栈：支持撤销/重做，限制最大步骤数
 * 4. 批注删除：仅标记删除（不清除物理数据）
 */
class AnnotationHistoryManager(
    private val maxHistorySteps: Int = 50 // 最大历史步骤
) {
    // ------------------------------ 核心缓存（Map优化，O(1)查询）------------------------------
    // 矩形框缓存：id -> AnnotationBox（Map避免遍历查询）
    private val boxMap = mutableMapOf<Int, AnnotationBox>()
    // 涂鸦缓存：strokeId -> DoodlePath（Map避免遍历查询）
    private val strokeMap = mutableMapOf<String, HomeworkCheckView.DoodlePath>()
    // 可见范围缓存（延迟更新，避免每次操作遍历）
    private var cachedBoxList: List<AnnotationBox>? = null // 缓存结果（可见框）
    /**
     * This starts true, so the first getBoxesForDraw call builds the list.
     */
    private var isCacheDirty = true // 缓存是否脏（需要更新）

    // ------------------------------ 历史栈（命令模式）------------------------------
    // 命令历史栈：支持撤销/重做
    private val commandStack = mutableListOf<Command>()
    // 当前指针：指向最近执行的命令（-1=初始状态）
    private var currentIndex = -1

    // ------------------------------ 对外API：批注操作（通过命令执行）------------------------------
    /**
     * 添加矩形框（外部传入相对坐标）
     * @param id 标注框ID
     * @param relativeRect 相对坐标
     * @param status 状态（默认0）
     * @return 新增的标注框对象
     */
    fun addBox(
        id: Int,
        relativeRect: RectF,
        status: Int = 0,
        imgId: Long = 0
    ): AnnotationBox {
        // The box gets its own copy of relativeRect and an empty actualRect. The returned object
        // is not the one stored in boxMap, because AddBoxCommand.execute stores a further copy.
        val box = AnnotationBox(id, imgId, RectF(relativeRect), RectF(), status)
        val command = AddBoxCommand(box)
        // Pushing before executing still works, because pushCommand only changes the history and
        // the cache flags. Pushing also discards any redo entries.
        pushCommand(command) // 入栈
        command.execute(boxMap, strokeMap) // 手动执行更新数据
        return box
    }

    /**
     * 删除矩形框（标记删除，不清除物理数据）
     * @param box 要删除的标注框（需确保存在）
     */
    fun deleteBox(box: AnnotationBox) {
        // 1. 深拷贝 RectF（避免原对象被修改）
        val relativeRectCopy = RectF(box.relativeRect)
        val actualRectCopy = RectF(box.actualRect)

        // 2. 创建命令
        val command = DeleteBoxCommand(
            boxId = box.id,
            snapshot = box.copy(
                relativeRect = relativeRectCopy,
                actualRect = actualRectCopy
            )
        )

        // 3. 执行命令并入栈
        pushCommand(command)
        command.execute(boxMap, strokeMap)
    }

    /**
     * 移动矩形框（更新相对坐标）
     * @param box 要移动的标注框
     * @param newRect 新的相对坐标
     */
    fun moveBox(box: AnnotationBox, newRect: RectF) {
        // 跳过无变化的情况（避免无效命令）
        val oldRectCopy = RectF(box.relativeRect)
        val newRectCopy = RectF(newRect)
        // RectF equality compares the four coordinates. For example, moving (0.1, 0.1, 0.3, 0.3)
        // to the same values adds no step and keeps any redo entries.
        if (oldRectCopy == newRectCopy) return

        // oldRectCopy is a separate RectF, so it keeps the pre-move values even if
        // box.relativeRect is later changed in place.
        val command = MoveBoxCommand(
            targetBoxId = box.id,
            oldRelativeRect = oldRectCopy,
            newRelativeRect = newRectCopy
        )
        pushCommand(command)
        command.execute(boxMap, strokeMap)
    }

    /**
     * 切换矩形框状态
     * @param box 要切换状态的标注框
     * @param newStatus 新的状态
     */
    fun toggleBoxStatus(box: AnnotationBox, newStatus: Int) {
        // 跳过无变化的情况
        if (box.status == newStatus) return

        // An equal status returned above without pushing, so redo entries survive. The old status
        // recorded here is read from the caller's box object.
        val command = ToggleStatusCommand(
            targetBoxId = box.id,
            oldStatus = box.status,
            newStatus = newStatus
        )
        pushCommand(command)
        command.execute(boxMap, strokeMap)
    }

    /**
     * 添加涂鸦路径（外部传入相对坐标）
     * @param points 涂鸦点集（相对坐标，非空）
     * @return 新增的涂鸦路径对象
     */
    fun addStroke(points: List<PointF>): HomeworkCheckView.DoodlePath {
        // The list is rejected before anything is pushed, so a failed call leaves the history and
        // the maps unchanged.
        if (points.isEmpty()) throw IllegalArgumentException("涂鸦点集不能为空")
        // The id is kept only as the strokeMap key and inside the command. deleteStroke looks
        // strokes up by this key.
        val strokeId = generateStrokeId() // 生成唯一ID
        val path = HomeworkCheckView.DoodlePath(points.map { PointF(it.x, it.y) }) // 深拷贝点集
        val command = AddStrokeCommand(strokeId, path)
        pushCommand(command)
        command.execute(boxMap, strokeMap)
        // The returned path is not the instance stored in strokeMap, because
        // AddStrokeCommand.execute stores its own copy.
        return path
    }

    /**
     * 删除涂鸦路径（物理删除）
     * @param strokeId 要删除的涂鸦ID（外部传入）
     */
    fun deleteStroke(strokeId: String) {
        // An unknown id throws before any command is pushed, so the history and the maps stay as
        // they were.
        val targetPath = strokeMap[strokeId]
            ?: throw IllegalArgumentException("涂鸦不存在: $strokeId")
        // 深拷贝涂鸦数据（用于撤销）
        val copiedPath = targetPath.copy(
            relativePoints = targetPath.relativePoints.map { PointF(it.x, it.y) }
        )
        // The command gets point-by-point copies, so it shares no PointF with the stroke still in
        // strokeMap.
        val command = DeleteStrokeCommand(strokeId, copiedPath)
        pushCommand(command)
        command.execute(boxMap, strokeMap)
    }

    // ------------------------------ 对外API：撤销/重做（通过命令栈执行）------------------------------
    /**
     * 撤销最近一次操作（基于命令模式）
     */
    fun undo(): Boolean {
        // currentIndex marks the last applied command. A value of -1 means none is applied, for
        // example after reset or after undoing every step.
        if (currentIndex < 0) return false // 无操作可撤销
        val command = commandStack[currentIndex]
        // The command stays in commandStack, so redo can execute the same object again.
        command.undo(boxMap, strokeMap) // 执行命令的撤销逻辑
        currentIndex-- // 指针后移
        markCacheDirty() // 缓存脏，标记需要更新
        return true
    }

    /**
     * 重做最近一次撤销操作（基于命令模式）
     */
    fun redo(): Boolean {
        // lastIndex is size minus 1. With 3 commands and currentIndex 1, one redo is possible. An
        // empty stack gives lastIndex -1, so -1 >= -1 returns false.
        if (currentIndex >= commandStack.lastIndex) return false // 无操作可重做
        currentIndex++ // 指针前移
        val command = commandStack[currentIndex]
        // The same object runs again, so every command must survive repeated execute and undo
        // cycles.
        command.execute(boxMap, strokeMap) // 重新执行命令
        markCacheDirty() // 缓存脏
        return true
    }

    /**
     * 是否可撤销
     */
    fun canUndo(): Boolean = currentIndex >= 0

    /**
     * 是否可重做
     */
    fun canRedo(): Boolean = currentIndex < commandStack.lastIndex

    // ------------------------------ 对外API：查询（优化查询效率+过滤删除项）------------------------------
    /**
     * 获取可见矩形框（仅保留del_status=0的框，缓存优化）
     * @return 可见框集合（缓存，无变化时复用）
     */
    fun getBoxesForDraw(): Collection<AnnotationBox> {
        // 缓存脏时重新过滤，否则直接返回缓存
        if (isCacheDirty) {
            // Only boxes with del_status 0 are kept. The list holds the same AnnotationBox objects
            // as boxMap, not copies, unlike getCurrentBoxes.
            cachedBoxList = boxMap.values.filter { it.del_status == 0 }
            isCacheDirty = false
        }
        return cachedBoxList ?: emptyList()
    }

    /**
     * 根据相对坐标查询命中的矩形框（用于拖动/点击判断）
     * @param x 相对X坐标
     * @param y 相对Y坐标
     * @return 命中的矩形框（null=未命中）
     */
    fun findBoxAt(x: Float, y: Float): AnnotationBox? {
        // find returns the first match in insertion order, which mutableMapOf keeps, so with
        // overlapping boxes the earliest inserted one wins. RectF.contains excludes the right and
        // bottom edges and never matches an empty rect.
        return boxMap.values.find { box ->
            // 排除删除项，仅查询可见框
            box.del_status == 0 && box.relativeRect.contains(x, y)
        }
    }

    /**
     * 根据相对坐标查询命中的涂鸦（用于点击判断）
     * @param x 相对X坐标
     * @param y 相对Y坐标
     * @return 命中的涂鸦（null=未命中）
     */
    fun findStrokeAt(x: Float, y: Float): HomeworkCheckView.DoodlePath? {
        // 简化命中判断：判断点是否在涂鸦路径的包围盒内（复杂场景可优化为像素级判断）
        return strokeMap.values.find { path ->
            if (path.relativePoints.isEmpty()) return@find false
            // 以首个点为起点计算包围盒
            val first = path.relativePoints.first()
            // Bounds start at the first point, not the origin. A one-point stroke, or a purely
            // horizontal or vertical one, has zero width or height, so the edges are included in
            // the check below.
            val pathBounds = RectF(first.x, first.y, first.x, first.y)
            // union only widens the rectangle. For example, points (0.2, 0.5), (0.4, 0.3) and
            // (0.1, 0.6) give left 0.1, top 0.3, right 0.4 and bottom 0.6.
            path.relativePoints.forEach { p ->
                pathBounds.union(p.x, p.y) // 计算涂鸦包围盒
            }
            // The comparisons are inclusive, unlike RectF.contains, so points on the right or
            // bottom edge count as a hit.
            x >= pathBounds.left && x <= pathBounds.right &&
                y >= pathBounds.top && y <= pathBounds.bottom
        }
    }

    /**
     * 获取所有当前有效矩形框（仅保留del_status=0的框，含未变更项）
     * @return 当前有效框列表（深拷贝，避免引用修改）
     */
    fun getCurrentBoxes(): List<AnnotationBox> {
        // Every returned box and both of its RectFs are new objects, so callers may edit them
        // without touching boxMap.
        return boxMap.values
            .filter { it.del_status == 0 } // 仅保留未标记删除的框
            // 深拷贝 RectF，避免引用修改
            .map {
                it.copy(
                    relativeRect = RectF(it.relativeRect),
                    actualRect = RectF(it.actualRect)
                )
            }
    }

    /**
     * 获取所有当前有效涂鸦路径（未被删除的涂鸦，含未变更项）
     * @return 当前有效涂鸦列表（深拷贝，避免引用修改）
     */
    fun getCurrentStrokes(): List<HomeworkCheckView.DoodlePath> {
        // 深拷贝点集
        return strokeMap.values.map { path ->
            path.copy(
                relativePoints = path.relativePoints.map { PointF(it.x, it.y) }
            )
        }
    }

    /**
     * 获取矩形框变更列表（与初始状态对比，标记改动项，过滤未改动项）
     * @param initialBoxes 初始状态的所有矩形框（快照数据）
     * @return 变更列表（新增/修改/删除的项，都会携带属性变更值）
     */
    fun getChangedBoxes(initialBoxes: List<AnnotationBox>): List<AnnotationBox> {
        // 初始状态Map（加速查询）
        val initialBoxMap = initialBoxes.associateBy { it.id }
        // Only boxes in boxMap are examined, so an id that exists in initialBoxes but is gone from
        // boxMap is not reported. If initialBoxes repeats an id, associateBy keeps the last one.
        return boxMap.values
            .filter { currentBox ->
                // 过滤：仅保留改动项（新增/修改/删除）
                val initialBox = initialBoxMap[currentBox.id]
                // The checks stop at the first true. actualRect and imgId are not compared, so a
                // box that differs only in actualRect is filtered out.
                when {
                    initialBox == null -> true // 新增项（初始无），每次都保留
                    // RectF equality is by value, so a box moved away and back to its starting
                    // coordinates counts as unchanged.
                    currentBox.relativeRect != initialBox.relativeRect -> true // 相对坐标改动
                    currentBox.status != initialBox.status -> true // 状态改动
                    currentBox.del_status != initialBox.del_status -> true // 删除状态改动
                    else -> false // 未改动项，过滤
                }
            }
            // 深拷贝 RectF
            .map {
                it.copy(
                    relativeRect = RectF(it.relativeRect),
                    actualRect = RectF(it.actualRect)
                )
            }
    }

    /**
     * 快照生成方法：保存当前所有框状态（深拷贝）
     * @return 初始状态快照列表
     */
    fun snapshotInitialState(): List<AnnotationBox> {
        // 深拷贝所有当前框，避免引用污染
        return boxMap.values.map {
            // Boxes of every del_status are included, so a later getChangedBoxes call also sees
            // boxes whose del_status changed.
            it.copy(
                relativeRect = RectF(it.relativeRect), // 深拷贝 RectF
                actualRect = RectF(it.actualRect)
            )
        }
    }

    // ------------------------------ 工具方法：重置（复用Map/List，减少GC）------------------------------
    /**
     * 重置管理器（清空所有数据，复用容器）
     */
    fun reset() {
        // After this, canUndo and canRedo both return false, and nothing cleared here can be
        // restored.
        boxMap.clear()
        strokeMap.clear()
        commandStack.clear()
        currentIndex = -1
        cachedBoxList = null
        isCacheDirty = true
    }

    // ------------------------------ 内部工具：命令执行/生成ID ------------------------------
    /**
     * 入栈命令（处理历史步骤溢出）
     */
    private fun pushCommand(command: Command) {
        // 若处于撤销后的分支，清除未来的命令
        if (currentIndex < commandStack.lastIndex) {
            // For example, with 5 commands and currentIndex 2 after two undos, indices 3 and 4 are
            // removed and the new command lands at index 3.
            commandStack.subList(currentIndex + 1, commandStack.size).clear()
        }
        // 溢出时移除最早的命令
        if (commandStack.size >= maxHistorySteps) {
            // With maxHistorySteps 50, a full stack at currentIndex 49 drops its oldest entry and
            // the index becomes 48, then the add below brings it back to 49. A value below 1 would
            // call removeAt(0) on an empty list and throw.
            commandStack.removeAt(0)
            currentIndex--
        }
        commandStack.add(command)
        // After every push, currentIndex equals commandStack.lastIndex, so canRedo is false.
        currentIndex++
        markCacheDirty() // 标记缓存脏
    }

    /**
     * 标记缓存脏（需要重新过滤可见框）
     */
    private fun markCacheDirty() {
        // Clearing the list, not just the flag, releases the old filtered list. getBoxesForDraw
        // rebuilds it on its next call.
        isCacheDirty = true
        cachedBoxList = null
    }

    /**
     * 生成唯一涂鸦ID（工具方法）
     */
    private fun generateStrokeId(): String {
        // The id is a random UUID string. It is not checked against existing strokeMap keys.
        return UUID.randomUUID().toString() // 使用UUID确保唯一性
    }

    // ------------------------------ 扩展：历史栈大小/当前指针 ------------------------------
    /**
     * 获取当前历史栈大小
     */
    fun getHistorySize(): Int = commandStack.size

    /**
     * 获取当前指针位置
     */
    fun getCurrentIndex(): Int = currentIndex
}
