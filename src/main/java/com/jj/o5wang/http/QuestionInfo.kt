/*
 * Holds a question's id string and integer state, both defaulting to empty or zero.
 */
package com.jj.o5wang.http

data class QuestionInfo(


    var id: String = "",
    var state: Int = 0
)
