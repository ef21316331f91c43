/*
 * Keeps one HomeworkCorrectionManager per homework id and answers modification queries by calling
 * each bound manager's hasChanges(). Pages count only after they are bound, and binding an id
 * again replaces its manager.
 */
package com.jj.o5wang.add_question

/**
 * 一本练习册多页作业的修正跟踪器
 * 管理每页的 CorrectionManager，并提供整体修改状态查询
 */
class HomeworkWorkbookTracker {
    /** 每个页面的修正管理器，key 为 homeworkId */
    private val pageManagers = mutableMapOf<Long, HomeworkCorrectionManager>()

    /**
     * 绑定页面的修正管理器
     */
    fun bindPage(homeworkId: Long, manager: HomeworkCorrectionManager) {
        pageManagers[homeworkId] = manager
    }

    /**
     * 获取页面的修正管理器
     */
    fun pageManager(homeworkId: Long): HomeworkCorrectionManager? = pageManagers[homeworkId]

    /**
     * 移除页面
     */
    fun unbindPage(homeworkId: Long) {
        pageManagers.remove(homeworkId)
    }

    /**
     * 查询某个页面是否有修改
     */
    fun isPageModified(homeworkId: Long): Boolean {
        // An unbound id reports false instead of failing.
        return pageManagers[homeworkId]?.hasChanges() ?: false
    }

    /**
     * 查询整本练习册是否有任何页面被修改
     */
    fun hasAnyPageModified(): Boolean {
        return pageManagers.any { it.value.hasChanges() }
    }

    /**
     * 获取所有有修改的页面 ID
     */
    fun getModifiedPageIds(): List<Long> {
        // Ids come back in insertion order, because mutableMapOf preserves the order in which keys
        // were added.
        return pageManagers.filter { it.value.hasChanges() }.keys.toList()
    }

    /**
     * 标记所有页面为已提交
     */
    fun markAllPagesSubmitted() {
        pageManagers.values.forEach { it.markAsSubmitted() }
    }

    /**
     * 移除所有页面的修正管理器
     */
    fun resetAll() {
        // Drops the managers without calling markAsSubmitted on them.
        pageManagers.clear()
    }
}
