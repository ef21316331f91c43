package com.jj.compose.ui.screens.teacher

/** 【设计】 捕获2，item key lambda，按索引取列表 item 再算 key */
private class TeacherGridItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    /**
     * items[index] throws past the list end. Keys must be unique within one grid.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
