/*
 * Searches every volume of every book in this detail for the one whose id matches bookid,
 * returning null if none matches.
 */
package com.taltetia.zyjl.kotlin.utils

import com.fenledex.jj.bean.bookdetail.BookDetail
import com.fenledex.jj.bean.bookdetail.SimpleVersionBook

fun BookDetail.targetBook(bookid: String): SimpleVersionBook? {
    var sub: SimpleVersionBook? = null
    books?.onEach { book ->
        book.volumes?.onEach { subBook ->
            if (subBook.id == bookid) {
                // The loops never stop early, so if ids repeat the last match wins.
                sub = subBook
            }
        }
    }
    return sub
}
