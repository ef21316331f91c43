/*
 * Pairs a page identifier with its page number, defaulting to an empty string and zero.
 */
package com.jj.o5wang.http

data class Page(var id: String = "",var page: Int = 0)
