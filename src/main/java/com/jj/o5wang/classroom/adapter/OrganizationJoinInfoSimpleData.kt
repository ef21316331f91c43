/*
 * A minimal id and name pair, both defaulting to empty strings.
 */
package com.jj.o5wang.classroom.adapter

data class OrganizationJoinInfoSimpleData(var id: String = "", var name: String = "")
