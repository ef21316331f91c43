/*
 * Pairs an img_removed string with a list of SimpleRect values, both empty by default.
 */
package com.jj.o5wang.add_question

data class RemovedImgInfo(val img_removed: String = "",val rects: List<SimpleRect> = emptyList())
