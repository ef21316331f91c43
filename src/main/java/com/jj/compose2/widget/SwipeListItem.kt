package com.jj.compose2.widget

/**
 * 列表项数据模型
 *
 * @param id 唯一标识(基于 id 做单开互斥)
 * @param title 标题
 * @param subtitle 副标题
 * @param score 数值
 */
data class SwipeListItem(
    val id: String = "",
    val title: String = "",
    val subtitle: String = "",
    val score: Int = 0
)
