package com.jj.o5wang.add_question.widget

import android.graphics.RectF

// 数据类
data class RectInfo(
    val id: Int,
    val flag: Int,
    val rectInImage: RectF // 矩形在图片中的坐标
)
