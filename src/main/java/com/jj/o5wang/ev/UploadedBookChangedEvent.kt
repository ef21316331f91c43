/*
 * Holds a mutable bookid and select_page, which defaults to -1 when omitted.
 */
package com.jj.o5wang.ev

data class UploadedBookChangedEvent(var bookid: String = "", var select_page: Int = -1)
