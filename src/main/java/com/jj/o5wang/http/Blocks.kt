/*
 * One titled block with its Box options and explanation text.
 */
package com.jj.o5wang.http

data class Blocks(
    var title: String = "",
    var boxes: List<Box> = ArrayList(),                  //选项
    var detail: String = "",               //解释
) {
}
