package com.jj.o5wang.add_question

import com.jj.o5wang.http.PigaiRect

/**
 * One box that the check of a homework image found: the image it lies on and the graded box.
 */
data class PigaiResult(val curImgId: Long, val rect: PigaiRect)
