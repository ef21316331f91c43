/*
 * Book record with id, name and cover, all defaulting to empty strings.
 */
package com.jj.o5wang.http

data class OrganizationBook(val bookid: String="", val bookname: String="",val cover:String="")
