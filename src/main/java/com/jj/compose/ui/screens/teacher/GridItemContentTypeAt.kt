package com.jj.compose.ui.screens.teacher

/** 【设计】 捕获2，item contentType lambda，按索引取列表 item 再算 contentType */
private class GridItemContentTypeAt(
    private val contentType: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    /**
     * Items with equal contentType can reuse each other's composition. The index must be in range.
     */
    override fun invoke(index: Int): Any = contentType(items[index])
}
