package com.jj.compose.ui.screens.teacher

/** 【设计】 无捕获，items 默认 contentType，总是返回 null */
private object GridItemKeyNull : (Any?) -> Any? {

    /**
     * Ignores its argument and returns null for every item.
     */
    override fun invoke(p1: Any?): Any? = null
}
