/*
 * Pairs a Homeworks value with its image ids; both default to null.
 */
package com.jj.o5wang.http

import com.jj.o5wang.add_question.Homeworks

data class HomeworksDetailInfo(
        var data1: Homeworks? = null,
        var data2: HomeworksImgIds? = null
)
