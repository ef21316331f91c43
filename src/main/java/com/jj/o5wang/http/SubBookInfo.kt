/*
 * Pairs a name with a mutable list of BookFunction entries, empty by default.
 */
package com.jj.o5wang.http

import com.fenledex.jj.bean.bookdetail.BookFunction

data class SubBookInfo(var name: String = "",
                       var boxes: MutableList<BookFunction> = ArrayList())
