/*
 * Wraps the list of pages in a response, defaulting to an empty list when none are given.
 */
package com.jj.o5wang.http

data class PagesResp(var pages: List<Page> = mutableListOf())
