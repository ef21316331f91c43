package com.jj.o5wang.http

/**
 * The book of a c_book/detail answer; its name heads the book page.
 */
data class BookInfo(var bookname: String = "")
