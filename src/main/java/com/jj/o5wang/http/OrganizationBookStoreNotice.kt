/*
 * Status code and note text, defaulting to zero and empty.
 */
package com.jj.o5wang.http

data class OrganizationBookStoreNotice(var status: Int = 0,var note :String = "")
