/*
 * Wraps a book's page list, which is empty when absent.
 */
package com.jj.o5wang.http

data class BookContentResp(
        var content: List<BookContent> = ArrayList()
)
