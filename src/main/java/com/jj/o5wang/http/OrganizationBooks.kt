/*
 * Holds a list of organization books with a next-page number and a book count.
 */
package com.jj.o5wang.http

data class OrganizationBooks(var books: MutableList<OrganizationBook> = mutableListOf(), var nextpage: Int = 0,var bookCount :Int = 0)
