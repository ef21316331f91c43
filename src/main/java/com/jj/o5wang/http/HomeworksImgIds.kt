/*
 * Wraps a list of image id strings, empty by default.
 */
package com.jj.o5wang.http

data class HomeworksImgIds(
        val imgids: MutableList<String> = mutableListOf()
)
