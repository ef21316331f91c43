/*
 * Holds a mutable bookid and an integer size, defaulting to empty and 0.
 */
package com.jj.o5wang.ev

data class StudentHomeworkUploadedEvent(var bookid: String = "", var size: Int = 0)
