/*
 * Holds one homework page's image references, pixel size, and several lists of question and
 * marking rectangles. initNewRects fills the separate working list newRects from rects3, or from
 * rects when rects3 is empty.
 */
package com.jj.o5wang.add_question

import com.jj.o5wang.bookinfo.JiexiImg
import com.jj.o5wang.http.PigaiRect

data class Homework(
    var id: Long = 0,
    var img: String = "",
    var img2: String = "",
    var imgPath2: String = "",
    var imgPath: String = "",
    var rects: MutableList<HomeworkQuestionRect> = arrayListOf(),
    var rects2: MutableList<PigaiRect> = arrayListOf(),
    var jiexiImg: JiexiImg? = null,
    var img_homeworkCheck: String = "",
    var imgWidth: Int = 0,
    var imgHeight: Int = 0,
    var img_checked: String = "",
    var rects3: MutableList<HomeworkQuestionRect> = arrayListOf(),
    var rects4: MutableList<PigaiRect> = arrayListOf(),
) {

    /**
     * Declared in the class body, so Kotlin leaves it out of the data class's equals, hashCode,
     * copy and toString.
     */
    var newRects: MutableList<HomeworkQuestionRect> = arrayListOf()

    fun initNewRects() {
        // toMutableList makes a new list, so adding or removing in newRects leaves rects3 and
        // rects unchanged. The rectangle objects themselves are still shared.
        newRects = if (rects3.isNotEmpty()) {
            rects3.toMutableList()
        } else {
            rects.toMutableList()
        }
    }
}
