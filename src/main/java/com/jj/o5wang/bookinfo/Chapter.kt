package com.jj.o5wang.bookinfo

/**
 * One entry of a book's table of contents: its name, level and first page.
 */
data class Chapter(var name: String = "", var lev: Int = 0, var page: Int = 0)
