/*
 * Holds one mutable text string, empty by default, as a data class.
 */
package com.jj.o5wang.http

data class HomeworkCommit(
    var text: String = ""
)
