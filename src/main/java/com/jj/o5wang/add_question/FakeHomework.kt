/*
 * Holds a string id together with an optional JiexiImg.
 */
package com.jj.o5wang.add_question

import com.jj.o5wang.bookinfo.JiexiImg

data class FakeHomework(
    var id: String = "",
    var jiexiImg: JiexiImg? = null,
)
