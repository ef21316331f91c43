/*
 * Holds book CIP, ISBN and cover strings plus a CoInfo as mutable top-level state, with JVM-named
 * accessor functions that read or overwrite those same variables.
 */
package com.jj.o5wang.utils

import com.jj.o5wang.http.CoInfo

var bookCip: String = ""

var bookISBN: String = ""

var bookCover: String = ""

/**
 * Stays null until some caller assigns it.
 */
var wxkfInfo: CoInfo? = null

// Accessor-form calls of the values above: setBookCover(x), getBookCover().
@JvmName("bookCoverOf")
fun getBookCover(): String = bookCover

@JvmName("bookCoverTo")
fun setBookCover(value: String) {
    bookCover = value
}

@JvmName("bookCipOf")
fun getBookCip(): String = bookCip

@JvmName("bookCipTo")
fun setBookCip(value: String) {
    bookCip = value
}

@JvmName("bookISBNTo")
fun setBookISBN(value: String) {
    bookISBN = value
}
